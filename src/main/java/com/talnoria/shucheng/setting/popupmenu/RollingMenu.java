/*
 * Shows the auto-scroll control popup and writes the user's choices to LaunchFlags, telling the
 * reader through RollingListener. A speed SeekBar (0–99), the slow and fast buttons (±5), and a
 * three-way style group of modes 0, 1 and 2 all store their values in LaunchFlags. RollingHandler
 * runs two delayed messages on the UI thread: 1 hides the speed toast after 1 s, and 2 dismisses
 * the menu after 5 s with no touch. Touches on the root cancel and restart that 5 s timer. show()
 * re-checks the style button from the stored mode without firing the group's listener.
 */
package com.talnoria.shucheng.setting.popupmenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.PopupDismissListener;
import com.talnoria.shucheng.ui.view.radiobutton.NestRadioGroup;


import settings.LaunchFlags;

import stats.AdStatsReporter;

import toast.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * The second super argument is the negation of the full-screen launch flag. Views are looked up in
 * initViews, which runs after setMenuLayout.
 */
public class RollingMenu extends AbsPopupMenu {

    private View bottomBar;
    private SeekBar speedBar;
    private TextView toastView;
    /**
     * Created in initViews, so it is non-null by the time show, dismiss or any view callback runs.
     */
    private RollingHandler handler;
    private NestRadioGroup styleGroup;
    private final Activity activity;
    private String statSource;
    private RollingListener listener;

    public RollingMenu(Activity ctx, RollingListener listener, String statSource) {
        super(ctx, !LaunchFlags.isFullScreenMode());
        this.activity = ctx;
        this.statSource = statSource;
        setMenuLayout(R.layout.viewer_menu_auto_rolling);
        this.listener = listener;
        initViews();
    }

    /**
     * Syncs the style buttons before the menu appears, then starts the 5 s auto-dismiss countdown.
     */
    @Override
    public void show() {
        if (styleGroup != null) {
            syncStyleGroup();
        }
        super.show();
        // Message 2 dismisses the menu after 5000 ms unless a touch-down or dismiss() removes it
        // first.
        handler.sendEmptyMessageDelayed(2, 5000);
        onShown();
    }

    @Override
    protected void onHideContent() {

        // The bar is set to GONE before the hide animation starts on it.
        bottomBar.setVisibility(View.GONE);
        Animation head_out = getHideAnimation();
        bottomBar.startAnimation(head_out);

    }

    @Override
    protected void onShowContent() {

        // bottomBar starts GONE from initViews and becomes visible only here, with the show
        // animation.
        bottomBar.setVisibility(View.VISIBLE);
        Animation head_in = getShowAnimation();
        bottomBar.startAnimation(head_in);

    }

    @Override
    public void updateStatus(String ss) {
        super.updateStatus(ss);
        onShown();
    }

    private void onShown() {
    }

    /**
     * Holds the menu through a WeakReference, so pending delayed messages do not keep it alive.
     */
    private static class RollingHandler extends Handler {
        private WeakReference<RollingMenu> owner;

