/*
 * Holds the data part of a list response: ad info, extended ad entries, channel and module lists,
 * configuration, carousel, second navigation, finance quotes and the top block. CustomListRootBean
 * exposes it through getServerData, and the block names in ListConfigBean.PullUpBean match the
 * chlist, comments and lists fields here. Fields start null.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.bean.FinanceMarketBean;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.io.Serializable;
import java.util.List;

import qf.CommonInfoManager;

public class CustomListDataBean implements Serializable {

    private static final long serialVersionUID = -4098630624788918395L;

    /**
     * 广告数据
     */
    private AdInfoBean adinfo;

    /**
     * 扩展广告数据
     */
    private List<PlutusBean> adverapi1508;

    /**
     * chlist
     */
    private ModuleListBean chlist;

    /**
     * 业务配置
     */
    private ListConfigBean config;

    /**
     * 轮播图
     */
    private FocusBean focus;

    /**
     * data list
     */
    private List<ModuleListBean> lists;

    /**
     * 二次导航
     */
    private SecondNavBean secondnav;

    /**
     * 金融行情（金融行情频道）
     */
    private List<FinanceMarketBean> stockmarket;

    /**
     * top
     */
    private TopBean top;

    /**
     * comments，未通过访问方法读写
     */
    private CommonInfoManager comments;

    public AdInfoBean getAdinfo() {
        return adinfo;
    }

    public List<PlutusBean> getAdverapi1508() {
        return adverapi1508;
    }

    /**
     * chlist is a single ModuleListBean, while lists holds many of the same type, so code written
     * for one module works on either.
     */
    public ModuleListBean getChlist() {
        return chlist;
    }

    /**
     * Groups the base paging settings, channel info, page info and share info; see ListConfigBean
     * for the empty-string fallbacks of its derived getters.
     */
    public ListConfigBean getConfig() {
        return config;
    }

    public FocusBean getFocus() {
        return focus;
    }

    public List<ModuleListBean> getLists() {
        return lists;
    }

    public SecondNavBean getSecondnav() {
        return secondnav;
    }

    public List<FinanceMarketBean> getStockmarket() {
        return stockmarket;
    }

    public TopBean getTop() {
        return top;
    }

    public CommonInfoManager getComments() {
        return null;
    }

    public void setAdinfo(AdInfoBean adinfo) {
        this.adinfo = adinfo;
    }

    public void setAdverapi1508(List<PlutusBean> adverapi1508){
        this.adverapi1508 = adverapi1508;
    }

    public void setChlist(ModuleListBean chlist) {
        this.chlist = chlist;
    }

    public void setConfig(ListConfigBean config) {
        this.config = config;
    }

    public void setFocus(FocusBean focus) {
        this.focus = focus;
    }

    public void setLists(List<ModuleListBean> lists) {
        this.lists = lists;
    }

    public void setSecondnav(SecondNavBean secondnav) {
        this.secondnav = secondnav;
    }

    public void setStockmarket(List<FinanceMarketBean> stockmarket) {
        this.stockmarket = stockmarket;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }

    public void setComments(CommonInfoManager comments) {
    }
}
