package com.talnoria.subject.view.message.mvp;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.MessageNoticeBean;
import com.talnoria.netprotocol.MessageNoticeDetailBean;

import java.util.List;

import mvp.MvpView;
import net.ApiClient;
import request.MessageDetailRequest;
import request.MessageListRequest;

/**
 * Loads the message notices page by page, and one notice in full.
 */
public class MessagePresenter extends AbstractPresenter<MessagePresenter.MessageView> {
    /** The next page to load, counting from 1. */
    private int nextPage = 1;
    private boolean loading;
    /** Changes on each refresh, so that answers to earlier requests are dropped. */
    private int generation;

    public MessagePresenter(MessageView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return MessageView.class;
    }

    /** Loads the next page; the first page shows the loading view when asked to. */
    public void loadNotices(boolean showLoading) {
        if (loading) {
            return;
        }
        loading = true;
        if (showLoading && nextPage == 1) {
            getView().showLoading();
        }
        final int requestGeneration = generation;
        new MessageListRequest(nextPage).setCallback(new ApiClient.RequestCallback<MessageNoticeBean>() {
            @Override
            public void onSuccess(CommonResponse<MessageNoticeBean> response) {
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                getView().onRetry();
                if (response == null || response.getCode() != 100 || response.getData() == null) {
                    getView().onNoticesLoaded(null);
                    return;
                }
                List<MessageNoticeBean.Bean> list = response.getData().list;
                if (list != null && !list.isEmpty()) {
                    nextPage++;
                }
                getView().onNoticesLoaded(list);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                getView().onRetry();
                getView().onNoticesLoaded(null);
            }
        }).execute();
    }

    /** Starts again from the first page. */
    public void refreshNotices() {
        generation++;
        nextPage = 1;
        loading = false;
        loadNotices(false);
    }

    public void requestDetail(String replayId) {
        getView().showLoading();
        new MessageDetailRequest(replayId).setCallback(new ApiClient.RequestCallback<MessageNoticeDetailBean>() {
            @Override
            public void onSuccess(CommonResponse<MessageNoticeDetailBean> response) {
                getView().onRetry();
                getView().showDetail(response != null && response.getCode() == 100 ? response.getData() : null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().onRetry();
                getView().showDetail(null);
            }
        }).execute();
    }

    /**
     * The list page and the detail page; each takes the results it shows. onRetry ends the loading
     * view.
     */
    public interface MessageView extends MvpView {
        default void onNoticesLoaded(List<MessageNoticeBean.Bean> data) {
        }

        default void showDetail(MessageNoticeDetailBean data) {
        }

        void onRetry();

        void showLoading();
    }
}
