/*
 * Resets local login, share-platform and follow state for the given activity, then starts a fresh
 * login along with statistics and lifecycle monitoring. initLogin first queues a remote config
 * request. It then clears the account store, sends a login request to each of three share
 * platforms, wipes follow data and flags the subscription and follow lists for refresh. Only after
 * all of that does it call LoginHelper.login, followed by StatisticsInitializer and
 * LifecycleMonitor.
 */
package com.tortemex.news2.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.AppConfig;
import app.BeanParsers;
import app.NewsApp;

import callback.LoadCallback;

import com.jaltavia.loader.LoadContext;

import monitor.LifecycleMonitor;

import app.share.LoginHelper;
import app.share.ShareManager;
import app.share.ThirdPartyLoginRequest;

import tracking.StatisticsInitializer;

public class AppLoginInitializer {

    public static void initLogin(@NonNull Activity activity) {
        loadRemoteConfig();

        // 1. 清除登录相关
        UserAccountManager.getInstance().clearAll();

        // 2. 清除分享平台登录相关
        ShareManager shareManager = ShareManager.getInstance();
        // Each platform is selected on the shared manager just before a request is built with the
        // same key, so selection and request always name the same platform; the manager is fetched
        // again before each pair.
        shareManager.selectPlatform("wxchat", activity);
        shareManager.sendResult(new ThirdPartyLoginRequest(activity, "wxchat"));
        shareManager = ShareManager.getInstance();
        shareManager.selectPlatform("tenqq", activity);
        shareManager.sendResult(new ThirdPartyLoginRequest(activity, "tenqq"));
        shareManager = ShareManager.getInstance();
        shareManager.selectPlatform("sina", activity);
        shareManager.sendResult(new ThirdPartyLoginRequest(activity, "sina"));

        // 3. 清除关注相关
        AppConfig.localFollows.clear();
        // The stored subscription tag and the score time key are removed along with the in-memory
        // follow list, so a later read finds no earlier follow data.
        PreferenceUtils.clearSubscriptionTag(activity);
        PreferenceUtils.removePreference(activity, "loginScroeTimeKey");

        AppInfoUtils.init(NewsApp.getApplication());

        // The subscription_changed flag is stored as true before FollowUtil.refresh runs.
        PreferenceUtils.saveBoolean(NewsApp.getApplication(), "subscription_changed", Boolean.TRUE);
        FollowUtil.refresh(NewsApp.getApplication(), null);

        // 通知我的关注页更新
        PreferenceUtils.saveNeedRefreshFollowChannelList(true);

        LoginHelper.login(activity);

        StatisticsInitializer.init();

        LifecycleMonitor.INSTANCE.start();
    }

    /**
     * Caching is switched off on the request. 257 is passed through to LoadContext as it stands.
     */
    private static void loadRemoteConfig() {
        // The request is built from the configured remote config URL with a raw string parser and
        // handed to the statistics loader at the end of the method; its three callback methods
        // have empty bodies, so this class does nothing with the result.
        LoadContext<?, ?, String> loader = new LoadContext<>(
                AppInfoUtils.getConfigUrl(AppConfig.remoteConfigUrl),
                new LoadCallback<String>() {
                    @Override
                    public void postExecute(LoadContext<?, ?, String> loader) {
                    }

                    @Override
                    public void loadFail(LoadContext<?, ?, String> loader) {
                    }

                    @Override
                    public void loadComplete(LoadContext<?, ?, String> loader) {
                    }
                },
                String.class,
                BeanParsers.rawStringParser(),
                257).setCache(false);
        NewsApp.getStatistics().load(loader);
    }

}
