package com.talnoria.olduiface.setting.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnoria.netprotocol.HistoryTimeLineBean;
import com.talnoria.olduiface.setting.history.mvp.ReadHistoryPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.AddHistoryRequest;
import server.AppServer;
import store.Wait;

/** Reading history: what the reader uploads is listed newest first, and clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {
    private final List<Object> shown = new ArrayList<>();

    @Before
    public void server() throws Exception {
        AppServer.ensureRunning();
    }

    @Test
    public void uploadedReadingIsListedAndClearEmptiesTheList() throws Exception {
        assertEquals(100, new AddHistoryRequest("1002", "0", 2, 60).getResponse().getCode());
        assertEquals(100, new AddHistoryRequest("1003", "0", 1, 30).getResponse().getCode());
        ReadHistoryPresenter presenter = new ReadHistoryPresenter(books -> shown.add(books == null ? "none" : books));

        presenter.loadHistory();
        Wait.until(() -> shown.size() == 1);
        @SuppressWarnings("unchecked")
        List<HistoryTimeLineBean.HistoryBookBean> rows = (List<HistoryTimeLineBean.HistoryBookBean>) shown.get(0);
        assertEquals("1003", rows.get(0).getBookId());
        assertEquals("Seven Quiet Rooms", rows.get(0).getBookname());
        assertEquals("1002", rows.get(1).getBookId());
        assertEquals("2", rows.get(1).getReadChapterNum());

        presenter.requestClearHistory();
        Wait.until(() -> shown.size() == 2);
        assertEquals("none", shown.get(1));
        presenter.loadHistory();
        Wait.until(() -> shown.size() == 3);
        assertEquals("none", shown.get(2));
    }
}
