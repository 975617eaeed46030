package core;

import android.content.Context;

/** Where the start registers the application context for code that has no context of its own. */
public final class AppRegistry {
    private static Context context;

    private AppRegistry() {
    }

    public static void register(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
