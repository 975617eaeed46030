package adsdk;

/** Whether an ad placement (by key, such as {@link SdkInfo#splashKey}) is switched off; none is in this build. */
public class AdUtils {
    public static boolean isDisabled(String key) {
        return false;
    }
}
