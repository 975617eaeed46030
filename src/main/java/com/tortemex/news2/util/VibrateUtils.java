/*
 * Vibrates for the given milliseconds. A null context returns at once, and any exception from the
 * service lookup or the call is printed and swallowed.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {

    public static void vibrate(Context context, long milliseconds) {
        if (context == null) return;
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(milliseconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
