package com.talnoria.baselib.util;

import android.content.Context;

/**
 * Books whose ads a watched reward video has removed, kept in the preferences "reward_ad".
 */
public class RewardAdCallback {

    public static boolean isRewarded(String bookId) {
        return bookId != null && ActivityTracker.getAppContext()
                .getSharedPreferences("reward_ad", Context.MODE_PRIVATE).getBoolean(bookId, false);
    }
}
