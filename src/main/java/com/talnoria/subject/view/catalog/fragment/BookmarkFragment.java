/*
 * Shows a book's bookmarks inside the sliding catalog panel and lets the user open one, switch to
 * the contents tab or close the panel. onViewCreated narrows the panel to the screen width less 60
 * dp unless is_full_left_right is set. It then gives the window's sliding layout a tap listener
 * that closes the activity on taps past the panel. Next it builds the presenter and list, applies
 * the current theme and asks the presenter for the book's bookmarks. Results come back through
 * showBookmarkList, which toggles between the list and the empty-state text.
 */
package com.talnoria.subject.view.catalog.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import reader.theme.ThemeManager;
import reader.theme.Theme;

import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.baselib.view.widget.SlidingFrameLayout;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.activity.BookCatalogActivity;
import com.talnoria.subject.view.catalog.adapter.BookMarkRecyclerAdapter;
import com.talnoria.subject.view.catalog.mvp.BookmarkPresenter;

import java.util.List;

import settings.LaunchFlags;

import listener.ChapterDataView;

import model.Bookmark;

public class BookmarkFragment extends BaseFragment implements BookmarkPresenter.BookmarkView, ChapterDataView<Bookmark>, View.OnClickListener {

    private String bookId;
    private int chapterIndex;

    private RecyclerView recyclerView;
    private BookMarkRecyclerAdapter adapter;
    private BookmarkPresenter presenter;

    private View fragmentView;


    private View topBar;
    private View dividerView;
    private CheckBox rightCheckBox;
    private ImageView leftView;
    private TextView catalogTab;
    private TextView markTab;

    private boolean isFullLeftRight;

    private boolean nightMode;


    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    private View rootView;

    /**
     * for sliding layout
     */
    private void setupSlidingLayout(View contentView) {
        // The width is set on the parent of the fragment's view, not on the view itself, so the
        // whole container takes the panel width.
        View parentZero = (View) contentView.getParent();
        ViewGroup.LayoutParams params = parentZero.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        BaseActivity activity = (BaseActivity) getFragmentActivity();
        activity.setSlideContentView(fragmentView);
        int screenWidth = Utils.getScreenWidth(getContext());
        isFullLeftRight = getActivityIntent().getBooleanExtra("is_full_left_right", false);
        // This field is also the tap threshold in the touch listener; for example a 1080 px screen
        // with 60 dp at 180 px gives 900, so a tap at x 950 closes the activity.
        width = screenWidth;
        if (!isFullLeftRight){
            width  = screenWidth - Utils.dipToPx(60.0f);
        }
        params.width = width;
        parentZero.setLayoutParams(params);

        //get slidingLayout
        FrameLayout decor = (FrameLayout) getActivityWindow().getDecorView();
        decor.setBackgroundDrawable(null);
        View child = decor.getChildAt(0);
        if (child instanceof SlidingFrameLayout) {
            SlidingFrameLayout slidingLayout = (SlidingFrameLayout) child;
            // Removing and re-adding puts the layout back as the decor's last child, now carrying
            // the tap listener.
            decor.removeView(slidingLayout);
            slidingLayout.setOnTouchListener(createTouchListener());
            /* add it back to window */
            decor.addView(slidingLayout);
        }
    }

