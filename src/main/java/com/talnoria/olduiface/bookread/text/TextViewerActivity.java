package com.talnoria.olduiface.bookread.text;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.reader.engine.bean.BookProgress;
import com.talnoria.shucheng.reader.BookInformation;
import com.talnoria.shucheng.reader.impl.InformationFactory;
import com.talnoria.shucheng.setting.popupmenu.RollingMenu;
import com.talnoria.shucheng.ui.booklast.BookLastActivity;
import com.talnoria.shucheng.ui.reward.RewardActivity;

import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnoria.subject.view.catalog.helper.ChapterStateHelper;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import datacache.BookInfoStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.util.Pair;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.routerService.Router;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.BookRecommendBean;
import com.talnoria.shucheng.modularize.common.ModuleData;

import api.AddHistoryRequest;
import api.ExitReadRecommendRequest;
import app.chapterend.ExitRecommendModule;
import com.talnoria.olduiface.bookread.text.readfile.ChapterIdentify;
import g8.DownloadChapterEvent;
import g8.RemoveAdEvent;
import org.greenrobot.eventbus.EventBus;
import event.UnblockChapterEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.reader.menu.BrightnessMenu;
import app.reader.menu.ErrorReportDialog;
import app.reader.menu.JumpMenu;
import app.reader.menu.MineNotePopup;
import app.reader.menu.NoteMenu;
import app.reader.menu.NotePopup;
import app.reader.menu.ReaderMainMenu;
import app.reader.menu.SearchMenu;
import app.reader.menu.SeniorMenu;
import app.reader.page.ChapterRecommendPage;
import book.BookInfo;
import model.Bookmark;
import catalog.CatalogChapter;
import catalogdata.CatalogInfo;
import catalogstore.BookCatalogStore;
import booktype.BookType;
import chapterdb.ChapterDatabase;
import layout.LayoutConfig;
import listen.FirstRunConfig;
import note.NoteData;
import text.TextBlock;
import onlinereader.OnlineContentReader;
import reader.page.ReaderEngine;
import api.FreeTrialActivityRequest;
import app.chapterend.VipCardModule;
import chapter.ChapterReloader;
import data.ReadRecordManager;
import t6.BookInfoRequest;
import model.LastReadInfo;
import com.talnoria.netprotocol.ReaderTaskBean;
import dialog.ModuleDialog;
import reader.ui.TaskCounters;
import reader.ui.ChapterEndManager;
import ad.module.PageAdManager;
import adconfig.AdConfigCache;
import admodel.AdItem;
import ads.loader.NativeExpressAdLoader;
import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.shucheng.modularize.module.ad.ReaderBottomWrapAdModule;
import executor.BackgroundExecutor;
import java.util.Collections;
import readerpage.ReaderPageItem;
import reader.ui.ReadTimeProgress;
import reader.theme.Theme;
import reader.theme.ThemeManager;
import repository.BookRepository;
import search.SearchResult;
import settings.LaunchFlags;
import setting.BackgroundType;
import textengine.TextEngine;
import textutil.TextUtil;
import typeset.LayoutItem;
import typeset.LineBreaker;
import net.ApiClient;
import od.AdUtils;
import user.UserManager;
import tts.menu.TtsController;
import tts.menu.TtsMenu;
import ye.ReaderDialog;
import chapter.BookChapter;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import reader.page.EcpmFormatter;
import reader.ui.UserInfoRefresher;

/**
 * The reading screen (route "reader", extras bookId and chapterIndex; a local text book comes as
 * absolutePath). It opens the book through its BookInformation, lays the text out with the
 * TextEngine on a worker thread and shows one page at a time. A local text book is first split
 * into chapters by the SmartSplitChapter service.
 */
