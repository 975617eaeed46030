package countdown;

/**
 * Starts a dialog's closing countdown.
 */
public class CountDownHelper {

    public static void start(CountDownTimer2 timer) {
        timer.start();
    }
}
