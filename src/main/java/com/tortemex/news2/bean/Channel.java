/*
 * Parcelable, cloneable model of one news channel: identity (id, name), display data (icon, type,
 * view type, order, position) and many int or string flags. Equality and hashCode both key on id
 * when it is non-empty and fall back to name otherwise. getId, getName and getApi turn null or
 * empty into "", and the string flags isUpDown, isFocusAlgor and isOrderPlay count as 1 or true
 * only when exactly "1". writeToParcel and the Parcel constructor must list fields in the same
 * order.
 */
package com.tortemex.news2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class Channel implements Parcelable, Cloneable {
	public static final String CH_TYPE_DEFAULT = "default_channel";

	public static final String CH_TYPE_MORE = "more_channel";

	public static final String CH_TYPE_RECOM = "recom_channel";

	public static final String CH_TYPE_VIDEO = "video_channel";

	public static final String TYPE_CHANNEL_CUSTOM_PAGE = "channelCustomPage";

	public static final String TYPE_SEARCH = "search";

	public static final String TYPE_XIMALAYA = "ximalaya";

	public static final String TYPE_SQUARE = "square";
	
	public static final String TYPE_DEFAULT = "default";

	public static final String TYPE_SQUARE_ORIGINAL = "square_original";
	
	public static final String TYPE_SQUARE_RCMD = "square_rcmd";
	
	public static final String TYPE_VIDEOPHOENIX = "phch";
	
	public static final String TYPE_SHORT_VIDEO = "shortvideo";
	
	public static final String TYPE_SHORT_PLAY = "shortplay";
	
	public static final String CH_VIDEOPHOENIX_ID = "vch_phoenixnew";

	/**
	 * Same text as the initial value of the type field, so a new Channel reads as this type until
	 * setType or a Parcel changes it.
	 */
	public static final String TYPE_NORMAL = "normal";

	public static final String TYPE_WEB = "web";

	public static final String TYPE_AUTO = "auto";

	// 频道来源
	public static final int FROM_MORE = 0; // 更多频道
	public static final int FROM_RECOM = 1; // 推荐频道
	private String from;
	/**
	 * Held as a string; getIsFocusAlgor maps only "1" to 1, so this default of "0" reads as 0.
	 */
	private String isFocusAlgor = "0";
	// 频道总排序
	private int order;
	// 频道展示类型
	private int viewType;
	/**
	 * 频道key标记. 位掩码. FLAG_NONE: 无.
	 */
	private int flag;
	/**
	 * Bit 1 of flag (value 2); test it with (getFlag() & FLAG_USER_SEARCH_PRIVATE) != 0, while
	 * FLAG_NONE is 0, meaning no bit set.
	 */
	public static final int FLAG_USER_SEARCH_PRIVATE = 1 << 1 ;
	private static final int FLAG_NONE = 0;

	public boolean IsOrderPlay() {
		// Null, empty or any value other than "1" gives false; only the exact string "1" gives
		// true.
		return TextUtils.isEmpty(isOrderPlay)?false:TextUtils.equals(isOrderPlay, "1");
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy: primitives are copied and String fields point to the
		// same immutable strings.
		return super.clone();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Channel)) return false;

		// When this id is non-empty the result depends on id alone, even if names differ, so ids
		// "a" and "a" with names x and y are equal; name is compared only when this id is empty.
		Channel channel = (Channel) o;

		// 1. 使用id判断是否相同
		if(!TextUtils.isEmpty(id))
			return id.equals(channel.id);
		// 2. 使用名称判断是否相同
		if(!TextUtils.isEmpty(name))
			return name.equals(channel.name);

		// Neither id nor name is set, so two distinct instances never compare equal here.
		return false;
	}

	public String getApi() {
		// Null or empty api is reported as "" so callers can concatenate or compare without a null
		// check; the field itself keeps null.
		return TextUtils.isEmpty(api)? "":api;
	}

	public int getBootVisit() {
		return bootVisit;
	}

	public String getChImg() {
		return chImg;
	}

	public String getChType() {
		return chType;
	}

	public String getChannelCache() {
		return channelCache;
	}

	public String getChoicename() {
		return choicename;
	}

	public String getChoicetype() {
		return choicetype;
	}

	public String getCityListApi() {
		return cityListApi;
	}

	public int getDbId() {
		return dbId;
	}

	public int getFlag() {
		return flag;
	}

	public String getFrom() {
		return from;
	}

	public String getFromSpecialCh() {
		return fromSpecialCh;
	}

	public String getId() {
		return TextUtils.isEmpty(id)? "":id;
	}

	public int getIsFixed() {
		return isFixed;
	}

	public int getIsFocusAlgor() {
		// Any value but "1", including null, maps to 0.
		return "1".equals(isFocusAlgor) ? 1 : 0;
	}

	public int getIsFrom() {
		return isFrom;
	}

	public int getIsHot() {
		return isHot;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getIsOrderPlay() {
		return isOrderPlay;
	}

	public int getIsUpDown() {
		// Same rule as getIsFocusAlgor: the field starts as "0" and only "1" yields 1.
		return "1".equals(isUpDown) ? 1 : 0;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return TextUtils.isEmpty(name)? "":name;
	}

	public int getNeedRegion() {
		return needRegion;
	}

	public String getOnline() {
		return online;
	}

	public int getOrder() {
		return order;
	}

	public int getPosition() {
		return position;
	}

	public String getType() {
		return type;
	}

	public int getViewType() {
		return viewType;
	}

	@Override
	public int hashCode() {
		// The hash follows equals: id when set, otherwise name; neither set gives 31 + 0 = 31.
		String key = !TextUtils.isEmpty(id) ? id : name;
		// Example: with empty id and name "news" the hash is 31 + "news".hashCode(), matching the
		// fallback to name in equals so equal channels hash alike.
		return 31 + (TextUtils.isEmpty(key)? 0: key.hashCode());
	}

	public boolean isShowNegativeFeedback() {
		return showNegativeFeedback;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public void setBootVisit(int bootVisit) {
		this.bootVisit = bootVisit;
	}

	public void setChImg(String chImg) {
		this.chImg = chImg;
	}

	public void setChType(String chType) {
		this.chType = chType;
	}

	public void setChannelCache(String api_type) {
		this.channelCache = api_type;
	}

	public void setChoicename(String choicename) {
		this.choicename = choicename;
	}

	public void setChoicetype(String choicetype) {
		this.choicetype = choicetype;
	}

	public void setCityListApi(String cityListApi) {
		this.cityListApi = cityListApi;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setFromSpecialCh(String fromSpecialCh) {
		this.fromSpecialCh = fromSpecialCh;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsFixed(int isFix) {
		this.isFixed = isFix;
	}

	public void setIsFocusAlgor(String isFocusAlgor) {
		this.isFocusAlgor = isFocusAlgor;
	}

	public void setIsFrom(int isFrom) {
		this.isFrom = isFrom;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setIsOrderPlay(String isOrderPlay) {
		this.isOrderPlay = isOrderPlay;
	}

	public void setIsUpDown(String isUpDown) {
		this.isUpDown = isUpDown;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedRegion(int needRegion) {
		this.needRegion = needRegion;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setShowNegativeFeedback(boolean isShowNegativeFeedback) {
		this.showNegativeFeedback = isShowNegativeFeedback;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	@NonNull
	@Override
	public String toString() {
		// Prints a subset of fields; position, level, online, channelCache, viewType,
		// fromSpecialCh, showNegativeFeedback, cityListApi and isOrderPlay are left out, and the
		// text ends with a newline.
		return "Channel{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", chImg='" + chImg + '\'' +
				", api='" + api + '\'' +
				", from='" + from + '\'' +
				", type='" + type + '\'' +
				", choicename='" + choicename + '\'' +
				", choicetype='" + choicetype + '\'' +
				", needRegion='" + needRegion + '\'' +
				", isFixed='" + isFixed + '\'' +
				", isNew='" + isNew + '\'' +
				", isHot='" + isHot + '\'' +
				", bootVisit='" + bootVisit + '\'' +
				", isUpDown='" + isUpDown + '\'' +
				", isFocusAlgor='" + isFocusAlgor + '\'' +
				", dbId=" + dbId +
				", flag=" + flag +
				", order=" + order +
				", chType=" + chType +
				", isFrom=" + isFrom +
				"} \n" ;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the Parcel layout: the Parcel constructor reads the same 29 values
		// in the same sequence, so adding, removing or reordering a field must be done in both
		// places or later values land in the wrong fields.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.chImg);
		dest.writeString(this.api);
		dest.writeString(this.from);
		dest.writeString(this.choicename);
		dest.writeString(this.choicetype);
		dest.writeString(this.type);
		dest.writeInt(this.isFixed);
		dest.writeInt(this.isNew);
		dest.writeInt(this.isHot);
		dest.writeInt(this.bootVisit);
		dest.writeInt(this.needRegion);
		dest.writeInt(this.position);
		dest.writeString(this.level);
		dest.writeString(this.online);
		dest.writeString(this.channelCache);
		dest.writeInt(this.flag);
		dest.writeInt(this.dbId);
		dest.writeString(this.chType);
		dest.writeInt(this.viewType);
		dest.writeInt(this.isFrom);
		dest.writeString(this.isUpDown);
		dest.writeString(this.isFocusAlgor);
		dest.writeInt(this.order);
		dest.writeString(this.fromSpecialCh);
		// The boolean travels as a single byte, 1 or 0, and the reader treats any non-zero byte as
		// true.
		dest.writeByte(this.showNegativeFeedback ? (byte) 1 : (byte) 0);
		dest.writeString(this.cityListApi);
		dest.writeString(this.isOrderPlay);
	}

	/**
	 * Leaves id and name null, so such an instance equals only itself until one of them is set.
	 */
	public Channel() {
	}

	public Channel(String id) {
		this.id = id;
	}

	public Channel(String name, String api, String id) {
		this.name = name;
		this.api = api;
		this.id = id;
	}

	protected Channel(Parcel in) {
		// Assignments follow writeToParcel exactly and overwrite declared initial values such as
		// type "normal", isUpDown "0" and isFrom -1 with whatever was written.
		this.id = in.readString();
		this.name = in.readString();
		this.chImg = in.readString();
		this.api = in.readString();
		this.from = in.readString();
		this.choicename = in.readString();
		this.choicetype = in.readString();
		this.type = in.readString();
		this.isFixed = in.readInt();
		this.isNew = in.readInt();
		this.isHot = in.readInt();
		this.bootVisit = in.readInt();
		this.needRegion = in.readInt();
		this.position = in.readInt();
		this.level = in.readString();
		this.online = in.readString();
		this.channelCache = in.readString();
		this.flag = in.readInt();
		this.dbId = in.readInt();
		this.chType = in.readString();
		this.viewType = in.readInt();
		this.isFrom = in.readInt();
		this.isUpDown = in.readString();
		this.isFocusAlgor = in.readString();
		this.order = in.readInt();
		this.fromSpecialCh = in.readString();
		this.showNegativeFeedback = in.readByte() != 0;
		this.cityListApi = in.readString();
		this.isOrderPlay = in.readString();
	}

	public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
		@Override
		public Channel createFromParcel(Parcel source) {
			return new Channel(source);
		}

		@Override
		public Channel[] newArray(int size) {
			return new Channel[size];
		}
	};



	/**
	 * Carried through the Parcel but left out of equals, hashCode and toString.
	 */
	private int position;
	//显示类型
	private String type = "normal";

	public static final String TYPE_GUIDE = "guide";

	public static final String TYPE_HOUSE = "house";
	//本地类型的频道
	public static final String TYPE_LOCAL = "local";
	private String choicetype;
	/**
	 * 是否需要定位
	 */
	private int needRegion;
	// 频道栏目的等级
	private String level;
	private int bootVisit;
	//上下拉
	private String isUpDown = "0";
	private int isHot;

	// 频道是否固定
	private int isFixed;

	private int isNew;

	//是否需要负反馈
	private boolean showNegativeFeedback = true;

	/**
	 * Starts at -1 rather than 0 and keeps that until setIsFrom or a Parcel supplies another
	 * value.
	 */
	private int isFrom = -1;
	private String fromSpecialCh;
	private int dbId;

	/**
	 * 接口数据 id字段
	 */
	private String id;
	/**
	 * 接口中的 name
	 */
	private String name;
	/**
	 * 频道icon
	 */
	private String chImg;

	/**
	 * May hold null; getApi reports that as "".
	 */
	private String api;
	private String choicename;

	private String cityListApi;
	private String channelCache;
	private String chType;
	private String isOrderPlay;
	private String online;
}
