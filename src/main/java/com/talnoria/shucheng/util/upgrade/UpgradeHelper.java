package com.talnoria.shucheng.util.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.UpgradeInfoBean;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;

import callback.Callback2;
import net.ApiClient;
import request.UpgradeRequest;

/**
 * Asks the server whether a newer version of the app exists, and offers it in a dialog.
 */
public class UpgradeHelper {
    private final Context context;
    private final String from;
    private UpgradeInfoBean.UpdateInfo updateInfo;

    public UpgradeHelper(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    /** The callback gets the newer version, or null when the app is up to date or the check failed. */
    public static void checkUpgrade(final Callback2<UpgradeInfoBean> callback) {
        new UpgradeRequest(versionCode()).setCallback(new ApiClient.RequestCallback<UpgradeInfoBean>() {
            @Override
            public void onSuccess(CommonResponse<UpgradeInfoBean> response) {
                UpgradeInfoBean info = response != null && response.getCode() == 100 ? response.getData() : null;
                callback.call(info != null && info.updateInfo != null ? info : null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.call(null);
            }
        }).execute();
    }

    public static void requestUpgradeInfo(Callback2<UpgradeInfoBean> callback) {
        checkUpgrade(callback);
    }

    private static int versionCode() {
        try {
            Context context = ApplicationInit.appContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public void setUpdateInfo(UpgradeInfoBean.UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /** Offers the version; updating opens its download address. */
    public void showDialog(Activity activity) {
        if (updateInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        new CommonDialog.Builder(activity)
                .setTitle("发现新版本 " + updateInfo.versionName)
                .setMessage(updateInfo.content)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(updateInfo.downloadUrl)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.downloadUrl)));
                    }
                })
                .setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
