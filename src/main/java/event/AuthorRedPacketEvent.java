package event;

/** Posted when the author's red packet was opened (success) or could not be. */
public class AuthorRedPacketEvent {
    public final boolean success;

    public AuthorRedPacketEvent(boolean success) {
        this.success = success;
    }
}
