package com.talnoria.shucheng.modularize.bean.member;

import java.util.List;

/**
 * The member page's privileges card: the privileges, two a row.
 */
public class MemberGainBean {
    private List<GainUnitBean> list;

    public List<GainUnitBean> getList() {
        return list;
    }

    /** One privilege: its icon, name and note. */
    public static class GainUnitBean {
        public String iconUrl;
        public String text;
        public String text1;
    }

}
