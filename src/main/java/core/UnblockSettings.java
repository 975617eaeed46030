package core;

import adconfig.AdConfigCache;

/** The chapter unblock settings of the ad configuration in use. */
public class UnblockSettings {

    /** How many chapters one unblock video unblocks (0 without the unblock video). */
    public static int getFreeNum() {
        return AdConfigCache.instance.videoUnblockChapterBean == null
                ? 0 : AdConfigCache.instance.videoUnblockChapterBean.getFreeNum();
    }
}
