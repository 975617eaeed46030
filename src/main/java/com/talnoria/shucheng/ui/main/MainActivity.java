package com.talnoria.shucheng.ui.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.main.bookstore.BookStoreFragment;
import com.tortemex.news2.util.PrivacyDialogUtil;

import signin.SignInManager;

/**
 * The launcher and home screen. On a first start it asks for privacy consent; once consent is
 * given (now or earlier) it opens the splash over itself, which closes into the home tabs
 * ({@link HomeFragment}). A link or the reward-task entry selects a tab by the extra
 * {@link #EXTRA_TAB}.
 */
public class MainActivity extends BaseActivity {
    /** The tab to show, as ExtensionRouter's bottom-nav links and the router's home routes set it. */
    public static final String EXTRA_TAB = "extra.com.ifeng.news2.tabId";
    private static final String AGREE_ACTION = "com.tortemex.news2.agree.state";

    private HomeFragment home;
    private volatile boolean initialized;
    private volatile boolean active;
    private Dialog privacyDialog;
    private final SignInManager signIn = new SignInManager();
    private final BroadcastReceiver agreeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startSplash();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        home = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (home == null) {
            home = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, home).commitNow();
        }
        selectTab(getIntent());
        initialized = true;
        if (savedInstanceState != null && PrivacyDialogUtil.isPrivacyAgreed()) {
            return;
        }
        if (PrivacyDialogUtil.isPrivacyAgreed()) {
            startSplash();
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(agreeReceiver, new IntentFilter(AGREE_ACTION));
            privacyDialog = PrivacyDialogUtil.showPrivacyDialog(this);
            privacyDialog.show();
        }
    }

    private void startSplash() {
        SplashActivity.startWithCallback(this, 0, 0, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        String tab = intent == null ? null : intent.getStringExtra(EXTRA_TAB);
        if (tab != null) {
            home.selectTab(tab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // the daily sign-in pop-up, once consent is given
        if (PrivacyDialogUtil.isPrivacyAgreed()) {
            signIn.start("auto_alert");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(agreeReceiver);
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        super.onDestroy();
    }

    /** True once the home tabs are set up. */
    public boolean isInitialized() {
        return initialized;
    }

    /** True while this screen is resumed. */
    public boolean isActive() {
        return active;
    }

    public boolean isStoreSelected() {
        return "book_store".equals(home.getSelectedTabId());
    }

    /** The book store page once it is made, else null. */
    public BookStoreFragment getBookStoreFragment() {
        Fragment page = home.findPage("book_store");
        return page instanceof BookStoreFragment ? (BookStoreFragment) page : null;
    }

    /** True while the book store shows its continue-reading card. */
    public boolean isReadFloatShowing() {
        BookStoreFragment store = getBookStoreFragment();
        return isStoreSelected() && store != null && store.isFloatShowing();
    }

    /** The shown page gets the touch first when it wants it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment page = home.getCurrentPage();
        if (page instanceof BaseFragment && ((BaseFragment) page).dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The shown page gets the key first (back in a page's own stack, for example). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = home.getCurrentPage();
        if (page instanceof BaseFragment && ((BaseFragment) page).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
