package com.talnoria.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's last known gold and money balances and reading preference, kept in preferences. */
public class UserPrefs {
    private static SharedPreferences prefs() {
        return ActivityTracker.getContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public static String getGoldCount() {
        return prefs().getString("gold_count", "");
    }

    public static void setGoldCount(String goldCount) {
        prefs().edit().putString("gold_count", goldCount).apply();
    }

    public static String getMoneyCount() {
        return prefs().getString("money_count", "");
    }

    public static void setMoneyCount(String moneyCount) {
        prefs().edit().putString("money_count", moneyCount).apply();
    }

    /** 0 for boys' books, 1 for girls'. */
    public static int getReadLike() {
        return prefs().getInt("read_like", 0);
    }

    public static void setReadLike(int readLike) {
        prefs().edit().putInt("read_like", readLike).apply();
    }
}
