package com.drabevia.sdk.mddatasdk;

/** Told the seconds a timed task still needs on every MonitorJumpTask tick. */
public interface ProgressListener {
    void onProgress(String taskId, int remainingSeconds);
}
