/*
 * Opens the splash screen by routing a splash Extension through ExtensionRouter, and records a
 * timestamp in lastSplashTime.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.os.Bundle;

import com.tortemex.news2.channel.entity.Extension;

/**
 * 启动闪屏的帮助类
 */

public class SplashLauncher {
    /**
     * Milliseconds since the epoch, set by recordSplashTime; 0 until that method is first called.
     */
    public static long lastSplashTime;

    /**
     * 启动闪屏
     */
    public static void openSplashExtension(Context context) {
        if (context == null) {
            return;
        }
        Extension extension = new Extension();
        extension.setType("splash");
        Bundle bundle = new Bundle();
        // The COVER_STORY_TAG entry travels in the bundle handed to ExtensionRouter.
        bundle.putInt("COVER_STORY_TAG", 5);
        ExtensionRouter.openExtensionWithBundle(context, extension, 4, null, bundle);
    }

    /**
     * 记录闪屏时间
     */
    public static void recordSplashTime() {
        lastSplashTime = System.currentTimeMillis();
    }

}
