package com.drabevia.sdk.mddatasdk.common;

import java.io.Serializable;

/** One browse ("outlink") task of the yyz task list: its page, reading time and price. */
public class OutlinkTask implements Serializable {
    private int taskId;
    private String name;
    private String icon;
    private String guide;
    private int duration;
    private int readtimes;
    private String price;
    private String purePrice;
    private String exdw;
    private int status;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getReadtimes() {
        return readtimes;
    }

    public void setReadtimes(int readtimes) {
        this.readtimes = readtimes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurePrice() {
        return purePrice;
    }

    public void setPurePrice(String purePrice) {
        this.purePrice = purePrice;
    }

    public String getExdw() {
        return exdw;
    }

    public void setExdw(String exdw) {
        this.exdw = exdw;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
