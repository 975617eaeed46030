package g8;

/**
 * Posted when a reward video opened through the reward_video route ends: success when its reward
 * was earned, with the ad site and the coins it was for.
 */
public class VideoGetCoinEvent {
    public final boolean success;
    public final int adSite;
    public final String bonus;

    public VideoGetCoinEvent(boolean success, int adSite, String bonus) {
        this.success = success;
        this.adSite = adSite;
        this.bonus = bonus;
    }
}