public class TextViewerActivity extends ViewerActivity implements ThemeManager.ThemeListener,
        ChapterReloader.Reloadable {
    public static boolean openCatalogFromTts;
    private static final int REQUEST_SPLIT = 1;
    private static final int REQUEST_CONTENTS = 2;

    public ReaderEngine readerEngine;
    public BookInformation bookInformation;
    public LayoutItem currentItem;
    public String currentSid;
    public int chapterIndex;
    public ReaderView readerView;
    /** The read-time bar over the page (coins for time read). */
    private ReadTimeProgress readTimeProgress;
    /** The listening offer at the top of the page: active while the book is read aloud. */
    public final ListenTask listenTask = new ListenTask();
    /** The reader's menu entries that the top of the page opens. */
    public final ReaderMenu readerMenu = new ReaderMenu();
    public final ViewerController viewerController = new ViewerController();
    /** The online book's content and catalog; null for a local book. */
    public OnlineContentReader contentReader;
    public ReaderPresenter presenter;
    public UserInfoBean memberInfo;
    public int pageMode;
    final LayoutConfig layoutConfig = new LayoutConfig();
    final LineBreaker lineBreaker = new LineBreaker();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private String bookId;
    private int pageWidth;
    private int pageHeight;
    private AdStatReporter.SplitControlStub splitControl;
    /** True while the split service is bound. */
    private boolean splitBound;
    private JumpMenu jumpMenu;
    private SeniorMenu seniorMenu;
    private SearchMenu searchMenu;
    private RollingMenu rollingMenu;
    ReaderMainMenu mainMenu;
    private BrightnessMenu brightnessMenu;
    private ChapterEndManager chapterEndManager;
    private NotePopup notePopup;
    private MineNotePopup mineNotePopup;
    private NoteMenu noteMenu;
    private TtsMenu ttsMenu;
    private boolean exitAsked;
    /** The notes the user has kept in this book, oldest first. */
    public final List<NoteData> notes = new ArrayList<>();
    private ScrollView chapterEndView;
    /** True while the chapter-end page shows (read and written on the worker). */
    private boolean atChapterEnd;
    /** True while an online book's title page shows, before its first page (worker). */
    private boolean atTitlePage;
    private boolean autoScrolling;
    private float percent;
    /** The chapter last sent to the reading history. */
    private int historyChapter = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String filePath = extras.getString("absolutePath");
        Object id = extras.get("bookId");
        bookId = id != null ? String.valueOf(id) : filePath;
        int given;
        try {
            given = Integer.parseInt(String.valueOf(extras.get("chapterIndex")));
        } catch (NumberFormatException e) {
            given = -1;
        }
        chapterIndex = Math.max(0, given);
        BookType type = TextUtils.isEmpty(filePath) ? BookType.NET : BookType.TXT;
        BookInfo book = new BookInfo(bookId, TextUtil.getFileName(filePath), type.getTypeId());
        book.setPath(filePath);
        bookInfo = book;
        BookRepository.setCurrentBook(book);
        bookInformation = InformationFactory.create(this, book, new BookProgress(chapterIndex, 0));
        bookInformation.setFilePath(filePath);
        if (type == BookType.NET) {
            contentReader = new OnlineContentReader(bookInformation);
            presenter = new ReaderPresenter(bookId);
            boolean resume = given < 0;
            worker.execute(() -> {
                // the open book's info (its name and status), kept where the reader's pages read it
                CommonResponse<BookInfoBean> response = new BookInfoRequest(bookId).getResponse();
                if (response != null && response.getCode() == 100 && response.getData() != null) {
                    BookInfoStore.put(BookInfoStore.KEY_BOOK_INFO, response.getData());
                }
                // no chapter given ("-1"): the chapter the reading history left the book at
                LastReadInfo last = resume ? ReadRecordManager.getLastReadInfo(bookId) : null;
                if (last != null) {
                    bookInformation.saveProgress(last.getChapterIndex(), 0, 0);
                }
            });
        }
        memberInfo = UserManager.getInstance().getUserInfo();
        List<NoteData> saved = new Gson().fromJson(getSharedPreferences("notes", MODE_PRIVATE)
                .getString(bookId, "[]"), new TypeToken<List<NoteData>>() {
        }.getType());
        notes.addAll(saved);
        pageMode = LaunchFlags.getPageTurnMode();
        readerEngine = new TextEngine(this, bookInformation);
        layoutConfig.setDensity(getResources().getDisplayMetrics().scaledDensity);
        layoutConfig.update(LayoutConfig.TYPE_TEXT_SIZE);
        layoutConfig.update(LayoutConfig.TYPE_LINE_SPACE);
        applyTheme();
        layoutConfig.setOnUpdateListener(changed -> refreshPage());
        ThemeManager.registerListener(this);
        readerView = new ReaderView(this);
        textDraw = readerView;
        FrameLayout root = new FrameLayout(this);
        root.addView(readerView);
        if (contentReader != null) {
            // an online chapter ends on a page of its own that shows the chapter-end cards between
            // the read-time bar and the bottom banner, scrolled when the cards need more height than that
            LinearLayout cards = new LinearLayout(this);
            cards.setOrientation(LinearLayout.VERTICAL);
            cards.setGravity(Gravity.CENTER);
            chapterEndView = new ScrollView(this) {
                /** How far the cards were scrolled when a touch began, or -1. */
                private int downScroll = -1;
                private float downX, downY;
                private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

                @Override
                public boolean onInterceptTouchEvent(MotionEvent event) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        downScroll = getScrollY();
                        downX = event.getX();
                        downY = event.getY();
                        readerView.onTouchEvent(event); // where it began, for a swipe's direction
                        // above the top padding the cards scrolled under the bar are hidden: a touch there is
                        // one beside them
                        if (downY < getPaddingTop()) {
                            return true;
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // a sideways swipe that began on a card is taken from the card to turn the page
                        float dx = Math.abs(event.getX() - downX);
                        if (dx > slop && dx > Math.abs(event.getY() - downY)) {
                            return true;
                        }
                    }
                    return super.onInterceptTouchEvent(event);
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // a tap or sideways swipe beside the cards, or a swipe taken from one, that scrolled
                        // nothing turns the page under them; a vertical drag only scrolls the cards, if it can
                        float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
                        if (action == MotionEvent.ACTION_UP && getScrollY() == downScroll && (dy <= slop || dx > dy)) {
                            readerView.onTouchEvent(event);
                        }
                        downScroll = -1;
                    }
                    return super.onTouchEvent(event);
                }
            };
            chapterEndView.setFillViewport(true);
            chapterEndView.addView(cards);
            chapterEndView.setVisibility(android.view.View.GONE);
            root.addView(chapterEndView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            chapterEndManager = new ChapterEndManager(this, bookId, cards);
            chapterManager = new ChapterManager();
        }
        EventBus.getDefault().register(this);
        UserManager.getInstance().addListener(userInfoRefresher.userInfoCallback);
        readTimeProgress = new ReadTimeProgress(this, root);
        root.addView(readTimeProgress.getRootView());
        // text pages, the chapter-end page and the page ads start below the bar
        android.view.View bar = readTimeProgress.getRootView();
        bar.measure(0, 0);
        layoutConfig.setPaddingTop(((FrameLayout.LayoutParams) bar.getLayoutParams()).topMargin
                + bar.getMeasuredHeight());
        // and end above the bottom banner (60dp), as the chapter-end page does
        layoutConfig.setPaddingBottom(Utils.dp2px(60));
        if (chapterEndView != null) {
            chapterEndView.setPadding(0, layoutConfig.getPaddingTop(), 0, layoutConfig.getPaddingBottom());
        }
        ReadTimeProgress.register(readTimeProgress);
        setContentView(root);
        readController.showBottomAds(root);
        ChapterReloader.register(this);
        listenTask.load();
        if (type == BookType.TXT && !hasChapters(filePath)) {
            splitChapters(filePath);
        } else {
            openBook();
        }
    }

    public String getBookId() {
        return bookId;
    }

    private boolean hasChapters(String path) {
        ChapterDatabase database = new ChapterDatabase();
        database.open(this);
        try (Cursor cursor = database.queryChapters(path, null)) {
            return cursor.getCount() > 0;
        } finally {
            database.close();
        }
    }

    private void splitChapters(String path) {
        Intent intent = new Intent(this, SmartSplitChapter.class);
        intent.putExtra("absolutePath", path);
        intent.putExtra("chapterName", TextUtil.getFileName(path));
        intent.putExtra("code", 0);
        intent.putExtra("request", REQUEST_SPLIT);
        splitBound = bindService(intent, splitConnection, BIND_AUTO_CREATE);
    }

    private final SplitCallback splitCallback = new SplitCallback() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSplitEnd(int requestCode) {
            runOnUiThread(() -> {
                if (splitBound) {
                    unbindService(splitConnection);
                    splitBound = false;
                    splitControl = null;
                }
                openBook();
            });
        }
    };

    private final ServiceConnection splitConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            splitControl = (AdStatReporter.SplitControlStub) service;
            try {
                splitControl.setCallback(splitCallback);
                splitControl.startIdentify();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            splitControl = null;
        }
    };

    private void openBook() {
        worker.execute(() -> {
            ((TextEngine) readerEngine).open(null);
            showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                    readerEngine.getCurrentPageIndex()));
        });
    }

    void onPageSize(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        refreshPage();
        viewerListener.onSizeChanged();
    }

    /**
     * Lays the current page out again, after a change of size or of the reading settings.
     */
    public void refreshPage() {
        worker.execute(() -> {
            atChapterEnd = false;
            atTitlePage = false;
            showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                    readerEngine.getCurrentPageIndex()));
        });
    }

    public void nextPage() {
        worker.execute(() -> {
            if (atTitlePage) {
                atTitlePage = false;
                showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                        readerEngine.getCurrentPageIndex()));
                return;
            }
            if (chapterEndView != null && !atChapterEnd
                    && readerEngine.getCurrentPageIndex() == readerEngine.getPageCount() - 1) {
                atChapterEnd = true;
                ChapterRecommendPage end = new ChapterRecommendPage(pageWidth, pageHeight);
                end.setChapterIndex(chapterIndex);
                end.setChapterEnd(true);
                showPage(end);
                return;
            }
            LayoutItem adPage = readController.pageAds.nextAdPage(pageWidth, pageHeight);
            if (adPage != null) {
                showPage(adPage);
                return;
            }
            atChapterEnd = false;
            LayoutItem page = readerEngine.layoutNextPage(lineBreaker, layoutConfig, pageWidth, pageHeight, 0, true);
            if (page != null) {
                showPage(page);
            } else if (chapterEndView != null && chapterIndex + 1 >= menuCallback.getChapterCount()) {
                runOnUiThread(this::openBookLast);
            }
        });
    }

    /** Past an online book's last page: the end-of-book page. */
    private void openBookLast() {
        BookInfoBean info = (BookInfoBean) BookInfoStore.get(BookInfoStore.KEY_BOOK_INFO);
        startActivity(new Intent(this, BookLastActivity.class).putExtra("bookid", bookId)
                .putExtra("bookName", bookInformation.getBookName())
                .putExtra("bookStatus", info == null || !bookId.equals(info.getBookId()) ? null
                        : info.isStatus() ? "连载中" : "已完结")
                .putExtra("isOffline", bookInformation.isDownloaded()));
    }

    public void prevPage() {
        worker.execute(() -> {
            if (atChapterEnd) {
                atChapterEnd = false;
                showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                        readerEngine.getCurrentPageIndex()));
                return;
            }
            if (currentItem instanceof ReaderPageItem) {
                // back from a page ad: the page before it
                showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                        readerEngine.getCurrentPageIndex()));
                return;
            }
            if (chapterEndView != null && !atTitlePage && chapterIndex == 0
                    && readerEngine.getCurrentPageIndex() == 0) {
                // before an online book's first page comes its title page
                atTitlePage = true;
                ChapterRecommendPage title = new ChapterRecommendPage(pageWidth, pageHeight);
                title.setTitlePage(true);
                title.setBookId(bookId);
                showPage(title);
                return;
            }
            if (atTitlePage) {
                return;
            }
            LayoutItem page = readerEngine.layoutPrevPage(lineBreaker, layoutConfig, pageWidth, pageHeight, 0, false);
            if (page != null) {
                showPage(page);
            }
        });
    }

    /**
     * A tap in the page's middle: the main menu, the auto-scroll menu while the pages turn by
     * themselves, or the read-aloud panel while the listening page reads this book aloud.
     */
    public void showMenu() {
        BookInfo playing = bookdb.BookRepository.getPlayingBook();
        if (config.FirstRunConfig.isEnabled() && playing != null && bookId.equals(playing.getBookId())) {
            if (ttsMenu == null) {
                ttsMenu = new TtsMenu(this, new TtsController(this), chapterListener, null, null);
            }
            ttsMenu.show();
            return;
        }
        if (autoScrolling) {
            if (rollingMenu == null) {
                rollingMenu = new RollingMenu(this, rollingListener, "reader");
            }
            rollingMenu.show();
            return;
        }
        if (mainMenu == null) {
            mainMenu = new ReaderMainMenu(this, !LaunchFlags.isFullScreenMode(), menuCallback);
            mainMenu.setBookId(bookId);
            if (contentReader != null) {
                mainMenu.switchToOnline(true);
            } else {
                mainMenu.switchToOffline();
            }
        }
        mainMenu.show();
        mainMenu.setBookmarked(currentItem != null && findBookmark(readBookmarks(), currentItem) != null);
        mainMenu.resetProgress(contentReader != null ? chapterIndex : (int) (percent * 100),
                menuCallback.getChapterName(chapterIndex));
    }

    /** The read-aloud panel's chapter actions. */
    private final AdManager.ChapterListener chapterListener = new AdManager.ChapterListener() {
        @Override
        public void onReadHere() {
            if (currentItem != null) {
                FirstRunConfig.playFromOffset(bookId, chapterIndex, currentItem.getPosition());
            }
        }

        @Override
        public void onReposition() {
            seekChapter(bookdb.BookRepository.getPlayingBook().playInfo.chapterIndex);
        }

        @Override
        public void onOpenCatalog() {
            menuCallback.onCatalog();
        }
    };

    private final ReaderMainMenu.MenuCallback menuCallback = new ReaderMainMenu.MenuCallback() {
        @Override
        public String getChapterName(int progress) {
            CatalogChapter chapter = BookCatalogStore.getChapter(bookId, String.valueOf(progress));
            return chapter != null ? chapter.getName() : readerEngine.getCurrentTitle();
        }

        /** Marks the page shown as a bookmark, or takes its bookmark away. */
        @Override
        public void onBookmark() {
            LayoutItem page = currentItem;
            if (page == null || page instanceof ChapterRecommendPage) {
                return;
            }
            List<Bookmark> bookmarks = readBookmarks();
            Bookmark found = findBookmark(bookmarks, page);
            if (found != null) {
                bookmarks.remove(found);
            } else {
                String text = page.getText();
                bookmarks.add(new Bookmark(page.getChapterIndex(), getChapterName(page.getChapterIndex()),
                        text.substring(0, Math.min(40, text.length())), (int) page.getPosition()));
            }
            getSharedPreferences("bookmarks", MODE_PRIVATE).edit().putString(bookId, new Gson().toJson(bookmarks)).apply();
            mainMenu.setBookmarked(found == null);
        }

        @Override
        public String getBookName() {
            return bookInformation.getBookName();
        }

        /** The online bar counts chapters, the local one hundredths of a percent. */
        @Override
        public int getChapterCount() {
            if (contentReader == null) {
                return 10001;
            }
            CatalogInfo catalog = BookCatalogStore.getCatalogInfo(bookId);
            return catalog == null ? chapterIndex + 1 : catalog.getChapterCount();
        }

        @Override
        public boolean isFirstShow() {
            return !LaunchFlags.isMenuShown();
        }

        @Override
        public void onNextChapter() {
            seekChapter(chapterIndex + 1);
        }

        @Override
        public void onPreChapter() {
            seekChapter(chapterIndex - 1);
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void onAddShelf() {
            v7.BookRepository.addToShelf(bookId, String.valueOf(bookInformation.isOnline() ? 0 : 1),
                    new v7.BookRepository.AddShelfCallback() {
                        @Override
                        public void onCompleted() {
                            mainMenu.refreshBookmarkState();
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }

        @Override
        public void onBrightness() {
            if (brightnessMenu == null) {
                brightnessMenu = new BrightnessMenu(TextViewerActivity.this, eyeProtect -> refreshPage());
            }
            brightnessMenu.show();
        }

        @Override
        public void onListen() {
            startListen("menu_listen");
        }

        @Override
        public void onReadSetting() {
            TextViewerActivity.this.onReadSetting();
        }

        @Override
        public void onGiveGift() {
            RewardActivity.Companion.start(TextViewerActivity.this, bookId);
        }

        // the ad-removal page is not part of this app
        @Override
        public void onBlockAd() {
        }

        @Override
        public void onJumpOffline() {
            TextViewerActivity.this.onJumpOffline();
        }

        @Override
        public void onBookDetail() {
            Router.open(TextViewerActivity.this, "fread://interestingnovel/book_detail", new Pair<>("bookId", bookId));
        }

        @Override
        public void onCatalog() {
            if (contentReader == null) {
                // a local book's contents and notes; the chosen chapter comes back as the result
                startActivityForResult(new Intent(TextViewerActivity.this, ChapterIdentify.class)
                        .putExtra("absolutePath", bookId).putExtra("chapterIndex", chapterIndex), REQUEST_CONTENTS);
                return;
            }
            Router.open(TextViewerActivity.this, "fread://interestingnovel/catalog", new Pair<>("bookId", bookId),
                    new Pair<>("chapterIndex", String.valueOf(chapterIndex)));
        }

        @Override
        public void startListen(String from) {
            Router.open(TextViewerActivity.this, "fread://interestingnovel/listen_play", new Pair<>("bookId", bookId),
                    new Pair<>("chapterIndex", String.valueOf(chapterIndex)), new Pair<>("from", from));
        }

        /** Fetches every chapter of the book not yet kept on the device, so it reads offline. */
        @Override
        public void onDownload() {
            String bookName = bookInformation.getBookName();
            new Thread(() -> {
                CatalogInfo catalog = BookCatalogStore.getCatalogInfo(bookId);
                int count = catalog == null ? 0 : catalog.getChapterCount();
                for (int i = 0; i < count; i++) {
                    CatalogChapter chapter = BookCatalogStore.getChapter(bookId, String.valueOf(i));
                    if (chapter != null && !ChapterStateHelper.isChapterAvailable(bookId, chapter.getChapterId())) {
                        DownloadCatalogHelper.createChapterResult(bookId, bookName, chapter, null).download();
                    }
                }
                bookInformation.setDownloaded(count > 0);
            }).start();
        }

        /** Goes to the chapter (online) or the hundredths of a percent (local) the bar was set to. */
        @Override
        public boolean canSeekTo(int progress) {
            if (contentReader != null) {
                return seekChapter(progress);
            }
            worker.execute(() -> {
                ((TextEngine) readerEngine).seekPercent(progress / 100f);
                showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                        readerEngine.getCurrentPageIndex()));
            });
            return true;
        }

        @Override
        public void onDayModeToggle() {
            viewerController.nightModeHelper.toggleNightMode();
        }
    };

    /**
     * Shows the start of the chapter; false when the book has no such chapter.
     */
    private boolean seekChapter(int index) {
        int count = menuCallback.getChapterCount();
        if (index < 0 || (contentReader != null && index >= count)) {
            return false;
        }
        worker.execute(() -> {
            atChapterEnd = false;
            readerEngine.seekOffset(index, 0, false);
            showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                    readerEngine.getCurrentPageIndex()));
        });
        return true;
    }

    /**
     * A long press on the page: marks the line under the finger and opens the note menu over it;
     * on a line the user has kept as a note, that note is shown.
     */
    void selectLine(float y) {
        LayoutItem page = currentItem;
        if (page == null || page instanceof ChapterRecommendPage) {
            return;
        }
        for (int i = 0; i < page.getLineCount(); i++) {
            TextBlock line = page.getLine(i);
            if (line.getBaseline() >= y) {
                for (NoteData kept : notes) {
                    if (kept.bean.getChapterIndex() == page.getChapterIndex()
                            && kept.bean.getOffset() == line.getOffset() && kept.bean.getText().equals(line.getText())) {
                        if (mineNotePopup == null) {
                            mineNotePopup = new MineNotePopup(this, noteListener);
                        }
                        mineNotePopup.showNote(kept, false);
                        mineNotePopup.showAtLocation(readerView, Gravity.CENTER, 0, 0);
                        return;
                    }
                }
                NoteData note = new NoteData(new NoteData.Bean(line.getText(), page.getChapterIndex(),
                        line.getOffset(), LaunchFlags.getNoteColorIndex()), false);
                if (notePopup == null) {
                    notePopup = new NotePopup(this, noteListener);
                }
                notePopup.showNote(note, false);
                notePopup.showAtLocation(readerView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                        (int) line.getBaseline());
                return;
            }
        }
    }

    /** The book's bookmarks, kept where the catalog's bookmark tab reads them. */
    private List<Bookmark> readBookmarks() {
        List<Bookmark> bookmarks = new Gson().fromJson(getSharedPreferences("bookmarks", MODE_PRIVATE)
                .getString(bookId, "[]"), new TypeToken<List<Bookmark>>() {
        }.getType());
        return bookmarks == null ? new ArrayList<>() : bookmarks;
    }

    private static Bookmark findBookmark(List<Bookmark> bookmarks, LayoutItem page) {
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.getChapterIndex() == page.getChapterIndex() && bookmark.getOffset() == (int) page.getPosition()) {
                return bookmark;
            }
        }
        return null;
    }

    private void saveNotes() {
        getSharedPreferences("notes", MODE_PRIVATE).edit().putString(bookId, new Gson().toJson(notes)).apply();
    }

    private final NotePopup.NoteMenuListener noteListener = new NotePopup.NoteMenuListener() {
        @Override
        public void onNote(NoteData note) {
            if (note.isPermanent) {
                editNote(note);
                return;
            }
            note.isPermanent = true;
            notes.add(note);
            saveNotes();
            readerView.invalidate();
        }

        @Override
        public void delete(NoteData note) {
            notes.remove(note);
            saveNotes();
            readerView.invalidate();
        }

        @Override
        public void onCopy() {
        }

        @Override
        public void onColorSelected(NoteData note, int colorIndex) {
            note.bean.setColorIndex(colorIndex);
            if (note.isPermanent) {
                saveNotes();
                readerView.invalidate();
            }
        }

        @Override
        public void onErrorReport(String selectedText) {
            onReportError();
        }

        /** A kept note's edit: the note menu over it, whose colours change the note's. */
        @Override
        public void onEdit(NoteData note) {
            if (noteMenu == null) {
                noteMenu = new NoteMenu(TextViewerActivity.this, noteListener);
            }
            note.saved = note.isPermanent;
            note.content = note.bean;
            noteMenu.showNote(note, false);
            noteMenu.showAtLocation(readerView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onSearch(String keyWord, boolean isHorizontal) {
            TextViewerActivity.this.onSearch();
            EditText keyword = searchMenu.findViewById(com.talnoria.interestingnovel.lite.R.id.keyword_text);
            keyword.setText(keyWord);
            keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        }

        @Override
        public boolean isErrorReportEnabled() {
            return true;
        }

        /** A note without text (the note menu's mark) is kept as a plain mark. */
        @Override
        public void onNoteContentEmpty(NoteData note) {
            if (note.isPermanent) {
                saveNotes();
            } else {
                onNote(note);
            }
            if (noteMenu != null) {
                noteMenu.dismiss();
            }
        }
    };

    /** A kept note's text, written in a plain editor and kept with the note. */
    private void editNote(NoteData note) {
        EditText input = new EditText(this);
        input.setText(note.bean.getNoteContent());
        new AlertDialog.Builder(this).setView(input).setNegativeButton(com.talnoria.interestingnovel.lite.R.string.cancel, null)
                .setPositiveButton(com.talnoria.interestingnovel.lite.R.string.sure, (dialog, which) -> {
                    note.bean.setNoteContent(input.getText().toString().trim());
                    if (TextUtils.isEmpty(note.bean.getNoteContent())) {
                        noteListener.onNoteContentEmpty(note);
                    } else {
                        saveNotes();
                        if (noteMenu != null) {
                            noteMenu.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * The menu's auto-scroll: the pages turn by themselves, faster for a higher speed setting.
     */
    public void onAutoScroll() {
        autoScrolling = true;
        readerEngine.setAutoScroll(true);
        scheduleAutoTurn();
    }

    private void stopAutoScroll() {
        autoScrolling = false;
        readerEngine.setAutoScroll(false);
        readerView.removeCallbacks(autoTurn);
    }

    private void scheduleAutoTurn() {
        readerView.removeCallbacks(autoTurn);
        if (autoScrolling) {
            // speed 0 turns a page every 20 s, speed 99 about every 2 s
            readerView.postDelayed(autoTurn, 20000L - LaunchFlags.getScrollSpeed() * 180L);
        }
    }

    private final Runnable autoTurn = () -> worker.execute(() -> {
        LayoutItem page = readerEngine.layoutNextPage(lineBreaker, layoutConfig, pageWidth, pageHeight, 0, true);
        if (page != null) {
            showPage(page);
            runOnUiThread(this::scheduleAutoTurn);
        } else {
            runOnUiThread(() -> {
                stopAutoScroll();
                RollingMenu.showModeToast();
            });
        }
    });

    private final RollingMenu.RollingListener rollingListener = new RollingMenu.RollingListener() {
        @Override
        public void onExit(boolean autoRoll) {
            stopAutoScroll();
        }

        @Override
        public void onModeChanged(int mode) {
            scheduleAutoTurn();
        }

        @Override
        public void onProgressChanged(int progress) {
        }

        @Override
        public void onProgressApplied() {
            scheduleAutoTurn();
        }

        @Override
        public void onScrollPause() {
            readerView.removeCallbacks(autoTurn);
        }
    };

    /**
     * The menu's jump: asks for a position in percent of the book and goes there.
     */
    public void onJumpOffline() {
        if (jumpMenu == null) {
            jumpMenu = new JumpMenu(this, progress -> worker.execute(() -> {
                ((TextEngine) readerEngine).seekPercent(progress);
                showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                        readerEngine.getCurrentPageIndex()));
            }));
        }
        jumpMenu.showWithProgress(percent);
    }

    /**
     * The menu's reading settings: font size, line spacing, colours and page turn, applied to the
     * page as they change.
     */
    public void onReadSetting() {
        if (seniorMenu == null) {
            seniorMenu = new SeniorMenu(this, bookInformation.getBookName(), null);
            seniorMenu.setReadSettings(layoutConfig);
            seniorMenu.setListener(new SeniorMenu.SeniorMenuListener() {
                @Override
                public void onThemeChanged() {
                    applyTheme();
                    refreshPage();
                }

                @Override
                public void onPageTurnChanged() {
                    refreshPage();
                }

                /** The settings menu's "more": the pages turn by themselves. */
                @Override
                public void onMoreClicked() {
                    onAutoScroll();
                }

                // the colour and font screens are not part of this app
                @Override
                public void onColorMoreClicked() {
                }

                @Override
                public void onFontCustomizeClicked() {
                }
            });
        }
        seniorMenu.show();
    }

    /**
     * The menu's search: finds a word in the whole book; picking a result shows its page.
     */
    public void onSearch() {
        if (searchMenu == null) {
            searchMenu = new SearchMenu(this, bookInformation, new SearchMenu.SearchCallback() {
                @Override
                public void onResultSelected(SearchResult result, int offset) {
                    worker.execute(() -> {
                        readerEngine.seekOffset(result.getChapterIndex(), result.getPosition(), false);
                        showPage(readerEngine.layoutPageAt(lineBreaker, layoutConfig, pageWidth, pageHeight,
                                readerEngine.getCurrentPageIndex()));
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
        searchMenu.show();
    }

    /**
     * The note menu's error report: the user picks what is wrong with the current chapter.
     */
    public void onReportError() {
        new ErrorReportDialog(this, bookInformation.getBookName(), "chapterIndex",
                String.valueOf(chapterIndex), readerEngine.getCurrentTitle()).show();
    }

    /**
     * Leaving an online book: the first time, a dialog recommends another book to read instead.
     */
    @Override
    public void onBackPressed() {
        if (contentReader == null || exitAsked) {
            super.onBackPressed();
            return;
        }
        exitAsked = true;
        ExitReadRecommendRequest request = new ExitReadRecommendRequest(bookId);
        request.setCallback(new ApiClient.RequestCallback<BookRecommendBean>() {
            @Override
            public void onSuccess(CommonResponse<BookRecommendBean> response) {
                BookRecommendBean recommend = response.getData();
                if (recommend == null || recommend.getRecommList() == null || recommend.getRecommList().isEmpty()) {
                    finish();
                    return;
                }
                ExitRecommendModule module = new ExitRecommendModule(TextViewerActivity.this, bookId);
                ReaderDialog dialog = new ReaderDialog(TextViewerActivity.this, module.createView(new Bundle()));
                module.setDialog(dialog);
                module.setExitListener(v -> {
                    dialog.dismiss();
                    finish();
                });
                ModuleData<BookRecommendBean> data = new ModuleData<>();
                data.setData(recommend);
                data.setExtendObj(bookId);
                module.bindData(data);
                dialog.show();
            }

            @Override
            public void onError(Throwable throwable) {
                finish();
            }
        });
        request.dispatch();
    }

    @Override
    public void onThemeChanged(String theme) {
        applyTheme();
        refreshPage();
    }

    /**
     * Takes the page colours of the current theme (night mode shows the night theme).
     */
    private void applyTheme() {
        Theme.PageTheme page = ThemeManager.getCurrentTheme().pageTheme;
        layoutConfig.setTextColor(ContextCompat.getColor(this, page.textColor));
        if (page.backgroundType == BackgroundType.color) {
            layoutConfig.setBackgroundColor(ContextCompat.getColor(this, page.background));
            layoutConfig.setBackgroundDrawable(null);
        } else {
            layoutConfig.setBackgroundDrawable(ContextCompat.getDrawable(this, page.background));
        }
    }

    /**
     * Shows the page the engine laid out (called on the worker).
     */
    private void showPage(LayoutItem page) {
        float pagePercent = ((TextEngine) readerEngine).getPercent();
        runOnUiThread(() -> {
            viewerListener.onItemMeasured(page, 1);
            currentItem = page;
            percent = pagePercent;
            readController.pageAds.onPageShown(page);
            boolean chapterEnd = page instanceof ChapterRecommendPage;
            boolean blocked = page != null && !chapterEnd && DownloadCatalogHelper.isBlocked(bookId, page.getChapterIndex());
            if (page != null && !chapterEnd) {
                listenTask.onPageTurned();
                chapterIndex = page.getChapterIndex();
                bookInformation.saveProgress(chapterIndex, page.getPosition(), page.getPageIndex());
                if (contentReader != null && chapterIndex != historyChapter) {
                    // the reading history keeps an online book's chapter by its index
                    historyChapter = chapterIndex;
                    new AddHistoryRequest(bookId, "0", chapterIndex, 0).dispatch();
                }
            }
            if (chapterEndView != null) {
                chapterEndView.setBackgroundColor(layoutConfig.getBackgroundColor());
                chapterEndView.setVisibility(chapterEnd || blocked ? android.view.View.VISIBLE : android.view.View.GONE);
                if (!chapterEnd && !blocked) {
                    chapterEndView.scrollTo(0, 0); // the next chapter end opens at its top
                }
                if (blocked) {
                    chapterEndManager.showUnblock(page);
                } else if (chapterEnd && page.isTitlePage()) {
                    chapterEndManager.showTitlePage(page);
                } else if (chapterEnd && chapterIndex + 1 < menuCallback.getChapterCount()) {
                    chapterEndManager.load();
                } else if (chapterEnd) {
                    // the last chapter ends on the books recommended after this one
                    chapterEndManager.loadBookEnd(bookInformation.getBookName());
                }
            }
            readerView.invalidate();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTENTS && resultCode == RESULT_OK && data != null) {
            seekChapter(data.getIntExtra("chapterIndex", chapterIndex));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReadTimeProgress.registerListeners();
        readTimeProgress.updateTopPlayVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReadTimeReporter.getInstance().stop();
    }

    /** Lays the shown chapter (-1) or the given one out again. */
    @Override
    public void reloadChapter(int index) {
        if (index < 0) {
            refreshPage();
        } else {
            seekChapter(index);
        }
    }

    /**
     * The reader's task on top of the page (/book/freeTrialActivity): its tip shows by the play icon
     * as the pages turn, and a tap on it opens the task's membership coupon card.
     */
    public class ListenTask {
        private ReaderTaskBean task;

        void load() {
            // the tip's counts start over with each book opened
            TaskCounters.startCounter.reset();
            TaskCounters.intervalCounter.reset();
            TaskCounters.timesCounter.reset();
            FreeTrialActivityRequest request = new FreeTrialActivityRequest(bookId);
            request.setCallback(new ApiClient.RequestCallback<ReaderTaskBean>() {
                @Override
                public void onSuccess(CommonResponse<ReaderTaskBean> response) {
                    task = response.getData();
                }
            });
            request.dispatch();
        }

        /** Counts a page turned and shows the task's tip when it is due. */
        void onPageTurned() {
            TaskCounters.startCounter.increment();
            TaskCounters.intervalCounter.increment();
            ReadTimeProgress.onTaskUpdate(task);
        }

        public boolean isActive() {
            return task != null && task.getTop() != null;
        }

        /** Marks the play icon as the listening task's while its tip shows. */
        public void attachTips(android.widget.ImageView playIcon, android.view.View tipsRoot) {
            playIcon.setImageResource(ThemeManager.getCurrentTheme().pageTheme.taskPlayIcon);
        }

        /** A tap on the tip opens the task's coupon card (receive, use). */
        public void onTipsClick() {
            ReadTimeProgress.resetAll();
            VipCardModule card = new VipCardModule(TextViewerActivity.this, bookId);
            ModuleData<ReaderTaskBean> data = new ModuleData<>();
            data.setData(task);
            ModuleDialog dialog = new ModuleDialog(TextViewerActivity.this, card, data, null);
            card.setDialog(dialog);
            dialog.show();
        }
    }

    public final ReadController readController = new ReadController();

    /** Hears the page layout: each page shown (measured) and each change of the page's size. */
    final ViewerListener viewerListener = new ViewerListener(this);
    /** Reloads what the reader shows when the user's info changes (a new sid, the balance). */
    public final UserInfoRefresher userInfoRefresher = new UserInfoRefresher(this);
    /** The book opened, as the app keeps it (a local book with its file). */
    public BookInfo bookInfo;
    public boolean forceUserRefresh;
    public boolean needReload;
    public boolean showBalanceToast;
    /** The view that draws the pages. */
    ReaderView textDraw;
    /** The page controller, also under the names its listener gives its parts. */
    final PageController pageController = new PageController(this);
    final PageController layoutState = pageController;
    final PageController layoutObserver = pageController;
    final PageController pageLoader = pageController;
    final PageController pageRefresher = pageController;
    final PageController pageTracker = pageController;
    boolean pageTrackDisabled;
    /** The read time counted as the pages show. */
    final ReadTimeReporter readTimeRecorder = ReadTimeReporter.getInstance();
    /** An online book's chapters and chapter end; null for a local book. */
    ChapterManager chapterManager;
    /** A page turned while the pages turn by themselves starts their wait again. */
    final PageTurnHandler pageTurnHandler = byUser -> {
        if (autoScrolling) {
            scheduleAutoTurn();
        }
    };
    /** Where a scrolled page stands (1 at the end of what can be read), and its base. */
    float scrollPos;
    float scrollBase;
    /** The screen the book was opened from, and an archive's files with the one read. */
    String fromWhere;
    List<String> archiveFileList;
    int archiveFileIndex;
    /** An epub book's chapter after the one read, or null at its end. */
    BookChapter epubNextChapter;

    /** Told that the page shown has changed (byUser: turned by the user). */
    interface PageTurnHandler {
        void onPageTurned(boolean byUser);
    }

    /** The online book's chapters: how many, the one read, and what its end offers. */
    class ChapterManager {
        ChapterEndInfoBean getChapterEndInfo() {
            return chapterEndManager.getChapterEndInfo();
        }

        CatalogChapter getCurrentChapter() {
            return BookCatalogStore.getChapter(bookId, String.valueOf(chapterIndex));
        }

        int getChapterCount() {
            return menuCallback.getChapterCount();
        }
    }

    boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    /** The page view left the screen while the reader stays: the pages stop turning by themselves. */
    void onLayoutDetached() {
        stopAutoScroll();
    }

    /** The book's text is locked (to be bought or unblocked first). */
    boolean isLayoutLocked() {
        return readerEngine.isLocked();
    }

    void clearPageState() {
        currentItem = null;
    }

    /** Draws the page shown again. */
    void updateCurrentPage(LayoutItem page) {
        readerView.postInvalidate();
    }

    boolean isOnlineBook() {
        return contentReader != null;
    }

    void onLayoutFinished() {
        readerView.postInvalidate();
    }

    boolean hasPopupShowing() {
        return (notePopup != null && notePopup.isShowing()) || (mineNotePopup != null && mineNotePopup.isShowing());
    }

    void dismissPopup() {
        if (notePopup != null) {
            notePopup.dismiss();
        }
        if (mineNotePopup != null) {
            mineNotePopup.dismiss();
        }
    }

    void runOnUiDelayed(Runnable action, long delayMillis) {
        Utils.getMainHandler().postDelayed(action, delayMillis);
    }

    /** The chapter and page shown. */
    EcpmFormatter getPageInfo() {
        return readerEngine.getPageInfo(0);
    }

    /** Lays the page shown out again, or the chapter from its start. */
    public void refreshContent(boolean fromChapterStart) {
        if (fromChapterStart) {
            seekChapter(chapterIndex);
        } else {
            refreshPage();
        }
    }

    public void invalidateReader() {
        readerView.postInvalidate();
    }

    /** Opens the book again (after the user changed). */
    public void reloadBook() {
        openBook();
    }

    /** The page ads between the pages, the bottom banner, and the page turn that a page ad asks for. */
    public class ReadController {
        final PageAdManager pageAds = new PageAdManager(TextViewerActivity.this);
        /** The bottom banner's view, once shown. */
        private android.view.View banner;

        /** The bottom banner: the reader's feed ads (AdConfigCache's pelviLorBean), paged through at the page's foot; none while ad-free. */
        void showBottomAds(FrameLayout root) {
            AdConfigBean.FlowAdBean site = AdConfigCache.instance.pelviLorBean;
            if (site == null || site.getCommonAdSourceList().isEmpty() || AdUtils.isAdFree()) {
                return;
            }
            AdConfigBean.CommonAdSource source = site.getCommonAdSourceList().get(0);
            List<AdItem> ads = Collections.synchronizedList(new ArrayList<>());
            BackgroundExecutor.execute(() -> {
                NativeExpressAdLoader loader = new NativeExpressAdLoader();
                loader.init(TextViewerActivity.this, site.getAdSite(), source.getCode(), site, source);
                if (loader.loadAdList(1, 0, ads)) {
                    runOnUiThread(() -> {
                        ReaderBottomWrapAdModule module = new ReaderBottomWrapAdModule(TextViewerActivity.this);
                        banner = module.createView(getLayoutInflater(), root, false);
                        root.addView(banner, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(60), Gravity.BOTTOM));
                        ModuleData<List<AdItem>> data = new ModuleData<>();
                        data.setData(new ArrayList<>(ads));
                        module.setModuleData(data);
                    });
                }
            });
        }

        public void goNextPage() {
            nextPage();
        }
    }

    /** The reader's menu entries that the top of the page opens. */
    public class ReaderMenu {
        public final ListenEntry listenEntry = new ListenEntry();
    }

    /** Opens listening to the book, telling where from. */
    public class ListenEntry {
        public void open(String from) {
            menuCallback.startListen(from);
        }
    }

    /** The chapter-end download card asks for the book's chapters to be kept on the device. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadChapters(DownloadChapterEvent event) {
        if (TextUtils.equals(event.bookId, bookId) && TextUtils.equals(event.source, "read")) {
            menuCallback.onDownload();
        }
    }

    /** The ad-free video was watched: the bottom banner goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAd(RemoveAdEvent event) {
        if (readController.banner != null) {
            readController.banner.setVisibility(android.view.View.GONE);
        }
    }

    /** The chapter's unblock video was watched: the book opens again where it was, with the chapter's text. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnblockChapter(UnblockChapterEvent event) {
        if (event.getStatus() == 0 && DownloadCatalogHelper.isBlocked(bookId, chapterIndex)) {
            DownloadCatalogHelper.clearBlocked(bookId);
            openBook();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserManager.getInstance().removeListener(userInfoRefresher.userInfoCallback);
        readTimeProgress.unregisterCallback();
        ThemeManager.unregisterListener(this);
        if (chapterEndManager != null) {
            chapterEndManager.onDestroy();
        }
        if (searchMenu != null) {
            searchMenu.release();
        }
        if (splitBound) {
            unbindService(splitConnection);
            splitBound = false;
        }
        worker.execute(readerEngine::onDestroy);
        worker.shutdown();
    }
}
