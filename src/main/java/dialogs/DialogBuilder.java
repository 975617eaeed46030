package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.talnoria.interestingnovel.lite.R;

/**
 * The consent dialog of the start: the user agreement and privacy policy notice with an agree and a
 * disagree button, and an extra line when the caller gives one.
 */
public class DialogBuilder {

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /** Collects the buttons and the extra line, then builds the dialog. */
    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;
        private String message;
        private boolean cancelable = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            negative = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog build() {
            String text = context.getString(R.string.privacy_dialog_text);
            if (!TextUtils.isEmpty(message)) {
                text = text + "\n\n" + message;
            }
            return new AlertDialog.Builder(context)
                    .setTitle(R.string.privacy_dialog_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.privacy_dialog_agree, positive)
                    .setNegativeButton(R.string.privacy_dialog_disagree, negative)
                    .setCancelable(cancelable)
                    .create();
        }
    }
}
