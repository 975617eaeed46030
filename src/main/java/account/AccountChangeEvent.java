package account;

/**
 * Posted when the user logged in or out.
 */
public class AccountChangeEvent {
    public final boolean loggedIn;

    public AccountChangeEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
