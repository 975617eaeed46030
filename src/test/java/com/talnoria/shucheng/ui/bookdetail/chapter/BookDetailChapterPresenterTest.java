package com.talnoria.shucheng.ui.bookdetail.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import store.Wait;

/** The book detail's first-chapter preview gets the first chapter's title and text. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailChapterPresenterTest {
    private static final String TITLE = "Chapter 1 The Harbour Light";
    private final List<String> shown = new ArrayList<>();
    /** Held here: the presenter keeps its view only weakly. */
    private final BookDetailChapterPresenter.ChapterContentView view = (title, content) -> {
        shown.add(title);
        shown.add(content);
    };

    @Test
    public void previewShowsTheFirstChapter() throws Exception {
        AppServer.ensureRunning();
        BookDetailChapterPresenter presenter = new BookDetailChapterPresenter(view);
        presenter.loadChapter("1001");
        Wait.until(() -> shown.size() == 2);
        assertEquals(2, shown.size());
        assertEquals(TITLE, shown.get(0));
        assertTrue(shown.get(1).length() > 50);
    }
}
