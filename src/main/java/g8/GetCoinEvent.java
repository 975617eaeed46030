package g8;

/**
 * Posted when coins of the get_coin route have been claimed: success when the server gave them.
 */
public class GetCoinEvent {
    public final boolean success;

    public GetCoinEvent(boolean success) {
        this.success = success;
    }
}
