package adsdk;

/** Keys of the app's ad placements. */
public class SdkInfo {
    public static final String splashKey = "splash";
}
