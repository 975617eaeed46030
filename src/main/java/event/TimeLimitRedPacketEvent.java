package event;

/**
 * Posted when the chapter-end time-limited red packet has been claimed after its reward video:
 * success when the server gave its coins.
 */
public class TimeLimitRedPacketEvent {
    public final boolean success;

    public TimeLimitRedPacketEvent(boolean success) {
        this.success = success;
    }
}
