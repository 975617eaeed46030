/*
 * Describes one list module: its header, its footers, the ordered ModuleChannelItemBean entries,
 * an expiry number, a last-page marker and an id. All fields are independent and only stored.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;
import java.util.List;

public class ModuleListBean implements Serializable {

    private static final long serialVersionUID = -5097066040756079790L;

    /**
     * Because this is an int, it reads 0 until set. This class does not fix its unit.
     */
    private int expiredTime;
    private List<FooterBean> footer;
    private HeaderBean header;
    private List<ModuleChannelItemBean> items;
    /**
     * Kept as a String rather than a boolean, so callers must interpret its value.
     */
    private String lastpage;
    private String listId;// 模块id


    public int getExpiredTime() {
        return expiredTime;
    }


    public List<FooterBean> getFooter() {
        return footer;
    }

    /**
     * Returns the same list as getFooter under a second property name, so both getters share one
     * reference.
     */
    public List<FooterBean> getFooters() {
        return footer;
    }
    public HeaderBean getHeader() {
        return header;
    }

    public List<ModuleChannelItemBean> getItems() {
        return items;
    }

    public String getLastpage() {
        return lastpage;
    }

    public String getListId() {
        return listId;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFooter(List<FooterBean> footer) {
        this.footer = footer;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setItems(List<ModuleChannelItemBean> items) {
        this.items = items;
    }

    public void setLastpage(String lastpage) {
        this.lastpage = lastpage;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

}
