package com.talnoria.shucheng.modularize.bean.member;

/**
 * The member page's entry card: its text and the button that opens its link.
 */
public class MemberEnterBean {
    private String text;
    private String btnText;
    private String btnScheme;
    private String sensorsScheme;

    public String getText() {
        return text;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnScheme() {
        return btnScheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }
}
