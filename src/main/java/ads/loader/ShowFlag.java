package ads.loader;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.ref.WeakReference;

import adcore.AdActionListener;
import admodel.AdItem;

/**
 * The launch splash ad: loads one splash ad (GroMore mediation) for the splash page that registered,
 * hands it over when ready, and forwards the ad's show, click and close to the item's action listener.
 * {@link #enabled} switches it off until the next launch.
 */
public class ShowFlag {
    /** The splash ad's code id on the GroMore mediation. */
    public static final String SPLASH_CODE = "splash_default";

    public static boolean enabled = true;

    private static ShowFlag instance;

    /** What the splash page hears: an ad is ready to show, or none could be had. */
    public interface Listener {
        void onAdLoaded(AdItem adItem);

        void onLoadFailed();
    }

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private Listener listener;
    private boolean loading;
    private boolean showing;
    private boolean shown;

    public static synchronized ShowFlag getInstance() {
        if (instance == null) {
            instance = new ShowFlag();
        }
        return instance;
    }

    /** Drops the state of this launch's splash ad (after a purchase the next launch starts fresh). */
    public static synchronized void reset() {
        instance = null;
    }

    /** Milliseconds the splash waits for an ad before it leaves. */
    public static long getSplashTimeout() {
        return 3000;
    }

    /** Milliseconds an ad stays on screen (its countdown). */
    public long getShowDuration() {
        return 5000;
    }

    public void prepare() {
        loading = false;
        showing = false;
        shown = false;
    }

    public void clear() {
        listener = null;
    }

    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void register(Context context, Listener listener) {
        this.listener = listener;
    }

    public void cancel() {
        listener = null;
        loading = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** The page has prepared an ad view; the load's own timeout no longer applies. */
    public void markShown() {
        shown = true;
    }

    public void loadAd() {
        Activity activity = activityRef.get();
        if (activity == null || loading) {
            return;
        }
        loading = true;
        AdSlot slot = new AdSlot.Builder().setCodeId(SPLASH_CODE)
                .setImageAcceptedSize(activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                failed();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                loading = false;
                Listener l = listener;
                if (l != null) {
                    l.onAdLoaded(itemOf(ad));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                failed();
            }
        }, (int) getSplashTimeout());
    }

    private void failed() {
        loading = false;
        Listener l = listener;
        if (l != null) {
            l.onLoadFailed();
        }
    }

    private AdItem itemOf(CSJSplashAd ad) {
        final AdItem item = new AdItem();
        item.setAdSource("gromore");
        item.setAdCode(SPLASH_CODE);
        item.setAdObject(ad);
        item.setFullScreen(true);
        item.setLoadTime(System.currentTimeMillis());
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd splashAd) {
                showing = true;
                // the network the mediation served the shown ad from
                item.setPlatform(splashAd.getMediationManager().getShowEcpm().getSdkName());
                AdActionListener l = item.getActionListener();
                if (l != null) {
                    l.onAdShow(item);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd splashAd) {
                AdActionListener l = item.getActionListener();
                if (l != null) {
                    l.onAdClicked(item);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                showing = false;
                AdActionListener l = item.getActionListener();
                if (l != null) {
                    l.onAdClose();
                }
            }
        });
        return item;
    }
}
