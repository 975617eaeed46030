package com.talnoria.subject.view.welfare.mvp;

import android.app.Activity;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.netprotocol.WelfareCenterBean;
import com.talnoria.netprotocol.WelfareRedPacketConfigBean;
import com.talnoria.shucheng.modularize.bean.CardBean;

import java.util.List;

import mvp.MvpView;
import r6.ApiClient;
import redpacket.RedPacketDialog;
import ue.WelfareRequest;
import welfare.WelfareMoneyRequest;

/**
 * The welfare tab: loads its cards, the gold and money counters and the red packet float from the
 * welfare center, and opens the red packet dialog.
 */
public class WelfareCenterPresenter extends AbstractPresenter<WelfareCenterPresenter.WelfareCenterView> {
    /** True while a reload asked for by a card or a sign-in is running. */
    public boolean isRefreshing;
    /** True while the first load is running. */
    public boolean isLoading;
    private WelfareRedPacketConfigBean redPacketConfig;

    public WelfareCenterPresenter(WelfareCenterView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return WelfareCenterView.class;
    }

    public void startLoading() {
        isLoading = true;
    }

    public void onResume() {
        if (!isLoading) {
            refreshData();
        }
    }

    public void refreshData() {
        loadWelfareData("refresh");
    }

    public void onRefreshRequested() {
        isRefreshing = true;
        loadWelfareData("refresh");
    }

    /** Loads the welfare center; type tells the server what asked ("" for the first load). */
    public void loadWelfareData(String type) {
        new WelfareRequest(WelfareRequest.API_PATH).setCallback(new ApiClient.RequestCallback<WelfareCenterBean>() {
            @Override
            public void onResponse(CommonResponse<WelfareCenterBean> response) {
                isLoading = false;
                isRefreshing = false;
                if (response == null || response.getCode() != 100 || response.getData() == null) {
                    return;
                }
                WelfareCenterBean data = response.getData();
                redPacketConfig = data.getRedPacket();
                if (data.getCards() != null) {
                    getView().onCardsLoaded(data.getCards());
                }
                getView().onGoldUpdated(data.getGold(), data.getMoney());
                getView().onRedPacketConfig(redPacketConfig);
                getView().onRefreshRequested();
            }

            @Override
            public void onFailure(Throwable error) {
                isLoading = false;
                isRefreshing = false;
            }
        }).execute();
    }

    /** Claims a money task reward, then reloads the counters. */
    public void claimMoney(int amount) {
        new WelfareMoneyRequest(amount).setCallback(new ApiClient.RequestCallback<Object>() {
            @Override
            public void onResponse(CommonResponse<Object> response) {
                refreshData();
            }

            @Override
            public void onFailure(Throwable error) {
            }
        }).execute();
    }

    /** Opens the red packet dialog while packets are left today. */
    public void reportRedPacketClick(String source) {
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null && redPacketConfig != null && redPacketConfig.getToTimes() > 0) {
            new RedPacketDialog(activity, redPacketConfig, this).showWithSource(source);
        }
    }

    public void onRedPacketReceived() {
        refreshData();
    }

    /** The dialog closed after a packet was opened; config holds the counts after it. */
    public void onRedPacketReceived(WelfareRedPacketConfigBean config) {
        if (config != null) {
            config.setToTimes(config.getTotalTimes() - config.getTimes());
            getView().onRedPacketConfig(config);
        }
        refreshData();
    }

    public interface WelfareCenterView extends MvpView {
        void onGoldUpdated(int goldCount, String moneyCount);

        void onCardsLoaded(List<CardBean> cards);

        boolean isReady();

        void setScrollPosition(int position);

        void onRedPacketConfig(WelfareRedPacketConfigBean configBean);

        void onRefreshRequested();
    }
}
