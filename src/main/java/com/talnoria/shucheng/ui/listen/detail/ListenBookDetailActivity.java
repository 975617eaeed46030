/*
 * Shows the detail page of an audio book. It reads a book id from the launching intent, fetches
 * the book's info, and fills a collapsing header and two tabs: a catalog fragment and a
 * description fragment. Loading runs through showLoading and the waiting dialog, then either binds
 * the result or shows a failed or network-error state whose retry repeats the fetch. On each
 * resume a background RxJava task checks whether the book is already in the shelf and updates the
 * shelf button on the main thread, while EventBus events for shelf adds and payments also feed in.
 * The cover image is passed to ImageLoader.blurInto and tints the header through a Palette swatch,
 * the app bar offset fades the header and title, and all Rx subscriptions share one
 * CompositeDisposable disposed in onDestroy.
 */
package com.talnoria.shucheng.ui.listen.detail;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import app.listen.ListenStats;

import api.ApiClient;

import booktype.BookType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.BitmapUtils;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.NetworkUtils;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.baselib.view.widget.FilterTextButton;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.ui.listen.detail.catalog.ListenBookCatalogFragment;
import com.talnoria.shucheng.ui.listen.detail.desc.ListenDetailDesFragment;
import com.talnoria.wx.pagerlib.PagerSlidingTabStrip;
import com.talnoria.wx.pagerlib.app.FragmentPagerAdapterCompat;
import com.google.android.material.appbar.AppBarLayout;

import config.AppConfig;

import event.AddShelfEvent;

import executor.BackgroundExecutor;

import helper.ShareHelper;
import u9.StatusBarHelper;

import app.glide.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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

import org.greenrobot.eventbus.ThreadMode;

import pay.PayStatusEvent;

import v7.BookRepository;

import t6.BookInfoRequest;

import shelf.ShelfItemFactory;

import stats.AdStatsReporter;

import emptystate.EmptyStateView;

import toast.ToastUtil;

import user.UserInfoListener;
import user.UserManager;

/**
 * Handles its own button clicks and app bar offset changes; both listeners are registered in
 * initView.
 */
