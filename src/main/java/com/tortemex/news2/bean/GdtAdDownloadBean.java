/*
 * Response holder with a return code and a nested data part carrying a click id and a destination
 * link.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class GdtAdDownloadBean implements Serializable {

    private String ret;
    private GdtAdDownloadData data;


    public GdtAdDownloadData getData() {
        return data;
    }


    public String getRet() {
        return ret;
    }

    /**
     * There are no setters, so these fields stay null unless filled reflectively or by
     * deserialization.
     */
    public static class GdtAdDownloadData implements Serializable {
        private String clickid;
        private String dstlink;

        public String getClickid() {
            return clickid;
        }

        public String getDstlink() {
            return dstlink;
        }
    }
}
