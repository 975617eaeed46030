/*
 * Builds the popup control menu shown over a book page while it is read aloud: play and pause,
 * chapter skip, speed, sleep timer, voice choice, engine library install and a switch between
 * reading modes. Clicks become numbered commands sent through TtsCommandSender or calls on the
 * shared TtsController, and refreshState pulls the controller's mode, speakers, speaker flags and
 * speed back into the views each time the menu is shown. The clock and install panels slide in
 * over the main menu; opening one hides the listen header and the read-here button, and closing
 * one restores them. backOrDismiss closes the topmost open panel before the menu itself. Closing
 * the menu can also end the session and record exit statistics.
 */
package tts.menu;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.SameAudioBook;
import com.talnoria.netprotocol.TtsConfigBean;
import com.talnoria.olduiface.bookread.text.AdManager;
import com.talnoria.olduiface.bookread.text.DozeActivity;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.olduiface.bookread.text.TtsExitStatisticManager;
import com.talnoria.olduiface.common.view.HorizontalListView;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.MenuWindow;
import com.talnoria.shucheng.ui.bookdetail.BaseBookDetailActivity;
import com.tts.player.LocalTtsLibrary;
import com.tts.player.TtsInstallCallback;
import com.tts.player.TtsSpeaker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import config.AppConfig;
import utils.DensityUtil;
import doze.DozeSettingHelper;
import listen.FirstRunConfig;
import popup.BasePopupMenu;
import settings.LaunchFlags;
import speaker.SpeakerSettingLauncher;
import stats.AdStatsReporter;
import reader.theme.ThemeFactory;
import toast.ToastUtil;
import voice.VoiceDownloadHelper;

public class TtsMenu extends BasePopupMenu implements TtsInstallCallback {
    /**
     * Static and shared by every instance, with the default locale fixed when the class loads;
     * setClockTimer uses it both to parse and to format.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Receives the read-here, reposition and catalog actions; each use is null-checked, so a null
     * listener only disables those three actions.
     */
    private AdManager.ChapterListener chapterListener;
    private TtsController ttsController;
    private HorizontalListView speakerList;
    private View installView;
    private View listenHeader;
    private RadioGroup clockRadioGroup;
    /**
     * The clock option last given the checked text style, so its style can be reset when another
     * option is picked or the timer is cleared.
     */
    private TextView lastCheckedClockView;

