/*
 * Runs an in-book text search and lists its results in a popup. A SearchSession produces results
 * and pushes them back through the SearchListener callbacks, while a list adapter keeps the loaded
 * results and a footer row shows whether more are being searched for. Picking a result closes the
 * list, opens a SearchControllerMenu bar and sends the result to the SearchCallback. The bar's
 * previous and next buttons then move through the same adapter, counting from the index of the
 * last result picked. The list and the bar act as one menu for dismiss, isShowing and touch
 * delegation. A second public constructor rebuilds the menu for a new activity from an existing
 * one.
 */
package app.reader.menu;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoria.baselib.util.DeviceHelper;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.common.view.InputLengthLimiter;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.PopupDismissListener;
import com.talnoria.shucheng.reader.BookInformation;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import config.FeatureConfig;

import settings.LaunchFlags;

import search.SearchResult;
import search.SearchSession;

public class SearchMenu extends AbsPopupMenu implements SearchSession.SearchListener {
    private EditText keywordText = null;
    private TextView resultText;

    private ListView resultList;
    private View    emptyView;
    private View    searchView;

    private SearchResultAdapter resultAdapter;
    private View                footerView;
    /**
     * True when the book has a non-empty id; it appends an extra range line to the result count
     * text.
     */
    private boolean             hasRange;

