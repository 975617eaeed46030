package adutil;

import android.os.CountDownTimer;

/**
 * The reading block's countdown under a page ad: while it runs a tap does not turn the page. A new
 * countdown cancels the one before.
 */
public class CountdownHelper {
    private static boolean countingDown;
    private static CountDownTimer timer;

    public static boolean isCountingDown() {
        return countingDown;
    }

    public static void setCountingDown(boolean countingDown) {
        CountdownHelper.countingDown = countingDown;
    }

    public static void setTimer(CountDownTimer newTimer) {
        if (timer != null && timer != newTimer) {
            timer.cancel();
        }
        timer = newTimer;
    }
}
