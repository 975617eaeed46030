package pay;

/**
 * Posted on the event bus when a purchase changes state; PAID once the order is paid.
 */
public class PayStatusEvent {

    public static final int PAID = 1;

    public int status;

    public PayStatusEvent(int status) {
        this.status = status;
    }
}
