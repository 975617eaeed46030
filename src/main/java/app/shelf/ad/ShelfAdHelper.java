package app.shelf.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.List;

import ad.module.ShelfAdModule;
import adcallback.AdLoadCallback;
import adconfig.AdConfigCache;
import admodel.AdItem;
import ads.loader.NativeExpressAdLoader;
import executor.BackgroundExecutor;

/**
 * Loads the shelf's feed ad (AdConfigCache's shelfAdBean) off the main thread and hands it on as a
 * {@link ShelfAdModule}.
 */
public class ShelfAdHelper {

    public AdConfigBean.IAdBean getConfig() {
        return AdConfigCache.instance.shelfAdBean;
    }

    public void loadAd(Context context, AdLoadCallback callback) {
        AdConfigBean.IAdBean site = getConfig();
        AdConfigBean.CommonAdSource source = site.getCommonAdSourceList().get(0);
        BackgroundExecutor.execute(() -> {
            // the loader blocks its caller until the ad renders
            NativeExpressAdLoader loader = new NativeExpressAdLoader();
            loader.init(context, site.getAdSite(), source.getCode(), site, source);
            List<AdItem> ads = new ArrayList<>();
            loader.loadAdList(1, 0, ads);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ads.isEmpty()) {
                    callback.onFailed(-1, "no shelf ad", 0);
                    return;
                }
                ShelfAdModule module = new ShelfAdModule(context);
                ModuleData<AdItem> data = new ModuleData<>();
                data.setData(ads.get(0));
                module.setData(data);
                callback.onLoaded(module, 0);
            });
        });
    }
}
