/*
 * Runs the history screen's two network requests and its navigation to other screens, reporting
 * results to a ReadHistoryView. loadHistory and requestClearHistory each build a request, attach a
 * callback and execute it. The load callback always ends in showHistory, and the clear callback
 * does so only on success; in both, null means "show the empty state". The open methods route to
 * the reader or to one of two listening screens, on the activity currently on top.
 */
package com.talnoria.olduiface.setting.history.mvp;

import androidx.core.util.Pair;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.netprotocol.HistoryTimeLineBean;

import h7.ToastUtil;

import java.util.List;

import q6.MvpView;

import q9.ClearHistoryRequest;
import q9.LoadHistoryRequest;

import r6.ApiClient;

import com.talnoria.baselib.routerService.Router;

public class ReadHistoryPresenter extends AbstractPresenter<ReadHistoryPresenter.ReadHistoryView> {

    public ReadHistoryPresenter(ReadHistoryView v){
        super(v);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return ReadHistoryView.class;
    }


    public void requestClearHistory(){
        ClearHistoryRequest clearHistoryRequest = new ClearHistoryRequest();
        clearHistoryRequest.setCallback(new ApiClient.RequestCallback<String>() {
            @Override
            public void onResponse(CommonResponse<String> commonResponse) {
                // Only code 100 counts as a cleared history; other codes and failures leave the
                // screen as it was.
                if(commonResponse.getCode() == 100){
                    ToastUtil.showText("清除记录成功");
                    getView().showHistory(null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }).execute();
    }

    public void loadHistory(){
        LoadHistoryRequest loadHistoryRequest = new LoadHistoryRequest();
        loadHistoryRequest.setCallback(new ApiClient.RequestCallback<HistoryTimeLineBean>() {
            @Override
            public void onFailure(Throwable throwable) {
                getView().showHistory(null);
            }

            @Override
            public void onResponse(CommonResponse<HistoryTimeLineBean> commonResponse) {
                // A list reaches the view only with code 100, non-null data and at least one book.
                // A failed request, any other code, missing data or an empty list all become null.
                if(commonResponse.getCode() == 100 && commonResponse.getData() != null && commonResponse.getData().bookList != null
                        && commonResponse.getData().bookList.size() > 0){
                    getView().showHistory(commonResponse.getData().bookList);
                }else{
                    getView().showHistory(null);
                }
            }
        }).execute();
    }

    /**
     * The chapter value travels under a different key for each screen: chapterNum here,
     * chapterIndex for the reader and chapterId for listen play.
     */
    public void openListenBook(String bookId, String chapterNum){

        Router.navigate(ActivityTracker.getTopActivity(), "fread://interestingnovel/listenbook_play", new Pair("bookId", bookId), new Pair("chapterNum", chapterNum), new Pair("from", "history_page"));
    }


    public void openReader(String bookId, String chapterIndex){
        // Skips navigation when no activity is tracked as being on top.
        if(ActivityTracker.getTopActivity() != null){
            Router.navigate(ActivityTracker.getTopActivity(),"fread://interestingnovel/reader", new Pair("bookId", bookId), new Pair("chapterIndex", chapterIndex));
        }
    }

    public void openListenPlay(String bookId, String chapterId){
        if(ActivityTracker.getTopActivity() != null){
            Router.navigate(ActivityTracker.getTopActivity(),"fread://interestingnovel/listen_play", new Pair("bookId", bookId), new Pair("chapterId", chapterId));
        }
    }

    public interface ReadHistoryView extends MvpView {
        void showHistory(List<HistoryTimeLineBean.HistoryBookBean> bookBeans);
    }
}
