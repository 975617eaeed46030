package com.talnoria.olduiface.bookread.text;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ReportTimeResultBean;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

import api.DoubleReadTimeRequest;
import api.NextReadTimeBonusRequest;
import net.ApiClient;

/**
 * Counts the time spent reading against the day's read-time coin steps. The server gives the next
 * step (/coin/nextReadTimeBonusRequire, in seconds); the time read since is kept as pending
 * milliseconds and reported to the report listener as it grows. When it reaches the step, the
 * step's coins are claimed (/coin/doubleReadTime), the bonus listener is told and the next step is
 * asked for. Bonuses that come while one shows wait in a queue.
 */
public class ReadTimeReporter {
    /** How often the read time is counted while reading. */
    static final long TICK_MILLIS = 10_000L;

    private static final ReadTimeReporter INSTANCE = new ReadTimeReporter();

    /** Told of the read time so far against the current step. */
    public interface ReportListener {
        void onReport(ReportTimeResultBean result);
    }

    /** Told of the read time, and of each step whose coins were claimed. */
    public interface BonusListener {
        void onReport(ReportTimeResultBean result);

        void onBonus(ReportTimeResultBean result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<ReportTimeResultBean> queue = new ArrayDeque<>();
    private WeakReference<ReportListener> reportListener = new WeakReference<>(null);
    private WeakReference<BonusListener> bonusListener = new WeakReference<>(null);
    private ReportTimeResultBean lastResult;
    private long pendingMillis;
    private long lastTick;
    private boolean running;
    private boolean claiming;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            pendingMillis += now - lastTick;
            lastTick = now;
            report();
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public static ReadTimeReporter getInstance() {
        return INSTANCE;
    }

    public void setReportListener(WeakReference<ReportListener> listener) {
        reportListener = listener;
    }

    public void setBonusListener(WeakReference<BonusListener> listener) {
        bonusListener = listener;
    }

    /** Starts counting the read time (again) and reports the current step, asking for it if there is none. */
    public void start() {
        if (!running) {
            running = true;
            lastTick = SystemClock.uptimeMillis();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
        if (lastResult == null) {
            fetchNext();
        } else {
            report();
        }
    }

    /** Stops counting while the user is not reading; the time counted so far stays pending. */
    public void stop() {
        if (running) {
            handler.removeCallbacks(tick);
            pendingMillis += SystemClock.uptimeMillis() - lastTick;
            running = false;
        }
    }

    /** Starts counting the read time unless it is counting already (a page of the book shows). */
    public void startRecord() {
        if (!running) {
            start();
        }
    }

    /** Leaves the time since the last count out (a page that is not read, such as a title page). */
    public void skipTime() {
        if (running) {
            lastTick = SystemClock.uptimeMillis();
        }
    }

    public ReportTimeResultBean getLastResult() {
        return lastResult;
    }

    /** The time read since the current step's last report, in milliseconds. */
    public long getPendingMillis() {
        return pendingMillis;
    }

    /** Keeps a bonus to show once the one showing is gone. */
    public void enqueue(ReportTimeResultBean result) {
        queue.add(result);
    }

    /** Shows the coins a step gave over the page, then the next queued bonus, if any. */
    public void showBonus(Activity activity, View anchor, ReportTimeResultBean result) {
        if (activity == null || activity.isFinishing() || result == null) {
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.read_time_bonus, result.getNextCoinBonus()),
                Toast.LENGTH_SHORT).show();
        ReportTimeResultBean next = queue.poll();
        if (next != null) {
            anchor.postDelayed(() -> showBonus(activity, anchor, next), 2000);
        }
    }

    private void report() {
        ReportTimeResultBean result = lastResult;
        ReportListener listener = reportListener.get();
        if (listener != null) {
            listener.onReport(result);
        }
        BonusListener bonus = bonusListener.get();
        if (bonus != null) {
            bonus.onReport(result);
        }
        if (result != null && !claiming && result.getNextTimeMills() > result.getLastTimeMills()
                && result.getDayReadTime() + pendingMillis / 1000 >= result.getNextTimeMills()) {
            claim(result);
        }
    }

    /** Claims the step's coins for the time read, then tells the bonus listener and asks for the next step. */
    private void claim(ReportTimeResultBean step) {
        claiming = true;
        int readSeconds = (int) (step.getNextTimeMills() - step.getDayReadTime());
        DoubleReadTimeRequest request = new DoubleReadTimeRequest(readSeconds);
        request.setCallback(new ApiClient.RequestCallback<String>() {
            @Override
            public void onSuccess(CommonResponse<String> response) {
                claiming = false;
                if (response.getCode() != 100) {
                    return;
                }
                pendingMillis = Math.max(0, pendingMillis - readSeconds * 1000L);
                BonusListener bonus = bonusListener.get();
                if (bonus != null) {
                    bonus.onBonus(step);
                }
                fetchNext();
            }

            @Override
            public void onError(Throwable throwable) {
                claiming = false;
            }
        });
        request.dispatch();
    }

    private void fetchNext() {
        NextReadTimeBonusRequest request = new NextReadTimeBonusRequest();
        request.setCallback(new ApiClient.RequestCallback<ReportTimeResultBean>() {
            @Override
            public void onSuccess(CommonResponse<ReportTimeResultBean> response) {
                if (response.getData() != null) {
                    lastResult = response.getData();
                    report();
                }
            }
        });
        request.dispatch();
    }
}
