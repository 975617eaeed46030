/*
 * Base for ad modules that hold one AdItem inside ModuleData and turn it into a view, bind it
 * through the item's provider, report exposure and free it. onCreateContent asks AdViewFactory for
 * adView once; bindAd then hands adView, or rootView when no adView was made, to the provider's
 * bindView and sets bound, so binding happens at most once per instance. attachAdView fills a
 * media container according to what the item carries or which provider type it has, and bindClick
 * routes taps to the provider. release, also run from onDestroy, recycles the item's resource and
 * drops moduleData, after which bindAd, onExpose and clicks do nothing.
 */
package ad.module;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.core.util.Pair;

import admodel.AdItem;
import adcore.AdResource;
import admodule.AdModule;
import adview.AdViewFactory;

import com.baidu.mobads.sdk.api.SplashAd;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.huawei.hms.ads.nativead.NativeAd;
import com.qq.e.ads.nativ.MediaView;

import ads.loader.ClickableResource;
import ads.loader.ExpressResource;
import ads.loader.HuaweiResource;
import ads.loader.SplashResource;

public class AdModuleView extends BaseModule implements AdModule {

    /**
     * Holds the AdItem as its data; every reader casts getData() to AdItem, and release sets this
     * field to null.
     */
    protected ModuleData moduleData;
    /**
     * Layout resource id; zero means none is set, and createView then inflates nothing itself.
     */
    protected int layoutRes;
    /**
     * Built by AdViewFactory in onCreateContent; while null, bindAd binds rootView instead.
     */
    protected View adView;
    /** The ad's content view as the ad view factory made it. */
    protected View adContentView;
    /**
     * Set by bindAd once the provider has bound, so later bindAd calls are skipped; nothing in
     * this class clears it.
     */
    protected boolean bound = false;

    public AdModuleView(Context context) {
        super(context);
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * Makes the module's view. A module that inflates its layout off the main thread (onCreateView
     * gives no view, as BottomAdModule's) has it inflated here at once, for a caller that adds it
     * right away.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        super.createView(inflater, container, attachToRoot);
        // Inflates only when super.createView left rootView null and a layout id is set; container
        // supplies layout params but the view is not attached to it.
        if (rootView == null && layoutRes != 0) {
            rootView = contentView = LayoutInflater.from(contextRef.get()).inflate(layoutRes, container, false);
            bindViews(rootView, null);
        }
        return rootView;
    }

    @CallSuper
    public void bindAd() {
        // Returns without binding when there is no item or it is already bound.
        if (moduleData == null || moduleData.getData() == null || bound) {
            return;
        }
        AdItem adItem = (AdItem) moduleData.getData();
        if (adItem != null) {
            // The provider binds to the factory-made adView if onCreateContent made one, else to
            // the module's root view.
            adItem.provider.bindView(adItem, adView == null ? rootView : adView);
            bound = true;
        }
    }

