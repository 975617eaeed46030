/*
 * Holds one section of a channel feed response: a type label, paging values, a list of
 * ChannelItemBean entries, single-item slots for ads and prompts, and an optional AggregateConfig.
 * Many getters give chConfig priority when it is set, and otherwise fall back to the unit's own
 * field or to a fixed default such as "0", "" or the StatConstants no-id marker. As a ListItemBean
 * it exposes the item list through getData and the int totalPage through getPageSum.
 * ChannelListUnits finds units by the trimmed value from getType, and reaches the filtered items
 * of its first unit through the package-private getWidgetItems.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import com.tortemex.news2.bean.LowerRightAdDataBean;
import com.tortemex.news2.util.StatConstants;

import paging.ListItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelListUnit implements Serializable, ListItemBean {
    private static final long serialVersionUID = -8399701415360593005L;
    /**
     * Shared fallback that getChConfig returns when no aggregate config is set; all of its fields
     * keep their defaults of null or 0.
     */
    private static AggregateConfig NULL_CONFIG = new AggregateConfig();
    private String type;
    private String id;
    private String listId;
    private String staticId;
    private String title;
    private String titleIcon;
    private String titleNightIcon;//头部标题区域夜间状态图标
    private String channelName;
    /**
     * These paging values stay as the strings received; nothing in this class turns them into the
     * int totalPage.
     */
    private String total_page;
    private String total_count;
    private String current_page;
    /**
     * This is the value getPageSum reports, and ChannelListUnits.getPageSum reads it from the
     * first unit only.
     */
    private int totalPage;
    private String lastTotalDoc;
    private String listTypeStyle;
    /**
     * Raw text: downHideNews is parsed by getDownHideNews, and only the exact value "1" in
     * downHideFocusNav makes hideFocusNav true.
     */
    private String downHideNews;
    private String downHideFocusNav;
    private Tip tip;
    private int syRetainOldNew;  //是否展示推荐刷新提示

    private ChannelStyle style;
    /**
     * Starts as an empty list, so getItem and getData return non-null until setItem replaces it.
     */
    private ArrayList<ChannelItemBean> item = new ArrayList<>();
    private Extension link;
    private ChannelItemBean promptMsg; //下刷提示配置
    //手动标记频道是否请求成功
    private boolean success;
    private ChannelItemBean downAdData;
    private ChannelItemBean floatAdData;
    private ChannelItemBean iconDownParticle;//icon下落动画配置

    /**
     * Optional; when non-null it takes priority in getTitleIcon, getLink, getHot, getPv and every
     * getAggregate getter.
     */
    private AggregateConfig chConfig;

    /**
     * Read and written only through getAutoJumpChannelID and setAutoJumpChannelID.
     */
    private String skipChannelId;
    private LowerRightAdDataBean lowerRightAdData;


    public String getAutoJumpChannelID() {
        return skipChannelId;
    }

    public void setAutoJumpChannelID(String id) {
        skipChannelId = id;
    }

    public LowerRightAdDataBean getLowerRightAdData() {
        return lowerRightAdData;
    }

    public void setLowerRightAdData(LowerRightAdDataBean lowerRightAdData) {
        this.lowerRightAdData = lowerRightAdData;
    }

    public ChannelItemBean getIconDownParticle() {
        return iconDownParticle;
    }

    public void setIconDownParticle(ChannelItemBean iconDownParticle) {
        this.iconDownParticle = iconDownParticle;
    }

    public ChannelItemBean getDownAdData() {
        return downAdData;
    }

    public ChannelItemBean getFloatAdData() {
        return floatAdData;
    }

    /**
     * Parses the stored text on each call: "0.5" gives 0.5f, while null or "" skip parsing and
     * give 0. Text such as "abc" makes parseFloat throw; the exception is printed and caught, so
     * the result stays 0.
     */
    public float getDownHideNews() {
        float down = 0;
        try {
            if (!TextUtils.isEmpty(downHideNews)) {
                down = Float.parseFloat(downHideNews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return down;
    }

    public ChannelItemBean getPromptMsg() {
        return promptMsg;
    }

    /**
     * Returns the item list itself, not a copy, so changes made through it also show in getItem.
     */
    @Override
    public List<?> getData() {
        return this.item;
    }

    @Override
    public int getPageSum() {
        return totalPage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public void setStyle(ChannelStyle style) {
        this.style = style;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getSyRetainOldNew() {
        return syRetainOldNew;
    }

    public void setSyRetainOldNew(int syRetainOldNew) {
        this.syRetainOldNew = syRetainOldNew;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String id) {
        this.listId = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Never returns null: null or "" becomes "", and " list " becomes "list", which lets the exact
     * equals checks in ChannelListUnits match padded types.
     */
    public String getType() {
        return !TextUtils.isEmpty(this.type) ? this.type.trim() : "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When chConfig is set, its titleIcon is returned even if that value is null or empty, and the
     * unit's own titleIcon is then ignored. Only without a config does the method fall back to the
     * own icon, or to "".
     */
    public String getTitleIcon() {
        if (chConfig != null) {
            return chConfig.titleIcon;
        } else if (!TextUtils.isEmpty(titleIcon)) {
            return titleIcon;
        } else {
            return "";
        }
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getTitleNightIcon() {
        return titleNightIcon;
    }

    public void setTitleNightIcon(String titleNightIcon) {
        this.titleNightIcon = titleNightIcon;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int sum) {
        this.totalPage = sum;
    }

    public String getLastTotalDoc() {
        return lastTotalDoc;
    }

    public void setLastTotalDoc(String lastTotalDoc) {
        this.lastTotalDoc = lastTotalDoc;
    }

    public String getListTypeStyle() {
        return listTypeStyle;
    }

    public void setListTypeStyle(String listTypeStyle) {
        this.listTypeStyle = listTypeStyle;
    }

    public void setDownHideNews(String downHideNews) {
        this.downHideNews = downHideNews;
    }

    public void setDownHideFocusNav(String downHideFocusNav) {
        this.downHideFocusNav = downHideFocusNav;
    }

    public ArrayList<ChannelItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<ChannelItemBean> item) {
        this.item = item;
    }

    public String getStaticId() {
        return this.staticId;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    /**
     * Without a config these return the string "0", not an empty string; with one they return the
     * config field as stored, which may be null.
     */
    public String getHot() {
        return chConfig != null ? chConfig.hot : "0";
    }

    public String getPv() {
        return chConfig != null ? chConfig.pv : "0";
    }

    /**
     * Uses the config's link only when both chConfig and its link are non-null; otherwise it
     * returns the unit's own link, which may also be null.
     */
    public Extension getLink() {
        if (chConfig != null && chConfig.link != null) {
            return chConfig.link;
        } else {
            return link;
        }
    }

    public ChannelStyle getStyle() {
        return this.style;
    }

    /**
     * Builds a new list on every call, keeping only items whose type is exactly "doc" or "topic2",
     * in their original order. Items with a null type are skipped.
     */
    ArrayList<ChannelItemBean> getWidgetItems() {
        ArrayList<ChannelItemBean> loadedItems = new ArrayList<>();
        for (ChannelItemBean itemBean : getItem()) {
            String docType = itemBean.getType();
            if (docType != null && ("doc".equals(docType) || "topic2".equals(docType))) {
                loadedItems.add(itemBean);
            }
        }
        return loadedItems;
    }

    /**
     * Without a config both IDs fall back to StatConstants.NoId.noid as a string, so callers
     * always receive a non-null marker instead of "".
     */
    public String getAggregateChannelID() {
        return chConfig != null ? chConfig.chid : StatConstants.NoId.noid.toString();
    }

    public String getAggregateStaticId() {
        return chConfig != null ? chConfig.staticId : StatConstants.NoId.noid.toString();
    }

    /**
     * Each of these returns "" when there is no config, but returns the config field as is when a
     * config exists, so null is still possible.
     */
    public String getAggregateFollowId(){
        return chConfig != null ? chConfig.followid : "";
    }

    public String getAggregateThumbnail() {
        return chConfig != null ? chConfig.thumbnail : "";
    }

    public String getAggregateTitle() {
        return chConfig != null ? chConfig.desc : "";
    }

    public String getAggregateShareUrl() {
        return chConfig != null ? chConfig.weburl : "";
    }

    public String getAggregateShareThumbnail() {
        return chConfig != null ? chConfig.shareThumbnail : "";
    }

    public String getAggregateIcon() {
        return chConfig != null ? chConfig.icon : "";
    }

    public String getAggregateBannerImg() {
        return chConfig != null ? chConfig.bannerImg : "";
    }

    /**
     * Returns 0 when there is no config or when the config's count is 0; otherwise it returns the
     * config's autoUpCount.
     */
    public double getAutoUpCount() {
        return chConfig != null && chConfig.autoUpCount != 0 ? chConfig.autoUpCount : 0;
    }

    /**
     * Never returns null. Units without a config all share the one NULL_CONFIG instance.
     */
    public AggregateConfig getChConfig() {
        return chConfig == null ? NULL_CONFIG : chConfig;
    }

    /**
     * Gives null both when there is no config and when the config's offline value is unset.
     */
    public String getOffline() {
        return chConfig != null && chConfig.offline != null ? chConfig.offline : null;
    }

    /**
     * TextUtils.equals is null-safe, so an unset value gives false, and so does any value other
     * than "1", such as "true".
     */
    public boolean hideFocusNav() {
        return TextUtils.equals(downHideFocusNav, "1");
    }

    /**
     * Plain holder read by the getters above. Fields without an access modifier, and the private
     * staticId, can still be read by the enclosing class because this class is nested inside it.
     */
    public static class AggregateConfig implements Serializable {
        public static final long serialVersionUID = 2495170961820969471L;
        public String desc;
        public String thumbnail;
        public String chid;
        public String followid;
        public String chname;
        private String staticId;
        public String logo;
        public String weburl;
        String bannerImg;
        public String icon;
        String pv, hot;

        public String backgroundImg;
        public Extension link;
        public String forbidDown;
        public double autoUpCount;
        public String shareThumbnail;
        public String shareTitle;
        public String offline;
        public String shortVideoLogo;
        public String shortVideoPlayMode;
        public String title;
        public String titleIcon;
        public String intro;
    }

    /**
     * Holds a header tip's text and icon. This class is not static, so each Tip carries an
     * implicit reference to an enclosing ChannelListUnit.
     */
    public class Tip implements Serializable {
        private String text;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
