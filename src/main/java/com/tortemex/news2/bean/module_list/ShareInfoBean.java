/*
 * Carries the share data for one list entry: text, image and link strings, several ids and tokens,
 * and an optional ShareInfo object. Only getShareCount does any work, turning the stored string
 * count into an int that never fails.
 */
package com.tortemex.news2.bean.module_list;

import android.text.TextUtils;

import java.io.Serializable;

import app.share.ShareInfo;

/**
 * 新版列表，分享控件相关信息
 */
public class ShareInfoBean implements Serializable {
    private static final long serialVersionUID = -3671608491411543033L;
    private String desc;
    private String src;
    private String staticId;
    private String simId;
    private String title;
    private String thumbnail;
    private String weburl;
    private String recomToken;
    /**
     * Starts as an empty string rather than null, so getDocumentId stays non-null until
     * setDocumentId is given null.
     */
    private String documentId = "";
    private String weiboType;
    private String weiboId;
    // 分享数
    private String shareCount;

    public String getDesc() {
        return desc;
    }

    public String getDocumentId() {
        return documentId;
    }

    public ShareInfo getNewShareInfoBean() {
        return newShareInfoBean;
    }

    public String getRecomToken() {
        return recomToken;
    }

    /**
     * Returns 0 when shareCount is null or empty; otherwise it trims and parses the value, so " 12
     * " gives 12. Any parse failure is caught, its stack trace printed and 0 returned. Examples
     * are "1.2k", a whitespace-only string, or "3000000000", which is beyond int range. Callers
     * therefore cannot tell a bad value from zero.
     */
    public int getShareCount() {
        int count = 0;
        if (!TextUtils.isEmpty(shareCount)) {
            try {
                count = Integer.parseInt(shareCount.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public String getSimId() {
        return simId;
    }

    public String getSrc() {
        return src;
    }

    public String getStaticId() {
        return staticId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public String getWeiboType() {
        return weiboType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setNewShareInfoBean(ShareInfo newShareInfoBean) {
        this.newShareInfoBean = newShareInfoBean;
    }

    public void setRecomToken(String recomToken) {
        this.recomToken = recomToken;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public void setWeiboType(String weiboType) {
        this.weiboType = weiboType;
    }

    /**
     * Kept beside the flat string fields, but nothing here keeps it in step with title, weburl or
     * the others. Its getter and setter pass the same reference through.
     */
    private ShareInfo newShareInfoBean;
}
