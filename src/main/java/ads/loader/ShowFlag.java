package ads.loader;

/**
 * Whether the splash ad was shown in this run; a VIP purchase resets it.
 */
public class ShowFlag {
    private static boolean shown;

    public static void reset() {
        shown = false;
    }
}
