package login;

/**
 * A login listener that a caller fills in with what the user's info changes.
 */
public abstract class LoginCallback implements LoginListener {
}
