package com.tortemex.news2.plutus.core.model.bean;

import java.io.Serializable;

/**
 * How an ad creative shows (show type) and reacts (shake, slide), and its app download details.
 */
public class AdConditions implements Serializable {
    private String appdownload;
    private String appinformation;
    private String apppermission;
    private String appprivacypolicy;
    private String distancex;
    private String distancey;
    private String shakeN;
    private String shakeSensitivityAndroid;
    private String showType;
    private String slideTip;

    public String getAppdownload() {
        return appdownload;
    }

    public void setAppdownload(String appdownload) {
        this.appdownload = appdownload;
    }

    public String getAppinformation() {
        return appinformation;
    }

    public void setAppinformation(String appinformation) {
        this.appinformation = appinformation;
    }

    public String getApppermission() {
        return apppermission;
    }

    public void setApppermission(String apppermission) {
        this.apppermission = apppermission;
    }

    public String getAppprivacypolicy() {
        return appprivacypolicy;
    }

    public void setAppprivacypolicy(String appprivacypolicy) {
        this.appprivacypolicy = appprivacypolicy;
    }

    public String getDistancex() {
        return distancex;
    }

    public void setDistancex(String distancex) {
        this.distancex = distancex;
    }

    public String getDistancey() {
        return distancey;
    }

    public void setDistancey(String distancey) {
        this.distancey = distancey;
    }

    public String getShakeN() {
        return shakeN;
    }

    public void setShakeN(String shakeN) {
        this.shakeN = shakeN;
    }

    public String getShakeSensitivityAndroid() {
        return shakeSensitivityAndroid;
    }

    public void setShakeSensitivityAndroid(String shakeSensitivityAndroid) {
        this.shakeSensitivityAndroid = shakeSensitivityAndroid;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSlideTip() {
        return slideTip;
    }

    public void setSlideTip(String slideTip) {
        this.slideTip = slideTip;
    }
}
