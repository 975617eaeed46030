/*
 * Base activity for a book catalogue screen. It inflates one shared layout with two rows of tabs,
 * a sort button, a paged list and placeholder panels, and leaves list content and paging to
 * subclasses through hook methods that do nothing by default. onCreate picks the theme and status
 * bar style from intent extras and night mode, builds the views with initView and then bindViews,
 * and posts a task that asks the subclass for the book id and name and reports the directory as
 * opened. Tab clicks go through selectPrimaryTab or selectSecondaryTab, which call onTabChanging,
 * reset the row, set the sort button and content visibility, then call onTabSelected. The shared
 * lastClickedView field stops repeated taps on one tab from being reported more than once.
 */
package com.talnoria.olduiface.common.content;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.SuperViewerActivity;
import com.talnoria.olduiface.bookread.epub.EpubInfoActivity;
import com.talnoria.olduiface.bookread.text.readfile.ChapterIdentify;

import stats.AdStatsReporter;

import java.util.HashMap;
import java.util.Map;

import screen.CommonInfoManager;
import config.PrivacyPolicy;
import settings.LaunchFlags;
import u9.StatusBarHelper;
import reader.theme.Theme;

/**
 * Subclasses must implement loadBookIdAndName. They can override the empty hooks for clicks,
 * paging, scrolling, tab changes and resume.
 */
public abstract class ContentActivity extends SuperViewerActivity {

    /**
     * Holds the count last passed to updatePageIndicator.
     */
    private int pageCount;

    /** 排序 */
    protected boolean ascending = true;


    /**
     * Both are null until the task posted in onCreate copies them from loadBookIdAndName. Reports
     * made before then go through the empty-id rules in trackDirectoryAction and
     * openBookDirectory.
     */
    protected String bookId, bookName;

    /** 是否是全本购买 */
    protected boolean buyAllChapters;

    /** 显示内容 */
    protected boolean showContentMenu;

    /** 根布局 */
    private FrameLayout frameLayout;
    /** 当前选中的“目录”按钮 */
    protected TextView selectedTab;
    /** 排序按钮 */
    protected ImageView sortView;

    /** 整个内容布局 */
    protected View layoutContent, catalogOption;
    /** 无目录布局 */
    protected View layoutNone;
    /**
     * Placeholder views inside layoutNone. updateContentState switches their text and visibility.
     */
    protected TextView noneText, detailText, captionText;
    /**
     * Shown only in state 2 of updateContentState, after its progress is reset to 0.
     */
    protected ProgressBar progressBar;
    /** 有目录布局 */
    protected View layoutHas, layoutFloor;

    /**
     * Styled and given its item, long-press and scroll listeners in bindViews.
     */
    protected ListView listView;

    private EditText inputEdit;
    protected Button btnPagePre, btnPageNext, btnJump;
    protected TextView textJump;

    /**
     * Called when the back image button is tapped. By default it does nothing, so that button has
     * no effect unless a subclass overrides this.
     */
    protected void onBackClicked(){}

