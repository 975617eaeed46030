/*
 * Represents a search keyword that can be passed between Android components as a Parcelable and
 * also stored through Java Serializable. Two keywords are equal when their trimmed type and
 * trimmed keyword match, and hashCode uses the same two normalized values so that sets and maps
 * agree with equals. The parcel carries ten values: item, type, cid, cateName, logo, sign,
 * isShowSign, mSearchForm, mShowContent and searchTime. newIcon, newNightIcon, style and link are
 * not written, so they come back null after a parcel round trip.
 */
package com.tortemex.news2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelStyle;
import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class SearchKeyWord implements Parcelable,Serializable{
    /**
     * Possible values of mSearchForm, recording which page a keyword came from.
     */
    public static final int FORM_HOT = 1;           // 来自于热点搜索词(上一页面热点词)
    public static final int FORM_RECOMMEND = 3;     // 来自于首页搜索词

    public static final String TYPE_NORMAL = "searchHot";
    /**
     * Type values compared against the raw type field; TYPE_CUSTOM is used by isCustomKey and
     * TYPE_RECOMMEND_WEMEDIA by isWeMediaKey.
     */
    public static final String TYPE_CUSTOM = "costom";
    public static final String TYPE_RECOMMEND_WEMEDIA = "vampRec";
    public static final String TYPE_HOT = "hotEvent";
    public static final String TYPE_TOPIC = "ucmsTopic";
    public static final String TYPE_THEME = "searchrelate";

    /**
     * The keyword text; it is set through setKeyWord and read back trimmed through getSearchKey.
     */
    private String item;
    private String type;
    private String cid;
    private String cateName;
    private String logo;
    private String sign;
    private String isShowSign;
    private int mSearchForm; // 记录该关键词来自于哪个页面
    private String mShowContent;
    private String searchTime;
    private String newIcon;//专题换肤小图标
    private String newNightIcon;//专题换肤小图标暗黑
    private ChannelStyle style;
    private Extension link;

    public SearchKeyWord() {
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the normalized getters, so null, empty and whitespace-padded values are
        // handled. For example, type "hotEvent" with key " news " equals type "hotEvent" with key
        // "news".
        if (obj instanceof SearchKeyWord && obj != null) {
            SearchKeyWord o = (SearchKeyWord) obj;
            return this.getType().equals(o.getType()) && this.getSearchKey().equals(o.getSearchKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same trimmed values as equals, so keywords that are equal always produce
        // the same hash.
        return 31 * getType().hashCode() + getSearchKey().hashCode();
    }

    public String getIsShowSign() {
        return isShowSign;
    }

    public Extension getLink() {
        return link;
    }

    public String getNewIcon(){
        return newIcon;
    }

    public String getNewNightIcon(){
        return newNightIcon;
    }

    public int getSearchForm() {
        return mSearchForm;
    }

    /**
     * Trims the keyword and returns "" for null or empty input, never null.
     */
    public String getSearchKey() {
        return !TextUtils.isEmpty(item) ? item.trim() : "";
    }

    public String getSearchTime() {
        return searchTime;
    }

    public String getShowContent() {
        return !TextUtils.isEmpty(mShowContent) ? mShowContent : "";
    }

    public String getSign() {
        return sign;
    }

    public ChannelStyle getStyle() {
        return style;
    }

    /**
     * Trimmed like getSearchKey, and "" when unset.
     */
    public String getType() {
        return !TextUtils.isEmpty(type) ? type.trim() : "";
    }

    public String getWeMediaId() {
        return cid;
    }

    public String getWeMediaName() {
        return cateName;
    }

    public String getWeMediaThumbnail() {
        return logo;
    }

    /**
     * Compares the untrimmed field, unlike getType. So a type of " costom" is not treated as
     * custom, even though getType would return "costom".
     */
    public boolean isCustomKey() {
        return !TextUtils.isEmpty(type) && TextUtils.equals(type, TYPE_CUSTOM);
    }

    public boolean isWeMediaKey() {
        return !TextUtils.isEmpty(type) && TextUtils.equals(type, TYPE_RECOMMEND_WEMEDIA);
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public void setKeyWord(String keyWord) {
        item = keyWord;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setNewIcon(String newIcon) {
        this.newIcon = newIcon;
    }

    public void setNewNightIcon(String newNightIcon) {
        this.newNightIcon = newNightIcon;
    }

    public void setSearchForm(int searchForm) {
        mSearchForm = searchForm;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public void setShowContent(String showContent) {
        mShowContent = showContent;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStyle(ChannelStyle style) {
        this.style = style;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeMediaId(String id) {
        this.cid = id;
    }

    /**
     * Prints the raw fields, not the trimmed getter values, and leaves out newIcon, newNightIcon,
     * style and link.
     */
    @Override
    public String toString() {
        return "SearchKeyWord{" +
                "item='" + item + '\'' +
                ", type='" + type + '\'' +
                ", cid='" + cid + '\'' +
                ", cateName='" + cateName + '\'' +
                ", logo='" + logo + '\'' +
                ", sign='" + sign + '\'' +
                ", isShowSign='" + isShowSign + '\'' +
                ", mSearchForm=" + mSearchForm +
                ", mShowContent='" + mShowContent + '\'' +
                ", searchTime='" + searchTime + '\'' +
                '}';
    }

    private static final long serialVersionUID = -8918667652539675273L;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in a fixed order that the Parcel constructor below must read in exactly
     * the same sequence. mSearchForm is the only int and sits eighth. Reordering only one side
     * would shift every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.item);
        dest.writeString(this.type);
        dest.writeString(this.cid);
        dest.writeString(this.cateName);
        dest.writeString(this.logo);
        dest.writeString(this.sign);
        dest.writeString(this.isShowSign);
        dest.writeInt(this.mSearchForm);
        dest.writeString(this.mShowContent);
        dest.writeString(this.searchTime);
    }

    /**
     * Reads back in the order writeToParcel wrote. Fields that are not in the parcel keep their
     * default of null.
     */
    protected SearchKeyWord(Parcel in) {
        this.item = in.readString();
        this.type = in.readString();
        this.cid = in.readString();
        this.cateName = in.readString();
        this.logo = in.readString();
        this.sign = in.readString();
        this.isShowSign = in.readString();
        this.mSearchForm = in.readInt();
        this.mShowContent = in.readString();
        this.searchTime = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel; each
     * instance is built through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SearchKeyWord> CREATOR = new Parcelable.Creator<SearchKeyWord>() {
        @Override
        public SearchKeyWord createFromParcel(Parcel source) {
            return new SearchKeyWord(source);
        }

        @Override
        public SearchKeyWord[] newArray(int size) {
            return new SearchKeyWord[size];
        }
    };
}
