/*
 * Decides, for a set of Android runtime permissions, whether to ask the system straight away, show
 * an in-app explanation first, or send the user to the app's settings. requestPermissions collects
 * the ungranted permissions into pendingPermissions, then either calls requestSystemPermissions or
 * lets shouldShowDialog pick a dialog. That choice rests on per-permission flags kept in
 * PreferenceUtils under the keys permission+"_first", +"_was_denied", +"_is_showdialog" and the
 * bare name. These flags are written here and read back on later calls, so behaviour depends on
 * earlier requests. Dialog buttons either open settings or re-enter requestSystemPermissions, and
 * each show, confirm and cancel is reported to two statistics sinks.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import dialog.DialogHelper;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.util.PermissionUtil;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.StatConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import common.DeviceInfo;
import common.Logger;

import statistics.StatisticsReporter;



/**
 * The lists and message are shared by every request on one instance. A second call made before a
 * dialog is answered replaces the pending list that the dialog's OK button will later request.
 */
public class PermissionRequester {

    /**
     * Storage permissions count as restricted when PermissionUtil.isAllowed rejects them, and a
     * restricted permission always qualifies for a dialog.
     */
    private static HashSet<String> storagePermissions = new HashSet<>();
    /**
     * Camera and audio still qualify for the settings-style dialog after the user has chosen not
     * to be asked again, whatever the type.
     */
    private static HashSet<String> cameraAudioPermissions = new HashSet<>();

    static {
        storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storagePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        cameraAudioPermissions.add(Manifest.permission.RECORD_AUDIO);
        cameraAudioPermissions.add(Manifest.permission.CAMERA);
    }

    private Activity activity;
    private ArrayList<String> pendingPermissions;
    /**
     * Holds the permissions that triggered a dialog. buildRemindMessage widens it to every pending
     * permission before choosing the text.
     */
    private ArrayList<String> rationalePermissions;
    /**
     * Records which permissions were already granted when the request began.
     */
    private HashMap<String, Integer> grantStates;
    private boolean cancelable = false;
    private DialogInterface.OnCancelListener cancelListener;
    private Fragment fragment;
    /**
     * Text for the next showDialog call; shouldShowDialog sets it just before showing.
     */
    private String message;

    /**
     * init throws NullPointerException on a null activity. cancelable stays false here and is
     * passed as such to DialogHelper.showSettingsDialog.
     */
    public PermissionRequester(Activity activity) {
        init(activity, false);
    }

    public boolean isNotGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Default type 3 skips every explanatory dialog and goes straight to the system prompt.
     */
    public boolean requestPermissions(int requestCode, String... permissions) {
        return requestPermissions(requestCode, false, 3, permissions);
    }

    public boolean requestPermissions(int requestCode, int type, String... permissions) {
        return requestPermissions(requestCode, false, type, permissions);
    }

    public boolean requestPermissions(int requestCode, boolean saveRequestTime, int type,
                                      String... permissions) {
        return requestPermissions(null, requestCode, saveRequestTime, type, permissions);
    }

    /**
     * Returns true only when every permission is already granted, which includes an empty list.
     * False means a system prompt or a dialog is now showing, and the outcome arrives later
     * through the activity's or fragment's permission callback or after a settings visit.
     */
    public boolean requestPermissions(String extMsg, int requestCode, boolean saveRequestTime, int type,
                                      String... permissions) {
        clearState();

        for (String permission : permissions) {
            if (isNotGranted(permission)) {
                pendingPermissions.add(permission);
            } else {
                grantStates.put(permission, PackageManager.PERMISSION_GRANTED);
            }
        }
        if (pendingPermissions.isEmpty()) {
            return true; //已经全部授权
        }
        // Type 3 never calls shouldShowDialog, so this path updates no _was_denied or dialog
        // stamps.
        if (type == 3) {
            //不弹引导框，直接请求系统权限
            requestSystemPermissions(requestCode);
            return false;
        } else if (shouldShowDialog(type, requestCode, extMsg)) {
            if (saveRequestTime) {
                // The stamp written here is what isNotShownBefore reads, so a stamped permission
                // no longer qualifies for a dialog on that ground.
                saveRequestTime();
            }
            return false;
        } else {
            // No permission qualified for a dialog, so the system prompt opens directly.
            requestSystemPermissions(requestCode);
            return false;
        }
    }

