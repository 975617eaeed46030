package com.talnoria.olduiface.setting;

/**
 * The screen brightness (0 to 255) and Wi-Fi state the power saving modes started from, so they
 * can be put back.
 */
public class ModeSet {
    private int screenLight;
    private boolean wifi;

    public int getScreenLight() {
        return screenLight;
    }

    public void setScreenLight(int screenLight) {
        this.screenLight = screenLight;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
