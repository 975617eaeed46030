package config;

/**
 * Switches of this build that hide or skip parts of the novel screens. All off: everything shows.
 */
public class AppConfig {
    public static boolean skipSplashAd = false;
    public static boolean hideShare = false;
    public static boolean isShareHidden = false;
    public static boolean hideIncomeItems = false;
    public static boolean hideBatchDownload = false;
    public static boolean hideReadHere = false;
    public static boolean hideBanner = false;
    public static boolean hideGold = false;
    public static boolean hideDownload = false;
    public static boolean hideVip = false;
    public static boolean hideListen = false;
    public static boolean hideGift = false;
    public static boolean signInDisabled = false;
}
