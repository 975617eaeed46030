package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.setting.SettingActivity;
import com.talnoria.subject.view.setting.fragment.PrivacySettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cache.CacheDirs;
import store.Wait;
import user.LoginChecker;

/** The settings page: clearing the cache empties it, logging out leaves the account, a login can be cancelled, and the privacy rows say what they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        File dir = new File(CacheDirs.getCacheDir());
        dir.mkdirs();
        File cached = new File(dir, "chapter.txt");
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_size);
        Wait.until(() -> size.getText().length() > 0);
        assertFalse("已清空".contentEquals(size.getText()));

        activity.findViewById(R.id.layout_clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "已清空".contentEquals(size.getText()));
        assertFalse(cached.exists());
        assertEquals("已清空", size.getText().toString());
    }

    @Test
    public void versionIsTheAppsOwn() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Before
    public void waitForTaps() throws Exception {
        Thread.sleep(1100); // the page takes one tap a second
    }

    @Test
    public void logoutLeavesTheAccount() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        Wait.until(LoginChecker::isLoggedIn);
        View exit = activity.findViewById(R.id.btn_out);
        assertEquals(View.VISIBLE, exit.getVisibility());

        Thread.sleep(1100);
        exit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginChecker.isLoggedIn());
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.btn_logout)).getText().length() > 0);
    }

    @Test
    public void loginThenCancelTheAccount() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView account = activity.findViewById(R.id.btn_logout);
        account.performClick();
        Wait.until(LoginChecker::isLoggedIn);
        assertEquals("注销账号", account.getText().toString());

        Thread.sleep(1100);
        account.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !LoginChecker.isLoggedIn());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_out).getVisibility());
    }

    @Test
    public void privacyRowsSayWhatTheyOpen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup policy = activity.findViewById(R.id.layout_private_agreement_1);
        assertEquals("隐私政策", ((TextView) policy.getChildAt(0)).getText().toString());
        ViewGroup settings = activity.findViewById(R.id.layout_private_agreement);
        assertEquals("隐私设置", ((TextView) settings.getChildAt(0)).getText().toString());
        settings.performClick();
        assertEquals(PrivacySettingFragment.class,
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("fragment_class"));
    }
}
