/*
 * Holds one card's display settings as sent with a feed item: card and layout type, divider
 * setting, ad feedback reasons, several image lists, and many text flags and labels. Almost every
 * field is stored and returned unchanged. Only getType trims, and getImageList, getHasUpdate and
 * getCrowdTag replace null with an empty value. The class is Serializable so a style can travel
 * with the objects that hold it. EMPTY_STYLE gives callers one shared style whose fields are all
 * unset.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import com.tortemex.news2.channel.util.dislikedialog.bean.FeedBackReason;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelStyle implements Serializable {
    private static final long serialVersionUID = 8232944010267397811L;

    private String type;//卡片类型
    private String view;//布局类型
    private String line;//分隔线
    /**
     * One quick reason plus a separate list of reasons, each a FeedBackReason. Neither is checked
     * or defaulted here.
     */
    private FeedBackReason quickfeedback;//广告快速反馈
    private ArrayList<FeedBackReason> feedbackreason;//广告反馈内容

    private String maph5;
    private String viewType;
    /**
     * Width and height are kept as strings; this class never parses them into numbers.
     */
    private String width;// 视频宽
    private String height;//视频高
    private ArrayList<ImageList> imageList;// 竖版图片集

    private String btn;//按钮类型
    private ArrayList<String> backreason;//反馈理由
    private ArrayList<String> images;//全部合辑图片
    private ArrayList<String> previewImages;
    private String hideToolBar;//是否隐藏文章底部分享条
    private String defaultreason;
    private String isNight;//合辑服饰图标是否是夜间模式
    private String distance;
    private String address;
    private String rightsIcon;
    private String tag;//地理标签
    /**
     * A count kept as text; this class does no conversion.
     */
    private String slideCount;//站位图张数
    private String topImgURL; //过渡区域，顶部图片
    private String bottomImgURL; //过渡区域，底部图片
    private String attribute;
    private String crowdTag;

    private String titleColor;//合辑服饰字体颜色标识
    private String headImageUrl;    //话题合辑视频小头像
    private String showMore;    //话题合辑是否显示更多按钮
    private String titleTag;
    private String sponsorLogo;

    private String floatType;
    private String adMantleTrans;//信息流混合壳
    private String hasUpdate;
    /**
     * Public constants named for the divider line setting; this class itself never compares
     * getLine() against them.
     */
    public static final String LINE_TYPE_FROM_SERVER_THICK = "thick";
    public static final String LINE_TYPE_FROM_SERVER_THIN = "thin";
    public static final String LINE_TYPE_FROM_SERVER_HIDE = "hide";

    /**
     * A single shared instance built with the no-argument constructor, so every field starts as
     * null.
     */
    public static final ChannelStyle EMPTY_STYLE = new ChannelStyle();
    private String showShortAll;
    private String showMoreText;

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public ChannelStyle setCrowdTag(String crowdTag) {
        this.crowdTag = crowdTag;
        return this;
    }

    public ArrayList<String> getBackreason() {
        return backreason;
    }

    public void setBackreason(ArrayList<String> backreason) {
        this.backreason = backreason;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getAdMantleTrans() {
        return adMantleTrans;
    }

    public void setAdMantleTrans(String adMantleTrans) {
        this.adMantleTrans = adMantleTrans;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<String> getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(ArrayList<String> previewImages) {
        this.previewImages = previewImages;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }


    /**
     * Leaves every field null; only the getters below that substitute a default avoid returning
     * null.
     */
    public ChannelStyle() {
    }

    /**
     * Trims only when non-empty, so null stays null and "" stays "". This differs from
     * ChannelListUnit.getType, which turns both into "".
     */
    public String getType() {
        return !TextUtils.isEmpty(type) ? type.trim() : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getHideToolBar() {
        return hideToolBar;
    }

    public void setHideToolBar(String hideToolBar) {
        this.hideToolBar = hideToolBar;
    }

    public FeedBackReason getQuickfeedback() {
        return quickfeedback;
    }

    public void setQuickfeedback(FeedBackReason quickfeedback) {
        this.quickfeedback = quickfeedback;
    }

    public ArrayList<FeedBackReason> getFeedbackreason() {
        return feedbackreason;
    }

    public void setFeedbackreason(ArrayList<FeedBackReason> feedbackreason) {
        this.feedbackreason = feedbackreason;
    }

    public String getDefaultreason() {
        return defaultreason;
    }

    public void setDefaultreason(String defaultreason) {
        this.defaultreason = defaultreason;
    }

    public String getIsNight() {
        return isNight;
    }

    public void setIsNight(String isNight) {
        this.isNight = isNight;
    }

    public String getMaph5() {
        return maph5;
    }

    public void setMaph5(String maph5) {
        this.maph5 = maph5;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    /**
     * A null list gives a new empty list that is not stored, so anything added to it is lost; once
     * set, the stored list itself is returned.
     */
    public ArrayList<ImageList> getImageList() {
        return imageList == null ? new ArrayList<ImageList>() : imageList;
    }

    public void setImageList(ArrayList<ImageList> imageList) {
        this.imageList = imageList;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getShowMore() {
        return showMore;
    }

    public void setShowMore(String showMore) {
        this.showMore = showMore;
    }

    public String getShowMoreText() {
        return showMoreText;
    }

    public void setShowMoreText(String showMoreText) {
        this.showMoreText = showMoreText;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRightsIcon() {
        return rightsIcon;
    }

    public void setRightsIcon(String rightsIcon) {
        this.rightsIcon = rightsIcon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSlideCount() {
        return slideCount;
    }

    public void setSlideCount(String slideCount) {
        this.slideCount = slideCount;
    }

    public String getTitleTag() { return titleTag; }

    public void setTitleTag(String titleTag) { this.titleTag = titleTag; }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public void setSponsorLogo(String sponsorLogo) {
        this.sponsorLogo = sponsorLogo;
    }

    public void setBottomImgURL(String bottomImgURL) {
        this.bottomImgURL = bottomImgURL;
    }

    public String getBottomImgURL() {
        return bottomImgURL;
    }

    public void setTopImgURL(String topImgURL) {
        this.topImgURL = topImgURL;
    }

    public String getTopImgURL() {
        return topImgURL;
    }

    /**
     * Writes the same floatType field as setFloatType.
     */
    public void setFlaotType(String floatType) {
        this.floatType = floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    public String getFloatType() {
        return floatType;
    }

    public void setHasUpdate(String hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    /**
     * Never returns null: an unset value comes back as "".
     */
    public String getHasUpdate() {
        return hasUpdate==null ? "":hasUpdate;
    }

    /**
     * Reads the same sponsorLogo field as getSponsorLogo.
     */
    public String getSponsorlogo() {
        return sponsorLogo;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * Like getHasUpdate, turns null into "", so a caller can compare the result without a null
     * check.
     */
    public String getCrowdTag() {
        return crowdTag==null ? "":crowdTag;
    }

    /**
     * Returned exactly as stored, so it may be null.
     */
    public String getShowShortAll() {
        return showShortAll;
    }

    public void setShowShortAll(String showShortAll) {
        this.showShortAll = showShortAll;
    }
}
