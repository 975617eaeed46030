/*
 * Blocks a background thread until a TaskListLoader's latch reaches zero, then delivers that
 * loader's collected results on the Android main thread.
 */
package app.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drabevia.sdk.mddatasdk.ResultCallback;

class LoadWaiter implements Runnable {
    final TaskListLoader taskLoader;
    final Context context;
    final ResultCallback callback;

    LoadWaiter(TaskListLoader taskLoader, Context context, ResultCallback callback) {
        this.taskLoader = taskLoader;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            taskLoader.pendingLatch.await();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // With a null context the callback is never invoked.
                    if (context == null) {
                        return;
                    }
                    // Failure is reported only when every finished request failed. If nothing
                    // succeeded and nothing failed, as when both requests were skipped, onResults
                    // receives an empty list.
                    if (!taskLoader.errorResults.isEmpty() && taskLoader.successResults.isEmpty()) {
                        callback.onResult("接口调用失败");
                    } else {
                        callback.onResults(taskLoader.successResults);
                    }
                }
            });
        } catch (InterruptedException e) {
            // If interrupted while waiting, nothing is posted and the callback never fires.
            e.printStackTrace();
        }
    }
}
