package loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The "loading" spinner over a page while an ad or request is on its way; one per page. */
public class LoadingDialogHelper {
    private static final Map<Context, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    public static void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || DIALOGS.containsKey(context)) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        DIALOGS.put(context, new WeakReference<>(dialog));
    }

    public static void dismiss(Context context) {
        WeakReference<Dialog> ref = context == null ? null : DIALOGS.remove(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
