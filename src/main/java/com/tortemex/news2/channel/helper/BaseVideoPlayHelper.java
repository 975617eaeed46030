package com.tortemex.news2.channel.helper;

import androidx.lifecycle.Lifecycle;

/**
 * BaseVideoPlayHelper$1 forwards host lifecycle events to these package-private methods.
 */
public class BaseVideoPlayHelper implements LifecycleVideoPlayer {

    void setResumed(boolean resumed) {
        throw null;
    }

    void onResume() {
        throw null;
    }

    void onPause() {
        throw null;
    }

    void onStop() {
        throw null;
    }

    void onDestroy() {
        throw null;
    }

    Lifecycle getLifecycle() {
        throw null;
    }
}
