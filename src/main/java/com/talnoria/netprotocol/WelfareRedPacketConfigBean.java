package com.talnoria.netprotocol;

/**
 * The welfare red packet float: how many packets are left today (toTimes) and its label.
 */
public class WelfareRedPacketConfigBean {
    private int times;
    private int totalTimes;
    private int freeTimes;
    private int toTimes;
    private String flag;
    private String flagText;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }

    public int getToTimes() {
        return toTimes;
    }

    public void setToTimes(int toTimes) {
        this.toTimes = toTimes;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlagText() {
        return flagText;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }
}
