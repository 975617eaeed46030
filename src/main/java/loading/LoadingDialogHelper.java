package loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/** The "loading" spinner over a page while an ad or request is on its way; one per page. */
public class LoadingDialogHelper {
    private static final Map<Context, Dialog> DIALOGS = new WeakHashMap<>();

    public static void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || DIALOGS.containsKey(context)) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        DIALOGS.put(context, dialog);
    }

    public static void dismiss(Context context) {
        Dialog dialog = context == null ? null : DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
