package adbase;

import admodel.AdItem;

/** What a caller hears of one feed ad load for its ad site: the ad, or that none filled. */
public interface AdListener {
    void onAdLoaded(AdItem adItem);

    void onAdFailed(int code, String message);
}
