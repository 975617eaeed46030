package com.talnoria.subject.view.search.mvp;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.SearchHotBean;
import com.talnoria.netprotocol.SearchResultBean;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import mvp.MvpView;
import request.SearchHotRequest;
import request.SearchRequest;
import search.AppContextHolder;

/**
 * Loads the search page's hot words and books, and the results of a search. Results found in this
 * run are kept per keyword; a page opened with the cache flag shows them without asking again.
 */
public class SearchPresenter extends AbstractPresenter<SearchPresenter.SearchView> {
    private static final Map<String, SearchResultBean> RESULTS = new HashMap<>();

    public SearchPresenter(SearchView view) {
        super(view);
    }

    @Override
    protected Class<?> getViewClass() {
        return SearchView.class;
    }

    public void loadSearchHot() {
        new SearchHotRequest().setCallback(new ApiClient.RequestCallback<SearchHotBean>() {
            @Override
            public void onSuccess(CommonResponse<SearchHotBean> response) {
                if (response.getCode() == 100) {
                    getView().onSearchHotLoaded(response.getData());
                }
            }
        }).execute();
    }

    /** Searches keyword; the view hears the result, or null when the search failed. */
    public void search(final String keyword, String source) {
        SearchResultBean cached = RESULTS.get(keyword);
        if (cached != null && AppContextHolder.isUseCache()) {
            getView().onSearchResult(keyword, cached);
            return;
        }
        new SearchRequest(keyword, source).setCallback(new ApiClient.RequestCallback<SearchResultBean>() {
            @Override
            public void onSuccess(CommonResponse<SearchResultBean> response) {
                SearchResultBean result = response.getCode() == 100 ? response.getData() : null;
                if (result != null) {
                    RESULTS.put(keyword, result);
                }
                getView().onSearchResult(keyword, result);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().onSearchResult(keyword, null);
            }
        }).execute();
    }

    public interface SearchView extends MvpView {
        default void onSearchHotLoaded(SearchHotBean searchHotBean) {
        }

        default void onSearchResult(String keyword, SearchResultBean result) {
        }
    }
}
