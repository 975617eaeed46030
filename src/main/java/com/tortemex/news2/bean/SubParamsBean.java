/*
 * Mutable parameter holder for a follow action, gathering the target ids, source name, statistic
 * id, the ImageView together with two image resource ids, two toast flags, a
 * FollowUtil.FollowCallback and a Context. It only stores what the setters are given; nothing is
 * validated or derived, and every getter returns the field as set.
 */
package com.tortemex.news2.bean;

import android.content.Context;
import android.widget.ImageView;

import com.tortemex.news2.util.FollowUtil;

import java.io.Serializable;

public class SubParamsBean implements Serializable {
    /**
     * Held by reference, as are imageView and callback, so the bean keeps them reachable for as
     * long as it lives.
     */
    private Context context;
    private String id;
    private String followId;
    private String sourceName;
    private String statisticId;
    private ImageView imageView;
    /**
     * Image resources for the not-followed and followed states; both stay 0 until set.
     */
    private int followImgId;
    private int followedImgId;
    /**
     * Both toast flags start false until their setters are called.
     */
    private boolean needNormalToast;
    private boolean showSuccessToast;
    /**
     * The only field with a non-default start value: following is allowed unless
     * setCanFollow(false) is called.
     */
    private boolean isCanFollow = true;
    private String type;
    private String pType;

    private  FollowUtil.FollowCallback callback;

    public FollowUtil.FollowCallback getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    public String getFollowId() {
        return followId;
    }

    public int getFollowImgId() {
        return followImgId;
    }

    public int getFollowedImgId() {
        return followedImgId;
    }

    public String getId() {
        return id;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStatisticId() {
        return statisticId;
    }

    public String getType() {
        return type;
    }


    public String getpType() {
        return pType;
    }

    public boolean isCanFollow() {
        return isCanFollow;
    }

    public boolean isNeedNormalToast() {
        return needNormalToast;
    }

    public boolean isShowSuccessToast() {
        return showSuccessToast;
    }

    public void setCallback(FollowUtil.FollowCallback callback) {
        this.callback = callback;
    }

    public void setCanFollow(boolean isCanFollow) {
        this.isCanFollow = isCanFollow;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowImgId(int followImgId) {
        this.followImgId = followImgId;
    }

    public void setFollowedImgId(int followedImgId) {
        this.followedImgId = followedImgId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setNeedNormalToast(boolean isNeedNormalToast) {
        this.needNormalToast = isNeedNormalToast;
    }

    public void setShowSuccessToast(boolean isShowSuccessToast) {
        this.showSuccessToast = isShowSuccessToast;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatisticId(String statiscticId) {
        this.statisticId = statiscticId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }
}
