package com.talnoria.baselib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the application context and the activity on top. The Application registers
 * {@link #register(Application)} in its onCreate.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static Context appContext;
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void register(Application application) {
        appContext = application;
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static Activity getTopActivity() {
        return current.get();
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    /** The top activity, else the application context. */
    public static Context current() {
        return getCurrentContext();
    }

    public static Activity getCurrent() {
        return current.get();
    }

    /** The top activity, else the application context. */
    public static Context getCurrentContext() {
        Activity activity = current.get();
        return activity != null ? activity : appContext;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
