package adsdk;

/** The interstitial shown between reader pages: which one is next; reset on a fresh start. */
public class InteractionHelper {
    private static int interactionId;

    public static synchronized int getInteractionId() {
        return interactionId;
    }

    public static synchronized void reset() {
        interactionId = 0;
    }
}
