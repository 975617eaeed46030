/*
 * Fetches the first page of recommendation cards for an audio book and passes the card list to a
 * DescView. loadRecommend builds a PageRequest for page "1" with the audio book type and starts
 * it. Only a response with code 100 and non-null data reaches the view. Failures and other codes
 * are dropped silently, so the view simply receives nothing.
 */
package com.talnoria.shucheng.ui.listen.detail.desc;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.PageBean;

import java.util.List;

import booktype.BookType;
import mvp.MvpView;
import r6.ApiClient.RequestCallback;
import pageapi.PageRequest;

public class ListenBookDescPresenter extends AbstractPresenter<MvpView> {
    /**
     * Typed as DescView so the request callback can call showCards directly. The base class
     * receives the same object through super(view).
     */
    private final DescView view;

    public ListenBookDescPresenter(DescView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return DescView.class;
    }

    public void loadRecommend(final String bookId) {
        new PageRequest(bookId, "1", BookType.AUDIO.getCode())
                .execute(new RequestCallback<PageBean>() {
                    @Override
                    public void onSuccess(CommonResponse<PageBean> response) {
                        // Any code other than 100, or missing data, is treated like onFailure:
                        // nothing is shown and nothing is logged.
                        if (response != null && response.getCode() == 100 && response.getData() != null) {
                            try {
                                PageBean pageBean = response.getData();

                                if (pageBean != null) {
                                    List<CardBean> cardList = pageBean.getCards();
                                    // cardList may be null here. The receiving fragment's
                                    // showCards checks for null and for an empty list before using
                                    // it.
                                    view.showCards(cardList);
                                }
                            } catch (Exception e) {
                                // Exceptions thrown while the view builds its card views are
                                // logged here and do not propagate out of the callback.
                                LogUtil.log(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }).start();
    }
    /**
     * 书籍介绍相关接口
     */
    public interface DescView extends MvpView {
         void showCards(List<CardBean> cardList);
    }
}
