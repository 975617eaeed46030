/*
 * Shows a book's episode list in a panel three fifths of the screen high, or full height when the
 * intent asks for it, with an episode count, a sort checkbox and a close button. onViewCreated
 * sizes the fragment view and binds the views. It then reads bookId and a string chapterIndex from
 * the intent and has a ListenCatalogPresenter load the catalog. The presenter's callbacks fill the
 * CatalogAdapter, select the current episode, refresh the download marks and show or hide the
 * bottom bar. Once the presenter exists, every DownloadEvent starts a chapter download. A tap
 * beyond panelSize on the decor's SlidingFrameLayout finishes the activity.
 */
package com.talnoria.subject.view.catalog.fragment;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.baselib.view.widget.RefreshGroup;
import com.talnoria.baselib.view.widget.SlidingFrameLayout;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.activity.BookCatalogActivity;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;
import com.talnoria.subject.view.catalog.mvp.ListenCatalogPresenter;

import event.DownloadEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import listener.ChapterDataView;

import adapter.CatalogAdapter;

import catalog.CatalogChapter;

public class ListenCatalogFragment extends BaseFragment implements CatalogPresenter.CatalogView, ChapterDataView<CatalogChapter>, View.OnClickListener {

    private View fragmentView;
    private ListView chapterListView;
    private RefreshGroup refreshGroup;
    private int chapterIndex;

    private String bookId;
    private CatalogAdapter adapter;
    /**
     * Panel height in pixels; here the tap check compares a tap's y, not its x, against it.
     */
    private int panelSize;

    private boolean isFullLeftRight;
    /**
     * Bound to R.id.left_view; it shows the episode count and its click does nothing.
     */
    private TextView countLabel;
    private CheckBox rightCheckBox;

    private TextView catalogTitle;
    private View topBar;
    private View dividerView;
    private View rootView;
    private View closeView;
    /**
     * Flips the adapter's order on each check change; resetCheckBox removes it while unchecking so
     * the order is not flipped by a reset.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            adapter.toggleOrder();
        }
    };
    /**
     * Holds a ListenCatalogPresenter, or null when the intent has no bookId.
     */
    private CatalogPresenter presenter;

