package com.talnoria.olduiface.setting.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.talnoria.netprotocol.HistoryTimeLineBean;
import com.talnoria.olduiface.setting.history.mvp.ReadHistoryPresenter;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import api.AddHistoryListRequest;
import api.AddHistoryRequest;
import data.ReadRecordManager;
import server.AppServer;
import store.Wait;

/** Reading history: what the reader uploads is listed newest first and opens the reader there, and clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {
    private final List<Object> shown = new ArrayList<>();
    /** Held here: the presenter keeps its view only weakly. */
    private final ReadHistoryPresenter.ReadHistoryView view = books -> shown.add(books == null ? "none" : books);

    @Before
    public void server() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void uploadedReadingIsListedAndClearEmptiesTheList() throws Exception {
        assertEquals(100, new AddHistoryRequest("1002", "0", 2, 60).getResponse().getCode());
        assertEquals(100, new AddHistoryListRequest("[{\"bookId\":\"1004\",\"chapterNum\":1},{\"bookId\":\"1003\",\"chapterNum\":1}]")
                .getResponse().getCode());
        ReadHistoryPresenter presenter = new ReadHistoryPresenter(view);

        presenter.loadHistory();
        Wait.until(() -> shown.size() == 1);
        @SuppressWarnings("unchecked")
        List<HistoryTimeLineBean.HistoryBookBean> rows = (List<HistoryTimeLineBean.HistoryBookBean>) shown.get(0);
        assertEquals("1003", rows.get(0).getBookId());
        assertEquals("Seven Quiet Rooms", rows.get(0).getBookname());
        assertEquals("1004", rows.get(1).getBookId());
        assertEquals("1002", rows.get(2).getBookId());
        assertEquals("2", rows.get(2).getReadChapterNum());

        presenter.requestClearHistory();
        Wait.until(() -> shown.size() == 2);
        assertEquals("none", shown.get(1));
        presenter.loadHistory();
        Wait.until(() -> shown.size() == 3);
        assertEquals("none", shown.get(2));
    }

    @Test
    public void theChapterReadIsListedAndItsRowOpensTheReaderThere() throws Exception {
        Intent book = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1003").putExtra("chapterIndex", "2");
        TextViewerActivity reader = Robolectric.buildActivity(TextViewerActivity.class, book).setup().get();
        Wait.until(() -> reader.currentItem != null);
        // the store's continue-reading card reads the same history
        Wait.until(() -> ReadRecordManager.getLastRead() != null
                && "1003".equals(ReadRecordManager.getLastRead().getBookId()));

        Router.open(RuntimeEnvironment.getApplication(), "fread://interestingnovel/read_history");
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        Wait.until(() -> rows.getChildCount() > 0);
        TextView chapter = rows.getChildAt(0).findViewById(R.id.tv_chapter_name);
        assertEquals("Chapter 3 The Second Key", chapter.getText().toString());
        rows.getChildAt(0).performClick();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TextViewerActivity reopened = Robolectric.buildActivity(TextViewerActivity.class, again).setup().get();
        Wait.until(() -> reopened.currentItem != null);
        assertEquals("1003", reopened.getBookId());
        assertEquals(2, reopened.currentItem.getChapterIndex());
    }
}
