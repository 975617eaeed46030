/*
 * Serializable record for one bottom-news event: the caller sets type, id and ref, while
 * record_type and rtime start from StatisticsReporter.ReportType.BOTOMNEWS and
 * CacheCleaner.getRecordTime() at construction and can be replaced through their setters.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

public class BottomNewsBean implements Serializable {

    private static final long serialVersionUID = -7586467246069447455L;
    private String type;
    private String id;
    private String ref;
    /**
     * Both defaults are computed once per instance, when the object is constructed, and a later
     * setRecord_type or setRtime call replaces them.
     */
    private String record_type = StatisticsReporter.ReportType.BOTOMNEWS.getValue();
    private String rtime = CacheCleaner.getRecordTime();

    public String getId() {
        return id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public String getRef() {
        return ref;
    }

    public String getRtime() {
        return rtime;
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

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
