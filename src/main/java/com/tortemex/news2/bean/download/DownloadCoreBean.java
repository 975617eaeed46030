/*
 * Models one entry of the download engine: the source URL, target directory and file name, byte
 * counts, completion percent, pause and network state, and optional APK or video details nested as
 * DownloadApkInfo and DownloadVideoInfo. getId derives a key from whichever is available first:
 * the explicit id, the APK package name or the URL. The bean passes between components as a
 * Parcelable that writes the scalar fields in a fixed order and the two nested objects last.
 */
package com.tortemex.news2.bean.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 下载内核模块的下载实体
 *
 */
public class DownloadCoreBean implements Parcelable {
	private long createTime;
	private String fileName;
	private String id;
	private String url;
	private String saveDir;
	/**
	 * Together with downloadSize this tracks progress; finishedPercent is stored separately and is
	 * not computed from these here.
	 */
	private long totalSize;
	private long downloadSize;
	private boolean isPauseByUser;
	private int type;
	private int networkType;
	private int finishedPercent;
	private String finishedFilePath;//完成的文件路径
	private long lastChangedTime;

	private DownloadApkInfo downloadApkInfo;
	private DownloadVideoInfo downloadVideoInfo;

	public DownloadCoreBean () {
	}

	/**
	 * Sets only type, url and fileName; id stays null, so getId falls back to the package name or
	 * the url until setId is called.
	 */
	public DownloadCoreBean(int type, String url, String fileName) {
		this.type = type;
		this.url = url;
		this.fileName = fileName;
	}

	public long getCreateTime () {
		return createTime;
	}

	public DownloadApkInfo getDownloadApkInfo () {
		return downloadApkInfo;
	}

	public long getDownloadSize () {
		return downloadSize;
	}

	public DownloadVideoInfo getDownloadVideoInfo () {
		return downloadVideoInfo;
	}

	public String getFileName () {
		return fileName;
	}

	public String getFinishedFilePath () {
		return finishedFilePath;
	}

	public int getFinishedPercent () {
		return finishedPercent;
	}

	/**
	 * Returns the first non-empty key in this order: the explicit id, the APK package name, then
	 * the url. For example, with id null, a package name of "pkg.a" and url "u1", the result is
	 * "pkg.a"; with no apk info it is "u1", and the url may itself be null.
	 */
	public String getId () {
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		if (downloadApkInfo != null) {
			String pkg = downloadApkInfo.getPackage_name();
			if (!TextUtils.isEmpty(pkg)) {
				return pkg;
			}
		}
		return url;
	}

	public long getLastChangedTime () {
		return lastChangedTime;
	}

	public int getNetworkType () {
		return networkType;
	}

	public String getSaveDir () {
		return saveDir;
	}

	public long getTotalSize () {
		return totalSize;
	}

	public int getType () {
		return type;
	}

	public String getUrl () {
		return url;
	}

	public boolean isPauseByUser () {
		return isPauseByUser;
	}

	public void setCreateTime (long createTime) {
		this.createTime = createTime;
	}

	public void setDownloadApkInfo (DownloadApkInfo downloadApkInfo) {
		this.downloadApkInfo = downloadApkInfo;
	}

	public void setDownloadSize (long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDownloadVideoInfo (DownloadVideoInfo downloadVideoInfo) {
		this.downloadVideoInfo = downloadVideoInfo;
	}

	public void setFileName (String fileName) {
		this.fileName = fileName;
	}

	public void setFinishedFilePath (String finishedFilePath) {
		this.finishedFilePath = finishedFilePath;
	}

	public void setFinishedPercent (int finishedPercent) {
		this.finishedPercent = finishedPercent;
	}

	public void setId (String id) {
		this.id = id;
	}

	public void setLastChangedTime (long lastChangedTime) {
		this.lastChangedTime = lastChangedTime;
	}

	public void setNetworkType (int networkType) {
		this.networkType = networkType;
	}

	public void setPauseByUser (boolean pauseByUser) {
		isPauseByUser = pauseByUser;
	}

	public void setSaveDir (String saveDir) {
		this.saveDir = saveDir;
	}

	public void setTotalSize (long totalSize) {
		this.totalSize = totalSize;
	}

	public void setType (int type) {
		this.type = type;
	}

	public void setUrl (String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Prints the raw id field, so it may show null where getId would return the package name
		// or url.
		return "DownloadCoreBean{" +
				" finishedPercent=" + finishedPercent +
				", createTime=" + createTime +
				", fileName='" + fileName + '\'' +
				", id='" + id + '\'' +
				", url='" + url + '\'' +
				", saveDir='" + saveDir + '\'' +
				", totalSize=" + totalSize +
				", downloadSize=" + downloadSize +
				", isPauseByUser=" + isPauseByUser +
				", type=" + type +
				", networkType=" + networkType +
				", finishedFilePath='" + finishedFilePath + '\'' +
				", lastChangedTime=" + lastChangedTime +
				", downloadApkInfo=" + downloadApkInfo +
				", downloadVideoInfo=" + downloadVideoInfo +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The raw id is written, not getId(), so the fallback is recomputed after unparcelling
		// from the restored apk info and url.
		dest.writeString(this.id);
		dest.writeString(this.url);
		dest.writeString(this.saveDir);
		dest.writeString(this.fileName);
		dest.writeLong(this.totalSize);
		dest.writeLong(this.downloadSize);
		dest.writeByte((byte) (this.isPauseByUser ? 1 : 0));
		dest.writeInt(this.type);
		dest.writeInt(this.networkType);
		dest.writeInt(this.finishedPercent);
		dest.writeString(this.finishedFilePath);
		dest.writeLong(this.lastChangedTime);
		// Nested objects are written with their class names, so null values round-trip as null;
		// the reader needs a class loader that can load them, hence the explicit loaders below.
		dest.writeParcelable(this.downloadApkInfo, flags);
		dest.writeParcelable(this.downloadVideoInfo, flags);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them, so a new field must be added at
	 * the same position in both methods.
	 */
	protected DownloadCoreBean(Parcel in) {
		this.id = in.readString();
		this.url = in.readString();
		this.saveDir = in.readString();
		this.fileName = in.readString();
		this.totalSize = in.readLong();
		this.downloadSize = in.readLong();
		this.isPauseByUser = in.readByte() != 0;
		this.type = in.readInt();
		this.networkType = in.readInt();
		this.finishedPercent = in.readInt();
		this.finishedFilePath = in.readString();
		this.lastChangedTime = in.readLong();
		this.downloadApkInfo = in.readParcelable(DownloadApkInfo.class.getClassLoader());
		this.downloadVideoInfo = in.readParcelable(DownloadVideoInfo.class.getClassLoader());
	}

	public static final Parcelable.Creator<DownloadCoreBean> CREATOR = new Parcelable.Creator<DownloadCoreBean>() {
		@Override
		public DownloadCoreBean createFromParcel(Parcel source) {
			return new DownloadCoreBean(source);
		}

		@Override
		public DownloadCoreBean[] newArray(int size) {
			return new DownloadCoreBean[size];
		}
	};
}
