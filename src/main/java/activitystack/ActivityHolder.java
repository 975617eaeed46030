package activitystack;

import android.app.Activity;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.view.activity.BaseActivity;

/** The app's activity on top, when it is one of the app's pages (a BaseActivity); kept by ActivityTracker. */
public class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public BaseActivity getTopActivity() {
        Activity top = ActivityTracker.getTopActivity();
        return top instanceof BaseActivity ? (BaseActivity) top : null;
    }
}
