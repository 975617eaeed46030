/*
 * Fetches a book's chapter preview and hands its title and text to a ChapterContentView; it also
 * opens the reader for a book from the detail screen.
 */
package com.talnoria.shucheng.ui.bookdetail.chapter;

import androidx.core.util.Pair;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.netprotocol.ChapterContentBean;

import mvp.MvpView;
import network.ApiClient;
import bookapi.ChapterContentRequest;

public class BookDetailChapterPresenter extends AbstractPresenter<BookDetailChapterPresenter.ChapterContentView> {
    public BookDetailChapterPresenter(ChapterContentView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return ChapterContentView.class;
    }

    public void loadChapter(String bookId) {
        new ChapterContentRequest(bookId)
                .enqueue(new ApiClient.RequestCallback<ChapterContentBean>() {
                    @Override
                    public void onSuccess(CommonResponse<ChapterContentBean> response) {
                        // Only response code 100 with non-null data reaches the view; other
                        // responses, and failures in onError, leave it untouched, so the holder's
                        // block stays hidden.
                        if (response.getCode() == 100
                                && response.getData() != null) {
                            ChapterContentBean bean = response.getData();
                            getView().showContent(bean.getTitle(), bean.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void openReader(String bookId) {
        // With no current activity to navigate from, this does nothing; otherwise the reader route
        // receives the book id and the fixed chapter index "1".
        if (ActivityTracker.getCurrentActivity() != null) {
            Router.navigate(ActivityTracker.getCurrentActivity(),
                    "fread://interestingnovel/reader",
                    new Pair<>("bookId",bookId),
                    new Pair<>("chapterIndex","1")
                    );
        }
    }

    public interface ChapterContentView extends MvpView{
        void showContent(String title, String content);
    }
}
