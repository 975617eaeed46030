/*
 * Holds an ordered list of module items that starts empty, so getItems is non-null until setItem
 * is given null. setItem replaces the list reference instead of copying into it.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;
import java.util.ArrayList;

public class TopBean implements Serializable {

    private static final long serialVersionUID = 4652790708339852222L;

    private ArrayList<ModuleChannelItemBean> items = new ArrayList<>();

    public ArrayList<ModuleChannelItemBean> getItems() {
        return items;
    }

    public void setItem(ArrayList<ModuleChannelItemBean> items) {
        this.items = items;
    }

}
