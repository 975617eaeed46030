/*
 * Builds one duration record as '$'-joined key=value pairs and stores it with CacheCleaner under
 * the duration action key. Callers chain the Builder setters and then call start(), which creates
 * the instance and runs runStatistics at once. A missing or empty id means nothing is stored.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.util.StatConstants;

import statistics.CacheCleaner;

public class DurationStatistic {
	
	/**
	 * Every record this class produces is stored under this one key: the string form of the
	 * duration action type.
	 */
	private static final String DURATION = StatConstants.ActionType.duration.toString();
	
	private final String id;
	private final String type;
	private final String sec;
	private final String recomToken;
	private final String simid;

	
	public DurationStatistic(Builder builder) {
		this.id = builder.id;
		this.type = builder.typeStr;
		this.sec = builder.sec;
		this.recomToken = builder.recomToken;
		this.simid = builder.simid;
	}
	
	private void addRecord(String record) {
		CacheCleaner.put(DURATION, record);
	}
	
	public static Builder newPageStatistic() {
		return new Builder();
	}

	public static class Builder {

		private String id;
		private String typeStr;

		private String sec;
		private String recomToken;
		private String simid;

		public Builder addID(String id) {
			this.id = id;
			return this;
		}
		
		public Builder addType(StatConstants.NoId type) {
			// A null type becomes an empty string, so runStatistics leaves out the type pair
			// rather than writing "type=null".
			this.typeStr = type == null ? "" : type.toString();
			return this;
		}
		
		public Builder addTypeStr(String type) {
			this.typeStr = type;
			return this;
		}

		public Builder addSec(String sec) {
			this.sec = sec;
			return this;
		}
		
		public Builder addRecomToken(String recomToken) {
			this.recomToken = recomToken;
			return this;
		}
		public Builder addSimId(String simId) {
			this.simid = simId;
			return this;
		}

		public void start() {
			builder().runStatistics();
		}

		/**
		 * Copies the current setter values without checking them; emptiness is tested only later,
		 * in runStatistics.
		 */
		public DurationStatistic builder() {
			return new DurationStatistic(this);
		}

	}
	
	/**
	 * Example: type "a", id "7", sec "30", no simid or token gives "type=a$id=7$sec=30". Without a
	 * type, the record starts with "$id=7" because the separator before id is always written.
	 */
	public void runStatistics() {
		if(TextUtils.isEmpty(id)) {
			return;
		}
		final StringBuilder durationBuilder = new StringBuilder();
		if(!TextUtils.isEmpty(type)) {
			durationBuilder.append("type=");
			durationBuilder.append(type);
		}
		durationBuilder.append('$').append("id=");
		durationBuilder.append(id);
		
		// Optional pairs follow in a fixed order: sec, simid, then rToken. Each is added only when
		// non-empty.
		if(!TextUtils.isEmpty(sec)) {
			durationBuilder.append('$');
			durationBuilder.append("sec");
			durationBuilder.append('=');
			durationBuilder.append(sec);
		}
		
		if(!TextUtils.isEmpty(simid)) {
			durationBuilder.append('$');
			durationBuilder.append("simid");
			durationBuilder.append('=');
			durationBuilder.append(simid);
		}
		
		if(!TextUtils.isEmpty(recomToken)) {
			durationBuilder.append('$');
			durationBuilder.append("rToken");
			durationBuilder.append('=');
			durationBuilder.append(recomToken);
		}

		addRecord(durationBuilder.toString());
	}

}
