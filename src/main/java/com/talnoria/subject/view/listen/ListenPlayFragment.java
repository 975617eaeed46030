/*
 * Runs the listen-to-book player page. It reads the book, chapter and offset from the host
 * activity's Intent, then starts, restarts or keeps TTS playback through listen.FirstRunConfig. It
 * asks ListenPlayPresenter for book info, recommendations, chapter and ads, and the results come
 * back through the PresenterView methods here. Playback reaches the page in two ways: through
 * ListenProgressFloat registered with EventDispatcher, and through playStateListener. Together
 * these drive the seek bar, the time thumb, the play icon and the loading spinner. The bookId and
 * chapterIndex strings are shared by the click handlers and the seek listener, and
 * BookRepository's playing book is read by the progress callback and the thumb.
 */
package com.talnoria.subject.view.listen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import converter.BookConverter;
import ac.RecommendAdapter;
import admodule.AdModule;
import ad.module.AdModuleView;
import insets.ContentInsetHelper;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.BookRecommendBean;
import com.talnoria.shucheng.ui.bookdetail.FullShowListView;
import com.talnoria.subject.view.listen.mvp.ListenPlayPresenter;
import com.tts.player.TtsPlayer;

import app.glide.ImageLoader;
import listen.FirstRunConfig;
import listen.ListenDialogs;
import listen.ListenFloatView;

import listen.ListenProgressFloat;

import stats.AdStatsReporter;
import common.EventDispatcher;
import store.DateStore;
import toast.ToastUtil;

import ic.BaseListAdapter;

import network.ApiClient;
import t6.BookInfoRequest;
import book.BookInfo;
import tts.menu.TtsMenu;
import bookdb.BookRepository;
import playstate.PlayStateListener;
import catalog.CatalogChapter;
import config.AdSwitch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Serves as the presenter's view and as the click listener for every control wired in initViews.
 * reloadFromIntent needs onViewCreated to have run first, because loadIntentArgs uses the
 * presenter, the progress controller and views that only exist after it.
 */
public class ListenPlayFragment extends BaseFragment implements ListenPlayPresenter.PresenterView, View.OnClickListener {
    private ImageView bookCover;
    private TextView titleView;
    private ImageButton backButton;
    private ImageView playPauseIcon;
    private ProgressBar loadingProgress;
    private TextView timerText, speedText, addShelfTip, currentChapterView;
    private View addShelfIcon;
    private TextView readTextView;
    private TextView speakerView;
    private SeekBar chapterProgressBar;
    private TextView thumbText;
    private AdModule adController;
    private ViewGroup contentContainer;
    private View catalogContainer, speedContainer, timerContainer, addShelfContainer;
    private View rightContainer, preChapterButton, nextChapterButton;
    private View playPauseLayout;
    private FullShowListView similarBookGrid;
    private View rootView;
    /**
     * Set by loadIntentArgs. It is non-empty whenever the page stays open, because an empty id
     * finishes the host activity.
     */
    private String bookId;
    /**
     * Held as a string and parsed with Integer.parseInt wherever a chapter number is needed, so it
     * must stay a decimal integer. loadIntentArgs defaults it to "-1", and the progress callback
     * overwrites it with the playing book's chapter.
     */
    private String chapterIndex;
    /**
     * Origin tag from the Intent. Only the values "listen_history_float" and "catalog" change
     * behaviour, in loadIntentArgs and in the play/pause click.
     */
    private String from;
    private ListenPlayPresenter presenter;
    private ListenDialogs speakerDialog;
    private ListenProgressFloat progressController;
    private ViewGroup adContainer;
    private long lastDuration; // 无法获得duration时用上次的duration替代
    /**
     * True between onResume and onPause. The progress callback only requests a new ad on a chapter
     * change while this is set.
     */
    private boolean resumed;

    public static ListenPlayFragment newInstance() {
        return new ListenPlayFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listen_play, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. The presenter and speakerDialog are built first, and initViews then
        // creates progressController and the views. Only after that can loadIntentArgs register
        // the controller, call runNow and fill the views.
        presenter = new ListenPlayPresenter(this);
        speakerDialog = new ListenDialogs(getHostActivity());
        initViews(view);
        loadIntentArgs(null);
        AdStatsReporter.reportPageShow(getHostActivity(), "ai_listen_play_page", new Pair<>("book_id", bookId));
    }

