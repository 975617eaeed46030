/*
 * Describes the extra handling for an APK download and carries it between Android components as a
 * Parcelable. It says whether to show a notification, whether to install automatically (including
 * on returning to the foreground), and the package name. It also holds lists of URLs to report to
 * at download end, download success, install page, already-installed and install completion.
 * writeToParcel and the Parcel constructor must list fields in exactly the same order and with
 * matching types, because the Parcel carries no field names.
 */
package com.tortemex.news2.bean.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DownloadApkInfo implements Parcelable {

	/**
	 * Both flags default to true for beans built with the no-arg constructor; the Parcel
	 * constructor overwrites them with whatever was written.
	 */
	private boolean needNotifycation = true;//是否需要显示通知
	private boolean needAutoInstall = true;//true 需要自动安装
	private String showType;//通知类型
	private ArrayList<String> downloadcompleteUrl;//下载结束通知
	private ArrayList<String> async_download;//下载成功通知
	private ArrayList<String> installCompletedurl;//安装完成通知
	private String package_name;
	private ArrayList<String> goToInstallPageUrl;//跳转应用安装页的通知
	private ArrayList<String> holdInstalledStateUrl;//应用已安装通知
	private boolean autoInstallWhenReForeground;//从后台切换到前台自动开始安装

	public DownloadApkInfo () {
	}

	public ArrayList<String> getAsync_download () {
		return async_download;
	}

	public ArrayList<String> getDownloadcompleteUrl () {
		return downloadcompleteUrl;
	}

	public ArrayList<String> getGoToInstallPageUrl () {
		return goToInstallPageUrl;
	}

	public ArrayList<String> getHoldInstalledStateUrl () {
		return holdInstalledStateUrl;
	}

	public ArrayList<String> getInstallCompletedurl () {
		return installCompletedurl;
	}

	public String getPackage_name () {
		return package_name;
	}

	public String getShowType () {
		return showType;
	}

	public boolean isAutoInstallWhenReForeground () {
		return autoInstallWhenReForeground;
	}

	public boolean isNeedAutoInstall () {
		return needAutoInstall;
	}

	public boolean isNeedNotifycation () {
		return needNotifycation;
	}

	public void setAsync_download (ArrayList<String> async_download) {
		this.async_download = async_download;
	}

	public void setAutoInstallWhenReForeground (boolean autoInstallWhenReForeground) {
		this.autoInstallWhenReForeground = autoInstallWhenReForeground;
	}

	public void setDownloadcompleteUrl (ArrayList<String> downloadcompleteUrl) {
		this.downloadcompleteUrl = downloadcompleteUrl;
	}

	public void setGoToInstallPageUrl (ArrayList<String> goToInstallPageUrl) {
		this.goToInstallPageUrl = goToInstallPageUrl;
	}

	public void setHoldInstalledStateUrl (ArrayList<String> holdInstalledStateUrl) {
		this.holdInstalledStateUrl = holdInstalledStateUrl;
	}

	public void setInstallCompletedurl (ArrayList<String> installCompletedurl) {
		this.installCompletedurl = installCompletedurl;
	}

	public void setNeedAutoInstall (boolean needAutoInstall) {
		this.needAutoInstall = needAutoInstall;
	}

	public void setNeedNotifycation (boolean needNotifycation) {
		this.needNotifycation = needNotifycation;
	}

	/**
	 * A null name is ignored, so the previous value is kept rather than cleared;
	 * DownloadCoreBean.getId uses a non-empty value here as its second fallback key.
	 */
	public void setPackage_name (String package_name) {
		if (package_name == null) {
			return;
		}
		this.package_name = package_name;
	}

	public void setShowType (String showType) {
		this.showType = showType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans are sent as one byte each, 1 for true and 0 for false; the reader treats any
		// nonzero byte as true.
		dest.writeByte((byte) (this.needNotifycation ? 1 : 0));
		dest.writeByte((byte) (this.needAutoInstall ? 1 : 0));
		dest.writeString(this.showType);
		// A null list is written as a null marker and comes back from createStringArrayList as
		// null, not as an empty list.
		dest.writeStringList(this.downloadcompleteUrl);
		dest.writeStringList(this.async_download);
		dest.writeStringList(this.installCompletedurl);
		// autoInstallWhenReForeground goes after package_name rather than in declaration order;
		// the constructor reads it at the same position.
		dest.writeString(this.package_name);
		dest.writeByte((byte) (this.autoInstallWhenReForeground ? 1 : 0));
		dest.writeStringList(this.goToInstallPageUrl);
		dest.writeStringList(this.holdInstalledStateUrl);
	}

	protected DownloadApkInfo(Parcel in) {
		this.needNotifycation = in.readByte() != 0;
		this.needAutoInstall = in.readByte() != 0;
		this.showType = in.readString();
		this.downloadcompleteUrl = in.createStringArrayList();
		this.async_download = in.createStringArrayList();
		this.installCompletedurl = in.createStringArrayList();
		this.package_name = in.readString();
		this.autoInstallWhenReForeground = in.readByte() != 0;
		this.goToInstallPageUrl = in.createStringArrayList();
		this.holdInstalledStateUrl = in.createStringArrayList();
	}

	/**
	 * Used by Parcel.readParcelable to rebuild instances, as DownloadCoreBean does for its nested
	 * apk info.
	 */
	public static final Creator<DownloadApkInfo> CREATOR = new Creator<DownloadApkInfo>() {
		@Override
		public DownloadApkInfo createFromParcel(Parcel source) {
			return new DownloadApkInfo(source);
		}

		@Override
		public DownloadApkInfo[] newArray(int size) {
			return new DownloadApkInfo[size];
		}
	};
}
