/*
 * Holds the state shared by the book implementations as plain fields and supplies default
 * behaviour: no chapters, no catalog navigator, not online, and no-op chapter loading, intent
 * filling and teardown, which subclasses override as needed. Reading position is kept in a
 * BookProgress that callers must set before saveProgress is used. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them; the context and book type are not
 * written, so a restored object has no context and a null type field.
 */
package com.talnoria.shucheng.reader.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.talnoria.reader.engine.bean.BookProgress;
import com.talnoria.shucheng.reader.BookInformation;

import booktype.BookType;

import chapter.BookChapter;

import reader.navigation.PageNavigator;

import textutil.TextUtil;

abstract class AbstractBookInformation implements BookInformation {

    protected String bookId;

    protected String bookName;

    protected String filePath;

    protected BookType bookType;

    protected boolean ready, locked, downloaded;

    protected Context context;

    /**
     * Null until setProgress is called; saveProgress and the subclasses dereference it without a
     * check.
     */
    protected BookProgress progress;

    protected String bookSource;

    public AbstractBookInformation() {
    }

    @Override
    public BookType getBookType() {
        return bookType;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void saveProgress(final int chapterIndex, final long textOffset, final int pageIndex) {
        // The reset runs before the three setters so it cannot clear the values written here.
        progress.resetPosition();
        progress.setChapterIndex(chapterIndex);
        progress.setOffset(textOffset);
        progress.setPageIndex(pageIndex);
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void setBookType(BookType bookType) {
        this.bookType = bookType;
    }

    @Override
    public void loadChapters(@NonNull ChapterCallback callback) {

    }

    @Override
    public void fillIntent(Intent intent) {

    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public String getBookSource() {
        return bookSource;
    }

    @Override
    public BookProgress getProgress() {
        return progress;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public BookChapter getChapter(int chapterIndex) {
        return null;
    }

    /**
     * Derives the name from the file path rather than the bookName field, so setBookName has no
     * effect on this result.
     */
    @Override
    public String getBookName() {
        return TextUtil.getFileName(filePath);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public void setContext(Context context) {
        // Only the application context is kept, so this object does not hold on to an Activity; a
        // null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public PageNavigator getCatalogLoader() {
        return null;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public void setProgress(BookProgress bookProgress) {
        progress = bookProgress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(filePath);
        dest.writeString(bookSource);
        dest.writeParcelable(progress, flags);

        // The three flags travel as one array in the order downloaded, ready, locked, which the
        // parcel constructor must mirror.
        boolean[] booleans = new boolean[3];
        booleans[0] = downloaded;
        booleans[1] = ready;
        booleans[2] = locked;
        dest.writeBooleanArray(booleans);
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    AbstractBookInformation(Parcel in) {
        bookId = in.readString();
        bookName = in.readString();
        filePath = in.readString();
        bookSource = in.readString();
        // The concrete class's loader is used so the Parcelable class of the stored progress can
        // be resolved.
        progress = in.readParcelable(getClass().getClassLoader());
        // The array length must stay 3 to match the written array; readBooleanArray throws when
        // the lengths differ.
        boolean[] booleans = new boolean[3];
        in.readBooleanArray(booleans);
        downloaded = booleans[0];
        ready = booleans[1];
        locked = booleans[2];
    }

}
