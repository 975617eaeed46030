package com.talnoria.subject.view.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.bookdetail.BookDetailActivity;
import com.talnoria.subject.view.catalog.activity.ListenCatalogActivity;
import com.talnoria.subject.view.listen.ListenPlayActivity;
import com.tortemex.news2.reward_task.TaskTab;
import com.tts.player.TtsPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;

import listen.FirstRunConfig;
import server.AppServer;
import store.Wait;

/** The listening page's catalog (route listen_catalog) lists the book's chapters from the server; a picked chapter is read aloud from its start. */
@RunWith(RobolectricTestRunner.class)
public class ListenCatalogActivityTest {

    @After
    public void hostSpeechEndsAtOnce() {
        TtsPlayer.speechMillis = 0;
    }

    @Test
    public void listenCatalogListsTheChaptersAndTheirCount() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenCatalogActivity.class)
                .putExtra("bookId", "1005").putExtra("chapterIndex", "0");
        ListenCatalogActivity activity = Robolectric.buildActivity(ListenCatalogActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.read_chapter_list_view);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Episode 1 The Harbour Light", ((catalog.CatalogChapter) list.getAdapter().getItem(0)).getName());
        assertEquals("共7集", ((TextView) activity.findViewById(R.id.left_view)).getText().toString());
    }

    @Test
    public void aChapterPickedWhileAnotherIsReadIsReadFromItsStart() throws Exception {
        // the host's speech of a chapter lasts a minute of its clock (the TTS stand-in's setting)
        TtsPlayer.speechMillis = 60_000;
        TaskTab.freshProcess();
        AppServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.register(app);
        Router.open(app, "fread://interestingnovel/book_detail?bookId=1003");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Wait.until(() -> ((TextView) detail.findViewById(R.id.book_name)).getText().length() > 0);
        detail.findViewById(R.id.layout_listen).performClick();
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ListenPlayActivity listening = Robolectric.buildActivity(ListenPlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Wait.until(() -> spoken().size() > 0 && FirstRunConfig.isStarted() && !FirstRunConfig.isPaused());
        assertTrue(last().startsWith("Inspector Wen counted"));

        listening.findViewById(R.id.ff_catalog_container).performClick();
        ListenCatalogActivity catalog = Robolectric.buildActivity(ListenCatalogActivity.class, shadowOf(listening).getNextStartedActivity()).setup().get();
        ListView list = catalog.findViewById(R.id.read_chapter_list_view);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.getAdapter().getView(2, null, list).performClick();
        ListenPlayActivity picked = Robolectric.buildActivity(ListenPlayActivity.class, shadowOf(catalog).getNextStartedActivity()).setup().get();
        TextView book = picked.findViewById(R.id.title);
        Wait.until(() -> last().startsWith("The key to the second room") && book.getText().length() > 0);
        assertTrue(last().startsWith("The key to the second room"));
        // its minute of speech over, the book ends at that chapter, which the page names
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Wait.until(() -> !FirstRunConfig.isStarted());
        assertEquals("Chapter 3 The Second Key", ((TextView) picked.findViewById(R.id.tv_current_chapter)).getText().toString());
        assertEquals(2, spoken().size());
    }

    private static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? List.of() : shadowOf(tts).getSpokenTextList();
    }

    private static String last() {
        List<String> spoken = spoken();
        return spoken.isEmpty() ? "" : spoken.get(spoken.size() - 1);
    }
}
