package reader.ui;

import android.text.TextUtils;

import bookinfo.CommonInfoManager;

/** Tells whether a chapter of the book it holds was let play for this user. */
public class ChapterPermissionChecker {
    private CommonInfoManager bookInfo;

    public CommonInfoManager createBookInfo(String bookId) {
        return new CommonInfoManager(bookId);
    }

    public CommonInfoManager getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(CommonInfoManager bookInfo) {
        this.bookInfo = bookInfo;
    }

    public boolean isSameBook(String bookId) {
        return bookInfo != null && TextUtils.equals(bookInfo.getBookId(), bookId);
    }

    public boolean hasPermission(int chapterIndex) {
        return bookInfo != null && bookInfo.getUnlockedChapters().get(chapterIndex);
    }
}
