package com.tortemex.news2.util;

import android.content.Context;

import com.tortemex.news2.R;

import device.ErrorToast;

/**
 * Tells the user that the network is not available when an action that needs it is tapped.
 */
public final class ShareGuard {

    private final Context context;

    private ShareGuard(Context context) {
        this.context = context;
    }

    public static ShareGuard with(Context context) {
        return new ShareGuard(context);
    }

    public void show() {
        ErrorToast.showResToast(context, R.string.play_net_invilable);
    }
}
