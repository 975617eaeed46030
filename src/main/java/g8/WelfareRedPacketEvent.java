package g8;

/**
 * Posted when a welfare red packet was received, so the welfare page reloads its counters.
 */
public class WelfareRedPacketEvent {
}
