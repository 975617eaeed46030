package com.talnoria.shucheng.modularize.bean.member;

/**
 * The details of one VIP purchase: what, the price, how and when it was paid, the order number.
 */
public class MemberRecordDetailBean {
    private String des;
    private String price;
    private String paypath;
    private String paytime;
    private String payOrder;
    private String scheme;
    private String sensorsScheme;

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
    }

    public String getPaypath() {
        return paypath;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPayOrder() {
        return payOrder;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }
}
