package app.net.log;

import android.app.AlertDialog;
import android.content.Context;

/** The confirm dialogs of the debug log pages (clear logs, delete one log). */
public class LogAlertDialogBuilder extends AlertDialog.Builder {
    public LogAlertDialogBuilder(Context context) {
        super(context);
    }
}
