package statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.tortemex.news2.util.HttpRequestManager;
import com.tortemex.news2.util.StatConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The statistics record queue: action, page, duration and exposure records wait here and leave in
 * one batch (records joined by "@" in the "session" field) when the app goes to the background or a
 * page asks for it.
 */
public class CacheCleaner {

    private static final List<String> records = new ArrayList<>();
    private static CacheCleaner instance;

    private final int updateFlag;

    private CacheCleaner(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(info.versionName);
        } catch (Exception ignored) {
        }
        String stored = preferences.getString("app_version", null);
        updateFlag = stored != null && !stored.equals(version) ? 1 : 0;
        preferences.edit().putString("app_version", version).apply();
    }

    public static synchronized CacheCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new CacheCleaner(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 1 on the first start after the app version changed, else 0.
     */
    public int getUpdateFlag() {
        return updateFlag;
    }

    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return currentTime();
    }

    public static String getRecordTime() {
        return currentTime();
    }

    /**
     * A record line: time, page key and the "$"-separated fields, joined by "#".
     */
    public static String buildRecord(String key, String body) {
        return currentTime() + "#" + key + "#" + body;
    }

    public static void addRecord(String key, String body) {
        add(buildRecord(key, body));
    }

    public static void put(String key, String body) {
        add(buildRecord(key, body));
    }

    public static void store(String key, String body) {
        add(buildRecord(key, body));
    }

    private static void add(String record) {
        synchronized (records) {
            records.add(record);
        }
    }

    /**
     * Queues a ready record (from a web page); sends the queue at once when asked to.
     */
    public static void clean(String record, boolean immediately) {
        if (record != null && !record.isEmpty()) {
            add(record);
        }
        if (immediately) {
            clean();
        }
    }

    /**
     * Sends every queued record in one batch on a background thread.
     */
    public static void clean() {
        final String batch;
        synchronized (records) {
            if (records.isEmpty()) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (String record : records) {
                if (builder.length() > 0) {
                    builder.append('@');
                }
                builder.append(record);
            }
            records.clear();
            batch = builder.toString();
        }
        new Thread(() -> {
            try {
                post(StatConstants.POST_URL, "datatype=" + StatConstants.encode("news")
                        + "&session=" + StatConstants.encode(batch));
            } catch (IOException e) {
                common.Logger.e("CacheCleaner", "post failed", e);
            }
        }, "stat-batch").start();
    }

    /**
     * Appends the send time to a stats URL.
     */
    public static String buildUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + "sendtime=" + StatConstants.encode(currentTime());
    }

    /**
     * Posts form data and waits for the answer.
     */
    public static void post(String url, String data) throws IOException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(HttpRequestManager.formMediaType, data)).build();
        try (Response response = HttpRequestManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("stat post " + response.code());
            }
        }
    }
}
