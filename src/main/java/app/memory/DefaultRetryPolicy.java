/*
 * Counts timeout retries for one request, grows the recorded timeout each time, and throws once
 * the count passes the retry limit.
 */
package app.memory;

import java.io.IOException;

import com.jaltavia.loader.BaseRequest;

import common.Logger;

/**
 * @描述: 重试策略
 */
public class DefaultRetryPolicy implements RetryPolicy {

    private int attemptCount;
    private int timeoutMs;
    private final int maxRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        // Defaults are a 2500 ms timeout, one retry and a multiplier of 1.
        this(2500, 1, 1f);
    }

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getAttemptCount() {
        return attemptCount;
    }

    @Override
    public void retry(Exception error, BaseRequest<?> request) throws IOException {
        attemptCount++;
        Logger.errorWithCause("NewsApp",
                "Timeout " + request.getUrl() + ", " + timeoutMs + "ms timeout." , error);
        // The compound assignment casts back to int. With multiplier 1 the timeout doubles, for
        // example 5000 to 10000.
        timeoutMs += (timeoutMs * backoffMultiplier);
        if (!hasAttemptsRemaining()) {
            throw new IOException(error);
        }
    }

    protected boolean hasAttemptsRemaining() {
        // With maxRetries 1, the first retry (count 1) passes and the second (count 2) throws, so
        // a request gets two attempts.
        return attemptCount <= maxRetries;
    }
}
