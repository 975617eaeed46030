package com.talnoria.baselib.util;

import android.content.Context;

/** A per-book mark, kept in preferences (set when the reader asks to download the book's chapters). */
public class BookFlagUtils {

    public static void setFlag(String bookId, boolean flag) {
        ActivityTracker.getContext().getSharedPreferences("book_flags", Context.MODE_PRIVATE)
                .edit().putBoolean(String.valueOf(bookId), flag).apply();
    }
}
