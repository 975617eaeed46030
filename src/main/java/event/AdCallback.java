package event;

/**
 * Posted when the user leaves the VIP pay result for the VIP center, so pages showing VIP state
 * reload it.
 */
public class AdCallback {
}
