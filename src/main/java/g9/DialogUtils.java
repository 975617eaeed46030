package g9;

import android.app.Activity;
import android.content.DialogInterface;

import com.talnoria.olduiface.common.widget.dialog.CommonDialog;

/**
 * Shows the app's confirm dialogs.
 */
public class DialogUtils {

    /** A message with a confirm and a cancel button; either listener may be null (just closes). */
    public static CommonDialog showConfirmDialog(Activity activity, String message, String positive, String negative,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create();
        dialog.show();
        return dialog;
    }
}
