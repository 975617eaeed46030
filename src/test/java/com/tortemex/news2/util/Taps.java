package com.tortemex.news2.util;

import androidx.collection.LruCache;

import com.talnoria.baselib.util.Utils;

import java.lang.reflect.Field;

/**
 * The app's repeated-tap guards are static (ClickUtils' last taps, Utils.checkRateLimit's last tap per
 * view id): a test's tap comes long after any earlier one, so it goes through.
 */
public final class Taps {
    private Taps() {
    }

    public static void allow() throws Exception {
        for (String name : new String[]{"lastClickTime", "lastDoubleClickTime"}) {
            Field last = ClickUtils.class.getDeclaredField(name);
            last.setAccessible(true);
            last.set(null, 0L);
        }
        Field perView = Utils.class.getDeclaredField("lastRequestTimes");
        perView.setAccessible(true);
        ((LruCache<?, ?>) perView.get(null)).evictAll();
    }
}
