/*
 * Stand-in for the Baidu Mobads SDK: template (express) feed loader. loadExpressAd fills at once with
 * one stand-in response (no network): on the next main-loop turn from the main thread, else on the caller's.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> responses);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        Runnable load = () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(load);
        } else {
            load.run();
        }
    }
}
