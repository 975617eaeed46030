package com.tortemex.news2.plutus.core.model.bean;

import java.io.Serializable;

/**
 * One creative of an ad: its image, text, icon, source label, action and show conditions.
 */
public class AdMaterial implements Serializable {
    private AdAction adAction;
    private AdConditions adConditions;
    private String adEndTime;
    private String adId;
    private AdIcon icon;
    private String imageURL;
    private String pid;
    private String source;
    private String text;

    public AdAction getAdAction() {
        return adAction;
    }

    public void setAdAction(AdAction adAction) {
        this.adAction = adAction;
    }

    public AdConditions getAdConditions() {
        return adConditions;
    }

    public void setAdConditions(AdConditions adConditions) {
        this.adConditions = adConditions;
    }

    public String getAdEndTime() {
        return adEndTime;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdIcon getIcon() {
        return icon;
    }

    public void setIcon(AdIcon icon) {
        this.icon = icon;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