    private TextView clockTimeText;
    private View readLocalStateLayout;
    private View readOnlineStateLayout;
    private View listenAudioButton;
    private SpeakerAdapter speakerAdapter;
    private View configSettingLayout;
    private SeekBar speedSeekBar;
    private View speedLayout;
    private View clockSettingView;
    private View clockLayout;
    private View nextChapterButton;
    private View previousChapterButton;
    /**
     * A single listener serves every button in the menu and its two panels, dispatching on the
     * view id.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click is dropped whenever Utils.checkClickInterval(500) returns false; the check
            // comes before the switch, so it gates every button handled here.
            if (!Utils.checkClickInterval(500)) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_exit:
                    // Clearing exitRequested makes onDismiss skip its resume branch, since this
                    // path already sends command 6 itself before hiding the menu.
                    exitRequested = false;
                    TtsExitStatisticManager.getInstance().setExit_state("1");
                    TtsExitStatisticManager.getInstance().setReason("1");
                    TtsExitStatisticManager.getInstance().trackStop();
                    TtsExitStatisticManager.getInstance().statistic();
                    TtsCommandSender.send(getContext(), 6);

                    hideMenu();
                    break;

                case R.id.btn_play:
                    // The button's selected flag is flipped first, then the command follows the
                    // new state: command 4 when it becomes selected, command 3 when it is cleared.
                    // setPlaying keeps the flag in step with the controller from outside.
                    boolean selected = !v.isSelected();
                    v.setSelected(selected);
                    if (selected) {
                        TtsCommandSender.send(activity, 4);
                    } else {
                        TtsCommandSender.send(activity, 3);
                    }
                    break;
                case R.id.viewer_read_here:
                    if (null != chapterListener) {
                        chapterListener.onReadHere();
                    }
                    break;
                case R.id.btn_reposition:
                    if (null != chapterListener) {
                        chapterListener.onReposition();
                    }
                    dismiss();
                    break;
                case R.id.catalog_layout:
                    if (null != chapterListener) {
                        // The static flag is raised before the listener opens the catalog, so the
                        // activity can tell that the catalog came from this menu.
                        TextViewerActivity.openCatalogFromTts = true;
                        chapterListener.onOpenCatalog();
                    }
                    dismiss();
                    break;
                case R.id.listen_clock_back:
                case R.id.download_view_back:
                    backOrDismiss();
                    break;
                case R.id.btn_previous_chapter:
                    TtsCommandSender.send(getContext(), 7);
                    break;
                case R.id.btn_next_chapter:
                    TtsCommandSender.send(getContext(), 8);
                    break;
                case R.id.clock_layout:
                    showPanel(clockSettingView);
                    break;
                case R.id.space_bar:
                case R.id.layout_main_menu_header:
                    backOrDismiss();
                    break;
                case R.id.btn_clock_close:
                    // clockActive is cleared even when the clock panel is hidden, but the
                    // controller's clock is cancelled and the labels reset only while that panel
                    // is visible.
                    clockActive = false;
                    if (clockSettingView.getVisibility() == View.VISIBLE) {
                        ttsController.cancelClock();
                        resetClockTimer();
                    }
                    break;
                case R.id.listen_audio:
                    // The book detail page opens only when a same-name audio book was supplied;
                    // the menu closes either way.
                    if (null != sameAudioBook) {
                        AdStatsReporter.onEvent(activity, "sameNameAudio", "readBoxListening", null);
                        BaseBookDetailActivity.start(activity,
                                sameAudioBook.getBook_id(), null, 3);
                    }
                    dismiss();

                    break;
                case R.id.goto_doze_setting:
                    DozeActivity.start(activity);
                    // Stores the current time as the doze tip time before the menu closes.
                    LaunchFlags.setDozeTipTime(System.currentTimeMillis());
                    dismiss();
                    break;
                case R.id.switch_to_local:
                    setLocalMode(true);
                    break;
                case R.id.switch_to_online:
                    // Without a network the mode is left unchanged and only a toast is shown;
                    // otherwise the online layout is shown, the controller is set to mode 0 and
                    // the views are refreshed.
                    if (AppConstants.isNetworkAvailable(getContext())) {
                        readLocalStateLayout.setVisibility(View.GONE);
                        readOnlineStateLayout.setVisibility(View.VISIBLE);
                        ttsController.setMode(0);
                        refreshState();
                    } else {
                        ToastUtil.show(R.string.xunfei_net_weak);
                    }
                    break;
                case R.id.btn_install:
                    // The menu itself is the install callback. The adapter shows 0 % at once, and
                    // the install panel is hidden so the progress shows in the speaker list.
                    ttsController.startDownload(TtsMenu.this);
                    setDownloadState(true, 0);
                    hidePanel(installView);
                    break;
            }
        }
    };
    private TextView installButton;
    /**
     * True while a sleep timer is set; it is passed on to the speaker setting screen when that
     * screen is opened.
     */
    private boolean clockActive;
    /**
     * While true, the adapter's download items show downloadProgress instead of their title, and
     * tapping an install item does not reopen the install panel.
     */
    private boolean downloading;
    private boolean exitRequested;
    private int downloadProgress;
    private TtsConfigBean ttsConfig;
    private SameAudioBook sameAudioBook;
    private Activity activity;

