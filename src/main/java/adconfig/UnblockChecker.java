package adconfig;

/** Tells whether chapters can be unblocked by a video: the ad configuration has the unblock video. */
public class UnblockChecker {

    public static boolean canUnblock() {
        return AdConfigCache.instance.videoUnblockChapterBean != null;
    }
}
