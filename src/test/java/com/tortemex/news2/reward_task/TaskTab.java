package com.tortemex.news2.reward_task;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.zone.account.ShowResultActivity;
import com.talnoria.shucheng.ui.account.BindPhoneActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.Taps;
import com.tortemex.news2.util.UserAccountManager;
import com.tts.player.AppDataCache;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import account.LoginHelper;
import adsdk.InteractionHelper;
import app.AppForegroundTracker;
import app.AppConfig;
import app.NewsApp;
import net.ApiClient;
import og.RedPacketRepository;
import server.AccountHandlers;
import server.AppServer;
import store.Wait;
import user.UserManager;

/**
 * A new user on the 赚钱 tab: the launcher, 同意 on the privacy dialog, the tab, and the app's own
 * phone login that the tab's first visit opens. The graphic and SMS codes are read as the phone's
 * owner reads them, from a server replacement in this process that answers the login (as in
 * BindPhoneActivityTest); the kit's pages talk to the shared one.
 */
public final class TaskTab {
    public final ActivityController<MainActivity> main;
    /** The result pages (ShowResultActivity) that the login started, in order. */
    public final List<Intent> results = new ArrayList<>();

    private TaskTab(ActivityController<MainActivity> main) {
        this.main = main;
    }

    /** The launcher as a new user (a fresh process's account stores), consent given, the tab shown. */
    public static TaskTab open() throws Exception {
        AppServer.ensureRunning();
        freshProcess();
        Taps.allow();
        TaskTab tab = new TaskTab(Robolectric.buildActivity(MainActivity.class).setup());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // the privacy dialog of this launch (earlier tests' pages may still show theirs)
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != tab.main.get()) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog instanceof AlertDialog && dialog.isShowing() && context == tab.main.get()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        Wait.until(PrivacyDialogUtil::isPrivacyAgreed);
        assertTrue(PrivacyDialogUtil.isPrivacyAgreed());
        HomeFragment home = (HomeFragment) tab.main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home.selectTab("bottomNavTask"));
        Wait.until(() -> home.findPage("bottomNavTask") != null && home.findPage("bottomNavTask").isResumed());
        return tab;
    }

    /** Opens the tab as a new user and logs in with a phone number no one has used. */
    public static TaskTab logIn() throws Exception {
        return logIn(String.format("139%08d", System.nanoTime() / 1000 % 100000000));
    }

    /** Opens the tab as a new user and logs in with the phone; back on the tab, signed in. */
    public static TaskTab logIn(String phone) throws Exception {
        TaskTab tab = open();
        ActivityController<BindPhoneActivity> page = tab.loginPage();
        BindPhoneActivity login = page.get();
        tab.main.pause().stop();
        AppServer accounts = new AppServer(AppServer.dataDir());
        accounts.start(0);
        String baseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = "http://127.0.0.1:" + accounts.port();
        try {
            ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
            EditText imageCode = login.findViewById(R.id.bitmap_verify_code);
            imageCode.requestFocus();
            Wait.until(() -> AccountHandlers.drawnCode(phone) != null);
            imageCode.setText(AccountHandlers.drawnCode(phone));
            login.findViewById(R.id.get_verify_code).performClick();
            Wait.until(() -> AccountHandlers.sentCode(phone) != null);
            ((EditText) login.findViewById(R.id.verify_code)).setText(AccountHandlers.sentCode(phone));
            ((CheckBox) login.findViewById(R.id.cbx_sel)).setChecked(true);
            Taps.allow();
            login.findViewById(R.id.sure_button).performClick();
            Wait.until(LoginHelper::isLogin);
        } finally {
            ApiClient.baseUrl = baseUrl;
            accounts.stop();
        }
        assertTrue(login.isFinishing());
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            if (ShowResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                tab.results.add(0, next); // the newest comes first
            }
        }
        // the finished login page goes as Android ends it, under the tab coming back
        page.pause();
        tab.main.restart().resume();
        page.stop().destroy();
        Wait.until(() -> tab.root().findViewById(com.tortemex.news2.R.id.reward_home_withdraw_layout).isShown());
        return tab;
    }

    /** The login page that the tab opened (login_dialog), after the splash that consent opened. */
    public ActivityController<BindPhoneActivity> loginPage() throws Exception {
        Intent next;
        do {
            next = shadowOf(main.get()).getNextStartedActivity();
            assertNotNull(next);
        } while (!BindPhoneActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(BindPhoneActivity.class, next).setup();
    }

    public Fragment page() {
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        return home.findPage("bottomNavTask");
    }

    public View root() {
        return page().getView();
    }

    /** The logged-in kit user's id, as the app wrote it. */
    public static String user() {
        assertTrue(LoginHelper.isLogin());
        return LoginHelper.getUserId();
    }

    /** The logged-in user's coins as the server holds them, or -1 when it does not answer. */
    public static int coins() {
        String url = AppConfig.server("https://task.news.example/reward/gold/info") + "?uid=" + user();
        try (InputStream in = new URL(url).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Integer.parseInt(JSON.parseObject(body).getJSONObject("data").getJSONObject("myGold").getString("goldValue"));
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /**
     * What a new process starts with, which the host gives: none of the account singletons, started
     * activities, shown interstitials, started ad set-up, local receivers, speech engine, ten-red-packets
     * list or open pages that earlier tests' applications left.
     */
    public static void freshProcess() throws Exception {
        fresh(UserAccountManager.class, "instance", null, null);
        fresh(UserManager.class, "userInfo", UserManager.getInstance(), null);
        fresh(AppForegroundTracker.class, "activeCount", null, 0);
        fresh(InteractionHelper.class, "interactionId", null, 0);
        fresh(InteractionHelper.class, "autoPlayed", null, false);
        NewsApp.adInitDone = false;
        fresh(AppDataCache.class, "engine", null, null);
        fresh(RedPacketRepository.class, "lastData", null, null);
        fresh(RedPacketRepository.class, "showed", null, false);
        fresh(RedPacketRepository.class, "enterAnimShown", null, false);
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        for (Object receiver : new ArrayList<>(((Map<?, ?>) receivers.get(local)).keySet())) {
            if (ofAnEarlierApplication(receiver)) {
                local.unregisterReceiver((BroadcastReceiver) receiver);
            }
        }
        // the pages earlier tests' applications left open, which a night-mode switch would make again
        Field pages = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        pages.setAccessible(true);
        ((Collection<?>) pages.get(null)).removeIf(page -> ((WeakReference<?>) page).get() == null
                || ((AppCompatDelegate) ((WeakReference<?>) page).get()).getContextForDelegate().getApplicationContext()
                        != RuntimeEnvironment.getApplication());
    }

    /** A receiver that an earlier test's application or one of its pages made (its enclosing instance). */
    private static boolean ofAnEarlierApplication(Object receiver) throws Exception {
        for (Field field : receiver.getClass().getDeclaredFields()) {
            if (field.getName().equals("this$0")) {
                field.setAccessible(true);
                Object owner = field.get(receiver);
                return owner instanceof Context && ((Context) owner).getApplicationContext() != RuntimeEnvironment.getApplication();
            }
        }
        return false;
    }

    private static void fresh(Class<?> type, String name, Object owner, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** The row at position of the list in the tab's section with that id, once laid out. */
    public static View row(View root, int section, int position) {
        View layout = root.findViewById(section);
        RecyclerView list = layout == null ? null : layout.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The shown dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
