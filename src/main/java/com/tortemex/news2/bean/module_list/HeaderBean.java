/*
 * Models a list header item: a title with optional day and night icons, a ranking icon and a title
 * tag, plus a type, a two-part description, hot grade and trend strings, a new flag, a doc total
 * and an Extension link. Each value is a plain field set by its setter, and nothing is derived or
 * checked, so any field can be null, not only those marked as such.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.module_list.data.ListItemBase;

import java.io.Serializable;

/**
 * Bean for data type header
 *
 */
public class HeaderBean extends ListItemBase {

    private static final long serialVersionUID = -8632488845181558967L;

    /**
     * List item title text
     */
    private String title;

    /**
     * List item title icon, could be null
     */
    private String icon;

    /**
     * List item title icon for night mode, could be null
     */
    private String nightIcon;

    /**
     * List item ranking icon, could be null
     */
    private String rankingIcon;

    /**
     * List item title tag, could be null
     */
    private String titleTag;

    /**
     * Kept as a String, so any count it carries must be parsed by the caller.
     */
    private String totalDoc;

    /**
     * 头部类型
     */
    private String type;

    /**
     * 描述
     */
    private DescBean desc;

    /**
     * 最热等排序字段
     */
    private String hotGrade;

    private String hotTrend;;

    /**
     * A String rather than a boolean, so callers decide by comparing its text.
     */
    private String isNew;

    /**
     * Extension for the header; null until setLink runs.
     */
    private Extension link;

    public DescBean getDesc() {
        return desc;
    }

    public String getHotGrade() {
        return hotGrade;
    }

    public String getHotTrend() {
        return hotTrend;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsNew() {
        return isNew;
    }

    public Extension getLink() {
        return link;
    }

    /**
     * Separate from icon; both are stored as given, and neither falls back to the other here.
     */
    public String getNightIcon() {
        return nightIcon;
    }

    public String getRankingIcon() {
        return rankingIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public String getTotalDoc() {
        return totalDoc;
    }

    public String getType() {
        return type;
    }

    public void setDesc(DescBean desc) {
        this.desc = desc;
    }

    public void setHotGrade(String hotGrade) {
        this.hotGrade = hotGrade;
    }

    public void setHotTrend(String hotTrend) {
        this.hotTrend = hotTrend;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setNightIcon(String nightIcon) {
        this.nightIcon = nightIcon;
    }

    public void setRankingIcon(String rankingIcon) {
        this.rankingIcon = rankingIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    public void setTotalDoc(String totalDoc) {
        this.totalDoc = totalDoc;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be built without a HeaderBean; first and second are independent,
     * and either or both may be null.
     */
    public static class DescBean implements Serializable {

        private static final long serialVersionUID = -2156631943593389038L;

        /**
         * 描述（可以为空）
         */
        private String first;

        /**
         * 描述（可以为空）
         */
        private String second;


        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }

    }

}
