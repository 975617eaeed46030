package database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.bean.download.DownloadCoreBean;

import java.util.Map;

import app.NewsApp;

/**
 * The stored records of file downloads, one per task id, kept as JSON in the app's preferences so
 * that a download resumes and its finished file is found after a restart.
 */
public class DownloadDao {

    private static final String PREFS = "download_records";
    private static final Gson gson = new Gson();

    private SharedPreferences prefs() {
        return NewsApp.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(DownloadCoreBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        prefs().edit().putString(bean.getId(), gson.toJson(bean)).apply();
    }

    public DownloadCoreBean findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String json = prefs().getString(id, null);
        return json == null ? null : gson.fromJson(json, DownloadCoreBean.class);
    }

    /**
     * The record whose URL or package name is the given value.
     */
    public DownloadCoreBean findByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            DownloadCoreBean bean = gson.fromJson(String.valueOf(entry.getValue()), DownloadCoreBean.class);
            if (bean == null) {
                continue;
            }
            if (url.equals(bean.getUrl()) || (bean.getDownloadApkInfo() != null
                    && url.equals(bean.getDownloadApkInfo().getPackage_name()))) {
                return bean;
            }
        }
        return null;
    }

    public void delete(String id) {
        if (!TextUtils.isEmpty(id)) {
            prefs().edit().remove(id).apply();
        }
    }

    /**
     * Sets the paused-by-user flag of the record with this URL.
     */
    public void updatePauseState(String url, boolean pausedByUser) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            DownloadCoreBean bean = gson.fromJson(String.valueOf(entry.getValue()), DownloadCoreBean.class);
            if (bean != null && url.equals(bean.getUrl())) {
                bean.setPauseByUser(pausedByUser);
                save(bean);
            }
        }
    }
}
