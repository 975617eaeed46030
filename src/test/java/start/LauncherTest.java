package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host starts the launcher the manifest declares, and it shows its first screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromTheManifestShowsItsFirstScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        View content = activity.findViewById(android.R.id.content);
        assertTrue(content.isShown());
        assertTrue(((android.view.ViewGroup) content).getChildCount() > 0);
    }
}
