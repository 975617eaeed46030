/*
 * Builds and runs the reader's overlay menu: a top bar with back, shelf, download and a
 * bookmark/detail/gift popup, and a bottom bar with two chapter seek bars, previous/next buttons,
 * entries for catalog, brightness, settings and day mode, and a floating listen panel. The
 * constructor looks up views in a fixed order, and every show re-applies the current Theme and the
 * shelf and download state before animating the bars in. Every click goes through one listener
 * into onMenuClick, which mostly closes the menu and forwards to the host's MenuCallback. Either
 * switchToOnline or switchToOffline picks which seek bar is active. Seeks must pass canSeekTo and
 * are kept in a two-slot queue so the chapter back button can return to the earlier position.
 */
package app.reader.menu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.RewardAdCallback;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.progress.CircularProgressView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.setting.popupmenu.ThemeColorView;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import stats.AdStatsReporter;
import common.EventDispatcher;
import toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.glide.ImageLoader;
import app.login.LoginHelper;
import reader.page.EcpmFormatter;
import reader.theme.Theme;
import reader.theme.ThemeManager;

import menubase.AbsMenu;

import login.LoginRouter;
import config.FirstRunConfig;
import config.AppConfig;
import settings.LaunchFlags;
import t7.BookInfo;
import v7.BookRepository;
import catalog.CatalogChapter;
import device.DeviceInfo;

/**
 * 阅读界面菜单 包括阅读界面的菜单,底部进度条,亮度调节,目录,背景色设置
 */
public class ReaderMainMenu extends AbsMenu {

    //多个章节跳转队列
    private LimitedQueue pendingProgress = new LimitedQueue(2);

    /**
     * 有序队列中限制元素的个数，超过最大值的元素将自动排出
     */
    private static class LimitedQueue extends LinkedList<Integer> {

        private int maxSize;

        LimitedQueue(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * When the queue is already full the head is dropped first, so the oldest entry goes and
         * the newest is appended at the tail. With maxSize 2: offer 5 and then 9 gives [5, 9], and
         * offering 12 then polls 5 and leaves [9, 12]. Only offer is bounded; add or push would
         * still grow the list past maxSize.
         */
        @Override
        public boolean offer(Integer integer) {
            if (size() >= maxSize) {
                super.poll();
            }
            return super.offer(integer);
        }
    }

    private TextViewerActivity activity;
    /**
     * Supplied by the host and kept for the menu's lifetime. Chapter names, the chapter count,
     * seek permission and every menu action come from here.
     */
    private final MenuCallback callback;
    private View mainMenuView;
    private TextView addShelfView;
    private View bookmarkMenuView;
    View menuButton;
    private TextView downloadView;
    //章节tip布局
    private View chapterTipView;
    //目录tip
    private View catalogTipView;
    //是否显示tip
    private boolean showTip = false;
    //是否显示下载
    private boolean downloadEnabled = true;
    //底部进度条组
    private SeekBar activeProgressBar;
    //在线阅读
    private SeekBar onlineProgressBar;
    //离线阅读
    private SeekBar offlineProgressBar;
    //底部栏
    private View bottomBar;
    private ImageView bookmarkIcon;
    private TextView bookmarkTextView;
    private ImageView goVipIcon;
    private LinearLayout chapterInfoLayout;

    private TextView chapterNameView;
    private TextView chapterPercentView;
    private LinearLayout jumpOnlineLayout;
    private LinearLayout jumpOfflineLayout;
    private View jumpOfflineMenuView;

    private ImageView chapterBackView;
    /**
     * Set from callback.getChapterCount() the first time a bar is shown, and used as the
     * denominator of the online progress text. It stays 0 until then.
     */
    private int totalChapters;

    private View topMenuLayout;

    //链接的颜色View
    private ThemeColorView[] colorViews;

    private View colorSettingPanel;

    /**
     * inhaleAnim and spitAnim together make the day/night icon swap. jumpBottomAnim plays on the
     * icon once the bottom bar has slid in, and hideDayModeAnim rotates the icon out when the menu
     * is dismissed.
     */
    private Animation inhaleAnim, spitAnim, jumpBottomAnim;
    private Animation hideDayModeAnim;
    private ImageView dayNightIcon;
    private ImageView playOrPauseView, closePlayView;
    private View listenPlayControl;
    private CircularProgressView listenProgress;
    private TextView listenRightView;
    private View listenContainer;

    private String bookId;

    /**
     * The init calls depend on their order. initBottomViews sets topMenuLayout, which initTopViews
     * reads at once. initAnimations sets dayNightIcon, which the seek bar listeners from
     * initProgressBars hide. The click listener fields are instance initializers, so they already
     * exist when these methods attach them.
     */
    public ReaderMainMenu(TextViewerActivity activity, boolean hasToolbar, MenuCallback callback) {
        super(activity, hasToolbar);
        this.activity = activity;
        this.callback = callback;
        setContentLayout(R.layout.viewer_menu_main);

        initBottomViews();
        initTopViews();
        initChapterViews();
        initAnimations(activity);
        initProgressBars();
        initListenViews();
    }

    /**
     * Used by the chapter back button. It acts only when two targets are queued, and it takes the
     * older one, the position before the last seek. Example: queue [3, 10] and canSeekTo(3) is
     * true, so the queue is cleared and seekToChapter(3) moves the bar and re-queues 3. That
     * leaves [3], which disables the back button again. If canSeekTo refuses, nothing changes.
     */
    private void commitPendingChapter() {
        if (pendingProgress.size() == 2) {
            int progress = pendingProgress.peekFirst();
            if (callback.canSeekTo(progress)) {

                pendingProgress.clear();

                seekToChapter(progress);
            }
        }
    }

