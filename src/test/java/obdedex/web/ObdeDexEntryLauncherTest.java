package obdedex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabevia.sdk.mduisdk.permission.AppListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App-download tasks: the task center entry opens the yyz app list, whose JS bridge answers the page. */
@RunWith(RobolectricTestRunner.class)
public class ObdeDexEntryLauncherTest {
    @Test
    public void opensAppListWithItsBridge() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ObdeDexEntryLauncher.INSTANCE.openMainCenter(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), started.getComponent().getClassName());

        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, started).setup().get();
        assertEquals("愉悦赚", list.getTitle().toString());
        assertEquals(list.getApplicationInfo().loadLabel(list.getPackageManager()).toString(), list.getAppName());
        assertEquals("1.0.0", list.getAppVersionName());
        assertTrue(list.getAppIcon().length() > 0);
        list.finishPage();
        assertTrue(list.isFinishing());
    }
}
