package activitystack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talnoria.baselib.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open novel screens ({@link BaseActivity}) in the order they were created; the Application
 * registers it at the start.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private final List<BaseActivity> activities = new ArrayList<>();

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The newest open screen, or null. */
    public BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            activities.add((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
