package g8;

/**
 * Posted when the coin video of the get_coin route ends: success when it was watched.
 */
public class GetCoinEvent {
    public final boolean success;

    public GetCoinEvent(boolean success) {
        this.success = success;
    }
}
