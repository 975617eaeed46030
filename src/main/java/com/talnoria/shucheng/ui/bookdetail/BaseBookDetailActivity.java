/*
 * Drives a book detail screen. It reads a book id from the launching intent or its data URI,
 * builds a list whose header holds the cover, the metadata and a chapter preview, and sends two
 * network requests at once: one for the book info and one for recommendations. The book-info reply
 * fills the header, hands the title bar to the scroll listener and starts the cover load. The
 * cover's blurred copy and palette color are computed on a background executor and applied on the
 * main thread. A scroll listener fades the title bar and moves the book name into it as the header
 * leaves the screen, using screen positions captured after layout. Shelf state lives in the shelf
 * image's tag and in flags shared by the click handler, onResume and onDestroy, and static
 * launchers pick the concrete detail activity from a book type.
 */
package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.palette.graphics.Palette;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.BitmapUtil;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.FreeBookChecker;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.SimpleObserver;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.baselib.view.widget.AnimationListenerAdapter;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.BookRecommendBean;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.ui.bookdetail.chapter.BookDetailChapterHolder;
import com.talnoria.shucheng.ui.bookdetail.mvp.BookDetailPresenter;
import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.talnoria.shucheng.ui.listen.detail.ListenBookDetailActivity;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.wx.pagerlib.TabView;

import ac.RecommendAdapter;
import ac.ShelfBookFactory;
import cc.DetailHeaderDecorator;
import executor.BackgroundExecutor;
import dc.RecommendRequest;
import config.AppConfig;
import event.DownloadEvent;
import g9.ScreenUtils;
import stats.AdStatsReporter;
import h7.ToastUtil;
import hd.ThrottledClickListener;

import ic.BaseListAdapter;
import emptystate.EmptyStateView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import reader.ui.PendingCache;

import org.greenrobot.eventbus.ThreadMode;

import r6.ApiClient;

import app.glide.ImageLoader;

import t6.BookInfoRequest;

import t7.ListenProgress;

import u9.StatusBarHelper;

import v7.BookRepository;
import v7.ListenRepository;

import catalog.CatalogChapter;

/**
 * Base activity for detail screens. Subclasses hook in through onBookInfoBound, onBookDataLoaded,
 * addBaseInfoView and reload, and it serves as the presenter's view, receiving catalog and
 * download progress through showCatalog and showPage.
 */
public class BaseBookDetailActivity extends SlidingBackActivity implements View.OnClickListener, BookDetailPresenter.BookDetailView {
    /**
     * Holds each cover-processing subscription. onDestroy disposes them so that emissions still
     * pending stop reaching the views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private BookDetailPresenter presenter;
    /**
     * The book being shown. onCreate sets it from the intent, and a successful detail reply
     * replaces it with the id the server returns.
     */
    protected String bookId;
    private ListView listView;
    private View titleBar;
    private TextView titleView;
    /**
     * Screen coordinates of the title text and of the header's book name. Runnables posted in
     * requestBookDetail fill them after layout, and while any entry is still zero
     * updateTitleVisibility does nothing.
     */
    private int[] titleLocation = new int[2];
    private int[] nameLocation = new int[2];
    private TabView tabView;
    /**
     * Created in initData only when a book id exists, so every loading-state helper checks it for
     * null first.
     */
    private EmptyStateView loadingHelper;
    protected RoundImageView coverImage;
    private CustomizeBgRelativeLayout baseInfoLayout;
    protected FullShowListView similarBookList;
    protected TextView authorNameView;
    protected TextView lastChapterView;
    private View splitLine;
    private View headerView;
    private BookDetailChapterHolder headerContent;
    protected TextView categoryView;
    protected TextView giftRankView;
    protected TextView updateTimeView;
    protected TextView bookSizeView;

    private BookDesTextView descriptionView;
    private View bottomLayout;
    protected TextView downloadButton;
    protected TextView shareButton;
    private TextView bookNameView;
    /**
     * Top offset subtracted from the header's screen y while scrolling when
     * Utils.isFeatureEnabled() is false. It starts as the status bar height and is replaced by the
     * header's measured screen y, if positive, in a runnable that initView schedules with a delay.
     */
    int statusBarHeight;
    protected ImageView shelfImage;
    protected TextView discountFlagView;
    protected TextView shelfTextView;
    /**
     * Null until the first successful detail reply. The click handlers dereference it, and the
     * outer catch in onClick absorbs the failure if it is still null.
     */
    protected BookInfoBean bookInfo;
    protected ImageView freeImage;
    /**
     * Mirrors the shelf state set by markInShelf and markNotInShelf. The add-to-shelf click reads
     * the shelf image's tag instead of this field.
     */
    protected boolean inBookShelf = false;
    /**
     * True while setTitleBarVisible(true) is in effect, which follows a failed or errored load.
     * onScroll returns early so scrolling cannot fade the opaque bar.
     */
    private boolean titleBarShown;
    /**
     * Becomes true when the detail request finishes, whether it succeeds or fails, and retry
     * resets it. Until then onStart keeps reopening the waiting dialog and scrolling leaves the
     * status bar text color alone.
     */
    private volatile boolean detailLoaded;
    /**
     * Taken from the notRealAddShelf extra. While it is true, onResume shows the book as not
     * shelved even if the repository has it, and the first add-to-shelf tap marks it shelved at
     * once and clears the flag.
     */
    private boolean pendingShelfAdd;
    /**
     * True from an add-to-shelf tap until the repository reports completion. If the activity is
     * destroyed in between, onDestroy shows a failure toast.
     */
    private volatile boolean addingToShelf = false;
    /**
     * Ensures onBookDataLoaded runs once per activity instance and not again on a retried load.
     */
    private boolean firstLoad = true;

    protected String bookName;

