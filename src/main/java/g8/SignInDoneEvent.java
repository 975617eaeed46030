package g8;

/**
 * Posted after a successful sign-in; source 0 is the daily sign-in popup.
 */
public class SignInDoneEvent {
    public final int source;

    public SignInDoneEvent(int source) {
        this.source = source;
    }
}
