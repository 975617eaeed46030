package com.talnoria.shucheng.modularize.adapter;

import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.SpecialSubjectModuleBean;
import com.talnoria.shucheng.modularize.common.ModuleData;

/**
 * The books of a special-subject card, every one of them, each cover with its title; a tap opens
 * the book's link.
 */
public class SpecialSubjectAdapter extends CoverGridModuleAdapter {

    public SpecialSubjectAdapter(SpecialSubjectModuleBean subject, CardBean card) {
        super(Integer.MAX_VALUE, moduleData(subject, card));
    }

    public void updateData(SpecialSubjectModuleBean subject, CardBean card) {
        updateData(Integer.MAX_VALUE, moduleData(subject, card));
    }

    private static ModuleData moduleData(SpecialSubjectModuleBean subject, CardBean card) {
        ModuleData data = new ModuleData();
        data.setData(subject);
        data.setExtendObj(card);
        return data;
    }
}
