package com.tortemex.news2.util;

import java.lang.reflect.Field;

/** The app's repeated-tap guard is static: a test's tap comes long after any earlier one, so it goes through. */
public final class Taps {
    private Taps() {
    }

    public static void allow() throws Exception {
        for (String name : new String[]{"lastClickTime", "lastDoubleClickTime"}) {
            Field last = ClickUtils.class.getDeclaredField(name);
            last.setAccessible(true);
            last.set(null, 0L);
        }
    }
}
