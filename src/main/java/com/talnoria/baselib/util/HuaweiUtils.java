package com.talnoria.baselib.util;

/** Book id helpers of the listen pages. */
public class HuaweiUtils {

    /** The book id as the pages keep it: without surrounding blanks, never null. */
    public static String parseBookId(String bookId) {
        return bookId == null ? "" : bookId.trim();
    }

    /** The key the book info store files a book under: its id as the pages keep it. */
    public static String hash(String bookId) {
        return parseBookId(bookId);
    }
}
