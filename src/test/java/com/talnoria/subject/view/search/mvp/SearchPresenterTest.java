package com.talnoria.subject.view.search.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.netprotocol.SearchHotBean;
import com.talnoria.netprotocol.SearchResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import search.AppContextHolder;
import server.AppServer;
import store.Wait;

/** Search: results for a keyword, the keyword becoming the hot hint, and the saved history. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {
    private final List<SearchResultBean> results = new ArrayList<>();
    private final List<SearchHotBean> hot = new ArrayList<>();
    /** Held here: the presenter keeps its view only weakly. */
    private final SearchPresenter.SearchView view = new SearchPresenter.SearchView() {
        @Override
        public void onSearchHotLoaded(SearchHotBean bean) {
            hot.add(bean);
        }

        @Override
        public void onSearchResult(String keyword, SearchResultBean result) {
            results.add(result);
        }
    };

    @Before
    public void server() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchFindsBooksAndTheSearchedWordBecomesHot() throws Exception {
        SearchPresenter presenter = new SearchPresenter(view);
        presenter.search("lantern", "common");
        Wait.until(() -> results.size() == 1);
        SearchResultBean found = results.get(0);
        assertEquals(2, found.getList().size());
        assertTrue(found.getList().get(0).getTitle().contains("Lantern"));

        presenter.loadSearchHot();
        Wait.until(() -> hot.size() == 1);
        assertEquals("lantern", hot.get(0).getSearchWord());
        assertTrue(hot.get(0).getHotWords().get(0).isHot());
        assertTrue(hot.get(0).getBookList().size() > 0);

        presenter.search("no such words here", "common");
        Wait.until(() -> results.size() == 2);
        assertEquals(0, results.get(1).getList().size());
    }

    @Test
    public void historyKeepsTheNewestKeywordFirstOnce() {
        AppContextHolder.clearHistory();
        assertNull(AppContextHolder.getHistory(null));
        AppContextHolder.saveHistory("a");
        AppContextHolder.saveHistory("b");
        AppContextHolder.saveHistory("a");
        String[] history = AppContextHolder.getHistory(null);
        assertEquals(2, history.length);
        assertEquals("a", history[0]);
        assertEquals("b", history[1]);
    }
}
