package app.memory;

import java.io.IOException;

import com.jaltavia.loader.BaseRequest;

/**
 * @描述: 异常重试机制的策略
 */
public interface RetryPolicy {
    public int getAttemptCount();
    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The exception of the last attempt.
     * @param request
     * @throws IOException In the event that the retry could not be performed (for example if we
     * ran out of attempts).
     */
    public void retry(Exception error, BaseRequest<?> request) throws IOException;
}
