package com.talnoria.shucheng.modularize.common;

import android.app.Activity;
import android.content.Intent;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.PageNewBean;

import net.ApiClient;

/**
 * The work behind a card page screen (the member page): it loads the page's cards from the
 * server when the screen is made, when the user pulls it down and when the screen comes back
 * (after a purchase, say), and hands them to the screen as a {@link CardPageScreen}.
 */
public class AppContextHolder {
    private final String path;
    private Activity activity;
    private boolean created;

    AppContextHolder(String path) {
        this.path = path;
    }

    public void onCreate(Activity activity, Intent intent) {
        this.activity = activity;
        load();
    }

    public void onResume() {
        if (created) {
            load();
        }
        created = true;
    }

    public void onNewIntent(Intent intent) {
        load();
    }

    public void onRefresh() {
        load();
    }

    public void onDestroy() {
        activity = null;
    }

    private void load() {
        ApiClient<PageNewBean> request = new ApiClient<>();
        request.setResponseType(PageNewBean.class);
        request.setUrl(ApiClient.baseUrl + path);
        request.setCallback(new ApiClient.RequestCallback<PageNewBean>() {
            @Override
            public void onSuccess(CommonResponse<PageNewBean> response) {
                if (activity instanceof CardPageScreen) {
                    ((CardPageScreen) activity).onCardsLoaded(
                            response.getCode() == 100 && response.getData() != null ? response.getData().getCards() : null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (activity instanceof CardPageScreen) {
                    ((CardPageScreen) activity).onCardsLoaded(null);
                }
            }
        }).execute();
    }
}
