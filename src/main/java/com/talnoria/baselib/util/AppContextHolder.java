package com.talnoria.baselib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The application and the top activity, as {@link ActivityTracker} knows them. */
public class AppContextHolder {

    public static Application getApplication() {
        return (Application) ActivityTracker.getAppContext();
    }

    public static Context getContext() {
        return ActivityTracker.getAppContext();
    }

    public static Activity getCurrentActivity() {
        return ActivityTracker.getCurrentActivity();
    }
}
