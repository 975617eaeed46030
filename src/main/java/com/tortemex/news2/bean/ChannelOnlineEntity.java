/*
 * Serializable result of a channel list: a version, a show count for the more list, four channel
 * lists (default, more, recommended and phoenix TV) and an extra JsonObject. The lists start empty
 * rather than null, so readers can iterate without a null check unless a setter has stored null.
 */
package com.tortemex.news2.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelOnlineEntity implements Serializable {
	private static final long serialVersionUID = 1642971541912074480L;
	private int version=0;
	private int moreShowNum=0;
	private ArrayList<Channel> defaultChannel=new ArrayList<Channel>();
	private ArrayList<Channel> more=new ArrayList<Channel>();
	private ArrayList<Channel> recomChannel=new ArrayList<Channel>();
	private ArrayList<Channel> phoenixTvChannel=new ArrayList<Channel>();
	/**
	 * Starts null, unlike the four lists.
	 */
	private JsonObject additional;

	public JsonObject getAdditional() {
		return additional;
	}

	public void setAdditional(JsonObject additional) {
		this.additional = additional;
	}

	public ArrayList<Channel> getDefaultChannel() {
		// Returns the stored list itself, so changes made through the returned reference alter
		// this entity; the other list getters behave the same way.
		return defaultChannel;
	}

	public void setDefaultChannel(ArrayList<Channel> defaultChannel) {
		// Replaces the whole list reference; passing null removes the empty-list guarantee for
		// later readers.
		this.defaultChannel = defaultChannel;
	}

	public ArrayList<Channel> getPhoenixTvChannel() {
		return phoenixTvChannel;
	}

	public void setPhoenixTvChannel(ArrayList<Channel> phoenixTvChannel) {
		this.phoenixTvChannel = phoenixTvChannel;
	}

	public int getMoreShowNum() {
		return moreShowNum;
	}

	public void setMoreShowNum(int moreShowNum) {
		this.moreShowNum = moreShowNum;
	}

	public ArrayList<Channel> getMore() {
		return more;
	}

	public void setMore(ArrayList<Channel> more) {
		this.more = more;
	}

	public ArrayList<Channel> getRecomChannel() {
		return recomChannel;
	}

	public void setRecomChannel(ArrayList<Channel> recomChannel) {
		this.recomChannel = recomChannel;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
}
