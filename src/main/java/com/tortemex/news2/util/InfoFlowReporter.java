/*
 * Collects feed exposure records and sends them in batches to the statistics server from one
 * background HandlerThread. Callers queue record strings through recordEvent and its wrappers, or
 * JSON exposure strings through addRecord. Every change to pendingRecords happens on the worker
 * thread through posted messages. A timer every 30 seconds sends the in-memory records and the
 * lines saved in a cache file, then deletes the file. MSG_INFOFLOW_REPORT and MSG_RELEASE append
 * pending records to that file instead of sending them. A second timer empties reportedIds every
 * 12 minutes, while shownIds and counters are handed out through getters and emptied only by
 * release.
 */
package com.tortemex.news2.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortemex.news2.bean.statistics.NormalExposure;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.share.util.LoginUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.AppConfig;
import app.NewsApp;
import common.DeviceInfo;
import statistics.CacheCleaner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * \u8bb0\u5f55\u4fe1\u606f\u6d41\u66dd\u5149
 */
public class InfoFlowReporter {
    /**
     * Both fields are replaced each time startWorker runs, so posts always go to the newest
     * thread.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    private final String tag = "InfoFlowUtils";

    private HashSet<String> reportedIds = new HashSet<>();
    private HashSet<String> shownIds = new HashSet<>();
    /**
     * Records queued in memory. They are flushed to the file or sent, then cleared, and are
     * touched only on the worker thread.
     */
    private ArrayList<String> pendingRecords = new ArrayList<>();
    private HashMap<String, Integer> counters = new HashMap<>();

    public InfoFlowReporter() {
        // The worker and both timers start with the object, so handler is never null once
        // construction returns.
        startWorker();
    }