    /**
     * Speed is applied only when the drag ends: command 5 is sent when a drag starts, and at the
     * end the new speed is stored, then commands 5 and 1 are sent in that order. Moves during the
     * drag are ignored.
     */
    private SeekBar.OnSeekBarChangeListener speedChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ttsController.setSpeed(seekBar.getProgress());
            TtsCommandSender.send(getContext(), 5);
            TtsCommandSender.send(getContext(), 1);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            TtsCommandSender.send(getContext(), 5);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };


    public TtsMenu(Activity activity, TtsController ttsController, AdManager.ChapterListener chapterListener,
                   SameAudioBook sameAudioBook, TtsConfigBean configBean) {
        // Views are looked up from the content layout, so setMenuContentView must run before any
        // findView call below.
        super(activity, !LaunchFlags.isFullScreenMode());
        this.activity = activity;
        this.ttsController = ttsController;
        this.chapterListener = chapterListener;
        this.sameAudioBook = sameAudioBook;
        this.ttsConfig = configBean;

        setMenuContentView(R.layout.viewer_menu_tts);

        findView(R.id.space_bar).setOnClickListener(menuClickListener);
        // Order matters: resetClockTimer uses clockRadioGroup and clockSettingView from
        // initClockViews, and clockTimeText and listenHeader from initMenuViews, so all three init
        // calls must run first.
        initMenuViews(configBean);
        initClockViews();
        initInstallViews();

        resetClockTimer();
    }

    /**
     * Back and outside taps close one layer at a time: the clock panel first, then the install
     * panel, and only when neither is visible the whole menu.
     */
    private void backOrDismiss() {
        if (clockSettingView.getVisibility() == View.VISIBLE) {
            hidePanel(clockSettingView);
        } else if (installView.getVisibility() == View.VISIBLE) {
            hidePanel(installView);
        } else {
            hideMenu();
        }
    }

    /**
     * Clears the styled option, unchecks the radio group and shows the default timer label.
     * clearCheck reports id -1 to clockCheckListener, which ignores it, so resetting never sets a
     * clock.
     */
    private void resetClockTimer() {
        if (lastCheckedClockView instanceof TextView) {
            Utils.resetTextStyle(lastCheckedClockView);
        }
        clockRadioGroup.clearCheck();
        clockTimeText.setText(getContext().getString(R.string.tts_clock_timer));
        hidePanel(clockSettingView);
    }

    /**
     * Counterpart of showPanel: the read-here button is made visible at once, and the
     * ShowViewAnimationListener makes listenHeader visible again when the hide animation ends.
     */
    private void hidePanel(View panel) {
        View readHere = findView(R.id.viewer_read_here);
        if (null != readHere) {
            readHere.setVisibility(View.VISIBLE);
        }
        hideView(panel, new ShowViewAnimationListener(new AbsPopupMenu.ViewAnimationListener(panel), listenHeader));
    }

    /**
     * A view that is not visible is left alone, so repeated hides do nothing. The view stays visible
     * while its hide animation runs; 300 ms later finishHide clears the animation and sets it GONE.
     */
    private void hideView(final View view, Animation.AnimationListener listener) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation hideAnimation = createHideAnimation();
        hideAnimation.setAnimationListener(listener);
        view.startAnimation(hideAnimation);
        postDelayed(() -> finishHide(view), 300L);
    }

    /**
     * The title reads as a request for more voices only when the local library is installed and at
     * least one speaker is listed; with no speakers it asks for the library itself.
     */
    private void updateDownloadTitle() {
        TextView titleView = installView.findViewById(R.id.download_view_title);
        if (isLocalLibraryInstalled() && speakerAdapter.speakers.size() > 0) {
            titleView.setText(R.string.tts_local_download_more_library);
        } else {
            titleView.setText(R.string.tts_local_download_library);
        }
    }

    private void initClockViews() {
        findView(R.id.listen_clock_back).setOnClickListener(menuClickListener);
        clockSettingView = findView(R.id.layout_clock_setting);
        clockRadioGroup = (RadioGroup) findView(R.id.radioGroupClock);
        clockRadioGroup.clearCheck();
        // The listener is attached after clearCheck, so this first clear is not reported to it.
        clockRadioGroup.setOnCheckedChangeListener(clockCheckListener);
        findView(R.id.btn_clock_close).setOnClickListener(menuClickListener);
    }

    private void initMenuViews(TtsConfigBean configBean) {
        findView(R.id.layout_main_menu_header).setOnClickListener(menuClickListener);

        configSettingLayout = findView(R.id.layout_config_setting);

        View gotoDozeSettingView = findView(R.id.goto_doze_setting);
        // The doze tip shows only when all three hold: DozeSettingHelper supports it, the app is
        // not yet ignoring battery optimizations, and the tip has not been hidden.
        if (DozeSettingHelper.isSupported() && !DozeSettingHelper.isIgnoringBatteryOptimizations()
                && !LaunchFlags.isDozeTipHidden()) {
            gotoDozeSettingView.setVisibility(View.VISIBLE);
            gotoDozeSettingView.setOnClickListener(menuClickListener);
        } else {
            gotoDozeSettingView.setVisibility(View.GONE);
        }

        listenHeader = findView(R.id.viewer_menu_listen_header);

        View readHere = findView(R.id.viewer_read_here);
        readHere.setOnClickListener(menuClickListener);
        if (AppConfig.hideReadHere) {
            readHere.setVisibility(View.GONE);
        }

        readLocalStateLayout = findView(R.id.read_local_state_layout);
        readOnlineStateLayout = findView(R.id.read_online_state_layout);
        listenAudioButton = findView(R.id.listen_audio);

        readLocalStateLayout.findViewById(R.id.switch_to_online).setOnClickListener(menuClickListener);
        readOnlineStateLayout.findViewById(R.id.switch_to_local).setOnClickListener(menuClickListener);
        listenAudioButton.setOnClickListener(menuClickListener);
        // The listen-audio button shows only when a same-name audio book was passed to the
        // constructor.
        listenAudioButton.setVisibility(sameAudioBook == null ? View.GONE : View.VISIBLE);
        speakerList = (HorizontalListView) findView(R.id.speaker_list);
        speakerAdapter = new SpeakerAdapter();
        speakerList.setAdapter(speakerAdapter);
        // The divider is 16 dp only when the requested orientation equals
        // SCREEN_ORIENTATION_LANDSCAPE; every other orientation value, including other landscape
        // constants, gets 10 dp.
        int space = DensityUtil.dp2px(getContext(), activity.getRequestedOrientation() ==
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 16.0F : 10.0F);
        speakerList.setDividerWidth(space);
        speakerList.setOnItemClickListener(speakerClickListener);
        speedLayout = findView(R.id.layout_speed);
        speedLayout.setVisibility(View.VISIBLE);
        speedSeekBar = (SeekBar) findView(R.id.seekBarSpeed);
        speedSeekBar.setOnSeekBarChangeListener(speedChangeListener);
        findView(R.id.catalog_layout).setOnClickListener(menuClickListener);

        clockTimeText = (TextView) findView(R.id.btn_clock);
        clockLayout = findView(R.id.clock_layout);
        clockLayout.setOnClickListener(menuClickListener);

        // The play button starts in the controller's current playing state, so its first click
        // sends the command that matches it.
        findView(R.id.btn_play).setSelected(ttsController.isPlaying());
        findView(R.id.btn_play).setOnClickListener(menuClickListener);

        previousChapterButton = findView(R.id.btn_previous_chapter);
        previousChapterButton.setOnClickListener(menuClickListener);

        nextChapterButton = findView(R.id.btn_next_chapter);
        nextChapterButton.setOnClickListener(menuClickListener);

        findView(R.id.btn_reposition).setOnClickListener(menuClickListener);
        findView(R.id.btn_exit).setOnClickListener(menuClickListener);
    }

    /**
     * Runs 300 ms after hideView starts the animation; clearing the animation first means setting
     * GONE is not undone by an animation still attached to the view.
     */
    private static void finishHide(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    private void initInstallViews() {
        findView(R.id.download_view_back).setOnClickListener(menuClickListener);
        installView = findView(R.id.layout_install_setting);

        installButton = installView.findViewById(R.id.btn_install);
        installButton.setSelected(true);
        installButton.setOnClickListener(menuClickListener);
    }

    /**
     * Both checks are per engine type, from TtsHelper.getEngineType(), so a library installed for
     * another engine does not count.
     */
    private boolean isLocalLibraryInstalled() {
        return LocalTtsLibrary.isInstalled(getContext(),
                TtsHelper.getEngineType());
    }

    private boolean hasDownloadedVoices() {
        return VoiceDownloadHelper.isDownloaded(getContext(),
                TtsHelper.getEngineType());
    }

    /**
     * Hides the read-here button right away. HideViewAnimationListener sets listenHeader GONE as
     * soon as the panel's show animation starts, and hidePanel restores both.
     */
    private void showPanel(View panel) {
        View readHere = findView(R.id.viewer_read_here);
        if (null != readHere) {
            readHere.setVisibility(View.GONE);
        }
        showView(panel, new HideViewAnimationListener(new AbsPopupMenu.ViewAnimationListener(panel), listenHeader));
    }

    /**
     * Unlike hideView, there is no visibility guard: the panel is made visible before the
     * animation starts, and showing an already visible panel plays the animation again.
     */
    private void showView(View panel, Animation.AnimationListener listener) {
        panel.setVisibility(View.VISIBLE);

        Animation showAnimation = createShowAnimation();
        showAnimation.setAnimationListener(listener);
        panel.startAnimation(showAnimation);
    }

    private void setLocalMode(boolean isLocal) {
        // The body runs only while the controller is in mode 0. Asked for local mode without an
        // installed library, it sends command 5 and opens the install panel, then always shows the
        // local layout, sets mode 1 and refreshes.
        if (isLocalMode()) {
            if (isLocal && !isLocalLibraryInstalled()) {
                TtsCommandSender.send(getContext(), 5);
                updateDownloadTitle();
                showPanel(installView);
            }
            readLocalStateLayout.setVisibility(View.VISIBLE);
            readOnlineStateLayout.setVisibility(View.GONE);

            ttsController.setMode(1);
            refreshState();
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        onMenuShown();
    }

    /**
     * True exactly when the controller reports mode 0, the mode that switch_to_online sets.
     */
    public boolean isLocalMode() {
        return ttsController.getMode() == 0;
    }

    /**
     * The values are always stored, but the list redraws only while the menu is showing; otherwise
     * they take effect through the notifyDataSetChanged in updateSpeakers when refreshState runs
     * on the next show.
     */
    public void setDownloadState(boolean downloading, int progress) {
        this.downloading = downloading;
        this.downloadProgress = progress;
        if (isShowing()) {
            speakerAdapter.notifyDataSetChanged();
        }
    }


    public void setPlaying(boolean playing) {
        findView(R.id.btn_play).setSelected(playing);
    }

    @Override
    protected void hideMenu() {
        // Disables the radio group, plays the config layout's hide animation and dismisses the
        // window right away; showMenu undoes the first two steps.
        clockRadioGroup.setEnabled(false);
        hideView(configSettingLayout, new AbsPopupMenu.ViewAnimationListener(configSettingLayout));
        dismiss();
    }

    @Override
    public void onDismiss(MenuWindow menu) {
        // With neither a local library nor downloaded voices, and no online reading over a working
        // network, closing the menu ends the session with exit state "2" and reason "5". Otherwise
        // command 4 is sent only if exitRequested is set and the controller state is not 3.
        if (!isLocalLibraryInstalled() && !hasDownloadedVoices()
                && !(ttsController.getMode() == 0 && AppConstants.isNetworkAvailable(getContext()))) {
            TtsExitStatisticManager.getInstance().setExit_state("2");
            TtsExitStatisticManager.getInstance().setReason("5");
            TtsExitStatisticManager.getInstance().trackStop();
            TtsExitStatisticManager.getInstance().statistic();
            TtsCommandSender.send(getContext(), 6);
            ToastUtil.showLong(R.string.tts_quit_no_net);
        } else if (exitRequested && ttsController.getState() != 3) {
            TtsCommandSender.send(getContext(), 4);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and closes one layer through backOrDismiss; other keys go
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOrDismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    /**
     * Reads the config bean, the controller's mode, speakers, speaker flags and speed into the
     * views. It runs on every show and after each mode switch, so it must be safe to call
     * repeatedly.
     */
    public void refreshState() {
        boolean isOnlineReady = false;
        int showSwitch = 0;

        // Only show_switch == 1 turns on both flags; a null config or any other value leaves them
        // false and 0.
        if (ttsConfig != null && ttsConfig.getShow_switch() == 1) {
            isOnlineReady = true;
            showSwitch = 1;
        }
        readOnlineStateLayout.setVisibility(isOnlineReady ? View.VISIBLE : View.GONE);

        // Without the switch, the local layout's label becomes a voice-choice label and its switch
        // button turns INVISIBLE, keeping its space in the layout.
        if (showSwitch == 0) {
            ((TextView) readLocalStateLayout.findViewById(R.id.offline_listen)).setText(R.string.choice_sound);
            readLocalStateLayout.findViewById(R.id.switch_to_online).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) readLocalStateLayout.findViewById(R.id.offline_listen)).setText(R.string.read_local_label);
        }

        // The online layout wins only when the switch is enabled and the controller is in mode 0;
        // in every other case the local layout shows, which overrides the visibility set just
        // above.
        if (showSwitch != 0 && isLocalMode()) {
            readOnlineStateLayout.setVisibility(View.VISIBLE);
            readLocalStateLayout.setVisibility(View.GONE);
        } else {
            readOnlineStateLayout.setVisibility(View.GONE);
            readLocalStateLayout.setVisibility(View.VISIBLE);
        }

        List<TtsSpeaker> speakers = ttsController.getSpeakers();

        String bd_voice;
        // The recorded timbre is the second speaker's name; with fewer than two speakers an empty
        // name is recorded, then the statistics are serialized.
        if (speakers.size() > 1) {
            bd_voice = speakers.get(1).name;
        } else {
            bd_voice = "";
        }
        TtsExitStatisticManager instance = TtsExitStatisticManager.getInstance();
        instance.setReadaloud_timbre(bd_voice);
        instance.serialize();

        speakerList.setEnabled(true);
        int speakerFlags = ttsController.getSpeakerFlags();
        // The selection is reset to index 1 on every refresh, so a speaker chosen earlier in the
        // list is not kept across refreshes.
        speakerAdapter.updateSpeakers(speakers, speakerFlags, 1);
        speakerList.setItemWidth(DensityUtil.dp2px(getContext(), 69));

        speedLayout.setVisibility(View.VISIBLE);
        int maxSpeed = ttsController.getMaxSpeed();
        int curSpeedProgress = ttsController.getSpeed();
        // setMax runs before setProgress so a new speed above the old maximum is not clamped by
        // the SeekBar; each value is written only when it differs.
        if (speedSeekBar.getMax() != maxSpeed) {
            speedSeekBar.setMax(maxSpeed);
        }
        if (speedSeekBar.getProgress() != curSpeedProgress) {
            speedSeekBar.setProgress(curSpeedProgress);
        }
        speedSeekBar.setEnabled(true);
        clockLayout.setEnabled(true);
        previousChapterButton.setEnabled(true);
        nextChapterButton.setEnabled(true);

        // A visible install panel is dropped without animation once the library turns out to be
        // installed.
        if (installView.getVisibility() == View.VISIBLE && isLocalLibraryInstalled()) {
            installView.setVisibility(View.GONE);
        }

        View readHere = findView(R.id.viewer_read_here);
        if(null != readHere) {
            // The read-here background follows LaunchFlags.isDayMode() each refresh, so a day or
            // night change is picked up when the menu is next shown.
            readHere.setBackgroundResource(LaunchFlags.isDayMode() ? R.drawable.viewer_listen_read_here_bg
                    : R.drawable.viewer_listen_read_here_bg_night);
        }

    }

    @Override
    public void show() {
        // refreshState runs before super.show so the window opens with current speakers, speed and
        // layouts.
        refreshState();
        super.show();
        onMenuShown();
    }

    @Override
    protected void showMenu() {
        // Counterpart of hideMenu: the radio group is re-enabled and the config layout animates
        // in.
        clockRadioGroup.setEnabled(true);
        showView(configSettingLayout, new AbsPopupMenu.ViewAnimationListener(configSettingLayout));
    }

    private void onMenuShown() {
    }

    /** The listening page (from: its id) stopped; the float is on while reading aloud goes on. */
    public static void notifyStop(Activity activity, int from) {
        // The value is read from the imported listen.FirstRunConfig and written to
        // config.FirstRunConfig, a different class; it is true only when the read-aloud has
        // started and is not paused.
        config.FirstRunConfig.setFloatEnabled(FirstRunConfig.isStarted() && !FirstRunConfig.isPaused());
    }

    // Shows the remaining timer duration as HH:mm, or resets the timer when it is 0.
    public void setClockTimer(long endTime) {
        // A value of 0 clears clockActive and restores the default label and unchecked options.
        if (endTime == 0) {
            clockActive = false;
            resetClockTimer();
        } else {
            clockActive = true;
            try {
                DateFormat format = TIME_FORMAT;
                // Parsing "00:00" gives midnight of the epoch day in the default time zone, so
                // adding the value and formatting shows it as a clock duration: 5,400,000 ms
                // becomes "01:30". The HH field wraps, so 25 hours shows as "01:00".
                Date time = format.parse("00:00");
                Date label = new Date(time.getTime() + endTime);
                String timeLabel = format.format(label);
                clockTimeText.setText(timeLabel);
            } catch (ParseException e) {
                // A parse failure is only printed; clockActive has already been set true and the
                // label keeps its old text.
                e.printStackTrace();
            }
        }
    }


    private RadioGroup.OnCheckedChangeListener clockCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Id -1 comes from clearCheck and is skipped. The clock is set only while the clock
            // panel is visible, so a check made while it is hidden changes nothing.
            if (checkedId != -1 && ((RadioButton) group.findViewById(checkedId)).isChecked()) {
                if (clockSettingView.getVisibility() == View.VISIBLE) {
                    ttsController.setClock(getDurationMillisByViewId(checkedId));
                    clockActive = true;
                    hidePanel(clockSettingView);
                }
            }
        }

        // Maps the four radio ids to milliseconds, e.g. radio_15 gives 15 × 60 × 1000 = 900,000
        // and radio_90 gives 5,400,000; any other id gives 0. It also moves the checked text style
        // from the last option to this one.
        private long getDurationMillisByViewId(int viewId) {
            long duration = 0L;
            switch (viewId) {
                case R.id.radio_15:
                    duration = 15 * 60 * 1000;
                    break;
                case R.id.radio_30:
                    duration = 30 * 60 * 1000;
                    break;
                case R.id.radio_60:
                    duration = 60 * 60 * 1000;
                    break;
                case R.id.radio_90:
                    duration = 90 * 60 * 1000;
                    break;
            }
            if (lastCheckedClockView instanceof TextView) {
                Utils.resetTextStyle(lastCheckedClockView);
            }

            View view = findView(viewId);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Utils.setCheckedTextStyle(textView);
                lastCheckedClockView = textView;
            }

            return duration;
        }

    };

    private AdapterView.OnItemClickListener speakerClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItem returns a TtsSpeaker for positions below the speaker count and an Integer
            // flag for the extra items after them.
            Object speaker = speakerAdapter.getItem(position);
            if (speaker instanceof TtsSpeaker) {
                speakerAdapter.setSelectedIndex(position);
                // The speakers come first in the list, so the position is the voice's place.
                FirstRunConfig.setVoiceType(String.valueOf(position));
                TtsExitStatisticManager instance = TtsExitStatisticManager.getInstance();
                instance.setReadaloud_timbre(((TtsSpeaker) speaker).name);
                instance.serialize();

            } else if (speaker instanceof Integer) {
                // updateSpeakers adds only flags 1, 2 and 4 to the extra items, so one of these
                // three cases always matches.
                switch ((Integer) speaker) {
                    case SpeakerAdapter.SPEAKER_INSTALL_BAIDU:
                        installButton.setText(R.string.tts_local_library_download_button);
                        // While a download is running only the button text changes; the install
                        // panel stays closed.
                        if (!downloading) {
                            updateDownloadTitle();
                            showPanel(installView);
                        }
                        break;
                    case SpeakerAdapter.SPEAKER_INSTALL_IFLYTEK:
                        installButton.setText(R.string.tts_iflytek_local_library_download_button);
                        if (!downloading) {
                            updateDownloadTitle();
                            showPanel(installView);
                        }
                        break;
                    case SpeakerAdapter.SPEAKER_SETTING_IFLYTEK:
                        // Command 6 is sent before the setting screen opens, and the current
                        // clockActive goes with it.
                        TtsCommandSender.send(getContext(), 6);
                        SpeakerSettingLauncher.start(activity, clockActive);
                        hideMenu();
                        break;
                    default:
                        throw new RuntimeException("Error State!" + speaker);
                }
            }
        }
    };

    /**
     * The list is the speakers followed by extra items, one for each flag set in the controller's
     * speaker flags.
     */
    private class SpeakerAdapter extends BaseAdapter {
        // Bit flags of the extra items shown after the speakers
        private static final int SPEAKER_INSTALL_BAIDU = 1;
        private static final int SPEAKER_INSTALL_IFLYTEK = 2;
        private static final int SPEAKER_SETTING_IFLYTEK = 4;
        /**
         * Both lists start empty, so the list has zero items until updateSpeakers is called.
         */
        private List<TtsSpeaker> speakers = Collections.emptyList();
        private List<Integer> extraItems = Collections.emptyList();
        /**
         * Index of the item drawn as selected; it is compared only against speaker positions in
         * getView.
         */
        private int selectedIndex;

        @Override
        public int getCount() {
            // Example: 3 speakers with flags 5 give extra items [1, 4] and a count of 5.
            return speakers.size() + extraItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the speakers are shifted by the speaker count: with 3 speakers,
            // position 4 reads extraItems[1].
            if (position >= speakers.size()) {
                return extraItems.get(position - speakers.size());
            }

            return speakers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item view; extra items get download or setting rows, and
            // speakers get a tagged, possibly selected name row.
            if (position >= speakers.size()) {
                int itemType = extraItems.get(position - speakers.size());
                switch (itemType) {
                    case SPEAKER_INSTALL_BAIDU:
                        // With at least one speaker the row asks for more speakers; with none it
                        // uses the general download text. Flag 2 always uses the first of these
                        // texts.
                        if (speakers.size() > 0) {
                            return buildDownloadItem(null, getContext()
                                    .getString(R.string.download_baidu_more_speaker));
                        } else {
                            return buildDownloadItem(null, getContext()
                                    .getString(R.string.download_more_speaker));
                        }
                    case SPEAKER_INSTALL_IFLYTEK:
                        return buildDownloadItem(null, getContext().getString(R.string.download_baidu_more_speaker));
                    case SPEAKER_SETTING_IFLYTEK: {
                        TextView downloadItemView = (TextView) View.inflate(getContext(),
                                R.layout.viewer_menu_tts_speaker_item, null);
                        downloadItemView.setText(R.string.download_iflytek_speaker_setting);
                        return downloadItemView;
                    }
                    default:
                        throw new RuntimeException("Error State!" + itemType);
                }
            }

            TtsSpeaker speaker = speakers.get(position);
            TextView view = (TextView) View.inflate(getContext(),
                    R.layout.viewer_menu_tts_speaker_item, null);
            view.setText(speaker.name);
            view.setTag(speaker);
            view.setSelected(selectedIndex == position);
            return view;
        }

        private View buildDownloadItem(ThemeFactory f, String title) {
            View view = View.inflate(getContext(), R.layout.viewer_menu_tts_more_speaker_item,
                    null);
            TextView textView = view.findViewById(com.kwad.sdk.R.id.text);
            // While downloading, every download row shows the stored percentage in place of its
            // title.
            if (downloading) {
                textView.setText(
                        getContext().getString(R.string.downloading_percent, downloadProgress));
            } else {
                textView.setText(title);
            }
            return view;
        }

        /**
         * Extra items are always ordered 1, 2, 4 whatever the bit order: flags 6 give [2, 4]. The
         * list is rebuilt on each call, so a flag that clears removes its row.
         */
        public void updateSpeakers(List<TtsSpeaker> speakers,
                                   int speakerFlags, int selectedIndex) {
            this.speakers = speakers;
            this.extraItems = new ArrayList<>();
            if ((speakerFlags & SPEAKER_INSTALL_BAIDU) != 0) {
                extraItems.add(SPEAKER_INSTALL_BAIDU);
            }

            if ((speakerFlags & SPEAKER_INSTALL_IFLYTEK) != 0) {
                extraItems.add(SPEAKER_INSTALL_IFLYTEK);
            }

            if ((speakerFlags & SPEAKER_SETTING_IFLYTEK) != 0) {
                extraItems.add(SPEAKER_SETTING_IFLYTEK);
            }

            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        /**
         * Used on a speaker tap; redrawing the list moves the selected state to the new position.
         */
        void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

    }


    /**
     * Wraps a delegate listener and sets the extra view GONE as soon as the animation starts.
     * showPanel uses it so the listen header disappears while a panel slides in.
     */
    public static class HideViewAnimationListener implements Animation.AnimationListener {
        private Animation.AnimationListener delegate;
        private View view;

        public HideViewAnimationListener(Animation.AnimationListener delegate, View view) {
            this.delegate = delegate;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (null != delegate) {
                delegate.onAnimationStart(animation);
            }
            if (null != view) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (null != delegate) {
                delegate.onAnimationEnd(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (null != delegate) {
                delegate.onAnimationRepeat(animation);
            }
        }
    }


    /**
     * Wraps a delegate listener and makes the extra view VISIBLE when the animation ends.
     * hidePanel uses it so the listen header returns once a panel has slid out.
     */
    public static class ShowViewAnimationListener implements Animation.AnimationListener {
        private Animation.AnimationListener delegate;
        private View view;

        public ShowViewAnimationListener(Animation.AnimationListener delegate, View view) {
            this.delegate = delegate;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (null != delegate) {
                delegate.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (null != delegate) {
                delegate.onAnimationEnd(animation);
            }
            // The view is shown after the delegate's end callback, so any delegate visibility
            // change to the panel happens first.
            if (null != view) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (null != delegate) {
                delegate.onAnimationRepeat(animation);
            }
        }
    }
}
