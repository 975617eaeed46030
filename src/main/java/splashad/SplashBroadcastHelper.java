package splashad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.NewsApp;

/** The splash page's in-app broadcasts: the count-down end, the exit animation end and slide-to-main. */
public class SplashBroadcastHelper {

    public static final String ACTION_SPLASH_TO_MAIN_ANIM = "com.tortemex.news2.splashToMain.anim";
    public static final String ACTION_COUNT_DOWN_ENDING = "com.tortemex.news2.splash.countDownEnding";
    public static final String ACTION_ANIM_END = "com.tortemex.news2.splash.animEnd";

    public static void register(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) return;
        IntentFilter filter = new IntentFilter(ACTION_SPLASH_TO_MAIN_ANIM);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) return;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void notifyCountDownEnding() {
        send(ACTION_COUNT_DOWN_ENDING);
    }

    public static void notifyAnimEnd() {
        send(ACTION_ANIM_END);
    }

    private static void send(String action) {
        Context context = NewsApp.getInstance();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
        }
    }
}