    /**
     * 展示广告View
     */
    @Override
    public void showAdView(AdModuleView adController) {
        if (adController == null) {
            return;
        }
        // Kept so that onDestroy can release it.
        this.adController = adController;
        final View adView = adController.getView();
        if (adView != null) {
            // An Android view can have only one parent, so the ad view is detached from any
            // earlier container before being added here.
            Utils.removeFromParent(adView);
        }
        adContainer.removeAllViews();
        if (adView != null) {
            adContainer.addView(adView);
        }
        // The remove-ad label is added 200 ms later, after the ad view, so it sits above it in the
        // container. The removeAllViews call above also drops any label left from an earlier call.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                addRemoveAdView(adContainer);
            }
        }, 200);
        adContainer.setVisibility(View.VISIBLE);
        adController.bindAd();
    }

    /**
     * 增加去广告的按钮
     */
    private void addRemoveAdView(ViewGroup adParent) {
        // Builds a 50×25 dp label pinned to the top-right corner. Tapping it only hides the ad
        // container, and adController stays bound until onDestroy releases it. Exceptions while
        // building the label are printed and ignored.
        try {
            TextView removeAdView = new TextView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.dp2px(50), Utils.dp2px(25));
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.topMargin = Utils.dp2px(12);
            layoutParams.rightMargin = Utils.dp2px(10);
            removeAdView.setLayoutParams(layoutParams);
            removeAdView.setTextColor(Color.parseColor("#ffffff"));
            removeAdView.setTextSize(11);
            removeAdView.setGravity(Gravity.CENTER);
            removeAdView.setText("去广告");
            removeAdView.setBackgroundColor(Color.parseColor("#99000000"));
            removeAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adContainer.setVisibility(View.GONE);
                }
            });
            adParent.addView(removeAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟刷新播放按钮状态
     */
    private void refreshPlayIcon() {
        // The icon is selected only when playback has started and is not paused. The check runs
        // one second after this call, so a start or toggle issued just before it is reflected.
        Utils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FirstRunConfig.isStarted()) {
                    if (!FirstRunConfig.isPaused()) {
                        playPauseIcon.setSelected(true);
                    } else {
                        playPauseIcon.setSelected(false);
                    }
                } else {
                    playPauseIcon.setSelected(false);
                }
            }
        }, 1000);
    }

    private void hideSimilarBooks() {
        similarBookGrid.setVisibility(View.GONE);
    }

    /**
     * 重新加载
     */
    public void reloadFromIntent(Intent intent) {
        // Re-runs the whole load with a new Intent, so it can switch the book or restart playback
        // by the same rules as the first load.
        loadIntentArgs(intent);
    }

    /**
     * 读取Intent参数
     */
    private void loadIntentArgs(Intent intent) {
        // A null argument means the first load from onViewCreated, which reads the host activity's
        // own Intent. reloadFromIntent passes the new one instead.
        if (intent == null) {
            intent = getHostActivity().getIntent();
        }

        if (intent == null) {
            return;
        }

        // Without a book id the page has nothing to play, so the host activity is closed.
        bookId = intent.getStringExtra("bookId");
        if (TextUtils.isEmpty(bookId)) {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
            return;
        }
        // Missing chapter and offset extras fall back to "-1" and "0". Both are parsed as numbers
        // later, so non-numeric extras throw NumberFormatException.
        chapterIndex = intent.getStringExtra("chapterIndex");
        if (TextUtils.isEmpty(chapterIndex)) {
            chapterIndex = "-1";
        }
        String offset = intent.getStringExtra("offset");
        if (TextUtils.isEmpty(offset)) {
            offset = "0";
        }
        from = intent.getStringExtra("from");
        String toPlay = intent.getStringExtra("toPlay");

        // Runs on every load, including reloadFromIntent. Both are unregistered only in onDestroy.
        FirstRunConfig.addPlayStateListener(playStateListener);
        EventDispatcher.register(progressController);

        // From the history float, playback starts only when toPlay is "1". Otherwise it restarts
        // at the offset when nothing has started, when a different book is stored as playing, or
        // when the page came from the catalog. Example: book "42" is already playing and the page
        // is reopened with bookId "42" from elsewhere; no player call is made and playback carries
        // on. With no stored book but playback started, nothing restarts either.
        BookInfo book = BookRepository.getPlayingBook();
        if (TextUtils.equals("listen_history_float", from)) {
            if (TextUtils.equals(toPlay, "1")) {
                FirstRunConfig.startPlay(bookId, Integer.parseInt(chapterIndex), true);
            }
        } else if (!FirstRunConfig.isStarted() || (book != null && !TextUtils.equals(bookId, book.getBookId())) || "catalog".equals(from)) {
            long lOffset = Long.parseLong(offset);
            FirstRunConfig.playFromOffset(bookId, Integer.parseInt(chapterIndex), lOffset);
        }

        // The presenter's results arrive later in showListenInfo, showRecommend and showChapter.
        presenter.loadBookInfo(bookId);
        presenter.loadRecommend(bookId);

        // 手动更新一次播放状态
        refreshPlayIcon();
        speakerView.setText(TtsPlayer.getSpeakerName());
        if (!TextUtils.isEmpty(presenter.getSpeed())) speedText.setText(presenter.getSpeed() + "倍速");
        // Pushes the current progress to the seek bar and chapter label right away, instead of
        // waiting for the next progress event.
        progressController.runNow();

        // 是否在书架
        boolean isExist = BookRepository.isInShelf(bookId);
        addShelfIcon.setSelected(isExist);
        addShelfTip.setText(isExist ? R.string.already_in_shelf : R.string.listen_add_shelf);
        presenter.loadChapter(bookId, Integer.parseInt(chapterIndex));
    }

    /**
     * The adapter starts empty and showRecommend fills it. Clicking an item reports the click with
     * its position, opens the listen page for that book through the router, and records the click
     * with the presenter.
     */
    protected void initSimilarBooks(final FullShowListView listView) {
        ArrayList<BookRecommendBean.RecommListBean> books = new ArrayList<>();
        RecommendAdapter adapter = new RecommendAdapter(getHostActivity(), books);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FullShowListView.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                BookRecommendBean.RecommListBean book = (BookRecommendBean.RecommListBean) listView.getAdapter().getItem(position);
                AdStatsReporter.reportItemClick(getHostActivity(), "531", position + "", "book", book.getBookId(), book.getBookId(), null);
                Router.open(getHostActivity(), "fread://interestingnovel/listen_play",
                        new Pair<>("bookId", book.getBookId()));
                presenter.recordRecommendClick(book);
            }
        });
        // On every layout change the children are spread across the grid's current width, with 4
        // passed as the minimum.
        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Utils.layoutChildrenEvenlyWithMin(listView, listView.getWidth(), 4);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // An ad is requested on every resume while listen ads are enabled. This is separate from
        // the chapter-change request in the progress callback.
        if (AdSwitch.isListenAdEnabled()) {
            presenter.requestAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    private void initViews(View view) {
        ((BaseActivity) getHostActivity()).setupRootView(rootView);
        contentContainer = view.findViewById(R.id.content_container);
        new ContentInsetHelper(getHostActivity()).apply(contentContainer);
        bookCover = view.findViewById(R.id.book_cover);
        titleView = view.findViewById(R.id.title);
        backButton = view.findViewById(R.id.left_view);
        backButton.setOnClickListener(this);
        backButton.setImageResource(R.drawable.icon_listen_play_down_back);
        playPauseIcon = view.findViewById(R.id.play_or_pause);
        playPauseLayout = rootView.findViewById(R.id.layout_play_pause);
        playPauseLayout.setOnClickListener(this);
        loadingProgress = rootView.findViewById(R.id.progress_bar);

        preChapterButton = view.findViewById(R.id.pre_chapter);
        preChapterButton.setOnClickListener(this);
        nextChapterButton = view.findViewById(R.id.next_chapter);
        nextChapterButton.setOnClickListener(this);
        readTextView = view.findViewById(R.id.read_text);
        readTextView.setOnClickListener(this);
        speakerView = view.findViewById(R.id.choose_speaker);
        speakerView.setOnClickListener(this);
        similarBookGrid = view.findViewById(R.id.similar_book_grid);
        catalogContainer = view.findViewById(R.id.ff_catalog_container);
        catalogContainer.setOnClickListener(this);
        speedContainer = view.findViewById(R.id.fl_speed_container);
        speedContainer.setOnClickListener(this);
        timerContainer = view.findViewById(R.id.fl_timer_container);
        timerContainer.setOnClickListener(this);
        timerText = view.findViewById(R.id.tv_timing);
        addShelfIcon = view.findViewById(R.id.iv_add_shelf);
        rightContainer = view.findViewById(R.id.right_container);
        // The VIP entry is shown and clickable only when vipEntryEnabled is set. Otherwise its
        // click listener is cleared as well.
        if (!AdSwitch.vipEntryEnabled) {
            rightContainer.setVisibility(View.GONE);
            rightContainer.setOnClickListener(null);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
            rightContainer.setOnClickListener(this);
        }

        addShelfContainer = view.findViewById(R.id.fl_add_shelf_container);
        addShelfContainer.setOnClickListener(this);
        speedText = view.findViewById(R.id.tv_speed);

        chapterProgressBar = view.findViewById(R.id.chapter_progress);
        // Progress runs from 0 to 1000 and becomes a playback fraction by dividing by 1000. For
        // example, releasing the thumb at 250 seeks to 0.25 of the chapter.
        chapterProgressBar.setMax(1000);
        chapterProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for user drags and for programmatic updates alike, so the time label
                // follows both.
                updateThumbProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the drag ends, not while it is in progress.
                FirstRunConfig.seekTo(bookId, Integer.parseInt(chapterIndex), (float) seekBar.getProgress() / 1000);
                updateThumbProgress(seekBar.getProgress());
            }
        });
        chapterProgressBar.setPadding(Utils.dp2px(35), 0, Utils.dp2px(35), 0);

        thumbText = view.findViewById(R.id.listen_play_thumb);

        // Posted instead of called directly, so the first thumb bitmap is built after
        // onViewCreated has finished.
        thumbText.post(new Runnable() {
            @Override
            public void run() {
                updateThumbProgress(0);
            }
        });

        addShelfTip = view.findViewById(R.id.tv_add_shelf_tip);
        currentChapterView = view.findViewById(R.id.tv_current_chapter);

        // ListenProgressFloat drives the seek bar and the chapter name. This callback adds the
        // page-specific work on each update.
        progressController = new ListenProgressFloat(chapterProgressBar, currentChapterView);
        progressController.setCallback(new ListenProgressFloat.ListenProgressCallback() {
            @Override
            public void onUpdate() {
                BookInfo book = BookRepository.getPlayingBook();
                if (book != null) {
                    // The stored chapterIndex is compared with the player's chapter before being
                    // overwritten. Example: "3" is stored and the player is now on chapter 4 while
                    // the page is resumed with ads on; a new ad is requested, then chapterIndex
                    // becomes "4".
                    if (resumed && !TextUtils.isEmpty(chapterIndex) && !TextUtils.equals(chapterIndex, book.playInfo.chapterIndex + "") && AdSwitch.isListenAdEnabled()) {
                        presenter.requestAd();
                    }
                    chapterIndex = book.playInfo.chapterIndex + "";
                }
                if (FirstRunConfig.isStarted()) {
                    if (!FirstRunConfig.isPaused()) {
                        playPauseIcon.setSelected(true);
                    } else {
                        playPauseIcon.setSelected(false);
                    }
                } else {
                    playPauseIcon.setSelected(false);
                }
                if (book != null) {
                    // playInfo.progress is multiplied by 1000 to match the seek bar's 0–1000
                    // range.
                    updateThumbProgress(book.playInfo.progress * 1000);
                }
            }
        });
        adContainer = view.findViewById(R.id.play_ad_container);

        initSimilarBooks(similarBookGrid);
    }

    /**
     * 更新模拟拖拽的位置
     */
    private void updateThumbProgress(float progress) {
        // Returns early once the fragment has no host activity, since the thumb drawable needs its
        // resources.
        if (getHostActivity() == null) {
            return;
        }
        BookInfo book = BookRepository.getPlayingBook();
        if (book != null) {
            // When the player has a real duration, position and duration are formatted directly as
            // mm:ss. The UTC zone keeps the local offset out of the result, and values of an hour
            // or more show only the minutes within the hour.
            if (TtsPlayer.hasRealDuration()) {
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String currentString = formatter.format(book.playInfo.currentPosition);
                String totalString = formatter.format(book.playInfo.duration);
                thumbText.setText(currentString + "/" + totalString);
            } else {
                // Without a real duration, a length is estimated from the text at 500 characters
                // per minute. Example: 5000 characters give 5000 / 500 × 60 000 = 600 000 ms,
                // shown as "10:00", and progress 500 then shows "05:00/10:00".
                long duration = book.playInfo.textLength;
                int fakeDuration;
                // A length of 0 reuses the last non-zero length. If none has been seen yet, it
                // stays 0 and the label reads "00:00/00:00".
                if (duration == 0) { // 获取不到duration的做法
                    duration = lastDuration;
                } else {
                    lastDuration = duration;
                }
                fakeDuration = (int) (1.0 * duration / 500 * 60 * 1000);
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String totalString = formatter.format((float) fakeDuration);
                float progess = 1.0f * fakeDuration * progress / 1000;
                // Negative progress is clamped to zero before formatting.
                if (progess < 0.0f) {
                    progess = 0.0f;
                }
                String currentString = formatter.format(progess);
                thumbText.setText(currentString + "/" + totalString);
            }
        }
        // The label is rendered into a bitmap that becomes the seek bar thumb, so the time text
        // travels with the thumb. A null bitmap leaves the previous thumb in place.
        Bitmap thumb = speakerDialog.createThumbBitmap(thumbText);
        if (thumb != null) {
            chapterProgressBar.setThumb(new BitmapDrawable(getHostActivity().getResources(), thumb));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in loadIntentArgs, and releases the ad if one was shown.
        FirstRunConfig.removePlayStateListener(playStateListener);
        EventDispatcher.unregister(progressController);
        if (adController != null) {
            adController.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TtsMenu.notifyStop(getActivity(), 11);
        // Still reading aloud: the float that reopens this page shows on the other pages.
        if (config.FirstRunConfig.isFloatEnabled()) {
            DateStore.setListenBookId(bookId);
            EventDispatcher.addFloat("goOnListenFloat", new ListenFloatView());
        }
    }

    @Override
    public void showListenInfo(BookInfo book) {
        if (book == null) {
            return;
        }
        try {
            // The fetched book is stored as the playing book first, and the progress callback and
            // updateThumbProgress read it from there. Any exception is printed and the remaining
            // updates are skipped.
            BookRepository.setPlayingBook(book);
            if (!TextUtils.isEmpty(book.getCoverUrl())) {
                ImageLoader.getInstance().loadImage(getHostActivity(), bookCover, book.getCoverUrl(), 5);
            }
            titleView.setText(book.getBookName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRecommend(BookRecommendBean data) {
        // Recommendations replace the list rather than append to it. The adapter is reset when it
        // is a RecommendAdapter and its list cleared, then refilled. An empty or null list hides
        // the grid, and notifyDataSetChanged runs in both cases.
        BaseListAdapter adapter = (BaseListAdapter) similarBookGrid.getAdapter();
        if (adapter instanceof RecommendAdapter) {
            ((RecommendAdapter) adapter).reset();
        }
        adapter.getData().clear();
        if (data.getRecommList() != null && data.getRecommList().size() > 0) {
            showSimilarBooks();
            adapter.getData().addAll(data.getRecommList());
        } else {
            hideSimilarBooks();
        }
        adapter.notifyDataSetChanged();
    }

    private void showSimilarBooks() {
        similarBookGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getHostContext() {
        return getHostActivity();
    }

    @Override
    public void showChapter(CatalogChapter chapter) {
        // A null chapter leaves the current chapter name unchanged.
        if (chapter != null) {
            currentChapterView.setText(chapter.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Controls are dispatched by view id, and ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.choose_speaker:
                speakerDialog.showSpeakerDialog(getHostActivity().getWindow().getDecorView(), new ListenDialogs.Callback() {
                    @Override
                    public void onSelected(String des) {
                        // The chosen voice goes to the presenter, then the label is read back from
                        // TtsPlayer rather than taken from the dialog text.
                        presenter.setVoiceType(des);
                        speakerView.setText(TtsPlayer.getSpeakerName());
                    }
                });
                break;
            case R.id.next_chapter:
                FirstRunConfig.nextChapter();
                break;
            case R.id.pre_chapter:
                FirstRunConfig.previousChapter();
                break;
            case R.id.left_view:
                Activity activity = getHostActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case R.id.read_text:
                Router.open(getHostActivity(), "fread://interestingnovel/reader",
                        new Pair<>("bookId", bookId),
                        new Pair<>("chapterIndex", chapterIndex));
                presenter.reportCurrentBook();
                break;
            case R.id.layout_play_pause:
                // From the history float with nothing started, the first tap starts playback.
                // Otherwise the page's book and chapter are pushed to the player before toggling,
                // so the toggle acts on this page's book and chapter.
                if (!FirstRunConfig.isStarted() && TextUtils.equals("listen_history_float", from)) {
                    FirstRunConfig.startPlay(bookId, Integer.parseInt(chapterIndex), true);
                } else {
                    FirstRunConfig.setBookId(bookId);
                    FirstRunConfig.setChapterIndex(Integer.parseInt(chapterIndex));
                    FirstRunConfig.togglePlay();
                }
                // The delayed refresh picks up the state that the start or toggle call produced.
                refreshPlayIcon();
                break;
            case R.id.ff_catalog_container:
                Router.open(getHostActivity(), "fread://interestingnovel/listen_catalog",
                        new Pair<>("bookId", bookId),
                        new Pair<>("chapterIndex", chapterIndex));
                break;
            case R.id.fl_speed_container:
                final String speed = presenter.getSpeed();
                speakerDialog.showSpeedDialog(getHostActivity().getWindow().getDecorView(), speed, new ListenDialogs.Callback() {
                    @Override
                    public void onSelected(String des) {
                        presenter.setSpeed(des);
                        speedText.setText(des + "倍速");
                    }
                });
                break;
            case R.id.fl_timer_container:
                // Dialog result: "0" cancels the timer, and "1" cancels it and stops at the end of
                // the chapter. Any other value is parsed as a minute count; for example "30" sets
                // a 30-minute timer labelled "30分钟".
                String rawSecond = String.valueOf(FirstRunConfig.getTimerMinutes());
                speakerDialog.showTimerDialog(getHostActivity().getWindow().getDecorView(), rawSecond, new ListenDialogs.Callback() {
                    @Override
                    public void onSelected(String des) {
                        if ("0".equals(des)) {
                            FirstRunConfig.cancelTimer();
                            timerText.setText("定时");
                        } else if ("1".equals(des)) {
                            FirstRunConfig.cancelTimer();
                            FirstRunConfig.stopAfterChapter();
                            timerText.setText("听完本章");
                        } else {
                            FirstRunConfig.setTimer(Integer.parseInt(des));
                            timerText.setText(des + "分钟");
                        }
                    }
                });
                break;
            case R.id.fl_add_shelf_container:
                // Only books not yet on the shelf are fetched. The icon and tip change only after
                // the request succeeds and the converted book is added. A failed request or null
                // data leaves the page unchanged.
                final boolean isExist = BookRepository.isInShelf(bookId);
                if (!isExist) {
                    BookInfoRequest infoRequest = new BookInfoRequest(bookId);
                    infoRequest.setCallback(new ApiClient.RequestCallback<BookInfoBean>() {
                        @Override
                        public void onSuccess(CommonResponse<BookInfoBean> response) {
                            try {
                                if (response != null && response.getData() != null) {
                                    BookInfo book = BookConverter.toBookInfo(response.getData());
                                    BookRepository.addToShelf(book, null);
                                    addShelfIcon.setSelected(true);
                                    addShelfTip.setText(R.string.already_in_shelf);
                                    ToastUtil.show("添加书架成功！");
                                }
                            } catch (Exception e) {
                                LogUtil.e("" + Log.getStackTraceString(e));
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                        }
                    }).execute();
                } else {
                    ToastUtil.show("已经在书架！");
                }
                break;
            case R.id.right_container:
                // Opens the purchase route tagged with this page as the source, then reports the
                // click with the book id.
                Router.open(getHostActivity(), "fread://interestingnovel/vip_buy", new Pair<>("from", "ai_listen_play_page"));
                // 统计
                AdStatsReporter.reportClick(getHostActivity(), "click_ai_listen_page_vip_buy", "ai_listen_play_page", "button", new Pair<>("book_id", bookId));
                break;
        }
    }

    /**
     * The loading callbacks swap between the spinner and the play icon. View changes are posted to
     * the main handler so they run on the UI thread, whichever thread reports the event.
     */
    private PlayStateListener playStateListener = new PlayStateListener() {
        @Override
        public void onLoadingStart(boolean forStartup, int queueMode) {
            // Visibility is checked before posting, so repeated start events while the spinner
            // shows post nothing. onLoadingFinished checks inside the posted task instead.
            if (loadingProgress.getVisibility() != View.VISIBLE) {
                Utils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingProgress.setVisibility(View.VISIBLE);
                        playPauseIcon.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        @Override
        public void onLoadingFinished() {
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (loadingProgress.getVisibility() == View.VISIBLE) {
                        loadingProgress.setVisibility(View.GONE);
                        playPauseIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

}
