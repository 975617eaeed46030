package adreport;

import android.text.TextUtils;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.util.HttpRequestManager;

import java.util.ArrayList;

import adrequest.AdRequest;

/**
 * Sends an ad's exposure and show reports: a GET of each of its third-party monitor URLs.
 */
public class AdReporter {

    private static final AdReporter instance = new AdReporter();

    public static AdReporter getInstance() {
        return instance;
    }

    public void reportExposure(AdRequest request, Channel channel) {
        report(request);
    }

    public void reportShow(AdRequest request, Channel channel) {
        report(request);
    }

    public void report(AdRequest request) {
        ArrayList<String> urls = request == null ? null : request.getMonitorUrls();
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                HttpRequestManager.getInstance().get(url);
            }
        }
    }
}
