/*
 * Carries one splash ad's id, its start and end time strings, several lists of tracking URL
 * strings, a user name and a path. The getters handle missing data in different ways. The id and
 * both times fall back to fixed strings. The dps and dpt lists are created and kept on first read.
 * The pv list gets a throwaway empty list. The async lists and the remaining strings come back
 * exactly as stored, possibly null.
 */
package com.tortemex.news2.advertise.splash.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashAdAction implements Serializable {

    private String  adId;
    private String  adStartTime;
    private String  adEndTime;
    private ArrayList<String> pvurl;
    private ArrayList<String> async_click;
    private ArrayList<String> async_download;
    private ArrayList<String> async_downloadCompletedurl;
    private ArrayList<String> dpsurls;//低功耗策略曝光打点
    private ArrayList<String> dpturls;//低功耗策略点击打点
    private String  userName;
    private String path;

    /**
     * A null end time gives "0". Otherwise surrounding whitespace is stripped, so " 99 " becomes
     * "99".
     */
    public String getAdEndTime() {
        return adEndTime==null ? "0" : adEndTime.trim();
    }

    public String getAdId() {
        return adId == null ? "" : adId;
    }

    /**
     * Null gives "0", as for the end time, but no trim is applied here, so " 5" stays " 5".
     */
    public String getAdStartTime() {
        return adStartTime==null ? "0" : adStartTime;
    }

    /**
     * May return null; the async lists get no default, unlike the pv, dps and dpt lists.
     */
    public ArrayList<String> getAsync_click() {
        return async_click;
    }

    public ArrayList<String> getAsync_download() {
        return async_download;
    }

    public ArrayList<String> getAsync_downloadCompletedurl() {
        return  async_downloadCompletedurl;
    }

    /**
     * Creates and stores an empty list when the field is null. Repeat calls then return the same
     * list, and items a caller adds to it are kept.
     */
    public ArrayList<String> getDpsurls() {
        if (dpsurls == null) {
            dpsurls = new ArrayList<String>();
        }
        return dpsurls;
    }

    /**
     * Follows the same create-and-store rule as getDpsurls.
     */
    public ArrayList<String> getDpturls() {
        if (dpturls == null) {
            dpturls = new ArrayList<String>();
        }
        return dpturls;
    }

    public String getPath() {
        return path;
    }

    /**
     * Unlike getDpsurls, a null field yields a new empty list on each call without storing it, so
     * items added to that returned list are not kept.
     */
    public ArrayList<String> getPvurl() {
        return pvurl==null ? new ArrayList<String>() : pvurl;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdStartTime(String adStartTime) {
        this.adStartTime = adStartTime;
    }

    public void setAsync_click(ArrayList<String> async_click) {
        this.async_click = async_click;
    }

    public void setAsync_download(ArrayList<String> async_download) {
        this.async_download = async_download;
    }

    public void setAsync_downloadCompletedurl(ArrayList<String> async_downloadCompletedurl) {
        this.async_downloadCompletedurl = async_downloadCompletedurl;
    }

    public void setDpsurls(ArrayList<String> dpsurls) {
        this.dpsurls = dpsurls;
    }

    public void setDpturls(ArrayList<String> dpturls) {
        this.dpturls = dpturls;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPvurl(ArrayList<String> pvurl) {
        this.pvurl = pvurl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "SplashAdAction{" +
                "adId='" + adId + '\'' +
                ", adStartTime='" + adStartTime + '\'' +
                ", adEndTime='" + adEndTime + '\'' +
                ", pvurl=" + pvurl +
                ", async_click=" + async_click +
                ", async_downloadCompletedurl=" + async_downloadCompletedurl +
                ", userName='" + userName + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    private static final long serialVersionUID = 1L;
}
