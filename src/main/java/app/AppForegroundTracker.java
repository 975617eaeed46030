/*
 * Counts started activities to detect when the whole app leaves the foreground, and tells
 * registered BackgroundRunningListener objects at that moment. Activity lifecycle callbacks feed
 * the count and the listener set. A broadcast receiver registered in the constructor sets two
 * static flags when a close-system-dialogs or user-present broadcast arrives. Starting a counted
 * activity clears both flags, so the values handed to listeners describe only what happened since
 * the last start. A user-present broadcast also consumes pendingExtension and opens it through
 * ExtensionRouter.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.ActivityStack;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.BackgroundRunningListener;

import java.util.HashSet;

import common.Logger;
import navigation.NavigationRecorder;

/**
 * Tracking app's foreground/background state.
 */
public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * A set, so a listener added twice is held and notified only once; activities that implement
     * the listener interface join at creation and leave at destruction.
     */
    private HashSet<BackgroundRunningListener> listeners = new HashSet<>();

    /**
     * Static slot for an Extension waiting to be opened; it stays until the next user-present
     * broadcast, which opens and clears it.
     */
    public static Extension pendingExtension;

    private Context context;

    private static final String TAG = "in_end";

    /**
     * Both flags are static and shared by every instance: the receiver sets them,
     * onActivityStarted clears them, and notifyBackground passes them to listeners.
     */
    public static boolean userPresent = false;
    public static volatile boolean systemDialogClosed = false;
    /**
     * Activities between onActivityStarted and onActivityStopped; two started activities give 2,
     * and stopping both brings it back to 0.
     */
    private static volatile int activeCount;
    private SystemEventReceiver systemReceiver;

    /**
     * The receiver is registered on the application context here, once per tracker instance.
     */
    AppForegroundTracker() {
        context = NewsApp.getApplication();
        registerSystemReceiver();
    }

    private void registerSystemReceiver() {
        systemReceiver = new SystemEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(systemReceiver, filter);
    }

    public void addListener(BackgroundRunningListener observer) {
        if (observer != null) {
            listeners.add(observer);
        }
    }

    public void removeListener(BackgroundRunningListener observer) {
        if (observer != null) {
            listeners.remove(observer);
        }
    }

    public static int getActiveCount() {
        return activeCount;
    }

    /**
     * Registering here and removing in onActivityDestroyed keeps an activity listening for its
     * whole lifetime, including while stopped.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BackgroundRunningListener) {
            addListener((BackgroundRunningListener) activity);
        }
        Logger.e(TAG, "onActivityCreated.." + activity.getClass().getSimpleName());
        ActivityStack.getInstance().push(activity);
        isExcluded(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.e(TAG, "onActivityDestroyed.." + activity.getClass().getSimpleName());
        ActivityStack.getInstance().remove(activity);
        ActivityStack.getInstance().size();
        if (activity instanceof BackgroundRunningListener) {
            removeListener((BackgroundRunningListener) activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.e(TAG, "onActivityPaused.." + activity.getClass().getSimpleName());
        isExcluded(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.e(TAG, "onActivityResumed.." + activity.getClass().getSimpleName());
        isExcluded(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.e(TAG, "onActivityStarted.." + activity.getClass().getSimpleName());
        if (isExcluded(activity)) {
            return;
        }
        ++activeCount;
        Logger.debug(TAG, " started is " + activeCount);
        // A new start means the app is visible again, so only broadcasts after this point reach
        // the next background notice.
        AppForegroundTracker.systemDialogClosed = false;
        AppForegroundTracker.userPresent = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.e(TAG, "onActivityStopped.." + activity.getClass().getSimpleName());
        if (isExcluded(activity)) {
            return;
        }
        --activeCount;
        Logger.debug(TAG, " stopped is " + activeCount);
        // Only the step down to zero notifies: A started (1), B started (2), A stopped (1), B
        // stopped (0) notifies once, after B stops.
        if (activeCount == 0) {
            notifyBackground(activity);
        }
    }

    // No activity is excluded from counting at present.
    private boolean isExcluded(Activity activity) {
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    private void handleUserPresent(Context context, Intent intent) {
        AppForegroundTracker.userPresent = true;
        // 交互完成 取出等待中的Extension 执行跳转
        if (AppForegroundTracker.pendingExtension != null) {
            final Extension pending = AppForegroundTracker.pendingExtension;
            // Cleared before opening, so a second user-present broadcast cannot open the same
            // Extension again.
            AppForegroundTracker.pendingExtension = null;
            NavigationRecorder.getInstance().record(14, null);
            ExtensionRouter.openExtensionWithFlag(context, pending, 14);
        }
    }

    private void notifyBackground(Activity activity) {
        for (BackgroundRunningListener listener : listeners) {
            listener.onBackgroundRunning(systemDialogClosed, userPresent);
        }
    }

    /**
     * An inner class so it can call handleUserPresent on the tracker that registered it; any other
     * action is only logged.
     */
    private class SystemEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug(TAG, "onReceive ...action = " + action);
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                AppForegroundTracker.systemDialogClosed = true;
            } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
                AppForegroundTracker.this.handleUserPresent(context, intent);
            }
        }
    }

}
