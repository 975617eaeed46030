/*
 * Holds a response made of an error code string and a nested payload whose only content is a list
 * of newh5zip strings. Both levels are Serializable, and every field stays null until its setter
 * runs.
 */
package com.tortemex.news2.advertise.splash.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdvertZipReloadBean implements Serializable {
    public ZipReloadBean getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setData(ZipReloadBean data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    /**
     * getNewh5zip returns the stored list itself, so changes a caller makes to it show in this
     * object.
     */
    public static class ZipReloadBean implements Serializable {
        private ArrayList<String> newh5zip;

        public ArrayList<String> getNewh5zip() {
            return newh5zip;
        }

        public void setNewh5zip(ArrayList<String> newh5zip) {
            this.newh5zip = newh5zip;
        }
    }

    private String errCode;

    private ZipReloadBean data;

    private static final long serialVersionUID = 2755076425414385794L;

}
