/*
 * Models the carousel as a list item: an items list of ModuleChannelItemBean plus a last position
 * and a check-next flag, with a view of the items as ChannelItemBean.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.module_list.data.ListItemBase;

import java.util.ArrayList;
import java.util.List;

import yf.ChannelItemConverter;

/**
 * 轮播图
 */
public class FocusBean extends ListItemBase {

    private static final long serialVersionUID = -8547762692235628845L;

    /**
     * Starts with an empty list, position 0 and no check, so getItems stays non-null unless
     * setItem is passed null.
     */
    public FocusBean() {
        needCheckNext = false;
        lastPosition = 0;
        items = new ArrayList<>();
    }

    /**
     * 列表项
     */
    private ArrayList<ModuleChannelItemBean> items;

    private int lastPosition;

    // 是否需要检查其后的列表项
    private boolean needCheckNext;

    /**
     * Converts on every call and keeps no cache, so changes to items show up in the next result.
     */
    public List<ChannelItemBean> getChannelItemBeanItems() {
        return ChannelItemConverter.convert(items);
    }

    public ArrayList<ModuleChannelItemBean> getItems() {
        return items;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public boolean isNeedCheckNext() {
        return needCheckNext;
    }

    public void setItem(ArrayList<ModuleChannelItemBean> items) {
        this.items = items;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setNeedCheckNext(boolean needCheckNext) {
        this.needCheckNext = needCheckNext;
    }

}
