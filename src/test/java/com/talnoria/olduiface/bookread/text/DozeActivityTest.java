package com.talnoria.olduiface.bookread.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The battery-optimisation guide: it opens the system setting, and says so once the app is exempt.
 */
@RunWith(RobolectricTestRunner.class)
public class DozeActivityTest {
    /** What the Application sets at start, while app/NewsApp is not yet the declared Application. */
    @Before
    public void appContext() {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensTheSettingAndShowsItDone() throws Exception {
        ActivityController<DozeActivity> controller = Robolectric.buildActivity(DozeActivity.class).setup();
        DozeActivity activity = controller.get();
        Button setting = activity.findViewById(R.id.doze_setting);
        assertEquals(activity.getString(R.string.doze_goto_setting), setting.getText().toString());

        Thread.sleep(400); // the page takes one tap in 300 ms, counting a tap in an earlier test
        setting.performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        controller.pause().resume();
        assertEquals(activity.getString(R.string.doze_goto_reset_setting), setting.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.doze_setting_cancel).getVisibility());
    }
}
