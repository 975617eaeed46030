package com.tortemex.news2.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onDebouncedClick unless it comes within the interval of the last one passed.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long intervalMs;
    private long lastClick;

    public DebouncedClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick != 0 && now - lastClick < intervalMs) {
            return;
        }
        lastClick = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
