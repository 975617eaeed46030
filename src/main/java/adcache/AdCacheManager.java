package adcache;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which ads were loaded, are waiting to be counted as shown, and were exposed, so that each ad is
 * reported once.
 */
public class AdCacheManager {

    private static final AdCacheManager instance = new AdCacheManager();

    private final Map<String, String> exposureIds = new ConcurrentHashMap<>();
    private final Set<String> pendingShows = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> exposed = Collections.synchronizedSet(new HashSet<>());

    public static AdCacheManager getInstance() {
        return instance;
    }

    /** An ad was loaded and may now be exposed: it gets its exposure id. */
    public void recordExposure(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            exposureIds.put(adId, adId + "_" + System.currentTimeMillis());
        }
    }

    /** An ad is on screen and waits for its show report. */
    public void recordShow(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            pendingShows.add(adId);
        }
    }

    /** The exposure id of a loaded ad, or null for an ad never loaded. */
    public String getExposureId(String adId) {
        return TextUtils.isEmpty(adId) ? null : exposureIds.get(adId);
    }

    /** False once the ad's show was reported. */
    public boolean shouldExpose(String adId) {
        return !TextUtils.isEmpty(adId) && !exposed.contains(adId);
    }

    public boolean hasPendingExpose(String adId) {
        return pendingShows.contains(adId);
    }

    public void markExposed(String adId) {
        pendingShows.remove(adId);
        exposed.add(adId);
    }

    /** The ad was taken off the screen before it was counted. */
    public void markRemoved(String adId) {
        pendingShows.remove(adId);
    }

    /** The ad leaves the cache: it is no longer waiting for its show report. */
    public void removeAd(String adId) {
        pendingShows.remove(adId);
        exposureIds.remove(adId);
    }

    /** Forgets all that was recorded for the ad, so that it may be loaded and reported again. */
    public void clear(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            removeAd(adId);
            exposed.remove(adId);
        }
    }
}
