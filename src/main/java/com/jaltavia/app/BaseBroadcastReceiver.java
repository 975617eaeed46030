package com.jaltavia.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver that carries its own filter, so BaseFragmentActivity can register it and unregister
 * it when the page is destroyed.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public abstract IntentFilter getIntentFilter();
}
