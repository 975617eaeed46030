package com.jaltavia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltavia.app.BaseBroadcastReceiver;

/**
 * Finishes its page when the app broadcasts ACTION_CLOSE (every base page registers one).
 */
public class CloseBroadCastReceiver extends BaseBroadcastReceiver {
    public static final String ACTION_CLOSE = "com.tortemex.news2.action.CLOSE";

    private final Activity activity;

    public CloseBroadCastReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_CLOSE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_CLOSE.equals(intent.getAction()) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
