/*
 * Configures a list page's top bar: display style, title alignment, a logo, a mounting string, a
 * follow target and which tool buttons appear. The public constants give the expected strings for
 * style, align and the tools list, but the setters accept any string.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;
import java.util.List;

public class TopbarBean implements Serializable {

    // TopBar显示风格：固定
    public static final String TOP_BAR_STYLE_FIXED = "fixed";
    // TopBar显示风格：渐显渐隐
    public static final String TOP_BAR_STYLE_SHADING = "shading";
    // TopBar显示风格：透明
    public static final String TOP_BAR_STYLE_TRANSPARENT = "transparent";

    // TopBar标题显示位置：居左
    public static final String TOP_BAR_TITLE_ALIGN_LEFT = "left";
    // TopBar标题显示位置：居中
    public static final String TOP_BAR_TITLE_ALIGN_CENTER = "center";
    // TopBar标题显示位置：居右
    public static final String TOP_BAR_TITLE_ALIGN_RIGHT = "right";

    // 关注
    public static final String TOP_BAR_TOOLS_FOLLOW = "follow";
    // 分享
    public static final String TOP_BAR_TOOLS_SHARE = "share";
    // 返回按钮
    public static final String TOP_BAR_TOOLS_BACK = "back";
    // 更多
    public static final String TOP_BAR_TOOLS_MORE = "more";

    private static final long serialVersionUID = 2641930826600967930L;

    /**
     * Expected to be one of the TOP_BAR_TITLE_ALIGN constants: left, center or right. Any other
     * value is stored without complaint.
     */
    private String align;

    /**
     * Wraps only a followid string and stays null until setFollow is called.
     */
    private FollowBean follow;

    private String logo;

    private String mounting;

    /**
     * Expected to be one of the TOP_BAR_STYLE constants, such as "shading". No default is set, so
     * it is null until setStyle is called.
     */
    private String style;

    /**
     * Each element is expected to be a TOP_BAR_TOOLS value, such as "share" or "back". The list is
     * stored by reference and may be null, and nothing here prevents duplicates or unknown
     * entries.
     */
    private List<String> tools;

    public String getAlign() {
        return align;
    }

    public FollowBean getFollow() {
        return follow;
    }

    public String getLogo() {
        return logo;
    }

    public String getMounting() {
        return mounting;
    }

    public String getStyle() {
        return style;
    }

    public List<String> getTools() {
        return tools;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setFollow(FollowBean follow) {
        this.follow = follow;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMounting(String mounting) {
        this.mounting = mounting;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTools(List<String> tools) {
        this.tools = tools;
    }

    public static class FollowBean implements Serializable {

        private static final long serialVersionUID = 5212498732443969387L;

        private String followid;

        public String getFollowid() {
            return followid;
        }

        public void setFollowid(String followid) {
            this.followid = followid;
        }

    }

}
