/*
 * Treats a plain text file as a single chapter at index 0 whose path is the file path. The catalog
 * navigator is built from chapter offsets read lazily from a chapter database keyed by file path,
 * together with the text state of the saved progress.
 */
package com.talnoria.shucheng.reader.impl;

import android.database.Cursor;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.reader.engine.bean.BookProgress;

import chapterdb.ChapterDatabase;

import booktype.BookType;

import chapter.BaseChapter;
import chapter.BookChapter;

import exceptions.ChapterIndexException;

import reader.navigation.OffsetPageNavigator;
import reader.navigation.PageNavigator;

class TextInformation extends AbstractBookInformation {

    public static final Creator<TextInformation> CREATOR = new Creator<TextInformation>() {
        @Override
        public TextInformation createFromParcel(Parcel in) {
            return new TextInformation(in);
        }

        @Override
        public TextInformation[] newArray(int size) {
            return new TextInformation[size];
        }
    };

    private int chapterCount;

    private long[] offsets;

    @Override
    public BookType getBookType() {
        return BookType.TXT;
    }

    @Override
    public void loadChapters(@NonNull ChapterCallback callback) {
        callback.onChapter(getChapter(0));
    }

    @Override
    public BookChapter getChapter(final int chapterIndex) {
        if (chapterIndex == 0) {
            return new BaseChapter(this, 0, getFilePath());
        } else {
            // Any index other than 0 throws, reporting a chapter count of 1.
            throw new ChapterIndexException(getBookName(), getBookId(), 1, chapterIndex);
        }
    }

    private void loadOffsets() {
        // A count of 0 means not loaded, so a file with no stored chapters is queried again on
        // every call.
        if (chapterCount != 0) {
            return;
        }
        Cursor cursor = null;
        final ChapterDatabase chapterDatabase = new ChapterDatabase();
        chapterDatabase.open(getContext());
        try {
            cursor = chapterDatabase.queryChapters(getFilePath(), null);
            chapterCount = cursor.getCount();
            offsets = new long[chapterCount];
            int index = 0;
            if (cursor.moveToFirst()) {
                do {
                    // Each row's third column holds that chapter's offset, stored in row order.
                    offsets[index++] = cursor.getLong(2);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Failures are only logged, leaving offsets null or partly filled; the finally block
            // closes the cursor and database in every case.
            LogUtil.printException(e);
        } finally {
            Utils.closeQuietly(cursor);
            chapterDatabase.close();
        }
    }

    @Override
    public PageNavigator getCatalogLoader() {
        loadOffsets();
        // Progress must be set before this call, since its text state is read without a null
        // check.
        final BookProgress progress = getProgress();
        return new OffsetPageNavigator(this, getFilePath(), offsets, progress.getTextState());
    }

    TextInformation() {
    }

    private TextInformation(Parcel in) {
        super(in);
    }

}
