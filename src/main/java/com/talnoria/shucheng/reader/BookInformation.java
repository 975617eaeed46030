/*
 * Defines the contract for a book opened by the reader: its id, name, file path and type, the
 * ready, locked and downloaded flags, the reading progress, and access to chapters either by index
 * or by enumeration through a callback. Because it extends Parcelable, an instance can be written
 * to a Parcel and passed between Android components.
 */
package com.talnoria.shucheng.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.talnoria.reader.engine.bean.BookProgress;

import booktype.BookType;

import chapter.BookChapter;

import exceptions.BookException;

import reader.navigation.PageNavigator;

public interface BookInformation extends Parcelable {

    /**
     * 获取书籍ID
     *
     * @return 书籍ID
     */
    String getBookId();

    /**
     * 设置书籍ID
     *
     * @param bookId 书籍ID
     */
    void setBookId(String bookId);

    /**
     * 获得书籍类型
     *
     * @return 书籍类型
     * @see BookType
     */
    BookType getBookType() throws BookException;

    /**
     * 获得书籍准备状态
     *
     * @return 书籍是否准备就绪
     */
    boolean isReady();

    void setReady(boolean ready);

    /**
     * 获得章节列表加载器
     *
     * @return 章节列表加载器
     */
    PageNavigator getCatalogLoader();

    void setBookType(BookType bookType);

    /**
     * Hands each chapter to the callback in turn; implementations decide which chapters are
     * delivered and may skip some.
     */
    void loadChapters(@NonNull ChapterCallback callback);

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    void setProgress(BookProgress bookProgress);

    String getBookSource();

    @Deprecated
    void fillIntent(Intent intent);

    BookProgress getProgress();

    /**
     * 获取章节
     *
     * @param chapterIndex 章节索引
     * @return 章节信息
     */
    BookChapter getChapter(int chapterIndex);

    boolean isOnline();

    boolean isLocked();

    void setLocked(boolean locked);

    /**
     * 保存位置进度
     *
     * @param chapterIndex 当前章节索引
     * @param textOffset   位置偏移
     * @param pageIndex    页码索引
     */
    void saveProgress(int chapterIndex, long textOffset, int pageIndex);

    interface ChapterCallback {
        void onChapter(BookChapter bookChapter);
    }

    void onDestroy();

    String getBookName();

    /**
     * Does nothing by default, so an implementation that does not override it discards the given
     * name.
     */
    default void setBookName(String bookName) {
    }

    Context getContext();

    void setContext(Context context);

    void setFilePath(String filePath);

    String getFilePath();

}
