package adcore;

import admodel.AdItem;

/** Show, click and close of an ad on screen (the splash page listens to its ad through this). */
public interface AdActionListener {
    void onAdShow(AdItem adItem);

    void onAdClicked(AdItem adItem);

    void onAdClose();
}
