/*
 * Holds a device location: administrative names, address parts, coordinates and the time it was
 * obtained, along with string key constants. The province and city getters turn null into an empty
 * string, while the other text getters may return null. Unlike the other beans here, it is not
 * Serializable.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

/**
 * 位置信息实体类
 *
 */
public class IfengLocation {
    /**
     * Constant key names; nothing in this class reads them, they only name values for other code.
     */
    public static final String IFENG_LATITUDE = "ifeng_latitude"; // 纬度
    public static final String IFENG_LONGITUDE = "ifeng_longitude"; // 经度
    public static final String IFENG_PROVINCE = "ifeng_province"; // 省份
    public static final String IFENG_CITY = "ifeng_city"; // 城市

    public static final String IFENG_COUNTRY = "country";
    public static final String IFENG_ADDRESS = "address";
    public static final String IFENG_AREA = "area";
    public static final String IFENG_STREET = "street";
    public static final String IFENG_LTOKEN = "ltoken";
    /*
     * 获取位置的时间
     */
    public static final String IFENG_OBTAIN_LOCATION_TIME = "ifeng_obtain_location_time";

    private String mProvince;// 省
    private String mCity;// 城市
    private String mCountry;// 全称省市
    private String mAddress;// 当前地址
    private String mArea;// 区县
    private String mStreet;// 街道
    /**
     * Stays 0 until setObtainLocationTime is called; no clock is read here.
     */
    private long obtainLocationTime = 0;
    /**
     * Both coordinates are 0.0 in a no-arg instance, which cannot be told apart from a real point
     * at 0,0.
     */
    private double latitude;// 纬度
    private double longitude;// 经度


    public String getAddress() {
        return mAddress;
    }

    public String getArea() {
        return mArea;
    }

    public String getCity() {
        // A null or empty city becomes "", so callers can concatenate without a null check.
        if (TextUtils.isEmpty(mCity)) {
            return "";
        }
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getObtainLocationTime() {
        return obtainLocationTime;
    }

    public String getProvince() {
        if (TextUtils.isEmpty(mProvince)) {
            return "";
        }
        return mProvince;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setObtainLocationTime(long obtainLocationTime) {
        this.obtainLocationTime = obtainLocationTime;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    /**
     * Takes longitude before latitude, the reverse of the field order, so swapping the last two
     * arguments silently stores wrong coordinates.
     */
    public IfengLocation(String province, String city, double longitude, double latitude) {
        mProvince = province;
        mCity = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public IfengLocation() {

    }
}
