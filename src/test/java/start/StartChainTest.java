package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnoria.bookshelf.view.fragment.ShelfFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.SplashActivity;
import com.tortemex.news2.advertise.splash.SplashService;
import com.tortemex.news2.util.PrivacyDialogUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.NewsApp;
import app.net.log.LogPaths;
import store.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start: the launcher asks for consent, agreeing opens the splash, which closes into the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void launcherAsksForConsentFirst() throws Exception {
        Activity first = launch();
        assertTrue(first instanceof MainActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // its title, notice and the agree and disagree buttons show
        ArrayList<View> title = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(title, first.getString(R.string.privacy_dialog_title), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.get(0).isShown() && title.get(0).getHeight() > 0);
        TextView notice = dialog.findViewById(android.R.id.message);
        assertTrue(notice.getText().toString().startsWith(first.getString(R.string.privacy_dialog_text)));
        assertTrue(notice.isShown() && notice.getHeight() > 0);
        Button agree = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        Button disagree = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("同意", agree.getText().toString());
        assertEquals("不同意", disagree.getText().toString());
        assertTrue(agree.getWidth() > 0 && disagree.getWidth() > 0);
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void consentTurnedWithTheScreenAsksAgainAndAgreeingOpensTheSplash() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        main.recreate();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    /** The launcher and 同意 on its consent dialog, which starts the splash over it. */
    public static MainActivity agree() throws Exception {
        NewsApp.adInitDone = false; // a new process: consent runs the start's set-up again
        MainActivity main = (MainActivity) launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrivacyDialogUtil.isPrivacyAgreed());
        return main;
    }

    /** The launcher, 同意 on the consent dialog, then the splash over the home until it closes. */
    public static MainActivity openHome() throws Exception {
        MainActivity main = agree();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        return main;
    }

    @Test
    public void consentOpensTheSplashWhichClosesIntoHome() throws Exception {
        MainActivity main = openHome();
        assertTrue(main.isInitialized());
        // the home opens on its first tab, the shelf
        assertTrue(((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getCurrentPage() instanceof ShelfFragment);
        // the splash ad's show reaches the ad statistics (route ad_lifecycle)
        assertTrue(ShadowLog.getLogsForTag("AdStats").stream()
                .anyMatch(item -> item.msg.startsWith("ad_lifecycle ") && item.msg.contains("method=onShow")));
    }

    @Test
    public void consentStartsTheConfigRequestsWhichTheNetLogKeeps() throws Exception {
        openHome();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SplashService.class.getName(), service.getComponent().getClassName());
        // the H5 zip waits for an unmetered network: the device is on Wi-Fi
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildService(SplashService.class, service).create().startCommand(0, 1);
        String[] paths = {"@config@share", "@device@getUnikey", "@splash@preDownload", "@splash@zipReload"};
        Wait.until(() -> Arrays.stream(paths).allMatch(StartChainTest::logged));
        for (String path : paths) {
            assertTrue(path, logged(path));
        }
    }

    /** A call to this path is kept in the net log that the debug pages list. */
    private static boolean logged(String path) {
        String[] names = new File(LogPaths.logDir).list();
        return names != null && Arrays.stream(names).anyMatch(name -> name.endsWith(path + ".json"));
    }
}
