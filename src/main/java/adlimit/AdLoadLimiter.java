package adlimit;

import java.util.HashMap;
import java.util.Map;

/**
 * Throttles an ad code/source pair after a failed load: once a failure is recorded, loads of that pair
 * are refused until the pair's limit time (seconds) has passed.
 */
public class AdLoadLimiter {
    private static final Map<String, Long> FAILURES = new HashMap<>();

    private AdLoadLimiter() {
    }

    private static String key(String code, String source) {
        return source + "#" + code;
    }

    public static synchronized boolean canLoad(String code, String source, int limitSeconds) {
        Long failedAt = FAILURES.get(key(code, source));
        return failedAt == null || System.currentTimeMillis() - failedAt >= limitSeconds * 1000L;
    }

    public static synchronized void recordFailure(String code, String source, long time) {
        FAILURES.put(key(code, source), time);
    }
}
