package com.tortemex.news2.plutus.core.model.bean;

import com.tortemex.news2.bean.DocSize;

import java.io.Serializable;

/**
 * The "AD" mark of an ad: its logo image and size, or a text tag when showIcon is "1".
 */
public class AdIcon implements Serializable {
    private String adLogo;
    private DocSize adLogoSize;
    private String showIcon;
    private String text;

    public String getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public DocSize getAdLogoSize() {
        return adLogoSize;
    }

    public void setAdLogoSize(DocSize adLogoSize) {
        this.adLogoSize = adLogoSize;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
