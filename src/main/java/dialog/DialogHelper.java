package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.tortemex.news2.R;

/**
 * Shows and dismisses dialogs without crashing on a finished activity or a detached window.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * True when the dialog is showing afterwards.
     */
    public static boolean show(Dialog dialog) {
        if (dialog == null) return false;
        if (dialog.isShowing()) return true;
        if (dialog.getOwnerActivity() != null && dialog.getOwnerActivity().isFinishing()) return false;
        try {
            dialog.show();
            return true;
        } catch (RuntimeException e) {
            common.Logger.e("DialogHelper", "show failed", e);
            return false;
        }
    }

    public static boolean safeShow(Dialog dialog) {
        return show(dialog);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            common.Logger.e("DialogHelper", "dismiss failed", e);
        }
    }

    /**
     * The dialog that sends the user to the app's settings page to grant a refused permission.
     */
    public static AlertDialog showSettingsDialog(Activity activity, boolean cancelable, View.OnClickListener onSettings) {
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_settings_title)
                .setMessage(R.string.permission_settings_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.permission_settings_go, null)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (onSettings != null) onSettings.onClick(v);
        }));
        show(dialog);
        return dialog;
    }
}
