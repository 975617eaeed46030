package popup;

import android.util.Log;

/** Diagnostic lines about the ads shown (ids of an ad, texts of a reader page ad), written to the log. */
public class PopupConfig {
    public static void log(String text) {
        Log.i("PopupConfig", String.valueOf(text));
    }

    public static void report(String text) {
        log(text);
    }
}
