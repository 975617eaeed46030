package countdown;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A dialog's closing countdown: shows the seconds left in its text view, one a second, and closes
 * the dialog when they run out; stopping or cancelling it leaves the dialog open.
 */
public class DialogCountDown implements Runnable {
    /** Seconds a dialog stays before it closes by itself. */
    public static final int SECONDS = 5;

    private final Dialog dialog;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left;

    public DialogCountDown(Dialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    void start() {
        left = SECONDS;
        handler.removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        if (left <= 0) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        if (textView != null) {
            textView.setText(left + "s");
        }
        left--;
        handler.postDelayed(this, 1000);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    public void cancel() {
        stop();
    }
}
