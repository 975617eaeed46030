package event;

/**
 * Posted after a phone number was bound, with that number.
 */
public class BindPhoneEvent {
    public final String phoneNumber;

    public BindPhoneEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
