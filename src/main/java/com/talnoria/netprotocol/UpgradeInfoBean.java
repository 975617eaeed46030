package com.talnoria.netprotocol;

/**
 * A newer version of the app offered by the server; null when the app is up to date.
 */
public class UpgradeInfoBean {
    public UpdateInfo updateInfo;

    /** The offered version, its notes and where to get it. */
    public static class UpdateInfo {
        public String versionName;
        public int versionCode;
        public String content;
        public String downloadUrl;
        public int forceUpdate;
    }
}