        private RollingHandler(RollingMenu menu) {
            owner = new WeakReference<>(menu);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (owner == null) {
                return;
            }
            RollingMenu menu = owner.get();
            if (menu == null) {
                return;
            }
            switch (msg.what) {
                case 1: {// toast
                    menu.hideToast();
                }
                break;
                // Dismisses only if the menu is still showing, so a late message after another
                // close does nothing.
                case 2: {// auto hide menu
                    if (menu.isShowing()) {
                        menu.dismiss();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void dismiss() {
        // Drops the pending auto-dismiss so it cannot fire once the menu is closed.
        handler.removeMessages(2);
        super.dismiss();
    }

    /**
     * Used by drag end and the ±5 buttons. It pauses scrolling, moves the bar, stores the speed,
     * shows the toast, and only then signals onProgressApplied.
     */
    private void applyProgress(int progress) {
        if (listener != null) {
            listener.onScrollPause();
        }
        speedBar.setProgress(progress);
        LaunchFlags.setScrollSpeed(progress);
        showProgressToast(progress);
        if (listener != null) {
            listener.onProgressApplied();
        }
    }

    private void setScrollMode(int style) {
        // Does nothing when the mode is already stored, so re-checking the same button fires no
        // onModeChanged.
        if (LaunchFlags.getScrollMode() != style) {
            LaunchFlags.setScrollMode(style);
            if (listener != null) {
                listener.onModeChanged(style);
            }
            // Reloads the stored speed into the bar. If the value changes, the SeekBar reports it
            // to onProgressChanged with fromUser false, so no toast appears.
            speedBar.setProgress(LaunchFlags.getScrollSpeed());
        }
    }

    private void initViews() {
        TouchLayout root = (TouchLayout) findMenuView(R.id.rolling_menu_root);
        // A finger on the menu keeps it open: down cancels the auto-dismiss, and up or cancel
        // restarts the full 5 s wait.
        root.setOnGetTouchEvent(new TouchLayout.OnGetTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeMessages(2);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.sendEmptyMessageDelayed(2, 5000);
                        break;
                    default:
                        break;
                }
            }
        });

        bottomBar = findMenuView(R.id.rolling_bottom_bar);
        bottomBar.setVisibility(View.GONE);
        this.handler = new RollingHandler(this);
        View close = findMenuView(R.id.rolling_middle_view);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RollingMenu.this.dismiss();
            }
        });
        toastView = (TextView) findMenuView(R.id.toast);
        speedBar = (SeekBar) findMenuView(R.id.bar_rolling);
        // A max of 99 matches the clamp on the fast button and the 99→100 display in
        // showProgressToast.
        speedBar.setMax(99);
        speedBar.setProgress(LaunchFlags.getScrollSpeed());
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed is stored only when a drag ends. While dragging, only
                // RollingListener.onProgressChanged and the toast update.
                applyProgress(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Scrolling pauses as soon as a drag starts. applyProgress at drag end signals
                // onProgressApplied afterwards.
                if (listener != null) {
                    listener.onScrollPause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                // Programmatic setProgress calls still reach RollingListener.onProgressChanged but
                // show no toast here.
                if (fromUser) {
                    showProgressToast(progress);
                }
            }
        });

        styleGroup = (NestRadioGroup) findMenuView(R.id.group_scroll_styles);
        styleGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {

                // Only the page and row modes report a stats event, tagged with statSource. Pixel
                // scroll (mode 0) reports none.
                switch (checkedId) {
                    case R.id.btn_px_scroll:
                        setScrollMode(0);
                        break;
                    case R.id.btn_turn_by_page:
                        AdStatsReporter.reportEvent(RollingMenu.this.getContext(),
                                "button", "pagescan", statSource);
                        setScrollMode(1);
                        break;
                    case R.id.btn_turn_by_scan:
                        AdStatsReporter.reportEvent(RollingMenu.this.getContext(),
                                "button", "rowscan", statSource);
                        setScrollMode(2);
                        break;
                    default:
                        break;
                }
            }
        });
        View exitBtn = findMenuView(R.id.btn_rolling_exit);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes true to onExit before closing the menu.
                    listener.onExit(true);
                }
                RollingMenu.this.dismiss();
            }
        });
        findMenuView(R.id.speed_slow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at progress 3, 3 − 5 = −2 is clamped to 0.
                int progress = speedBar.getProgress() - 5;

                if (progress < 0) {
                    progress = 0;
                }

                applyProgress(progress);
            }
        });
        findMenuView(R.id.speed_fast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at progress 97, 97 + 5 = 102 is clamped to 99.
                int progress = speedBar.getProgress() + 5;

                if (progress > 99) {
                    progress = 99;
                }

                applyProgress(progress);
            }
        });
    }

    // checks the button without notifying the group's listener
    private void checkStyleButton(NestRadioGroup group, int id) {
        // Restoring the saved listener afterwards means a sync from show() neither changes the
        // mode nor reports a stats event.
        NestRadioGroup.OnCheckedChangeListener checkedListener = group.getOnCheckedChangeListener();
        group.setOnCheckedChangeListener(null);
        RadioButton btn = group.findViewById(id);
        btn.setChecked(true);
        group.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * A stored mode other than 0, 1 or 2 leaves the current check unchanged.
     */
    private void syncStyleGroup() {
        int scrollMode = LaunchFlags.getScrollMode();
        switch (scrollMode) {
            case 1:
                checkStyleButton(styleGroup, R.id.btn_turn_by_page);
                break;
            case 2:
                checkStyleButton(styleGroup, R.id.btn_turn_by_scan);
                break;
            case 0:
                checkStyleButton(styleGroup, R.id.btn_px_scroll);
                break;
        }
    }

    private void hideToast() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
        }
    }

    private void showProgressToast(int progress) {
        // Removing the pending hide restarts the 1 s timer, so quick repeated changes keep the
        // toast visible.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (toastView != null) {
            // Text is set only for 1–100. For 0 the toast keeps its previous text and visibility,
            // but the hide is still scheduled below.
            if (progress > 0 && progress <= 100) {
                int p = progress;
                // The top bar value 99 is shown as "100". For example, 42 shows "42" and 99 shows
                // "100".
                if (p == 99) {
                    p = 100;
                }
                String speed = p + "";
                toastView.setText(speed);
                toastView.setVisibility(View.VISIBLE);
            }
        }
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Static, so callers can show the message for the stored mode without a menu instance. Any
     * value other than 0–2 shows nothing.
     */
    public static void showModeToast() {
        switch (LaunchFlags.getScrollMode()) {
            case 0:
                ToastUtil.show(R.string.end_scrollByPels);
                break;
            case 1:
                ToastUtil.show(R.string.end_turn_by_page);
                break;
            case 2:
                ToastUtil.show(R.string.end_turn_by_scan);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(PopupDismissListener popup) {
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onActionModeFinished(ActionMode mode) {

    }

    /**
     * Callbacks for the reader. onScrollPause comes before a speed change is applied, and
     * onProgressApplied comes after the new speed is stored in LaunchFlags.
     */
    public interface RollingListener {
        void onExit(boolean autoRoll);

        void onModeChanged(int mode);

        void onProgressChanged(int progress);

        void onProgressApplied();

        void onScrollPause();
    }
}
