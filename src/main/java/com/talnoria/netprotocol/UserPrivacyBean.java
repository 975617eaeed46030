package com.talnoria.netprotocol;

import com.alibaba.fastjson.JSON;

/**
 * The user's privacy switches ("1" on, "0" off), parsed from the server's JSON.
 */
public class UserPrivacyBean {
    private PrivacySettings privacySettings;

    /** Parses the JSON answer; null when it is not a privacy object. */
    public static UserPrivacyBean getIns(String json) {
        try {
            return JSON.parseObject(json, UserPrivacyBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public PrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public void setPrivacySettings(PrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }

    /** Show recently read books, show comments. */
    public static class PrivacySettings {
        private String recentlyRead;
        private String comments;

        public String getRecentlyRead() {
            return recentlyRead;
        }

        public void setRecentlyRead(String recentlyRead) {
            this.recentlyRead = recentlyRead;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }
    }
}
