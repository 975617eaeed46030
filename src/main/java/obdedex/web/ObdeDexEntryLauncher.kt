/*
 * Both methods return early when the activity is null or finishing. Otherwise they make the same
 * two calls on a_2.g(activity) and differ only in the number passed to k.
 */
package obdedex.web

import androidx.fragment.app.FragmentActivity
import com.drabevia.sdk.mduisdk.a_2

object ObdeDexEntryLauncher {
    fun openMainCenter(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing){
            return
        }
        a_2.g(activity).o("愉悦赚")
        a_2.g(activity).k(activity,1)
    }

    fun openSubCenter(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing){
            return
        }
        a_2.g(activity).o("愉悦赚")
        a_2.g(activity).k(activity,2)
    }
}