public class ListenBookDetailActivity extends SlidingBackActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Holds the two tab fragments in page order, catalog at 0 and description at 1; filled once by
     * initFragments and read by the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Receives the book name view's on-screen position once its layout settles after a successful
     * load.
     */
    private int[] screenLocation = new int[2];

    private RelativeLayout baseInfoLayout;
    protected RoundImageView bookCover;

    /**
     * Collects the shelf check and palette subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private EmptyStateView statusView;

    private TextView titleView;

    private TextView bookNameView;
    protected TextView authorNameView,updateTimeView,bookSizeView,scoreView,categoryView;

    private FilterTextButton shelfButton,shareButton;

    private View topBackground;

    private RelativeLayout textLayout;

    private BookInfoBean bookInfo;

    private AppBarLayout appBarLayout;

    /**
     * Tab titles by page index; both the tab strip provider and getPageTitle index into this, so
     * it must stay the same length as fragments.
     */
    private String[] tabTitles = new String[]{"节目","简介"};

    protected String bookName;

    /**
     * Set from the intent in onCreate and replaced by the id returned with the book info on
     * success.
     */
    protected String bookId;

    /**
     * Mirrors the shelf button state; set only through markInShelf and markNotInShelf, and a true
     * value makes shelf clicks do nothing.
     */
    protected boolean inShelf = false;

    protected UserInfoListener listener;

    private ListenBookCatalogFragment catalogFragment;

    private ListenDetailDesFragment descFragment;

    private volatile boolean dataLoaded = false;

    /**
     * Blocks a second add-to-shelf request while one is pending; cleared by both callbacks of the
     * add.
     */
    private volatile boolean addingToShelf;

    /**
     * Fetches book info for bookId and binds it. Only a response with code 100 and non-null data
     * is bound; any other result, or an exception while binding, ends in the failed state, with
     * code 10004 first swapping in the offline empty message.
     */
    private void loadDetail() {
        showWaiting();
        new BookInfoRequest(bookId, "2").request(new ApiClient.RequestCallback<BookInfoBean>() {
            @Override
            public void onError(Throwable throwable) {
                // A transport failure shows the network-error state instead of the generic failed
                // one; retry is offered through the same status view.
                dataLoaded = true;
                hideWaiting();
                showNetworkError();
            }

            @Override
            public void onSuccess(CommonResponse<BookInfoBean> response) {
                // Skips binding when the activity is already closing.
                if (isFinishing()) {
                    return;
                }
                dataLoaded = true;

                try {
                    if (response.getCode() == 100) {
                        BookInfoBean book = response.getData();
                        bookInfo = book;
                        if (book != null) {
                            bookName = book.getBookName();
                            // bookId is taken from the server response here, so later shelf and
                            // stats calls use that value.
                            bookId = book.getBookId();
                            AdStatsReporter.recordBookInfo(context, bookId, bookName);
                            bindAuthor(book);
                            bindCategory(book);
                            bindUpdateInfo(book);
                            if(!TextUtils.isEmpty(book.getDesc())){
                                // The description fragment gets the whole book only when there is
                                // a description.
                                if (descFragment != null) {
                                    descFragment.showBookInfo(bookInfo);
                                }
                            }
                            // With no score string, both the score and its separator line are
                            // hidden.
                            if (TextUtils.isEmpty(book.getBookScoreStr())) {
                                scoreView.setVisibility(View.GONE);
                                findViewById(R.id.line2).setVisibility(View.GONE);
                            } else {
                                scoreView.setText(book.getBookScoreStr());
                            }
                            titleView.setText(book.getBookName());
                            bookNameView.setText(book.getBookName());
                            // Posted so the line count is known after layout; a name that fits on
                            // one line is locked to single-line, and its screen position is
                            // recorded.
                            bookNameView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(bookNameView!=null){
                                        if (bookNameView.getLineCount() == 1) {
                                            bookNameView.setSingleLine();
                                        }
                                        bookNameView.getLocationOnScreen(screenLocation);
                                    }
                                }
                            });
                            loadCoverBackground(book.getImageUrl());
                            // The early return keeps the success path out of the failure handling
                            // below.
                            hideWaiting();
                            return;
                        }
                    }
                    // Hiding must come before showLoadFailed, because hideWaiting also hides the
                    // status view and would otherwise clear the failed state just shown.
                    hideWaiting();
                    if (response.getCode() == 10004) {
                        statusView.setEmptyMessage(R.string.book_detail_offline);
                    }
                    showLoadFailed();
                } catch (Exception e) {
                    LogUtil.e(""+Log.getStackTraceString(e));
                    hideWaiting();
                    showLoadFailed();
                }
            }
        }).execute();
    }

    /**
     * Shows the loading state in the status view, then starts the fetch, which adds the waiting
     * dialog.
     */
    private void refreshData() {
        showLoading();
        loadDetail();
    }

    /**
     * Creates both tab fragments with the current bookId; must run before the adapter is set,
     * because the adapter serves these stored instances.
     */
    private void initFragments(){
        Fragment fragment = catalogFragment = ListenBookCatalogFragment.newInstance(bookId);
        fragments.add(fragment);
        fragment = descFragment = ListenDetailDesFragment.newInstance(bookId);
        fragments.add(fragment);
    }

    private void resetViewPagerPadding(){
        viewPager.setPadding(0, 0, 0, 0);
    }

    /**
     * Runs on the background executor: waits 600 ms, then emits whether the repository holds
     * bookId.
     */
    private void queryShelfState(final SingleEmitter emitter) throws Exception {
        SystemClock.sleep(600);
        emitter.onSuccess(isInShelf());
    }

    private void onShelfStateResult(final Boolean isInShelf) throws Exception {
        LogUtil.e(" accept is  = "+isInShelf);
        if (isInShelf) {
            markInShelf();
        }else {
            markNotInShelf();
        }
    }

    /**
     * Called from each onResume, so returning to the page re-reads the shelf state; the result is
     * applied on the main thread and the subscription is tracked for disposal.
     */
    private void startShelfCheck(){
        Disposable disposable = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                queryShelfState(emitter);
            }
        })
        .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isInShelf) throws Exception {
                onShelfStateResult(isInShelf);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Each status view state also sets the status bar style: the failed and network-error states
     * pass true, loading passes false.
     */
    private void showLoadFailed(){
        if(statusView!=null){
            statusView.showFailed();
            StatusBarHelper.setStatusBarDark(this,true);
        }
    }

    private void showNetworkError(){
        if(statusView!=null){
            statusView.showNetworkError();
            StatusBarHelper.setStatusBarDark(this,true);
        }
    }

    public void showLoading(){
        if(statusView!=null){
            statusView.showLoading();
            StatusBarHelper.setStatusBarDark(this,false);
        }
    }

    /** The loading state goes with the waiting dialog; a failed state is shown after it. */
    @Override
    public void hideWaiting() {
        super.hideWaiting();
        if (statusView != null) {
            statusView.hide();
        }
    }

    /**
     * Loads the cover image and, once it is ready, fades in the base info, hands it to
     * ImageLoader.blurInto for the cover view and tints the top background from the image's dark
     * muted swatch.
     */
    private void loadCoverBackground(String imageUrl){
        ImageLoader.getInstance().load(this, imageUrl, new SimpleTarget<Bitmap>() {
            // Runs on the background executor: emits at most one ("setBackgroundColor", color)
            // pair, then completes; an invalid scaled bitmap or a missing color resource emits
            // nothing.
            private void extractPalette(Bitmap oriBitmap,ObservableEmitter emitter) throws Exception {
                Bitmap bitmap = BitmapUtils.scaleBitmap(oriBitmap, 70, 0.7f);
                if(BitmapUtils.isValidBitmap(bitmap)) {
                    try {
                        Palette palette = Palette.from(bitmap).generate();
                        int colorBlack = getResources().getColor(R.color.black50);
                        // Falls back to the black50 resource color when Palette finds no dark
                        // muted swatch.
                        int preColor = palette.getDarkMutedColor(colorBlack);
                        int red = Color.red(preColor);
                        int green = Color.green(preColor);
                        int blue = Color.blue(preColor);
                        int alpha = 243;
                        int nowColor = Color.argb(alpha, red, green, blue);
                        // The swatch is kept at alpha 243 unless all three channels are below 25;
                        // for example (20, 30, 10) keeps argb(243, 20, 30, 10), while (10, 12, 8)
                        // is replaced by black50.
                        if (green >= 25 || blue >= 25 || red >= 25) {

                        } else {
                            nowColor = colorBlack;
                        }
                        emitter.onNext(new Pair("setBackgroundColor", nowColor));
                    }catch (Resources.NotFoundException e){
                        e.printStackTrace();
                    }
                }
                emitter.onComplete();
            }

            // Runs on the main thread; only the "setBackgroundColor" key is acted on, and its
            // second value is cast to Integer.
            private void applyPalette(Pair pair) throws Exception {
                try {
                    if (TextUtils.equals((CharSequence) pair.first, "setBackgroundColor")) {
                        topBackground.setBackgroundColor(((Integer) pair.second).intValue());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap oriBitmap, @Nullable Transition<? super Bitmap> transition) {
                try {
                    // The base info layout fades from half to full opacity over 800 ms each time a
                    // cover arrives.
                    AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                    animation.setDuration(800);
                    baseInfoLayout.setAnimation(animation);
                    // A usable cover goes to the cover view and the palette task; otherwise the
                    // bundled default background is decoded and scaled, the decoded original is
                    // recycled, and the scaled copy becomes the top background.
                    if (!BitmapUtils.isInvalidBitmap(oriBitmap)) {
                        ImageLoader.getInstance().blurInto(ListenBookDetailActivity.this, bookCover, oriBitmap, 4);
                        Disposable disposable = Observable.create(new ObservableOnSubscribe() {
                            @Override
                            public void subscribe(ObservableEmitter emitter) throws Exception {
                                extractPalette(oriBitmap, emitter);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                        .subscribe(new Consumer<Pair>() {
                            @Override
                            public void accept(Pair pair) throws Exception {
                                applyPalette(pair);
                            }
                        });
                        disposables.add(disposable);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_book_bg);
                        Bitmap preBmBg = BitmapUtils.scaleBitmap(bitmap, 70, 0.7f);
                        BitmapUtils.recycleBitmap(bitmap);
                        topBackground.setBackground(new BitmapDrawable(topBackground.getResources(), preBmBg));

                    }
                }catch(Exception e){
                    LogUtil.e(""+e.getMessage());
                }
            }
        });
    }

    /**
     * Shows the already-in-shelf text and disables the button so it can't be pressed again.
     */
    protected void markInShelf() {
        inShelf = true;
        shelfButton.setText(R.string.already_in_shelf);
        shelfButton.setEnabled(false);
    }

    /**
     * Called off the main thread from queryShelfState.
     */
    protected boolean isInShelf() {
        return BookRepository.isBookInShelf(bookId);
    }

    /**
     * Restores the add button text and re-enables it.
     */
    protected void markNotInShelf() {
        inShelf = false;
        shelfButton.setText("加入书架");
        shelfButton.setEnabled(true);
    }

    /**
     * Reveals the author container, if the layout has one, before setting the author name.
     */
    protected void bindAuthor(BookInfoBean book) {
        View authorContainer = findViewById(R.id.author_container);
        if (authorContainer != null) {
            authorContainer.setVisibility(View.VISIBLE);
        }
        authorNameView.setText(book.getAuthor());
    }

    /**
     * A book whose status flag is false shows the finished text; otherwise the latest chapter's
     * update date is shown relative to now, and the row is hidden when there is no latest chapter.
     * The word count row is hidden when the total is zero or less.
     */
    public void bindUpdateInfo(BookInfoBean book) {
        if (!book.isStatus()) {
            updateTimeView.setText(R.string.done);
            updateTimeView.setVisibility(View.VISIBLE);
        } else if (book.getLastestChapter() != null) {
            updateTimeView.setText(getString(R.string.detail_update_time,
                Utils.formatRelativeTime(book.getLastestChapter().getUpdateDate())));
            updateTimeView.setVisibility(View.VISIBLE);
        } else {
            updateTimeView.setVisibility(View.GONE);
        }

        if(book.getFontTotal() > 0){
            bookSizeView.setText(Utils.formatWordCount(book.getFontTotal()));
        }else{
            bookSizeView.setVisibility(View.GONE);
        }
    }

    /**
     * A null category leaves the category view untouched; an empty name hides it.
     */
    public void bindCategory(BookInfoBean book) {
        if(book.getCategory() == null){
            return;
        }
        String categoryName = book.getCategory().getName();
        if(!TextUtils.isEmpty(categoryName)){
            categoryView.setText(categoryName);
        }else{
            categoryView.setVisibility(View.GONE);
        }
    }

    /**
     * After the base cancel, the waiting dialog is dismissed here if it is still on screen.
     */
    @Override
    public void cancelWaiting() {
        super.cancelWaiting();
        if(getWaiting().isShowing()){
            getWaiting().dismiss();
        }
    }

    /**
     * Without a book id, no status view is made and nothing loads; the show helpers and
     * hideWaiting tolerate the resulting null status view.
     */
    protected void initData() {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        statusView = new EmptyStateView(this, findViewById(R.id.book_detail_container), new EmptyStateView.EmptyStateListener() {
            @Override
            public void onRetry() {
                // Retry clears the loaded flag and runs the whole load again.
                dataLoaded = false;
                refreshData();
            }
        });
        // Default empty message; a 10004 response replaces it with the offline message.
        statusView.setEmptyMessage(R.string.book_detail_no_data);
        refreshData();
    }

    protected void initView() {
        appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        findViewById(R.id.left_view).setOnClickListener(this);
        titleView = findViewById(R.id.title);
        // The title starts hidden and is revealed by onOffsetChanged as the header collapses.
        titleView.setAlpha(0.0f);
        shelfButton = findViewById(R.id.btn_shelf);
        shelfButton.setOnClickListener(this);
        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        if(AppConfig.isShareHidden){
            shareButton.setVisibility(View.GONE);
        }else{
            shareButton.setVisibility(View.VISIBLE);
        }
        bookNameView = findViewById(R.id.book_name);
        Utils.applyBoldText(bookNameView);
        authorNameView = findViewById(R.id.author_name);
        updateTimeView = findViewById(R.id.update_time);
        bookSizeView = findViewById(R.id.book_size);
        scoreView = findViewById(R.id.tv_score);
        categoryView = findViewById(R.id.book_category);
        topBackground = findViewById(R.id.bg_top);
        baseInfoLayout = findViewById(R.id.book_base_info);
        textLayout = findViewById(R.id.layout_text);
        bookCover = findViewById(R.id.book_cover);
        initFragments();
        tabStrip = findViewById(R.id.page_strip);
        viewPager = findViewById(R.id.view_pager);
        // A limit of 2 keeps both tab pages alive while the user switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ListenDetailPagerAdapter(getSupportFragmentManager()));
        // Posted so the padding is cleared after the pager's first layout pass.
        viewPager.post(() -> resetViewPagerPadding());
        tabStrip.setTabProvider(new PagerSlidingTabStrip.TabViewProvider() {
            @Override
            public View createTabView(ViewGroup parent, int position) {
                // Each tab inflates a layout holding a normal and a selected TextView; both
                // receive the same title.
                View convertView = LayoutInflater.from(ListenBookDetailActivity.this).inflate(R.layout.listenplay_psts_tab, null, false);
                TextView normalTab = convertView.findViewById(R.id.normal_psts_tab);
                if (normalTab != null) {
                    normalTab.setText(tabTitles[position]);
                }
                TextView selectTab = convertView.findViewById(R.id.select_psts_tab);
                if (selectTab != null) {
                    selectTab.setText(tabTitles[position]);
                }
                return convertView;
            }

            @Override
            public int getTabCount() {
                return tabTitles.length;
            }
        });
        tabStrip.setLockUnderlineWidth(true);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * The event's contents are not read; any received event marks this page's book as in the
     * shelf.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddShelfEventBus(AddShelfEvent event){
        markInShelf();
    }

    /**
     * Clicks that Utils.checkRateLimit rejects for this view's hash code with 500 are dropped
     * before any handling.
     */
    @Override
    public void onClick(View v) {
        if (!Utils.checkRateLimit(v.hashCode(), 500)) {
            return;
        }
        int id = v.getId();
        if(id == R.id.btn_share){
            // Sharing requires a network connection; without one a toast is shown and nothing is
            // shared.
            if(!NetworkUtils.isNetworkAvailable()){
                ToastUtil.showToast("请检查网络");
                return;
            }
            ShareHelper.share(bookInfo,"listenbookDetail","toShare");
            ListenStats.logDetailBookClick("listenbook_detail_share",bookId,bookInfo != null ? bookInfo.getBookName() : "null");
        }else if(id == R.id.btn_shelf){
            // Adding is refused when the book is already in the shelf, when the detail has not
            // loaded yet, or while an earlier add is still pending.
            if (inShelf){
                return;
            }
            if(bookInfo == null){
                return;
            }
            if(addingToShelf){
                ToastUtil.showToast("正在加入中，请稍后");
                return;
            }
            addingToShelf = true;
            // The shelf item is built from the loaded book with the audio book type id.
            BookRepository.addToShelf(ShelfItemFactory.create(bookInfo, BookType.AUDIO.getTypeId()), new BookRepository.ShelfCallback() {
                @Override
                public void onCompleted() {
                    addingToShelf = false;
                    markInShelf();
                    ToastUtil.showToastResId(R.string.addshelfbooksuccess);
                    ListenStats.logDetailBookClick("listenbook_detail_addshelf",bookId, bookInfo != null ? bookInfo.getBookName() : "null");
                }

                @Override
                public void onError() {
                    // On failure only the pending flag is cleared, so the button stays enabled for
                    // another try.
                    addingToShelf = false;
                }
            });
        }else if(id == R.id.left_view){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built again from the intent below, so the fragment manager restores none:
        // the tab fragments take the book id in their constructors and cannot be re-created.
        super.onCreate(null);
        setContentView(R.layout.activity_listen_detail);
        setStatusBarStyle(0);
        adaptTitleBar(findViewById(R.id.title_bar), findViewById(R.id.baserootlayout));
        Intent intent = getIntent();
        // The id comes from the "bookId" extra, falling back to the "bookId" query parameter of
        // the intent's data URI; if both are empty the page shows an error toast and closes before
        // any view is set up.
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
            if (TextUtils.isEmpty(bookId)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    bookId = uri.getQueryParameter("bookId");
                }
            }
            if (TextUtils.isEmpty(bookId)) {
                ToastUtil.showErrorResId(R.string.fetch_data_fail);
                finish();
                return;
            }
        }
        initView();
        initData();
        // Registration comes after initView and initData; events then arrive on the main thread
        // and use the shelf button and catalog fragment set up there. onDestroy unregisters.
        EventBus.getDefault().register(this);
        AdStatsReporter.recordPageEnter(this,"listenbookDetail");
    }

    /**
     * Stops EventBus delivery and the user listener, then disposes pending Rx work so the shelf
     * check and palette consumers no longer run against destroyed views.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        UserManager.getInstance().removeListener(listener);
        try {
            disposables.dispose();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Maps the collapse offset to a header alpha f: 1 when fully expanded, 0 once the offset
     * reaches the total scroll range, linear in between. The title only appears in the last third:
     * with a range of 300, offset -240 gives f = 0.2 and title alpha about 0.33; offset -300 gives
     * f = 0 and title alpha 1; offset -200 gives f ≈ 0.333, just above 0.33, so the title stays
     * hidden.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float f;
        if(verticalOffset == 0){
            f = 1.0f;
        }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            f = 0.0f;
        } else {
            int height = appBarLayout.getTotalScrollRange();
            f = 1.0f - (((float) Math.abs(verticalOffset)) / ((float) height));
        }
        textLayout.setAlpha(f);
        bookCover.setAlpha(f);
        if(f<=0.33f){
            titleView.setAlpha(Math.max(0.0f,1.0f-f*3.3333333f));
        }else{
            titleView.setAlpha(0.0f);
        }
    }

    /**
     * Only a PAID status acts, starting the catalog fragment's download; other statuses are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayStatusEventBus(PayStatusEvent event){
        if(event == null){
            return;
        }
        if(event.status == PayStatusEvent.PAID){
            if(catalogFragment != null){
                catalogFragment.startDownload();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 查询此书是否已在书架中
        startShelfCheck();
    }

    /**
     * Serves the prebuilt fragments from the list rather than creating new ones, matching
     * onCreate's choice not to restore fragments.
     */
    public class ListenDetailPagerAdapter extends FragmentPagerAdapterCompat {

        ListenDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Reports fixed positions, the catalog fragment at 0 and anything else at 1, matching the
         * order set by initFragments.
         */
        @Override
        public int getItemPosition(Object obj) {
            if(obj instanceof ListenBookCatalogFragment){
                return 0;
            }else{
                return 1;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Item ids equal page positions, so each page keeps one id for the adapter's life.
         */
        @Override
        public long getItemId(int position) {

            return (long) (position);
        }
    }
}
