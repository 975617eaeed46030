package com.drabevia.sdk.mddatasdk;

import java.util.List;

import config.ApiConfig;

/**
 * The app task being tried (AppInfoHolder.getCurrentAppInfo): its package, the seconds it needs and
 * has had in front, the activities still to visit, and whether it was submitted.
 */
public class TaskInfo {
    private String id;
    private String packageName;
    private int duration;
    private double elapsed;
    private List<String> activities;
    private boolean started;
    private boolean timeEnough;
    private boolean actEnough;
    private boolean reportable = true;
    private boolean submitted;
    private String type;
    private String from;
    private int sign;
    private String tip;
    private String description;
    private String taskCode;
    private String rewardInfo;
    private int savedDuration;
    private String subType;
    private final String sessionId = ApiConfig.generateSessionId();

    /** The task's (apk) id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApkId(String apkId) {
        this.id = apkId;
    }

    public String getTaskId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Seconds the app must be used. */
    public int getRequiredDuration() {
        return duration;
    }

    /** Seconds the app has been used. */
    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    /** Seconds saved by an earlier try: counting goes on from there. */
    public void setCachedDuration(int seconds) {
        this.elapsed = seconds;
    }

    public List<String> getActivities() {
        return activities;
    }

    public void setActivities(List<String> activities) {
        this.activities = activities;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isTimeEnough() {
        return timeEnough;
    }

    public void setTimeEnough(boolean timeEnough) {
        this.timeEnough = timeEnough;
    }

    public boolean isActEnough() {
        return actEnough;
    }

    public void setActEnough(boolean actEnough) {
        this.actEnough = actEnough;
    }

    /** True until the "task started" status has been sent once. */
    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    /** True once the server accepted the finished task. */
    public boolean isCompleted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** 1 for a sign-in task, else 0. */
    public int getFlag() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    /** The text shown when the task starts counting. */
    public String getMessage() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public int getSavedDuration() {
        return savedDuration;
    }

    public void setSavedDuration(int savedDuration) {
        this.savedDuration = savedDuration;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "TaskInfo{id=" + id + ", package=" + packageName + ", duration=" + duration + ", elapsed=" + elapsed + "}";
    }
}
