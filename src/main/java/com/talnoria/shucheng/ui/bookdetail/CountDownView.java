/*
 * Shows the time left until endTime as hours, minutes and seconds, using tickRunnable, which posts
 * itself again each second on this view's queue. The ticking stops when isPaused is set, endTime
 * is 0, an exception is thrown, or the end has passed; in the last case endTime is cleared and the
 * CountDownListener from setCallback is notified.
 */
package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;

import java.util.concurrent.TimeUnit;

public class CountDownView extends LinearLayout {
    TextView hourView;
    TextView minuteView;
    TextView secondView;
    long hourSeconds = TimeUnit.HOURS.toSeconds(1L);
    long minuteSeconds = TimeUnit.MINUTES.toSeconds(1l);
    long endTime;
    boolean isRunning = false;
    boolean isPaused = false;
    private CountDownListener listener;
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without posting again stops the tick loop until it is posted anew.
            if (isPaused) {
                LogUtil.log("xxxxxx", "pause return");
                return;
            }
            LogUtil.log("xxxxxx", "countdown...");
            try {
                long endT = endTime;
                if (endT == 0) {
                    return;
                }
                long currentT = System.currentTimeMillis();
                // Integer division truncates toward zero, so a difference of -500 ms still gives 0
                // and shows 00:00:00; the end is reported once the difference reaches -1000 ms.
                long delta = (endT - currentT) / 1000;
                if (delta >= 0) {
                    // Example: delta 3725 gives 1 hour, rest 125, then 2 minutes and 5 seconds,
                    // shown through Utils.twoDigitFormat.
                    long hour = delta / hourSeconds;
                    long hourRest = delta % hourSeconds;
                    long min = hourRest / minuteSeconds;
                    long minRest = hourRest % minuteSeconds;
                    long sec = minRest;

                    hourView.setText(Utils.twoDigitFormat.format(hour));
                    minuteView.setText(Utils.twoDigitFormat.format(min));
                    secondView.setText(Utils.twoDigitFormat.format(sec));
                    postDelayed(this, 1000);

                } else {
                    onCountdownFinished();
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onCountdownFinished() {
        // Zeroing endTime makes any later run return early.
        endTime = 0;
        isRunning = false;
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_count_down, this);
        hourView = findViewById(com.meishu.sdk.R.id.hour);
        minuteView = findViewById(R.id.minute);
        secondView = findViewById(R.id.second);
        setVisibility(GONE);
    }

    public void setCallback(CountDownListener l) {
        listener = l;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(GONE);
    }

    public interface CountDownListener {
        void onFinished();
    }
}
