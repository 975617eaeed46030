package adloader;

import com.talnoria.olduiface.ApplicationInit;

import admodel.AdItem;
import stats.AdStatsReporter;

/** Reports a video ad's show and click, with its site, code, source and ad type. */
public class AdEventReporter {
    public static void reportShow(AdItem adItem, String adType) {
        report("ad_show", adItem, adType);
    }

    public static void reportClick(AdItem adItem, String adType) {
        report("ad_click", adItem, adType);
    }

    private static void report(String event, AdItem adItem, String adType) {
        AdStatsReporter.reportEvent(ApplicationInit.appContext, event,
                new androidx.core.util.Pair<>("adSite", adItem.getAdSite()),
                new androidx.core.util.Pair<>("adCode", adItem.getAdCode()),
                new androidx.core.util.Pair<>("adSource", adItem.getAdSource()),
                new androidx.core.util.Pair<>("ad_type", adType));
    }
}
