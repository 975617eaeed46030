/*
 * Describes a live-stream item: which media it carries, participant count, status, and start and
 * end times, all kept as the strings received. status, startTime and startStamp start as empty
 * strings, while partakeNum and endStamp start as null. Helper methods derive display values from
 * these fields: a trimmed participant count, the start time in milliseconds, and the live type
 * from the two media flags.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class LiveExtBean implements Serializable {
    private static final long serialVersionUID = -1521072155215198397L;

    private boolean hasVideo;               //是否有视频
    private boolean hasVr;                  //是否有全景视频
    private String partakeNum;              //参与人数
    private String status = "";             //状态
    private String startTime = "";          //开始时间
    private String startStamp = "";         //开始时间时间戳
    private String endStamp;                //结束时间时间戳


    public String getEndStamp() {
        return endStamp;
    }

    public String getPartakeNum() {
        return partakeNum;
    }


    public String getParticipantNum() {
        // Null or empty gives ""; for example " 35 " becomes "35".
        return !TextUtils.isEmpty(partakeNum) ? partakeNum.trim() : "";
    }

    public String getStartStamp() {
        return startStamp;
    }

    public String getStartTime() {
        return startTime;
    }


    public long getStartTimeMillis() {
        long timeStamp;
        try {
            // startStamp is read as seconds, so "12" becomes 12000 ms. Null, empty or non-numeric
            // text makes Long.valueOf throw; the stack trace is printed and the method returns 0.
            timeStamp = Long.valueOf(startStamp);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return timeStamp * 1000;
    }

    public String getStatus() {
        return status;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isHasVr() {
        return hasVr;
    }

    /**
     * This check and isPanoVideoType are independent, so both can be true at once. Only
     * isTextLiveType excludes both.
     */
    public boolean isNormalVideoType(){
        return hasVideo;
    }

    public boolean isPanoVideoType(){
        return hasVr;
    }

    public boolean isTextLiveType(){
        // A text live is one with neither flag set.
        return !hasVideo && !hasVr;
    }

    public void setEndStamp(String endStamp) {
        this.endStamp = endStamp;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHasVr(boolean hasVr) {
        this.hasVr = hasVr;
    }

    public void setPartakeNum(String partakeNum) {
        this.partakeNum = partakeNum;
    }

    public void setStartStamp(String startStamp) {
        this.startStamp = startStamp;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
