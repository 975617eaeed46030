package report;

import com.tortemex.news2.util.HttpRequestManager;

import okhttp3.Request;
import statistics.CacheCleaner;

/**
 * Reports reward-task and ad events: task ids and ad show/click results go to the statistics queue
 * as "task" records; tracking URLs (bid win notices) are requested directly.
 */
public final class TaskReporter {

    private static final String KEY = "task";
    private static String lastTaskId;

    private TaskReporter() {
    }

    private static void record(String type, Object... fields) {
        StringBuilder body = new StringBuilder("type=").append(type);
        String[] names = {"id", "value", "extra", "more", "last"};
        for (int i = 0; i < fields.length && i < names.length; i++) {
            if (fields[i] != null) {
                body.append('$').append(names[i]).append('=').append(fields[i]);
            }
        }
        CacheCleaner.addRecord(KEY, body.toString());
    }

    /**
     * A URL is requested (a notice); anything else is reported as a task id.
     */
    public static void report(String value) {
        if (value != null && (value.startsWith("http://") || value.startsWith("https://"))) {
            reportUrl(value);
        } else {
            reportTaskId(value);
        }
    }

    public static void reportUrl(String url) {
        if (url == null || url.isEmpty()) return;
        try {
            HttpRequestManager.getInstance().getClient().newCall(new Request.Builder().url(url).build())
                    .enqueue(HttpRequestManager.emptyCallback);
        } catch (IllegalArgumentException e) {
            common.Logger.e("TaskReporter", "bad url", url);
        }
    }

    public static void reportTaskId(String taskId) {
        if (taskId == null || taskId.isEmpty()) return;
        record("task", taskId);
    }

    public static void reportTask(String taskId) {
        reportTaskId(taskId);
    }

    public static void reportTaskClick(String taskId) {
        if (taskId == null || taskId.isEmpty()) return;
        record("taskclick", taskId);
    }

    public static void onTaskStart(String taskId) {
        recordTaskId(taskId);
        if (taskId != null && !taskId.isEmpty()) record("taskstart", taskId);
    }

    /**
     * Remembers the task whose page is open.
     */
    public static void recordTaskId(String taskId) {
        lastTaskId = taskId;
    }

    public static void reportActionType(String type) {
        record(type, lastTaskId);
    }

    public static void reportShow(Object codeId, Object ecpm) {
        record("adshow", codeId, ecpm);
    }

    public static void reportClick(Object codeId, Object ecpm) {
        record("adclick", codeId, ecpm);
    }

    public static void reportClick(Object unit) {
        record("adclick", unit);
    }

    public static void reportClick(Object channel, Object bean, Object position) {
        record("adclick", bean, position, channel);
    }

    public static void reportShowEcpm(Object pid, Object ecpm) {
        record("adshow_ecpm", pid, ecpm);
    }

    public static void reportClickEcpm(Object pid, Object ecpm) {
        record("adclick_ecpm", pid, ecpm);
    }

    public static void reportEcpm(Object codeId, Object ecpm) {
        record("ecpm", codeId, ecpm);
    }

    public static void reportBarClick(Object codeId, Object ecpm) {
        record("barclick", codeId, ecpm);
    }

    public static void reportShowResult(Object unit, boolean success) {
        record(success ? "adshow" : "adshow_fail", unit);
    }

    public static void reportAdShow(Object unit, boolean success) {
        reportShowResult(unit, success);
    }

    public static void reportAdClick(Object unit) {
        record("adclick", unit);
    }

    public static void reportAdResult(Object channel, Object bean, boolean success, boolean show) {
        record(show ? (success ? "adshow" : "adshow_fail") : (success ? "adload" : "adload_fail"), bean, channel);
    }

    public static void reportServerVerify(String errorCode, String errorMsg, String reason, String transId, String codeId) {
        record("serververify", transId, errorCode, errorMsg, reason, codeId);
    }
}
