/*
 * Queues exposure reports per channel and sends them in timed batches from one background thread.
 * Callers post beans through reportExposure or reportStaticExposure. The handler thread files them
 * into one of two maps keyed by channel, and repeating timers flush the dynamic map every 2 s and
 * the static map every 5 s. Every map access happens inside handleMessage, so the lists are read
 * and written on that thread alone. A crash on the thread starts a new sender thread and handler
 * in place of the old ones.
 */
package com.tortemex.news2.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tortemex.news2.bean.statistics.ExposureReportBean;
import com.tortemex.share.util.LoginUtils;

import app.NewsApp;
import common.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import statistics.StatisticsReporter;

/**
 * 曝光统计，做下队列，定时发送
 */

public class ExposureReporter {
    private static volatile ExposureReporter instance;

    private HandlerThread handlerThread;
    private Handler handler;

    //动态曝光map
    private final ConcurrentHashMap<String, ArrayList<ExposureReportBean>> pendingExposures = new ConcurrentHashMap<>();
    //静态曝光map
    private final ConcurrentHashMap<String, ArrayList<ExposureReportBean>> pendingStaticExposures = new ConcurrentHashMap<>();
    /**
     * 2 * 1000 ms: the dynamic map flushes every 2 s, the static one every 5 s.
     */
    private static int shortDelay = 2 * 1000;
    private static int longDelay = 5 * 1000;

    private ExposureReporter() {
        startSender();
    }

    public static ExposureReporter getInstance() {
        if (instance == null) {
            synchronized (ExposureReporter.class) {
                if (instance == null) {
                    instance = new ExposureReporter();
                }
            }
        }
        return instance;
    }

    private void startSender() {
        handlerThread = new HandlerThread("ExposureStaSender", Thread.NORM_PRIORITY);
        // Set before start so that an uncaught exception on this thread reaches the restarter.
        handlerThread.setUncaughtExceptionHandler(new ThreadCrashRestarter());
        handlerThread.start();
        // Both timers are armed here; from then on each flush message re-arms itself.
        handler = new Handler(handlerThread.getLooper(), new ExposureMessageHandler());
        handler.sendEmptyMessageDelayed(1, shortDelay);
        handler.sendEmptyMessageDelayed(2, longDelay);
    }

    private class ExposureMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            // 1:定时发送动态曝光 2:定时发送静态曝光 3:缓存动态曝光 4:缓存静态曝光 6:全部发送并退出
            switch (message.what) {
                case 1:
                    // Pending copies of the timer message are removed before the next one is
                    // scheduled, so this handler keeps one tick waiting. The next tick is set
                    // before the flush, so a slow flush does not push the schedule back by its own
                    // length.
                    handler.removeMessages(1);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, shortDelay);
                    flushExposures();
                    break;
                case 2:
                    handler.removeMessages(2);
                    Message sMsg = handler.obtainMessage();
                    sMsg.what = 2;
                    handler.sendMessageDelayed(sMsg, longDelay);
                    flushStaticExposures();
                    break;
                case 3:
                    addExposure(message);
                    break;
                case 4:
                    addStaticExposure(message);
                    break;
                // Both maps are flushed before the looper quits; messages posted after the quit
                // are not handled.
                case 6:
                    flushExposures();
                    flushStaticExposures();
                    stopThread();
                    break;
            }
            return true;
        }
    }

    private class ThreadCrashRestarter implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // startSender replaces handlerThread and handler with new ones and re-arms both
            // timers; the maps are fields of this object, so entries already queued carry over.
            startSender();
        }
    }

    private void stopThread() {
        handlerThread.quit();
    }

    /**
     * 缓存动态曝光
     */
    private void addExposure(Message message) {
        cacheExposure(message, pendingExposures);
    }

    /**
     * 缓存静态曝光
     */
    private void addStaticExposure(Message message) {
        cacheExposure(message, pendingStaticExposures);
    }

    /**
     * 缓存曝光信息
     */
    private void cacheExposure(Message message, ConcurrentHashMap<String, ArrayList<ExposureReportBean>> maps) {
        // Both kinds of exposure need a static id and a channel, and a bean missing either is
        // dropped here; this is the only place a reportExposure bean is checked for a static id.
        ExposureReportBean exposurebean = (ExposureReportBean) message.obj;
        if (TextUtils.isEmpty(exposurebean.getStaticId())) {
            return;
        }
        String ch = exposurebean.getCh();
        if (TextUtils.isEmpty(ch)) {
            return;
        }
        // Get, append and put act as one step only because cacheExposure runs on the handler
        // thread alone.
        ArrayList<ExposureReportBean> list = maps.get(ch);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(exposurebean);
        maps.put(ch, list);
    }

    /**
     * 将存储在队列中的静态曝光和动态曝光qos发送出去。
     */
    private void flushMap(ConcurrentHashMap<String, ArrayList<ExposureReportBean>> maps) {
        if (maps == null || maps.isEmpty()) {
            return;
        }
        Iterator iterator = maps.entrySet().iterator();
        Map.Entry<String, ArrayList<ExposureReportBean>> entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry<String, ArrayList<ExposureReportBean>>) iterator.next();
            String key = entry.getKey();
            if (!TextUtils.isEmpty(key)) {
                sendExposures(key, entry.getValue());
            }
            // Each entry is removed after sendExposures returns, whether or not it sent anything,
            // so a batch skipped while logged out is discarded rather than kept.
            iterator.remove();
        }

    }

    /**
     * 将存储在队列中的动态曝光qos发送出去
     */
    private void flushExposures() {
        flushMap(pendingExposures);
    }

    /**
     * 将存储在队列中的静态曝光qos发送
     */
    private void flushStaticExposures() {
        flushMap(pendingStaticExposures);
    }

    /**
     * 发送QOS曝光
     */
    private void sendExposures(String chanel, ArrayList<ExposureReportBean> exposures) {
        if (TextUtils.isEmpty(chanel) || exposures == null || exposures.isEmpty()) {
            return;
        }
        // The login check runs at flush time, not when the bean was queued.
        if (!LoginUtils.isLoggedIn()) {
            //未登录时不发送缓存数据
            return;
        }
        DeviceInfo.prepareDeviceInfo();
        StatisticsReporter.sendPageInfo(exposures);
    }


    public void reportExposure(ExposureReportBean bean) {
        if (bean == null) {
            return;
        }
        // The bean goes to the handler thread as message 3, and the map is filled there, not on
        // the caller's thread.
        Message msg = handler.obtainMessage();
        msg.obj = bean;
        msg.what = 3;
        handler.sendMessage(msg);
    }

    public void reportStaticExposure(ExposureReportBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getStaticId())) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = bean;
        msg.what = 4;
        handler.sendMessage(msg);
    }

    /**
     * An exposure a web page reports, as its own JSON (id, ch, rnum, ...): the info-flow reporter
     * reads it into a feed exposure, which comes back to this queue with its id and channel.
     */
    public void expose(String h5Json) {
        NewsApp.getInstance().getHelper().addRecord(h5Json);
    }

}