    private Window getActivityWindow() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }

    private Intent getActivityIntent() {
        Activity activity = getActivity();
        if (activity != null)
            return activity.getIntent();
        return null;
    }


    @NonNull
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            // The detector is created once per listener and keeps its gesture state across calls
            // to onTouch.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // a tap to the right of the panel closes the catalog
                    if(e.getX() > width){
                        getActivity().finish();
                    }
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The result is whatever the detector reports; when it is false the view's own
                // onTouchEvent handles the event.
                boolean isConsume = gestureDetector.onTouchEvent(event);
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Calling performClick on press keeps the view's click handling and
                    // accessibility events in step with this custom touch handling.
                    v.performClick();
                }
                return isConsume;
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // for sliding layout
        setupSlidingLayout(view);
        // Order matters: the presenter must exist before initViews hands it to the adapter,
        // applyTheme needs the views found there, and the load comes last so results find the list
        // and adapter ready.
        presenter = new BookmarkPresenter(this);
        initViews(view);
        applyTheme();
        readIntentExtras();
    }

    private void readIntentExtras() {
        // chapterIndex defaults to 0 when absent. Without a bookId nothing is loaded, and the
        // screen keeps whatever empty state the layout starts with.
        chapterIndex = getActivityIntent().getIntExtra("chapterIndex", 0);
        bookId = getActivityIntent().getStringExtra("bookId");
        isFullLeftRight = getActivityIntent().getBooleanExtra("is_full_left_right", false);
        if (null == bookId) {
            return;
        }
        presenter.loadBookmarks(getFragmentActivity(), bookId);
    }

    private void applyTheme() {
        // Theme values are read only here, from onViewCreated, so a later theme change shows up
        // only once the view is created again.
        nightMode = LaunchFlags.isNightMode();
        Theme theme = ThemeManager.getCurrentTheme();
        topBar.setBackgroundResource(theme.pageTheme.background);
        rootView.setBackgroundResource(theme.pageTheme.background);
        dividerView.setBackgroundResource(theme.pageTheme.divider);
        catalogTab.setTextColor(ColorUtil.getColor(theme.sortTheme.primaryTextColor));
        catalogTab.setText(R.string.contents);
        markTab.setTextColor(ColorUtil.getColor(theme.sortTheme.titleColor));
        markTab.setText(R.string.label_bookmark);
        rightCheckBox.setBackgroundResource(theme.sortTheme.sortBackground);
        leftView.setImageResource(theme.sortTheme.backIcon);
    }

    private void initViews(View view) {
        adapter = new BookMarkRecyclerAdapter();
        adapter.setPresenter(presenter);
        recyclerView = fragmentView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        leftView = view.findViewById(R.id.left_view);
        leftView.setOnClickListener(this);
        rightCheckBox = view.findViewById(R.id.right_view);
        rightCheckBox.setOnCheckedChangeListener(BookmarkFragment::onCheckChanged);
        // INVISIBLE hides the check box but keeps its space in the top bar's layout.
        rightCheckBox.setVisibility(View.INVISIBLE);
        catalogTab = view.findViewById(R.id.tv_catalog);
        catalogTab.setOnClickListener(this);
        markTab = view.findViewById(R.id.tv_mark);

        topBar = view.findViewById(R.id.top_bar);
        dividerView = view.findViewById(R.id.read_chapter_divider_view);
        rootView = view.findViewById(com.qq.e.union.bd.R.id.root_view);
    }

    private static void onCheckChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onItemClick(int tag, Bookmark bookmark, View myView) {
        // Same path as a row click in the adapter: the presenter opens the bookmark, using this
        // fragment's context.
        presenter.openBookmark(getContext(), bookmark);
    }

    @Override
    public void showBookmarkList(List<Bookmark> bookmarkList) {
        // Null and empty both show the empty-state text, but only a non-null list reaches the
        // adapter. An empty list clears old rows, while null leaves them in place behind the
        // hidden list.
        if (null == bookmarkList || bookmarkList.size() == 0) {
            fragmentView.findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            fragmentView.findViewById(R.id.tv_nodata).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (null != bookmarkList) {
            adapter.setData(bookmarkList);
        }
    }

    @Override
    public Boolean isReady() {
        // True once initViews has built the adapter and the fragment is attached to an activity.
        if (null != adapter && getFragmentActivity() != null) {
            return true;
        }
        return false;
    }

    int offset = 0;
    int width;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_view) {
            // The back icon closes the whole catalog activity, not just this tab.
            getFragmentActivity().finish();
        } else if (id == R.id.tv_catalog) {
            FragmentActivity activity = getFragmentActivity();
            // Switching tabs works only inside BookCatalogActivity; in any other host the contents
            // tab does nothing.
            if (activity instanceof BookCatalogActivity) {
                ((BookCatalogActivity)activity).showCatalog();
            }
        }
    }
}
