/*
 * Bundles what a splash link animation needs: the ad id and type, click tracking URLs, a link, a
 * pid, and two local file paths and an icon. The paths serve the full-screen overlay and the
 * floating video page, and the icon serves the lower-right corner animation. Each field is a plain
 * value written and read through its own setter and getter, with no conversion.
 */
package com.tortemex.news2.advertise.splash.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashLinkAnimBean implements Serializable {
    private String adId;
    private String adType;
    /**
     * Starts as an empty list, so getAsync_click returns a non-null list until setAsync_click
     * stores something else.
     */
    private ArrayList<String> async_click = new ArrayList<>();
    private Extension link;

    private String pid;
    private String fullScreenImagePath;     //图片本地路径，用于全屏浮层动画
    private String rightDownIcon;           //右下角动画图标
    private String floatVideoPath;          //浮窗页面视频本地路径

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public ArrayList<String> getAsync_click() {
        return async_click;
    }

    public String getFloatVideoPath() {
        return floatVideoPath;
    }

    public String getFullScreenImagePath() {
        return fullScreenImagePath;
    }

    public Extension getLink() {
        return link;
    }

    public String getPid() {
        return pid;
    }

    public String getRightDownIcon() {
        return rightDownIcon;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Replaces the list rather than adding to it; passing null makes getAsync_click return null.
     */
    public void setAsync_click(ArrayList<String> async_click) {
        this.async_click = async_click;
    }

    public void setFloatVideoPath(String floatVideoPath) {
        this.floatVideoPath = floatVideoPath;
    }

    public void setFullScreenImagePath(String fullScreenImagePath) {
        this.fullScreenImagePath = fullScreenImagePath;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRightDownIcon(String rightDownIcon) {
        this.rightDownIcon = rightDownIcon;
    }

    private static final long serialVersionUID = 7075192945207308918L;
}
