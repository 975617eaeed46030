package admodule;

import android.os.Bundle;
import android.view.View;

/**
 * An ad shown as a module of a list or page: it creates its content, runs posted work, and is
 * released when the page drops it.
 */
public interface AdModule {
    void onCreate(Bundle savedInstanceState);

    View onCreateContent(Bundle savedInstanceState);

    boolean isBound();

    void post(Runnable runnable);

    void release();

    /** True while the ad is on screen; modules that can tell override it. */
    default boolean isShown() {
        return false;
    }
}