    /**
     * onKeyDown uses this result for the hardware back key. Returning true consumes the key, so
     * super.onKeyDown is never asked and the activity stays open.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Last view handled by tabClickListener. initView seeds it with the content_1 tab, so it is
     * non-null from then on and each content tab tap reports the directory open.
     */
    private View lastClickedView = null;
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is dispatched by view id. Views whose ids are not listed still update
            // lastClickedView below.
            switch (v.getId()) {
                case R.id.common_back:
                    onBackClicked();
                    break;
                case R.id.content_1:
                    // The tab is switched first and the directory open is reported afterwards. The
                    // report uses the current bookId and bookName fields.
                    selectPrimaryTab(0);
                    if (lastClickedView != null) {
                        openBookDirectory(bookId, bookName);
                    }
                    break;
                case R.id.content_2:
                    selectSecondaryTab(0);
                    if (lastClickedView != null) {
                        openBookDirectory(bookId, bookName);
                    }
                    break;
                case R.id.bookmark_1:
                    // A repeat tap is not reported again. Tapping bookmark_1 twice reports "mark"
                    // once, because on the second tap lastClickedView is already this view.
                    if (lastClickedView != v) {
                        trackDirectoryAction("mark");
                    }
                    selectPrimaryTab(1);
                    break;
                case R.id.bookmark_2:
                    if (lastClickedView != v) {
                        trackDirectoryAction("mark");
                    }
                    selectSecondaryTab(1);
                    break;
                case R.id.booknote_1:
                    if (lastClickedView != v) {
                        trackDirectoryAction("note");
                    }
                    selectPrimaryTab(2);
                    break;
                case R.id.sort_view:
                    // The selected state of the button is flipped before toggleSortOrder, so both
                    // change together on each tap. The report is skipped when this activity is an
                    // EpubInfoActivity.
                    v.setSelected(!v.isSelected());
                    toggleSortOrder();
                    if (!(ContentActivity.this instanceof EpubInfoActivity)) {
                        trackDirectoryAction("directoryOrder");
                    }
                    break;
            }
            // This is recorded after the switch, so the comparisons above still see the previous
            // click.
            lastClickedView = v;
        }
    };

    /**
     * Clears the selected state and underline on all three primary tabs before one is selected
     * again. The null checks let a layout without one of these ids pass.
     */
    private void resetPrimaryTabs() {
        TextView t1 = findViewById(R.id.content_1);
        if (t1 != null) {
            t1.setSelected(false);
            setTabUnderline(t1, false);
        }
        TextView t2 = findViewById(R.id.bookmark_1);
        if (t2 != null) {
            t2.setSelected(false);
            setTabUnderline(t2, false);
        }
        TextView t3 = findViewById(R.id.booknote_1);
        if (t3 != null) {
            t3.setSelected(false);
            setTabUnderline(t3, false);
        }
    }

    /**
     * Same as resetPrimaryTabs for the two-tab secondary row.
     */
    private void resetSecondaryTabs() {
        TextView t1 = findViewById(R.id.content_2);
        if (t1 != null) {
            t1.setSelected(false);
            setTabUnderline(t1, false);
        }
        TextView t2 = findViewById(R.id.bookmark_2);
        if (t2 != null) {
            t2.setSelected(false);
            setTabUnderline(t2, false);
        }
    }

    /** 仅在非夜间模式且允许时使用亮色状态栏 */
    private void applyLightStatusBar() {
        // This runs in onCreate before super.onCreate. shouldUseFullScreenBar defaults to true, so
        // only night mode or an explicit false extra gives a dark status bar style.
        boolean isNight = LaunchFlags.isNightMode();
        if (shouldUseFullScreenBar() && !isNight) {
            StatusBarHelper.setLightStatus(this, true);
        } else {
            StatusBarHelper.setLightStatus(this, false);
        }
    }

    /**
     * Must run after setContentView, because each view found here is used without a null check.
     * Every tab, the back button and the sort button share tabClickListener.
     */
    private void initView() {
        ImageButton backView = findViewById(R.id.common_back);
        backView.setOnClickListener(tabClickListener);

        Utils.dipToPixelInt(5f);

        TextView contentView = findViewById(R.id.content_1);
        contentView.setOnClickListener(tabClickListener);

        TextView bookMark_1View = findViewById(R.id.bookmark_1);
        bookMark_1View.setOnClickListener(tabClickListener);

        TextView noteView = findViewById(R.id.booknote_1);
        noteView.setOnClickListener(tabClickListener);

        TextView content_2View = findViewById(R.id.content_2);
        content_2View.setOnClickListener(tabClickListener);

        TextView bookMark_2View = findViewById(R.id.bookmark_2);
        bookMark_2View.setOnClickListener(tabClickListener);


        sortView = findViewById(R.id.sort_view);
        sortView.setOnClickListener(tabClickListener);

        // INVISIBLE rather than GONE keeps the button's space in the header when sorting is
        // disabled.
        sortView.setVisibility(isSortEnabled() ? View.VISIBLE : View.INVISIBLE);

        frameLayout = findViewById(R.id.frame);

        // Starting with the content tab as the last click means a first tap on a bookmark or note
        // tab is different from it and is reported.
        lastClickedView = contentView;

    }

    /**
     * 取消Tab选中时的底部下标
     */
    private void setTabUnderline(TextView textView, boolean hasUnderline) {
        if (!hasUnderline) {
            // mutate() gives this view its own copy, so clearing the color does not change other
            // users of the same drawable resource. Passing true restores the resource's underline.
            Drawable drawable = getResources()
                    .getDrawable(R.drawable.bg_catalog_title_underline)
                    .mutate();
            // Only a GradientDrawable has its fill cleared. Any other drawable type is attached
            // unchanged.
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gd = (GradientDrawable) drawable;
                // Colour 0 is fully transparent ARGB, so the underline keeps its bounds but draws
                // nothing.
                gd.setColor(0);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.bg_catalog_title_underline));
        }

    }

    /**
     * Reports a directory event using the activity's current fields, not arguments. If the id is
     * empty but the name is present, "-1" is sent as the id; if both are empty, nothing is sent.
     * For example, a null id with the name "A" sends book_id "-1" and book_name "A".
     */
    public void trackDirectoryAction(String action) {
        String bookId = this.bookId;
        String bookName = this.bookName;
        if (TextUtils.isEmpty(bookId)) {
            if (TextUtils.isEmpty(bookName))
                return;
            bookId = "-1";
        }
        Map<String, Object> customData = new HashMap<>();
        customData.put("book_id", bookId);
        customData.put("book_name", bookName);
        AdStatsReporter.reportEvent(ContentActivity.this, action, "bookDirectory", null, customData);
    }

    /**
     * Uses the same empty-id rule as trackDirectoryAction, but applies it to the arguments instead
     * of the fields.
     */
    protected void openBookDirectory(String bookId, String bookName) {
        if (TextUtils.isEmpty(bookId)) {
            if (TextUtils.isEmpty(bookName))
                return;
            bookId = "-1";
        }
        AdStatsReporter.openDirectory(ContentActivity.this, bookId, bookName);
    }


    /**
     * Forwards list item taps to onDirectoryItemClick, so subclasses override that method instead
     * of setting their own listener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
                AdapterView<?> parent, View view, int position, long id) {
            ContentActivity.this.onDirectoryItemClick(parent, view, position, id);
        }
    };

    protected void onDirectoryItemClick(
            AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Returns true so the long press is consumed and the list does not also deliver an item click
     * for it.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(
                AdapterView<?> parent, View view, int position, long id) {
            onDirectoryItemLongClick(parent, view, position, id);
            return true;
        }
    };

    protected void onDirectoryItemLongClick(
            AdapterView<?> parent, View view, int position, long id) {
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When the user starts dragging the list, focus is taken away from whatever view
            // currently holds it.
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View focusedView = getCurrentFocus();
                if (null != focusedView)
                    focusedView.clearFocus();
            }

            // The subclass hook is called for every scroll state change, not only for touch
            // scrolling.
            ContentActivity.this.onListScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    };

    protected void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The previous and next buttons go to their hooks. Both the page text and the jump button open
     * a JumpDialog.
     */
    private View.OnClickListener pageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_page_pre) {
                if (v instanceof Button) {
                    getString(R.string.contents_last_page).equals(((Button) v).getText().toString());
                }
                onPagePreClick(v);
            } else if (i == R.id.btn_page_next) {
                if (v instanceof Button) {
                    getString(R.string.next_page).equals(((Button) v).getText().toString());
                }
                onPageNextClick(v);
            } else if (i == R.id.text_jump || i == R.id.btn_jump) {
                new JumpDialog(ContentActivity.this).show();
            }
        }
    };

    protected void onPagePreClick(View view) {
    }

    protected void onPageNextClick(View bView) {
    }

    /**
     * A full-width dialog with the common dialog style. It hides the soft keyboard linked to
     * inputEdit when it closes and asks for the keyboard when it opens.
     */
    private class JumpDialog extends Dialog
            implements View.OnClickListener {

        public JumpDialog(Context context) {
            super(context, R.style.common_dialog_display_style);
        }

        @Override
        public void dismiss() {
            Utils.hideSoftInputView(inputEdit);
            super.dismiss();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Window window = getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            // The width is set after super.onCreate so the window's attributes already exist, and
            // it stretches the dialog to the screen width.
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attrs);
        }

        @Override
        public void show() {
            super.show();
            // The keyboard is requested after super.show, once the dialog window is on screen.
            Utils.showKeyboardDelayed(inputEdit, 0L);
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Only the cancel button id is handled; any other clicked view leaves the dialog open.
            if (i == R.id.button_cancel) {
                dismiss();
            }
        }
    }

    /**
     * type is the current page, starting at 1, and count is the page total. For type 1 and count
     * 5, the text reads "1/5", the previous button shows contents_last_page and the next button
     * shows the next_page label. For type 5 and count 5, the next button shows contents_first_page
     * instead.
     */
    protected void updatePageIndicator(int type, int count) {
        pageCount = count;
        textJump.setText(type + "/" + count);

        if (type <= 1) {
            btnPagePre.setText(getString(R.string.contents_last_page));
        } else {
            // The page total, not the current page, is passed, so the sort wording depends only on
            // how many pages there are.
            btnPagePre.setText(getPageLabel(R.string.prev_page, count));
        }

        if (type >= count) {
            btnPageNext.setText(getString(R.string.contents_first_page));
        } else {
            btnPageNext.setText(getPageLabel(R.string.next_page, count));
        }
    }

    /**
     * A missing extra counts as true.
     */
    @Override
    protected boolean shouldUseFullScreenBar() {
        return getIntent().getBooleanExtra(
                "change_screen_light", true);
    }

    /**
     * 获取页码标签，条目过多且屏幕较窄时使用排序翻页文案
     */
    protected String getPageLabel(int directionResId, int total) {
        // Any resource id other than prev_page is treated as the next direction and gets
        // next_sort_page.
        if (needsSortedPaging(total)) {
            return directionResId == R.string.prev_page
                    ? getString(R.string.prev_sort_page)
                    : getString(R.string.next_sort_page);
        } else {
            return getString(directionResId);
        }
    }

    /**
     * Must run after setContentView and after initView. The empty panel, the list panel and the
     * progress bar all start hidden, so nothing shows until updateContentState picks a state.
     */
    protected void bindViews() {
        layoutContent = findViewById(R.id.layout_content);
        catalogOption = findViewById(R.id.catalog_option);

        layoutNone = layoutContent.findViewById(R.id.layout_none);
        layoutNone.setVisibility(View.GONE);
        noneText = layoutContent.findViewById(com.kwad.sdk.R.id.text);
        noneText.setText(getString(R.string.content_none, getString(R.string.contents)));
        detailText = layoutContent.findViewById(R.id.detail);
        progressBar = layoutContent.findViewById(R.id.bar);
        progressBar.setVisibility(View.INVISIBLE);
        captionText = layoutContent.findViewById(R.id.caption);

        layoutHas = layoutContent.findViewById(R.id.layout_has);
        layoutHas.setVisibility(View.GONE);
        listView = layoutContent.findViewById(R.id.listView);
        Utils.customizeFastScrollBar(listView);
        listView.setDrawSelectorOnTop(false);
        listView.setScrollingCacheEnabled(false);
        // The transparent selector, background and cache colour hint stop list rows from drawing a
        // highlight and keep the list background showing while it scrolls.
        final Drawable nodrawable = getResources().getDrawable(R.color.transparent);
        listView.setSelector(nodrawable);
        listView.setBackgroundResource(R.color.transparent);
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setFadingEdgeLength(0);
        listView.setSelector(R.color.transparent);
        // The blank drawable and a zero height remove the row dividers.
        Drawable dividerD = getResources().getDrawable(R.drawable.blank);
        listView.setDivider(dividerD);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnScrollListener(scrollListener);
        layoutFloor = layoutContent.findViewById(R.id.layout_floor);
        btnPagePre = layoutContent.findViewById(R.id.btn_page_pre);
        btnPagePre.setOnClickListener(pageClickListener);
        btnPageNext = layoutContent.findViewById(R.id.btn_page_next);
        btnPageNext.setOnClickListener(pageClickListener);
        textJump = layoutContent.findViewById(R.id.text_jump);
        textJump.setOnClickListener(pageClickListener);
        btnJump = layoutContent.findViewById(R.id.btn_jump);
        btnJump.setOnClickListener(pageClickListener);
    }

    @Override
    public void finish() {

        super.finish();
    }

    /**
     * 是否需要排序分页：总量大于 999 且设备宽度不超过 480
     */
    protected boolean needsSortedPaging(int total) {
        // For example, 1000 items on a 480-wide device gives true. 999 items, or a width of 481,
        // gives false.
        return total > 999 && PrivacyPolicy.getInstance().width <= 480;
    }

    /**
     * With no intent, or with the extra missing or empty, this is full-screen style. Any non-empty
     * value selects the other style.
     */
    protected boolean isFullScreenStyle() {
        return getIntent() == null || TextUtils.isEmpty(
                getIntent().getStringExtra("code_is_full_screen_style"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isFullScreen = isFullScreenStyle();
        // The theme must be set before super.onCreate and before the window's decor is made (the
        // status bar call below makes it), or it does not apply. The argument is true only by day
        // in full-screen style, and true selects Theme_Sliding_Scrollbar_Day.
        setTheme(getThemeResource(!LaunchFlags.isNightMode() && isFullScreen));
        applyLightStatusBar();
        super.onCreate(savedInstanceState);
        // These extras are read after super.onCreate and before the layout is inflated, because
        // showContentMenu decides the root view's first visibility.
        buyAllChapters = getIntent().getBooleanExtra("buy_all_chapters", false);
        showContentMenu = getIntent().getBooleanExtra("show_Content_Menu", false);
        View rootView = View.inflate(this, R.layout.layout_content, null);
        // INVISIBLE keeps the root laid out while it is hidden when the content menu flag is set.
        rootView.setVisibility(showContentMenu ? View.INVISIBLE : View.VISIBLE);
        // Both branches set the same content view and show the back button. Only the
        // non-full-screen branch preselects content_1 with its underline and hides the note tab
        // and both bookmark tab containers.
        if (isFullScreen) {
            setContentView(rootView);
            findViewById(R.id.common_back).setVisibility(View.VISIBLE);
        } else {
            setContentView(rootView);
            findViewById(R.id.common_back).setVisibility(View.VISIBLE);
            TextView t1 = findViewById(R.id.content_1);
            t1.setSelected(true);
            setTabUnderline(t1, true);
            findViewById(R.id.booknote_1_container).setVisibility(View.GONE);
            findViewById(R.id.bookmark_1_container).setVisibility(View.GONE);
            findViewById(R.id.bookmark_2_container).setVisibility(View.GONE);
        }

        // initView must come before bindViews, because bindViews depends on the content view set
        // just above.
        initView();
        bindViews();

        // The reader's status bar mode is applied only when isReaderSource is true and the
        // from_where extra is "from_reader". Any other case passes mode 0.
        if (this.isReaderSource() && getIntent() != null && "from_reader".equals(getIntent().getStringExtra("from_where"))) {
            int statusFullInMode = LaunchFlags.getStatusBarMode();
            // In mode 1, the decor view gets layout-stable, full-screen and hide-navigation system
            // UI flags before the mode is applied.
            if (statusFullInMode == 1) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(0x00001000
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            CommonInfoManager.applyStatusBar(this, statusFullInMode);
        } else {
            CommonInfoManager.applyStatusBar(this, 0);
        }

        // The task is posted to the current thread's looper, so it runs after onCreate, including
        // a subclass's onCreate, has returned. A subclass can therefore prepare the data
        // loadBookIdAndName needs. A null result throws and stops the activity.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Pair<String, String> idAndName = loadBookIdAndName();
                if (idAndName == null) {
                    throw new IllegalArgumentException("需要传参数统计！");
                }
                bookId = idAndName.first;
                bookName = idAndName.second;
                openBookDirectory(bookId, bookName);
            }
        });

        applySimpleHeaderInsets(rootView.findViewById(R.id.topbar_container));
        // Runs before the posted task, so bookId and bookName are still unset here.
        onContentReady();
    }

    /**
     * Must not return null. It is called once, from the task posted in onCreate; first becomes
     * bookId and second becomes bookName.
     */
    protected abstract Pair<String, String> loadBookIdAndName();

    protected void onContentReady() {
    }

    protected Theme createHeaderHelper() {
        return null;
    }

    /**
     * true selects the Day sliding scrollbar style and false the Night one. onCreate passes true
     * only by day in full-screen style.
     */
    protected int getThemeResource(boolean day) {
        return day ? R.style.Theme_Sliding_Scrollbar_Day
                : R.style.Theme_Sliding_Scrollbar_Night;
    }

    @Override
    protected void applyDefaultStyle() {
    }

    @Override
    protected boolean isSelfStyled() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared each time it is prepared, so this screen shows no options items
        // unless super adds some back.
        menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // inputEdit may be null, so the keyboard is hidden only when it has been set.
        if (null != inputEdit) {
            Utils.hideSoftInputView(inputEdit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResumeContent runs only while the catalogue content is visible. After the note tab
        // hides layoutContent, resuming skips it.
        if (layoutContent != null && layoutContent.getVisibility() == View.VISIBLE) {
            onResumeContent();
        }
    }

    protected void onResumeContent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onTabSelected(int tab) {

    }


    /**
     * Only flips the flag. Any reordering of the list is left to overrides.
     */
    protected void toggleSortOrder() {
        ascending = !ascending;
    }

    @Override
    protected void onViewerStart() {
        super.onViewerStart();


    }

    @Override
    protected void onViewerStop() {
        super.onViewerStop();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The back key is handled by shouldInterceptBack. The menu key is consumed only outside
     * ChapterIdentify screens while the catalogue content is visible. Any key not handled here
     * goes to super, and this returns false only if super also returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                isHandled = shouldInterceptBack();
                break;
            case KeyEvent.KEYCODE_MENU:
                // 在目录的默认界面才处理
                if (!(this instanceof ChapterIdentify)
                        && layoutContent != null
                        && layoutContent.getVisibility() == View.VISIBLE) {
                    isHandled = true;
                }
                break;
            default:
                break;
        }

        if (!isHandled && !super.onKeyDown(keyCode, event)) {
            return false;
        }

        return true;
    }

    /**
     * Gates the from_reader status bar branch in onCreate.
     */
    protected boolean isReaderSource() {
        return true;
    }

    /**
     * Checked by initView and by both tab-selection methods. Those methods show the sort button
     * only on position 0.
     */
    protected boolean isSortEnabled() {
        return true;
    }

    protected void onDataReset() {

    }

    /**
     * State 0 shows the list. State 1 shows the empty panel with its detail text. State 2 shows
     * the chapter-splitting wait text with the progress bar reset to 0. Any other value changes
     * nothing, and the null checks make a call before bindViews harmless.
     */
    protected final void updateContentState(int state) {
        switch (state) {
            case 0:
                if (layoutHas != null)
                    layoutHas.setVisibility(View.VISIBLE);
                if (layoutNone != null)
                    layoutNone.setVisibility(View.GONE);
                if (noneText != null)
                    noneText.setText(getString(R.string.content_none, getString(R.string.contents)));
                if (detailText != null) detailText.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (layoutHas != null)
                    layoutHas.setVisibility(View.GONE);
                if (layoutNone != null)
                    layoutNone.setVisibility(View.VISIBLE);
                if (noneText != null)
                    noneText.setText(getString(R.string.content_none, getString(R.string.contents)));
                if (detailText != null) detailText.setVisibility(View.VISIBLE);
                if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                if (layoutHas != null)
                    layoutHas.setVisibility(View.GONE);
                if (layoutNone != null)
                    layoutNone.setVisibility(View.VISIBLE);
                if (noneText != null) noneText.setText(R.string.label_wait_for_chapter_split);
                if (detailText != null) detailText.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * The order of steps is onTabChanging, then the reset, then sort visibility, then selection,
     * then onTabSelected. Position 1 leaves every primary tab deselected and does not change
     * selectedTab or layoutContent. Position 2 selects the note tab and hides layoutContent.
     */
    protected final void selectPrimaryTab(int position) {
        onTabChanging(position);
        resetPrimaryTabs();

        sortView.setVisibility(isSortEnabled() && position == 0 ? View.VISIBLE : View.INVISIBLE);

        switch (position) {
            case 0:
                selectedTab = findViewById(R.id.content_1);
                if (selectedTab != null) {
                    selectedTab.setSelected(true);
                    setTabUnderline(selectedTab, true);
                }

                if (layoutContent != null) layoutContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                break;
            case 2:
                TextView tv = findViewById(R.id.booknote_1);
                if (tv != null) {
                    tv.setSelected(true);
                    setTabUnderline(tv, true);
                }

                if (layoutContent != null) layoutContent.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        onTabSelected(position);
    }

    /**
     * Works like selectPrimaryTab for the secondary row. Position 1 leaves both secondary tabs
     * deselected and layoutContent unchanged.
     */
    protected final void selectSecondaryTab(int position) {
        onTabChanging(position);
        resetSecondaryTabs();

        sortView.setVisibility(isSortEnabled() && position == 0 ? View.VISIBLE : View.INVISIBLE);

        switch (position) {
            case 0:
                selectedTab = findViewById(R.id.content_2);
                if (selectedTab != null) {
                    selectedTab.setSelected(true);
                    setTabUnderline(selectedTab, true);
                }

                if (layoutContent != null) layoutContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                break;
            default:
                break;
        }

        onTabSelected(position);
    }

    /**
     * Called before any tab is reset, so an override still sees the previous tab's selection.
     */
    protected void onTabChanging(int index) {

    }

}
