/*
 * Callback for the app's background running state, which also passes an isOppo flag.
 */
package com.tortemex.news2.util;

/**
 * app后台运行状态回调
 */
public interface BackgroundRunningListener {

    void onBackgroundRunning(boolean isOppo, boolean isRunning);

}
