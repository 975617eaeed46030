package g8;

/**
 * Posted when the chapter-end holiday red packet has been claimed after its reward video:
 * received when the server gave its coins.
 */
public class TimeLimitRedPacketEvent {
    public final boolean received;

    public TimeLimitRedPacketEvent(boolean received) {
        this.received = received;
    }
}
