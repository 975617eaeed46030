/*
 * Holds an in-memory list of read news ids. The private constructor creates the list only when
 * NewsApp.getApplication() is set; otherwise it logs and leaves the list null.
 */
package com.tortemex.news2.util;

import java.util.LinkedList;

import app.NewsApp;
import common.Logger;

/**
 * 记录用户已读的新闻id
 */
public class ReadRecordStore {

    private LinkedList<String> readRecords;

    private ReadRecordStore() {
        if (NewsApp.getApplication() == null) {
            Logger.debug(ReadRecordStore.class.getSimpleName(), "how could you save user readed record while app is not running.");
            return;
        }
        readRecords = new LinkedList<String>();
    }
}