    @NonNull
    private View.OnTouchListener createTouchListener() {
        // A single tap with y greater than panelSize finishes the activity, e.g. y = 1500 with a
        // 1200-px panel; every single tap is reported as handled.
        return new View.OnTouchListener() {
            GestureDetector gestureDetector =
                    new GestureDetector(ListenCatalogFragment.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (e.getY() > panelSize) {
                                ListenCatalogFragment.this.getActivity().finish();
                            }
                            return true;
                        }
                    });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = gestureDetector.onTouchEvent(event);
                // performClick on each down event keeps the View click contract; the detector's
                // result is what is returned.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.performClick();
                }
                return result;
            }
        };
    }

    private Intent getActivityIntent() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getIntent();
        }
        return null;
    }

    private Window getActivityWindow() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }


    /**
     * 初始化目录面板布局
     */
    private void setupPanelLayout(View container) {
        // The height is set on the fragment view itself, not on its parent as in the reading
        // catalog; missing params are replaced by a MATCH_PARENT pair first.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        int heightPixels = Utils.getScreenHeight(getContext());

        isFullLeftRight = getActivityIntent().getBooleanExtra("is_full_left_right", false);
        // Example: a 2000-px screen gives (2000 * 3) / 5 = 1200 px by default, with integer
        // division, and 2000 px in full mode.
        panelSize = heightPixels;
        if (!isFullLeftRight) {
            panelSize = (heightPixels * 3) / 5;
        }

        layoutParams.height = panelSize;

        container.setLayoutParams(layoutParams);

        FrameLayout decorView = (FrameLayout) getActivityWindow().getDecorView();
        // Clears the decor background so that nothing from the decor is painted outside the panel.
        decorView.setBackgroundDrawable(null);

        View view = decorView.getChildAt(0);

        // Only a SlidingFrameLayout in the decor's first slot gets the tap-to-close listener;
        // re-adding it puts it last among the decor's children.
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
        // chapterIndex arrives as a String here. A missing or empty extra gives 0, and a
        // non-numeric one makes Integer.parseInt throw NumberFormatException.
        String index = getActivityIntent().getStringExtra("chapterIndex");
        chapterIndex = TextUtils.isEmpty(index) ? 0 : Integer.parseInt(index);
        bookId = getActivityIntent().getStringExtra("bookId");
        isFullLeftRight = getActivityIntent().getBooleanExtra("is_full_left_right", false);
        if (bookId == null) {
            return;
        }
        // Stored under the CatalogPresenter type, so every later call goes through that base type.
        presenter = new ListenCatalogPresenter(this, bookId);
        presenter.initBook(bookId);
        presenter.loadCatalog(getHostActivity(), bookId);
    }


    /**
     * 初始化view
     */
    private void initViews(View container) {
        chapterListView = container.findViewById(R.id.read_chapter_list_view);
        adapter = new CatalogAdapter(getContext());
        chapterListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        refreshGroup = container.findViewById(R.id.pull_layout);
        // Pull-to-refresh only reloads when isReady holds and a presenter exists.
        refreshGroup.setMode(3);
        refreshGroup.setOnHeaderViewRefreshListener(new RefreshGroup.OnHeaderViewRefreshListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onRefresh() {
                // The presenter exists only when a book id was passed, so it is checked before
                // refreshing.
                if (isReady() && presenter != null)
                    presenter.refreshCatalog(getHostActivity(), bookId,false);
            }
        });

        countLabel = container.findViewById(R.id.left_view);
        countLabel.setOnClickListener(this);
        rightCheckBox = container.findViewById(R.id.right_view);
        rightCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        catalogTitle = container.findViewById(R.id.tv_catalog);

        topBar = container.findViewById(R.id.top_bar);
        dividerView = container.findViewById(R.id.read_chapter_divider_view);
        rootView = container.findViewById(R.id.root_view);
        // The close view finishes the host activity through onClick.
        closeView = container.findViewById(R.id.tv_close);
        closeView.setOnClickListener(this);
    }

    public static ListenCatalogFragment newInstance() {
        return new ListenCatalogFragment();
    }

    /**
     * 更新底部显示状态
     */
    private void updateBottomBar(boolean isEmpty) {

        // Returns without effect when the inflated layout has no layout_bottom; no global flag or
        // button label is handled here.
        View view = fragmentView.findViewById(R.id.layout_bottom);
        if (null == view)
            return;

        if (!isEmpty) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecks the sort box with the listener removed, then restores the listener.
     */
    private void resetCheckBox() {
        rightCheckBox.setOnCheckedChangeListener(null);
        rightCheckBox.setChecked(false);
        rightCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void onChaptersLoaded(List<CatalogChapter> chapters) {

        // There is no empty placeholder here: the presenter calls, the refresh stop and the
        // delayed hideLoading run even when chapters is null, re-checking whatever data the
        // adapter already holds.
        resetCheckBox();
        if (chapters != null) {
            adapter.setData(chapters);
            adapter.setCurrentIndex(chapterIndex);
            chapterListView.setSelection(chapterIndex);
            // For example, 42 chapters give 共42集.
            countLabel.setText(String.format("共%s集", chapters.size()));
        }
        presenter.onCatalogLoaded(bookId);
        presenter.checkDownloadedChapters(adapter.getData());
        refreshGroup.setMode(3);
        refreshGroup.stopRefresh();
        // hideLoading runs 700 ms later on the captured activity.
        final BaseActivity activity = (BaseActivity) getHostActivity();
        if (activity != null)
            refreshGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                }
            }, 700);
    }

    @Override
    public void onItemClick(int id, CatalogChapter chapter, View view) {
        presenter.openChapter(getContext(), chapter);
    }

    @Override
    public Boolean isReady() {
        return adapter != null && getHostActivity() != null;
    }

    @Override
    public void onDownloadProgress(int percentage, boolean isFinished) {
        // Only completion is handled: the download marks are recomputed, and intermediate
        // percentages change nothing.
        if (isFinished) {
            presenter.checkDownloadedChapters(adapter.getData());
        }
    }

    @Override
    public void onEmptyState(List<CatalogChapter> chapters) {
        // '\0' is char 0, so isEmpty holds only for a non-null list of size 0; a null list shows
        // the bar.
        updateBottomBar((null != chapters && '\0' == chapters.size()));
    }

    @Override
    public void onFilesDownloaded(List<File> files) {
        if (files == null) {
            return;
        }
        // The list's monitor is held while its files are added; the adapter is then notified once.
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
        // Gives the adapter the whole download map at once.
        adapter.setDownloadedFiles(downloadEntries);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdDownLoadChaptersEventBus(DownloadEvent event) {
        // Once the list and presenter exist, every DownloadEvent starts a download for this
        // book, whatever its bookId or source.
        if (presenter == null || adapter == null) {
            return;
        }
        presenter.downloadChapters(bookId, adapter.getData());
    }

    @Override
    public void onClick(View v) {
        // tv_close finishes the host activity only when one is attached; left_view is deliberately
        // a no-op.
        int id = v.getId();
        if (id == R.id.left_view) {
            // the episode count label takes no action
        } else if (id == R.id.tv_mark) {
            FragmentActivity activity = getFragmentActivity();
            if (activity instanceof BookCatalogActivity) {
                ((BookCatalogActivity) activity).showBookmarks();
            }
        } else if (id == R.id.tv_download) {
            presenter.startBatchDownload("catalog");
        } else if (id == R.id.tv_close) {
            Activity activity = getHostActivity();
            if (activity != null) {
                activity.finish();
            }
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
        // Inflated without attaching; fragmentView serves the later findViewById calls in
        // updateBottomBar.
        View view = inflater.inflate(R.layout.fragment_listen_catalog, container, false);
        fragmentView = view;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // release runs only if initArguments created a presenter.
        if (null != presenter)
            presenter.release();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layout first, then views, then the no-op theme step, and initArguments last so the
        // presenter's callbacks find the adapter and views.
        setupPanelLayout(view);
        initViews(view);
        applyTheme();
        initArguments();
    }

    /**
     * Empty: this panel sets no theme colors, but the call keeps onViewCreated's sequence in step
     * with the reading catalog.
     */
    private void applyTheme() {
    }
}
