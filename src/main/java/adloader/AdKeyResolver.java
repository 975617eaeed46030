package adloader;

/** The key of an ad site's pool of loaded video ads. */
public class AdKeyResolver {
    public static String resolveKey(int adSite) {
        return "video_" + adSite;
    }
}
