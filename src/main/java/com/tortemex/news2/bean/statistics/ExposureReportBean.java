/*
 * Serializable holder for one exposure report, filled by setters and passed to a reporter. Some
 * accessor names differ from the field they touch, and rtime is stamped when the object is built.
 */
package com.tortemex.news2.bean.statistics;

import java.io.Serializable;

import statistics.CacheCleaner;

public class ExposureReportBean implements Serializable {

	private static final long serialVersionUID = 7418528783099643488L;

	/** 静态id */
	private String staid;

	/** channel */
	private String ch;

	/** position */
	private String rn;

	/** 推荐token */
	private String rt;

	private String rtm;

	private String h5Json;

	public String getCh() {
		return ch;
	}

	public String getH5Json() {
		return h5Json;
	}

	/**
	 * getRnum/setRnum read and write rn, getRtoken/setRtoken use rt, and getStaticId/setStaticId
	 * use staid.
	 */
	public String getRnum() {
		return rn;
	}

	public String getRtime() {
		return rtime;
	}

	public String getRtm() {
		return rtm;
	}

	public String getRtoken() {
		return rt;
	}

	public String getStaticId() {
		return staid;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public void setH5Json(String h5Json) {
		this.h5Json = h5Json;
	}

	public void setRnum(String rnum) {
		this.rn = rnum;
	}

	public void setRtm(String rtm) {
		this.rtm = rtm;
	}

	public void setRtoken(String rtok) {
		this.rt = rtok;
	}

	public void setStaticId(String staticId) {
		this.staid = staticId;
	}

	/**
	 * Field initializers run in declaration order before the constructor body, so this is set at
	 * construction even though it is declared last. It has no setter, so it cannot change
	 * afterwards.
	 */
	private String rtime = CacheCleaner.currentTime();

	@Override
	public String toString() {
		return "ExposureReportBean{" + "staid='" + staid + '\'' + ", ch='"
				+ ch + '\'' + ", rn='" + rn + '\'' + ", rt='" + rt + '\''
				+ ", rtm='" + rtm + '\'' + ", rtime='" + rtime + '\''
				+ ", h5Json='" + h5Json + '\'' + '}';
	}
}
