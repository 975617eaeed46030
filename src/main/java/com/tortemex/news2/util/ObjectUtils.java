/*
 * Returns its argument unchanged, or throws NullPointerException without a message when it is
 * null.
 */
package com.tortemex.news2.util;

import androidx.annotation.NonNull;

public class ObjectUtils {
    @NonNull
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }
}
