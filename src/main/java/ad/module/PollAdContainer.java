/*
 * Module that, when given data and with the poll-ad switch on, asks AdLoader for an ad and shows
 * it as an AiPlayAdView inside its own root. The ad arrives on a callback; the view is created,
 * set up and given a fresh ModuleData holding the item, then swapped in for whatever the root held
 * and bound. The parent module is made padding-free and transparent both when the view is created
 * and when data arrives.
 */
package ad.module;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import config.AdSwitch;
import admodel.AdItem;
import addata.AdListener;
import adrequest.AdLoader;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.common.ModuleView;
import com.qq.e.union.bd.R;

import java.lang.ref.WeakReference;

public class PollAdContainer extends BaseModule {

    public PollAdContainer(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        rootView = LayoutInflater.from(contextRef.get())
                .inflate(com.talnoria.interestingnovel.lite.R.layout.module_ai_play_ad_container, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (rootView == null) {
            return;
        }
        applyTransparentStyle();
    }

    @Override
    public void setData(ModuleData moduleData) {
        applyTransparentStyle();
        loadAdIfEnabled();
    }

    private void showAdView(AiPlayAdView adView) {
        if (adView == null) {
            return;
        }
        // getView runs onCreateContent, which builds the ad view from the item on this first call.
        View adContent = adView.getView();
        if (adContent != null) {
            // Detached from any earlier parent, since addView throws for a child that already has
            // one.
            Utils.removeFromParent(adContent);
        }
        ViewGroup contentParent = (ViewGroup) rootView;
        // Any earlier ad is removed, so the root holds one ad at a time.
        contentParent.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // FrameLayout params, full width and wrapped height, with a 15dp gap below the ad.
        layoutParams.bottomMargin = Utils.dp2px(15);
        contentParent.addView(adContent, layoutParams);
        contentParent.setVisibility(View.VISIBLE);
        // Bound only after the view is in the tree; bindAd hands the provider the factory-made ad
        // view.
        adView.bindAd();
    }

    private void applyTransparentStyle() {
        // Only a ModuleView parent is changed; any other parent, or none, is left alone.
        BaseModule rootModule = getParentModule();
        if (rootModule instanceof ModuleView) {
            ((ModuleView) rootModule).setPadding(0, 0, 0, 0);
            ((ModuleView) rootModule).setBackgroundResource(R.color.transparent);
        }
    }

    private void loadAdIfEnabled() {
        try {
            // Without a root view no request is made; exceptions from the switch or the loader are
            // logged, not thrown.
            if (rootView == null) {
                return;
            }
            if (AdSwitch.isPollAdEnabled()) {
                loadPollAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPollAd() {
        // The callback checks this weak reference and drops the ad when the context is gone or the
        // activity is finishing.
        WeakReference<Context> contextWeakReference = new WeakReference<>(contextRef.get());
        AdLoader.load(contextRef.get(), 27, new AdListener() {

            // Both error callbacks only log, so the container keeps whatever it showed.
            @Override
            public void onFinalError(int code, String msg) {
                LogUtil.e("PollAdHelper-onAdFinalError:"+code+"-"+msg);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e("PollAdHelper-onAdError:"+code+"-"+msg);
            }

            @Override
            public void onAdLoad(AdItem adItem) {
                LogUtil.e("PollAdHelper-onAdLoad");
                Context context = contextWeakReference.get();
                if (context == null || ((BaseActivity) context).isFinishing()) {
                    return;
                }
                // Follows the module lifecycle order: the view is created, onViewCreated runs on
                // it, then the data is set, and only then is it shown.
                AiPlayAdView aiPlayAdView = new AiPlayAdView(context);
                View adView = aiPlayAdView.createView(null, null, false);
                aiPlayAdView.onViewCreated(adView, null);
                ModuleData moduleData = new ModuleData();
                moduleData.setData(adItem);
                aiPlayAdView.setData(moduleData);
                showAdView(aiPlayAdView);
            }
        },false);
    }
}
