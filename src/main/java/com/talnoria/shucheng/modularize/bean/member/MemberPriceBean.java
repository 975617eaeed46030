package com.talnoria.shucheng.modularize.bean.member;

import java.util.List;

/**
 * The VIP price card: the units on sale and, per unit, the pay channels offered.
 */
public class MemberPriceBean {
    private List<PriceUnitBean> list;

    public List<PriceUnitBean> getList() {
        return list;
    }

    public void setList(List<PriceUnitBean> list) {
        this.list = list;
    }

    /** One unit on sale; isCycle 1 renews automatically, payChannel "all" offers every channel. */
    public static class PriceUnitBean {
        public String id;
        public String typeDes;
        public String value;
        public String oldValue;
        public String scaleDes;
        public int isSelected;
        public int isCycle;
        public String payChannel;
        public List<CycleBuyBean> payConfig;
        public String sensorsScheme;
    }

    /** A pay channel (wxpay, alipay); isselect 1 when it is preselected. */
    public static class CycleBuyBean {
        public String channel;
        public int isselect;
    }
}
