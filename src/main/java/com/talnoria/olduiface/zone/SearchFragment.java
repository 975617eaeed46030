/*
 * Shows the panel seen before a search: completion suggestions backed by shelf books, tags for
 * past queries, tags for hot words fetched over the network, and a two-column grid of hot books
 * loaded by SearchPresenter. Choices are reported to the host through SearchCallback, which fills
 * the input and runs the search. Shelf books sit in a static map shared by all instances and
 * filled on a background thread while holding a lock on the class. onViewCreated sets the order:
 * the completion panel first, then the adapters that use it, then the views that bind those
 * adapters, then the hot-book load.
 */
package com.talnoria.olduiface.zone;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.bookshelf.view.widget.SpaceItemDecoration;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.SearchHotBean;
import com.talnoria.netprotocol.SearchHotWordBean;
import com.talnoria.shucheng.ui.view.flowlayout.FlowLayout;
import com.talnoria.shucheng.ui.view.flowlayout.TagAdapter;
import com.talnoria.shucheng.ui.view.flowlayout.TagFlowLayout;
import com.talnoria.shucheng.ui.view.scrollview.ObservableScrollView;
import com.talnoria.shucheng.util.permission.PermissionUtils;
import com.talnoria.subject.view.search.adapter.SearchHotListAdapter;
import com.talnoria.subject.view.search.mvp.SearchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.permission.PermissionDialogHelper;

import shelf.ShelfBook;

import request.SearchHotRequest;

import search.AppContextHolder;
import search.CompletionPanel;
import search.KeywordEntry;
import search.KeywordHelper;

import executor.BackgroundExecutor;

import navigation.BookNavigator;

import api.ApiClient;

public class SearchFragment extends BaseFragment implements PermissionUtils.PermissionCallback, SearchPresenter.SearchView {
    private View rootView;
    private View historyContainer;
    private TagFlowLayout historyFlow;
    private TagFlowLayout hotKeyFlow;
    private TagAdapter<String> historyAdapter;
    private TagAdapter<SearchHotWordBean> hotKeyAdapter;
    private ObservableScrollView scrollView;
    private KeywordHelper keywordHelper;
    private CompletionPanel completionPanel;
    private RecyclerView hotList;
    private SearchHotListAdapter hotListAdapter;
    private View hotListContainer;
    private SearchPresenter presenter;

    /**
     * Declared here but not read anywhere in this class.
     */
    private int selectedIndex = -1;

    /**
     * Shared by every instance for the life of the process; it is loaded only while empty, and its
     * size is checked while holding the SearchFragment.class lock.
     */
    public static HashMap<String, ShelfBook> shelfBooks = new HashMap<>();

    private SearchCallback listener;

