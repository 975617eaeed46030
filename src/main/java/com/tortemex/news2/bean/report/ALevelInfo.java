/*
 * Holds the first group of details for one crash report as plain strings, filled by callers
 * through setters and then nested in a CrashReportBean, which is why it is Serializable.
 */
package com.tortemex.news2.bean.report;

import java.io.Serializable;

public class ALevelInfo implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = 6605925099816030226L;
    /**
     * Every field starts null and stays null until its setter runs; no setter checks, trims or
     * converts its argument, so callers decide the format of each value.
     */
    private String guid;

    private String appLabel;
    private String appStack;
    private String deviceID;
    private String device;
    private String errorTime;
    private String foreground;
    private String totalRunningTime;
    private String processThreadInfo; // 线程信息。

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setAppStack(String appStack) {
        this.appStack = appStack;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setProcessThreadInfo(String processThreadInfo) {
        this.processThreadInfo = processThreadInfo;
    }

    public void setTotalRunningTime(String totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }
}
