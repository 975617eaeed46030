package com.talnoria.shucheng.ui.listen.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.media.MediaPlayerService;
import com.talnoria.shucheng.ui.listen.detail.ListenBookDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import com.talnoria.netprotocol.HistoryTimeLineBean;

import audio.PlayTrack;
import q9.LoadHistoryRequest;
import server.AppServer;
import store.Wait;

/** The audiobook player (route listenbook_play) over mobile data, its controls, the history and chapter progress it leaves. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookPlayActivityTest {
    private ServiceController<MediaPlayerService> service;

    @After
    public void tearDown() {
        ListenBookHelper.closePlayer();
        service.destroy();
        ShadowMediaPlayer.resetStaticState();
    }

    private ListenBookPlayActivity open() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenBookPlayActivity.class)
                .putExtra("bookId", "1005");
        ListenBookPlayActivity activity = Robolectric.buildActivity(ListenBookPlayActivity.class, intent).setup().get();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        service = Robolectric.buildService(MediaPlayerService.class).create();
        return activity;
    }

    @Test
    public void mobileDataIsConfirmedThenPlayPauseNextAndHistory() throws Exception {
        ListenBookPlayActivity activity = open();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(ListenBookHelper.isPlayingNow());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(ListenBookHelper::isPlayingNow);
        assertTrue(ListenBookHelper.isPlayingNow());
        assertEquals(0, ListenBookHelper.getInstance().getCurrentTrack().getTrackIndex());

        activity.findViewById(R.id.img_play_pause).performClick();
        assertFalse(ListenBookHelper.isPlayingNow());
        activity.findViewById(R.id.next_chapter).performClick();
        Wait.until(() -> ListenBookHelper.isPlayingNow()
                && ListenBookHelper.getInstance().getCurrentTrack().getTrackIndex() == 1);
        assertTrue(ListenBookHelper.isPlayingNow());
        assertEquals(1, ListenBookHelper.getInstance().getCurrentTrack().getTrackIndex());

        Wait.until(() -> listened("1005"));
        assertTrue(listened("1005"));
    }

    @Test
    public void chapterProgressIsKeptAndThePlayerResumesThere() throws Exception {
        ListenBookPlayActivity activity = open();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(ListenBookHelper::isPlayingNow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        activity.findViewById(R.id.img_play_pause).performClick();
        PlayTrack left = ListenBookHelper.getInstance().getCurrentTrack();
        ListenBookHelper.closePlayer();
        service.destroy();

        // listening to the book again starts the chapter where it was left
        open();
        Wait.until(() -> ListenBookHelper.getInstance().getCurrentTrack() != null);
        PlayTrack again = ListenBookHelper.getInstance().getCurrentTrack();
        assertNotSame(left, again);
        assertEquals(left.getKey(), again.getKey());
        assertTrue(again.getLastPosition() >= 11000);
    }

    @Test
    public void speedTimerAndCatalog() throws Exception {
        ListenBookPlayActivity activity = open();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.fl_speed_container).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        ((RadioGroup) speed.findViewById(R.id.rgp_type)).check(R.id.rb_speed_150);
        assertEquals("1.5倍速", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());

        activity.findViewById(R.id.fl_timer_container).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        ((RadioGroup) timer.findViewById(R.id.rgp_type)).check(R.id.rb_timer_15);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.tv_timing)).getText().toString().startsWith("1"));

        activity.findViewById(R.id.ff_catalog_container).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(3, ((ListView) content.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void floatOnAnotherPageOpensThePlayer() throws Exception {
        open();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(ListenBookHelper::isPlayingNow);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ListenBookDetailActivity.class)
                .putExtra("bookId", "1005");
        ListenBookDetailActivity page = Robolectric.buildActivity(ListenBookDetailActivity.class, detail).setup().get();
        View cover = page.findViewById(R.id.listen_book_cover);
        assertTrue(ListenBookHelper.isPlayingNow());
        cover.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ListenBookPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1005", opened.getStringExtra("bookId"));
    }

    private static boolean listened(String bookId) {
        HistoryTimeLineBean history = new LoadHistoryRequest().getResponse().getData();
        for (HistoryTimeLineBean.HistoryBookBean book : history.bookList) {
            if (bookId.equals(book.getBookId()) && book.getReadType() == 2) {
                return true;
            }
        }
        return false;
    }
}
