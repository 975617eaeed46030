/*
 * Carries the settings for fetching one ad file as a plain Serializable bean with getters and
 * setters: its source URL, the file name to save it under, whether the download must be unzipped,
 * and the ad's id and type.
 */
package com.tortemex.news2.bean.download;

import java.io.Serializable;

public class DownloadAdInfo  implements Serializable{

	/**
	 * Pinned so that serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 4907706039892750655L;


	private String downloadUrl;
	private String fileName;
	private boolean needUnzip;
	private String adId;
	private String adType;

	public String getAdId () {
		return adId;
	}

	public String getAdType () {
		return adType;
	}

	public String getDownloadUrl () {
		return downloadUrl;
	}

	public String getFileName () {
		return fileName;
	}

	public boolean isNeedUnzip () {
		return needUnzip;
	}

	public void setAdId (String adId) {
		this.adId = adId;
	}

	public void setAdType (String adType) {
		this.adType = adType;
	}

	public void setDownloadUrl (String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileName (String fileName) {
		this.fileName = fileName;
	}

	public void setNeedUnzip (boolean needUnzip) {
		this.needUnzip = needUnzip;
	}
}
