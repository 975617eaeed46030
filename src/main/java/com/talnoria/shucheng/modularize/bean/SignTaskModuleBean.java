package com.talnoria.shucheng.modularize.bean;

/**
 * A sign-in task card: its title (text1), subtitle (text4), button text (text5), whether the red
 * dot shows, the button state (showFlg 1 or 2: open, 3: done, else hidden), the link the button
 * opens and whether an ad shows under the card.
 */
public class SignTaskModuleBean {
    private String text1;
    private String text4;
    private String text5;
    private boolean redHot;
    private int showFlg;
    private String scheme;
    private String sensorsScheme;
    private boolean loadAd;

    public String getText1() {
        return text1;
    }

    public String getText4() {
        return text4;
    }

    public String getText5() {
        return text5;
    }

    public boolean isRedHot() {
        return redHot;
    }

    public int getShowFlg() {
        return showFlg;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }

    public boolean isLoadAd() {
        return loadAd;
    }
}