    /**
     * Picks the first case that fits: the item's own view, a MediaView when the item asks for one,
     * nothing for express ads from an ExpressResource, a SplashAd shown into R.id.ad_layout, or a
     * native media view for a HuaweiResource. An item matching no case adds nothing.
     */
    public void attachAdView(ViewGroup viewGroup, AdItem adItem) {
        View interactionView = adItem.getAdView();
        // The tag is set in every case, even when no branch adds a view.
        viewGroup.setTag("media_container_tag");
        if (interactionView != null) {
            // The item's view may still sit in an earlier parent; ViewGroup.addView throws for a
            // child that already has one, so it is detached first.
            Utils.removeFromParent(interactionView);
            viewGroup.addView(interactionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (adItem.needsMediaView()) {
            MediaView mediaView = new MediaView(rootView.getContext());
            // The native-ad branch below gives its media view the same "mediaView" tag.
            mediaView.setTag("mediaView");
            viewGroup.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (adItem.isExpress() && adItem.provider instanceof ExpressResource) {
            // express ads get no extra view here
        } else if (adItem.provider instanceof SplashResource) {
            if (adItem.getRawAd() != null) {
                // The raw ad is a Pair of the SplashAd and a ViewGroup; only the SplashAd is used,
                // and it shows into the root's R.id.ad_layout, not into viewGroup, after that
                // container is emptied.
                Pair<SplashAd, ? extends ViewGroup> pair = (Pair<SplashAd, ? extends ViewGroup>) adItem.getRawAd();
                ViewGroup adContainer = rootView.findViewById(R.id.ad_layout);
                adContainer.removeAllViews();
                if (pair.first != null ) {
                    pair.first.show(adContainer);
                }
            }
        } else if (adItem.provider instanceof HuaweiResource) {
            NativeAd huaweiAd = (NativeAd) adItem.getRawAd();
            if (huaweiAd != null) {
                try {
                    // Clears the bitmap of R.id.ad_image_iv in viewGroup's parent; if that view is
                    // missing or not an ImageView the exception is only logged and the media view
                    // is still added.
                    if (viewGroup.getParent() != null && viewGroup.getParent() instanceof ViewGroup) {
                        ((ImageView) ((ViewGroup) viewGroup.getParent()).findViewById(R.id.ad_image_iv))
                                .setImageBitmap(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                com.huawei.hms.ads.nativead.MediaView mediaView = new com.huawei.hms.ads.nativead.MediaView(contextRef.get());
                mediaView.setTag("mediaView");
                viewGroup.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    protected int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Default size passed to AdViewFactory: full width, height wrapping the content.
     */
    protected int getAdWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getAdHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Goes through onCreateContent, so only the first call with an item returns the new adView;
     * later calls return rootView.
     */
    public View getView() {
        return onCreateContent(null);
    }

    protected void markTitleView(View titleView) {
        if (titleView != null) {
            titleView.setTag("titleView");
        }
    }

    @Override
    public void release() {
            // Recycles the item's resource, then clears its resource, raw ad, view and drawable
            // and drops moduleData; adView and bound keep their values.
            if (moduleData != null) {
                AdItem adItem = (AdItem) moduleData.getData();
                if (adItem != null) {
                    AdResource ad = adItem.getResource();
                    if (ad != null) {
                        ad.recycle();
                    }

                    adItem.setResource(null);
                    adItem.setRawAd(null);
                    adItem.setAdView(null);
                    adItem.setImageDrawable(null);
                }
                moduleData = null;
            }
    }

    @Override
    public boolean isBound() {
        return bound;
    }

    /** True once the module's view is in a parent. */
    public boolean isAdded() {
        return rootView != null && rootView.getParent() != null;
    }

    @Override
    public boolean isShown() {
        return rootView != null && rootView.isShown();
    }

    @Override
    public View onCreateContent(android.os.Bundle savedInstanceState) {
        // adView is built only the first time an item is present; with no item, or once adView
        // exists, rootView is returned.
        if (moduleData != null && moduleData.getData() != null) {
            AdItem adItem = (AdItem) moduleData.getData();
            if (adItem != null && adView == null) {
                adView = AdViewFactory.createAdView(contextRef.get(), getRootView(), adItem, getAdWidth(), getAdHeight());
                return adView;
            }
        }
        return rootView;
    }

    /**
     * Only ClickableResource providers get a listener. The listener reads the item from moduleData
     * at tap time, so after release a tap does nothing, and the provider is given rootView rather
     * than topView.
     */
    public void bindClick(View topView, AdItem adItem) {
        if (adItem.provider instanceof ClickableResource) {
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (moduleData != null && moduleData.getData() != null) {
                        AdItem adItem = (AdItem) moduleData.getData();
                        adItem.provider.handleClick(adItem, rootView);
                    }

                }
            });
        }
    }

    /** Whether the module is too far off screen to count as seen; modules that can tell override it. */
    public boolean isPartlyHidden() {
        return false;
    }

    /** The close button's action, for modules that show one. */
    public void setCloseListener(Runnable onCloseAdListener) {
    }

    /** The module was seen at the list position in extras ("pos"). */
    public void onExposeAt(Bundle extras) {
        // The base ignores extras and reports exposure the same way onExpose does.
        onExpose();
    }

    @Override
    public void onExpose() {
        // Each call reports again; no flag limits exposure to once, unlike bindAd.
        if (moduleData != null && moduleData.getData() != null) {
            AdItem adItem = (AdItem) moduleData.getData();
            if (adItem != null) {
                adItem.provider.reportExpose(adItem);
            }
        }
    }

    @Override
    public void onDestroy() {
        release();
    }
}
