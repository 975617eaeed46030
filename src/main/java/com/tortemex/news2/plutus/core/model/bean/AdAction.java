package com.tortemex.news2.plutus.core.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an ad does when tapped (type, landing URL, deep link, app download) and the URLs it reports to.
 */
public class AdAction implements Serializable {
    private String adEndTime;
    private String adId;
    private String adStartTime;
    private String appdeveloper;
    private String appicon;
    private String appname;
    private String apppermission;
    private String appprivacypolicy;
    private String appversion;
    private ArrayList<String> async_click;
    private ArrayList<String> async_download;
    private ArrayList<String> async_downloadCompletedurl;
    private String dpl_url;
    private ArrayList<String> dpsurls;
    private ArrayList<String> dpturls;
    private String iai;
    private ArrayList<String> installCompletedOntimeurl;
    private ArrayList<String> installCompletedurl;
    private ArrayList<String> installStarturl;
    private String package_name;
    private String pagemonitor_close;
    private String pagemonitor_open;
    private ArrayList<String> pvurl;
    private String type;
    private String url;

    public String getAdEndTime() {
        return adEndTime;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdStartTime() {
        return adStartTime;
    }

    public void setAdStartTime(String adStartTime) {
        this.adStartTime = adStartTime;
    }

    public String getAppdeveloper() {
        return appdeveloper;
    }

    public void setAppdeveloper(String appdeveloper) {
        this.appdeveloper = appdeveloper;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppermission() {
        return apppermission;
    }

    public void setApppermission(String apppermission) {
        this.apppermission = apppermission;
    }

    public String getAppprivacypolicy() {
        return appprivacypolicy;
    }

    public void setAppprivacypolicy(String appprivacypolicy) {
        this.appprivacypolicy = appprivacypolicy;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public ArrayList<String> getAsync_click() {
        return async_click;
    }

    public void setAsync_click(ArrayList<String> async_click) {
        this.async_click = async_click;
    }

    public ArrayList<String> getAsync_download() {
        return async_download;
    }

    public void setAsync_download(ArrayList<String> async_download) {
        this.async_download = async_download;
    }

    public ArrayList<String> getAsync_downloadCompletedurl() {
        return async_downloadCompletedurl;
    }

    public void setAsync_downloadCompletedurl(ArrayList<String> async_downloadCompletedurl) {
        this.async_downloadCompletedurl = async_downloadCompletedurl;
    }

    public String getDpl_url() {
        return dpl_url;
    }

    public void setDpl_url(String dpl_url) {
        this.dpl_url = dpl_url;
    }

    public ArrayList<String> getDpsurls() {
        return dpsurls;
    }

    public void setDpsurls(ArrayList<String> dpsurls) {
        this.dpsurls = dpsurls;
    }

    public ArrayList<String> getDpturls() {
        return dpturls;
    }

    public void setDpturls(ArrayList<String> dpturls) {
        this.dpturls = dpturls;
    }

    public String getIai() {
        return iai;
    }

    public void setIai(String iai) {
        this.iai = iai;
    }

    public ArrayList<String> getInstallCompletedOntimeurl() {
        return installCompletedOntimeurl;
    }

    public void setInstallCompletedOntimeurl(ArrayList<String> installCompletedOntimeurl) {
        this.installCompletedOntimeurl = installCompletedOntimeurl;
    }

    public ArrayList<String> getInstallCompletedurl() {
        return installCompletedurl;
    }

    public void setInstallCompletedurl(ArrayList<String> installCompletedurl) {
        this.installCompletedurl = installCompletedurl;
    }

    public ArrayList<String> getInstallStarturl() {
        return installStarturl;
    }

    public void setInstallStarturl(ArrayList<String> installStarturl) {
        this.installStarturl = installStarturl;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPagemonitor_close() {
        return pagemonitor_close;
    }

    public void setPagemonitor_close(String pagemonitor_close) {
        this.pagemonitor_close = pagemonitor_close;
    }

    public String getPagemonitor_open() {
        return pagemonitor_open;
    }

    public void setPagemonitor_open(String pagemonitor_open) {
        this.pagemonitor_open = pagemonitor_open;
    }

    public ArrayList<String> getPvurl() {
        return pvurl;
    }

    public void setPvurl(ArrayList<String> pvurl) {
        this.pvurl = pvurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
