/*
 * Serializable holder for an end-type report. record_type comes preset from the END report type,
 * and rtime is stamped with CacheCleaner's current time when the bean is built. sid, status and
 * odur stay null until their setters are called.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

public class EndBean implements Serializable {

	private static final long serialVersionUID = -7041602761273073046L;

	private String record_type = StatisticsReporter.ReportType.END.getValue();
	/**
	 * Set once at construction, so it records when the bean was created rather than when it is
	 * sent; setRtime can replace it.
	 */
	private String rtime = CacheCleaner.currentTime();
	private String sid;
	private String status;
	private String odur;
	
	public String getOdur() {
		return odur;
	}
	
	public String getRecord_type() {
		return record_type;
	}

	public String getRtime() {
		return rtime;
	}

	public String getSid() {
		return sid;
	}

	public String getStatus() {
		return status;
	}

	public void setOdur(String odur) {
		this.odur = odur;
	}
	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
