package com.tortemex.news2.third_ad.gromore;

/**
 * The Baidu search entry of the ad kit: available once the ad SDKs are initialised after consent.
 */
public class BDSearch {
    public static final BDSearch instance = new BDSearch();

    private volatile boolean available;

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
