package com.tortemex.news2.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tortemex.news2.R;

import dialog.DialogBuilder;
import xf.ActivityTracker;
import dialog.DialogHelper;

public class DialogFactory {

    /**
     * Shows the dialog at once; it cannot be dismissed by back or by an outside touch.
     */
    public static Dialog showConfirmDialog(Context context, String title, String message, String confirmTitle, String cancelTitle, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
        return createAndShowDialog(context, true, title, message, confirmTitle, cancelTitle, listener, listener2);
    }

    public static Dialog createDialog(final Context context, String title, String message, String confirmTitle, String cancelTitle, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, boolean canceledOnTouchOutside) {
        if (!TextUtils.isEmpty(message) && message.contains("*") && !message.contains("* ")) {
            message = message.replaceAll("\\*", "*  ");
        }
        // Returns null when no live activity backs the context or that activity is finishing, so
        // callers must handle a null dialog.
        if (ActivityTracker.getActivity(context) != null && !ActivityTracker.getActivity(context).isFinishing()) {
            Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(confirmTitle, listener).setNegativeButton(cancelTitle, listener2).create();
            // One flag drives both back-key cancel and outside-touch cancel.
            dialog.setCancelable(canceledOnTouchOutside);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
        return null;
    }

    public static Dialog createAndShowDialog(Context context, boolean show, String title, String message, String confirmTitle, String cancelTitle, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
        // Always passes false, so dialogs from here cannot be cancelled by back or by an outside
        // touch.
        Dialog dialog = createDialog(context, title, message, confirmTitle, cancelTitle, listener, listener2, false);
        if (show)
            DialogHelper.show(dialog);
        return dialog;
    }

    /**
     * Null when the activity is missing or finishing. The dialog is created but not shown, and
     * back and outside touch are both disabled.
     */
    public static Dialog createBuilderDialog(final Context context, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
        if (ActivityTracker.getActivity(context) != null && !ActivityTracker.getActivity(context).isFinishing()) {
            Dialog dialog = DialogBuilder.with(context).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveListener(listener).setNegativeListener(listener2).prepare().create();
            return dialog;
        }
        return null;
    }
}
