package addata;

import admodel.AdItem;

/** What a module hears of one ad load for its ad site. */
public interface AdListener {
    /** No source of the site filled: the load is over. */
    void onFinalError(int code, String msg);

    /** One source failed; the next one is tried. */
    void onError(int code, String msg);

    void onAdLoad(AdItem adItem);
}
