/*
 * Holds one app or task entry as plain fields that callers fill through setters and read back
 * through getters. No parsing or validation happens here, except on the four double amounts
 * (uprice, uprice_all, usign_price_total, exchange). Each of these is turned from NaN into 0 both
 * when it is set and when it is read, so arithmetic on a getter result never sees NaN. The string
 * and numeric forms of a price are separate fields and are never synced with each other. toString
 * reads the fields directly to build a one-line dump for logging.
 */
package com.drabevia.sdk.mddatasdk.common;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and instances serialized before the change can no
 * longer be read back.
 */
public class AppData implements Serializable {
    private String id;
    private String type;
    private String name;
    private String logo;
    /**
     * Exposed as isSign() and setSign(boolean), the usual boolean bean pair, so bean-style tools
     * see the property as "sign" rather than "isSign".
     */
    private boolean isSign;
    private int sign_duration;
    private String date;
    private long valid_timestamp;
    /**
     * Each double amount field (uprice, usign_price_total, uprice_all, exchange) starts at 0 and
     * is stored as 0 whenever a NaN is passed to its setter; infinities and negative values are
     * kept as given.
     */
    private double uprice;
    private double usign_price_total;
    private String description;
    private String sign_description;
    private String size;
    /**
     * Only the text form is stored here; priceNumber is a separate field, and setting one never
     * changes the other, so callers that need both must set both.
     */
    private String price;
    private int duration;
    private String download_link;
    private double uprice_all;
    private String appId; //应用Id
    private String pkg;
    private String appVersion;
    private String appUpdatetime;
    private String appDev;
    private String appRight;
    private String appSecurl;
    private String activities;
    private String deepLink;
    private String apkId;//应用apk 在服务器上的标识
    private String from; //应用下载来源
    private String sign_price;
    /**
     * Stored by reference: getTask_source returns this same object, so a caller that changes it
     * also changes what this entry holds.
     */
    private JSONObject task_source;
    private String created;
    private String todayTask;
    private String adtype;
    private String exdw;
    private String sign_price_total_exdw;
    private float priceNumber; // 道具浮点型
    private String price_all_exdw;//全部完成的奖励
    private String sign_activities;
    private String guide;
    private double exchange;  //兑换比例值