    /**
     * Spacing for the two-column hot-book grid. The third value is half the screen width minus 30
     * dp; for example, at 1080 px width and 3x density it is 540 − 90 = 450 px.
     */
    private final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
            Utils.dipToPixelInt(15.0F),
            Utils.dipToPixelInt(8.0F),
            Utils.getScreenWidth(getContext()) / 2 - Utils.dp2px(30.0F),
            true,
            1
    );

    public static SearchFragment newInstance(String keyword) {
        return newInstanceWithBooks(keyword, null,null);
    }


    /**
     * Only "keyword" is read back, in getKeyword; newInstance passes null for both the shelf map
     * and the keyword list.
     */
    public static SearchFragment newInstanceWithBooks( String content,
                       HashMap<String, ShelfBook> shelfBooks,
                       ArrayList<KeywordEntry> keywordList){
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword",content);
        bundle.putSerializable("shelfBooks", shelfBooks);
        bundle.putSerializable("keywordList", keywordList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container ,false);
        return rootView;
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    public View findView(int viewId){
        return rootView.findViewById(viewId);
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement SearchCallback, and every use
        // of it checks for null.
        if(context instanceof  SearchCallback){
            listener = (SearchCallback)context;
        }
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        initCompletion();
        initAdapters();
        initViews();
        // The hot-book request starts only after initViews has created hotListContainer and
        // hotListAdapter, which onSearchHotLoaded fills.
        presenter.loadSearchHot();
    }

    private void initCompletion() {
        completionPanel = new CompletionPanel(getActivity(), (ViewGroup) findView(R.id.search_completion_container));
        boolean loaded;
        // Size is read under the class lock because a background task from another instance may be
        // filling the map.
        synchronized (SearchFragment.class) {
            loaded = shelfBooks.size() > 0;
        }
        if (loaded) {
            LogUtil.debug("已始化书架书");
            completionPanel.setShelfBooks(shelfBooks);
            completionPanel.updateKeyword(getKeyword(), null);
        } else {
            // The keyword is read on the calling thread before the task starts.
            final String keyword = getKeyword();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug("初始化书架书");
                    synchronized (SearchFragment.class) {
                        // Rechecked inside the lock so that two instances started together do not
                        // both load the shelf.
                        if (shelfBooks.size() == 0) {
                            AppContextHolder.loadShelfBooks(shelfBooks);
                        }
                    }
                    // The panel gets the books only when loading produced at least one.
                    if (shelfBooks.size() > 0) {
                        if (null != completionPanel) {
                            completionPanel.setShelfBooks(shelfBooks);
                        }
                    }
                    // The keyword update is posted back through rootView and is skipped if the
                    // fragment has become invalid.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isInvalid() && null != completionPanel) {
                                completionPanel.updateKeyword(keyword, null);
                            }
                        }
                    });
                }
            });
        }
    }

    private void initAdapters() {
        keywordHelper = new KeywordHelper();
        // Completion events go to the host: a chosen query starts a search and a chosen text fills
        // the field, while opening a book goes straight to BookNavigator.
        completionPanel.setListener(new CompletionPanel.CompletionListener() {
            @Override
            public void onSearch(String query) {
                if(listener != null){
                    listener.search(query);
                }
            }

            @Override
            public void onInputText(String text) {
                if(listener != null){
                    listener.setInputText(text);
                }
            }

            @Override
            public void onOpenBook(String book) {
                BookNavigator.openBook(getActivity(), book);
            }
        });

        LayoutInflater inflater = getActivity().getLayoutInflater();
        String[] his = AppContextHolder.getHistory(null);
        // A null history becomes an empty array, so the adapter starts with zero tags.
        if (his == null) {
            his = new String[0];
        }
        historyAdapter = new TagAdapter<String>(his) {
            // The gray color is resolved once per adapter rather than on every getView call.
            int textColor = getResources().getColor(com.qq.e.union.bd.R.color.gray_30);

            @Override
            public View getView(FlowLayout flowLayout, int position, View view, String s) {
                if (view == null) {
                    view = inflater.inflate(R.layout.layout_history_flow_tag, flowLayout, false);
                }
                TextView textView = view.findViewById(R.id.tv);
                textView.setText(s);
                textView.setTextColor(textColor);
                return view;
            }
        };

        ArrayList<SearchHotWordBean> hotKeys = new ArrayList<>();
        // Starts empty and is filled only by a successful loadHotWords response.
        hotKeyAdapter = new TagAdapter<SearchHotWordBean>(hotKeys) {
            int textColor = getResources().getColor(com.qq.e.union.bd.R.color.gray_30);

            @Override
            public View getView(FlowLayout flowLayout, int position, View view, SearchHotWordBean s) {
                if (view == null) {
                    view = inflater.inflate(R.layout.layout_history_flow_tag, flowLayout, false);
                }
                TextView textView = view.findViewById(R.id.tv);
                textView.setText(s.getText());
                // Hot words get red text, the hot background and a left fire icon; other words
                // reset all three. This matters because getView can receive a view that was
                // already styled.
                if (s.isHot()) {
                    textView.setTextColor(ColorUtil.getColor(R.color.red8));
                    textView.setBackgroundResource(R.drawable.bg_flow_hot_tag);
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_hot_fire, 0, 0, 0);
                } else {
                    textView.setTextColor(textColor);
                    textView.setBackgroundResource(R.drawable.bg_search_tag_radius15);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return view;
            }

        };
        loadHotWords();
    }

    private void loadHotWords(){
        // The hot-word adapter is always empty on this first call, so the loading view depends
        // only on whether there is saved history.
        if(!hasHotWords() && !hasHistory()){
            showLoading();
        }
        new SearchHotRequest()
                .setCallback(new ApiClient.RequestCallback<SearchHotBean>() {
                    @Override
                    public void onFailure(Throwable error) {
                        // On failure the hot-word section is hidden only when it has no words to
                        // show.
                        hideLoading();
                        // 加载出错
                        if(!hasHotWords()){
                            findView(R.id.search_hot_key_container).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(CommonResponse<SearchHotBean> response) {
                        hideLoading();
                        // 加载成功
                        if(response.getCode() == 100){
                            // A null data object and a null list are both treated as empty.
                            List<SearchHotWordBean> words = response.getData() == null ? null : response.getData().getHotWords();
                            if(words == null || words.size() <= 0){
                                if(!hasHotWords()) {
                                    findView(R.id.search_hot_key_container).setVisibility(View.GONE);
                                }
                            }else {
                                // A response that arrives after the fragment has become invalid is
                                // dropped.
                                if(!isInvalid() && null != hotKeyAdapter){
                                    findView(R.id.search_hot_key_container).setVisibility(View.VISIBLE);
                                    hotKeyAdapter.setDataList(words);
                                    hotKeyAdapter.notifyDataChanged();

                                }
                            }
                        }
                    }
                }).execute();
    }

    private String getKeyword(){
        Bundle bundle = getArguments();
        return bundle != null? bundle.getString("keyword") : null;
    }

    private boolean hasHistory(){
        return historyAdapter != null && historyAdapter.getCount() > 0;
    }
    private boolean hasHotWords(){
        return hotKeyAdapter != null && hotKeyAdapter.getCount() > 0;
    }

    private void initViews() {
        scrollView = (ObservableScrollView) findView(R.id.search_scroll_view);
        View noData = findView(com.qq.e.union.bd.R.id.layout_no_data);
        if(noData != null){
            noData.setVisibility(View.GONE);
        }
        historyContainer = findView(R.id.search_history_container);
        historyFlow = (TagFlowLayout) findView(R.id.search_history_flow);
        hotKeyFlow = (TagFlowLayout) findView(R.id.search_hot_key_flow);


        ImageView clearHis = (ImageView) findView(R.id.search_history_clear);
        Utils.setPressedBackground(clearHis);
        // The history container is shown only when saved queries exist; otherwise it keeps the
        // layout's visibility.
        if (historyAdapter.getCount() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
        }
        if (hotKeyAdapter.getCount() > 0) {
            findView(R.id.search_hot_key_container).setVisibility(View.VISIBLE);
        }
        clearHis.setOnClickListener(clearHistoryListener);
        historyFlow.setAdapter(historyAdapter);
        historyFlow.setOnTagClickListener(tagClickListener);
        hotKeyFlow.setAdapter(hotKeyAdapter);
        // One listener serves both flows; it tells them apart by the flow's view id.
        hotKeyFlow.setOnTagClickListener(tagClickListener);

        hotListContainer = findView(R.id.search_hot_List_container);
        hotList = (RecyclerView) findView(R.id.search_hot_list);
        // Two columns, matching the half-width spacing in itemDecoration.
        final GridLayoutManager hotlm = new GridLayoutManager(getActivity(), 2);

        hotList.setLayoutManager(hotlm);
        hotList.addItemDecoration(itemDecoration);

        hotListAdapter = new SearchHotListAdapter(getActivity());
        hotList.setAdapter(hotListAdapter);
    }

    public void saveKeyword(String keyword) {
        // Blank and whitespace-only keywords are not saved; for example, "  " trims to "" and is
        // skipped.
        if(!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())){
            AppContextHolder.saveHistory(keyword);
        }
    }

    /**
     * Called by the host after saving a keyword; it reloads all history and makes the container
     * visible even when the list is empty.
     */
    public void showHistory() {
        historyContainer.setVisibility(View.VISIBLE);
        String[] his = AppContextHolder.getHistory(null);
        historyAdapter.setDataArray(his);
        historyAdapter.notifyDataChanged();
        findView(R.id.search_scroll_view).setVisibility(View.VISIBLE);
    }

    TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
            // The keyboard is hidden before the validity check, so it closes even when the click
            // is then ignored.
            Utils.hideSoftInputView(getActivity().findViewById(R.id.input));
            if (isInvalid()) {
                return false;
            }
            int id = flowLayout.getId();
            // History tags search with source "common" and hot-word tags with source "hot"; in
            // both cases the field is filled first so the host searches that text.
            if (id == R.id.search_history_flow) {
                //历史
                if (listener != null) {
                    listener.setInputText(historyAdapter.getItem(position));
                    listener.search("common");
                }
            } else if (id == R.id.search_hot_key_flow) {
                //热词
                if (listener != null) {
                    SearchHotWordBean shwb = hotKeyAdapter.getItem(position);
                    listener.setInputText(shwb.getText());
                    listener.search("hot");
                }
            }
            // The click is reported as handled whenever the fragment is valid, even for an unknown
            // flow or a missing listener.
            return true;
        }
    };
    private View.OnClickListener clearHistoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deletes the stored history, empties the adapter and hides the container; the next
            // showHistory makes it visible again.
            if (v.getId() == R.id.search_history_clear) {
                AppContextHolder.clearHistory();
                historyAdapter.setDataList(null);
                historyAdapter.notifyDataChanged();
                historyContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Does nothing if called before initCompletion has created the panel.
     */
    public void refreshCompletion() {
        if (null != completionPanel) {
            completionPanel.reset();
        }
    }

    /**
     * Implemented by the host activity, which receives searches and input changes from this panel.
     */
    public interface SearchCallback {
        void search(String source);
        void setHintText(String text);

        void setInputText(String text);
        void onPermissionDenied();
    }
    @Override
    public void onPermissionsDenied( List<String> needRequest,  boolean isDenied) {
        if(this.getHostActivity() == null){
            return;
        }
        // A dialog is shown only when isDenied is true; otherwise the denial is ignored.
        if(isDenied){
            PermissionDialogHelper.showPermissionDialog(needRequest,this.getHostActivity(), PermissionUtils.getRequestCode(), null);
        }
    }

    @Override
    public void onPermissionsRejected(int code, List<String> needRequest) {
        if(this.getHostActivity() == null){
            return;
        }
        // Casts the host directly instead of using the listener field, so the host must implement
        // SearchCallback at this point.
        SearchCallback listener = (SearchCallback)this.getHostActivity();
        listener.onPermissionDenied();
    }

    @Override
    public void onSearchHotLoaded(SearchHotBean searchHotBean) {
        // A null result changes nothing; an empty search word is also ignored, because the host
        // skips empty hints.
        if(searchHotBean == null){
            return;
        }
        //搜索热词
        if(listener != null){
            listener.setHintText(searchHotBean.getSearchWord());
        }
        List<SearchHotBean.BookItemBean> bookItemBeanList = searchHotBean.getBookList();
        // The hot-book grid is shown only for a non-empty list; otherwise its previous visibility
        // stays.
        if(bookItemBeanList != null && bookItemBeanList.size() > 0){
            hotListContainer.setVisibility(View.VISIBLE);
            hotListAdapter.setData(bookItemBeanList);
        }
    }

    @Override
    public void onDestroy() {
        // The helper and panel are released before super.onDestroy, and each is checked for null
        // in case setup never reached it.
        if(null != keywordHelper){
            keywordHelper.release();
        }
        if(null != completionPanel) {
            completionPanel.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
