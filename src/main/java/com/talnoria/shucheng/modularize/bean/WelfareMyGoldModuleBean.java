package com.talnoria.shucheng.modularize.bean;

/**
 * The welfare centre's top card: the cash the gold is worth and the withdraw button.
 */
public class WelfareMyGoldModuleBean {
    private String rmbLabel;
    private String goldScheme;
    private String getMoneyScheme;
    private boolean display;
    private int coinRmbFen;
    private String coinRmbYuan;
    private String coinRmbLabel;
    private int rmb;

    public String getRmbLabel() {
        return rmbLabel;
    }

    public String getGoldScheme() {
        return goldScheme;
    }

    public String getGetMoneyScheme() {
        return getMoneyScheme;
    }

    public boolean isDisplay() {
        return display;
    }

    public int getCoinRmbFen() {
        return coinRmbFen;
    }

    public String getCoinRmbYuan() {
        return coinRmbYuan;
    }

    public String getCoinRmbLabel() {
        return coinRmbLabel;
    }

    public int getRmb() {
        return rmb;
    }
}
