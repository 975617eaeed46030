package com.drabevia.sdk.mddatasdk.monitor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drabevia.sdk.mddatasdk.MonitorJumpTask;
import com.drabevia.sdk.mddatasdk.UsageTimerTask;

import java.util.Timer;

/**
 * Counts the use of task apps: started when a task app is opened, it turns usage checking on and
 * runs UsageTimerTask and MonitorJumpTask every 3 seconds (the interval their ticks add).
 */
public class MonitorService extends Service {
    static final long TICK_MILLIS = 3000;
    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UsageTimerTask.checkEnabled = true;
        if (timer == null) {
            timer = new Timer("mdsdk-monitor", true);
            timer.schedule(new UsageTimerTask(getApplicationContext()), TICK_MILLIS, TICK_MILLIS);
            timer.schedule(new MonitorJumpTask(getApplicationContext()), TICK_MILLIS, TICK_MILLIS);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
