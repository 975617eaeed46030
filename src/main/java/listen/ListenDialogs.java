package listen;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

/**
 * The listening page's choices: voice, speed and sleep timer, each a list that hands the chosen
 * value to the callback; and the seek bar's thumb drawn from its time label.
 */
public class ListenDialogs {
    private static final String[] SPEEDS = {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};
    /** "0" turns the timer off, "1" stops at the end of the chapter, the others are minutes. */
    private static final String[] TIMERS = {"0", "1", "15", "30", "60", "90"};
    private static final String[] TIMER_LABELS = {"不开启", "听完本章", "15分钟", "30分钟", "60分钟", "90分钟"};
    private static final String[] SPEAKERS = {"0", "1", "2", "3"};
    public static final String[] SPEAKER_LABELS = {"标准女声", "标准男声", "情感女声", "情感男声"};

    private final Activity activity;

    public ListenDialogs(Activity activity) {
        this.activity = activity;
    }

    public void showSpeakerDialog(View anchor, Callback callback) {
        show("选择发音人", SPEAKER_LABELS, SPEAKERS, FirstRunConfig.getVoiceType(), callback);
    }

    public void showSpeedDialog(View anchor, String speed, Callback callback) {
        String[] labels = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            labels[i] = SPEEDS[i] + "倍速";
        }
        show("语速", labels, SPEEDS, speed, callback);
    }

    public void showTimerDialog(View anchor, String minutes, Callback callback) {
        show("定时关闭", TIMER_LABELS, TIMERS, minutes, callback);
    }

    private void show(String title, String[] labels, final String[] values, String current, final Callback callback) {
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onSelected(values[which]);
                })
                .show();
    }

    /** The label drawn into a bitmap, or null while it has no size. */
    public Bitmap createThumbBitmap(TextView label) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        label.measure(spec, spec);
        int width = label.getMeasuredWidth();
        int height = label.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        label.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Hears the chosen value. */
    public interface Callback {
        void onSelected(String value);
    }
}
