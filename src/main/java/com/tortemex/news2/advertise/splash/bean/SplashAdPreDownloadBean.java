/*
 * Holds a list of splash cover units and a limit time string, exposed only through getters that
 * return the fields as stored.
 */
package com.tortemex.news2.advertise.splash.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashAdPreDownloadBean implements Serializable{
    private ArrayList<SplashCoverUnit> data;
    private String limitTime;

    public ArrayList<SplashCoverUnit> getData() {
        return data;
    }

    public String getLimitTime() {
        return limitTime;
    }

    private static final long serialVersionUID = -673676365618944610L;
}
