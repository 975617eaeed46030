package orientation;

/**
 * The screen orientation the pages last reported (BaseFragmentActivity on a configuration change).
 */
public class OrientationHelper {
    private static boolean landscape;

    public void onLandscape() {
        landscape = true;
    }

    public void onPortrait() {
        landscape = false;
    }

    public static boolean isLandscape() {
        return landscape;
    }
}
