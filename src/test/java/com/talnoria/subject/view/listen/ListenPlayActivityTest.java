package com.talnoria.subject.view.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.ReaderMainMenuTest;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.olduiface.setting.SettingActivity;
import com.tortemex.news2.reward_task.TaskTab;
import com.tts.player.TtsPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.reader.menu.ReaderMainMenu;

import listen.FirstRunConfig;
import server.AppServer;
import store.Wait;

/** The TTS listening page (route listen_play) reads the chapter aloud; next chapter, speed, sleep timer, and its float while it reads on in the background. */
@RunWith(RobolectricTestRunner.class)
public class ListenPlayActivityTest {

    @After
    public void hostSpeechEndsAtOnce() {
        TtsPlayer.speechMillis = 0;
    }

    private static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? Collections.emptyList() : shadowOf(tts).getSpokenTextList();
    }

    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsChaptersAloudThenStopsAtChapterEndAndSetsSpeed() throws Exception {
        TaskTab.freshProcess();
        AppServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.register(app);
        assertTrue(Router.open(app, "fread://interestingnovel/listen_play",
                new Pair<>("bookId", "1001"), new Pair<>("chapterIndex", "0")));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ListenPlayActivity activity = Robolectric.buildActivity(ListenPlayActivity.class, intent).setup().get();

        // each spoken chapter goes on to the next one, until the book ends
        Wait.until(() -> spoken().size() >= 3 && !FirstRunConfig.isStarted());
        assertTrue(spoken().get(0).startsWith("Every evening Ada climbed"));
        assertTrue(spoken().get(1).startsWith("On the first night"));
        assertTrue(spoken().get(2).startsWith("In her grandmother's ledger"));
        assertFalse(FirstRunConfig.isStarted());

        activity.findViewById(R.id.fl_timer_container).performClick();
        choose(1);
        assertEquals("听完本章", ((TextView) activity.findViewById(R.id.tv_timing)).getText().toString());
        activity.findViewById(R.id.pre_chapter).performClick();
        Wait.until(FirstRunConfig::isPaused);
        assertEquals(4, spoken().size());
        assertTrue(spoken().get(3).startsWith("In her grandmother's ledger"));
        assertTrue(FirstRunConfig.isStarted() && FirstRunConfig.isPaused());

        activity.findViewById(R.id.fl_speed_container).performClick();
        choose(4);
        assertEquals(1.5f, FirstRunConfig.getSpeed(), 0.001f);
        assertEquals("1.5倍速", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());
    }

    @Test
    public void timeLabelStartsAtZeroInAHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            TtsPlayer.speechMillis = 60_000;
            AppServer.ensureRunning();
            Application app = RuntimeEnvironment.getApplication();
            ActivityTracker.register(app);
            assertTrue(Router.open(app, "fread://interestingnovel/listen_play",
                    new Pair<>("bookId", "1001"), new Pair<>("chapterIndex", "0")));
            ListenPlayActivity activity = Robolectric.buildActivity(ListenPlayActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            Wait.until(() -> FirstRunConfig.isStarted() && !FirstRunConfig.isPaused());
            shadowOf(Looper.getMainLooper()).idle();

            String label = ((TextView) activity.findViewById(R.id.listen_play_thumb)).getText().toString();
            assertTrue(label, label.startsWith("00:00/0"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void closedPageIsNoLongerKeptByTheReadingAloud() throws Exception {
        AppServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.register(app);
        assertTrue(Router.open(app, "fread://interestingnovel/listen_play",
                new Pair<>("bookId", "1003"), new Pair<>("chapterIndex", "0")));
        ActivityController<ListenPlayActivity> listening =
                Robolectric.buildActivity(ListenPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WeakReference<Fragment> page = new WeakReference<>(
                listening.get().getSupportFragmentManager().findFragmentById(R.id.container));
        assertTrue(page.get() instanceof ListenPlayFragment);

        // closed, the page and its views go once its requests are answered
        listening.pause().stop().destroy();
        listening = null;
        for (int i = 0; i < 50 && page.get() != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.gc();
            Thread.sleep(50);
        }
        assertNull(page.get());
    }

    @Test
    public void readingOnInTheBackgroundShowsTheFloatThatReopensThePage() throws Exception {
        // the host's speech of a chapter lasts a minute of its clock (the TTS stand-in's setting)
        TtsPlayer.speechMillis = 60_000;
        AppServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.register(app);
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class).setup();
        Router.open(page.get(), "fread://interestingnovel/listen_play", new Pair<>("bookId", "1002"), new Pair<>("chapterIndex", "0"));
        page.pause();
        ActivityController<ListenPlayActivity> listening =
                Robolectric.buildActivity(ListenPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Wait.until(() -> FirstRunConfig.isStarted() && !FirstRunConfig.isPaused());

        // back: the page returned to resumes before the reading page stops, and shows the float
        listening.get().findViewById(R.id.left_view).performClick();
        listening.pause();
        page.resume();
        listening.stop();
        View cover = page.get().findViewById(R.id.listen_book_cover);
        assertTrue(cover.isShown());
        cover.performClick();
        Intent reopened = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ListenPlayActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("1002", reopened.getStringExtra("bookId"));
        assertNull(page.get().findViewById(R.id.listen_book_cover));

        // the book read to its end (its speech now ends at once), a tap in its reading page's middle opens the menu, not the read-aloud panel
        TtsPlayer.speechMillis = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Wait.until(() -> !FirstRunConfig.isStarted());
        TextViewerActivity reader = Robolectric.buildActivity(TextViewerActivity.class,
                new Intent(app, TextViewerActivity.class).putExtra("bookId", "1002").putExtra("chapterIndex", "0")).setup().get();
        Wait.until(() -> reader.currentItem != null);
        assertTrue(ReaderMainMenuTest.openMenu(reader) instanceof ReaderMainMenu);
    }
}
