/*
 * Serializable record for a TS statistics report. record_type is preset to the TS report value,
 * and rtime is stamped once in the constructor, so it reflects when the bean was created. The
 * other fields are plain strings that stay null until their setters are called, and their values
 * are carried unchanged.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

/**
 * 类描述：TS统计记录
 */
public class TsBean implements Serializable {

    private static final long serialVersionUID = 4874283837917245357L;
    /**
     * Preset so that every new bean is tagged with the TS report type. setRecord_type can still
     * replace it.
     */
    private String record_type = StatisticsReporter.ReportType.TS.getValue();
    private String id;
    private String ch;
    private String simid;
    private String src;
    private String type;
    private String share;
    private String rToken;//推荐token
    private String rtime;
    private String tomypg;
    private String tag;

    public TsBean() {
        // The time is taken once, here. Reusing the same bean for a later event keeps the first
        // timestamp unless setRtime is called.
        this.rtime = CacheCleaner.currentTime();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getTomypg() {
        return tomypg;
    }

    public void setTomypg(String tomypg) {
        this.tomypg = tomypg;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

    public String getRecord_type() {
        return record_type;
    }

    /**
     * Overwrites the preset report type. After this call the record is no longer tagged as TS.
     */
    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getrToken() {
        return rToken;
    }

    public void setrToken(String rToken) {
        this.rToken = rToken;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
