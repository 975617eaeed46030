/*
 * Groups the ALevelInfo, BLevelInfo and CLevelInfo parts of one crash report into a single
 * Serializable object, with a getter and setter for each part.
 */
package com.tortemex.news2.bean.report;

import java.io.Serializable;

public class CrashReportBean implements Serializable {
    /**
     * Fixed serialization id; serializing the bean also serializes each part that has been set.
     */
    private static final long serialVersionUID = -478827173451084060L;
    private ALevelInfo aLevelInfo;
    private BLevelInfo bLevelInfo;
    private CLevelInfo cLevelInfo;

    public ALevelInfo getaLevelInfo() {
        return aLevelInfo;
    }

    public BLevelInfo getbLevelInfo() {
        return bLevelInfo;
    }

    public CLevelInfo getcLevelInfo() {
        return cLevelInfo;
    }

    public void setaLevelInfo(ALevelInfo aLevelInfo) {
        this.aLevelInfo = aLevelInfo;
    }

    public void setbLevelInfo(BLevelInfo bLevelInfo) {
        this.bLevelInfo = bLevelInfo;
    }

    public void setcLevelInfo(CLevelInfo cLevelInfo) {
        this.cLevelInfo = cLevelInfo;
    }
}
