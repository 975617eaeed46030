/*
 * Carries a channel's descriptive values from a list configuration, with all nine fields held as
 * Strings, so flags such as hot, offline and isfirstplay arrive as text that callers must compare
 * or parse. ListConfigBean.getStaticId reads staticId from here.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;

public class ChInfoBean implements Serializable{

    private static final long serialVersionUID = 4300124724357863626L;

    private String ch;

    private String chname;

    private String hot;

    private String intro;

    private String isfirstplay;

    private String offline;

    private String pagetype;

    private String pv;

    private String staticId;

    public String getCh() {
        return ch;
    }

    /**
     * Returns the same value as getChname, since both read the one chname field, so setChname
     * changes what either returns.
     */
    public String getChName() {
        return chname;
    }

    public String getChname() {
        return chname;
    }

    public String getHot() {
        return hot;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsfirstplay() {
        return isfirstplay;
    }

    public String getOffline() {
        return offline;
    }

    public String getPagetype() {
        return pagetype;
    }

    public String getPv() {
        return pv;
    }

    /**
     * Returned as stored and possibly null; ListConfigBean.getStaticId substitutes an empty string
     * only when this whole bean is missing.
     */
    public String getStaticId() {
        return staticId;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsfirstplay(String isfirstplay) {
        this.isfirstplay = isfirstplay;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }
}
