package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the closed QQ open SDK (Tencent): QQ can't be had here, so a share reports through
 * the listener that QQ is not installed, unless a QQ package is on the device.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static boolean isSupportShareToQQ(Context context) {
        return isInstalled(context);
    }

    public static boolean isSupportPushToQZone(Context context) {
        return isInstalled(context);
    }

    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", appId));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", appId));
    }
}
