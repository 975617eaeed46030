/*
 * Builds confirm/cancel dialogs from one layout and returns null when the context's activity is
 * missing or finishing. createDialog spaces out asterisks and fills the title, message and two
 * buttons. createAndShowDialog calls it with both cancel flags off and hands the result to
 * DialogHelper.show when asked; showConfirmDialog is that path with show set to true.
 * createBuilderDialog makes the same activity check but delegates building to DialogBuilder.
 */
package com.tortemex.news2.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

import dialog.DialogBuilder;
import xf.ActivityTracker;
import dialog.DialogHelper;

public class DialogFactory {

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirmTitle, String cancelTitle, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        return createAndShowDialog(context, true, title, message, confirmTitle, cancelTitle, confirmListener, cancelListener);
    }

    public static Dialog createDialog(final Context context, String title, String message, String confirmTitle, String cancelTitle, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener, boolean canceledOnTouchOutside) {
        // Each asterisk gets two spaces after it, so "*Note" becomes "*  Note". A message that
        // already contains "* " anywhere is left entirely unchanged.
        if (!TextUtils.isEmpty(message) && message.contains("*") && !message.contains("* ")) {
            message = message.replaceAll("\\*", "*  ");
        }
        // A null or finishing activity makes the method return null instead of a dialog.
        if (ActivityTracker.getActivity(context) != null && !ActivityTracker.getActivity(context).isFinishing()) {
            Dialog dialog = new Dialog(context, R.style.common_dialog_style);
            // One flag drives both back-key cancel and outside-touch cancel, so false leaves the
            // dialog closable only through its buttons or code.
            dialog.setCancelable(canceledOnTouchOutside);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The layout must be set before the findViewById calls below, which would otherwise
            // find no views.
            dialog.setContentView(R.layout.confirm_cancel_dialog_layout);
            setText(dialog.findViewById(R.id.ifeng_dialog_title), title);
            setText(dialog.findViewById(R.id.ifeng_dialog_content), message);
            setButton(dialog, R.id.ifeng_dialog_click_ok, confirmTitle, confirmListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.ifeng_dialog_click_cancel, cancelTitle, cancelListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
        return null;
    }

    /** An empty text hides its view. */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** A button closes the dialog, then tells its listener, if any, which button it was. */
    private static void setButton(Dialog dialog, int id, String text, DialogInterface.OnClickListener listener, int which) {
        TextView button = dialog.findViewById(id);
        setText(button, text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        });
    }

    public static Dialog createAndShowDialog(Context context, boolean show, String title, String message, String confirmTitle, String cancelTitle, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Passes false, so dialogs from this path and from showConfirmDialog ignore the back key
        // and outside touches; the dialog is null when the activity check fails.
        Dialog dialog = createDialog(context, title, message, confirmTitle, cancelTitle, confirmListener, cancelListener, false);
        if (show)
            DialogHelper.show(dialog);
        return dialog;
    }

    public static Dialog createBuilderDialog(final Context context, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        if (ActivityTracker.getActivity(context) != null && !ActivityTracker.getActivity(context).isFinishing()) {
            // The builder dialog is created but not shown, with both cancel flags off and only the
            // two listeners set.
            return DialogBuilder.with(context).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveListener(confirmListener).setNegativeListener(cancelListener).prepare().create();
        }
        return null;
    }
}
