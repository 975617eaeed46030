/*
 * Shows a non-cancelable explanation dialog for permissions: the request is recorded, the
 * description view is filled from paired strings, and each of the two buttons records a result
 * through PermissionUtils before acting. The positive button opens the app settings and the
 * negative one hands control back to the caller's listener.
 */
package ui.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.talnoria.shucheng.util.permission.PermissionUtils;

import java.util.List;

public class PermissionDialogHelper {

    /**
     * Reads titles as heading/description pairs: entries 0 and 1 fill the first section, and
     * entries 2 and 3 reveal and fill the second. A non-empty list needs at least two entries and
     * a list longer than two needs four, or get throws. An empty list returns the layout as
     * inflated.
     */
    private static View buildContentView(Activity activity, List<String> titles) {
        View contentView = View.inflate(activity, R.layout.permission_dialog, null);
        if (titles.isEmpty()) {
            return contentView;
        }

        TextView firstTitle = contentView.findViewById(R.id.permissions_first_title);
        firstTitle.setText(titles.get(0));
        TextView first = contentView.findViewById(R.id.permissions_first);
        first.setText(titles.get(1));

        if (titles.size() > 2) {
            TextView secondTitle = contentView.findViewById(R.id.permissions_second_title);
            secondTitle.setVisibility(View.VISIBLE);
            secondTitle.setText(titles.get(2));
            TextView second = contentView.findViewById(R.id.permissions_second);
            second.setVisibility(View.VISIBLE);
            second.setText(titles.get(3));
        }

        return contentView;
    }

    /**
     * The dialog and button index are not used; the result is recorded before the settings screen
     * is opened.
     */
    private static void onAuthorizedClick(List<String> permissions, DialogInterface dialog, int which) {
        PermissionUtils.recordPermissionResult(permissions, "authorized");
        PermissionUtils.openAppSettings();
    }

    private static void onUnauthorizedClick(List<String> permissions, DialogInterface.OnClickListener negativeClickListener, DialogInterface dialog, int which) {
        PermissionUtils.recordPermissionResult(permissions, "unauthorized");
        if (negativeClickListener != null) {
            negativeClickListener.onClick(dialog, which);
        }
    }

    /**
     * Returns null with nothing recorded or shown when activity is null; otherwise returns the
     * dialog after show() has been called on it.
     */
    public static CommonDialog showPermissionDialog(
            List<String> permissions,
            Activity activity,
            List<String> permissionsDesc,
            DialogInterface.OnClickListener negativeClickListener) {

        if (activity == null) {
            return null;
        }

        PermissionUtils.recordPermissionRequest(permissions, "2");

        View contentView = buildContentView(activity, permissionsDesc);

        CommonDialog normalDialog = new CommonDialog.Builder(activity)
                .setContentView(contentView)
                .setPositiveButton(R.string.permissions_go_setting, (dialog, which) -> onAuthorizedClick(permissions ,dialog,which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onUnauthorizedClick(permissions, negativeClickListener, dialog, which))
                .setCancelable(false)
                .create();

        normalDialog.show();

        return normalDialog;
    }
}
