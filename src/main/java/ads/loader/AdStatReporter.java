package ads.loader;

import admodel.AdItem;
import adloader.AdEventReporter;

/** Reports an ad's exposure, show and click for a stats scene (such as "14", the splash page). */
public class AdStatReporter {
    public static void report(AdItem item, String scene) {
        AdEventReporter.reportShow(item, scene);
    }

    public static void reportShow(AdItem item, String scene) {
        AdEventReporter.reportShow(item, scene);
    }

    public static void reportClick(AdItem item, String scene) {
        AdEventReporter.reportClick(item, scene);
    }
}
