package countdown;

/**
 * Starts a dialog's closing countdown.
 */
public class CountDownHelper {

    public static void start(DialogCountDown timer) {
        timer.start();
    }
}
