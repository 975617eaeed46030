package adrequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.netprotocol.AdSingleConfigRuleBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import addata.AdListener;
import admodel.AdItem;
import ads.loader.AdProvider;
import ads.loader.BaiduExpressProvider;
import ads.loader.BiddingAdLoader;
import ads.loader.CachedAdLoader;
import ads.loader.EmptyAdLoader;
import ads.loader.ExpressDrawAdLoader;
import ads.loader.NativeExpressAdLoader;
import ads.loader.TencentNativeProvider;
import api.AdSingleConfigRuleListRequest;
import executor.BackgroundExecutor;
import net.ApiClient;

/**
 * Loads one feed ad for a module's ad site: the site's sources come from the server's rules for
 * that site, and are tried in their order until one fills. The listener hears on the main thread.
 */
public class AdLoader {

    /** preload is passed as false by every caller: the ad is handed to the listener. */
    public static void load(Context context, int adSite, AdListener listener, boolean preload) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        new AdSingleConfigRuleListRequest(adSite).setCallback(new ApiClient.RequestCallback<List<AdSingleConfigRuleBean>>() {
            @Override
            public void onResponse(CommonResponse<List<AdSingleConfigRuleBean>> response) {
                if (response == null || response.getCode() != 100 || response.getData() == null) {
                    listener.onFinalError(response == null ? -1 : response.getCode(),
                            response == null ? "no rules" : response.getMsg());
                    return;
                }
                AdConfigBean.IAdBean site = AdConfigBean.build(new ArrayList<>(response.getData())).getAdBean(adSite);
                if (site == null) {
                    listener.onFinalError(-1, "no source for ad site " + adSite);
                    return;
                }
                // the providers block their caller until the ad renders
                BackgroundExecutor.execute(() -> loadFrom(contextRef, site, listener));
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onFinalError(-1, String.valueOf(throwable.getMessage()));
            }
        }).dispatch();
    }

    /** The same load for callers that hear only its end: the ad that filled, or that none did. */
    public static void loadAd(Context context, int adSite, adbase.AdListener listener, boolean preload) {
        load(context, adSite, new AdListener() {
            @Override
            public void onFinalError(int code, String msg) {
                listener.onAdFailed(code, msg);
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onAdLoad(AdItem adItem) {
                listener.onAdLoaded(adItem);
            }
        }, preload);
    }

    private static void loadFrom(WeakReference<Context> contextRef, AdConfigBean.IAdBean site, AdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        for (AdConfigBean.CommonAdSource source : site.getCommonAdSourceList()) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            AdProvider provider = createProvider(context, site, source);
            if (provider == null) {
                main.post(() -> listener.onError(-2, "unsupported ad source " + source.getSource()));
                continue;
            }
            List<AdItem> items = new ArrayList<>();
            if (provider.loadAdList(0, 0, items)) {
                // the rendered item joins the list on the main thread, in the task that ended the wait
                main.post(() -> listener.onAdLoad(items.get(0)));
                return;
            }
            main.post(() -> listener.onError(-1, "no fill from " + source.getSource()));
        }
        main.post(() -> listener.onFinalError(-1, "no fill for ad site " + site.getAdSite()));
    }

    /**
     * The feed provider of a source, ready to load, by the source's name: the GroMore mediation's
     * express feed (gromore, toutiao) or draw feed (draw), GDT's self-rendered feed (gdt), Baidu's
     * template feed (baidu), the providers that request nothing themselves (bidding, cached) and the
     * empty one (none); null for a source loaded through no feed provider here.
     */
    private static AdProvider createProvider(Context context, AdConfigBean.IAdBean site, AdConfigBean.CommonAdSource source) {
        int adSite = site.getAdSite();
        switch (String.valueOf(source.getSource())) {
            case "gromore":
            case "toutiao":
                NativeExpressAdLoader loader = new NativeExpressAdLoader();
                loader.init(context, adSite, source.getCode(), site, source);
                return loader;
            case "draw":
                ExpressDrawAdLoader draw = new ExpressDrawAdLoader();
                draw.init(context, adSite, source.getCode(), site, source);
                return draw;
            case "gdt":
                TencentNativeProvider gdt = new TencentNativeProvider();
                gdt.init(context, adSite, AdProvider.appId, site, source);
                return gdt;
            case "baidu":
                BaiduExpressProvider baidu = new BaiduExpressProvider();
                baidu.init(context, adSite, AdProvider.appId, site, source);
                return baidu;
            case "bidding":
                BiddingAdLoader bidding = new BiddingAdLoader();
                bidding.init(context, adSite, source.getCode(), site, source);
                return bidding;
            case "cached":
                CachedAdLoader cached = new CachedAdLoader();
                cached.init(context, adSite, site, source);
                return cached;
            case "none":
                return EmptyAdLoader.getInstance();
            default:
                return null;
        }
    }
}
