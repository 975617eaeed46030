/*
 * Audio book player screen. loadFromIntent reads bookId and chapterNum from the intent and starts
 * two independent loads. Book info comes through ListenBookPlayPresenter into showBookInfo. Saved
 * progress and then the catalog load on a background thread and arrive in onChaptersLoaded. Once
 * both playBook and chapters are set, setupPlayer builds an ItemInfo, attaches it to the shared
 * ListenBookHelper, and picks the chapter to play. The fragment registers a listener with the
 * helper for track changes and end of playback, and detaches in onDestroy. onResume rechecks
 * whether the book is on the shelf.
 */
package com.talnoria.shucheng.ui.listen.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.common.ModuleDataFactory;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;

import app.listen.ListenStats;
import audio.PlayTrack;
import audiolistener.ListenPlayerListener;
import book.BookInfo;
import model.LastReadInfo;
import bookdb.BookRepository;
import data.ReadRecordManager;
import booktype.BookType;
import catalog.CatalogChapter;
import config.AppConfig;
import converter.BookConverter;
import executor.BackgroundExecutor;
import app.glide.ImageLoader;
import listenui.CatalogDialog;
import app.listen.play.ItemInfo;
import stats.AdStatsReporter;
import helper.ShareHelper;
import toast.ToastUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ListenBookPlayFragment extends BaseFragment implements ListenBookPlayPresenter.PlayView, View.OnClickListener, CatalogPresenter.CatalogView {

    /**
     * Marks that the intent named no chapter. setupPlayer then keeps the current playback or
     * resumes from saved progress.
     */
    public static int NO_CHAPTER = -101010;
    private View rootView;
    /**
     * The ItemInfo handed to ListenBookHelper. It stays null until setupPlayer runs and is set
     * back to null by releasePlayer.
     */
    private ItemInfo player;
    private String bookId;

    private ListenBookPlayPresenter presenter;
    private CatalogPresenter catalogPresenter;
    /**
     * Holds the chapter number, not the list position, from the intent, or NO_CHAPTER. setupPlayer
     * may replace it with the saved progress chapter.
     */
    private int chapterNum;

    private TextView titleView;
    private ImageButton backButton;
    private ImageView coverView;
    private TextView readTextView;
    private TextView speakerView;
    private View catalogContainer;
    private View speedContainer;
    private View timerContainer;
    private View addShelfContainer;
    private View addShelfIcon;
    private TextView addShelfTip;
    private TextView currentChapterView;
    private LinearLayout recommendLayout;
    private TextView speedView;

    /**
     * playBook and chapters are each null until their load finishes. Whichever arrives second
     * triggers setupPlayer.
     */
    private BookInfo playBook;
    private List<CatalogChapter> chapters;
    private CatalogDialog catalogDialog;
    private BookInfoBean bookInfo;
    private boolean initialized = false;

    private void releasePlayer() {
        // detachView is called with player even when player is null, and the tracking view is
        // rebound to rootView before the item list is cleared.
        ListenBookHelper.getOrCreate(getContext()).detachView(player);
        ListenBookHelper.getInstance().bindTrackingView(rootView);
        if (player != null) {
            player.clearItems();
            player = null;
        }

    }

    /**
     * Maps a chapter number to its position in chapters. It tries position n, then n-1, then n+1,
     * and only then scans the whole list. Example: for chapters numbered [1,2,3] and n=2, position
     * 2 holds 3, but position 1 holds 2, so 1 is returned. When nothing matches, or the list is
     * null or empty, n itself is returned, even if it lies outside the list.
     */
    private int findChapterIndex(int chapterNum) {
        try {
            if (chapters != null && chapters.size() > 0) {
                if (chapters.size() > chapterNum
                        && chapters.get(chapterNum).getChapterNum() == chapterNum) {
                    return chapterNum;
                } else if (chapters.size() > chapterNum + -1
                        && chapterNum + -1 >= 0
                        && chapters.get(chapterNum + -1).getChapterNum() == chapterNum) {
                    return chapterNum + -1;
                } else if (chapters.size() > chapterNum + 1
                        && chapterNum + 1 >= 0
                        && chapters.get(chapterNum + 1).getChapterNum() == chapterNum) {
                    return chapterNum + 1;
                } else {
                    for (int i = 0; i < chapters.size(); i++) {
                        if (chapters.get(i).getChapterNum() == chapterNum) {
                            return i;
                        }
                    }
                    return chapterNum;
                }
            } else {
                return chapterNum;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the lookup above throws, for example when a negative n makes get fail.
        // chapters is non-null on this path because the exception came from inside the non-empty
        // branch.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterNum() == chapterNum) {
                return i;
            }
        }

        return chapterNum;

    }

    /**
     * Called from both showBookInfo and onChaptersLoaded, so whichever arrives second does the
     * work. initialized makes it run once per book, and loadFromIntent clears the flag when the
     * bookId changes or a new intent arrives for the loaded book.
     */
    private synchronized void setupPlayer() {
        if (playBook == null || chapters == null) {
            return;
        }
        if (initialized) {
            return;
        }

        initialized = true;
        // A fresh ItemInfo is built on each run, and the helper receives the chapter list loaded
        // by this fragment.
        player = new ItemInfo();
        player.setAuthor(bookId);
        player.setTitle(playBook.getTitle());
        player.setCover(playBook.getCover());
        player.setActivity(getActivity());
        player.setView(rootView);
        player.setItems(chapters);
        ListenBookHelper.getOrCreate(getContext()).attachView(player);

        if (ListenBookHelper.isCurrentBook(bookId)) {
            // 保存之前的数据
            ListenBookHelper.getInstance().saveBookState();
        }

        // 如果是当前播放的，直接跳过
        // 如果数据库有 chapterNum就是播放的chapterNum, 否则按照当前章节来

        int playChapterIndex = -1;
        // No chapter is chosen when this book is already current and either no chapter was asked
        // for or the asked-for chapter is already playing. In that case playback continues
        // untouched and playChapterIndex stays -1. Example: the current book is playing chapter 5;
        // an intent for chapter 5 changes nothing, while an intent for chapter 6 plays the
        // position of chapter 6.
        if (!(ListenBookHelper.isCurrentBook(bookId) && (chapterNum == NO_CHAPTER || ListenBookHelper.isPlayingChapter(bookId, chapterNum)))) {
            if (chapterNum == NO_CHAPTER) {
                // playProgress is read before the chapters load; without a history entry it is null
                // and playback starts at chapter 0.
                chapterNum = playProgress != null ? playProgress.getChapterNum() : 0;
            }
            // chapterNum is a chapter number, so findChapterIndex converts it to a list position
            // before playChapter is called.
            playChapterIndex = findChapterIndex(chapterNum);
            ListenBookHelper.getInstance().playChapter(playChapterIndex);
        }

        // When nothing was played above, the label shows the helper's current track, whose index
        // is looked up as a chapter number. For a book that is not current, the label shows the
        // first chapter.
        if (playChapterIndex < 0) {
            playChapterIndex = 0;
            if (ListenBookHelper.isCurrentBook(bookId)) {
                int chapterNum = ListenBookHelper.getInstance().getCurrentTrack().getIndex();
                playChapterIndex = findChapterIndex(chapterNum);
            }
        }

        // Guards against findChapterIndex returning a number past the end of the list when no
        // chapter matched.
        if (chapters != null && chapters.size() > playChapterIndex) {
            currentChapterView.setText(chapters.get(playChapterIndex).getTitle());
        }
    }

    private void loadFromIntent(Intent intent) {
        if (intent == null) {
            // A null intent comes from onViewCreated, in which case the activity's launch intent
            // is read.
            intent = getAttachedActivity().getIntent();
        }
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("bookId");
        // A different bookId discards the previous book's data, so setupPlayer waits for fresh
        // loads. The same bookId keeps the loaded book and chapters.
        if (!TextUtils.equals(this.bookId, id)) {
            playBook = null;
            chapters = null;
            playProgress = null;
            initialized = false;
        }
        bookId = id;

        // Both presenters are recreated on every call, and catalogPresenter is bound to the bookId
        // that was just read.
        presenter = new ListenBookPlayPresenter(this);
        catalogPresenter = new CatalogPresenter(this, bookId);
        String sChapterNum = intent.getStringExtra("chapterNum");
        try {
            // parseInt throws NumberFormatException for both null and non-numeric text, and both
            // become NO_CHAPTER, as does the shelf's "-1" (no chapter kept).
            chapterNum = Integer.parseInt(sChapterNum);
            if (chapterNum == -1) {
                chapterNum = NO_CHAPTER;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            chapterNum = NO_CHAPTER;
        }

        // Both pieces of data are already loaded, which happens for a new intent on the same book.
        // Clearing initialized lets setupPlayer run again so the new chapterNum takes effect
        // without reloading.
        if (playBook != null && chapters != null) {
            initialized = false;
            setupPlayer();
        } else {
            if (playBook == null) {
                presenter.loadBookInfo(bookId);
            }
            if (chapters == null) {
                // 先屏蔽按钮
                View playButton = rootView.findViewById(R.id.img_play_pause);
                playButton.setVisibility(View.INVISIBLE);
                View progressBar = rootView.findViewById(com.meishu.sdk.R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                // The saved progress is read off the main thread before the chapters, so that
                // setupPlayer has it.
                BackgroundExecutor.execute(() -> {
                    loadProgress();
                    loadCatalog();
                });
            }
        }
        // Recommendations are requested on every call, including a repeated intent for the same
        // book.
        presenter.loadRecommend(bookId);

        // Defaults to "1.0" when no book is listening. Otherwise it shows the listening book's
        // speed converted to text, followed by the speed suffix.
        String speed = "1.0";
        if (ListenBookHelper.getInstance().getListeningBook() != null) {
            speed = ListenBookHelper.getInstance().getListeningBook().getSpeed() + "";
        }
        speedView.setText(speed + "倍速");
    }

    private void bindViews(View rootView) {
        ((BaseActivity) getAttachedActivity()).adaptStatusBar(this.rootView);
        titleView = rootView.findViewById(com.kwad.sdk.R.id.title);
        backButton = rootView.findViewById(R.id.left_view);
        backButton.setOnClickListener(this);
        backButton.setImageResource(R.drawable.icon_listen_play_down_back);
        coverView = rootView.findViewById(R.id.book_cover);
        readTextView = rootView.findViewById(R.id.read_text);
        readTextView.setOnClickListener(this);
        speakerView = rootView.findViewById(R.id.speaker);
        catalogContainer = rootView.findViewById(R.id.ff_catalog_container);
        catalogContainer.setOnClickListener(this);
        speedContainer = rootView.findViewById(R.id.fl_speed_container);
        speedContainer.setOnClickListener(this);
        timerContainer = rootView.findViewById(R.id.fl_timer_container);
        timerContainer.setOnClickListener(this);

        speedView = rootView.findViewById(R.id.tv_speed);

        addShelfContainer = rootView.findViewById(R.id.fl_add_shelf_container);
        addShelfContainer.setOnClickListener(this);
        addShelfIcon = rootView.findViewById(R.id.iv_add_shelf);
        addShelfTip = rootView.findViewById(R.id.tv_add_shelf_tip);

        currentChapterView = rootView.findViewById(R.id.tv_current_chapter);

        recommendLayout = rootView.findViewById(R.id.layout_recommend_book);

        TextView shareTxView = rootView.findViewById(R.id.btn_share);
        rootView.findViewById(R.id.btn_share).setOnClickListener(this);
        // AppConfig.hideShare only hides the share button; its click listener is still registered.
        if (AppConfig.hideShare) {
            shareTxView.setVisibility(View.GONE);
        } else {
            shareTxView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written on the background thread by loadProgress before loadCatalog starts. It stays null
     * when ReadRecordManager has no record, and setupPlayer then starts at chapter 0.
     */
    private LastReadInfo playProgress;
    private void loadProgress() {
        playProgress = ReadRecordManager.getLastReadInfo(bookId);
    }

    private void loadCatalog() {
        catalogPresenter.loadCatalog();
    }

    public static ListenBookPlayFragment newInstance() {
        return new ListenBookPlayFragment();
    }

    @Override
    public void onChaptersLoaded(List<CatalogChapter> items) {
        // Only a non-empty list is stored. An empty result leaves chapters null, so setupPlayer
        // keeps waiting.
        if (items != null && items.size() > 0) {
            chapters = items;
            setupPlayer();
        } else if (!AppConstants.isNetworkAvailable()) {
            ToastUtil.show("请检查网络");
        } else if (retryCount < 1) {
            retryCount++;
            DownloadCatalogHelper.download(bookId, catalogPresenter, BookType.AUDIO.getCode());
        }
    }

    public void handleIntent(Intent intent) {
        loadFromIntent(intent);
    }

    @Override
    public Boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Registered in onViewCreated and removed in onDestroy. It keeps an open catalog dialog's
     * highlighted chapter in step with playback and closes the activity when playback ends.
     */
    private ListenPlayerListener playerListener = new ListenPlayerListener() {

        @Override
        public void onTrackChanged(PlayTrack track) {
            try {
                // catalogDialog is cleared when the dialog is dismissed, so updates stop once it
                // is closed.
                if (catalogDialog != null && catalogDialog.isShowing() && track != null) {
                    catalogDialog.updatePlayingIndex(track.getIndex());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPlaybackEnded(PlayTrack track) {
            try {
                if (getAttachedActivity() != null) {
                    getAttachedActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    protected void showInShelf() {
        addShelfIcon.setSelected(true);
        addShelfTip.setText(R.string.already_in_shelf);
    }

    /**
     * Views are cleared once before the card loop, so the modules of every card are shown. A
     * null module list stops the loop and keeps the views built so far.
     */
    @Override
    public void showRecommendCards(List<CardBean> cardList) {
        if (cardList != null && cardList.size() > 0) {
            try {
                recommendLayout.removeAllViews();
                for (int j=0;j<cardList.size(); j++) {
                    List<ModuleData> moduleDataList = ModuleDataFactory.getInstance().buildModules(cardList.get(j), "listenplay");
                    if (moduleDataList == null) {
                        return;
                    }
                    for (int i=0; i< moduleDataList.size(); i++) {
                        View moduleView = ModuleDataFactory.getInstance().createView(getContext(), (ViewGroup)rootView, moduleDataList.get(i));
                        recommendLayout.addView(moduleView);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showNotInShelf() {
        addShelfIcon.setSelected(false);
        addShelfTip.setText("加入书架");
    }

    @Override
    public void showBookInfo(BookInfo info, BookInfoBean bookInfoBean) {
        // A null info arrives when the network load fails and the book is not on the shelf. The
        // screen shows a toast and closes.
        if (info == null) {
            ToastUtil.show("书籍信息获取错误，请检查网络重新进入此页面");
            getActivity().finish();
            return;
        }
        try {
            playBook = info;
            // playBook is set before calling setupPlayer so this call can complete setup if the
            // chapters arrived first. bookInfo is assigned only afterwards.
            setupPlayer();
            this.bookInfo = bookInfoBean;
            if (speakerView != null && bookInfoBean != null) {
                // Shows the anchor, or the author when the anchor is empty.
                speakerView.setText("有声主播：" + (TextUtils.isEmpty(bookInfo.getAnchor()) ? bookInfo.getAuthor() : bookInfo.getAnchor()));
            }
            if (!TextUtils.isEmpty(info.getCover())) {
                ImageLoader.getInstance().loadImage(getAttachedActivity(), coverView, info.getCover(), 5);
            }
            titleView.setText(info.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reports one page view each time the fragment attaches.
        AdStatsReporter.reportPageView(context, "listenbookplay");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                Activity activity = getAttachedActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case R.id.ff_catalog_container:
                try {
                    // The dialog lists the items held by the helper's player view, not this
                    // fragment's chapters field. Nothing opens when that list is empty.
                    List<CatalogChapter> players = ListenBookHelper.getInstance().getPlayerView().getItems();
                    if (players == null || players.size() <= 0) {
                        return;
                    }
                    // Stays 0 when the helper is released or has no current track, so the dialog
                    // then highlights the first entry.
                    int playerIndex = 0;
                    if (!ListenBookHelper.isReleased()) {
                        PlayTrack track = ListenBookHelper.getInstance().getCurrentTrack();
                        if (track != null) {
                            playerIndex = track.getIndex();
                        }
                    }
                    catalogDialog = new CatalogDialog(getActivity(), bookId, players, playerIndex, ListenBookHelper.getInstance().isAscendingOrder());
                    catalogDialog.setOnDismissListener(dialog -> {
                        catalogDialog = null;
                    });
                    catalogDialog.show();
                    ListenStats.logPlayBookClick("listenbook_play_catalog",bookId, bookInfo != null ? bookInfo.getBookName() : "null");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.fl_add_shelf_container:
                if (!BookRepository.isInShelf(bookId)) {
                    // Adding to the shelf needs bookInfo from showBookInfo. Until that arrives,
                    // only an error toast is shown.
                    if (bookInfo == null) {
                        ToastUtil.show("书籍信息获取错误，请检查网络重新进入此页面");
                        return;
                    }
                    BookRepository.addToShelf(BookConverter.toBookInfo(bookInfo), null);
                    // The icon is marked right away. checkShelfStatus re-reads the repository on
                    // the next resume.
                    showInShelf();
                    ToastUtil.show("添加书架成功！");
                    ListenStats.logPlayBookClick("listenbook_play_addshelf",bookId, bookInfo != null ? bookInfo.getBookName() : "null");
                } else {
                    ToastUtil.show("已经在书架！");
                }
                break;
            case R.id.btn_share:
                if (!AppConstants.isNetworkAvailable()) {
                    ToastUtil.show("请检查网络");
                    return;
                }

                // Shares the loaded bean when it is available. Otherwise it shares by bookId with
                // the audio type.
                if (bookInfo != null) {
                    ShareHelper.share(bookInfo, "listenbookplay", "toShare");
                } else {
                    ShareHelper.shareBookById(bookId, "listenbookplay", "toShare", BookType.AUDIO.getCode());
                }
                ListenStats.logPlayBookClick("listenbook_play_share",bookId, bookInfo != null ? bookInfo.getBookName() : "null");
                break;
            default:
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listenbook_play, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because loadFromIntent uses rootView and speedView.
        bindViews(rootView);
        loadFromIntent(null);
        ListenBookHelper.getInstance().addListener(playerListener);
    }

    private int retryCount;

    @Override
    public void onDestroy() {
        try {
            // super runs first. All cleanup sits inside the try, so a failure in releasePlayer
            // skips removing the listener.
            super.onDestroy();
            releasePlayer();
            catalogDialog = null;
            ListenBookHelper.getInstance().removeListener(playerListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        checkShelfStatus();

    }

    private void checkShelfStatus() {
        // After a fixed 600 ms pause on the background executor, the repository is queried and the
        // result is applied to the icon on the main thread. This runs on every resume.
        Single.create(emitter -> {
            SystemClock.sleep(600);
            emitter.onSuccess(BookRepository.isInShelf(bookId));
        }).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if ((boolean) aBoolean) {
                        showInShelf();
                    } else {
                        showNotInShelf();
                    }
                });
    }

}