    private final SearchSession  session;
    private final SearchCallback callback;
    private final SearchControllerMenu controller;
    /**
     * Runs on the main thread and loads the next page for any message it gets; the scroll listener
     * posts message 1 so that repeated scrolls queue at most one load.
     */
    private Handler     handler     = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            session.loadMore();
        }
    };
    private       Activity      activity;
    /**
     * Index of the result most recently sent to the callback; starts at 0 and is the base for
     * previous and next and for the offset passed to onResultSelected.
     */
    private int currentIndex;

    /**
     * The controller must exist before initViews, because the overridden dismiss and isShowing
     * already refer to it. The footer is inflated last, after initViews has created the list it
     * uses for layout parameters.
     */
    private SearchMenu(Activity activity, final SearchSession session, SearchCallback callback) {
        super(activity, true);
        this.activity = activity;
        BookInformation bookInfo = session.getBookInfo();
        hasRange = bookInfo != null && !TextUtils.isEmpty(bookInfo.getBookId());
        controller = new SearchControllerMenu(activity, new SearchControllerMenu
                .SearchControllerListener() {
            @Override
            public void onShow() {
                SearchMenu.this.show();
            }

            @Override
            public void onCancel() {
                SearchMenu.this.callback.onCancel();
            }

            // At the first result, previous shows the no-more message instead of moving.
            @Override
            public void onPrevious() {
                if (currentIndex > 0) {
                    jumpToResult(currentIndex - 1);
                } else {
                    ToastUtil.showToast(R.string.reader_search_no_more);
                }
            }

            // When no loaded result follows, a finished session shows no-more. Otherwise it asks
            // for another page and retries after 10 ms, showing the searching message if nothing
            // new has arrived by then.
            @Override
            public void onNext() {
                if (!tryMoveNext()) {
                    if (session.isFinished()) {
                        ToastUtil.showToast(R.string.reader_search_no_more);
                    } else {
                        session.loadMore();
                        SearchMenu.this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!tryMoveNext()) {
                                    ToastUtil.showToast(R.string.reader_search_searching_more);
                                }
                            }
                        }, 10);
                    }
                }
            }

            // Moves only while a loaded result exists after the current one; with 5 results and
            // currentIndex 4 it returns false.
            private boolean tryMoveNext() {
                if (currentIndex < resultAdapter.getCount() - 1) {
                    jumpToResult(currentIndex + 1);
                    return true;
                }
                return false;
            }

        });

        this.session = session;
        this.callback = callback;
        session.addListener(this);
        this.initViews();
        this.updateResultText();
        ensureFooter();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_search:
                    callback.onCancel();
                    dismiss();
                    break;
                case R.id.clear_text:
                    clearSearch();
                    break;
            }
        }
    };

    /**
     * Checking the footer count keeps the footer from being added twice.
     */
    private void addFooter() {
        if (resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView);
        }
    }

    /**
     * Empties the keyword field, the loaded results and the footer, resets the session and sets
     * the count text back to zero.
     */
    public void clearSearch() {
        keywordText.setText("");
        resultAdapter.clearResults();
        session.reset();
        updateResultText();
    }

    /**
     * Returns true only when the controller bar was open and has now been closed, so the caller
     * can tell whether a back press was used.
     */
    public boolean dismissController() {
        if (controller.isShowing()) {
            controller.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Called when the reader is destroyed: the session ends unless a copy for a new activity has
     * taken it over.
     */
    public void release() {
        session.release(this);
    }

    public String getKeyword() {
        return this.keywordText.getText().toString();
    }

    public void hideKeyboard() {
        Utils.hideSoftInputView(this.keywordText);
    }

    /**
     * Inflates the search layout and wires the cancel and clear buttons, the keyboard search
     * action, endless scrolling and result clicks to this menu.
     */
    public void initViews() {
        this.setContentLayout(R.layout.viewer_menu_search);

        this.searchView = this.findView(R.id.search_view);
        this.emptyView = this.findView(R.id.empty_view);

        this.findView(R.id.cancel_search).setOnClickListener(clickListener);

        this.keywordText = (EditText) this.findView(R.id.keyword_text);
        // 添加字符限制输入
        if (FeatureConfig.getInstance().isSearchLimitEnabled()) {
            this.keywordText.addTextChangedListener(new InputLengthLimiter(this.keywordText, 100));
        }
        this.keywordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        this.findView(com.meishu.sdk.R.id.clear_text).setOnClickListener(clickListener);

        this.resultText = (TextView) this.findView(R.id.search_result_text);

        resultAdapter = new SearchResultAdapter();
        this.resultList = (ListView) this.findView(R.id.result_list);
        Utils.customizeFastScrollBar(this.resultList);
        this.resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Endless scrolling: a further page is requested once the footer row comes into view.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // With fewer than 20 results nothing more is requested by scrolling.
                if (resultAdapter.getCount() < 20) {
                    return;
                }
                // The footer's list position equals the result count, so this matches when the
                // footer is the last visible row; the check on pending messages keeps one request
                // queued at a time, fired 800 ms later.
                if (view.getLastVisiblePosition() == resultAdapter.getCount() && !session
                        .isFinished() && !handler
                        .hasMessages(1)) {
                    SearchMenu.this.handler.sendEmptyMessageDelayed(1, 800);
                }
            }
        });
        this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions at or past the result count are the footer row and are ignored.
                if (position < resultAdapter.getCount()) {
                    showController();
                    jumpToResult(position);
                }
            }
        });
        this.resultList.setAdapter(resultAdapter);
    }

    private void ensureFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout
                    .viewer_menu_searching_footer, resultList, false);
        }
    }

    /**
     * Removes the footer only when exactly one footer is attached; a ClassCastException from the
     * list is printed and otherwise ignored.
     */
    private void removeFooter() {
        if (resultList.getFooterViewsCount() == 1) {
            try {
                resultList.removeFooterView(footerView);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the result with its distance from the previous one; moving from index 3 to index 5
     * gives offset 2, and going back to 4 gives -1.
     */
    private void jumpToResult(int index) {
        int offset = index - currentIndex;
        currentIndex = index;
        callback.onResultSelected(resultAdapter.getItem(index), offset);
    }

    private void showEmptyView() {
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * Closes the result list first, so that the overridden dismiss does not close the bar just
     * opened.
     */
    private void showController() {
        dismiss();
        controller.show();
    }

    /**
     * The list is changed only after the keyword passes validation and the session accepts the
     * search. The results are then cleared, the searching footer is attached, the count is reset
     * to zero and the first page is requested.
     */
    private void submitSearch() {
        final String keyword = getKeyword();
        if (!isValidKeyword(keyword) || !session.search(keyword))
            return;
        hideEmptyView();
        resultAdapter.clearResults();
        showSearchingFooter();
        addFooter();
        updateResultText();

        session.loadMore();
        Utils.hideSoftInputView(keywordText);
    }

    /**
     * Empty keywords fail with no message. A keyword longer than 10 characters fails with a
     * message. Otherwise each character must be an ASCII digit or letter, or have a code of 128 or
     * more.
     */
    private boolean isValidKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        if (keyword.length()>10){
            ToastUtil.showToast(R.string.keywordLone);
            return false;
        }
        // For example "abc 1" fails at the space (code 32), while a keyword made only of CJK
        // characters passes because each code is above 127.
        for (int i = 0, len = keyword.length(); i < len; i++) {
            char c = keyword.charAt(i);
            if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >=
                    128)) {
                ToastUtil.showToast(R.string.keywordError);
                return false;
            }
        }
        return true;
    }

    /**
     * Formats the count into the result string resource, adds the range text when the book has an
     * id, and renders the combined string as HTML.
     */
    private void updateResultText() {
        String res = getContext().getString(R.string.reader_search_result, resultAdapter
                .getCount());
        if (hasRange) {
            res += getContext().getString(R.string.reader_search_range);
        }
        resultText.setText(Html.fromHtml(res));
    }

    @Override
    public void addResult(SearchResult result) {
        resultAdapter.addResult(result);
        updateResultText();
    }

    /**
     * When the session reports a change, an empty result set shows the empty view and drops the
     * footer; otherwise the footer text switches to no-more.
     */
    @Override
    public void onResultsChanged() {
        if (resultAdapter.getCount() == 0) {
            showEmptyView();
            removeFooter();
        } else {
            showNoMoreFooter();
        }
    }

    private void showNoMoreFooter() {
        ((TextView) footerView.findViewById(R.id.search_footer_view)).setText(R.string
                .reader_search_no_more);
    }

    private void showSearchingFooter() {
        ((TextView) footerView.findViewById(R.id.search_footer_view)).setText(R.string
                .reader_search_searching_more);
    }

    /**
     * Closes whichever part is open: the result list if it is showing, otherwise the controller
     * bar.
     */
    @Override
    public void dismiss() {
        if (super.isShowing()) {
            super.dismiss();
        } else if (controller.isShowing()) {
            controller.dismiss();
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void onDismiss(PopupDismissListener menu) {
    }

    /**
     * Touch delegation is stored on the controller bar, so it survives switching between the list
     * and the bar.
     */
    @Override
    public AbsPopupMenu.TouchDelegate getTouchDelegate() {
        return controller.getTouchDelegate();
    }

    @Override
    public void setTouchDelegate(AbsPopupMenu.TouchDelegate delegate) {
        controller.setTouchDelegate(delegate);
    }

    /**
     * The menu counts as showing while either the result list or the controller bar is open.
     */
    @Override
    public boolean isShowing() {
        return super.isShowing() || controller.isShowing();
    }

    @Override
    protected void onHideAnimation() {
        this.searchView.setVisibility(View.GONE);
        Animation animation = this.createHideAnimation();
        this.searchView.startAnimation(animation);

        Utils.hideSoftInputView(this.keywordText);
    }

    @Override
    protected void onDismissed() {
        callback.onCancel();
        super.onDismissed();
    }

    /**
     * After showing, adjusts padding for tablets by launch mode and requested orientation, and
     * only on Android P or later or on a ROM that is not legacy.
     */
    @Override
    public void show() {
        super.show();
        boolean isEnabled=LaunchFlags.isFullScreenMode();
        boolean isTablet= DeviceHelper.isTablet();
        // In full-screen mode, portrait resets the default padding. Landscape moves the top
        // container down by the status bar offset and shifts the result text and list right by it;
        // with an offset of 72 and Utils.dipToPixelInt(20) at 60, the result text's left padding
        // becomes 132.
        if(isEnabled){
            if(isTablet){
                if (activity.getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P||!DeviceHelper.isLegacyRom()){
                        findView(R.id.search_top_container).setPadding(0, 0, 0, 0);
                        applyResultPadding();
                    }
                }else if(activity.getRequestedOrientation()==ActivityInfo
                        .SCREEN_ORIENTATION_LANDSCAPE){
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P||!DeviceHelper.isLegacyRom()){
                        findView(R.id.search_top_container).setPadding(0, Utils
                                .getStatusBarPixelOffset(activity), 0, 0);
                        View resultTextView = findView(R.id.search_result_text);
                        resultTextView.setPadding(Utils.dipToPixelInt(20) +
                                        Utils.getStatusBarPixelOffset(activity),
                                resultTextView.getPaddingTop(), resultTextView.getPaddingRight(),
                                resultTextView.getPaddingBottom());
                        View view = findView(R.id.result_list);
                        view.setPadding(Utils.getStatusBarPixelOffset(activity), view.getPaddingTop
                                (), view.getPaddingRight(), view.getPaddingBottom());
                    }
                }
            }
        }else{
            // Outside full-screen mode, portrait and landscape both reset the default padding;
            // other requested orientations, such as sensor-driven ones, keep the current padding.
            if(isTablet){
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || activity
                        .getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P||!DeviceHelper.isLegacyRom()){
                        findView(R.id.search_top_container).setPadding(0, 0, 0, 0);
                        applyResultPadding();
                    }
                }
            }
        }
    }

    @Override
    protected void onShowAnimation() {
        this.searchView.setVisibility(View.VISIBLE);
        Animation animation = this.createShowAnimation();
        this.searchView.startAnimation(animation);
        this.keywordText.requestFocus();
        this.keywordText.requestFocusFromTouch();
        // The keyboard opens after a 500 ms delay only when there are no results yet, so returning
        // to a filled list leaves it closed.
        if (resultAdapter.getCount() == 0) {
            Utils.showKeyboardDelayed(this.keywordText, 500);
        }
    }

    /**
     * Starts a fresh session for the book, passing 20 to it.
     */
    public SearchMenu(Activity activity, final BookInformation info, SearchCallback callback) {
        this(activity, new SearchSession(info, 20), callback);
    }

    /**
     * Rebuilds the menu for a new activity. It shares the old session and callback, takes the old
     * menu's place as the session's listener, and copies the keyword and loaded results. The
     * footer then shows "no more" or "searching" to match the session state.
     */
    public SearchMenu(Activity activity, SearchMenu menu) {
        // The chained constructor has already registered this menu with the session, so removing
        // the old menu leaves this one as the listener.
        this(activity, menu.session, menu.callback);
        session.removeListener(menu);
        keywordText.setText(menu.keywordText.getText().toString());
        // Reads the old adapter's list directly; copying a non-empty list also attaches the
        // footer.
        resultAdapter.addResults(menu.resultAdapter.results);
        this.controller.setTouchDelegate(menu.getTouchDelegate());
        updateResultText();
        // A finished session shows either the empty view or the no-more footer. A session still
        // searching shows the searching footer. An unfinished, idle session keeps whatever footer
        // the copied results attached.
        if (session.isFinished()) {
            if (resultAdapter.getCount() == 0) {
                showEmptyView();
            } else {
                showNoMoreFooter();
            }
        } else {
            if (session.isSearching()) {
                showSearchingFooter();
                addFooter();
            }
        }
    }

    public interface SearchCallback {
        void onResultSelected(SearchResult result, int offset);

        void onCancel();
    }

    /**
     * Holds the loaded results in arrival order; getCount covers only these, so the footer's list
     * position equals the count.
     */
    private class SearchResultAdapter extends BaseAdapter {

        /**
         * Left package-visible so the copying constructor can read another menu's results.
         */
        List<SearchResult> results = new ArrayList<>();

        private void addResult(SearchResult result) {
            results.add(result);
            notifyDataSetChanged();
        }

        private void addResults(List<SearchResult> res) {
            this.results.addAll(res);
            if (results.size() > 0) {
                addFooter();
            }
            notifyDataSetChanged();
        }

        private void clearResults() {
            results.clear();
            removeFooter();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.results.size();
        }

        @Override
        public SearchResult getItem(int position) {
            return this.results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through the view's tag, which holds the ResultViewHolder created when
         * the row was inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ResultViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout
                        .viewer_menu_search_item, parent, false);
                holder = new ResultViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ResultViewHolder) convertView.getTag();
            }
            holder.bind(this.results.get(position));
            return convertView;
        }

    }

    /**
     * Caches the three text views of one result row; the progress view is hidden at creation when
     * the session does not show progress.
     */
    private class ResultViewHolder {
        private TextView chapterName;
        private TextView progressText;
        private TextView contentText;

        private ResultViewHolder(View v) {
            this.chapterName = v.findViewById(R.id.chapter_name);
            this.progressText = v.findViewById(com.meishu.sdk.R.id.progress);
            this.contentText = v.findViewById(com.meishu.sdk.R.id.content_text);
            if (!session.isProgressVisible()) {
                this.progressText.setVisibility(View.GONE);
            }
        }

        private void bind(SearchResult result) {
            this.chapterName.setText(result.getChapterName());
            SpannableString spannableString = new SpannableString(result.getContent());
            int startIndex;
            // For a full-text match the highlight starts at the first occurrence of the keyword in
            // the content; otherwise it starts at the offset stored in the result.
            if (result.isFullTextMatch()) {
                startIndex = result.getContent().indexOf(result.getKeyword());
            } else {
                startIndex = result.getMatchOffset();
            }
            int endIndex = startIndex + result.getKeyword().length();
            // A highlight is applied only when the range lies inside the content. For content
            // "abcdef" with keyword "cd", the range is 2 to 4 and "cd" is coloured. When indexOf
            // finds nothing it returns -1, and the text is shown without colour.
            if (startIndex >= 0 && startIndex <= endIndex && endIndex <= result.getContent()
                    .length())
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources()
                                .getColor(R.color.green1)), startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.contentText.setText(spannableString);
            // Progress is a fraction shown as a percentage with one decimal place, so 0.4567
            // becomes "45.7%" (the decimal mark follows the default locale).
            this.progressText.setText(String.format(Locale.getDefault(), "%.1f%%", result
                    .getProgress() * 100));
        }

    }

    /*Resets the result text and result list to their default left padding*/
    private void applyResultPadding() {
        View resultTextView = findView(R.id.search_result_text);
        resultTextView.setPadding(Utils.dipToPixelInt(20), resultTextView.getPaddingTop(),
                resultTextView.getPaddingRight(), resultTextView.getPaddingBottom());
        View view = findView(R.id.result_list);
        view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