    /**
     * 更新下载引导按钮状态
     */
    private void updateDownloadState() {
        // When the global hide flag is set, the button is disabled and removed from layout, and no
        // later state is applied.
        if (AppConfig.hideDownload) {
            downloadView.setEnabled(false);
            downloadView.setVisibility(View.GONE);
            return;
        }
        // Only an online reader that still reports needsDownload gets an enabled "下载" button. Any
        // other reader type, including offline readers, shows the selected and disabled "已下载"
        // state.
        if (activity.contentReader instanceof onlinereader.OnlineContentReader
                && activity.contentReader.needsDownload()) {
            //需要下载
            try {
                downloadView.setSelected(false);
                downloadView.setText("下载");
                downloadView.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //已经下载
            try {
                downloadView.setSelected(true);
                downloadView.setText("已下载");
                downloadView.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Recollects the theme color swatches each time the color panel is set up, because
     * refreshTheme reaches here on every show.
     */
    private void initColorViews() {
        ViewGroup viewGroup = (LinearLayout) findView(R.id.viewer_color_setting);

        colorViews = new ThemeColorView[6];
        int index = 0;
        // Walks the panel's direct children in order and keeps only ThemeColorView ones, stopping
        // after six. Other child types are skipped without using a slot. If fewer than six
        // swatches exist, the remaining array slots stay null.
        for (int i = 0, count = viewGroup.getChildCount(); i < count && index < colorViews.length; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ThemeColorView) {
                colorViews[index] = (ThemeColorView) child;
                // The listener does nothing, so a tap on a swatch is consumed but changes no theme
                // here.
                colorViews[index].setOnClickListener(emptyClickListener);
                index++;
            }
        }
    }

    private void initAnimations(Context context) {
        dayNightIcon = (ImageView) findView(R.id.day_night_mode);
        // Both halves of the icon swap are forced to 400 whatever duration the animation resources
        // declare.
        inhaleAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_inhale);
        inhaleAnim.setDuration(400);
        spitAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_spit);
        spitAnim.setDuration(400);
        inhaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The icon image is replaced only after the inhale half has finished, so the swap
            // happens while the icon is rotated away, and then the spit half brings it back.
            @Override
            public void onAnimationEnd(Animation animation) {
                updateDayNightIcon();
                dayNightIcon.startAnimation(spitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A tap starts the visual swap and the day/night toggle together; the new icon is picked
        // from the current theme only when inhaleAnim ends.
        dayNightIcon.setOnClickListener(this::onDayNightClick);

        jumpBottomAnim = AnimationUtils.loadAnimation(context, R.anim.overshoot_jump_bottom_anim);
        // Reuses the inhale rotation but with the shorter BOTTOM_ANIM_TIME, so dismissing hides
        // the icon in 200 instead of 400.
        hideDayModeAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_inhale);
        hideDayModeAnim.setDuration(BOTTOM_ANIM_TIME);
        hideDayModeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon is removed from layout only after the rotation completes, so the
                // rotation stays visible.
                if (dayNightIcon != null) {
                    dayNightIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 更新主题
     */
    private void updateThemeViews() {

        // With no current theme the listen panel, float container, VIP icon and slide view all
        // keep their previous state.
        Theme theme = ThemeManager.getCurrentTheme();

        if (theme == null) {
            return;
        }

        // These listen widgets are themed even though listenPlayControl is hidden again further
        // down.
        listenPlayControl.setBackgroundResource(theme.menuTheme.listenPlayBackground);
        listenProgress.setBackColor(theme.menuTheme.listenProgressBackColor);
        listenProgress.setProgColor(theme.menuTheme.listenProgressColor);

        playOrPauseView.setImageResource(theme.menuTheme.listenPlayIcon);
        closePlayView.setImageResource(theme.menuTheme.listenCloseIcon);
        listenRightView.setTextColor(getContext().getResources().getColor(theme.menuTheme.listenRightTextColor));

        //悬浮窗
        floatViewHelper.refresh();
        // The float container and the VIP entry are alternatives. The float panel is shown only
        // when the float feature is on and the member is known and not VIP, and in that case the
        // VIP icon is hidden.
        if (FirstRunConfig.isFloatEnabled() && activity.memberInfo != null && !activity.memberInfo.isVip()) {
            floatLayoutContainer.setVisibility(View.VISIBLE);
            goVipIcon.setVisibility(View.GONE);
        } else {
            floatLayoutContainer.setVisibility(View.GONE);
            // Without the float panel, the VIP icon is shown only for a non-VIP or unknown member,
            // a DeviceInfo state of 0 and hideVip off. A VIP member or any other state hides it.
            if (activity.memberInfo != null && activity.memberInfo.isVip()) {
                goVipIcon.setVisibility(View.GONE);
            } else if (DeviceInfo.Companion.getState() == 0) {
                if (AppConfig.hideVip) {
                    goVipIcon.setVisibility(View.GONE);
                } else {
                    goVipIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(activity, goVipIcon, R.drawable.reader_go_vip);
                }
            } else {
                goVipIcon.setVisibility(View.GONE);
            }
        }
        // The inline play control is always hidden here, whatever theme is applied.
        listenPlayControl.setVisibility(View.GONE);
        // The listen entry is hidden when hideListen is set. Otherwise it shows when the float
        // feature is off, or when the float feature is on but the repository's current book
        // differs from the activity's book. It is hidden when the float panel already belongs to
        // this book.
        if (AppConfig.hideListen) {
            listenRightView.setVisibility(View.GONE);
        } else if (FirstRunConfig.isFloatEnabled()
                && !activity.getBookId().equals(repository.BookRepository.getCurrentBook().getBookId())) {
            listenRightView.setVisibility(View.VISIBLE);
        } else if (!FirstRunConfig.isFloatEnabled()) {
            listenRightView.setVisibility(View.VISIBLE);
        } else {
            listenRightView.setVisibility(View.GONE);
        }

        // The slide view appears only for pageMode -1; every other page mode hides it.
        if (activity.pageMode == -1) {
            slideLeftView.setVisibility(View.VISIBLE);
        } else {
            slideLeftView.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder listener for the color swatches; its body is intentionally empty.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private FrameLayout floatLayoutContainer;
    private floatview.FloatViewHelper floatViewHelper;
    private RoundImageView listenCover;
    private View slideLeftView;

    private void initListenViews() {
        // The helper is built with the activity's presenter, so activity.presenter must already be
        // set when the menu is constructed.
        floatViewHelper = new floatview.FloatViewHelper(false, this.activity.presenter);
        floatLayoutContainer = (FrameLayout) findView(R.id.fl_float_layout_container);
        // Clears the container before inserting the helper's view so the container holds exactly
        // one float view.
        floatLayoutContainer.removeAllViews();
        floatLayoutContainer.addView(floatViewHelper.createView(activity, floatLayoutContainer));
        listenCover = (RoundImageView) findView(R.id.listen_book_cover);
        // The listen cover starts as a circle with the default book image until other code
        // supplies a cover.
        listenCover.setIsCircular(true);
        listenCover.setImageResource(R.drawable.default_book_bg);

        listenContainer = findView(R.id.fl_listen_container);
        listenPlayControl = findView(R.id.ll_listen_play_control);
        listenProgress = (CircularProgressView) findView(R.id.listen_progress);
        playOrPauseView = (ImageView) findView(R.id.play_or_pause);
        closePlayView = (ImageView) findView(R.id.close_play);
        listenRightView = (TextView) findView(R.id.tv_listen_right);
        listenRightView.setOnClickListener(menuClickListener);

        if (AppConfig.hideListen) {
            listenRightView.setVisibility(View.GONE);
        }

        slideLeftView = findView(R.id.slide_left);

    }

    /**
     * Called from refreshTheme on every show. It is also where bookmarkIcon and bookmarkTextView
     * are first assigned, so they stay null until the menu has been shown once, which is why
     * setBookmarked checks bookmarkTextView.
     */
    private void applyPopupTheme(Theme theme) {

        //顶部右侧更多popup
        findView(R.id.more_popup).setVisibility(View.VISIBLE);
        bookmarkIcon = (ImageView) findView(R.id.iv_bookmark);
        bookmarkTextView = (TextView) findView(R.id.local_more_bookmark);

        ImageView bookDetailIcon = (ImageView) findView(R.id.iv_book_detail);
        TextView bookDetailTextView = (TextView) findView(R.id.tv_book_detail);

        ImageView giveGiftIcon = (ImageView) findView(R.id.iv_gift);
        TextView giveGiftText = (TextView) findView(R.id.tv_gift);

        findView(R.id.book_detail_popup).setOnClickListener(menuClickListener);
        View openGiveGift = findView(R.id.give_gift);
        openGiveGift.setOnClickListener(menuClickListener);

        if (AppConfig.hideGift) {
            openGiveGift.setVisibility(View.GONE);
        }

        // The popup background is recolored only when it is a GradientDrawable; any other drawable
        // type keeps its own color.
        Drawable bg = mainMenuView.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(getContext().getResources().getColor(theme.menuTheme.backgroundColor));
        }

        bookmarkIcon.setImageResource(theme.menuTheme.bookmarkIcon);
        bookDetailIcon.setImageResource(theme.menuTheme.popBookDetailIcon);
        giveGiftIcon.setImageResource(theme.menuTheme.popGiftIcon);

        bookmarkTextView.setTextColor(getContext().getResources().getColor(theme.menuTheme.menuTextSelector));
        bookDetailTextView.setTextColor(getContext().getResources().getColor(theme.menuTheme.menuTextSelector));
        giveGiftText.setTextColor(getContext().getResources().getColor(theme.menuTheme.menuTextSelector));
    }

    private void initChapterViews() {
        chapterInfoLayout = (LinearLayout) findView(R.id.chapter_info_rl);

        jumpOnlineLayout = (LinearLayout) findView(R.id.jump_online);
        jumpOfflineLayout = (LinearLayout) findView(R.id.jump_offline);

        findView(R.id.pre_chapter_online).setOnClickListener(menuClickListener);
        findView(R.id.next_chapter_online).setOnClickListener(menuClickListener);
        findView(R.id.pre_chapter_offline).setOnClickListener(menuClickListener);
        findView(R.id.next_chapter_offline).setOnClickListener(menuClickListener);

        jumpOfflineMenuView = findView(R.id.menu_jump_offline);
        jumpOfflineMenuView.setOnClickListener(menuClickListener);

        chapterBackView = (ImageView) findView(R.id.chapter_back);
        chapterBackView.setOnClickListener(menuClickListener);

        chapterNameView = (TextView) findView(R.id.tv_chapter_name);
        chapterPercentView = (TextView) findView(R.id.chapter_per);
    }

    /**
     * 初始化进度条
     */
    private void initProgressBars() {

        onlineProgressBar = (SeekBar) findView(R.id.chapter_progress_online);
        // Tag 1 marks a bar whose max has not been set from the chapter count yet.
        // showWithAnimation changes it to 2 after it sets the max.
        onlineProgressBar.setTag(1);
        onlineProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user refresh the online name and count text, so a programmatic
                // setProgress leaves that text to the caller, as seekToChapter and resetProgress
                // do.
                if (fromUser) {
                    updateOnlineProgressText(progress, callback.getChapterName(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag on either bar shows the chapter info box and hides the day/night
                // icon until the menu is hidden or shown again.
                chapterInfoLayout.setVisibility(View.VISIBLE);
                dayNightIcon.setVisibility(View.GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the drop position is checked with canSeekTo. If it is refused, the
                // bar stays where the finger left it and no target is queued.
                if (callback.canSeekTo(seekBar.getProgress())) {
                    seekToChapter(seekBar.getProgress());
                }
            }
        });

        offlineProgressBar = (SeekBar) findView(R.id.chapter_progress_offline);
        offlineProgressBar.setTag(1);
        offlineProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the online bar, this runs for every change, user or programmatic, so
                // setProgress on the offline bar always updates the percentage.
                updateOfflineProgressText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                chapterInfoLayout.setVisibility(View.VISIBLE);
                dayNightIcon.setVisibility(View.GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback.canSeekTo(seekBar.getProgress())) {
                    seekToChapter(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Runs on every show and every content change. It re-applies night mode and the current Theme
     * to both bars, refreshes labels, notch padding, the color panel and the shelf and download
     * state, and loads the catalog if the presenter has none yet.
     */
    private void refreshTheme() {
        applyNightMode(LaunchFlags.isNightMode());

        Theme theme = ThemeManager.getCurrentTheme();
        findView(R.id.viewer_menu_main_top_container).setBackgroundResource(theme.menuTheme.backgroundColor);
        findView(R.id.viewer_menu_bottom_container).setBackgroundResource(theme.menuTheme.backgroundColor);
        ImageView topBackView = (ImageView) findView(R.id.top_back);
        topBackView.setImageResource(theme.menuTheme.backIcon);
        ImageView moreView = (ImageView) findView(R.id.iv_book_detail);
        moreView.setImageResource(theme.menuTheme.bookDetailIcon);

        ImageView menuButton = (ImageView) findView(R.id.menu_btn);
        menuButton.setImageResource(theme.menuTheme.moreIcon);

        TextView downloadTextView = (TextView) this.findView(R.id.iv_chapter_download);
        downloadTextView.setTextColor(AppCompatResources.getColorStateList(this.getContext(), theme.menuTheme.menuTextSelector));

        TextView tvAddShelf = (TextView) findView(R.id.tv_add_shelf);
        tvAddShelf.setTextColor(AppCompatResources.getColorStateList(this.getContext(), theme.menuTheme.menuTextSelector));


        // The chapter info box gets a fresh round background drawable that is recolored to
        // white_transparent before being set, whatever the theme.
        View chapterInfoLayout = findView(R.id.chapter_info_rl);
        Drawable bg = getContext().getResources().getDrawable(R.drawable.viewer_menu_round_background1);
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(getContext().getResources().getColor(R.color.white_transparent));
        }
        chapterInfoLayout.setBackgroundDrawable(bg);

        TextView chapterNameView = (TextView) findView(R.id.tv_chapter_name);
        TextView chapterPerView = (TextView) findView(R.id.chapter_per);
        ImageView chapterBackView = (ImageView) findView(R.id.chapter_back);
        TextView preChapterOnlineView = (TextView) findView(R.id.pre_chapter_online);
        TextView nextChapterOnlineView = (TextView) findView(R.id.next_chapter_online);

        preChapterOnlineView.setTextColor(getContext().getResources().getColor(theme.menuTheme.textColor));
        nextChapterOnlineView.setTextColor(getContext().getResources().getColor(theme.menuTheme.textColor));

        // Both seek bars get a thumb drawable from the theme, resolved again on each refresh.
        onlineProgressBar.setThumb(getContext().getDrawable(theme.menuTheme.seekBarThumb));

        TextView preChapterOfflineView = (TextView) findView(R.id.pre_chapter_offline);
        TextView nextChapterOfflineView = (TextView) findView(R.id.next_chapter_offline);

        preChapterOfflineView.setTextColor(getContext().getResources().getColor(theme.menuTheme.textColor));
        nextChapterOfflineView.setTextColor(getContext().getResources().getColor(theme.menuTheme.textColor));
        ((TextView) findView(R.id.menu_jump_offline))
                .setTextColor(getContext().getResources().getColor(theme.menuTheme.textColor));
        offlineProgressBar.setThumb(getContext().getDrawable(theme.menuTheme.seekBarThumb));

        View divider = findView(R.id.main_menu_divider);
        divider.setBackgroundResource(theme.menuTheme.hintTextColor);

        findView(R.id.ll_menu_catalog).setOnClickListener(menuClickListener);
        findView(R.id.ll_menu_eye_protect_brightness).setOnClickListener(menuClickListener);
        findView(R.id.ll_menu_read_setting).setOnClickListener(menuClickListener);
        findView(R.id.ll_menu_day_mode).setOnClickListener(menuClickListener);

        // The free tag is hidden when hideVip is set. Otherwise it becomes INVISIBLE, keeping its
        // space, once this book has been rewarded, and VISIBLE before that.
        if (AppConfig.hideVip) {
            findView(R.id.tag_free).setVisibility(View.GONE);
        } else {
            findView(R.id.tag_free).setVisibility(RewardAdCallback.isRewarded(activity.getBookId()) ? View.INVISIBLE : View.VISIBLE);
        }

        TextView menuCatalogTextView = (TextView) findView(R.id.menu_catalog);
        TextView menuEyeBrightnessTextView = (TextView) findView(R.id.menu_eye_protect_brightness);
        TextView menuReadSettingTextView = (TextView) findView(R.id.menu_read_setting);
        TextView menuDayModeTextView = (TextView) findView(R.id.tv_menu_day_mode);

        ImageView menuCatalogImageView = (ImageView) findView(R.id.iv_menu_catalog);
        ImageView menuEyeBrightnessImageView = (ImageView) findView(R.id.iv_menu_eye_protect_brightness);
        ImageView menuReadSettingImageView = (ImageView) findView(R.id.iv_menu_read_setting);
        ImageView menuDayModeImageView = (ImageView) findView(R.id.iv_menu_day_mode);

        setMenuItem(menuCatalogTextView, menuCatalogImageView, "目录", theme.menuTheme.textColor, theme.menuTheme.catalogIcon);
        setMenuItem(menuReadSettingTextView, menuReadSettingImageView, "设置", theme.menuTheme.textColor, theme.menuTheme.settingIcon);
        setMenuItem(menuEyeBrightnessTextView, menuEyeBrightnessImageView, "亮度", theme.menuTheme.textColor, theme.menuTheme.brightnessIcon);
        // The day-mode label shows the current mode: "夜间" while night mode is on, "日间" otherwise.
        setMenuItem(menuDayModeTextView, menuDayModeImageView, LaunchFlags.isNightMode() ? "夜间" : "日间", theme.menuTheme.textColor, theme.menuTheme.dayModeIcon);

        // Popup theming must run before updateThemeViews, since it assigns the bookmark views that
        // other code reads.
        applyPopupTheme(theme);

        // Padding and margins are recomputed on each refresh, so an orientation change takes
        // effect at the next show.
        compatNotchScreen();
        // The color panel is hidden again on every refresh, and its swatch array is rebuilt.
        initColorSetting();
        // 更新主题
        updateThemeViews();

        // The shelf state is read from the repository each time rather than cached, so a change
        // made while the menu was closed shows up on the next show.
        boolean isAdded = BookRepository.isInShelf(activity.getBookId());
        addShelfView.setSelected(isAdded);
        updateBookshelfText(addShelfView, isAdded);
        // The catalog is requested only when a presenter exists and has no catalog, so repeated
        // shows do not reload it.
        if (activity.presenter != null && activity.presenter.getCatalog() == null) {
            activity.presenter.loadCatalog();
        }
        // The download label is also set on every show in showWithAnimation; calling it here
        // covers onContentChanged, which refreshes without showing.
        updateDownloadState();
    }

    private void initColorSetting() {

        //设置背景选择控制展板
        colorSettingPanel = findView(R.id.viewer_color_setting);
        colorSettingPanel.setVisibility(View.GONE);
        initColorViews();
    }

    private void initTopViews() {
        // topMenuLayout must already be set by initBottomViews; the constructor runs that method
        // first.
        topMenuLayout.findViewById(R.id.top_back).setOnClickListener(menuClickListener);
        bookmarkMenuView = findView(R.id.extra_menu_book_mark);
        bookmarkMenuView.setOnClickListener(menuClickListener);

        // The first time the menu is shown, a launch flag records that the menu has been seen.
        if (callback.isFirstShow()) {
            LaunchFlags.markMenuShown();
        }

        menuButton = topMenuLayout.findViewById(R.id.menu_btn);
        menuButton.setOnClickListener(menuClickListener);

        // The overflow popup starts hidden; menu_btn toggles it and dismiss hides it.
        mainMenuView = findView(R.id.viewer_menu);
        mainMenuView.setVisibility(View.GONE);
        topMenuLayout.findViewById(R.id.add_shelf_container).setOnClickListener(menuClickListener);
        downloadView = topMenuLayout.findViewById(R.id.iv_chapter_download);

        View chapterDownloadContainer = topMenuLayout.findViewById(R.id.chapter_download_container);
        chapterDownloadContainer.setOnClickListener(menuClickListener);


        // While a catalog download is running for this book, the button is shown disabled with the
        // "下载()" label, and the catalog is loaded. Otherwise the catalog is loaded and refreshed,
        // but only when a presenter exists.
        if (DownloadCatalogHelper.isDownloading(activity.getBookId())) {
            downloadView.setVisibility(View.VISIBLE);
            downloadView.setEnabled(false);
            downloadView.setText("下载()");
            activity.presenter.loadCatalog();
        } else {
            if (activity.presenter != null) {
                activity.presenter.loadCatalog().refresh();
            }
        }

        // downloadEnabled is initialized to true and the shown code never reassigns it, so this
        // branch only hides the button if that field is changed.
        if (!downloadEnabled) {
            downloadView.setVisibility(View.GONE);
        }

        // addShelfView is assigned here, so refreshTheme and refreshBookmarkState can use it after
        // construction.
        addShelfView = (TextView) findView(R.id.tv_add_shelf);

        if (AppConfig.hideDownload) {
            downloadView.setVisibility(View.GONE);
            chapterDownloadContainer.setVisibility(View.GONE);
        }
    }

    private void initBottomViews(){
        topMenuLayout = findView(R.id.view_menu_top_layout);
        // The top bar starts GONE and the bottom bar INVISIBLE; showWithAnimation makes them
        // visible and hideWithAnimation returns them to INVISIBLE.
        topMenuLayout.setVisibility(View.GONE);
        bottomBar = findView(R.id.bottom_bar);
        bottomBar.setVisibility(View.INVISIBLE);
        // The middle area is the tap target for closing: it hides the overflow popup first and
        // dismisses the menu on a second tap.
        findView(R.id.middle_view).setOnClickListener(menuClickListener);

        goVipIcon = (ImageView) findView(R.id.go_vip);
        goVipIcon.setOnClickListener(menuClickListener);
        if (AppConfig.hideVip) {
            goVipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The one listener for menu views; it passes the view and its id to onMenuClick.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            onMenuClick(v, id);
        }
    };

    /**
     * The animation starts before the toggle, and updateDayNightIcon only reads the new theme when
     * the first half ends.
     */
    private void onDayNightClick(View view) {
        view.startAnimation(inhaleAnim);
        callback.onDayModeToggle();
    }

    /**
     * Duration of the dismiss rotation of the day/night icon.
     */
    private final static int BOTTOM_ANIM_TIME = 200;

    /**
     * Called through postDelayed from showWithAnimation, so the top bar appears 100 after the
     * bottom bar starts animating.
     */
    private void showTopMenu(Animation topAnimation) {
        topMenuLayout.setVisibility(View.VISIBLE);
        topMenuLayout.startAnimation(topAnimation);
    }

    //目标章节
    private void seekToChapter(int progress) {
        // The bar and its text change only when the value differs, but the target is queued either
        // way, so a second seek to the same chapter still fills the second slot.
        if (activeProgressBar.getProgress() != progress) {
            activeProgressBar.setProgress(progress);
            if (activeProgressBar == offlineProgressBar) {
                updateOfflineProgressText(progress);
            } else {
                updateOnlineProgressText(progress, callback.getChapterName(progress));
            }
        }

        // The queue keeps the previous and current targets. A full queue means there is somewhere
        // to go back to, so the back button is enabled; a single entry disables it. Example: after
        // resetProgress(3), a seek to 10 gives [3, 10] and enables back. A further seek to 15
        // gives [10, 15].
        pendingProgress.offer(progress);
        if (pendingProgress.size() == 2) {
            //滑动两次可以返回，这个是点击"返回"用
            chapterBackView.setEnabled(true);
        } else {
            chapterBackView.setEnabled(false);
        }
    }

    /**
     * Dispatches by view id. Most branches dismiss the menu before calling the callback, so the
     * callback's own screen opens over the reader rather than over the menu.
     */
    private void onMenuClick(View view, int id) {
        switch (id) {
            case R.id.ll_menu_day_mode:
                dismiss();
                callback.onDayModeToggle();
                break;
            case R.id.listen_container:
                callback.onListen();
                dismiss();
                break;
            case R.id.go_vip:
                dismiss();
                // Opens the VIP purchase route with from = viewer_menu_main, and then reports the
                // click. An empty activity book id falls back to the id given to setBookId. A
                // reporting failure is printed and does not affect navigation.
                Router.navigate(activity, "fread://interestingnovel/vip_buy", new Pair<>("from", "viewer_menu_main"));
                try {
                    String bookId = this.activity.getBookId();
                    bookId = TextUtils.isEmpty(bookId) ? this.bookId : bookId;
                    AdStatsReporter.reportEvent(this.getContext(), "click_read_menu_govip", "readBox", "button", new Pair<>("book_id", bookId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            //读书更新提醒
            case R.id.update_notify:
                // The selection flips at once, before login finishes. A login failure or cancel
                // clears it and opens the login page, and a successful login keeps the new state.
                view.setSelected(!view.isSelected());
                LoginHelper.getInstance().requireLogin(this.activity, new LoginHelper.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                    }

                    @Override
                    public void onFailure(boolean userCancel) {
                        view.setSelected(false);
                        LoginRouter.open(ReaderMainMenu.this.activity);
                    }
                });
                break;
            case R.id.menu_btn:
                // menu_btn toggles only the overflow popup; the top and bottom bars stay as they
                // are.
                if (mainMenuView.getVisibility() == View.VISIBLE) {
                    mainMenuView.setVisibility(View.GONE);
                } else {
                    mainMenuView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_back:
                callback.onBack();
                break;
            // A tap on the middle area first closes an open overflow popup, and the menu is
            // dismissed only if the popup was already closed.
            case R.id.middle_view:
                if (mainMenuView.getVisibility() == View.VISIBLE) {
                    mainMenuView.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
                break;
            case R.id.block_ad_container:
                dismiss();
                callback.onBlockAd();
                break;

            case R.id.give_gift:
                dismiss();
                callback.onGiveGift();
                break;
            case R.id.book_comment:
                break;
            case R.id.pre_chapter_online:
            case R.id.pre_chapter_offline:
                // A click that Utils.isNotFastClick(500) rejects returns at once, so neither the
                // chapter info box nor the chapter changes. The same holds for the next-chapter
                // case.
                if (!Utils.isNotFastClick(500)) {
                    return;
                }

                chapterInfoLayout.setVisibility(View.GONE);
                callback.onPreChapter();
                break;

            case R.id.next_chapter_online:
            case R.id.next_chapter_offline:
                if (!Utils.isNotFastClick(500)) {
                    return;
                }
                chapterInfoLayout.setVisibility(View.GONE);
                callback.onNextChapter();
                break;

            case R.id.add_shelf_container:
                callback.onAddShelf();
                break;
            // The download is reported with the id from setBookId, which switchToOffline clears to
            // null.
            case R.id.chapter_download_container:
                dismiss();
                callback.onDownload();
                AdStatsReporter.reportButtonClick(getContext(), "button", "download", bookId);
                break;
            case R.id.extra_open_read_reward:
                break;
            case R.id.ll_menu_catalog:
                // The catalog opens after hiding without animation, so the slide-out animation
                // does not play over it.
                hideMenuWithoutAnimation();
                callback.onCatalog();
                break;
            case R.id.ll_menu_read_setting:
                dismiss();
                callback.onReadSetting();
                break;
            case R.id.ll_menu_eye_protect_brightness:
                dismiss();
                callback.onBrightness();
                break;
            case R.id.menu_jump_offline:
                dismiss();
                callback.onJumpOffline();
                break;

            case R.id.extra_menu_book_mark:
                callback.onBookmark();
                break;
            case R.id.book_detail_container:
                dismiss();
                callback.onBookDetail();
                break;
            // The back button restores the older queued target via commitPendingChapter; it is
            // enabled only when two targets are queued.
            case R.id.chapter_back:
                commitPendingChapter();
                break;

            case R.id.tv_listen_right:
                dismiss();

                try {
                    // The book is looked up by the id from setBookId. An unknown book goes
                    // straight to listening, and so does a book that is not off shelf.
                    BookInfo bookInfo = BookRepository.getBook(bookId);
                    if (null == bookInfo) {
                        callback.startListen("menu_listen");
                    } else {
                        // For an off-shelf book, listening starts only if the reader has a next
                        // chapter target that ChapterStateHelper reports as available for this
                        // book; otherwise a "书籍已下架" toast is shown. Any exception is printed and
                        // swallowed.
                        if (bookInfo.isOffShelf()) {
                            CatalogChapter chapterTarget = this.activity.contentReader.getNextChapterTarget();
                            if (null != chapterTarget && com.talnoria.subject.view.catalog.helper.ChapterStateHelper.isChapterAvailable(bookId, chapterTarget.getChapterId())) {
                                callback.startListen("menu_listen");
                            } else {
                                ToastUtil.show("书籍已下架");
                            }
                        } else {
                            callback.startListen("menu_listen");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.book_detail_popup:
                dismiss();
                callback.onBookDetail();
                break;
            // Any id with no case, such as a container without its own branch, just dismisses the
            // menu.
            default:
                dismiss();
                break;
        }
    }

    /**
     * 根据是否在书架，更新状态
     */
    private void updateBookshelfText(TextView bookshelfView, boolean isAdded) {
        // A null view is ignored, so the method can be called before the shelf view exists.
        if (bookshelfView == null) {
            return;
        }
        if (isAdded) {
            bookshelfView.setText("已加入书架");
        } else {
            bookshelfView.setText("加入书架");
        }
    }

    private void setMenuItem(TextView menuItemView, ImageView menuItemIcon,
                             String text, int textColor, int imgRes) {
        // textColor is a color resource id and is resolved through the context resources, not used
        // as a packed ARGB value.
        menuItemView.setTextColor(getContext().getResources().getColor(textColor));
        menuItemView.setText(text);
        menuItemIcon.setImageResource(imgRes);

    }

    private void updateOfflineProgressText(int progress) {
        // 阅读进度百分比
        float f = (progress * 1.0f) / offlineProgressBar.getMax();
        // The ratio is progress over the offline bar's max, shown with two decimals. Example:
        // progress 250 with max 1000 gives 0.25, printed as "25.00%".
        DecimalFormat df = new DecimalFormat("###0.00");
        String per = df.format(f * 100) + "%";
        chapterPercentView.setText(per);
    }

    private void updateOnlineProgressText(int progress, String chapterName) {
        chapterNameView.setText(chapterName);
        // The bar index is 0-based while the text is 1-based. Example: progress 4 with 20 chapters
        // prints "5 / 20（25.00%）", since 5 * 100 / 20 = 25.00.
        progress += 1;
        String info = String.format(Locale.getDefault(), "%d / %d（%3.2f%%）", progress, totalChapters, progress * 100 / (float) totalChapters);
        chapterPercentView.setText(info);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onActionModeFinished(ActionMode mode) {

    }

    @Override
    public void onDismiss(com.talnoria.olduiface.menu.PopupDismissListener menu) {

    }

    /**
     * Returning null here means this menu provides no ActionMode of its own.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    public void onChapterChanged(int chapterIndex) {

    }

    public void seekToLastPending() {
        if (pendingProgress != null && pendingProgress.size() == 2) {
            seekToChapter(pendingProgress.pollLast());
        }
    }

    /**
     * Reads the icon from the current theme at call time, which is why it runs after day mode has
     * already been toggled.
     */
    public void updateDayNightIcon() {
        Theme theme = ThemeManager.getCurrentTheme();
        dayNightIcon.setImageResource(theme.menuTheme.modeSwitchIcon);
    }

    @Override
    public void onContentChanged(String bookId) {
        // The bookId argument is not read; refreshTheme works from the activity's book.
        refreshTheme();
    }

    /**
     * Despite the name, this refreshes the shelf state: the add-to-shelf button's selection and
     * its "已加入书架"/"加入书架" label.
     */
    public void refreshBookmarkState() {
        boolean isInShelf = BookRepository.isInShelf(activity.getBookId());
        addShelfView.setSelected(isInShelf);
        updateBookshelfText(addShelfView, isInShelf);
    }

    @Override
    public void compatNotchScreen() {
        super.compatNotchScreen();
        // The notch flag picks between two layouts, and each applies only to portrait or landscape
        // when the device is on API 28 or later, or its notch is not a vendor notch. Other
        // orientations and combinations leave padding and margins as they are.
        boolean isCompat = LaunchFlags.isNotchCompat();
        boolean hasNotch = com.talnoria.baselib.util.NotchUtils.hasNotch();

        if (isCompat) {
            if (hasNotch) {
                // In portrait with the flag on, the top container loses its padding and the
                // day/night icon gets a 20dp left margin.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !com.talnoria.baselib.util.NotchUtils.isVendorNotch())) {
                    View view = findView(R.id.viewer_menu_main_top_container);
                    view.setPadding(0, 0, 0, 0);

                    View icon = findView(R.id.day_night_mode);
                    if (icon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).leftMargin = Utils.dipToPixelInt(20);
                    }
                } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !com.talnoria.baselib.util.NotchUtils.isVendorNotch())) {
                    //横屏情况下
                    View view = findView(R.id.viewer_menu_main_top_container);
                    // In landscape with the flag on, the top container is padded by the status bar
                    // height, and that height is also added to the icon's 20dp margin. Example: a
                    // 72px status bar and 20dp = 60px give a 132px left margin.
                    view.setPadding(0, Utils.getStatusBarPixelOffset(activity), 0, 0);

                    View icon = findView(R.id.day_night_mode);
                    if (icon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).leftMargin = Utils.dipToPixelInt(20) + Utils.getStatusBarPixelOffset(activity);
                    }

                }
            }
        } else {
            // With the flag off, portrait and landscape are handled the same way: no padding and a
            // plain 20dp margin.
            if (hasNotch &&
                    (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                            activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !com.talnoria.baselib.util.NotchUtils.isVendorNotch()) {
                    View view = findView(R.id.viewer_menu_main_top_container);
                    view.setPadding(0, 0, 0, 0);

                    View icon = findView(R.id.day_night_mode);
                    if (icon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).leftMargin = Utils.dipToPixelInt(20);
                    }
                }
            }
        }
    }

    // ================================
    //      public method
    // ================================

    @Override
    public void dismiss() {
        // The overflow popup and the chapter info box are hidden before the base dismiss, so the
        // next show starts with both closed.
        mainMenuView.setVisibility(View.GONE);
        if (chapterInfoLayout.getVisibility() == View.VISIBLE) {
            chapterInfoLayout.setVisibility(View.GONE);
        }
        // Only a visible icon is rotated out. hideDayModeAnim sets it GONE when the rotation ends.
        if (dayNightIcon.getVisibility() == View.VISIBLE) {
            dayNightIcon.startAnimation(hideDayModeAnim);
        }
        super.dismiss();
    }

    /**
     * Subscribes the float helper to EventDispatcher; it must be paired with unregisterFloatView
     * so the dispatcher stops delivering to it.
     */
    public void registerFloatView() {
        EventDispatcher.register(floatViewHelper);
    }

    /**
     * This id is used for click reports and for the book lookup when listening starts;
     * switchToOffline resets it to null.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId; //用于上报
    }

    /**
     * The bookmark entry and the overflow button share the selected state. The popup's bookmark
     * text exists only after the first refreshTheme, so it is updated only when present.
     */
    public void setBookmarked(boolean bookmarked) {
        bookmarkMenuView.setSelected(bookmarked);
        menuButton.setSelected(bookmarked);
        if (bookmarkTextView != null) {
            bookmarkTextView.setSelected(bookmarked);
            if (bookmarked) {
                bookmarkTextView.setText("已加书签");
            } else {
                bookmarkTextView.setText("加书签");
            }
        }
    }

    @Override
    public void hideMenuWithoutAnimation() {
        // Same clean-up as dismiss but without the icon rotation, used before opening the catalog.
        mainMenuView.setVisibility(View.GONE);
        if (chapterInfoLayout.getVisibility() == View.VISIBLE) {
            chapterInfoLayout.setVisibility(View.GONE);
        }
        super.hideMenuWithoutAnimation();
    }

    public void resetProgress(int progress, String subChapterName) {
        // Clearing and then offering one value leaves exactly one target in the queue, so the back
        // button is disabled. peekFirst then returns that same value.
        pendingProgress.clear();
        pendingProgress.offer(progress);

        if (activeProgressBar != null) {
            // With no active bar, because neither switch method has run yet, only the queue and
            // the back button are reset.
            int _progress = pendingProgress.peekFirst();
            activeProgressBar.setProgress(_progress);
            if (activeProgressBar == offlineProgressBar) {
                updateOfflineProgressText(_progress);
            } else {
                updateOnlineProgressText(_progress, subChapterName);
            }
        }
        chapterBackView.setEnabled(false);
    }

    /** The progress bar takes the user's moves once the page layout is ready. */
    public void setLayoutReady(boolean ready) {
        // No-op until switchToOnline or switchToOffline has chosen a bar.
        if (activeProgressBar != null) {
            activeProgressBar.setEnabled(ready);
        }
    }

    /** Shows the chapter of the page shown. */
    public void setPageInfo(EcpmFormatter info) {
        if (info != null && chapterNameView != null && info.getChapterTitle() != null) {
            chapterNameView.setText(info.getChapterTitle());
        }
    }

    public void setJumpOfflineVisible(boolean visible) {
        if (visible) {
            jumpOfflineMenuView.setVisibility(View.VISIBLE);
        } else {
            jumpOfflineMenuView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void hideWithAnimation() {
        // The chapter info box is dropped at once, while the bars slide out.
        if (chapterInfoLayout.getVisibility() == View.VISIBLE) {
            chapterInfoLayout.setVisibility(View.GONE);
        }

        // The top bar is made INVISIBLE before its hide animation starts; it keeps its layout
        // space, and the animation still plays over it.
        topMenuLayout.setVisibility(View.INVISIBLE);
        Animation hideTopAnimation = getTopHideAnimation();
        topMenuLayout.startAnimation(hideTopAnimation);

        Animation hideBottomAnimation = getBottomHideAnimation();
        bottomBar.startAnimation(hideBottomAnimation);
        // The bottom bar stays visible during its slide-out and becomes INVISIBLE only when the
        // animation ends.
        hideBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void switchToOffline() {
        // In offline mode there is no book id to report or look up, and downloads are hidden. Each
        // tip view is hidden only if it exists.
        bookId = null;
        downloadView.setVisibility(View.GONE);
        // 两个tip视图不一定存在
        if (chapterTipView != null) {
            chapterTipView.setVisibility(View.GONE);
        }
        if (catalogTipView != null) {
            catalogTipView.setVisibility(View.GONE);
        }
        // Selects the offline bar. Seeks, the progress text and showWithAnimation's max setup now
        // use it until switchToOnline runs.
        activeProgressBar = offlineProgressBar;
        // With no chapter names offline, the name slot shows the book name.
        chapterNameView.setText(callback.getBookName());
        jumpOnlineLayout.setVisibility(View.GONE);
        jumpOfflineLayout.setVisibility(View.VISIBLE);
    }

    public void switchToOnline(boolean downloadEnable) {

        // The downloadEnable argument is not read here. This switch only picks the online bar and
        // the online jump buttons.
        activeProgressBar = onlineProgressBar;
        jumpOnlineLayout.setVisibility(View.VISIBLE);
        jumpOfflineLayout.setVisibility(View.GONE);
        if (showTip) {
            chapterTipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackKey() {
        super.onBackKey();
        // callback is assigned once in the constructor; the check only matters if null was passed
        // in.
        if (callback != null) {
            callback.onBack();
        }
    }

    public void setChapterButtonsEnabled(boolean b) {
        // Only the online bar and its buttons are affected; the offline controls keep their state.
        onlineProgressBar.setEnabled(b);
        findView(R.id.pre_chapter_online).setEnabled(b);
        findView(R.id.next_chapter_online).setEnabled(b);
    }

    /**
     * Counterpart of registerFloatView; it should run once for each registration.
     */
    public void unregisterFloatView() {
        EventDispatcher.unregister(floatViewHelper);
    }

    public void setProgressValue(int pos) {
        if (activeProgressBar != null) {
            // Setting the offline bar also refreshes the percentage through its change listener.
            // Setting the online bar does not update the name or count text, since that listener
            // reacts only to user drags.
            activeProgressBar.setProgress(pos);
        }
    }

    @Override
    public void show() {
        super.show();
        // Theme, shelf and download state are re-read every time the menu opens.
        refreshTheme();
    }

    public void setDownloadButton(String textText, boolean viewEnabled) {
        if (downloadView == null) {
            return;
        }
        // The button is forced visible even when AppConfig.hideDownload is set; the next show
        // re-applies that flag through updateDownloadState. Selected is always the inverse of
        // enabled.
        downloadView.setVisibility(View.VISIBLE);
        downloadView.setEnabled(viewEnabled);
        downloadView.setSelected(!viewEnabled);
        downloadView.setText(textText);
    }

    // ================================
    //      public interface
    // ================================

    public interface MenuCallback {
        /**
         * Maps a bar position, a 0-based chapter index, to the title shown while dragging.
         */
        String getChapterName(int progress);

        void onBookmark();

        String getBookName();

        /**
         * The bar max is this count minus one, so positions run from 0 to count - 1.
         */
        int getChapterCount();

        boolean isFirstShow();

        void onNextChapter();

        void onPreChapter();

        void onBack();

        void onAddShelf();

        void onBrightness();

        void onListen();

        void onReadSetting();

        void onGiveGift();

        void onJumpOffline();

        void onBookDetail();

        void onBlockAd();

        void onCatalog();

        void startListen(String from);

        void onDownload();

        /**
         * Gate for every seek from a bar release or the back button; a false result leaves the
         * queue unchanged.
         */
        boolean canSeekTo(int progress);

        void onDayModeToggle();
    }

    // ================================
    //      @override method
    // ================================

    @Override
    protected void showWithAnimation() {
        // The day/night icon is kept out of layout until the bottom bar has finished sliding in.
        if (dayNightIcon != null) {
            dayNightIcon.setVisibility(View.GONE);
        }
        // activeProgressBar must be set by a switch method before the first show, since it is read
        // here without a null check. Each bar gets its max only on its first show. Example: 20
        // chapters gives max 19, and the tag becomes 2 so later shows keep it.
        if ((int) activeProgressBar.getTag() == 1) {
            activeProgressBar.setTag(2);
            totalChapters = callback.getChapterCount();
            activeProgressBar.setMax(totalChapters - 1);
        }
        if (chapterInfoLayout.getVisibility() == View.VISIBLE) {
            chapterInfoLayout.setVisibility(View.GONE);
        }
        topMenuLayout.setVisibility(View.GONE);

        Animation topAnimation = getTopShowAnimation();
        // The top bar is set GONE above and revealed 100 later, so it slides in after the bottom
        // bar has started.
        postDelayed(() -> showTopMenu(topAnimation), 100);

        // The bottom bar is made visible before its animation starts, so the slide-in is drawn.
        bottomBar.setVisibility(View.VISIBLE);
        Animation bottomAnimation = getBottomShowAnimation();
        bottomBar.startAnimation(bottomAnimation);
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (dayNightIcon != null) {
                    dayNightIcon.setVisibility(View.GONE);
                    // When the bottom animation ends, the icon plays its jump animation.
                    dayNightIcon.startAnimation(jumpBottomAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The download label is recomputed on each show, which also undoes any state forced by
        // setDownloadButton when hideDownload is set.
        updateDownloadState();
    }

}
