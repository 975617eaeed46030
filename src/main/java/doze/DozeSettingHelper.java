package doze;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.talnoria.olduiface.ApplicationInit;

/**
 * The system's battery optimisation (doze) for this app: whether it is off, and the settings page
 * where the user turns it off so that reading aloud goes on with the screen off.
 */
public class DozeSettingHelper {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isIgnoringBatteryOptimizations() {
        if (!isSupported()) {
            return true;
        }
        Context context = ApplicationInit.appContext;
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isSettingDone() {
        return isIgnoringBatteryOptimizations();
    }

    public static void gotoSetting(Activity activity) {
        if (!isSupported()) {
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
