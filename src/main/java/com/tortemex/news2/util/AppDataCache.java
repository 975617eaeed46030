package com.tortemex.news2.util;

import java.util.Calendar;

/**
 * Date checks on times the app keeps.
 */
public class AppDataCache {

    /** Whether the time (milliseconds) falls on today's date. */
    public static boolean isSameDay(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
