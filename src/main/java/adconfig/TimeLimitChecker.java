package adconfig;

import androidx.core.util.Pair;

/**
 * Spaces video ad loads: a load is allowed when at least loadDur seconds have passed since the last
 * allowed one. The pair is (allowed, seconds still to wait).
 */
public class TimeLimitChecker {
    private static long lastLoadTime;

    public static synchronized Pair<Boolean, Integer> check(int loadDur) {
        long now = System.currentTimeMillis();
        long waitMillis = lastLoadTime + loadDur * 1000L - now;
        if (loadDur <= 0 || lastLoadTime == 0 || waitMillis <= 0) {
            lastLoadTime = now;
            return new Pair<>(true, 0);
        }
        return new Pair<>(false, (int) ((waitMillis + 999) / 1000));
    }
}
