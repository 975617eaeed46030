package hd;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when `count` clicks came each within `interval` ms of the one before
 * (a hidden multi-tap), then starts counting again.
 */
public class ThrottledClickListener implements View.OnClickListener {
    private final int count;
    private final View.OnClickListener listener;
    private long interval = 300;
    private long lastClick;
    private int clicks;

    public ThrottledClickListener(int count, View.OnClickListener listener) {
        this.count = count;
        this.listener = listener;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        clicks = now - lastClick <= interval ? clicks + 1 : 1;
        lastClick = now;
        if (clicks >= count) {
            clicks = 0;
            listener.onClick(v);
        }
    }
}
