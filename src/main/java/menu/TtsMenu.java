package menu;

import android.app.Activity;

import listen.FirstRunConfig;

/**
 * The read-aloud menu's state as a listening page leaves it: while the book is still read aloud,
 * the read-aloud float shows on the pages that follow.
 */
public class TtsMenu {

    /** The page (from: its id) stopped; the float is on while reading aloud goes on. */
    public static void notifyStop(Activity activity, int from) {
        config.FirstRunConfig.setFloatEnabled(FirstRunConfig.isStarted() && !FirstRunConfig.isPaused());
    }
}
