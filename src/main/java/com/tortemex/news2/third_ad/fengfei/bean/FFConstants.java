/*
 * Holds a single shared string constant used as an application id.
 */
package com.tortemex.news2.third_ad.fengfei.bean;

public class FFConstants {
    public static final String APP_ID = "592";
}
