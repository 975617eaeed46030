/*
 * Loads data for the player screen and delivers it to a PlayView. When the device is online,
 * loadBookInfo sends a network book-info request. A code-100 response with data is converted to
 * BookInfo and passed along with the raw bean. Any other response, an exception during delivery,
 * or a request failure falls back to the local shelf copy. loadRecommend fetches page "1" of audio
 * recommendation cards and ignores failures.
 */
package com.talnoria.shucheng.ui.listen.play;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.PageBean;

import java.util.List;

import book.BookInfo;
import t6.BookInfoRequest;
import bookdb.BookRepository;
import booktype.BookType;
import converter.BookConverter;
import mvp.MvpView;
import net.ApiClient.RequestCallback;
import pageapi.PageRequest;

public class ListenBookPlayPresenter extends AbstractPresenter<ListenBookPlayPresenter.PlayView> {
    public ListenBookPlayPresenter(PlayView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return PlayView.class;
    }

    public void loadRecommend(final String bookId) {
        new PageRequest(bookId, "1", BookType.AUDIO.getCode())
                .execute(new RequestCallback<PageBean>() {
                    @Override
                    public void onSuccess(CommonResponse<PageBean> response) {
                        if (response != null && response.getCode() == 100 && response.getData() != null) {
                            try {
                                PageBean pageBean = response.getData();

                                if (pageBean != null) {
                                    List<CardBean> cardList = pageBean.getCards();
                                    // cardList may be null. showRecommendCards treats null and
                                    // empty lists alike by showing nothing.
                                    getView().showRecommendCards(cardList);
                                }
                            } catch (Exception e) {
                                LogUtil.log(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }).start();
    }

    private void loadLocalBookInfo(String bookId) {
        // A book that is not on the shelf yields showBookInfo(null, null), which the fragment
        // treats as fatal. A shelf entry whose getBookInfo returns null delivers nothing at all.
        if (BookRepository.isInShelf(bookId)) {
            BookInfo bookInfo = BookRepository.getBookInfo(bookId);
            if (bookInfo != null) {
                getView().showBookInfo(bookInfo, BookConverter.toBookInfoBean(bookInfo, BookType.AUDIO.getCode()));
            }
        } else {
            getView().showBookInfo(null, null);
        }
    }

    public void loadBookInfo(String bookId){
        if (AppConstants.isNetworkAvailable()) {
            // The book type code is passed as a string by concatenating it with an empty string.
            new BookInfoRequest(bookId, "" + BookType.AUDIO.getCode())
                    .execute(new RequestCallback<BookInfoBean>() {
                        @Override
                        public void onSuccess(CommonResponse<BookInfoBean> response) {
                            try {
                                if (response != null && response.getCode() == 100 && response.getData() != null) {
                                    BookInfoBean infoBean = response.getData();
                                    // If showBookInfo throws, the exception is caught and
                                    // onFailure runs, so the view can receive book info a second
                                    // time from the local copy.
                                    getView().showBookInfo(BookConverter.toBookInfo(infoBean), infoBean);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached for a non-100 code, missing data, or a caught exception. It
                            // is called with null, which onFailure does not read.
                            onFailure(null);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            loadLocalBookInfo(bookId);
                        }
                    }).start();
        } else {
            loadLocalBookInfo(bookId);
        }

    }

    /**
     * Implemented by the player fragment. Both methods are called from request callbacks or from
     * the local fallback.
     */
    public interface PlayView extends MvpView {
        void showRecommendCards(List<CardBean> cardList);
        void showBookInfo(BookInfo info, BookInfoBean bookInfo);
    }
}
