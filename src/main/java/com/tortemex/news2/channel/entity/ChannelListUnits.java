/*
 * Represents a whole channel response as an ArrayList of ChannelListUnit sections. Its lookups
 * return the first unit whose trimmed type exactly equals one of the TYPE constants, and they skip
 * null entries. getData and getRecomList return the items of the "list" and "recomlist" units, and
 * page count and widget items come from the first unit only. The object also carries
 * response-level state: head-view and live flags set by checkData, two preload flags, a
 * down-refresh countdown in mDownTime, and the last down ad id recorded by callers.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import paging.ListItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelListUnits extends ArrayList<ChannelListUnit> implements ListItemBean {

    /**
     * Compared with case-sensitive equals against ChannelListUnit.getType, so " list " matches
     * TYPE_LIST but "List" does not. TYPE_FOCUS is the one exception, because checkData compares
     * it ignoring case.
     */
    public static final String TYPE_CHANNEL = "square_navigation";
    public static final String TYPE_FOCUS = "focus";
    public static final String TYPE_TOP_BANNER = "topbanner";
    public static final String TYPE_HOT_WORD = "hotword";
    public static final String TYPE_HOT_WORD_NEW = "hotwordnew";
    public static final String TYPE_THEME_LIST = "theme_list";
    public static final String TYPE_LIST = "list";
    public static final String TYPE_RECOMLIST = "recomlist";
    public static final String TYPE_SOLECOLUMLIST= "solecolumnlist";

    private static final long serialVersionUID = -7015788276614396691L;
    private boolean hasHeadView = false;//是否有头部单元
    private boolean hasTyLive = false;//是否有天元直播单元

    private boolean isPreloadData;
    private boolean isDownPreloadData;
    private int mDownTime;
    private String mLastDownAdvId;


    /**
     * Walks the units in order and returns the first "square_navigation" unit, or null when none
     * exists. The lookups below follow the same pattern with other type values.
     */
    public ChannelListUnit getChannelUnit() {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            ChannelListUnit unit = this.get(i);
            if (unit != null && TYPE_CHANNEL.equals(unit.getType())) {
                return unit;
            }
        }
        return null;
    }

    public ChannelListUnit getTopbannerUnit() {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            ChannelListUnit unit = this.get(i);
            if (unit != null && TYPE_TOP_BANNER.equals(unit.getType())) {
                return unit;
            }
        }
        return null;

    }

    /**
     * Matches only "hotword"; a "hotwordnew" unit is found by getNewHotWordUnit instead, never
     * here.
     */
    public ChannelListUnit getHotWordUnit() {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            ChannelListUnit unit = this.get(i);
            if (unit != null && TYPE_HOT_WORD.equals(unit.getType())) {
                return unit;
            }
        }
        return null;

    }

    public ChannelListUnit getNewHotWordUnit() {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            ChannelListUnit unit = this.get(i);
            if (unit != null && TYPE_HOT_WORD_NEW.equals(unit.getType())) {
                return unit;
            }
        }
        return null;
    }

    public ChannelListUnit getSoleColumListUnit(){
        int size = this.size();
        for (int i = 0; i < size; i++) {
            ChannelListUnit unit = this.get(i);
            if (unit != null && TYPE_SOLECOLUMLIST.equals(unit.getType())) {
                return unit;
            }
        }
        return null;
    }


    public ChannelListUnit getThemeListUnit(){
        int size = this.size();
        for (int i = 0; i < size; i++) {
            ChannelListUnit unit = this.get(i);
            if (unit != null && TYPE_THEME_LIST.equals(unit.getType())) {
                return unit;
            }
        }
        return null;
    }


    public String getLastDownAdvId() {
        return mLastDownAdvId;
    }

    /**
     * Only stores the id for later reads through getLastDownAdvId; nothing in this class checks
     * it.
     */
    public void recordLastDownAdvId(String advId) {
        mLastDownAdvId = advId;
    }

    /**
     * Returns the first "list" unit's item list itself, so changes to it change that unit. When no
     * such unit exists, it returns a new empty list that is not kept.
     */
    @Override
    public List<?> getData() {
        ArrayList<ChannelItemBean> allBean = null;
        if (!this.isEmpty()) {
            int size = this.size();
            for (int i = 0; i < size; i++) {
                ChannelListUnit unit = this.get(i);
                if (unit != null && TYPE_LIST.equals(unit.getType())) {
                    allBean = unit.getItem();
                    break;
                }
            }
        }
        return allBean == null ? new ArrayList<ChannelItemBean>() : allBean;
    }


    /**
     * Works like getData but looks for the first "recomlist" unit.
     */
    public List<?> getRecomList(){
        ArrayList<ChannelItemBean> allBean = null;
        if (!this.isEmpty()) {
            int size = this.size();
            for (int i = 0; i < size; i++) {
                ChannelListUnit unit = this.get(i);
                if (unit != null && TYPE_RECOMLIST.equals(unit.getType())) {
                    allBean = unit.getItem();
                    break;
                }
            }
        }
        return allBean == null ? new ArrayList<ChannelItemBean>() : allBean;
    }

    /**
     * Returns null only when no "recomlist" unit exists. A found unit without a config yields the
     * shared empty AggregateConfig instead of null.
     */
    public ChannelListUnit.AggregateConfig getRecomConfig() {
        if (!this.isEmpty()) {
            int size = this.size();
            for (int i = 0; i < size; i++) {
                ChannelListUnit unit = this.get(i);
                if (unit != null && TYPE_RECOMLIST.equals(unit.getType())) {
                    return unit.getChConfig();
                }
            }
        }
        return null;
    }


    public ChannelListUnit.AggregateConfig getListConfig() {
        if (!this.isEmpty()) {
            int size = this.size();
            for (int i = 0; i < size; i++) {
                ChannelListUnit unit = this.get(i);
                if (unit != null && TYPE_LIST.equals(unit.getType())) {
                    return unit.getChConfig();
                }
            }
        }
        return null;
    }

    /**
     * Reads totalPage from the first unit only, whatever that unit's type is; an empty collection
     * gives 0.
     */
    @Override
    public int getPageSum() {
        return this.size() > 0 ? this.get(0).getTotalPage() : 0;
    }


    public boolean isPreloadData() {
        return isPreloadData;
    }

    public void setPreloadData(boolean isPreloadData) {
        this.isPreloadData = isPreloadData;
    }

    /**
     * True only while both flags are set. For example, after setIsDownPreloadData() and then
     * setPreloadData(false), this returns false even though isDownPreloadData is still true.
     */
    public boolean isDownPreloadData() {
        return this.isPreloadData && this.isDownPreloadData;
    }

    /**
     * Sets both flags together, which makes isPreloadData and isDownPreloadData both true. No
     * method here clears isDownPreloadData.
     */
    public void setIsDownPreloadData() {
        //this:true <==> 首刷
        this.isPreloadData = true;
        isDownPreloadData = true;
    }


    /**
     * 频道数据项的初步验证
     */
    public void checkData() {
        Iterator<ChannelListUnit> iterator = this.iterator();
        while (iterator.hasNext()) {
            String type = iterator.next().getType();
            // These checks only ever set the flags to true, so calling checkData again after units
            // are removed never clears them. "FOCUS" and "focus" both count as a head view.
            if (!TextUtils.isEmpty(type) && TYPE_FOCUS.equalsIgnoreCase(type)) {
                setHasHeadView(true);
            } else if (!TextUtils.isEmpty(type) && "tyLive".equalsIgnoreCase(type)) {
                setHasTyLive(true);
            }
        }
    }

    public void setHasHeadView(boolean hasHeadView) {
        this.hasHeadView = hasHeadView;
    }

    public boolean isHasHeadView() {
        return hasHeadView;
    }

    public void setHasTyLive(boolean hasTyLive) {
        this.hasTyLive = hasTyLive;
    }

    public boolean isHasTyLive() {
        return hasTyLive;
    }

    public void resetDownRefreshTime(  ) {
        mDownTime = 0;
    }

    /**
     * Negative input is clamped: initDownRefreshTime(-5) stores 0, so showCheckNews is false,
     * while 10 stores 10.
     */
    public void initDownRefreshTime(int sec) {
        mDownTime = Math.max(sec, 0);
    }

    /**
     * Depends on mDownTime, which only initDownRefreshTime and resetDownRefreshTime change here.
     */
    public boolean showCheckNews() {
        return mDownTime > 0;
    }

    public int getDownRefreshTime() {
        return mDownTime;
    }


    /**
     * Uses only the first unit's "doc" and "topic2" items. It returns null, not an empty list,
     * when the collection is empty or the first entry is null.
     */
    public ArrayList<ChannelItemBean> getWidgetItems() {
        if (this.size() > 0) {
            ChannelListUnit unit = this.get(0);
            if (unit != null) {
                return unit.getWidgetItems();
            }
        }
        return null;
    }

}
