/*
 * Holds one ad's server-side fields as a mutable bean: text, image and video URLs, time strings,
 * win and loss notice lists, an action, materials, a style and a description, with getters and
 * setters that store and return references as given. Two checks classify the ad from these fields:
 * isFeedAd needs an image with an action or a non-empty materials list, and isSplashAd needs only
 * a detail image. getStyle is the only getter that replaces a null, using
 * ChannelStyle.EMPTY_STYLE. Price, issdk, reqmethod and adError have explicit defaults; other
 * instance fields start null or zero.
 */
package com.tortemex.news2.third_ad.gromore.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelStyle;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.plutus.core.model.bean.AdAction;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;

import java.util.ArrayList;

public class FfAdBean {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 unless setAdError changes it; no method here sets it.
     */
    private int adError = 0;

    /**
     * All times here are raw strings; nothing in the bean parses or checks them.
     */
    private String updateTime;
    /**
     * Notice lists stay null until set, and their getters hand back the stored list, so edits
     * through them change this bean.
     */
    private ArrayList<String> winnotices;
    private ArrayList<String> lossnotices;
    private String title;
    private String imageURL;
    private String videoUrl;
    private String listVideoImg;
    private String listVideoUrl;
    private String duration;
    private Extension link;
    private String logoImage;
    private String detailImage;
    private String desc;
    private String button;
    private String adType;

    /**
     * Starts as an empty string rather than null, so getPrice returns an empty string until set.
     */
    private String price ="";
    private int issdk =0;

    private String pid;
    /**
     * Defaults to "get" until setReqmethod replaces it.
     */
    private String reqmethod = "get";

    private String adEndTime;
    private String adStartTime;
    private String showInfo;
    private String h5zip;
    private String newh5zip;
    private String shakeSensitivityAndroid;
    private String shakeN;
    private AdAction adAction;
    private String show;
    /**
     * May stay null; getStyle substitutes a default.
     */
    private ChannelStyle style;


    private String jumpTip;
    private String adPositionId;
    private int cacheTime;
    private String adMaterialType;
    /**
     * A non-empty list by itself makes isFeedAd true.
     */
    private ArrayList<AdMaterial> adMaterials;

    private String errorText;


    private String screen;// 屏幕信息
    private AdDescription adDescription;
    private String advert_source;
    private String shareurl;

    /**
     * && binds tighter than ||, so this reads (image and action) or (non-empty materials).
     * Example: empty imageURL with one material gives true; an image without an action and a null
     * materials list gives false.
     */
    public boolean isFeedAd() {
        return !TextUtils.isEmpty(imageURL) && adAction != null
                || adMaterials != null && adMaterials.size() > 0;
    }

    /**
     * Any non-empty detailImage marks a splash ad, even when isFeedAd is also true for the same
     * bean.
     */
    public boolean isSplashAd() {
        return !TextUtils.isEmpty(detailImage);
    }

    public AdAction getAdAction() {
        return adAction;
    }

    public AdDescription getAdDescription() {
        return adDescription;
    }

    public String getAdEndTime() {
        return adEndTime;
    }

    public int getAdError() {
        return adError;
    }

    public String getAdMaterialType() {
        return adMaterialType;
    }

    /**
     * Returns the stored list, which may be null.
     */
    public ArrayList<AdMaterial> getAdMaterials() {
        return adMaterials;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getAdStartTime() {
        return adStartTime;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdvert_source() {
        return advert_source;
    }

    public String getButton() {
        return button;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getDuration() {
        return duration;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getH5zip() {
        return h5zip;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getIssdk() {
        return issdk;
    }

    public String getJumpTip() {
        return jumpTip;
    }

    public Extension getLink() {
        return link;
    }

    public String getListVideoImg() {
        return listVideoImg;
    }

    public String getListVideoUrl() {
        return listVideoUrl;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public ArrayList<String> getLossnotices() {
        return lossnotices;
    }

    public String getNewh5zip() {
        return newh5zip;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getReqmethod() {
        return reqmethod;
    }

    public String getScreen() {
        return screen;
    }

    public String getShakeN() {
        return shakeN;
    }

    public String getShakeSensitivityAndroid() {
        return shakeSensitivityAndroid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShow() {
        return show;
    }

    public String getShowInfo() {
        return showInfo;
    }

    /**
     * Never returns null: a missing style becomes ChannelStyle.EMPTY_STYLE, while the field itself
     * stays null.
     */
    public ChannelStyle getStyle() {
        return style==null?ChannelStyle.EMPTY_STYLE:style;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the stored win-notice list itself, possibly null.
     */
    public ArrayList<String> getWinnotices() {
        return winnotices;

    }

    public void setAdAction(AdAction adAction) {
        this.adAction = adAction;
    }

    public void setAdDescription(AdDescription adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
    }

    public void setAdError(int adError) {
        this.adError = adError;
    }

    public void setAdMaterialType(String adMaterialType) {
        this.adMaterialType = adMaterialType;
    }

    /**
     * Stores the caller's list without copying, so later changes to it change what isFeedAd sees.
     */
    public void setAdMaterials(ArrayList<AdMaterial> adMaterials) {
        this.adMaterials = adMaterials;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setAdStartTime(String adStartTime) {
        this.adStartTime = adStartTime;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdvert_source(String advert_source) {
        this.advert_source = advert_source;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Any non-empty value makes isSplashAd true.
     */
    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setDuration(String duration) {
        this.duration = duration;

    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setH5zip(String h5zip) {
        this.h5zip = h5zip;
    }

    /**
     * With an action also set, a non-empty value makes isFeedAd true.
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;

    }

    public void setIssdk(int issdk) {
        this.issdk = issdk;
    }

    public void setJumpTip(String jumpTip) {
        this.jumpTip = jumpTip;
    }


    public void setLink(Extension link) {
        this.link = link;
    }


    public void setListVideoImg(String listVideoImg) {
        this.listVideoImg = listVideoImg;
    }
    public void setListVideoUrl(String listVideoUrl) {
        this.listVideoUrl = listVideoUrl;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setLossnotices(ArrayList<String> lossnotices) {
        this.lossnotices = lossnotices;
    }

    public void setNewh5zip(String newh5zip) { this.newh5zip = newh5zip; }

    public void setPid(String pid) {
        this.pid = pid;
    }
    /**
     * Passing null replaces the empty-string default with null.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Passing null drops the "get" default.
     */
    public void setReqmethod(String reqmethod) {
        this.reqmethod = reqmethod;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setShakeN(String shakeN) {
        this.shakeN = shakeN;
    }

    public void setShakeSensitivityAndroid(String shakeSensitivityAndroid) {
        this.shakeSensitivityAndroid = shakeSensitivityAndroid;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * null is accepted; getStyle then falls back to the empty style.
     */
    public void setStyle(ChannelStyle style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;

    }

    public void setWinnotices(ArrayList<String> winnotices) {
        this.winnotices = winnotices;
    }

    /**
     * Nested value of adDescription; index defaults to 0 and only index has a getter and setter.
     */
    public static class AdDescription {
        private String type;

        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * As a compile-time constant it is copied into each class that reads it, so a change needs
     * those classes rebuilt.
     */
    public static final int COUNT_DOWN_TIME = 3000;//默认3秒计数时间

    /**
     * Compile-time constant like COUNT_DOWN_TIME; nothing in this bean reads either one.
     */
    public static final int MAX_H5_SHOW_TIME = 5000;
}
