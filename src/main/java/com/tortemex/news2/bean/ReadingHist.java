/*
 * Holds one reading-history record as plain string fields with no validation. Getters for device
 * id, linked url, type, user id and title turn a null or empty value into "", so callers can use
 * them without null checks. The other getters may return null. The one-argument constructor sets
 * only dateTag and leaves every other field unset.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

/**
 * Not Serializable or Parcelable, unlike the other beans here.
 */
public class ReadingHist {

    private String mArticleId;
    private String mDeviceId;
    private String mLinkedUrl;
    private String mQueryString;
    private String mReadingTime;
    private String mSource;
    private String mThumbnail;
    private String mTitle;
    private String mType;
    private String mUserId;
    private String mVideoLength;
    /**
     * These three fields are public, so code can change them directly without going through their
     * setters.
     */
    public String playTime;
    public String length;
    public String channelName;
    private String simId;
    private String columnid;
    private String crowdId;
    private String filesize;
    private String payload;
    private String showType;
    private String src;
    private String tag;
    private String mSlideCount;
    private String rnum;
    private String refType;
    /**
     * The explicit null initializer matches the default, so only the one-argument constructor or
     * setDateTag gives this a value.
     */
    private String dateTag = null;
    private String recomToken;
    private String vStaPath;

    public String getArticleId() {
        return mArticleId;
    }
    public String getChannelName(){
    	return channelName;
    }
    public String getColumnid() {
        return columnid;
    }
    public String getCrowdId() { return crowdId; }

    public String getDateTag() {
        return dateTag;
    }

    /**
     * Returns "" for both null and an empty device id, never null.
     */
    public String getDeviceId() {
        return !TextUtils.isEmpty(mDeviceId) ? mDeviceId : "";
    }
    public String getFilesize() {return filesize;}

    public String getLength() { return length; }

    /**
     * Returns "" when unset, so string concatenation or comparison on the result will not meet a
     * null.
     */
    public String getLinkedUrl() {
        return !TextUtils.isEmpty(mLinkedUrl) ? mLinkedUrl : "";
    }
    public String getPayload() {return payload;}

    public String getPlayTime() {return playTime; }

    public String getQueryString() {
        return mQueryString;
    }

    public String getReadingTime() {
        return mReadingTime;
    }

    public String getRecomToken() {
        return recomToken;
    }

    public String getRefType() {
        return refType;
    }

    public String getRnum() {
        return rnum;
    }

    public String getShowType() { return showType; }

    public String getSimId() { return simId; }

    public String getSlideCount() {
        return mSlideCount;
    }

    public String getSource() {
        return mSource;
    }

    public String getSrc() { return src; }

    public String getTag() { return tag; }

    public String getThumbnail() {
        return mThumbnail;
    }

    /**
     * Returns "" instead of null when no type was set.
     */
    public String getType() {
        return !TextUtils.isEmpty(mType) ? mType : "";
    }

    public String getUserId() {
        return !TextUtils.isEmpty(mUserId) ? mUserId : "";
    }

    public String getVideoLength() {
        return mVideoLength;
    }

    /**
     * Getter paired with setTitle; it returns "" when the title is null or empty.
     */
    public String getmTitle() {
        return !TextUtils.isEmpty(mTitle) ? mTitle : "";
    }

    public String getvStaPath() {
        return vStaPath;
    }

    public void setArticleId(String articleId) {
        mArticleId = articleId;
    }
    public void setChannelName(String channelName){
    	 this.channelName=channelName;
    }
    public void setColumnid(String columnid) { this.columnid = columnid; }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }
    public void setFilesize(String filesize){
        this.filesize = filesize;
    }

    public void setLength(String length) { this.length = length; }

    public void setLinkedUrl(String linkedUrl) {
        mLinkedUrl = linkedUrl;
    }

    public void setPayload(String payload) { this.payload = payload;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setQueryString(String queryString) {
        mQueryString = queryString;
    }

    public void setReadingTime(String readingTime) {
        mReadingTime = readingTime;
    }

    public void setRecomToken(String recomToken) { this.recomToken = recomToken; }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    public void setShowType(String showType) { this.showType = showType; }

    public void setSimId(String simId) { this.simId = simId; }

    public void setSlideCount(String slideCount) {
        mSlideCount = slideCount;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setSrc(String src) { this.src = src; }

    public void setTag(String tag) { this.tag = tag; }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setVideoLength(String videoLength) {
        mVideoLength = videoLength;
    }

    public void setvStaPath(String vStaPath) {
        this.vStaPath = vStaPath;
    }

    /**
     * Sets only dateTag; every other field stays null.
     */
    public ReadingHist(String dateTag) {
        this.dateTag = dateTag;
    }

    /**
     * Leaves every field null, including dateTag.
     */
    public ReadingHist() {

    }

}
