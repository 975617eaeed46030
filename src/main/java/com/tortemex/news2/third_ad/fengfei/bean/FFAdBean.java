/*
 * Plain data holder for an ad entry with four strings and three string lists, filled through
 * setters. Its getters never return null: unset strings come back as an empty string and unset
 * lists as a new empty list.
 */
package com.tortemex.news2.third_ad.fengfei.bean;

import java.util.ArrayList;
import java.util.List;

public class FFAdBean {

    private String ap;
    private String apcode;
    private String name;
    private String videotype;
    private List<String> showtype;
    private List<String> impression;
    private List<String> click;

    public String getAp() {
        return ap == null ? "" : ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getApcode() {
        return apcode == null ? "" : apcode;
    }

    public void setApcode(String apcode) {
        this.apcode = apcode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideotype() {
        return videotype == null ? "" : videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public List<String> getShowtype() {
        // The empty list is created on each call and not stored, so adding to it leaves the bean
        // unchanged.
        return showtype == null ? new ArrayList<>() : showtype;
    }

    public void setShowtype(List<String> showtype) {
        this.showtype = showtype;
    }

    public List<String> getImpression() {
        return impression == null ? new ArrayList<>() : impression;
    }

    public void setImpression(List<String> impression) {
        this.impression = impression;
    }

    public List<String> getClick() {
        return click == null ? new ArrayList<>() : click;
    }

    public void setClick(List<String> click) {
        this.click = click;
    }

    @Override
    public String toString() {
        // Prints the raw fields under the label AdSdk, so unset values show as null, unlike the
        // getters.
        return "AdSdk{" +
                "ap='" + ap + '\'' +
                ", apcode='" + apcode + '\'' +
                ", name='" + name + '\'' +
                ", showtype=" + showtype +
                ", videotype='" + videotype + '\'' +
                ", impression=" + impression +
                ", click=" + click +
                '}';
    }
}
