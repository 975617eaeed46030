/*
 * A secondary navigation list item: navType selects among the vertical, finance and horizontal
 * NAV_TYPE values, and items holds the module entries it shows. getChannelItemBeanItems offers
 * those entries as ChannelItemBean objects through CommonInfoManager.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.module_list.data.ListItemBase;

import java.util.ArrayList;

import common.CommonInfoManager;

public class SecondNavBean extends ListItemBase {
    private static final long serialVersionUID = 186531680710971094L;

    // 垂直入口
    public static final String NAV_TYPE_VERTICAL = "vertical";
    // 金融入口
    public static final String NAV_TYPE_FINANCE = "finance";
    // 滑动入口
    public static final String NAV_TYPE_HORIZONTAL = "horizontal";

    /**
     * Starts as an empty list, so getItems is non-null unless setItem is passed null.
     */
    private ArrayList<ModuleChannelItemBean> items = new ArrayList<>();

    // NavIcon样式:垂直，横向，金融入口
    private String navType;

    /**
     * Passes the stored items to CommonInfoManager.toChannelItemBeans on every call instead of
     * caching a result.
     */
    public ArrayList<ChannelItemBean> getChannelItemBeanItems() {
        return CommonInfoManager.toChannelItemBeans(items);
    }

    public ArrayList<ModuleChannelItemBean> getItems() {
        return items;
    }

    public String getNavType() {
        return navType;
    }

    /**
     * Replaces the list reference rather than copying into it, so the caller and this bean share
     * the list afterwards.
     */
    public void setItem(ArrayList<ModuleChannelItemBean> items) {
        this.items = items;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }
}
