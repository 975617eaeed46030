package com.talnoria.shucheng.ui.account;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.setting.SettingActivity;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.util.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.ApiClient;
import server.AccountHandlers;
import server.AppServer;
import user.LoginChecker;
import user.UserManager;

/**
 * Logging in by phone: the gate opens the binding page, the SMS code sent logs the phone's account
 * in, also after logging out of another; a signed-in account binds its phone from the settings,
 * which then show it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private AppServer server;
    private String baseUrl;

    /**
     * A new process's app, and a server in this process whose SMS codes the test can read as the
     * phone's owner would.
     */
    @Before
    public void startServer() throws Exception {
        server = new AppServer(AppServer.dataDir());
        server.start(0);
        baseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = "http://127.0.0.1:" + server.port();
        if (ActivityTracker.getAppContext() == null) {
            ActivityTracker.register(RuntimeEnvironment.getApplication());
        }
        TaskTab.freshProcess();
    }

    @After
    public void stopServer() {
        ApiClient.baseUrl = baseUrl;
        server.stop();
    }

    /** Types the phone, the graphic code it shows, and the SMS code sent to it, and confirms. */
    private static void bind(BindPhoneActivity page, String phone) throws Exception {
        ((EditText) page.findViewById(R.id.phone_number)).setText(phone);
        EditText imageCode = page.findViewById(R.id.bitmap_verify_code);
        imageCode.requestFocus();
        waitFor(() -> AccountHandlers.drawnCode(phone) != null);
        imageCode.setText(AccountHandlers.drawnCode(phone));
        Taps.allow(); // the tap guard may still hold an earlier test's tap on these buttons
        page.findViewById(R.id.get_verify_code).performClick();
        waitFor(() -> AccountHandlers.sentCode(phone) != null);

        ((EditText) page.findViewById(R.id.verify_code)).setText(AccountHandlers.sentCode(phone));
        ((CheckBox) page.findViewById(R.id.cbx_sel)).setChecked(true);
        page.findViewById(R.id.sure_button).performClick();
        waitFor(() -> UserManager.getInstance().isPhoneBound());
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhoneNum());
    }

    @Test
    public void smsCodeLogsThePhoneIn() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.startWithCheck(from, null, null, false, 1);
        Intent login = shadowOf(from).getNextStartedActivity();
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, login).setup().get();

        bind(page, "13800001234");

        assertTrue(page.isFinishing());
        assertTrue(LoginChecker.isLoggedIn());
        assertEquals(LoginChecker.getSid(), UserManager.getInstance().getUserInfo().getSid());
    }

    @Test
    public void afterLoggingOutThePhoneLogsItsOwnAccountIn() throws Exception {
        signIn();
        Thread.sleep(1100); // the settings page takes one tap a second
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        BindPhoneActivity.startWithCheck(settings, null, null, false, 1);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        bind(page, "13800000001");

        assertEquals("读者一号", UserManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void settingsBindThePhoneAndShowIt() throws Exception {
        signIn();
        String sid = UserManager.getInstance().getUserInfo().getSid();
        Thread.sleep(1100); // the settings page takes one tap a second
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.personal_binding_account).performClick();
        Intent binding = shadowOf(settings).getNextStartedActivity();
        bind(Robolectric.buildActivity(BindPhoneActivity.class, binding).setup().get(), "13900005678");
        assertEquals(sid, UserManager.getInstance().getUserInfo().getSid());

        Thread.sleep(1100);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        again.findViewById(R.id.personal_binding_account).performClick();
        Intent shown = shadowOf(again).getNextStartedActivity();
        BindPhoneEditActivity page = Robolectric.buildActivity(BindPhoneEditActivity.class, shown).setup().get();
        assertEquals("13900005678", ((TextView) page.findViewById(R.id.tv_phone_num)).getText().toString());
    }
}
