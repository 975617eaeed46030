package adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender;

/**
 * The interstitial shown between reader pages: which one is next, and whether the one that plays
 * by itself (on a book's title page) is still due; reset on a fresh start.
 */
public class InteractionHelper {
    private static int interactionId;
    private static boolean autoPlayed;

    public static synchronized int getInteractionId() {
        return interactionId;
    }

    /**
     * Opens the interstitial that a tap on the reading block asks for, from a page ad at the given
     * position, and moves on to the next one.
     */
    public static void openInsertPage(Context context, View view, String id, String position, String from) {
        synchronized (InteractionHelper.class) {
            interactionId++;
        }
        if (context instanceof Activity) {
            new GroMoreInsertFullAdRender().loadAd((Activity) context, from + "_" + id, null, true, null);
        }
    }

    public static synchronized void reset() {
        interactionId = 0;
        autoPlayed = false;
    }

    /** True until the interstitial that plays by itself has played once since the start. */
    public static synchronized boolean canAutoPlay() {
        return !autoPlayed;
    }

    public static synchronized void consumeAutoPlay() {
        autoPlayed = true;
    }
}
