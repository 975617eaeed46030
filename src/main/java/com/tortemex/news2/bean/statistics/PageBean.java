/*
 * Serializable holder for one page report record. record_type is fixed from the PAGE report type
 * and rtime is stamped with CacheCleaner's current time at construction. Neither has a setter, so
 * both stay as built. All other fields are strings that start null and are filled through setters
 * before the bean is handed on.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

public class PageBean implements Serializable {
    private static final long serialVersionUID = -2812586554708473926L;

    /**
     * Public string key exposed for callers; nothing in this class reads it.
     */
    public static final String WEB_TYPE_STATISTIC_ID = "WEB_TYPE_STATISTIC_ID";

    /**
     * Has only a getter, so every PageBean carries the PAGE report type value for its whole life.
     */
    private String record_type = StatisticsReporter.ReportType.PAGE.getValue();
    private String staid;
    private String ref;
    private String rnum;
    private String rt;
    private String tag;
    private String kind;
    private String sw;
    private String atype;
    private String ptype;
    private String ztag;
    private String h5Json;
    private String extendJson;
    /**
     * Captured when the bean is created, not when it is sent. There is no setter to update it.
     */
    private String rtime = CacheCleaner.currentTime();
    private String inurl;
    private String loaddur;
    private String pagetag;

    public String getAtype() {
        return atype;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public String getH5Json() {
        return h5Json;
    }

    public String getInurl() {
        return inurl;
    }

    public String getKind() {
        return kind;
    }

    public String getLoaddur() {
        return loaddur;
    }

    public String getPagetag() {
        return pagetag;
    }

    public String getPtype() {
        return ptype;
    }

    public String getRecord_type() {
        return record_type;
    }

    public String getRef() {
        return ref;
    }

    public String getRnum() {
        return rnum;
    }

    public String getRt() {
        return rt;
    }

    public String getRtime() {
        return rtime;
    }

    public String getStaid() {
        return staid;
    }

    public String getSw() {
        return sw;
    }

    public String getTag() {
        return tag;
    }

    public String getZtag() {
        return ztag;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public void setH5Json(String h5Json) {
        this.h5Json = h5Json;
    }

    public void setInurl(String inurl) {
        this.inurl = inurl;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLoaddur(String loaddur) {
        this.loaddur = loaddur;
    }

    public void setPagetag(String pagetag) {
        this.pagetag = pagetag;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    /**
     * The parameter is named lastpage but is stored in ref, which getRef returns.
     */
    public void setRef(String lastpage) {
        this.ref = lastpage;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setStaid(String staid) {
        this.staid = staid;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setZtag(String ztag) {
        this.ztag = ztag;
    }

    /**
     * Lists every field except inurl and pagetag, so those two never appear in this text.
     */
    @Override
    public String toString() {
        return "PageBean{" + "record_type='" + record_type + '\'' + ", staid='" + staid + '\'' + ", ref='" + ref + '\'' + ", rnum='" + rnum + '\'' + ", rt='" + rt + '\'' + ", tag='" + tag + '\'' + ", kind='" + kind + '\''
                + ", sw='" + sw + '\'' + ", atype='" + atype + '\'' + ", ptype='" + ptype + '\'' + ", ztag='" + ztag + '\'' + ", h5Json='" + h5Json + '\'' + ", extendJson='" + extendJson + '\'' + ", rtime='" + rtime + '\''
                + ", loaddur='" + loaddur + '\'' + '}';
    }
}
