/*
 * Serializable record for one duration event: the caller sets type, id, sec, simid and rToken,
 * while record_type and rtime start from StatisticsReporter.ReportType.DURATION and
 * CacheCleaner.getRecordTime() at construction and can be replaced through their setters.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

public class DurationBean implements Serializable {

    private static final long serialVersionUID = -7760830342220716024L;
    private String type;
    private String id;
    /**
     * Kept as a string, so no numeric check or unit conversion happens in this class.
     */
    private String sec;
    private String record_type = StatisticsReporter.ReportType.DURATION.getValue();
    private String simid;
    /**
     * Set when the object is created, so a bean created early and filled in later keeps that value
     * unless setRtime is called.
     */
    private String rtime = CacheCleaner.getRecordTime();
    private String rToken;


    public String getId() {
        return id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public String getRtime() {
        return rtime;
    }

    public String getSec() {
        return sec;
    }

    public String getSimid() {
        return simid;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getrToken() {
        return rToken;
    }

    public void setrToken(String rToken) {
        this.rToken = rToken;
    }
}
