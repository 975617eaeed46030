/*
 * Carries the video details that travel with a download entry inside DownloadCoreBean, all as
 * Strings: static id, title, image, duration, link, wemediaName, size text and selection state.
 * Equality and hashing use only staticId, and the String getters replace null with an empty
 * string. The fields cross component boundaries as a Parcelable, written and read in one fixed
 * order.
 */
package com.tortemex.news2.bean.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 下载模块使用的视频信息实体
 *
 */
public class DownloadVideoInfo implements Parcelable {

	private String staticId;
	private String title;
	private String img;
	private String duration;
	private String link;
	private String wemediaName;
	private String fileSizeKB;
	/**
	 * Stored as a String, so its getter returns "" rather than false when unset.
	 */
	private String isSelected;

	public DownloadVideoInfo () {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DownloadVideoInfo info = (DownloadVideoInfo) o;
		// Two infos with the same staticId are equal whatever their other fields hold; two null
		// staticIds also compare equal, while null and "" do not.
		return TextUtils.equals(staticId, info.staticId);
	}

	public String getDuration () {
		return duration == null ? "" : duration;
	}

	public String getFileSizeKB () {
		return fileSizeKB == null ? "" : fileSizeKB;
	}

	public String getImg () {
		return img == null ? "" : img;
	}

	public String getIsSelected () {
		return isSelected == null ? "" : isSelected;
	}

	public String getLink () {
		return link == null ? "" : link;
	}

	public String getStaticId () {
		return staticId == null ? "" : staticId;
	}

	public String getTitle () {
		return title == null ? "" : title;
	}

	public String getWemediaName () {
		return wemediaName == null ? "" : wemediaName;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing staticId alone; a null staticId hashes to 0.
		return staticId != null ? staticId.hashCode() : 0;
	}

	public void setDuration (String duration) {
		this.duration = duration;
	}

	public void setFileSizeKB (String fileSizeKB) {
		this.fileSizeKB = fileSizeKB;
	}

	public void setImg (String img) {
		this.img = img;
	}

	public void setIsSelected (String selected) {
		this.isSelected = selected;
	}

	public void setLink (String link) {
		this.link = link;
	}

	public void setStaticId (String staticId) {
		this.staticId = staticId;
	}

	public void setTitle (String title) {
		this.title = title;
	}

	public void setWemediaName (String wemediaName) {
		this.wemediaName = wemediaName;
	}

	@Override
	public String toString() {
		return "DownloadVideoInfo{" +
				"staticId='" + staticId + '\'' +
				", title='" + title + '\'' +
				", img='" + img + '\'' +
				", duration='" + duration + '\'' +
				", link='" + link + '\'' +
				", wemediaName='" + wemediaName + '\'' +
				", fileSizeKB='" + fileSizeKB + '\'' +
				", isSelected='" + isSelected + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.staticId);
		dest.writeString(this.title);
		// The write order is staticId, title, link, img, duration, wemediaName, isSelected,
		// fileSizeKB, which differs from declaration order. The Parcel constructor reads the same
		// sequence, so swapping two adjacent String writes would silently swap their values on the
		// reading side.
		dest.writeString(this.link);
		dest.writeString(this.img);
		dest.writeString(this.duration);
		dest.writeString(this.wemediaName);
		dest.writeString(this.isSelected);
		dest.writeString(this.fileSizeKB);
	}

	protected DownloadVideoInfo(Parcel in) {
		this.staticId = in.readString();
		this.title = in.readString();
		this.link = in.readString();
		this.img = in.readString();
		this.duration = in.readString();
		this.wemediaName = in.readString();
		this.isSelected = in.readString();
		this.fileSizeKB = in.readString();
	}

	public static final Parcelable.Creator<DownloadVideoInfo> CREATOR = new Parcelable.Creator<DownloadVideoInfo>() {
		@Override
		public DownloadVideoInfo createFromParcel(Parcel source) {
			return new DownloadVideoInfo(source);
		}

		@Override
		public DownloadVideoInfo[] newArray(int size) {
			return new DownloadVideoInfo[size];
		}
	};
}
