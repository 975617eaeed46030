/*
 * Holds the display data for one downloaded or downloading video in a list: titles, description,
 * image, URL, duration, size text, local file path, selection flag, a link Extension and details
 * of the parent item. Every String getter turns null into an empty string, so views can bind
 * values without null checks. Identity is the id alone: equals and hashCode ignore all other
 * fields, so two beans with the same id collapse to one entry in a set or as a map key even when
 * their state differs.
 */
package com.tortemex.news2.bean.download;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class DownloadVideoBean implements Serializable{

	private static final long serialVersionUID = -8933763029585721749L;
	private String id;
	private String staticId;
	private String title;
	private String desc;
	private String img;
	private String url;
	private String duration;
	/**
	 * Kept as text rather than a number and returned as "" when unset, so a caller parsing it must
	 * handle an empty string.
	 */
	private String totalSizeKB;
	//拼接格式 1.2MB/3MB;下载过程中变化
	private String downloadSize;
	private String filePath;

	private boolean isSelected;
	/**
	 * Serialization writes this object too, so Extension must be Serializable for the bean to
	 * serialize.
	 */
	private Extension link;
	private String parentId;//视频父item紧凑型对应的id
	private String parentStaticId;//视频父item的staticid
	private String parentTitle;//视频父item的title
	private String parentDesc;
	//该字段是为了下载完成，显示view暂用，根据下载状态显式对应的view
	private String curState;//下载列表展示过程中记录变化状态：下载中-->等待中-->下载失败-->下载成功
											// 下载中(动态），等待中（静态），下载失败（静态），下载成功（动态转静态）
	// 添加时间戳
	private String createTimestamp;

	/**
	 * Null is returned as "" here and in the other String getters; the stored field stays null,
	 * which is what toString prints.
	 */
	public String getCreateTimestamp () {
		return createTimestamp == null ? "" : createTimestamp;
	}

	public void setCreateTimestamp (String createTimestamp) {
		this.createTimestamp = createTimestamp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DownloadVideoBean that = (DownloadVideoBean) o;
		return TextUtils.equals(id, that.id);
	}

	public String getCurState () {
		return curState == null ? "" : curState;
	}

	public String getDesc () {
		return desc == null ? "" : desc;
	}

	public String getDownloadSize () {
		return downloadSize == null ? "" : downloadSize;
	}

	public String getDuration () {
		return duration == null ? "" : duration;
	}

	public String getFilePath () {
		return filePath == null ? "" : filePath;
	}

	public String getId () {
		return id == null ? "" : id;
	}

	public String getImg () {
		return img == null ? "" : img;
	}

	/**
	 * A plain boolean, unlike the String isSelected in DownloadVideoInfo, so it defaults to false.
	 */
	public boolean getIsSelected () {
		return isSelected;
	}

	public Extension getLink () {
		return link;
	}

	public String getParentDesc () {
		return parentDesc == null ? "" : parentDesc;
	}

	public String getParentId () {
		return parentId == null ? "" : parentId;
	}

	public String getParentStaticId () {
		return parentStaticId == null ? "" : parentStaticId;
	}

	public String getParentTitle () {
		return parentTitle == null ? "" : parentTitle;
	}

	public String getStaticId () {
		return staticId == null ? "" : staticId;
	}

	public String getTitle () {
		return title == null ? "" : title;
	}

	public String getTotalSizeKB () {
		return totalSizeKB == null ? "" : totalSizeKB;
	}

	public String getUrl () {
		return url == null ? "" : url;
	}

	@Override
	public int hashCode() {
		// Must stay consistent with equals: both use only id, and a null id hashes to 0, the same
		// value for every bean without an id.
		return id != null ? id.hashCode() : 0;
	}

	public void setCurState (String curState) {
		this.curState = curState;
	}

	public void setDesc (String desc) {
		this.desc = desc;
	}

	public void setDownloadSize (String downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDuration (String duration) {
		this.duration = duration;
	}

	public void setFilePath (String filePath) {
		this.filePath = filePath;
	}

	public void setId (String id) {
		this.id = id;
	}

	public void setImg (String img) {
		this.img = img;
	}

	public void setIsSelected (boolean selected) {
		this.isSelected = selected;
	}

	public void setLink (Extension link) {
		this.link = link;
	}

	public void setParentDesc (String parentDesc) {
		this.parentDesc = parentDesc;
	}

	public void setParentId (String parentId) {
		this.parentId = parentId;
	}

	public void setParentStaticId (String parentStaticId) {
		this.parentStaticId = parentStaticId;
	}

	public void setParentTitle (String parentTitle) {
		this.parentTitle = parentTitle;
	}

	public void setStaticId (String staticId) {
		this.staticId = staticId;
	}

	public void setTitle (String title) {
		this.title = title;
	}

	public void setTotalSizeKB (String totalSizeKB) {
		this.totalSizeKB = totalSizeKB;
	}

	public void setUrl (String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "DownloadVideoBean{" +
				"id='" + id + '\'' +
				", staticId='" + staticId + '\'' +
				", title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", img='" + img + '\'' +
				", url='" + url + '\'' +
				", duration='" + duration + '\'' +
				", totalSizeKB='" + totalSizeKB + '\'' +
				", downloadSize='" + downloadSize + '\'' +
				", filePath='" + filePath + '\'' +
				", link=" + link +
				", parentId='" + parentId + '\'' +
				", parentStaticId='" + parentStaticId + '\'' +
				", parentTitle='" + parentTitle + '\'' +
				", parentDesc='" + parentDesc + '\'' +
				", curState='" + curState + '\'' +
				", createTimestamp='" + createTimestamp + '\'' +
				'}';
	}
}
