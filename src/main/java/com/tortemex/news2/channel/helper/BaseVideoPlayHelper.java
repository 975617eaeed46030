/*
 * Holds playback hooks for a video helper and a nested LifecycleEventObserver that maps host
 * lifecycle events onto them. LifecycleForwarder keeps the resumed flag in step with resume and
 * pause, calling setResumed before the matching hook. On destroy it runs onDestroy first and then
 * unregisters itself from the lifecycle that getLifecycle returns.
 */
package com.tortemex.news2.channel.helper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * {@link LifecycleForwarder} forwards host lifecycle events to these package-private methods.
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

    static class LifecycleForwarder implements LifecycleEventObserver {
        private final BaseVideoPlayHelper helper;

        LifecycleForwarder(BaseVideoPlayHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Other events, such as ON_CREATE and ON_START, match no case and have no effect.
            switch (event) {
                case ON_RESUME:
                    helper.setResumed(true);
                    helper.onResume();
                    break;
                case ON_PAUSE:
                    helper.setResumed(false);
                    helper.onPause();
                    break;
                case ON_STOP:
                    helper.onStop();
                    break;
                case ON_DESTROY:
                    helper.onDestroy();
                    // Removal comes after onDestroy so the hook still runs, and it stops later
                    // events from reaching this forwarder.
                    helper.getLifecycle().removeObserver(this);
                    break;
            }
        }
    }
}