    /**
     * Keys that tag each value the cover worker emits, so the main-thread subscriber knows which
     * view to update. Only their being distinct matters.
     */
    private static final String BACKGROUND_COLOR = "setBackgroundColor";
    private static final String IMAGE_BITMAP = "setImageBitmap";
    private static final String ON_SCROLL = "onScroll";
    private static final String TRANS_IMAGE_BITMAP = "setTransImageBitmap";


    /**
     * Recomputes the header effects from the header's screen position on every scroll.
     * loadCoverBackground also calls onScroll directly with zero arguments after the colors are
     * ready, which works because onScroll ignores its arguments.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Moves the book name from the header into the title bar once the header has scrolled the
        // full distance between the two. Example: name at y 400 and title at y 60 give a span of
        // 340; dst 170 gives 0.5, so the title stays hidden, and dst 340 or more gives 1, which
        // shows the title and hides the header name.
        private void updateTitleVisibility(float dst) {
            if (nameLocation[0] == 0
                    || titleLocation[0] == 0
                    || nameLocation[1] == 0
                    || titleLocation[1] == 0
                    ) {
                // 未赋值，不改变状态
                return;
            }
            // If both positions share the same y, the division gives NaN (dst 0) or infinity. NaN
            // fails the check below and returns. Infinity or any value over 1 returns when the
            // title is already shown and is otherwise clamped to 1.
            float percent = Math.abs(dst / (nameLocation[1] - titleLocation[1]));
            if (!(percent >= 0f) || (percent > 1f && titleView.getVisibility() == View.VISIBLE)) {
                return;
            }

            percent = percent > 1f ? 1f : percent;
            // Title
            if (percent == 1f) {
                if (titleView.getVisibility() != View.VISIBLE) {
                    titleView.setVisibility(View.VISIBLE);
                }
                if (bookNameView.getVisibility() != View.INVISIBLE) {
                    bookNameView.setVisibility(View.INVISIBLE);
                }

            } else {
                if (titleView.getVisibility() != View.INVISIBLE) {
                    titleView.setVisibility(View.INVISIBLE);
                }
                if (bookNameView.getVisibility() != View.VISIBLE) {
                    bookNameView.setVisibility(View.VISIBLE);
                }
            }

        }

        // Fades the title bar background, the tab view and the action buttons over a distance
        // equal to the header height minus the title bar, the status bar and the view_radius view.
        // Example: header 600, title bar 100, status bar 60 and view_radius 40 leave 400; dst 200
        // gives 0.5, so the background alpha is (int)(255 × 0.5) = 127 and the tab percent is 0.5.
        private void updateHeaderAlpha(float dst) {
            int titleBarHeight = titleBar.getHeight();
            float percent = dst * 1f / (baseInfoLayout.getHeight() - titleBarHeight -
                    Utils.getStatusBarHeight(BaseBookDetailActivity.this) - findViewById(R.id.view_radius).getHeight());
            // Title
            Drawable titleBg = titleBar.getBackground();
            // Returns on NaN. An overshoot beyond 1 also returns once the tab is already fully
            // selected, because nothing would change.
            if (!(percent >= 0f) || (percent > 1f && tabView.getSelectedPercent() == 1f)) {
                return;
            }
            percent = percent > 1f ? 1f : percent;
            if (titleBg != null) {
                titleBg.setAlpha((int) (255f * percent));
            }
            if (downloadButton != null) {
                if (percent < 5) {
                    downloadButton.setAlpha(1f);
                    shareButton.setAlpha(1f);
                } else {
                    downloadButton.setAlpha(percent);
                    shareButton.setAlpha(percent);
                }
            }
            // Past 0.3 the status bar text turns dark, and below that it turns light. Before the
            // detail has loaded, the loading-state helpers control that color, so this step is
            // skipped.
            if (percent > 0.3f) {
                if (detailLoaded) {
                    StatusBarHelper.setDarkStatusBarText(BaseBookDetailActivity.this, true);
                }
            } else if (detailLoaded) {
                StatusBarHelper.setDarkStatusBarText(BaseBookDetailActivity.this, false);
            }

            tabView.setSelectedPercent(percent);
            // Only at full scroll does the split line appear and the button text take the top-bar
            // color. Any smaller value uses the dark header color.
            if (percent == 1f) {
                splitLine.setVisibility(View.VISIBLE);
                downloadButton.setTextColor(ColorUtil.getColor(R.color.color_top_downtv));
                shareButton.setTextColor(ColorUtil.getColor(R.color.color_top_downtv));
            } else {
                splitLine.setVisibility(View.GONE);
                downloadButton.setTextColor(ColorUtil.getColor(R.color.color_bookdetail_top_downtv_dark));
                shareButton.setTextColor(ColorUtil.getColor(R.color.color_bookdetail_top_downtv_dark));
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (titleBarShown) {
                return;
            }
            // Uses the header's on-screen y as the scrolled distance, not the scroll arguments.
            int[] baseInfoLoc = new int[2];
            baseInfoLayout.getLocationOnScreen(baseInfoLoc);
            float dst = baseInfoLoc[1];// 背景顶部距离屏幕的高度
            if (!Utils.isFeatureEnabled()) {
                dst = dst - statusBarHeight;// 减指状态栏高度
            }
            // Example: the header rests at y 80 with statusBarHeight 80, giving 0; after a 200 px
            // scroll it sits at −120, and |−120 − 80| = 200.
            dst = Math.abs(dst);
            updateTitleVisibility(dst);
            updateHeaderAlpha(dst);
        }
    };


    /**
     * Loads the cover URL with the image loader and, when the bitmap arrives, fades the header in.
     * An unusable bitmap is replaced by a blurred default background. Otherwise the bitmap goes to
     * a background worker whose tagged results return to the main thread.
     */
    private void loadCoverBackground(String imgUrl) {
        ImageLoader ins = ImageLoader.getInstance();

        ins.load(this, imgUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                try {
                    // Fades the header from half to full opacity over 800 ms. When the fade ends,
                    // the container's own background drawable is removed.
                    Animation anim = new AlphaAnimation(0.5F, 1f);
                    anim.setDuration(800L);
                    anim.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            findViewById(R.id.book_detail_container).setBackgroundDrawable(null);
                        }
                    });
                    baseInfoLayout.setAnimation(anim);
                    // Fallback for an invalid bitmap: the bundled default image is blurred with
                    // the same arguments as a real cover and becomes the header background.
                    if (BitmapUtil.isInvalid(bitmap)) {
                        Bitmap defaultBgBg = BitmapFactory.decodeResource(getResources(),
                                R.drawable.default_book_bg);
                        defaultBgBg = BitmapUtil.blur(defaultBgBg, 70, 0.7f);
                        Palette.from(defaultBgBg).generate(
                                new Palette.PaletteAsyncListener() {
                                    @Override
                                    public void onGenerated(Palette palette) {
                                        if (palette.getMutedSwatch() != null) {
                                            // The asynchronous palette only decides whether to
                                            // recompute the scroll effects; the blurred default is
                                            // set as the background either way.
                                            scrollListener.onScroll(listView, 0, 0, 0);

                                        }
                                    }
                                }
                        );

                        BitmapDrawable drawable = new BitmapDrawable(defaultBgBg);
                        baseInfoLayout.setCustomizeBackground(drawable, true);
                        return;
                    }

