package adsdk;

import android.content.Context;

/**
 * Starts the JD ad network for the splash. Its SDK is not part of this app, so nothing is started and
 * the splash loads from the other networks.
 */
public class SplitCallback {
    public static void init(Context context) {
    }
}
