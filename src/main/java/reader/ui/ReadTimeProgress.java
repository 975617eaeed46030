/*
 * Drives the reading-time bar at the top of the reader: a progress bar with a coin reward section,
 * a listen button with task tips, and a menu button, all themed from ThemeManager. Instances are
 * tracked in a static list of weak references. Static listeners handed to ReadTimeReporter fan
 * each report out to every live instance, and each instance posts its view updates to the main
 * handler. The static task, reset and tips methods walk the same list. Callers construct an
 * instance, call register, then call registerListeners to start the reporter; release drops each
 * instance's theme listener and empties the list.
 */
package reader.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import reader.theme.Theme;
import reader.theme.ThemeManager;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.AndroidVersion;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ReaderTaskBean;
import com.talnoria.netprotocol.ReportTimeResultBean;
import com.talnoria.olduiface.bookread.text.ReadTimeReporter;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;

import config.FirstRunConfig;
import config.AdSwitch;
import config.AppConfig;
import settings.LaunchFlags;
import repository.BookRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReadTimeProgress {
    /**
     * Weak references let an instance be collected without an explicit unregister. Entries whose
     * referent is gone are skipped by the loops but stay in the list until unregisterAll clears
     * it.
     */
    private static List<WeakReference<ReadTimeProgress>> instances = new ArrayList<>();
    /**
     * The static field keeps this listener strongly reachable, so the WeakReference that
     * registerListeners hands to the reporter stays valid. It forwards each report to every live
     * instance's reportCallback.
     */
    private static ReadTimeReporter.ReportListener reportListener =
            new ReadTimeReporter.ReportListener() {
        @Override
        public void onReport(ReportTimeResultBean result) {
            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                // A null entry stops the walk for all remaining instances, not just this one;
                // register never adds one.
                if (instanceRef == null) return;
                ReadTimeProgress instance = instanceRef.get();
                if (instance != null) instance.getReportCallback().onReport(result);
            }
        }
    };

    /**
     * Reports go to every live instance, but a bonus goes to only one instance, so each bonus is
     * handled once however many instances are registered.
     */
    private static ReadTimeReporter.BonusListener bonusListener =
            new ReadTimeReporter.BonusListener() {
        @Override
        public void onReport(ReportTimeResultBean result) {
            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                if (instanceRef == null) return;
                ReadTimeProgress instance = instanceRef.get();
                if (instance != null) instance.getBonusCallback().onReport(result);
            }
        }

        @Override
        public void onBonus(ReportTimeResultBean result) {
            // Picks the first entry whose referent is still alive; unlike onReport, null entries
            // and collected referents are skipped rather than ending the walk.
            if (instances == null || instances.size() == 0) return;
            ReadTimeProgress instance = null;
            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                if (instanceRef == null) continue;
                if (instanceRef.get() == null) continue;
                instance = instanceRef.get();
                if (instance != null) break;
            }
            if (instance != null) instance.getBonusCallback().onBonus(result);
        }
    };
    private ImageView topPlayIcon;
    private TextView topPlayText;
    /**
     * Most recent non-null report; showGoldRuleDialog does nothing until one has arrived.
     */
    private ReportTimeResultBean lastReport;
    private ImageView coinIcon;

    private ViewGroup topPlayContainer;

    private TaskTipsView tipsHelper;
    private ProgressBar progressBar;
    private TextView adText;
    private TextView menuButton;
    private View adContainer;

    private Activity activity;
    private View rootView;

    /**
     * Width of the real container plus 20dp, recomputed and copied into LaunchFlags.topBarWidth on
     * every layout change.
     */
    private float progressWidth;

    // 主题刷新回调
    private ThemeManager.ThemeListener refreshCallback = signal -> onRefreshSignal(signal);

    /**
     * The signal value is ignored and the whole current theme is reapplied.
     */
    private void onRefreshSignal(String signal) {
        refreshViews();
    }

    /**
     * Per-instance targets for the static listeners; both the report and the bonus-report paths
     * end in updateProgress.
     */
    private ReadTimeReporter.ReportListener reportCallback =
            new ReadTimeReporter.ReportListener() {
        @Override
        public void onReport(ReportTimeResultBean result) {
            updateProgress(result);
        }
    };

    private ReadTimeReporter.BonusListener bonusCallback =
            new ReadTimeReporter.BonusListener() {
        @Override
        public void onReport(ReportTimeResultBean result) {
            updateProgress(result);
        }

        @Override
        public void onBonus(ReportTimeResultBean result) {
            // When the reporter's last result has show type 1, the new bonus is queued on the
            // reporter instead of shown now. A queued result with bottom type 0 inherits the last
            // result's non-zero bottom type.
            ReportTimeResultBean lastResult = ReadTimeReporter.getInstance().getLastResult();
            if (lastResult != null && lastResult.getShowType() == 1) {
                if (result != null) {
                    if (result.getBottomType() == 0 && lastResult.getBottomType() != 0)
                        result.setBottomType(lastResult.getBottomType());
                    ReadTimeReporter.getInstance().enqueue(result);
                }
            } else {
                // Otherwise the bonus is shown from the main thread, anchored to the decor view of
                // this instance's activity.
                Utils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ReadTimeReporter.getInstance().showBonus(activity, activity.getWindow().getDecorView(), result);
                    }
                });
            }
        }
    };

    /**
     * tipsHelper must exist before initViews, which wires the tips into the inflated layout, and
     * bindMenuButton needs the rootView that initViews sets. The layout is inflated without being
     * attached to the given parent, and the instance is not registered, so the static methods
     * reach it only after register.
     */
    public ReadTimeProgress(Activity activity, ViewGroup rootView) {
        this.activity = activity;
        tipsHelper = new TaskTipsView();

        initViews(rootView);
        bindMenuButton();
    }

    /**
     * Re-evaluates the listen button of each live instance; exceptions are printed, not thrown.
     */
    public static void updateAllVisibility() {
        try {
            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                if (instanceRef == null) return;
                ReadTimeProgress instance = instanceRef.get();
                if (instance != null) instance.updateTopPlayVisibility();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the task is due, every live instance shows the tips and the counters advance once, not
     * once per instance. If tips are then visible, a delayed main-thread task restores each
     * instance's play icon and hides its tips.
     */
    public static void onTaskUpdate(ReaderTaskBean bean) {
        try {
            if (TaskTipsView.isTaskDue(bean)) {
                for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                    if (instanceRef == null) return;
                    ReadTimeProgress instance = instanceRef.get();
                    if (instance != null) instance.showTask(bean);
                }
                TaskTipsView.resetCounters();
            }
            if (TaskTipsView.isTipsVisible()) {
                // Default delay of 5 seconds, replaced by the task's tipSec when positive; for
                // example tipSec 8 posts with an 8000 ms delay, while 0 or a missing top keeps
                // 5000 ms.
                int tipSeconds = 5;
                if (bean != null) {
                    if (bean.getTop() != null) {
                        if (bean.getTop().getTipSec() > 0)
                            tipSeconds = bean.getTop().getTipSec();
                    }
                }

                Utils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                                if (instanceRef == null) return;
                                ReadTimeProgress instance = instanceRef.get();
                                if (instance != null) instance.resetTopPlay();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, tipSeconds * 1000);
            }
        } catch (Exception ex) {ex.printStackTrace();}
    }

    /**
     * Acts only inside a TextViewerActivity whose listenTask is active, passing it the play icon
     * and this instance's root view.
     */
    private void attachTipsToActivity(ReaderTaskBean bean) {
        if (bean == null) return;

        TextViewerActivity activity = null;
        if (this.activity instanceof TextViewerActivity) activity = (TextViewerActivity) this.activity;
        if (activity == null) return;
        if (!activity.listenTask.isActive()) return;
        activity.listenTask.attachTips(topPlayIcon, rootView);
    }

    /**
     * Drops each live instance's theme listener, then empties the list, so later static calls
     * reach no instance until register is called again.
     */
    private static void unregisterAll() {
        for (WeakReference<ReadTimeProgress> instanceRef : instances) {
            if (instanceRef == null) continue;
            ReadTimeProgress instance = instanceRef.get();
            if (instance != null) instance.unregisterCallback();
        }
        instances.clear();
    }

    private void setAdVisible(boolean visible, ReportTimeResultBean result) {
        // AdSwitch.isAdClosed() overrides any request to show the section.
        if (AdSwitch.isAdClosed()) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        if (visible) {
            adContainer.setVisibility(View.VISIBLE);
            // Falls back to a fresh lookup when adText is null.
            if (adText == null) adText = rootView.findViewById(R.id.tv_block_ad);
            // A null result leaves the current text; for example a next bonus of 30 reads 30金币.
            if (result != null)
                adText.setText(String.format("%d金币", result.getNextCoinBonus()));
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    // 更新顶部阅读时长进度条
    private void updateProgress(ReportTimeResultBean result) {
        // A null report hides the coin section on the main thread and leaves lastReport unchanged.
        if (result == null) {
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    setAdVisible(false, result);
                }
            });
            return;
        }

        lastReport = result;
        try {
            // Percent of the window between the last and next reward points, adding reporter time
            // not yet reported (pending millis divided by 1000). Example: last 600, next 1200, day
            // read 900 and pending 0 give a window of 600, elapsed 300 and 50 percent.
            float totalWindow = result.getNextTimeMills() - result.getLastTimeMills();
            float elapsed = result.getDayReadTime() - result.getLastTimeMills();
            float percent = (ReadTimeReporter.getInstance().getPendingMillis() / 1000f + elapsed) / totalWindow * 100;

            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A window of zero or less hides the section, so the Infinity or NaN percent
                    // from that division never reaches the bar; otherwise the percent is truncated
                    // to int.
                    if (totalWindow <= 0) {
                        setAdVisible(false, result);
                    } else {
                        setAdVisible(true, result);
                        progressBar.setProgress((int) percent);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No duplicate check: registering the same instance twice makes each fan-out reach it twice.
     */
    public static void register(ReadTimeProgress instance) {
        instances.add(new WeakReference<>(instance));
    }

    public static void resetAll() {
        try {
            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                if (instanceRef == null) return;
                ReadTimeProgress instance = instanceRef.get();
                if (instance != null) instance.resetTopPlay();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void hideAllTips() {
        try {
            for (WeakReference<ReadTimeProgress> instanceRef : instances) {
                if (instanceRef == null) return;
                ReadTimeProgress instance = instanceRef.get();
                if (instance != null) instance.hideTopTips();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void release() {
        unregisterAll();
    }

    private void bindMenuButton() {
        try {
            View btnMenu = rootView.findViewById(R.id.btn_menu);
            if (btnMenu != null) btnMenu.setOnClickListener(view -> onMenuClick(view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The listeners read the instance list at each event, so instances registered before or after
     * this call all receive reports once the reporter has started.
     */
    public static void registerListeners() {
        ReadTimeReporter.getInstance().setReportListener(new WeakReference<>(reportListener));
        ReadTimeReporter.getInstance().setBonusListener(new WeakReference<>(bonusListener));
        ReadTimeReporter.getInstance().start();
    }

    private void initViews(ViewGroup rootView) {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            this.rootView = inflater.inflate(R.layout.read_time_progress_layout,
                    rootView, false);
            // Uses the params the inflater produced for the parent, or wrap-content FrameLayout
            // params when there are none.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                    this.rootView.getLayoutParams();
            if (layoutParams == null) layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Top margin is 15dp minus half of 8dp, plus the status bar height when a translucent
            // status bar is shown in mode 0. LaunchFlags.topOffset uses the same base plus half of
            // 8dp. At 3 px per dp without the status bar, the margin is 45 - 12 = 33 and the
            // offset is 45 + 12 = 57.
            if (AndroidVersion.isTranslucentStatusSupported() && LaunchFlags.isStatusBarShown() && LaunchFlags.getStatusBarMode() == 0) {
                layoutParams.topMargin = Utils.dp2px(15) + AndroidVersion.getStatusBarHeight(activity) - Utils.dp2px(8) / 2;
                LaunchFlags.topOffset = Utils.dp2px(15) + AndroidVersion.getStatusBarHeight(activity) + Utils.dp2px(8) / 2;
            }
            else {
                layoutParams.topMargin = Utils.dp2px(15) - Utils.dp2px(8) / 2;
                LaunchFlags.topOffset = Utils.dp2px(15) + Utils.dp2px(8) / 2;
            }
            this.rootView.setLayoutParams(layoutParams);

            View content = this.rootView.findViewById(R.id.read_top_real_container);
            content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    progressWidth = right - left + Utils.dp2px(20);
                    LaunchFlags.topBarWidth = progressWidth;
                }
            });

            progressBar = this.rootView.findViewById(R.id.read_time_progress);
            progressBar.setProgress(0);

            adContainer = this.rootView.findViewById(R.id.ad_progress_container);
            // Tapping the coin section opens the reward rule dialog, which needs lastReport.
            adContainer.setOnClickListener(view -> showGoldRuleDialog(rootView, view));
            if (AdSwitch.isAdClosed())
                adContainer.setVisibility(View.GONE);
            coinIcon = this.rootView.findViewById(R.id.iv_coin);
            adText = this.rootView.findViewById(R.id.tv_block_ad);

            menuButton = this.rootView.findViewById(R.id.btn_menu);
            topPlayContainer = this.rootView.findViewById(R.id.top_play_container);
            topPlayIcon = this.rootView.findViewById(R.id.top_play_iv);
            topPlayText = this.rootView.findViewById(R.id.top_play_txt);

            // Same hideListen rule as updateTopPlayVisibility; INVISIBLE keeps the button's space
            // in the bar.
            if (AppConfig.hideListen)
                topPlayContainer.setVisibility(View.INVISIBLE);

            topPlayContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the listen task is active and tips are showing, a tap goes to the
                    // task's tips handler; otherwise the listen entry is opened with the source
                    // tag reader_top_listen.
                    if (activity instanceof TextViewerActivity) {
                        try {
                            if (((TextViewerActivity) activity).listenTask.isActive() && TaskTipsView.isTipsVisible())
                                ((TextViewerActivity) activity).listenTask.onTipsClick();
                            else
                                ((TextViewerActivity) activity).readerMenu.listenEntry.open("reader_top_listen");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });

            if (tipsHelper != null) {
                // Tapping the tips box takes the same route as the listen button's first case,
                // with no fallback to the listen entry.
                tipsHelper.setupTips((ViewGroup) this.rootView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((TextViewerActivity) activity).listenTask.isActive() && TaskTipsView.isTipsVisible())
                            ((TextViewerActivity) activity).listenTask.onTipsClick();
                    }
                });
            }
            // Keyed by this instance's hashCode string; unregisterCallback removes it with the
            // same key.
            ThemeManager.registerNamedListener(String.valueOf(hashCode()), refreshCallback);
            // Applies the current theme at once rather than waiting for the first theme signal.
            refreshViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the reader view's draw callback to show the reader menu. Outside a TextViewerActivity
     * the cast throws, and the exception is printed.
     */
    private void onMenuClick(View view) {
        try {
            ((TextViewerActivity) activity).readerView.getTextDrawCallback().showMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void dismissDialog(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The dialog is built on the current top activity and closes on its OK button or an outside
     * touch. The text shows the next time divided by 60 as minutes, plus the coin bonus: next 1800
     * and bonus 50 read 阅读满30分钟可获得50金币.
     */
    private void showGoldRuleDialog(ViewGroup rootView, View view) {
        if (lastReport == null) return;

        Activity curActivity = ActivityTracker.getTopActivity();
        if (curActivity == null) return;

        CommonDialog.Builder builder = new CommonDialog.Builder(curActivity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.dialog_readtime_gole_rule, rootView, false);
        TextView textView = contentView.findViewById(R.id.text);

        textView.setText("阅读满" + (lastReport.getNextTimeMills() / 60) + "分钟可获得" + lastReport.getNextCoinBonus() + "金币");
        builder.setContentView(contentView);

        CommonDialog dialog = builder.create();
        contentView.findViewById(R.id.btn_ok).setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void unregisterCallback() {
        ThemeManager.unregisterNamedListener(String.valueOf(hashCode()));
    }

    public void updateTopPlayVisibility() {
        TextViewerActivity viewerActivity = null;
        if (activity instanceof TextViewerActivity) viewerActivity = (TextViewerActivity) activity;

        // hideListen always wins. With first-run on, the button shows for a book other than
        // the current one, or when the listen task is active. With first-run off, it always shows.
        if (AppConfig.hideListen)
            topPlayContainer.setVisibility(View.INVISIBLE);
        else if (FirstRunConfig.isEnabled() && viewerActivity != null && !viewerActivity.getBookId().equals(BookRepository.getInstance().getCurrentBookId()))
            topPlayContainer.setVisibility(View.VISIBLE);
        else if (!FirstRunConfig.isEnabled())
            topPlayContainer.setVisibility(View.VISIBLE);
        else if (viewerActivity != null && viewerActivity.listenTask.isActive())
            topPlayContainer.setVisibility(View.VISIBLE);
        else
            topPlayContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs every view found by initViews; menuButton is the only one checked for null.
     */
    public void refreshViews() {
        Theme theme = ThemeManager.getCurrentTheme();

        progressBar.setProgressDrawable(rootView.getResources().getDrawable(
                theme.pageTheme.welfareProgressBackground));
        coinIcon.setImageResource(theme.pageTheme.progressCoinIcon);
        adText.setTextColor(rootView.getResources().getColor(theme.pageTheme.tipColor));
        if (menuButton != null) {
            menuButton.setTextColor(ColorUtil.getColor(theme.pageTheme.headerTextColor));
            menuButton.setCompoundDrawablesWithIntrinsicBounds(
                    theme.pageTheme.topMenuIcon, 0, 0, 0);
        }
        topPlayIcon.setImageResource(theme.pageTheme.playIcon);
        topPlayText.setTextColor(rootView.getResources().getColor(
                theme.pageTheme.headerTextColor));
        tipsHelper.applyTheme((ViewGroup) rootView);
    }

    /**
     * Hands the tips to the listen task first, then shows them, which sets the shared tips-visible
     * flag.
     */
    public void showTask(ReaderTaskBean bean) {
        attachTipsToActivity(bean);
        tipsHelper.showTaskTips((ViewGroup) rootView, bean);
    }

    public View getRootView() {
        return rootView;
    }

    public ReadTimeReporter.BonusListener getBonusCallback() {
        return bonusCallback;
    }

    public ReadTimeReporter.ReportListener getReportCallback() {
        return reportCallback;
    }
    /**
     * Restores the themed play icon and hides the tips, clearing the shared flag, unlike
     * hideTopTips.
     */
    public void resetTopPlay() {
        Theme theme = ThemeManager.getCurrentTheme();
        topPlayIcon.setImageResource(theme.pageTheme.playIcon);
        tipsHelper.hideTips((ViewGroup) rootView);
    }

    /**
     * Hides the tips box but leaves TaskTipsView.isTipsVisible true, so taps on the listen button
     * still go to the tips handler while the listen task is active.
     */
    public void hideTopTips() {
        tipsHelper.hideTaskTips((ViewGroup) rootView);
    }
}
