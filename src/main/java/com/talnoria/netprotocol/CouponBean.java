package com.talnoria.netprotocol;

/**
 * Answer to receiving (useFlg 0) or using (useFlg 1) a coupon: its record and status after it.
 */
public class CouponBean {
    private String recordId;
    private String useFlg;
    private int status;

    public String getRecordId() {
        return recordId;
    }

    public String getUseFlg() {
        return useFlg;
    }

    public int getStatus() {
        return status;
    }
}
