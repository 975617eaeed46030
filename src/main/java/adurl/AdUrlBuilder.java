package adurl;

import android.net.Uri;

import app.AppConfig;

/**
 * The ad server's address for the ads of one ad position.
 */
public class AdUrlBuilder {

    public static String build(String adId) {
        return AppConfig.server("https://ad.news.example/plutus/ads") + "?adid=" + Uri.encode(adId);
    }
}
