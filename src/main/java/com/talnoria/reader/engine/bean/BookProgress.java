package com.talnoria.reader.engine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reading position in a book: chapter, byte offset, page and the chapter's URL. A percent above
 * -1 places the position by share of the chapter instead of by offset.
 */
public class BookProgress implements Parcelable {
    private int chapterIndex;
    private long offset;
    private int charOffset;
    private int pageIndex;
    private float percent = -1;
    private String chapterUrl;

    public BookProgress() {
    }

    public BookProgress(int chapterIndex, long offset) {
        this.chapterIndex = chapterIndex;
        this.offset = offset;
    }

    protected BookProgress(Parcel in) {
        chapterIndex = in.readInt();
        offset = in.readLong();
        charOffset = in.readInt();
        pageIndex = in.readInt();
        percent = in.readFloat();
        chapterUrl = in.readString();
    }

    public static final Creator<BookProgress> CREATOR = new Creator<BookProgress>() {
        @Override
        public BookProgress createFromParcel(Parcel in) {
            return new BookProgress(in);
        }

        @Override
        public BookProgress[] newArray(int size) {
            return new BookProgress[size];
        }
    };

    public void resetPosition() {
        offset = 0;
        charOffset = 0;
        pageIndex = 0;
        percent = -1;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setCharOffset(int charOffset) {
        this.charOffset = charOffset;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public float getPercent() {
        return percent;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    /**
     * The position in a single-file text book: its byte offset.
     */
    public long getTextState() {
        return offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapterIndex);
        dest.writeLong(offset);
        dest.writeInt(charOffset);
        dest.writeInt(pageIndex);
        dest.writeFloat(percent);
        dest.writeString(chapterUrl);
    }
}