    /**
     * Marks each pending permission as asked, which later lets shouldShowDialog tell a first
     * request from a permanent denial. With a fragment set, the result goes to the fragment's
     * callback instead of the activity's.
     */
    private void requestSystemPermissions(int requestCode) {
        for (String permission : pendingPermissions) {
            PreferenceUtils.saveBoolean(activity, permission + "_first", true);
        }
        if (fragment == null) {
            ActivityCompat.requestPermissions(activity, pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);
        } else {
            fragment.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);
        }
    }
    /**
     * Creates fresh collections; every other method assumes they are non-null.
     */
    private void init(Activity activity, boolean cancelable) {
        if (activity == null) {
            throw new NullPointerException("Context is null");
        }

        this.activity = activity;
        pendingPermissions = new ArrayList<>();
        rationalePermissions = new ArrayList<>();
        grantStates = new HashMap<>();
        this.cancelable = cancelable;
    }

    /**
     * Classifies each pending permission and returns true when some dialog was shown. Example:
     * CAMERA was asked before and denied once (_was_denied true), and the system now reports no
     * rationale, so the first branch sets showSystemDialog. A never-stamped storage permission
     * takes the second branch instead and gets the explanatory dialog.
     */
    private boolean shouldShowDialog(int type, int requestCode, String extMsg) {
        boolean showSystemDialog = false;
        boolean showCustomDialog = false;
        for (String permission : pendingPermissions) {
            boolean hasRequestedBefore = PreferenceUtils.
                    getBoolean(activity, permission + "_first", false);
            boolean needShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

            if (needShowRationale) {
                // The denial flag is only ever written as true, so it stays set after the system
                // stops asking for a rationale.
                PreferenceUtils.saveBoolean(activity, permission + "_was_denied", needShowRationale);
            }
            //请求过、曾被拒绝且系统不再提示，说明已选择不再询问
            boolean hasDenied = PreferenceUtils.
                    getBoolean(activity, permission + "_was_denied", false);

            Logger.log(getClass().getSimpleName(), "--- isNeedShowDialog shouldReq " + permission + " = " + needShowRationale
                    + "; hasDenied = " + hasDenied);
            // A permission in this state that meets none of the inner conditions sets neither flag
            // and falls back to a plain system request.
            if (hasRequestedBefore && !needShowRationale && hasDenied) {
                if (type == 2 || isPermissionRestricted(permission)
                        || isNotShownBefore(permission) || isSpecialPermission(permission)) {
                    if (!rationalePermissions.contains(permission)) {
                        rationalePermissions.add(permission);
                    }
                    showSystemDialog = true;
                }
            } else if (type == 2 || isPermissionRestricted(permission)
                    || isNotShownBefore(permission)) {
                if (!rationalePermissions.contains(permission)) {
                    rationalePermissions.add(permission);
                }
                showCustomDialog = true;
            }
        }
        // Example: a stamp written 10 hours ago gives 36,000,000 ms, under 172,800,000, so the
        // settings dialog replaces the guide. The early return skips saveDialogTime, so the stamp
        // is not refreshed and the window still ends 48 hours after the first dialog.
        if (showSystemDialog || showCustomDialog) {
            //两天内已弹过引导框，则改为弹去设置的对话框
            for (String permission : pendingPermissions) {
                long lastShowTime = PreferenceUtils.getLong(activity, permission + "_is_showdialog", 0);
                if (lastShowTime != 0) {
                    if (System.currentTimeMillis() - lastShowTime < 172800000L) {
                        DialogHelper.showSettingsDialog(activity, cancelable, this::onSettingsClick);
                        return true;
                    }
                }
            }
        }

        // The settings variant wins when both flags are set. Its OK button opens app settings,
        // while the custom variant's OK button starts the system request.
        if (showSystemDialog) {
            // A non-empty extMsg from the caller replaces the generated text entirely.
            message = TextUtils.isEmpty(extMsg) ? buildRemindMessage(true) : extMsg;
            showDialog(requestCode, true);
        } else if (showCustomDialog) {
            message = TextUtils.isEmpty(extMsg) ? buildRemindMessage(false) : extMsg;
            showDialog(requestCode, false);
        }
        // This stamps every pending permission, but only when a dialog was shown. The 48-hour
        // check above reads these stamps.
        if (showCustomDialog || showSystemDialog) {
            saveDialogTime();
        }
        return showCustomDialog || showSystemDialog;
    }

    private boolean isPermissionRestricted(String permission) {
        return storagePermissions.contains(permission) && !PermissionUtil.isAllowed(activity, permission);
    }

    /**
     * Picks a fixed string for a few exact permission sets and otherwise falls back to a formatted
     * list. Because the list is first replaced by all pending permissions, the match covers the
     * whole request. For example, pending {CAMERA} gives the camera message, while {CAMERA,
     * RECORD_AUDIO} has size 2, matches no fixed case and goes to buildPermissionMessage.
     */
    private String buildRemindMessage(boolean sysDialog) {
        int id;
        if (rationalePermissions.size() > 0) {
            rationalePermissions.clear();
            rationalePermissions.addAll(pendingPermissions);
        }

        if (rationalePermissions.size() == 1 && rationalePermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            id = R.string.permission_audio_remind_message;
        } else if (rationalePermissions.size() == 1 && rationalePermissions.contains(Manifest.permission.CAMERA)) {
            id = R.string.permission_camera_remind_message;
        } else if (rationalePermissions.size() == 1 && rationalePermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Only the location and storage cases differ between the settings variant and the
            // explanatory variant.
            id = sysDialog ? R.string.permi_gps_guide_msg : R.string.permi_gps_des_msg;
        } else if (rationalePermissions.size() == 2 && rationalePermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rationalePermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            id = sysDialog ? R.string.permi_storage_guide_msg : R.string.permi_storage_des_msg;
        } else if (rationalePermissions.size() == 3 && rationalePermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                && rationalePermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rationalePermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            id = sysDialog ? R.string.permi_storage_gps_guide : R.string.permi_storage_gps_des;
        } else {
            // -1 marks that no fixed message matched.
            id = -1;
        }
        if (id != -1) {
            return activity.getString(id);
        }
        id = sysDialog ? R.string.permission_guide_message : R.string.permission_remind_message;
        return buildPermissionMessage(activity.getString(id));
    }

    private String buildPermissionMessage(String format) {
        StringBuilder permissionBuilder = new StringBuilder();
        StringBuilder messageBuilder = new StringBuilder();
        // READ_EXTERNAL_STORAGE names storage only when WRITE_EXTERNAL_STORAGE is absent, so
        // storage is named once. Permissions without a case add nothing. If none match, the
        // result is an empty string.
        for (String permission : rationalePermissions) {
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION: {
                    permissionBuilder.append(activity.getString(R.string.location)).append("\u3001");
                    messageBuilder.append(activity.getString(R.string.location_content)).append("\u3001");
                    break;
                }
                case Manifest.permission.READ_PHONE_STATE: {
                    permissionBuilder.append(activity.getString(R.string.phone_state)).append("\u3001");
                    messageBuilder.append(activity.getString(R.string.phone_state_content)).append("\u3001");
                    break;
                }
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    if (rationalePermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        break;
                    }
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    permissionBuilder.append(activity.getString(R.string.storage)).append("\u3001");
                    messageBuilder.append(activity.getString(R.string.storage_content)).append("\u3001");
                    break;
                }
                case Manifest.permission.CAMERA: {
                    permissionBuilder.append(activity.getString(R.string.camera)).append("\u3001");
                    messageBuilder.append(activity.getString(R.string.camera_content)).append("\u3001");
                    break;
                }
                case Manifest.permission.RECORD_AUDIO: {
                    permissionBuilder.append(activity.getString(R.string.record_audio)).append("\u3001");
                    messageBuilder.append(activity.getString(R.string.record_audio_content)).append("\u3001");
                    break;
                }
            }
        }
        //去掉末尾的顿号
        return permissionBuilder.length() == 0 || messageBuilder.length() == 0 ? "" :
                String.format(format, permissionBuilder.toString().substring(0, permissionBuilder.length() - 1),
                        messageBuilder.toString().substring(0, messageBuilder.length() - 1));
    }

    /**
     * Adapter used as a method reference for the settings dialog's click.
     */
    private void onSettingsClick(View view) {
        openSettings();
    }

    /**
     * Dismisses first, so the guide is gone before the system prompt or settings screen opens. On
     * the explanatory dialog, OK re-runs requestSystemPermissions on whatever pendingPermissions
     * holds at click time.
     */
    private void onOkClick(AlertDialog dialog, boolean sysDialog, int requestCode, View view) {
        dialog.dismiss();
        if (sysDialog) {
            openSettings();
        } else {
            requestSystemPermissions(requestCode);
        }
        // The same yes event goes to both the ActionStatistic builder and StatisticsReporter.
        new ActionStatistic.Builder()
                .addType(StatConstants.ActionType.permguid)
                .addId(StatConstants.StatisticsId.permguid.toString())
                .addPty(StatConstants.StatisticsPty.yes.toString())
                .builder()
                .runStatistics();

        ActionBean actionBean = new ActionBean();
        actionBean.setType(StatConstants.ActionType.permguid.toString());
        actionBean.setId(StatConstants.StatisticsId.permguid.toString());
        actionBean.setPty(StatConstants.StatisticsPty.yes.toString());
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
    }

    /**
     * dismiss() does not fire the dialog's OnCancelListener, so this path reports and notifies the
     * listener itself, and onDialogCancel does not also run.
     */
    private void onCancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        new ActionStatistic.Builder()
                .addType(StatConstants.ActionType.permguid)
                .addId(StatConstants.StatisticsId.permguid.toString())
                .addPty(StatConstants.StatisticsPty.no.toString())
                .builder()
                .runStatistics();
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        
        ActionBean actionBean = new ActionBean();
        actionBean.setType(StatConstants.ActionType.permguid.toString());
        actionBean.setId(StatConstants.StatisticsId.permguid.toString());
        actionBean.setPty(StatConstants.StatisticsPty.no.toString());
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
    }
    /**
     * Runs when the dialog is cancelled, such as by the back key, since outside touches are
     * disabled in showDialog. It reports the same no event as the cancel button.
     */
    private void onDialogCancel(AlertDialog dialog, DialogInterface di) {
        new ActionStatistic.Builder()
                .addType(StatConstants.ActionType.permguid)
                .addId(StatConstants.StatisticsId.permguid.toString())
                .addPty(StatConstants.StatisticsPty.no.toString())
                .builder()
                .runStatistics();
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }

        ActionBean actionBean = new ActionBean();
        actionBean.setType(StatConstants.ActionType.permguid.toString());
        actionBean.setId(StatConstants.StatisticsId.permguid.toString());
        actionBean.setPty(StatConstants.StatisticsPty.no.toString());
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
    }

    //没有保存过该权限的请求时间
    private boolean isNotShownBefore(String permission) {
        // Keyed by the bare permission name and written only by saveRequestTime; a missing key
        // reads as 0.
        return PreferenceUtils.getLong(activity, permission, 0) == 0;
    }

    private boolean isSpecialPermission(String permission) {
        return cameraAudioPermissions.contains(permission);
    }

    /**
     * Runs at the start of every request, so results from an earlier call do not leak into this
     * one.
     */
    private void clearState() {
        pendingPermissions.clear();
        grantStates.clear();
        rationalePermissions.clear();
    }

    /**
     * Stamps every pending permission, not only those that triggered the dialog.
     */
    private void saveRequestTime() {
        for (String permission : pendingPermissions) {
            PreferenceUtils.saveLong(activity, permission, System.currentTimeMillis());
        }
    }

    private void saveDialogTime() {
        for (String permission : pendingPermissions) {
            PreferenceUtils.saveLong(activity, permission + "_is_showdialog", System.currentTimeMillis());
        }
    }

    private void openSettings() {
            DeviceInfo.openAppSettings(activity);
    }

    /**
     * Shows the dialog first, then restyles its window: zero padding, centred, full width, wrapped
     * height and a transparent background. It then sets layout_permission_guid, whose
     * introduction, permission_ok and permission_cancel views must exist, or the following calls
     * throw NullPointerException.
     */
    private void showDialog(int requestCode, boolean sysDialog) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.common_dialog_style).create();
        // Outside touches do not dismiss, but the back key still cancels and reaches
        // onDialogCancel.
        dialog.setCanceledOnTouchOutside(false);

        DialogHelper.show(dialog);

        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.layout_permission_guid);
        TextView contentTv = window.findViewById(R.id.introduction);
        View okTv = window.findViewById(R.id.permission_ok);
        View cancelTv = window.findViewById(R.id.permission_cancel);
        contentTv.setText(message);
        okTv.setOnClickListener(view -> onOkClick(dialog, sysDialog, requestCode, view));
        cancelTv.setVisibility(View.VISIBLE);
        cancelTv.setOnClickListener(view -> onCancelClick(dialog, view));
        dialog.setOnCancelListener(di -> onDialogCancel(dialog, di));

        // Each display is reported as a popwin/pop event before any button is pressed.
        new ActionStatistic.Builder()
                .addType(StatConstants.ActionType.popwin)
                .addId(StatConstants.StatisticsId.permguid.toString())
                .addPty(StatConstants.StatisticsPty.pop.toString())
                .builder()
                .runStatistics();

        ActionBean actionBean = new ActionBean();
        actionBean.setType(StatConstants.ActionType.popwin.toString());
        actionBean.setId(StatConstants.StatisticsId.permguid.toString());
        actionBean.setPty(StatConstants.StatisticsPty.pop.toString());
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
    }
}
