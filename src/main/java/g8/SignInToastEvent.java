package g8;

/**
 * Posted when a sign-in attempt from an entrance is over (shown, skipped or failed), so the pages
 * waiting on it refresh. type 1: deferred until the home page shows, 2: already signed today.
 */
public class SignInToastEvent {
    public final String entrance;
    public final int type;
    public boolean deferred;
    public boolean dismissed;

    public SignInToastEvent(String entrance) {
        this(entrance, 0);
    }

    public SignInToastEvent(String entrance, int type) {
        this.entrance = entrance;
        this.type = type;
    }

    public SignInToastEvent setDeferred(boolean deferred) {
        this.deferred = deferred;
        return this;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
