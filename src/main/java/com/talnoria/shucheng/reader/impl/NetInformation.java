/*
 * Serves an online book whose chapters come from a catalog store keyed by book id, with a
 * downloaded chapter list as fallback when the store has no entry. chapterCount is cached from the
 * catalog info and refreshed by loadChapters and getCatalogLoader. getBookName fills the bookName
 * field lazily from the current book or a cached book record, and fillIntent writes the extras
 * used to open the reader at the saved or requested chapter.
 */
package com.talnoria.shucheng.reader.impl;

import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.reader.engine.bean.BookProgress;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import datacache.BookInfoStore;

import booktype.BookType;

import java.util.List;

import chapter.BookChapter;
import chapter.NetChapter;

import reader.navigation.BookPageNavigator;
import reader.navigation.PageNavigator;

import download.CatalogResult;

import repository.BookRepository;

import catalog.CatalogChapter;
import catalogdata.CatalogInfo;

import catalogstore.BookCatalogStore;

class NetInformation extends AbstractBookInformation {

    public static final Creator<NetInformation> CREATOR = new Creator<NetInformation>() {
        @Override
        public NetInformation createFromParcel(Parcel in) {
            return new NetInformation(in);
        }

        @Override
        public NetInformation[] newArray(int size) {
            return new NetInformation[size];
        }
    };

    /**
     * Zero until catalog info is found for the book id; left unchanged when none is found.
     */
    private int chapterCount;

    @Override
    public BookType getBookType() {
        return BookType.NET;
    }

    @Override
    public void loadChapters(@NonNull ChapterCallback callback) {
        // The count is refreshed first; without catalog info it keeps its old value, zero on a new
        // object, and nothing is reported.
        updateChapterCount(null);
        for (int i = 0; i < chapterCount; i++) {
            final BookChapter chapter = createChapter(i, false);
            // Chapters found neither in the store nor in the fallback list are skipped, so fewer
            // than chapterCount may be reported.
            if (chapter != null) {
                callback.onChapter(chapter);
            }
        }
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        BookProgress progress = getProgress();
        String url = progress.getChapterUrl();
        intent.putExtra("ro", true);
        // An index already in the intent wins over the saved one, and the saved position inside
        // the chapter is cleared so reading starts at its beginning; with no index, or an index of
        // -1, the saved index is used and its position kept.
        int chIndex = intent.getIntExtra("chapterIndex", -1);
        if (chIndex == -1) {
            intent.putExtra("chapterIndex", progress.getChapterIndex());
        } else {
            progress.setCharOffset(0);
            progress.setOffset(0L);
            progress.setPageIndex(0);
        }
        intent.putExtra("siteFlag", 1);
        intent.putExtra("chapterURL", url);
        intent.putExtra("key_primeval_url", url);
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public BookChapter getChapter(final int chapterIndex) {
        return createChapter(chapterIndex, true);
    }

    @Override
    public String getBookName() {
        try {
            // The do-while(false) block lets break skip the remaining sources once a name is
            // found. The cached record is used only when its id matches this book; any exception,
            // such as a failed cast, is printed and the current field is returned.
            do{
                if (TextUtils.isEmpty(bookName) && BookRepository.getCurrentBook() != null) {
                    bookName = BookRepository.getCurrentBook().getBookName();
                }
                if (!TextUtils.isEmpty(bookName)) {
                    break;
                }
                Object obj = BookInfoStore.get(BookInfoStore.KEY_BOOK_INFO);
                BookInfoBean bookInfoBean = (BookInfoBean) obj;
                if (bookInfoBean != null && TextUtils.equals(bookInfoBean.getBookId(), bookId)) {
                    bookName = bookInfoBean.getBookName();
                    break;
                }
            }while(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookName;
    }

    @Override
    public String getBookId() {
        return super.getBookId();
    }

    @Override
    public PageNavigator getCatalogLoader() {
        // The navigator starts with the cached count and is corrected through setPageTotal when
        // catalog info is found.
        BookPageNavigator navigator = new BookPageNavigator(this, chapterCount);
        updateChapterCount(navigator);
        return navigator;
    }

    private void updateChapterCount(BookPageNavigator navigator) {
        CatalogInfo catalogInfo = BookCatalogStore.getCatalogInfo(bookId);
        if (catalogInfo != null) {
            chapterCount = catalogInfo.getChapterCount();
            if (navigator != null) {
                navigator.setPageTotal(chapterCount);
            }
        }
    }

    private CatalogResult buildCatalogItem(CatalogChapter chapter, boolean silent) {
        // Uses the bookName field directly, so a name not yet resolved by getBookName is passed as
        // it is.
        return DownloadCatalogHelper.createChapterResult(bookId, bookName, chapter, null);
    }

    private BookChapter createChapter(final int chapterIndex, final boolean silent) {
        CatalogChapter chapter =
                BookCatalogStore.getChapter(getBookId(), "" + chapterIndex);
        if (chapter == null) {
            List<CatalogChapter> chapters = DownloadCatalogHelper.loadChapterList(getBookId(), chapterIndex, 5);
            if (chapters != null && chapters.size() > 0) {
                chapter = chapters.get(0);
            }
        }
        if (chapter == null) {
            return null;
        } else {
            CatalogResult info = buildCatalogItem(chapter, silent);
            String id = info.getChapterPath();
            // The chapter index comes from the catalog entry, not from the argument.
            return new NetChapter(this, chapter.getChapterIndex(), id, info);
        }
    }

    @Override
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    NetInformation() {
    }

    NetInformation(Parcel in) {
        super(in);
    }

}
