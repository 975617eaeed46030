/*
 * Formats a duration in seconds as zero-padded minutes and seconds, and holds three shared marker
 * instances.
 */
package com.tortemex.news2.util;

import java.util.Locale;

public class TimeFormat {

    public interface Marker {}

    public static Marker markerA = new NoOpMarker();
    public static Marker markerB = new NoOpMarker();
    public static Marker markerC = new NoOpMarker();

    public static String formatDuration(int duration) {
        try {
            int min = duration / 60;
            int second = duration % 60;
            // 125 seconds gives "02:05"; minutes are not wrapped into hours, so 3725 gives
            // "62:05".
            return String.format(Locale.getDefault(), "%02d:%02d", min, second);
        } catch (Exception e) {
            return "";
        }
    }
}
