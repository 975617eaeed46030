/*
 * Serializable description of one bottom navigation entry: its id, title, type, fonts, day and
 * night icons for normal and clicked states, dynamic icon variants with their counts, a remind
 * type and an optional nested ChannelDetailBean. Nearly all members are plain accessors;
 * getNavClickIcon is the exception, returning the normal icon for the entry whose id is
 * bottomNavFind. The nested ChannelDetailBean carries a channel's type, name, api and id, and
 * turns its string up/down flag into 0 or 1.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BottomNavBean implements Serializable {

    private static final long serialVersionUID = 1905427003365605546L;

    private String navImg;
    private String NavId;
    private String NavTitle;
    private String NavBeforeIcon;
    private String NavClickIcon;
    private String NavType;
    private String Nav_font;
    private String Nav_fontClick;
    private String NavBeforeNightIcon;
    private String NavClickNightIcon;

    /**
     * The dynamic icon fields and the two Num fields are stored and returned as raw strings; this
     * class never parses the counts into numbers.
     */
    private String NavClickDynamicIcon;
    private String NavClickNightDynamicIcon;
    private String NavBeforeDynamicNum;
    private String NavClickDynamicNum;

    /**
     * Null until setChannelDetail is called, so callers must check it before reading its fields.
     */
    private ChannelDetailBean channelDetail;
    private String remindType;

    public ChannelDetailBean getChannelDetail() {
        return channelDetail;
    }

    public String getNavBeforeDynamicNum() {
        return NavBeforeDynamicNum;
    }

    public String getNavBeforeIcon() {
        return NavBeforeIcon;
    }

    public String getNavBeforeNightIcon() {
        return NavBeforeNightIcon;
    }

    public String getNavClickDynamicIcon() {
        return NavClickDynamicIcon;
    }

    public String getNavClickDynamicNum() {
        return NavClickDynamicNum;
    }

    public String getNavClickIcon() {
        // 处理发现通用的图标
        if ("bottomNavFind".equals(this.NavId)) {
            return getNavBeforeIcon();
        }
        return NavClickIcon;
    }

    public String getNavClickNightDynamicIcon() {
        return NavClickNightDynamicIcon;
    }

    /**
     * Unlike getNavClickIcon, no bottomNavFind case applies here, so the night clicked icon is
     * always returned as stored.
     */
    public String getNavClickNightIcon() {
        return NavClickNightIcon;
    }

    public String getNavId() {
        return NavId;
    }

    public String getNavImg() {
        return navImg;
    }

    public String getNavTitle() {
        return NavTitle;
    }

    public String getNavType() {
        return NavType;
    }

    public String getNav_font() {
        return Nav_font;
    }

    public String getNav_fontClick() {
        return Nav_fontClick;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setChannelDetail(ChannelDetailBean channelDetail) {
        this.channelDetail = channelDetail;
    }

    public void setNavBeforeDynamicNum(String navBeforeDynamicNum) {
        NavBeforeDynamicNum = navBeforeDynamicNum;
    }

    public void setNavBeforeIcon(String navBeforeIcon) {
        NavBeforeIcon = navBeforeIcon;
    }

    public void setNavBeforeNightIcon(String navBeforeNightIcon) {
        NavBeforeNightIcon = navBeforeNightIcon;
    }

    public void setNavClickDynamicIcon(String navClickDynamicIcon) {
        NavClickDynamicIcon = navClickDynamicIcon;
    }

    public void setNavClickDynamicNum(String navClickDynamicNum) {
        NavClickDynamicNum = navClickDynamicNum;
    }

    public void setNavClickIcon(String navClickIcon) {
        NavClickIcon = navClickIcon;
    }

    public void setNavClickNightDynamicIcon(String navClickNightDynamicIcon) {
        NavClickNightDynamicIcon = navClickNightDynamicIcon;
    }

    public void setNavClickNightIcon(String navClickNightIcon) {
        NavClickNightIcon = navClickNightIcon;
    }

    public void setNavId(String navId) {
        NavId = navId;
    }

    public void setNavImg(String navImg) {
        this.navImg = navImg;
    }

    public void setNavTitle(String navTitle) {
        NavTitle = navTitle;
    }

    public void setNavType(String navType) {
        NavType = navType;
    }

    public void setNav_font(String nav_font) {
        Nav_font = nav_font;
    }

    public void setNav_fontClick(String nav_fontClick) {
        Nav_fontClick = nav_fontClick;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    /**
     * Nested serializable record of the channel linked from a nav entry; all of its fields are
     * strings filled by setters and start null.
     */
    public static class ChannelDetailBean implements Serializable {
        private static final long serialVersionUID = -3950964972616813783L;
        private String type;
        private String name;
        private String api;
        private String id;

        /**
         * Kept as the raw string; only getIsUpdownSupportByInt interprets it.
         */
        private String isUpdownSupport;

        public String getApi() {
            return api;
        }

        public String getId() {
            return id;
        }

        public int getIsUpdownSupportByInt() {
            // Only the exact string "1" gives 1; null, empty, "0", "true" or " 1" all give 0,
            // because TextUtils.equals compares whole strings and null never equals "1".
            return TextUtils.equals(this.isUpdownSupport, "1") ? 1 : 0;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsUpdownSupport(String isUpdownSupport) {
            this.isUpdownSupport = isUpdownSupport;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
