/*
 * Backs the book detail screen: it shares the book, reports stats and acts as the CatalogView of a
 * CatalogPresenter it owns. It forwards the full catalog and page changes to the BookDetailView.
 * initCatalog and setBookId are chained setup calls that return this. initCatalog must run before
 * startDownload, and setBookId before a catalog arrives, because the book id is passed on when a
 * catalog is applied or downloaded again.
 */
package com.talnoria.shucheng.ui.bookdetail.mvp;

import android.text.TextUtils;
import android.util.SparseArray;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;

import stats.AdStatsReporter;
import toast.ToastUtil;
import callback.PlayCallbackManager;
import callback.PlayCallbackManager.ShareCallback;
import mvp.MvpView;
import catalog.CatalogChapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailPresenter extends AbstractPresenter<BookDetailPresenter.BookDetailView>
        implements CatalogPresenter.CatalogView {
    private CatalogPresenter catalogPresenter;
    private String bookId;
    private int retryCount = 0;
    public BookDetailPresenter(BookDetailView view) {
        super(view);
    }

    /**
     * 分享书籍
     */
    public void shareBook(BookInfoBean bookInfo) {
        // Sharing needs a current activity to show from and a non-empty book name for the title,
        // which is built as 《name》 (作者：author).
        if (ActivityTracker.getCurrentActivity() == null) {
            return;
        }
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.getBookName())) {
            return;
        }
        String shareTitle =
                "《" + bookInfo.getBookName() + "》 (作者：" + bookInfo.getAuthor() + ")";
        String shareDesc = bookInfo.getDesc();
        String shareUrl = "https://h5.novel-site.example/free/books/" + bookInfo.getBookId() + "/";
        PlayCallbackManager.getInstance().share(
                ActivityTracker.getCurrentActivity(), shareTitle, shareDesc,
                bookInfo.getImageUrl(), shareUrl,
                true,
                new ShareCallback() {
                    @Override
                    public void onShareResult(int channel, int state) {
                        // The share event is reported for every result, including channel 6, which
                        // returns before any toast.
                        trackEvent("toShare",bookInfo.getBookId(),bookInfo.getBookName());
                        if (channel == 6) {
                            return;
                        }
                        // Only states 1001 and 1002 show a toast; any other state is silent.
                        if (state == 1001) {
                            ToastUtil.show("分享成功");
                        } else if (state == 1002) {
                            ToastUtil.show("取消分享");
                        }
                    }
                });
    }

    /**
     * Does nothing before initCatalog has created the catalog presenter.
     */
    public void releaseCatalog() {
        if (catalogPresenter != null) {
            catalogPresenter.release();
        }
    }

    @Override
    public void onCatalogLoaded(List<CatalogChapter> chapters) {
        if (chapters != null) {
            catalogPresenter.applyCatalog(bookId,chapters);
        } else {
            // A null catalog triggers one download through DownloadCatalogHelper, with
            // catalogPresenter as its target; retryCount is not reset here, so a later null result
            // in this instance shows the failure toast instead.
            if (retryCount < 1) {
                retryCount++;
                DownloadCatalogHelper.download(bookId,catalogPresenter);
            } else {
                ToastUtil.show("目录不存在，下载失败");
            }
        }
    }

    @Override
    public Boolean isBookDetail() {
        return true;
    }

    @Override
    public void onPageChanged(int pageIndex, boolean complete) {
        getView().showPage(pageIndex,complete);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return BookDetailView.class;
    }

    public BookDetailPresenter initCatalog(String id) {
        catalogPresenter = new CatalogPresenter(this,id);
        return this;
    }

    /**
     * File lists and downloaded-file maps are not used on this screen.
     */
    @Override
    public void onFileListLoaded(List<File> files) {

    }

    @Override
    public void showAllCatalog(List<CatalogChapter> allCatalog) {
        getView().showCatalog(allCatalog);
    }

    @Override
    public void onFileMapLoaded(SparseArray<File> downloadedFileMap) {

    }

    public void loadCatalog() {
        if (catalogPresenter != null) {
            catalogPresenter.loadCatalog();
        }
    }

    public BookDetailPresenter setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    /**
     * Reports with the application context rather than an activity, carrying the book id and name
     * as a map.
     */
    public void trackEvent(String eventName,String bookId, String bookName) {

        Map<String, Object> param = new HashMap<>();
        param.put("book_id",bookId);
        param.put("book_name",bookName);
        AdStatsReporter.reportEventWithMap(ActivityTracker.getAppContext(), eventName, "bookDetail",null, param);
    }

    public void startDownload(String from) {
        // Needs initCatalog to have run first, since catalogPresenter is used without a null
        // check; it passes the fixed source "bookdetail".
        catalogPresenter.startDownload("bookdetail");
        AdStatsReporter.reportEvent(ActivityTracker.getAppContext(), "toDownload", "bookDetail",
                "button");
    }

    public interface BookDetailView extends MvpView {
        void showCatalog(List<CatalogChapter> chapters);

        void showPage(int new_state, boolean emptyView);
    }
}
