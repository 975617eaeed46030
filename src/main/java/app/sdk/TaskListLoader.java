/*
 * Fires up to two asynchronous requests, the ad list and a subtype task list, and collects their
 * string results into shared lists. It hands a LoadWaiter a CountDownLatch of two, so the callback
 * runs once both requests have finished or been skipped. Each result is prefixed with the name of
 * the request that produced it.
 */
package app.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.drabevia.sdk.mddatasdk.ResponseCallback;
import com.drabevia.sdk.mddatasdk.ResultCallback;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class TaskListLoader {

    public static String adListMethod = "getAdListAsync";
    List<String> successResults = new ArrayList<>();
    List<String> errorResults = new ArrayList<>();
    /**
     * One count per request. A skipped request counts down immediately, so the waiter never waits
     * on it. The latch cannot be reset, so each instance supports a single loadTasks call.
     */
    CountDownLatch pendingLatch = new CountDownLatch(2);
    public static String subTypeMethod = "getSubTypeTaskList";

    /**
     * 加载广告列表与子类型任务，两者都结束后在主线程回调结果
     */
    public void loadTasks(Context context, boolean isAll, String taskSubType, ResultCallback callback) {

        if (isAll) {
            HttpClient.requestAsync(ApiConfig.getBaseUrl(context), adListMethod, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    // Callbacks may arrive on different threads, so each list is locked on itself
                    // while adding. For example, a body [] is stored as getAdListAsync[].
                    synchronized (successResults) {
                        successResults.add(adListMethod + result);
                    }
                    pendingLatch.countDown();
                }

                @Override
                public void onError(String error) {
                    synchronized (errorResults) {
                        errorResults.add(adListMethod + error);
                    }
                    pendingLatch.countDown();
                }
            });
        } else {
            pendingLatch.countDown();
        }
        if (!TextUtils.isEmpty(taskSubType)) {
            HttpsManager.getSubTypeTasks(context, taskSubType, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    synchronized (successResults) {
                        successResults.add(subTypeMethod + result);
                    }
                    pendingLatch.countDown();
                }

                @Override
                public void onError(String result) {
                    synchronized (errorResults) {
                        errorResults.add(subTypeMethod + result);
                    }
                    pendingLatch.countDown();
                }
            });
        } else {
            pendingLatch.countDown();
        }

        // The waiter gets its own thread because await() blocks, so loadTasks itself returns
        // immediately.
        new Thread(new LoadWaiter(this, context, callback)).start();

    }

}
