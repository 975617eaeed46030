/*
 * Holds the second group of crash-report details: network, memory and storage figures, two debug
 * flags and a list of image URLs. Numeric quantities are kept as strings, so their units and
 * formatting are whatever the caller passes. Callers fill it through setters and nest it in a
 * CrashReportBean.
 */
package com.tortemex.news2.bean.report;

import java.io.Serializable;
import java.util.List;

public class BLevelInfo implements Serializable {

    /**
     * Fixed serialization id; keep it unchanged so stored instances stay readable.
     */
    private static final long serialVersionUID = 4574550314136040651L;

    private String publishId;
    private String netWork;// 网络类型。

    private String appJVMMaxMemory; // app可以映射出来的内存。
    private String appJVMTotalMemory; // APP已用内存。
    private String appNativeHeapSize; // 启动时Native层分配的内存空间

    private String systemTotalMemory;
    private String systemRestMemory; // 系统剩余的内存空间。

    /**
     * Both flags are false until their setters are called.
     */
    private boolean configIsDEGUG; // 服务器的 debug配置
    private boolean isDebugMode; // APP 包的debug配置。

    /**
     * The setter stores the caller's list reference as is, so later changes the caller makes to
     * that list also show up here.
     */
    private List<String> loadedImgUrlsRecently;
    private String sDAvailableSpace; // 手机剩余空间大小

    public void setAppJVMMaxMemory(String appJVMMaxMemory) {
        this.appJVMMaxMemory = appJVMMaxMemory;
    }

    public void setAppJVMTotalMemory(String appJVMTotalMemory) {
        this.appJVMTotalMemory = appJVMTotalMemory;
    }

    public void setAppNativeHeapSize(String appNativeHeapSize) {
        this.appNativeHeapSize = appNativeHeapSize;
    }

    public void setConfigIsDEGUG(boolean configIsDEGUG) {
        this.configIsDEGUG = configIsDEGUG;
    }

    /**
     * The setter name drops the "is" prefix that the field carries.
     */
    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    public void setLoadedImgUrlsRecently(List<String> loadedImgUrlsRecently) {
        this.loadedImgUrlsRecently = loadedImgUrlsRecently;
    }

    public void setNetWork(String netWork) {
        this.netWork = netWork;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setSystemRestMemory(String systemRestMemory) {
        this.systemRestMemory = systemRestMemory;
    }

    public void setSystemTotalMemory(String systemTotalMemory) {
        this.systemTotalMemory = systemTotalMemory;
    }

    public void setsDAvailableSpace(String sDAvailableSpace) {
        this.sDAvailableSpace = sDAvailableSpace;
    }
}
