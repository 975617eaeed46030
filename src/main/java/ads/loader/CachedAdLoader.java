/*
 * Provider that keeps the most recently bound ad in a static soft reference and reports the first
 * exposure of each item. loadAd goes on only for bidding sources; others return true at once. It
 * then clears loaded, waits up to timeoutSeconds on a one-count latch, and on success for reason 2
 * refreshes all ads.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import admodel.AdItem;
import activitystack.ActivityHolder;

public class CachedAdLoader extends AdProvider {

    /**
     * Shared by every instance; the garbage collector may clear it under memory pressure, so get()
     * can return null.
     */
    private static SoftReference<AdItem> cachedAd;

    /**
     * Falls back to the top activity from ActivityHolder when given a non-Activity context, such
     * as the application context.
     */
    private Activity getActivity(Context context) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ActivityHolder.getInstance().getTopActivity();
        }
        return activity;
    }

    @Override
    public boolean loadAd(final int why, final int autoload) {
        boolean isClientBidding = BiddingTypeHelper.isBidding(adSource.getBiddingType());

        if (!isClientBidding) return true;

        loaded = false;
        final CountDownLatch latch = new CountDownLatch(1);

        try {
            latch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (loaded && why == 2) {
            AdRefreshManager.getInstance().refreshAll();
        }

        return loaded;
    }


    @Override
    public void onAdExposed(AdItem item, View binder) {
        // The exposed flag limits reporting to once per item, even if the view is exposed again.
        if (!item.isExposed()) {
            item.setExposed(true);
            AdStatReporter.report(item, statScene);
        }
    }

    @Override
    public void onAdBound(AdItem item, View binder) {
        try {
            if (item != null && item.getAdObject() != null) {
                cachedAd = new SoftReference<>(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isValid(AdItem adItem) {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
