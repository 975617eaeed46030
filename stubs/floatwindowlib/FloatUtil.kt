/*
 * Stand-in for the float-window library (see FloatTypes.kt): the overlay permission, the current
 * activity and the error log.
 */
package floatpermission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import floatinterface.FloatPermissionListener

object PermissionUtil {
    fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system's overlay setting for the app, then tells the permission as it stands. */
    fun requestOverlay(activity: Activity, listener: FloatPermissionListener) {
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)))
        listener.onPermissionResult(hasPermission(activity))
    }
}
