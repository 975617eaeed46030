package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tortemex.news2.R;

/**
 * Builds the kit's confirm dialogs: an optional layout or message, a positive and a negative
 * button with their listeners, and whether back or an outside touch may close it.
 */
public final class DialogBuilder {

    private DialogBuilder() {
    }

    public static Builder from(Context context) {
        return new Builder(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private int layout;
        private CharSequence message;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Nothing is left to prepare once the setters ran; kept for the callers' chain.
         */
        public Builder prepare() {
            return this;
        }

        public Dialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
            if (layout != 0) {
                builder.setView(layout);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            builder.setPositiveButton(R.string.sure, positiveListener);
            if (negativeListener != null) {
                builder.setNegativeButton(R.string.cancel, negativeListener);
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public Dialog create() {
            return build();
        }
    }
}
