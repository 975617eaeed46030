package com.talnoria.olduiface.bookread.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.shucheng.ui.reward.RewardActivity;
import com.talnoria.subject.view.listen.ListenPlayActivity;
import com.tts.player.TtsPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.reader.menu.BrightnessMenu;
import app.reader.menu.ReaderMainMenu;
import bookdb.BookRepository;
import catalogstore.BookCatalogStore;
import listen.FirstRunConfig;
import com.talnoria.subject.view.catalog.helper.ChapterStateHelper;
import server.AppServer;
import settings.LaunchFlags;
import tts.TtsDownloadDialog;
import tts.menu.TtsMenu;
import voice.VoiceDownloadHelper;
import typeset.LayoutItem;

/**
 * The reader's menus over a book from the server: the main menu from a tap in the page's middle,
 * the brightness menu and gift page it opens, and the read-aloud panel while the book is read aloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ReaderMainMenuTest {
    @Before
    public void appContext() {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @After
    public void hostSpeechEndsAtOnce() {
        TtsPlayer.speechMillis = 0;
    }

    @Test
    public void mainMenuTurnsChapterAddsToShelfAndSwitchesNightMode() throws Exception {
        TextViewerActivity activity = openNetBook();
        Dialog menu = openMenu(activity);
        assertTrue(menu instanceof ReaderMainMenu);

        // next chapter: the page moves to the start of chapter 3
        LayoutItem before = activity.currentItem;
        Thread.sleep(600); // the menu takes one tap in half a second, counting a tap in an earlier test
        menu.findViewById(R.id.next_chapter_online).performClick();
        waitFor(() -> activity.currentItem != before && activity.currentItem.getChapterIndex() == 2);
        assertTrue(activity.currentItem.getText().contains("grandmother's ledger"));

        // add to shelf: the book is on the shelf and the button says so
        TextView shelf = menu.findViewById(R.id.tv_add_shelf);
        assertEquals("加入书架", shelf.getText().toString());
        menu.findViewById(R.id.add_shelf_container).performClick();
        waitFor(() -> v7.BookRepository.isInShelf("1001"));
        assertEquals("已加入书架", shelf.getText().toString());

        // night mode: the menu closes and the page takes the night theme's background
        assertFalse(LaunchFlags.isNightMode());
        LayoutItem day = activity.currentItem;
        menu.findViewById(R.id.ll_menu_day_mode).performClick();
        fadeOut();
        assertFalse(menu.isShowing());
        assertTrue(LaunchFlags.isNightMode());
        waitFor(() -> activity.currentItem != day);
        assertEquals(Color.BLACK, activity.layoutConfig.getBackgroundColor());
    }

    @Test
    public void downloadKeepsEveryChapterOnTheDevice() throws Exception {
        TextViewerActivity activity = openNetBook();
        Dialog menu = openMenu(activity);
        TextView download = menu.findViewById(R.id.iv_chapter_download);
        assertEquals("下载", download.getText().toString());
        menu.findViewById(R.id.chapter_download_container).performClick();
        fadeOut();
        assertFalse(menu.isShowing());
        waitFor(() -> activity.bookInformation.isDownloaded());
        int count = BookCatalogStore.getCatalogInfo("1001").getChapterCount();
        for (int i = 0; i < count; i++) {
            String chapterId = BookCatalogStore.getChapter("1001", String.valueOf(i)).getChapterId();
            assertTrue(ChapterStateHelper.isChapterAvailable("1001", chapterId));
        }
        // shown again, the menu's button says the book is downloaded
        menu = openMenu(activity);
        assertEquals("已下载", ((TextView) menu.findViewById(R.id.iv_chapter_download)).getText().toString());
    }

    @Test
    public void brightnessMenuSetsTheWindowBrightness() throws Exception {
        TextViewerActivity activity = openNetBook();
        Dialog menu = openMenu(activity);
        menu.findViewById(R.id.ll_menu_eye_protect_brightness).performClick();
        fadeOut();
        assertFalse(menu.isShowing());
        Dialog brightness = ShadowDialog.getLatestDialog();
        assertTrue(brightness instanceof BrightnessMenu);
        assertTrue(brightness.isShowing());

        int start = LaunchFlags.getBrightness();
        brightness.findViewById(R.id.btn_max_brightness).performClick();
        assertEquals(start + 10, LaunchFlags.getBrightness());
        assertFalse(LaunchFlags.isFollowSystem());
        assertEquals((start + 10) / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals((start + 10) * 100 / 255 + "%",
                ((TextView) brightness.findViewById(R.id.percent)).getText().toString());
    }

    @Test
    public void brightnessMenuListsTheKeepScreenTimesAndMarksTheChosenOne() throws Exception {
        TextViewerActivity activity = openNetBook();
        Dialog menu = openMenu(activity);
        menu.findViewById(R.id.ll_menu_eye_protect_brightness).performClick();
        fadeOut();
        Dialog brightness = ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) brightness.findViewById(R.id.screen_keep_on_listview)).getChildAt(0);
        assertEquals(5, row.getChildCount());
        TextView alwaysOn = row.getChildAt(4).findViewById(R.id.text);
        assertEquals("Always on", alwaysOn.getText().toString());

        row.getChildAt(4).performClick();
        alwaysOn = row.getChildAt(4).findViewById(R.id.text);
        assertTrue(alwaysOn.isSelected());
        assertFalse(((TextView) row.getChildAt(0).findViewById(R.id.text)).isSelected());
    }

    @Test
    public void giveGiftOpensTheBooksGiftPage() throws Exception {
        TextViewerActivity activity = openNetBook();
        Dialog menu = openMenu(activity);
        menu.findViewById(R.id.give_gift).performClick();
        fadeOut();
        assertFalse(menu.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), intent.getComponent().getClassName());
        RewardActivity gifts = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        waitFor(() -> !gifts.getGiftList().isEmpty());
        assertEquals("1001", gifts.getBookId());
    }

    /** The listening page, opened from the reader's menu and left again while it reads the book aloud. */
    private static ActivityController<ListenPlayActivity> readAloudInTheBackground(TextViewerActivity activity, String bookId) throws Exception {
        openMenu(activity).findViewById(R.id.tv_listen_right).performClick();
        Intent listen = shadowOf(activity).getNextStartedActivity();
        ActivityController<ListenPlayActivity> page = Robolectric.buildActivity(ListenPlayActivity.class, listen).setup();
        page.pause().stop();
        waitFor(() -> FirstRunConfig.isStarted() && BookRepository.getPlayingBook() != null
                && bookId.equals(BookRepository.getPlayingBook().getBookId()));
        return page;
    }

    @Test
    public void readAloudPanelReadsTheChapterAndOpensTheDozeGuide() throws Exception {
        // the host's speech of a chapter lasts a minute of its clock (the TTS stand-in's setting)
        TtsPlayer.speechMillis = 60_000;
        TextViewerActivity activity = openNetBook("1002", "0");
        // back in the reader while the first chapter is read aloud, which is to stop at a chapter's end
        ActivityController<ListenPlayActivity> page = readAloudInTheBackground(activity, "1002");
        page.get().findViewById(R.id.fl_timer_container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        Dialog panel = openMenu(activity);
        assertTrue(panel instanceof TtsMenu);
        Thread.sleep(600); // the panel takes one tap in half a second
        panel.findViewById(R.id.btn_next_chapter).performClick();
        waitFor(() -> reading("Chapter 2 The Charter"));
        assertEquals(1, BookRepository.getPlayingBook().playInfo.chapterIndex);
        Thread.sleep(600);
        panel.findViewById(R.id.btn_previous_chapter).performClick();
        waitFor(() -> reading("Chapter 1 Two Forges"));
        // its speech over, reading stops at the chapter's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(FirstRunConfig::isPaused);
        assertEquals(0, BookRepository.getPlayingBook().playInfo.chapterIndex);

        // the offline voices: the speaker row's download item, the install panel's button, and the
        // download's dialog, which closes once the library is on the device
        ViewGroup speakers = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.speaker_list)).getChildAt(0);
        assertEquals(5, speakers.getChildCount());
        speakers.getChildAt(4).performClick();
        Thread.sleep(600);
        panel.findViewById(R.id.btn_install).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof TtsDownloadDialog);
        waitFor(() -> !download.isShowing());
        assertTrue(VoiceDownloadHelper.isDownloaded(activity, 0));

        Thread.sleep(600);
        panel.findViewById(R.id.goto_doze_setting).performClick();
        fadeOut();
        assertFalse(panel.isShowing());
        assertEquals(DozeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // with the voices on the device, reading aloud goes on until the panel's exit
        Thread.sleep(600);
        openMenu(activity).findViewById(R.id.btn_exit).performClick();
        assertFalse(config.FirstRunConfig.isEnabled());
    }

    @Test
    public void readAloudPanelBringsItsHeaderBackAndKeepsReadingOnlineWhenClosed() throws Exception {
        TtsPlayer.speechMillis = 60_000;
        TextViewerActivity activity = openNetBook("1003", "0");
        readAloudInTheBackground(activity, "1003");

        Dialog panel = openMenu(activity);
        View header = panel.findViewById(R.id.viewer_menu_listen_header);
        // the clock panel takes the header's place until it is closed again
        Thread.sleep(600);
        panel.findViewById(R.id.clock_layout).performClick();
        fadeOut();
        assertFalse(header.isShown());
        Thread.sleep(600);
        panel.findViewById(R.id.listen_clock_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(header.isShown());

        // the online voices over a working network read on once the panel is closed
        Thread.sleep(600);
        panel.findViewById(R.id.space_bar).performClick();
        fadeOut();
        assertFalse(panel.isShowing());
        assertTrue(FirstRunConfig.isStarted() && !FirstRunConfig.isPaused());
        // until the panel's exit
        Thread.sleep(600);
        openMenu(activity).findViewById(R.id.btn_exit).performClick();
    }

    @Test
    public void readAloudPanelSwitchesTheVoiceOfTheListeningPage() throws Exception {
        TtsPlayer.speechMillis = 60_000;
        TextViewerActivity activity = openNetBook("1004", "0");
        ActivityController<ListenPlayActivity> page = readAloudInTheBackground(activity, "1004");

        Dialog panel = openMenu(activity);
        ViewGroup speakers = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.speaker_list)).getChildAt(0);
        assertEquals("情感女声", ((TextView) speakers.getChildAt(2)).getText().toString());
        Thread.sleep(600); // the panel takes one tap in half a second
        speakers.getChildAt(2).performClick();
        // the listening page's voice list marks the voice chosen in the panel
        page.get().findViewById(R.id.choose_speaker).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        Thread.sleep(600);
        panel.findViewById(R.id.btn_exit).performClick();
    }

    /** Reading aloud goes on, in the chapter of that title. */
    private static boolean reading(String chapter) {
        return FirstRunConfig.isStarted() && !FirstRunConfig.isPaused() && BookRepository.getPlayingBook() != null
                && chapter.equals(BookRepository.getPlayingBook().playInfo.label);
    }

    private static TextViewerActivity openNetBook() throws Exception {
        return openNetBook("1001", "1");
    }

    private static TextViewerActivity openNetBook(String bookId, String chapterIndex) throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", bookId).putExtra("chapterIndex", chapterIndex);
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        return activity;
    }

    public static Dialog openMenu(TextViewerActivity activity) {
        ReaderView view = activity.readerView;
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu;
    }

    /** A menu closed with its hide animation goes once the animation's 200 ms have run. */
    static void fadeOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
