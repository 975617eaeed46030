package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * The welfare centre's money task card: title, subtitle and the steps of the task.
 */
public class WelfareMoneyTaskModuleBean {
    private String text1;
    private String text2;
    private List<Bean> list;

    public WelfareMoneyTaskModuleBean() {
    }

    public WelfareMoneyTaskModuleBean(String text1, String text2, List<Bean> list) {
        this.text1 = text1;
        this.text2 = text2;
        this.list = list;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public List<Bean> getList() {
        return list;
    }

    /** One step: its amount, icon (or animated icon), whether it is claimed (isGet 1) and its link. */
    public static class Bean {
        public String text1;
        /** The step's coins as a number (text1 shows them). */
        public int cion;
        public String iconUrl;
        public String gifUrl;
        public boolean isLoadGif;
        public int isGet;
        public String scheme;
        public String sensorsScheme;
    }
}
