package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class LocalFollowBean implements Serializable {

	private static final long serialVersionUID = 4091278080277999299L;
	private String followid;
	private String id;
	private String type;
	private boolean isFollow;
	private long update_time;  // 更新订阅的时间戳

	public LocalFollowBean(String followid, boolean isFollow) {
		super();
		this.followid = followid;
		this.isFollow = isFollow;
		// update_time starts at construction time in milliseconds. setUpdate_time can override it.
		this.update_time = System.currentTimeMillis();
	}

	/**
	 * Equality uses followid only; id, type, isFollow and update_time are ignored. A null or empty
	 * followid on the other bean gives false, even when a bean is compared with itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof LocalFollowBean)) {
			return false;
		}

		LocalFollowBean followBean = (LocalFollowBean) o;
		if (!TextUtils.isEmpty(followBean.getFollowId())) {
			return followBean.getFollowId().equals(followid);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return followid == null ? 0 : followid.hashCode();
	}

	/**
	 * @return the followid
	 */
	public String getFollowId() {
		return followid;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}


	/**
	 * @return the isFollow
	 */
	public boolean isFollow() {
		return isFollow;
	}

	/**
	 * @param isFollow
	 *            the isFollow to set
	 */
	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}

	/**
	 * @param followId
	 *            the followid to set
	 */
	public void setFollowId(String followId) {
		this.followid = followId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 订阅更新时间戳
	 */
	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}
}
