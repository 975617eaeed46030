package com.talnoria.shucheng.modularize.bean.member;

/**
 * One VIP purchase in the member page's records: what, when, the price, its state and the link to its details.
 */
public class MemberRecordBean {
    private String des;
    private String buytime;
    private String price;
    private String status;
    private String scheme;
    private String sensorsScheme;

    public String getDes() {
        return des;
    }

    public String getBuytime() {
        return buytime;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }
}
