package com.talnoria.subject.view.feedback.mvp;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.PageNewBean;
import com.talnoria.shucheng.modularize.bean.CardBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.MvpView;
import net.ApiClient;

/**
 * The feedback done page: loads the cards it shows under its thanks (books to read on) for the
 * feedback just sent.
 */
public class FeedbackCompletePresenter extends AbstractPresenter<FeedbackCompletePresenter.CompleteView> {

    public FeedbackCompletePresenter(CompleteView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return CompleteView.class;
    }

    public void loadData(String bookId) {
        ApiClient<PageNewBean> request = new ApiClient<>();
        request.setResponseType(PageNewBean.class);
        request.setUrl(ApiClient.baseUrl + "/api/freeClient/feedback/complete");
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        request.setParams(params);
        request.setCallback(new ApiClient.RequestCallback<PageNewBean>() {
            @Override
            public void onSuccess(CommonResponse<PageNewBean> response) {
                getView().onLoadFinished();
                if (response.getCode() == 100 && response.getData() != null) {
                    getView().onDataLoaded(response.getData().getCards());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().onLoadFinished();
            }
        }).execute();
    }

    public interface CompleteView extends MvpView {
        void onDataLoaded(List<CardBean> cardBeanList);

        void onLoadFinished();
    }
}
