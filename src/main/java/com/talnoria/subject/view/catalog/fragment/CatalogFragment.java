/*
 * Shows a book's chapter list in a side panel and closes its activity on a tap to the right of
 * that panel, provided the window's first decor child is a SlidingFrameLayout. The panel is as
 * wide as the screen, or 60 dp narrower unless the intent asks for full width. onViewCreated sizes
 * the panel, binds the views and applies the current theme. It then reads bookId and chapterIndex
 * from the intent and asks a CatalogPresenter to load the catalog. The presenter answers through
 * the CatalogView callbacks, which fill the CatalogAdapter, scroll to the current chapter, mark
 * downloaded chapters and drive the batch-download button. Pull-to-refresh, the sort checkbox and
 * an EventBus DownloadEvent, filtered by book and source, send further requests to the presenter
 * and adapter.
 */
package com.talnoria.subject.view.catalog.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.baselib.view.widget.RefreshGroup;
import com.talnoria.baselib.view.widget.SlidingFrameLayout;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.activity.BookCatalogActivity;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;

import config.AppConfig;
import event.DownloadEvent;

import java.io.File;
import java.util.List;

import settings.LaunchFlags;

import org.greenrobot.eventbus.ThreadMode;

import listener.ChapterDataView;

import adapter.CatalogAdapter;

import reader.theme.Theme;
import reader.theme.ThemeManager;

import catalog.CatalogChapter;

/**
 * 目录
 */
public class CatalogFragment extends BaseFragment implements CatalogPresenter.CatalogView, ChapterDataView<CatalogChapter>, View.OnClickListener {

    private View fragmentView;
    private ListView chapterListView;
    private RefreshGroup refreshGroup;
    /**
     * Chapter to highlight and scroll to after loading; read from the intent's chapterIndex extra,
     * with 0 when it is absent.
     */
    private int chapterIndex;

    private String bookId;
    private CatalogAdapter adapter;
    /**
     * Panel width in pixels, computed in setupPanelLayout; the tap-to-close listener compares a
     * tap's x against it to tell whether the tap fell outside the panel.
     */
    private int panelSize;

    private boolean nightMode;
    private boolean isFullLeftRight;
    private ImageView leftView;
    private CheckBox rightCheckBox;

    private TextView catalogTitle;
    private TextView bookmarkTab;
    private View topBar;
    private View dividerView;
    private View rootView;
    /**
     * Flips the adapter's order on every check change; resetCheckBox detaches it while unchecking
     * so that a programmatic reset does not flip the order.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            adapter.toggleOrder();
        }
    };
    private TextView downloadButton;
    /**
     * Stays null when the intent carries no bookId, because initArguments returns before creating
     * it.
     */
    private CatalogPresenter presenter;