    /**
     * Runs on the dying worker thread and starts a fresh thread, handler and pair of timers in its
     * place.
     */
    private class RestartOnCrashHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            startWorker();
        }
    }

    private void startWorker() {
        // The second argument is the thread priority passed to HandlerThread.
        handlerThread = new HandlerThread(tag, 5);
        handlerThread.setUncaughtExceptionHandler(new RestartOnCrashHandler());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new HandlerMessageCallback());
        // 30\u79d2\u540e\u4e0a\u62a5\u8bb0\u5f55
        handler.sendEmptyMessageDelayed(WorkHandler.MSG_TIMER_RUN, 1000 * 30);
        // 12\u5206\u949f\u6e05\u9664\u4e0a\u62a5\u8bb0\u5f55
        handler.sendEmptyMessageDelayed(WorkHandler.MSG_TIMER_CLEAR, 1000 * 60 * 12);
    }

    private void handleRefresh(Message msg) {
    }


    private class HandlerMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case WorkHandler.MSG_EXPOSURE_COUNT:
                    handleRefresh(msg);
                    break;

                case WorkHandler.MSG_EXPOSURE_COUNT2:
                    handleExposureMessage(msg);
                    break;

                case WorkHandler.MSG_INFOFLOW_REPORT:
                    saveRecordsToFile();
                    break;

                case WorkHandler.MSG_TIMER_RUN:
                    // Removing extra timer messages keeps a single 30-second chain. The next run
                    // is queued before sending, so the chain continues even if sending throws.
                    handler.removeMessages(WorkHandler.MSG_TIMER_RUN);
                    Message timerRunMessage = handler.obtainMessage();
                    timerRunMessage.what = WorkHandler.MSG_TIMER_RUN;
                    handler.sendMessageDelayed(timerRunMessage, 1000 * 30);
                    sendSavedRecords();
                    break;

                case WorkHandler.MSG_TIMER_CLEAR:
                    clearReportedIds();
                    break;

                case WorkHandler.MSG_RELEASE:
                    release();
                    break;
            }

            return true;
        }
    }

    private void clearReportedIds() {
        // Only reportedIds is reset here; shownIds and counters keep their contents.
        reportedIds.clear();
        // 12\u5206\u949f\u6e05\u9664\u4e0a\u62a5\u8bb0\u5f55
        handler.sendEmptyMessageDelayed(WorkHandler.MSG_TIMER_CLEAR, 1000 * 60 * 12);
    }

    /**
     * Pending records are written to the file first, so the next timer run can still send them.
     * Once the looper quits, the handler no longer processes messages.
     */
    private void release() {
        saveRecordsToFile();
        reportedIds.clear();
        shownIds.clear();
        counters.clear();
        handlerThread.quit();
    }

    /**
     * Appends each pending record as one line, creating the file in the app cache dir if needed.
     * pendingRecords is cleared in finally, so records are dropped even when writing fails.
     */
    private void saveRecordsToFile() {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter writer = null;
        try {
            File cacheDir = NewsApp.getApplication().getCacheDir();
            File file = new File(cacheDir, WorkHandler.FILE_RECORDS);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file, true);
            osw = new OutputStreamWriter(fos);
            writer = new BufferedWriter(osw);
            for (String record : pendingRecords) {
                writer.write(record);
                writer.newLine();
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            WeChatClipboard.closeQuietly(fos);
            WeChatClipboard.closeQuietly(osw);
            WeChatClipboard.closeQuietly(writer);
            pendingRecords.clear();
        }
    }

    /**
     * \u4e0a\u62a5\u7f13\u5b58\u7684\u8bb0\u5f55
     */
    private void sendSavedRecords() {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        StringBuilder recordBuilder = new StringBuilder();
        File cacheDir = NewsApp.getApplication().getCacheDir();
        File file = new File(cacheDir, WorkHandler.FILE_RECORDS);
        int lines = 0;
        try {
            for (String record : pendingRecords) {
                recordBuilder.append(record).append("@");
                lines++;
                if (lines >= 20) {
                    sendRecordBatch(trimTrailingSeparator(recordBuilder));
                    recordBuilder.delete(0, recordBuilder.length());
                    lines = 0;
                }
            }
            if (file.exists()) {
                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis);
                reader = new BufferedReader(isr);
                String record;
                // The line counter is not reset before the file loop, so leftover in-memory
                // records count toward the first file batch.
                int maxLines = 100;
                while ((record = reader.readLine()) != null) {
                    recordBuilder.append(record).append("@");
                    lines++;
                    if (lines >= maxLines) {
                        sendRecordBatch(trimTrailingSeparator(recordBuilder));
                        recordBuilder.delete(0, recordBuilder.length());
                        lines = 0;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The file is deleted and pendingRecords cleared even after an IOException. Whatever
            // was not yet sent is then held only in recordBuilder.
            pendingRecords.clear();
            WeChatClipboard.closeQuietly(fis);
            WeChatClipboard.closeQuietly(isr);
            WeChatClipboard.closeQuietly(reader);
            if (file.exists()) {
                file.delete();
            }
        }
        // Sends the remainder, which is fewer than one full batch.
        if (recordBuilder.length() != 0) {
            sendRecordBatch(trimTrailingSeparator(recordBuilder));
        }
    }

    /**
     * Drops the last character, the trailing "@"; for example "a@b@" becomes "a@b". An empty
     * builder gives "".
     */
    private String trimTrailingSeparator(StringBuilder recordBuilder) {
        if (recordBuilder.length() == 0) return "";
        String now = recordBuilder.toString();
        now = now.substring(0, now.length() - 1);
        return now;
    }

    /**
     * Builds a query on STAT_URL with device, version, network and login fields, with the batch as
     * the session parameter. The result is passed through CacheCleaner.buildUrl, and the body is
     * what follows the "STAT_URL?" prefix, so buildUrl has to keep that prefix. A failed post is
     * printed, and the batch is not kept.
     */
    private void sendRecordBatch(String now) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StatConstants.STAT_URL).append("?");
        stringBuilder.append("datatype=").append(StatConstants.encode("news_ex"));
        stringBuilder.append("&mos=").append(StatConstants.encode(DeviceInfo.getMos()));
        stringBuilder.append("&softversion=").append(StatConstants.encode(AppInfoUtils.getSoftVersion(NewsApp.getApplication())));
        stringBuilder.append("&publishid=").append(StatConstants.encode(AppConfig.adPosIdMain));
        stringBuilder.append("&adchannelid=").append(AppConfig.emptyToken);
        stringBuilder.append("&userkey=").append(StatConstants.encode(DeviceInfo.getUserKey(NewsApp.getApplication())));
        String ua = DeviceInfo.getUserAgent();
        // The ua parameter is added only when the user agent is non-empty.
        if (!TextUtils.isEmpty(ua)) {
            stringBuilder.append("&ua=").append(StatConstants.encode(ua));
        }
        stringBuilder.append("&net=").append(StatConstants.encode(LoginUtils.getNetType()));
        stringBuilder.append("&logintime=").append(StatConstants.encode(DeviceInfo.getLoginTime(NewsApp.getApplication())));
        stringBuilder.append("&isupdate=").append(StatConstants.encode("" + CacheCleaner.getInstance(NewsApp.getApplication()).getUpdateFlag()));
        stringBuilder.append("&md5=").append(StatConstants.encode(DeviceInfo.getMd5(NewsApp.getApplication())));
        stringBuilder.append("&sha1=").append(StatConstants.encode(DeviceInfo.getSha1(NewsApp.getApplication())));
        // loginid is added only for a logged-in user with a stored uid.
        if (UserAccountManager.getInstance().isLoggedIn()) {
            if (UserAccountManager.getInstance().getPref("uid") != null) {
                stringBuilder.append("&loginid=").append(UserAccountManager.getInstance().getPref("uid"));
            }
        }
        appendTmpUid(stringBuilder);
        stringBuilder.append("&session=").append(StatConstants.encode(now));
        String mergedUrl = CacheCleaner.buildUrl(stringBuilder.toString());
        String postData = mergedUrl.substring((StatConstants.STAT_URL + "?").length());
        try {
            CacheCleaner.post(StatConstants.POST_URL, postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once privacy is handled, the stored temporary uid is used; before that, the default one is
     * used. The parameter is added only when the chosen value is non-empty.
     */
    private void appendTmpUid(@NonNull StringBuilder stringBuilder) {
        String tmpuid = null;
        if (PrivacyDialogUtil.isPrivacyHandled()) {
            tmpuid = DeviceInfo.getTmpUid(NewsApp.getApplication());
            if (TextUtils.isEmpty(tmpuid)) {
                tmpuid = null;
            }
        } else {
            tmpuid = DeviceInfo.getDefaultTmpUid(NewsApp.getApplication());
        }
        if (!TextUtils.isEmpty(tmpuid)) {
            stringBuilder.append("&tmpuid=").append(StatConstants.encode(tmpuid));
        }
    }

    private void handleExposureMessage(Message msg) {
        // msg.obj is a JSON object string, and an empty one is ignored. The ch and src values go
        // into the exposure as read, while the other fields and the whole raw string are encoded
        // first. Malformed JSON is printed and dropped.
        String statistic = (String) msg.obj;
        if (TextUtils.isEmpty(statistic)) return;
        try {
            JSONObject json = new JSONObject(statistic);
            String channelStatistic = json.optString("ch");
            NormalExposure.newNormalExposure().addDocID(StatConstants.encode(json.optString("id")))
                          .addPosition(StatConstants.encode(json.optString("rnum")))
                          .addChannelStatistic(channelStatistic)
                          .addEditorType(StatConstants.encode(json.optString("reftype")))
                          .addRecomToken(StatConstants.encode(json.optString("recomToken")))
                          .addSimid(StatConstants.encode(json.optString("simid"))).addSrc(json.optString("src"))
                          .addShowtype(StatConstants.encode(json.optString("showtype")))
                          .addPayload(StatConstants.encode(json.optString("payload")))
                          .addPagetype(StatConstants.encode(json.optString("pagetype")))
                          .addH5Json(StatConstants.encode(statistic))
                          .start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues an exposure record of a feed item; it leaves with the next batch.
     */
    public void recordStat(String id, String s, String tracking) {
        recordEvent(id, s, tracking);
    }

    /**
     * Queues the click record of an ad in a channel's feed; it leaves with the next batch.
     */
    public void recordAdClick(String id, String channel, String record) {
        // The arguments are passed in a different order: record is what gets queued, and channel
        // goes in the tracking slot.
        recordEvent(id, record, channel);
    }

    /**
     * Queues an exposure record; an empty record (an item already exposed) is dropped.
     */
    public void recordEvent(String id, String s, String tracking) {
        if (TextUtils.isEmpty(s)) return;
        // Adding through the handler keeps every change to pendingRecords on the worker thread.
        handler.post(() -> pendingRecords.add(s));
    }


    /**
     * Returns the live set, not a copy, so changes made by callers are seen by this object.
     */
    public HashSet<String> getShownIds() {
        return shownIds;
    }

    public HashSet<String> getReportedIds() {
        return reportedIds;
    }

    /**
     * Ids waiting to be taken out of the feed, with their count; an exposure takes an id off.
     */
    public HashMap<String, Integer> getPendingMap() {
        return counters;
    }

    /**
     * Checks for the id as a key in counters; the count itself is not read.
     */
    public boolean hasPendingRemoval(String id) {
        return counters.containsKey(id);
    }

    public boolean isShown(String id) {
        if (shownIds == null) return true;
        return shownIds.contains(id);
    }

    public boolean isReported(String id) {
        if (reportedIds == null) return true;
        return reportedIds.contains(id);
    }

    /**
     * The adapter type decides first, and the view style is looked at only when no case matches.
     * For example, type 66 gives "video", view "slideimg" gives "3pic", and an unlisted view such
     * as "custom" is returned as is. A null item, a null style or an empty view gives "".
     */
    public static String getPicStyle(ChannelItemBean item) {
        if (item == null) return "";
        switch (item.getAdapterType()) {
            case 19:
                return "hdpic";
            case 21:
            case 66:
            case 139:
                return "video";
            case 26:
            case 60:
                return "nopic";
            case 28:
                return "pictxt";
        }
        if (item.getStyle() == null || TextUtils.isEmpty(item.getStyle().getView())) {
            return "";
        }

        String style = item.getStyle().getView();
        if (TextUtils.equals(style, "slideimg")) {
            return "3pic";
        } else if (TextUtils.equals(style, "titleimg")) {
            return "pictxt";
        } else if (TextUtils.equals(style, "bigimg") || TextUtils.equals(style, "videobigimg")) {
            return "hdpic";
        } else if (TextUtils.equals(style, "multicolumnmarquee")) {
            return "phcolumn";
        } else if (TextUtils.equals(style, "multicolumnmarquee")) {
            return "phsole";
        }

        return style;
    }

    // \u6d88\u606f\u7c7b\u578b\u4e0e\u8bb0\u5f55\u6587\u4ef6\u540d
    private class WorkHandler {

        public static final int MSG_EXPOSURE_COUNT       = 1;
        // \u66dd\u5149\u4e0a\u62a5
        public static final int MSG_EXPOSURE_COUNT2      = 9;
        // \u4fdd\u5b58\u8bb0\u5f55
        public static final int MSG_INFOFLOW_REPORT      = 3;
        // \u4e0a\u62a5\u4fe1\u606f
        public static final int MSG_TIMER_RUN            = 4;
        // \u91cd\u7f6e\u4e0a\u62a5\u8bb0\u5f55
        public static final int MSG_TIMER_CLEAR          = 6;
        // \u9500\u6bc1\u8bb0\u5f55\u5668
        public static final int MSG_RELEASE              = 7;
        /**
         * Name of the file in the app cache dir that saveRecordsToFile appends to and
         * sendSavedRecords reads and then deletes.
         */
        public static final String FILE_RECORDS          = "info_flow_record";
    }

    /**
     * The string given as id is handled as a JSON exposure object by handleExposureMessage on the
     * worker thread.
     */
    public void addRecord(String id) {
        Message message = Message.obtain();
        message.what = WorkHandler.MSG_EXPOSURE_COUNT2;
        message.obj = id;
        handler.sendMessage(message);
    }
}
