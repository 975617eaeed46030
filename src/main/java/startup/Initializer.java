/*
 * A static entry point that passes the application context to one shared InitCore, so repeated
 * calls return early.
 */
package startup;

import android.content.Context;

public final class Initializer {

    private static InitCore core = new InitCore();

    public static void init(Context context) {
        core.init(context.getApplicationContext());
    }

    public static boolean isInitialized() {
        return core.isInitialized();
    }
}
