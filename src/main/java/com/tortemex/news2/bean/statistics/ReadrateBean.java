/*
 * Serializable record for a read-percentage report. record_type is preset to the READRATE report
 * value, and rtime is stamped when the bean is constructed, so it records creation time rather
 * than sending time. The other fields stay null until their setters are called.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

/**
 * 类描述:阅读百分比统计
 */
public class ReadrateBean implements Serializable {

    private static final long serialVersionUID = -1845800310534551169L;
    /**
     * Preset, so callers do not need to set the report type. The setter can still overwrite it.
     */
    private String record_type = StatisticsReporter.ReportType.READRATE.getValue();
    private String id;
    private String rate;
    private String rtime;
    private String simid;
    private String rToken;

    public ReadrateBean() {
        // The timestamp comes from CacheCleaner.currentTime. Call setRtime afterwards to record a
        // different moment.
        rtime = CacheCleaner.currentTime();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

    public String getrToken() {
        return rToken;
    }

    public void setrToken(String rToken) {
        this.rToken = rToken;
    }
}
