/*
 * Serializable carrier for one ad-click record: the caller sets five fields, while record_type and
 * rtime are filled in automatically when the object is created.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

public class AdClickBean implements Serializable {

    private static final long serialVersionUID = 5822988470264239691L;

    private String ch;
    private String id;
    private String showtype;
    private String linktype;
    private String loc;
    /**
     * Both values are computed once, when the bean is constructed, and have no setters, so rtime
     * is whatever CacheCleaner.getRecordTime returned at creation, not when it is later read.
     */
    private String record_type = StatisticsReporter.ReportType.ADCLICK.getValue();
    private String rtime = CacheCleaner.getRecordTime();

    public String getCh() {
        return ch;
    }

    public String getId() {
        return id;
    }

    public String getLinktype() {
        return linktype;
    }

    public String getLoc() {
        return loc;
    }

    public String getRecord_type() {
        return record_type;
    }

    public String getRtime() {
        return rtime;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }
}