    public String getActivities() {
        return activities;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getApkId() {
        return apkId;
    }

    public String getAppDev() {
        return appDev;
    }


    public String getAppId() {
        return appId;
    }

    public String getAppRight() {
        return appRight;
    }

    public String getAppSecurl() {
        return appSecurl;
    }

    public String getAppUpdatetime() {
        return appUpdatetime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCreated() {
        return created;
    }

    public String getDate() {
        return date;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_link() {
        return download_link;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * If the field is NaN, 0 is written back into it before it is returned, so later reads and
     * toString also see 0. This covers a NaN that reached the field without passing through
     * setExchange.
     */
    public double getExchange() {

        if (Double.isNaN(exchange)){
            exchange = 0;
        }

        return exchange;
    }

    public String getExdw() {
        return exdw;
    }

    public String getFrom() {
        return from;
    }

    public String getGuide() {
        return guide;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPrice() {
        return price;
    }

    public float getPriceNumber() {
        return priceNumber;
    }

    public String getPrice_all_exdw() {
        return price_all_exdw;
    }

    public String getSign_activities() {
        return sign_activities;
    }

    public String getSign_description() {
        return sign_description;
    }

    public int getSign_duration() {
        return sign_duration;
    }

    public String getSign_price() {
        return sign_price;
    }

    public String getSign_price_total_exdw() {
        return sign_price_total_exdw;
    }

    public String getSize() {
        return size;
    }

    public JSONObject getTask_source() {
        return task_source;
    }

    public String getTodayTask() {
        return todayTask;
    }

    public String getType() {
        return type;
    }

    /**
     * Same write-back rule as getExchange: a NaN field becomes 0 in place and 0 is returned.
     */
    public double getUprice() {

        if (Double.isNaN(uprice)){
            uprice = 0;
        }
        return uprice;
    }

    /**
     * NaN is replaced by 0 in the field itself, so this getter can change the object's state.
     */
    public double getUprice_all() {
        if (Double.isNaN(uprice_all)){
            uprice_all = 0;
        }
        return uprice_all;
    }

    /**
     * Same NaN-to-0 write-back as the other double amount getters.
     */
    public double getUsign_price_total() {

        if (Double.isNaN(usign_price_total)){
            usign_price_total = 0;
        }
        return usign_price_total;
    }

    public long getValid_timestamp() {
        return valid_timestamp;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public void setAppDev(String appDev) {
        this.appDev = appDev;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppRight(String appRight) {
        this.appRight = appRight;
    }

    public void setAppSecurl(String appSecurl) {
        this.appSecurl = appSecurl;
    }

    public void setAppUpdatetime(String appUpdatetime) {
        this.appUpdatetime = appUpdatetime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * For example, setExchange(0.0 / 0.0) stores 0, while setExchange(Double.POSITIVE_INFINITY)
     * stores infinity unchanged.
     */
    public void setExchange(double exchange) {
        this.exchange = Double.isNaN(exchange) ? 0 : exchange;
    }

    public void setExdw(String exdw) {
        this.exdw = exdw;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * No NaN replacement is done here, unlike the double amount setters; Float.NaN is stored and
     * later returned as is.
     */
    public void setPriceNumber(float priceNumber) {
        this.priceNumber = priceNumber;
    }

    public void setPrice_all_exdw(String price_all_exdw) {
        this.price_all_exdw = price_all_exdw;
    }

    /**
     * Writes the isSign field; the parameter is named sign, so no this-qualifier is needed.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setSign_activities(String sign_activities) {
        this.sign_activities = sign_activities;
    }

    public void setSign_description(String sign_description) {
        this.sign_description = sign_description;
    }

    public void setSign_duration(int sign_duration) {
        this.sign_duration = sign_duration;
    }

    public void setSign_price(String sign_price) {
        this.sign_price = sign_price;
    }

    public void setSign_price_total_exdw(String sign_price_total_exdw) {
        this.sign_price_total_exdw = sign_price_total_exdw;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTask_source(JSONObject task_source) {
        this.task_source = task_source;
    }

    public void setTodayTask(String todayTask) {
        this.todayTask = todayTask;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Turns NaN into 0 on the way in, so uprice holds a number whenever it was last set through
     * this method.
     */
    public void setUprice(double uprice) {
        this.uprice = Double.isNaN(uprice) ? 0 : uprice;
    }

    public void setUprice_all(double uprice_all) {
        this.uprice_all = Double.isNaN(uprice_all) ? 0 : uprice_all;
    }

    public void setUsign_price_total(double usign_price_total) {
        this.usign_price_total = Double.isNaN(usign_price_total) ? 0 : usign_price_total;
    }

    public void setValid_timestamp(long valid_timestamp) {
        this.valid_timestamp = valid_timestamp;
    }

    @Override
    public String toString() {
        // Reads fields directly, not through the getters, so it prints exactly what is stored. pkg
        // is printed under the label package_name, and fields such as appVersion, apkId,
        // task_source and priceNumber are left out.
        return "AdData{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", sign_duration=" + sign_duration +
                ", date='" + date + '\'' +
                ", valid_timestamp=" + valid_timestamp +
                ", uprice=" + uprice +
                ", usign_price_total=" + usign_price_total +
                ", description='" + description + '\'' +
                ", sign_description='" + sign_description + '\'' +
                ", download_link='" + download_link + '\'' +
                ", price='" + price + '\'' +
                ", size='" + size + '\'' +
                ", duration=" + duration +
                ", uprice_all=" + uprice_all +
                ", package_name='" + pkg + '\'' +
                ", activities='" + activities + '\'' +
                ", sign_activities='" + sign_activities + '\'' +
                ", guide='" + guide + '\'' +
                ", sign_price='" + sign_price + '\'' +
                ", from='" + from + '\'' +
                ", created='" + created + '\'' +
                ", todayTask='" + todayTask + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", isSign=" + isSign +
                ", adtype='" + adtype + '\'' +
                ", exdw='" + exdw + '\'' +
                ", sign_price_total_exdw='" + sign_price_total_exdw + '\'' +
                ", appId='" + appId + '\'' +
                ", price_all_exdw='" + price_all_exdw + '\'' +
                ", exchange=" + exchange +
                '}';
    }
}