    /**
     * Builds the listener installed on the decor's SlidingFrameLayout. A single tap whose x
     * exceeds panelSize finishes the activity, for example x = 1000 with a 900-px panel; taps
     * inside the panel are still reported as handled.
     */
    @NonNull
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            GestureDetector gestureDetector =
                    new GestureDetector(CatalogFragment.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (e.getX() > panelSize) {
                                CatalogFragment.this.getActivity().finish();
                            }
                            return true;
                        }
                    });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = gestureDetector.onTouchEvent(event);
                // Calling performClick on each down event keeps the View click contract for a view
                // that handles touches itself; the value returned is the detector's, not the
                // click's.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.performClick();
                }
                return result;
            }
        };
    }

    /**
     * This helper and getActivityWindow return null when the fragment has no activity.
     */
    private Intent getActivityIntent() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.getIntent();
        }
        return null;
    }

    private Window getActivityWindow() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }


    /**
     * 初始化目录面板布局
     */
    private void setupPanelLayout(View container) {
        // Sizes the parent of the fragment view rather than the view itself; a missing
        // layout-params object is replaced by a MATCH_PARENT one before its width is overwritten.
        View panel = (View) container.getParent();

        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        BaseActivity baseActivity = (BaseActivity) getHostActivity();
        baseActivity.setupStatusBar(fragmentView);

        int widthPixels = Utils.getScreenWidth(getContext());

        // Example: on a 1080-px screen, is_full_left_right true keeps panelSize at 1080; otherwise
        // 60 dp is subtracted, giving 900 when that converts to 180 px.
        isFullLeftRight = getActivityIntent().getBooleanExtra("is_full_left_right", false);
        panelSize = widthPixels;
        if (!isFullLeftRight) {
            panelSize = widthPixels - Utils.dipToPixelInt(60.0F);
        }

        layoutParams.width = panelSize;

        panel.setLayoutParams(layoutParams);

        // Clearing the decor background means the area not covered by the panel gets no decor
        // background painted.
        FrameLayout decorView = (FrameLayout) getActivityWindow().getDecorView();
        decorView.setBackground(null);

        View view = decorView.getChildAt(0);

        // Only a SlidingFrameLayout in the decor's first slot gets the tap-to-close listener;
        // removing it and adding it back leaves it as the decor's last child.
        if (view instanceof SlidingFrameLayout) {
            SlidingFrameLayout slidingLayout = (SlidingFrameLayout) view;

            decorView.removeView(slidingLayout);

            slidingLayout.setOnTouchListener(createTouchListener());

            decorView.addView(slidingLayout);
        }
    }



    /**
     * 初始化参数
     */
    private void initArguments() {
        // Runs last in onViewCreated, so the adapter and views already exist when loadCatalog's
        // callbacks arrive.
        chapterIndex = getActivityIntent().getIntExtra("chapterIndex", 0);
        bookId = getActivityIntent().getStringExtra("bookId");
        isFullLeftRight = getActivityIntent().getBooleanExtra("is_full_left_right", false);
        // Without a bookId nothing loads and presenter stays null, which the refresh listener and
        // onDestroy both check for.
        if (bookId == null) {
            return;
        }
        presenter = new CatalogPresenter(this, bookId);
        presenter.initBook(bookId);
        presenter.loadCatalog(getHostActivity(), bookId);
    }


    /**开始前黑夜模式处理*/
    private void applyTheme() {
        // Styles the views that initViews looks up, so it must run after initViews.
        nightMode = LaunchFlags.isNightMode();
        Theme t = ThemeManager.getCurrentTheme();

        topBar.setBackgroundResource(t.pageTheme.background);
        rootView.setBackgroundResource(t.pageTheme.background);
        dividerView.setBackgroundResource(t.pageTheme.divider);
        catalogTitle.setTextColor(ColorUtil.getColor(t.sortTheme.titleColor));
        catalogTitle.setText(R.string.contents);
        bookmarkTab.setTextColor(ColorUtil.getColor(t.sortTheme.primaryTextColor));
        bookmarkTab.setText(R.string.label_bookmark);
        rightCheckBox.setBackgroundResource(t.sortTheme.sortBackground);
        leftView.setImageResource(t.sortTheme.backIcon);
    }

    /**初始化view*/
    private void initViews(View container) {
        chapterListView = container.findViewById(R.id.read_chapter_list_view);
        // The fragment itself receives item taps through onItemClick.
        adapter = new CatalogAdapter(getContext());
        chapterListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshGroup = container.findViewById(R.id.pull_layout);
        refreshGroup.setMode(3);
        refreshGroup.setOnHeaderViewRefreshListener(new RefreshGroup.OnHeaderViewRefreshListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onRefresh() {
                // A pull is ignored until isReady holds and both a book id and a presenter exist.
                if (isReady() && !TextUtils.isEmpty(bookId) && presenter != null) {
                    presenter.refreshCatalog(getHostActivity(), bookId,false);
                }
            }
        });
        leftView = container.findViewById(R.id.left_view);
        leftView.setOnClickListener(this);
        rightCheckBox = container.findViewById(R.id.right_view);
        rightCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        catalogTitle = container.findViewById(R.id.tv_catalog);
        bookmarkTab = container.findViewById(R.id.tv_mark);
        bookmarkTab.setOnClickListener(this);
        downloadButton = container.findViewById(R.id.tv_download);
        downloadButton.setOnClickListener(this);

        topBar = container.findViewById(R.id.top_bar);
        dividerView = container.findViewById(R.id.read_chapter_divider_view);
        rootView = container.findViewById(R.id.root_view);
    }

    public static CatalogFragment newInstance() {
        return new CatalogFragment();
    }

    /**
     * 更新底部显示状态
     */
    private void updateBottomBar(boolean isEmpty) {
        // The global flag hides the bar whatever the list holds. Otherwise an empty list hides it,
        // and a non-empty list shows it with a label that depends on whether this book is
        // downloading.
        if (AppConfig.hideBatchDownload) {
            fragmentView.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            return;
        }

        if (!isEmpty) {
            fragmentView.findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
        } else {
            fragmentView.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            return;
        }

        boolean isDownLoading = DownloadCatalogHelper.isDownloading(bookId);
        if (!isDownLoading) {
            downloadButton.setText("批量下载阅读");
            downloadButton.setEnabled(true);
        } else {
            // The tag holds the last progress text written by onDownloadProgress, such as
            // 下载中...(40%), so redrawing during a download keeps the percentage instead of the
            // plain downloading text.
            if (downloadButton.getTag() != null) {
                downloadButton.setText(downloadButton.getTag().toString());
            } else {
                downloadButton.setText("下载中...");
            }
            downloadButton.setEnabled(false);
        }
    }

    /**
     * Unchecks the sort box with checkedChangeListener removed, so the adapter's order is not
     * flipped; the listener is put back afterwards.
     */
    private void resetCheckBox() {
        rightCheckBox.setOnCheckedChangeListener(null);
        rightCheckBox.setChecked(false);
        rightCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }


    //===================mvp view=============

    @Override
    public void onChaptersLoaded(List<CatalogChapter> chapters) {
        // 显示 无数据 占位
        if (null == chapters && (null == adapter.getData() || 0 == adapter.getData().size())) {
            // The placeholder appears only when no chapters arrived and the adapter is empty. If
            // chapters is null but earlier data exists, the placeholder is hidden and the old list
            // stays as it was.
            fragmentView.findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
            fragmentView.findViewById(R.id.no_data_container).setVisibility(View.VISIBLE);
            return;
        } else {
            fragmentView.findViewById(R.id.layout_no_data).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.no_data_container).setVisibility(View.GONE);
        }

        resetCheckBox();

        // The list, selection, download marks and refresh state change only when chapters is
        // non-null.
        if (chapters != null) {
            adapter.setData(chapters);
            adapter.setCurrentIndex(chapterIndex);
            // The same chapterIndex drives both the adapter's highlight and the list's scroll
            // position.
            chapterListView.setSelection(chapterIndex);
            presenter.onCatalogLoaded(bookId);
            presenter.checkDownloadedChapters(adapter.getData());
            refreshGroup.setMode(3);
            refreshGroup.stopRefresh();
            // hideLoading is posted to run 700 ms later on the refresh view, using the activity
            // captured here.
            final BaseActivity activity = (BaseActivity) getHostActivity();
            if (activity != null)
                refreshGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                    }
                }, 700);
        }
    }

    @Override
    public void onItemClick(int id, CatalogChapter chapter, View view) {
        // Opening the chapter is delegated to the presenter with the fragment's context.
        presenter.openChapter(getContext(), chapter);
    }

    @Override
    public Boolean isReady() {
        // Checked by the refresh listener; true once initViews has created the adapter and the
        // fragment has a host activity.
        return adapter != null && getHostActivity() != null;
    }

    @Override
    public void onDownloadProgress(int percentage, boolean isFinished) {
        // When finished, the download marks are recomputed from the adapter data. While running,
        // the button is disabled and the progress text is shown and also stored in the tag for
        // updateBottomBar; 40 gives 下载中...(40%).
        if (isFinished) {
            presenter.checkDownloadedChapters(adapter.getData());
        } else {
            String text = "下载中...(" + percentage + "%)";
            downloadButton.setEnabled(false);
            downloadButton.setText(text);
            downloadButton.setTag(text);
        }
    }

    @Override
    public void onEmptyState(List<CatalogChapter> chapters) {
        // '\0' is the char with value 0, so isEmpty is true only for a non-null list of size 0; a
        // null list counts as non-empty and shows the bar.
        updateBottomBar((null != chapters && '\0' == chapters.size()));
    }


    @Override
    public void onFilesDownloaded(List<File> files) {
        if (files == null) {
            return;
        }
        // Iterating while holding the list's monitor blocks other code that locks the same list
        // from changing it mid-loop; the adapter is notified once, after all files are added.
        synchronized (files) {
            if (files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    adapter.addDownloadedFile(files.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCacheUpdated(SparseArray<File> downloadEntries) {
        // Passes the whole download map to the adapter, whereas onFilesDownloaded adds files one
        // at a time.
        adapter.setDownloadedFiles(downloadEntries);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdDownLoadChaptersEventBus(DownloadEvent event) {
        // Acts only on events for this book whose source is "catalog", the same tag that onClick
        // passes to startBatchDownload; EventBus delivers the event on the main thread.
        if (TextUtils.equals(event.bookId, bookId) &&
                TextUtils.equals(event.source, "catalog")) {
            presenter.downloadChapters(bookId, adapter.getData());
        }
    }

    @Override
    public void onClick(View v) {
        // left_view closes the host activity, tv_mark switches to bookmarks only inside a
        // BookCatalogActivity, and tv_download starts a batch download tagged "catalog".
        int id = v.getId();
        if (id == R.id.left_view) {
            getHostActivity().finish();
        } else if (id == R.id.tv_mark) {
            FragmentActivity activity = getFragmentActivity();
            if (activity instanceof BookCatalogActivity) {
                ((BookCatalogActivity) activity).showBookmarks();
            }
        } else if (id == R.id.tv_download) {
            presenter.startBatchDownload("catalog");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; fragmentView is kept for the findViewById
        // calls in later callbacks.
        View view = inflater.inflate(R.layout.fragment_catalog, container, false);
        fragmentView = view;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // release runs only if initArguments created a presenter.
        EventBus.getDefault().unregister(this);
        if (null != presenter)
            presenter.release();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the layout step reads the intent, initViews must come before applyTheme,
        // which styles those views, and initArguments comes last so the presenter's callbacks find
        // the adapter and views.
        setupPanelLayout(view);
        initViews(view);
        applyTheme();
        initArguments();
    }
}