                    // Runs on the background executor and emits up to four tagged values in order:
                    // a scroll recompute, a background color, a copy of the cover for the cover
                    // view and a scaled copy for the top background. The copy step and the scale
                    // step each have their own try, so a failure in one does not stop the other.
                    Disposable d = Observable.create((ObservableOnSubscribe<Pair<String, Object>>) emitter -> {
                        Bitmap copyBmp;
                        // 高斯模糊背景图
                        Bitmap blurred = BitmapUtil.blur(bitmap, 70, 0.7f);

                        if (BitmapUtil.isValid(blurred)) {
                            try {
                                Palette palette = Palette.from(blurred).generate();
                                if (palette.getMutedSwatch() != null) {
                                    emitter.onNext(new Pair<>(ON_SCROLL, null));
                                }

                                // The dark muted palette color with alpha 0xf3 (243) becomes the
                                // header color. The black50 resource is used instead when the
                                // palette has no such color or when every channel is below 25.
                                // Example: (80, 60, 40) gives argb(243, 80, 60, 40), while (10,
                                // 20, 15) gives the fallback.
                                int defaultSate = getResources().getColor(R.color.black50);
                                int bgColor = palette.getDarkMutedColor(defaultSate);
                                int r = Color.red(bgColor);
                                int g = Color.green(bgColor);
                                int b = Color.blue(bgColor);
                                int color = Color.argb(0xf3, r, g, b);
                                if ((g < 25 && b < 25 && r < 25))
                                    color = defaultSate;
                                emitter.onNext(new Pair<>(BACKGROUND_COLOR, color));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // Draws the cover into a new bitmap of the same size and config, so the
                        // cover view gets its own bitmap and not the object the loader delivered.
                        try {
                            copyBmp = android.graphics.Bitmap.createBitmap(
                                    bitmap.getWidth(), bitmap.getHeight(),
                                    bitmap.getConfig());
                            Canvas canvas = new Canvas(copyBmp);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            emitter.onNext(new Pair<>(IMAGE_BITMAP, copyBmp));
                        } catch (Throwable throwable) {
                            LogUtil.logThrowable(throwable);
                        }

                        try {
                            // Scales the cover to the screen width and the header's current height
                            // for the top background image.
                            Bitmap tranBitmap = BitmapUtil.scaleToSize(bitmap, Utils.getScreenWidth(context), baseInfoLayout.getHeight(), 2);
                            emitter.onNext(new Pair<>(TRANS_IMAGE_BITMAP, tranBitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        emitter.onComplete();
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                            .subscribe(pair -> {
                                if (pair == null) {
                                    return;
                                }

                                if (TextUtils.equals(pair.first, ON_SCROLL)) {
                                    scrollListener.onScroll(listView, 0, 0, 0);
                                } else if (TextUtils.equals(pair.first, BACKGROUND_COLOR)) {
                                    baseInfoLayout.setBackgroundColor((Integer) pair.second);
                                } else if (TextUtils.equals(pair.first, IMAGE_BITMAP)) {
                                    coverImage.setImageBitmap((Bitmap) pair.second);
                                } else if (TextUtils.equals(pair.first, TRANS_IMAGE_BITMAP)) {
                                    ImageView imgTopBg = findViewById(R.id.img_top_bg);
                                    imgTopBg.setImageBitmap((Bitmap) pair.second);
                                }
                            });
                    // Registered so that onDestroy can cancel emissions still pending when the
                    // activity closes.
                    disposables.add(d);
                } catch (Exception e) {
                    LogUtil.logError("" + e.getMessage());
                }
            }
        });
    }

    /**
     * Shows the loading state and the waiting dialog, then starts both requests. They complete
     * independently, so recommendations may bind before or after the book info.
     */
    private void loadData() {
        showLoading();
        showWaiting(false, 0);
        requestBookDetail();
        requestRecommend();
    }

    private void requestBookDetail() {
        // On a network error the page shows the no-network state and forces the opaque title bar,
        // which also halts scroll-driven updates.
        new BookInfoRequest(bookId).setCallback(new ApiClient.RequestCallback<BookInfoBean>() {
            @Override
            public void onError(Throwable e) {
                // 请求失败， 展示网络失败占位图
                hideLoading();
                detailLoaded = true;
                hideWaiting();
                showNoNetwork();
                setTitleBarVisible(true);
            }

            @Override
            public void onSuccess(CommonResponse<BookInfoBean> commonResponse) {
                // A reply that arrives while the activity is finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                detailLoaded = true;
                try {
                    // Only code 100 with non-null data binds the page. Any other code, or null
                    // data, falls through to the failure state below.
                    if (commonResponse.getCode() == 100) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        BookInfoBean bookInfoBean = commonResponse.getData();
                        bookInfo = bookInfoBean;
                        if (bookInfoBean != null) {
                            bookName = bookInfoBean.getBookName();
                            // Replaces the launch id with the server's, so later reads of bookId,
                            // such as downloads, shelf checks, events and onResume, use the
                            // returned id.
                            bookId = bookInfoBean.getBookId();
                            AdStatsReporter.reportBookDetail(context, bookId, bookName, false);
                            // Hands the title bar back to the scroll listener, starting
                            // transparent with the title hidden.
                            setTitleBarVisible(false);
                            bindAuthor(bookInfoBean);
                            bindCategory(bookInfoBean);
                            bindBookStats(bookInfoBean);

                            String desc = bookInfoBean.getDesc();
                            if (!TextUtils.isEmpty(desc))
                                descriptionView.setText(desc);
                            setupBottomButtons(bookInfoBean);
                            onBookInfoBound(bookInfoBean);
                            bookNameView.setText(bookInfoBean.getBookName());
                            // Posted so it runs after layout: a name that fits on one line is
                            // locked to single-line, and its screen position is recorded for
                            // updateTitleVisibility.
                            bookNameView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (bookNameView != null) {
                                        if (bookNameView.getLineCount() == 1) {
                                            bookNameView.setSingleLine();
                                        }
                                        bookNameView.getLocationOnScreen(nameLocation);
                                    }
                                }
                            });
                            if (lastChapterView != null && bookInfoBean.getLastestChapter() != null) {
                                lastChapterView.setText(bookInfoBean.getLastestChapter().getTitle());
                            }
                            // The cover load starts only here because its URL comes from this
                            // reply.
                            loadCoverBackground(bookInfoBean.getImageUrl());//加载封面
                            hideLoading();
                            findViewById(R.id.detail_list).setVisibility(View.VISIBLE);
                            TextView title = titleView;
                            if (title != null) {
                                title.setText(bookName);
                                // The title's screen position is read after layout. Until both
                                // this position and the name's exist, the title swap stays off.
                                title.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (title != null) {
                                            title.getLocationOnScreen(titleLocation);
                                        }
                                    }
                                });
                            }
                            if (TextUtils.isEmpty(desc)) {
                                descriptionView.setVisibility(View.GONE);
                            }
                            // Subclass hook for the first successful load only. A retried load
                            // binds the views again but skips this call.
                            if (firstLoad) {
                                onBookDataLoaded(bookInfoBean);
                                firstLoad = false;
                            }
                            hideWaiting();
                            return;
                        }
                    }
                    hideWaiting();
                    // Code 10004 switches to the offline message before the failure view appears.
                    // Other codes keep the default empty text set in initData.
                    if (commonResponse.getCode() == 10004) {
                        loadingHelper.setEmptyText(R.string.book_detail_offline);
                    }
                    showLoadFailed();
                    setTitleBarVisible(true);
                } catch (Exception e) {
                    LogUtil.logError("" + Log.getStackTraceString(e));
                    hideWaiting();
                    showLoadFailed();
                    setTitleBarVisible(true);
                }
            }
        }).start();
    }

    /**
     * Recommendations bind only on code 100. Errors are ignored, so the similar-books grid keeps
     * whatever visibility it already had.
     */
    private void requestRecommend() {
        new RecommendRequest(bookId).setCallback(new ApiClient.RequestCallback<BookRecommendBean>() {
            @Override
            public void onSuccess(CommonResponse<BookRecommendBean> commonResponse) {
                if (commonResponse.getCode() == 100) {
                    bindRecommend(commonResponse.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).start();
    }

    private void hideSimilarBooks() {
        findViewById(R.id.similar_book_grid).setVisibility(View.GONE);
    }

    /**
     * Wires the catalog and listen entries to onClick. When AppConfig.hideListen is set, the
     * listen entry is made invisible but keeps its space in the layout.
     */
    private void setupBottomButtons(BookInfoBean bookInfoBean) {
        findViewById(R.id.layout_catalog).setOnClickListener(this);
        View listen = findViewById(R.id.layout_listen);
        listen.setOnClickListener(this);
        if (AppConfig.hideListen) {
            listen.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Resets a RecommendAdapter, replaces the adapter's items in place and shows the grid only for
     * a non-empty list; a null list hides the grid too. It relies on the adapter installed by
     * setupSimilarList.
     */
    private void bindRecommend(BookRecommendBean recommList) {
        BaseListAdapter adapter = (BaseListAdapter) similarBookList.getAdapter();
        if (adapter instanceof RecommendAdapter) {
            ((RecommendAdapter) adapter).reset();
        }
        adapter.getItems().clear();
        if (recommList.getRecommList() != null && recommList.getRecommList().size() > 0) {
            showSimilarBooks();
            adapter.getItems().addAll(recommList.getRecommList());
        } else {
            hideSimilarBooks();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each loading-state helper here does nothing until initData has created loadingHelper, and
     * each switches the status bar to dark text.
     */
    public void showLoading() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
            StatusBarHelper.setDarkStatusBarText(BaseBookDetailActivity.this, true);
        }
    }

    private void showLoadFailed() {
        if (loadingHelper != null) {
            loadingHelper.showFailed();
            StatusBarHelper.setDarkStatusBarText(BaseBookDetailActivity.this, true);
        }

    }

    private void showNoNetwork() {
        if (loadingHelper != null) {
            loadingHelper.showNoNetwork();
            StatusBarHelper.setDarkStatusBarText(BaseBookDetailActivity.this, true);
        }

    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hide();
            StatusBarHelper.setDarkStatusBarText(BaseBookDetailActivity.this, true);
        }
    }

    private void showSimilarBooks() {
        findViewById(R.id.similar_book_grid).setVisibility(View.VISIBLE);
    }

    /**
     * Every static launcher ends in launchBookDetail. This one and startBookDetailWithTag pass
     * type 0, the regular detail screen.
     */
    public static void startBookDetail(Context context, String bookId, String siteId) {
        startBookDetailWithTag(context, bookId, siteId, null);
    }

    public static void startBookDetailWithType(Context context, String bookId, String siteId, int bookType) {
        launchBookDetail(context, bookId, siteId, null, bookType, false);
    }

    /** The same as startBookDetailWithType, as the read-aloud panel opens the audiobook. */
    public static void start(Context context, String bookId, String siteId, int bookType) {
        startBookDetailWithType(context, bookId, siteId, bookType);
    }

    public static void startBookDetailWithTag(Context context, String bookId, String siteId, String tag) {
        launchBookDetail(context, bookId, siteId, tag, 0, false);
    }

    /**
     * Types 0 and 1 open BookDetailActivity and type 3 opens ListenBookDetailActivity. Any other
     * type, such as 2, returns without starting anything. The extras written here are the ones
     * onCreate reads back.
     */
    public static void launchBookDetail(
            Context context, String bookId, String siteId, String tag, int bookType, boolean notRealAddShelf) {
        Intent intent = null;
        switch (bookType) {
            case 0:
            case 1:
                intent = new Intent(context, BookDetailActivity.class);
                break;
            case 3:
                intent = new Intent(context, ListenBookDetailActivity.class);
                break;
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("bookId", bookId);
        intent.putExtra("siteId", siteId);
        intent.putExtra("notRealAddShelf", notRealAddShelf);
        context.startActivity(intent);
    }

    /**
     * Type 0 with the notRealAddShelf flag, which onCreate stores as pendingShelfAdd.
     */
    public static void startBookDetailNoShelf(Context context, String bookId, String siteId, boolean notRealAddShelf) {
        launchBookDetail(context, bookId, siteId, null, 0, notRealAddShelf);
    }

    /**
     * Presenter callback. The download button follows AppConfig.hideDownload. A non-null empty
     * chapter list shows the downloaded label and disables the button, while null or a non-empty
     * list re-enables it with the plain download label.
     */
    @Override
    public void showCatalog(List<CatalogChapter> cataLogs) {
        if (AppConfig.hideDownload) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }
        if (cataLogs != null && cataLogs.size() <= 0) {
            downloadButton.setText("已下载");
            downloadButton.setEnabled(false);
        } else {
            downloadButton.setText("下载");
            downloadButton.setEnabled(true);
        }

    }

    /**
     * Default header body, inserted at index 0 so it sits above the chapter preview that initView
     * appends. Subclasses may override it to supply another layout.
     */
    protected void addBaseInfoView(LinearLayout linearLayout) {
        View baseInfoView = LayoutInflater.from(this)
                .inflate(R.layout.layout_common_detail_base_info, linearLayout, false);
        linearLayout.addView(baseInfoView, 0);
    }

    /**
     * Sets the flag at once but posts the view changes with runOnUiThread, so callers need not be
     * on the main thread. The "inBookShelf" tag is what onClick checks to skip a second add.
     */
    protected void markInShelf() {
        inBookShelf = true;
        runOnUiThread(new Runnable() {
            public void run() {
                if (shelfImage != null) {
                    shelfImage.setImageResource(R.drawable.add_to_shelf_selector);
                    shelfImage.setSelected(true);
                    shelfImage.setTag("inBookShelf");
                    shelfTextView.setText(R.string.already_in_shelf);
                    shelfTextView.setTextColor(getResources().getColor(R.color.common_black_general_text));
                }

            }
        });
    }

    /**
     * Both retry and initData reach loading through this method, so an override here changes both
     * paths.
     */
    protected void reload() {
        loadData();
    }

    /**
     * Also closes the waiting dialog directly if it is still showing after the base call.
     */
    @Override
    public void dismissWaiting() {
        super.dismissWaiting();
        if (getWaiting().isShowing())
            getWaiting().dismiss();
    }

    /**
     * Presenter progress callback, ignored before initView has found the button. It disables the
     * button and shows the percentage, so 42 gives "下载(42%)", or the downloaded label once
     * complete.
     */
    @Override
    public void showPage(int downloadProgress, boolean isComplete) {
        if (downloadButton == null) {
            return;
        }
        downloadButton.setEnabled(false);
        if (!isComplete) {
            String message = "下载(" + downloadProgress + "%)";
            downloadButton.setText(message);
        } else {
            downloadButton.setText("已下载");
        }
    }

    /**
     * Starts the grid with an empty adapter that bindRecommend fills later. A click reports the
     * position and book id, then opens another detail page for the recommended book with no site
     * id, which uses type 0.
     */
    protected void setupSimilarList(FullShowListView listView) {
        List<BookRecommendBean.RecommListBean> books = new ArrayList<>();
        RecommendAdapter adapter = new RecommendAdapter(this, books);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FullShowListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, long id) {
                BookRecommendBean.RecommListBean recommListBean = (BookRecommendBean.RecommListBean) listView.getAdapter().getItem(pos);
                AdStatsReporter.reportItemClick(BaseBookDetailActivity.this, "527",
                        pos + "", "book", recommListBean.getBookId(), recommListBean.getBookId(), null);
                startBookDetail(BaseBookDetailActivity.this, recommListBean.getBookId(), null);
            }
        });

        // Spaces the children again after every layout change of the grid, passing its current
        // width and 4 to the Utils helper.
        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Utils.layoutChildrenEvenlyWithMin(listView, listView.getWidth(), 4);
            }
        });
    }

    protected boolean isBookInShelf() {
        return BookRepository.isInShelf(bookId);
    }

    /**
     * Shelf state is applied before any network call. The empty-state view and the first load are
     * set up only when there is a book id.
     */
    protected void initData() {
        if (isBookInShelf()) {
            markInShelf();
        }

        if (!TextUtils.isEmpty(bookId)) {
            // Overlays the container. Its retry clears detailLoaded, so scrolling and onStart
            // treat the page as loading again.
            loadingHelper = new EmptyStateView(this, findViewById(R.id.book_detail_container), new EmptyStateView.EmptyStateListener() {
                @Override
                public void onRetry() {
                    detailLoaded = false;
                    reload();
                }
            });
            loadingHelper.setEmptyText(R.string.book_detail_no_data);
            reload();
        }
    }

    /**
     * Must run before initData. It builds the list header, finds every view the bind methods use
     * and attaches the scroll listener last.
     */
    protected void initView() {
        headerView = getLayoutInflater().inflate(R.layout.book_detail_header, null);
        LinearLayout wrapper = headerView.findViewById(R.id.book_detail_header);
        addBaseInfoView(wrapper);
        headerContent = new BookDetailChapterHolder(context);
        wrapper.addView(headerContent.getRootView());
        new DetailHeaderDecorator(this).attachTo((ViewGroup) headerView);
        // The chapter preview loads with the id from the intent and with whatever bookName holds
        // at this point.
        headerContent.loadChapter(bookId, bookName);

        View footerView = getLayoutInflater().inflate(R.layout.book_detail_footer, null);
        listView = findViewById(R.id.detail_list);
        // The footer and header are added before setAdapter. The adapter's list starts empty, so
        // the page consists of those two views.
        listView.addFooterView(footerView);
        listView.addHeaderView(headerView);
        listView.setAdapter(new BaseListAdapter<String>(this, new ArrayList<String>()) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                return null;
            }
        });

        titleBar = findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        // A white background whose alpha the scroll listener and setTitleBarVisible change.
        // setTitleBarVisible calls getBackground without a null check, so a background must be set
        // here.
        Drawable bg = new ColorDrawable(Color.WHITE);
        titleBar.setBackground(bg);
        titleView = findViewById(R.id.title);
        titleView.setSoundEffectsEnabled(false);
        // Tapping the title shows a debug toast with the book id, routed through a throttled
        // listener.
        ThrottledClickListener throttledClickListener = new ThrottledClickListener(15, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showDebug("BookId:" + bookId);
            }
        });
        throttledClickListener.setInterval(200);
        titleView.setOnClickListener(throttledClickListener);

        Utils.applyBoldText(titleView);
        tabView = findViewById(R.id.left_view_container);
        findViewById(R.id.left_view).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_down).setOnClickListener(this);
        coverImage = findViewById(R.id.book_cover);
        coverImage.setRadius(Utils.dipToPixelInt(3f));
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        baseInfoLayout = findViewById(R.id.book_base_info);
        // After a short delay the header's screen y replaces statusBarHeight, so the scroll
        // distance counts from zero at the header's resting position.
        runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                baseInfoLayout.getLocationOnScreen(loc);
                float y = loc[1];
                if (y > 0f) {
                    statusBarHeight = (int) y;
                }
            }
        }, 100);
        // Polls on a background thread every 100 ms until the header has a height, then calls
        // adjustTitleBar. The loop also stops when the activity is finishing or destroyed.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Wait until the header has been laid out
                while (baseInfoLayout.getHeight() == 0 && !isFinishing() && !isDestroyed()) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
                adjustTitleBar(titleBar, baseInfoLayout);

            }
        });
        similarBookList = findViewById(R.id.similar_book_grid);
        setupSimilarList(similarBookList);
        bookNameView = findViewById(R.id.book_name);
        Utils.applyBoldText(bookNameView);

        authorNameView = findViewById(R.id.author_name);
        categoryView = findViewById(R.id.book_category);
        giftRankView=findViewById(R.id.book_giftrank);
        updateTimeView = findViewById(R.id.update_time);
        bookSizeView = findViewById(R.id.book_size);
        descriptionView = findViewById(R.id.tw_des);
        downloadButton = findViewById(R.id.btn_down);
        // The download and share buttons follow the AppConfig flags here. showCatalog and onResume
        // reapply the download flag later.
        if (AppConfig.hideDownload) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }
        lastChapterView = findViewById(R.id.tv_catalog);
        shareButton = findViewById(R.id.btn_share);
        if (AppConfig.hideShare) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        freeImage = findViewById(R.id.img_free);
        discountFlagView = findViewById(R.id.book_discount_flag);
        splitLine = findViewById(R.id.split_line);
        bottomLayout = findViewById(R.id.layout_bottom);
        shelfImage = findViewById(R.id.img_shelf);
        shelfTextView = findViewById(R.id.tv_shelf);
        findViewById(R.id.btn_read_now).setOnClickListener(this);
        findViewById(R.id.layout_add_shelf).setOnClickListener(this);
        // Attached last, after every view that onScroll reads has been found.
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Counterpart of markInShelf, but it touches the views directly, so it must run on the main
     * thread. Clearing the tag makes the next add-to-shelf tap take the repository branch.
     */
    protected void markNotInShelf() {
        inBookShelf = false;
        if (shelfImage != null) {
            shelfImage.setImageResource(R.drawable.add_to_shelf_selector);
            shelfImage.setTag(null);
            shelfTextView.setText(R.string.listen_add_shelf);
            shelfTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Shows the author row if the layout has one; the name text is set either way.
     */
    protected void bindAuthor(final BookInfoBean bean) {
        View authorView = findViewById(R.id.author_container);
        if (authorView != null) {
            authorView.setVisibility(View.VISIBLE);
        }
        authorNameView.setText(bean.getAuthor());
    }

    /**
     * isStatus false shows the done label. True with a latest chapter shows its relative update
     * time, and true without one hides the row. The word-count row hides when the total is zero or
     * negative.
     */
    public void bindBookStats(BookInfoBean bean) {

        if (!bean.isStatus()) {
            updateTimeView.setText(R.string.done);
        } else if (bean.getLastestChapter() != null) {
            updateTimeView.setText(getString(R.string.detail_update_time,
                    Utils.formatRelativeTime(bean.getLastestChapter().getUpdateDate())));
        } else {
            updateTimeView.setVisibility(View.GONE);
        }
        if (bean.getFontTotal() > 0) {
            bookSizeView.setText(Utils.formatWordCount(bean.getFontTotal()));
        } else {
            bookSizeView.setVisibility(View.GONE);
        }
    }

    /**
     * The local named bookName holds the category name and leaves the field untouched. The
     * gift-rank row gets a click route carrying the book id only when its description exists;
     * otherwise the listener is cleared, so a later bind does not keep a stale one.
     */
    public void bindCategory(BookInfoBean bean) {
        String bookName = bean.getCategory().getName();
        if (!TextUtils.isEmpty(bookName)) {
            categoryView.setText(bookName);
        } else {
            categoryView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getBookGiftRankDesc())){
            giftRankView.setText(bean.getBookGiftRankDesc());
            giftRankView.setVisibility(View.VISIBLE);
            giftRankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.open(view.getContext(), "fread://interestingnovel/gift_rank", new Pair<String, String>("bookId", bean.getBookId()));
                }
            });
        }else{
            giftRankView.setVisibility(View.GONE);
            giftRankView.setOnClickListener(null);
        }

    }

    /**
     * true makes the bar opaque, fills the tab, shows the generic title and halts scroll updates.
     * false makes the bar transparent and hides the title, and the scroll listener takes over
     * again. The alpha and tab changes are posted to the views' queues.
     */
    public void setTitleBarVisible(final boolean visible) {
        titleBarShown = visible;
        // Title bar and tab
        if (titleBar != null) {
            final View tempTitleBar = titleBar;
            tempTitleBar.post(new Runnable() {
                @Override
                public void run() {
                    tempTitleBar.getBackground().setAlpha(visible ? 255 : 0);
                }
            });
        }
        if (tabView != null) {
            final TabView tempTabview = tabView;
            tempTabview.post(new Runnable() {
                @Override
                public void run() {
                    tempTabview.setSelectedPercent(visible ? 1f : 0f);
                }
            });
        }
        // Title
        if (titleView != null) {
            final TextView tempTitle = titleView;
            if (visible) {
                tempTitle.setText(R.string.book_detail);
                tempTitle.setVisibility(View.VISIBLE);
            } else {
                tempTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void onPostInit() {

    }

    public String getRequestFormatType() {
        return "";
    }

    /**
     * Called only on the first successful load; the default does nothing.
     */
    protected void onBookDataLoaded(BookInfoBean book) {
        // Override this method.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called on every successful bind, after the header fields and bottom buttons are set but
     * before the name, cover and title are filled.
     */
    protected void onBookInfoBound(BookInfoBean book) {
        // Override this method.
    }


    /**
     * Delivered on the main thread. It reacts only to events for this book from the "bookdetail"
     * source, showing a toast and reloading the catalog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdDownLoadChaptersEventBus(DownloadEvent event) {
        if (presenter != null &&
                TextUtils.equals(event.bookId, bookId)
                && TextUtils.equals(event.source, "bookdetail")) {
            ToastUtil.showMessage("正在下载中，请稍等");
            presenter.loadCatalog();
        }

    }

    /**
     * Every branch runs inside one try, so an exception, such as a null bookInfo before the detail
     * has loaded, is logged and does not propagate.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_view:
                    finish();
                    break;
                case R.id.author_name: {
                    Object tag = v.getTag();
                    if (tag instanceof String) {
                        CommWebViewActivity.start(this,tag.toString());//点击进入作者页面
                    }
                    break;
                }
                // If a download is already running, a toast appears and the button is selected.
                // Otherwise the presenter starts a download and the free badge is hidden.
                case R.id.btn_down: {
                    if (DownloadCatalogHelper.isDownloading(bookId)) {
                        ToastUtil.showMessage("正在下载中");
                        downloadButton.setSelected(true);
                    } else {
                        if (presenter != null) {
                            presenter.initCatalog(bookId).startDownload(bookId);
                            freeImage.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                }
                case R.id.btn_share: {
                    if (presenter != null) {
                        presenter.shareBook(bookInfo);
                    }
                    break;
                }
                // Opens the reader with chapter index "-1", then reports a reading action.
                case R.id.btn_read_now: {
                    Router.open(
                            this, "fread://interestingnovel/reader",
                            new Pair<String, String>("bookId", bookInfo.getBookId()),
                            new Pair<String, String>("chapterIndex", "-1"));
                    reportShelfAction("reading");
                    break;
                }
                case R.id.layout_catalog:
                    Router.open(context, "fread://interestingnovel/catalog", new Pair<String, String>("bookId", bookInfo.getBookId()));
                    break;
                // Reads the saved listen progress on the background executor and, on the main
                // thread, opens the player at that chapter and offset. If the read fails, the
                // player opens with only the book id. The analytics event below is sent right
                // away, not after the player opens.
                case R.id.layout_listen: {
                    Single.create(new SingleOnSubscribe<ListenProgress>() {
                        @Override
                        public void subscribe(@NonNull SingleEmitter<ListenProgress> emitter) throws Exception {
                            emitter.onSuccess(ListenRepository.getListenProgress(bookInfo.getBookId()));
                        }
                    }).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ListenProgress>() {
                                @Override
                                public void accept(
                                        @NonNull ListenProgress listenHistory) throws Exception {

                                    try {
                                        Router.open(context,
                                                "fread://interestingnovel/listen_play",
                                                new Pair<String, String>("bookId", bookInfo.getBookId()),
                                                new Pair<String, String>("chapterIndex", "" + listenHistory.getChapterIndex()),
                                                new Pair<String, String>("from", "book_detail_bottom_listen"),
                                                new Pair<String, String>("offset", "" + listenHistory.getOffset()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {
                                    Router.open(context,
                                            "fread://interestingnovel/listen_play",
                                            new Pair<String, String>("bookId", bookInfo.getBookId()));
                                }
                            });
                    try {
                        AdStatsReporter.reportEvent(context, "book_detail_to_ai_listen", "bookDetail", "button"
                                , new Pair<String, String>("book_id", bookInfo.getBookId())
                                , new Pair<String, String>("book_name", bookInfo.getBookName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Three cases. A pending add from the launch flag marks the book shelved and shows
                // success before the repository call. A book with no shelf tag is added and marked
                // only when the repository completes. A tagged book is ignored.
                case R.id.layout_add_shelf: {
                    if (pendingShelfAdd) {
                        pendingShelfAdd = false;
                        markInShelf();
                        ToastUtil.showSuccess(R.string.addshelfbooksuccess);
                        if (bookInfo != null) {
                            BookRepository.addToShelf(ShelfBookFactory.fromBookInfo(bookInfo),
                                    new BookRepository.ShelfCallback() {
                                        @Override
                                        public void onError() {
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // Only selects the image again, since this branch
                                            // already marked the shelf state before the call.
                                            shelfImage.setSelected(true);
                                        }
                                    });
                        }
                        reportShelfAction("addShelfing");
                    } else if (shelfImage.getTag() == null) {
                        addingToShelf = true;
                        if (bookInfo != null) {
                            BookRepository.addToShelf(ShelfBookFactory.fromBookInfo(bookInfo),
                                    new BookRepository.ShelfCallback() {
                                        @Override
                                        public void onError() {
                                        }

                                        @Override
                                        public void onCompleted() {
                                            addingToShelf = false;
                                            markInShelf();
                                            ToastUtil.showSuccess(R.string.addshelfbooksuccess);
                                        }
                                    });
                        }
                        reportShelfAction("addShelfing");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
    }

    /**
     * The id is resolved and checked before the presenter and the views exist. An empty id
     * finishes the activity with an error toast before any of them are built. EventBus
     * registration comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        Intent intent = getIntent();
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
            if (TextUtils.isEmpty(bookId)) {
                // A deep link's bookId query parameter is used when the extra is missing.
                Uri data = intent.getData();
                if (data != null) {
                    bookId = data.getQueryParameter("bookId");
                }
            }
            if (TextUtils.isEmpty(bookId)) {
                ToastUtil.showError(R.string.fetch_data_fail);
                finish();
                return;
            }

            // Stored before initView and initData, so the first onResume already sees it.
            pendingShelfAdd = intent.getBooleanExtra("notRealAddShelf", false);
        }
        presenter = new BookDetailPresenter(this).setBookId(bookId);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * A shelf add still in flight when the screen closes is reported as failed, and the
     * subscriptions are disposed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (addingToShelf) {
            ToastUtil.showError(R.string.add_bookshelf_failed);
        }
        EventBus.getDefault().unregister(this);
        try {
            disposables.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PendingCache.items.clear();
        // Each resume checks the shelf state again after 500 ms, and the repository query runs in
        // onNext on the main thread. A pending launch-time add keeps the book shown as not
        // shelved.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    Disposable subscription;
                    boolean inShelf = false;

                    @Override
                    public void onNext(Long aLong) {
                        inShelf = isBookInShelf();
                    }

                    @Override
                    public void onComplete() {
                        try {
                            if (inShelf && !pendingShelfAdd) {
                                markInShelf();
                            } else {
                                markNotInShelf();
                            }
                            subscription.dispose();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }
                });
        // Initializes the catalog on every resume and releases it again unless a download is
        // running, in which case the button visibility follows AppConfig.hideDownload.
        if (presenter != null) {
            presenter.initCatalog(bookId);

            if (DownloadCatalogHelper.isDownloading(bookId)) {
                if (AppConfig.hideDownload) {
                    downloadButton.setVisibility(View.GONE);
                } else {
                    downloadButton.setVisibility(View.VISIBLE);
                }
            } else {
                presenter.releaseCatalog();
            }
        }

        // The free badge is hidden for free books and shown for all others.
        freeImage.setVisibility(FreeBookChecker.isFree(bookId) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reopens the waiting dialog when the screen returns while its detail request has not
     * finished.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!detailLoaded) {
            showWaiting(false, 0);
        }

    }

    /**
     * Sends a tracking event through the presenter and does nothing until both the presenter and
     * bookInfo exist.
     */
    public void reportShelfAction(String actionType) {
        if (presenter != null && bookInfo != null) {
            presenter.trackEvent(actionType, bookInfo.getBookId(), bookInfo.getBookName());
        }
    }
}
