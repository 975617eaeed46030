/*
 * Carries the metadata for one video unit: sizes, counters, play counts, grade, channel name, a
 * playback URL and preview settings. Most values are strings stored exactly as set, and each
 * getter returns its field unchanged. There are two exceptions. getVideoPlayUrl maps null to "".
 * shouldShowPreview turns the preview string into a boolean. playTime, playTimeStr, grade and
 * channelName are public fields that also have accessors, so code can change them without going
 * through a setter.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PhVideoUnit implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -761219272142163744L;
    private String aspect;  //宽高比
    private String columnid;// 栏目id
    private String comments;//评论数
    private String completePlay;//完整播放次数
    private String currentPlay;
    private String filesize;  //文件大小
    private String length;  //时长
    private String path;
    private String praise;
    private String shareCount;
    private String shareNum;
    private String tread; //踩数
    /**
     * Typed as Extension rather than a string; the getter and setter pass the reference through
     * unchanged.
     */
    private Extension videoFullLink;

    /**
     * 视频播放总次数
     */
    public String playTime;
    public String playTimeStr;
    /**
     * 视频评分
     */
    public String grade;
    //频道名称
    public String channelName;
    /**
     * May hold null; the getter hides that by returning "".
     */
    private String videoPlayUrl;


    public String getAspect() {
        return aspect;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getComments() {
        return comments;
    }

    public String getCompletePlay() {
        return completePlay;
    }

    public String getCurrentPlay() {
        return currentPlay;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getGrade() {
        return grade;
    }

    public String getLength() {
        return length;
    }

    public String getPath() {
        return path;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getPlayTimeStr() {
        return playTimeStr;
    }

    public String getPraise() {
        return praise;
    }


    public String getShareCount() {
        return shareCount;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getTread() {
        return tread;
    }

    public Extension getVideoFullLink() {
        return videoFullLink;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCompletePlay(String completePlay) {
        this.completePlay = completePlay;
    }

    public void setCurrentPlay(String currentPlay) {
        this.currentPlay = currentPlay;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setPlayTimeStr(String playTimeStr) {
        this.playTimeStr = playTimeStr;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }


    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setTread(String tread) {
        this.tread = tread;
    }

    public void setVideoFullLink(Extension videoFullLink) {
        this.videoFullLink = videoFullLink;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getVideoPlayUrl() {
        // Null becomes "", so callers can call isEmpty without a null check.
        return videoPlayUrl == null ? "" : videoPlayUrl;
    }

    /**
     * Returns this so calls can be chained, for example
     * unit.setVideoPlayUrl(url).getVideoPlayUrl().
     */
    public PhVideoUnit setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
        return this;
    }

    /**
     * An int, unlike most fields, so it reads as 0 until set.
     */
    private int previewlength;
    private String preview;//标识是否需要显示预览图（1：显示）

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }


    public int getPreviewlength() {
        return previewlength;
    }

    public void setPreviewlength(int previewlength) {
        this.previewlength = previewlength;
    }

    public boolean shouldShowPreview() {
        // Only the exact string "1" gives true. "0", "", " 1" and null all give false.
        return !TextUtils.isEmpty(preview) && "1".equals(preview);
    }

}
