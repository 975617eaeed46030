package ad.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adconfig.AdConfigCache;
import app.reader.page.ChapterRecommendPage;
import admodel.AdItem;
import ads.loader.NativeExpressAdLoader;
import od.AdUtils;
import reader.ReaderState;
import readerpage.ReaderPageItem;
import typeset.LayoutItem;

/**
 * The page ads of the reader: every few text pages turned forward to, a page of its own that shows a
 * feed ad of the page-ad site (AdConfigCache's pelviLorBean) in PageAdModule, over the reader's page.
 */
public class PageAdManager {
    /** Pages turned forward to a text page between two page ads. */
    static final int PAGES_BETWEEN_ADS = 2;

    private final Activity activity;
    /** The ads loaded ahead; the SDK's callbacks add to it on the main thread. */
    private final List<AdItem> loadedAds = Collections.synchronizedList(new ArrayList<>());
    /** The last text page shown (main thread), read on the worker. */
    private volatile LayoutItem lastTextPage;
    private int pagesTurned;
    private volatile AdItem ad;
    private FrameLayout container;
    private PageAdModule module;

    public PageAdManager(Activity activity) {
        this.activity = activity;
        ReaderState.textLinkTimer = new ReaderState.TextLinkTimer();
    }

    /**
     * Called on the reader's worker as a page is turned forward to a text page: the ad page to show
     * first, or null when no ad is due, none has loaded or the user reads ad-free. The next ad is
     * loaded ahead, on the first turn after the one before it.
     */
    public ReaderPageItem nextAdPage(int width, int height) {
        AdConfigBean.FlowAdBean site = AdConfigCache.instance.pelviLorBean;
        LayoutItem before = lastTextPage;
        if (before == null || site == null || site.getCommonAdSourceList().isEmpty() || AdUtils.isAdFree()) {
            return null;
        }
        if (loadedAds.isEmpty()) {
            AdConfigBean.CommonAdSource source = site.getCommonAdSourceList().get(0);
            NativeExpressAdLoader loader = new NativeExpressAdLoader();
            loader.init(activity, site.getAdSite(), source.getCode(), site, source);
            loader.loadAdList(1, 0, loadedAds);
        }
        if (++pagesTurned < PAGES_BETWEEN_ADS || loadedAds.isEmpty()) {
            return null;
        }
        pagesTurned = 0;
        ad = loadedAds.remove(0);
        ReaderPageItem page = new ReaderPageItem(width, height);
        // the ad page keeps the reading position of the text page before it
        page.setChapterIndex(before.getChapterIndex());
        page.setPageIndex(before.getPageIndex());
        page.setPosition(before.getPosition());
        page.setEndPosition(before.getEndPosition());
        return page;
    }

    /** Called on the main thread for each page shown: the ad over an ad page, nothing over the others. */
    public void onPageShown(LayoutItem page) {
        if (module != null) {
            module.onDestroy();
            module = null;
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (page != null && !(page instanceof ReaderPageItem) && !(page instanceof ChapterRecommendPage)) {
            lastTextPage = page;
        }
        if (!(page instanceof ReaderPageItem) || ad == null) {
            return;
        }
        if (container == null) {
            container = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // below the reader's top bar, where the text page before it starts
            params.topMargin = (int) lastTextPage.getPadding();
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, params);
        }
        container.setVisibility(View.VISIBLE);
        PageAdModule shown = new PageAdModule(activity, ad);
        module = shown;
        ModuleData<AdItem> data = new ModuleData<>();
        data.setData(ad);
        data.setExtendObj(page);
        Bundle bundle = new Bundle();
        // a page of its own: the full-page layout below the reader's top bar
        bundle.putInt("type", 1);
        shown.onCreateView(LayoutInflater.from(activity), container, false);
        shown.inflateAsync(null, bundle, result -> {
            if (module != shown) {
                return;
            }
            container.addView(shown.getRootView());
            shown.setData(data);
            shown.bindAd();
        });
    }
}
