/*
 * Merges exposure durations per report bean and sends them through ExposureReporter, holding small
 * totals in a pending LruCache until they grow or a flush occurs. addDuration flushes every
 * pending entry once the cache reaches 75% of its capacity, then adds to or reports this bean's
 * total. A second cache, written by putDuration and read by getDuration, is independent of
 * reporting. All state lives in one static instance, and beans are matched by their
 * equals/hashCode.
 */
package app.ads;

import android.util.LruCache;

import com.tortemex.news2.bean.statistics.ExposureReportBean;
import com.tortemex.news2.util.ExposureReporter;

import java.util.Iterator;
import java.util.Map;

/**
 * 曝光时长合并上报
 */
public final class ExposureDurationTracker {
    private static ExposureDurationTracker sharedInstance = new ExposureDurationTracker();
    /**
     * Stores up to 150 durations set through putDuration, evicting the least recently used.
     */
    private final LruCache<ExposureReportBean, Long> durationCache = new LruCache<>(150);
    /**
     * Holds accumulated totals of 1 or less that have not yet been reported, up to 150 entries.
     */
    private final LruCache<ExposureReportBean, Long> pendingDurations = new LruCache<>(150);

    private ExposureDurationTracker() {
    }

    public static void addDuration(ExposureReportBean exposureReportBean, long duration) {
        if (exposureReportBean == null) {
            return;
        }
        // The flush runs before the lookup. If it fires, this bean's earlier pending total is
        // reported on its own and accumulation restarts from 0.
        sharedInstance.flushIfFull();
        Long exposureMills = sharedInstance.pendingDurations.get(exposureReportBean);
        if (exposureMills == null) {
            exposureMills = 0L;
        }
        duration += exposureMills;
        // Example: a pending 1 plus a new 1 gives 2, which is greater than 1, so the entry is
        // removed and "2" is reported as rtm. Totals of 1 or less, including 0 or negatives, stay
        // pending.
        if (duration > 1L) {
            sharedInstance.pendingDurations.remove(exposureReportBean);
            String rmt = String.valueOf(duration);
            exposureReportBean.setRtm(rmt);
            ExposureReporter.getInstance().reportStaticExposure(exposureReportBean);
        } else {
            sharedInstance.pendingDurations.put(exposureReportBean, duration);
        }
    }

    private void flushIfFull() {
        if (isPendingFull()) {
            flushPending();
        }
    }

    public static long getDuration(ExposureReportBean exposureReportBean) {
        if (exposureReportBean == null) {
            return -1;
        }
        Long exposureMills = sharedInstance.durationCache.get(exposureReportBean);
        // -1 means "not stored"; putDuration never stores values of 0 or less.
        return exposureMills != null ? exposureMills : -1;
    }

    private boolean isPendingFull() {
        // With capacity 150, the threshold is (int)(112.5), which is 112 entries.
        return sharedInstance.pendingDurations.size() >= (int) (sharedInstance.pendingDurations.maxSize() * 0.75);
    }

    public static void putDuration(ExposureReportBean exposureReportBean, long duration) {
        if (null == exposureReportBean || duration <= 0) {
            return;
        }
        sharedInstance.durationCache.put(exposureReportBean, duration);
    }

    private void flushPending() {
        Map<ExposureReportBean, Long> durations = sharedInstance.pendingDurations.snapshot();
        // Clear immediately after the snapshot, so as not to report again
        sharedInstance.pendingDurations.evictAll();
        if (durations == null || durations.isEmpty()) {
            return;
        }

        // Remove invalid entries
        Iterator<Map.Entry<ExposureReportBean, Long>> iterator = durations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ExposureReportBean, Long> entry = iterator.next();
            // Entries below 1 are dropped without being reported.
            if (entry.getKey() == null || entry.getValue() == null
                    || entry.getValue() < 1L) {
                iterator.remove();
            }
        }

        if (durations.isEmpty()) {
            return;
        }

        for (Map.Entry<ExposureReportBean, Long> staticEntry : durations.entrySet()) {
            if (staticEntry.getKey() != null && staticEntry.getValue() != null) {
                ExposureReportBean exposureReportBean = staticEntry.getKey();
                String rtm = String.valueOf(staticEntry.getValue());
                exposureReportBean.setRtm(rtm);
                ExposureReporter.getInstance().reportStaticExposure(exposureReportBean);
            }
        }

        durations.clear();
    }
}
