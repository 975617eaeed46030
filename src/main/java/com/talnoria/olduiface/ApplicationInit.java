package com.talnoria.olduiface;

import android.content.Context;

/**
 * Global holders of the application context, set by the Application's onCreate.
 * {@code appContext} and {@code context} are the same context under the names the callers use.
 */
public class ApplicationInit {
    public static Context appContext;
    public static Context context;

    public static void init(Context application) {
        appContext = application;
        context = application;
    }
}
