/*
 * Starts a video ad load. It optionally shows the loading dialog, then hands an AdConfigCallback
 * either the stored default config at once, for sites the default config accepts, or the fetched
 * ad-rule list. AdConfigCallback and VideoAdListener write the current source and the auto-show
 * flag onto this instance.
 */
package app.ad;

import android.content.Context;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.netprotocol.AdRuleBean;

import java.lang.ref.WeakReference;
import java.util.List;

import adconfig.AdConfigStore;
import api.AdRuleListRequest;
import loading.LoadingDialogHelper;
import network.ApiClient;

/**
 * 视频广告加载器：弹出 loading、拉取广告配置，并创建广告源开始加载。
 */
public class VideoAdLoader {
    /**
     * Replaced on each waterfall attempt by the factory's result.
     */
    AdSource currentAd;

    boolean autoShow;

    /**
     * 加载广告
     */
    public static void load(Context context, String direction, int siteId, AdCallback callback) {
        // Shortcut with auto-show and the loading dialog on and no listener.
        new VideoAdLoader().startLoad(context, direction, siteId, true, true, null, callback);
    }

    public static void loadWithOptions(
            Context context,
            String direction,
            int siteId,
            boolean autoShow,
            boolean showLoading,
            AdListener listener,
            AdCallback callback) {
        new VideoAdLoader().startLoad(context, direction, siteId, autoShow, showLoading, listener, callback);
    }

    public void startLoad(Context context, String direction, int siteId, boolean autoShow, boolean showLoading,
                          AdListener listener, AdCallback callback) {
        // Weak, so pending callbacks do not keep the context reachable.
        WeakReference<Context> contextRef = new WeakReference<>(context);

        if (showLoading) {
            LoadingDialogHelper.show(context);
        }

        AdConfigCallback adConfigCallback = new AdConfigCallback(this, autoShow, contextRef, siteId, direction, callback);
        // For sites the default config accepts, the fetched rules are only passed to
        // AdConfigBean.build, and failures are ignored. The load itself proceeds at once through
        // onResponse(null), which uses AdConfigStore.defaultConfig.
        if (AdConfigStore.defaultConfig.isAdSiteValid(siteId)) {
            new AdRuleListRequest(-1).request(new ApiClient.RequestCallback<List<AdRuleBean>>() {
                @Override
                public void onFailure(Throwable e) {
                }

                @Override
                public void onResponse(CommonResponse<List<AdRuleBean>> baseBean) {
                    if (baseBean != null && baseBean.getCode() == 100 && baseBean.getData() != null) {
                        AdConfigBean.build(baseBean.getData());
                    }
                }
            }).dispatch();
            adConfigCallback.onResponse(null);
        } else {
            // 获取广告配置
            new AdRuleListRequest(-1).request(adConfigCallback).dispatch();
        }
    }
}
