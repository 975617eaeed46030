package ad;

import android.util.Log;

/**
 * The ad code's shared log.
 */
public class AdConstants {

    private static final String TAG = "AdConstants";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
