package com.talnoria.shucheng.ui.listen.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.media.MediaPlayerService;
import com.talnoria.olduiface.setting.SettingActivity;
import com.talnoria.shucheng.ui.listen.detail.ListenBookDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

import com.talnoria.netprotocol.HistoryTimeLineBean;

import audio.PlayTrack;
import progress.ProgressRecordDao;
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
    public void chapterProgressIsKeptAcrossARestartAndThePlayerResumesThere() throws Exception {
        ListenBookPlayActivity activity = open();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(ListenBookHelper::isPlayingNow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        activity.findViewById(R.id.img_play_pause).performClick();
        PlayTrack left = ListenBookHelper.getInstance().getCurrentTrack();
        restart();

        // listening to the book again starts the chapter where it was left
        open();
        Wait.until(() -> ListenBookHelper.getInstance().getCurrentTrack() != null);
        PlayTrack again = ListenBookHelper.getInstance().getCurrentTrack();
        assertNotSame(left, again);
        assertEquals(left.getKey(), again.getKey());
        assertTrue(again.getLastPosition() >= 11000);
    }

    @Test
    public void playAllAfterTheFloatClosedThePlayerResumesWhereItWasLeft() throws Exception {
        ActivityController<ListenBookDetailActivity> detail = detail();
        ActivityController<ListenBookPlayActivity> player = playAll(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        closeWithTheFloat(detail, player);

        playAll(detail);
        Wait.until(() -> ListenBookHelper.getInstance().getCurrentTrack().getLastPosition() >= 11000);
        assertTrue(ListenBookHelper.getInstance().getCurrentTrack().getLastPosition() >= 11000);
    }

    @Test
    public void detailCatalogMarksTheChapterListenedLast() throws Exception {
        ActivityController<ListenBookDetailActivity> detail = detail();
        ActivityController<ListenBookPlayActivity> player = playAll(detail);
        // 播放全部 resumes where the book was left; the episode after it is the one listened last
        int next = ListenBookHelper.getInstance().getCurrentTrack().getTrackIndex() + 1;
        player.get().findViewById(R.id.next_chapter).performClick();
        Wait.until(() -> ListenBookHelper.isPlayingNow()
                && ListenBookHelper.getInstance().getCurrentTrack().getTrackIndex() == next);
        closeWithTheFloat(detail, player);

        ListView catalog = detail.get().findViewById(R.id.list);
        int marked = detail.get().getResources().getColor(R.color.common_blue_brand_main);
        Wait.until(() -> title(catalog, next).getCurrentTextColor() == marked);
        assertEquals(marked, title(catalog, next).getCurrentTextColor());
        assertNotEquals(marked, title(catalog, next - 1).getCurrentTextColor());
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
        assertEquals(7, ((ListView) content.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void floatOnAnotherPageOpensThePlayerAtTheEpisodePlaying() throws Exception {
        ActivityController<ListenBookDetailActivity> book = detail();
        ListView chapters = book.get().findViewById(R.id.list);
        play(book, chapters.getAdapter().getView(1, null, chapters).findViewById(R.id.vp_rt_root));
        assertEquals(1, ListenBookHelper.getInstance().getCurrentTrack().getTrackIndex());

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ListenBookDetailActivity.class)
                .putExtra("bookId", "1005");
        ListenBookDetailActivity page = Robolectric.buildActivity(ListenBookDetailActivity.class, detail).setup().get();
        View cover = page.findViewById(R.id.listen_book_cover);
        assertTrue(ListenBookHelper.isPlayingNow());
        cover.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ListenBookPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1005", opened.getStringExtra("bookId"));

        // the player opened from the float names episode 2, and its catalog marks it
        ListenBookPlayActivity player = Robolectric.buildActivity(ListenBookPlayActivity.class, opened).setup().get();
        TextView episode = player.findViewById(R.id.tv_current_chapter);
        Wait.until(() -> episode.getText().toString().startsWith("Episode 2"));
        assertEquals("Episode 2 A Ship With No Name", episode.getText().toString());
        player.findViewById(R.id.ff_catalog_container).performClick();
        ListView catalog = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        int marked = player.getResources().getColor(R.color.common_blue_brand_main);
        assertEquals(marked, title(catalog, 1).getCurrentTextColor());
        assertNotEquals(marked, title(catalog, 0).getCurrentTextColor());
    }

    /** The app starts anew on the audiobook's detail page (route listen_detail), its catalog loaded. */
    private static ActivityController<ListenBookDetailActivity> detail() throws Exception {
        restart();
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fread://interestingnovel/listen_detail?bookId=1005"))
                .setClass(RuntimeEnvironment.getApplication(), ListenBookDetailActivity.class);
        ActivityController<ListenBookDetailActivity> detail = Robolectric.buildActivity(ListenBookDetailActivity.class, intent).setup();
        Wait.until(() -> {
            ListView catalog = detail.get().findViewById(R.id.list);
            return catalog != null && catalog.getAdapter() != null && catalog.getAdapter().getCount() == 7;
        });
        return detail;
    }

    /** 播放全部 on the detail page opens the player page, which plays once mobile data is confirmed. */
    private ActivityController<ListenBookPlayActivity> playAll(ActivityController<ListenBookDetailActivity> detail) throws Exception {
        return play(detail, detail.get().findViewById(R.id.ftb_play));
    }

    /** A tap on the detail page (播放全部 or a chapter's row) opens the player page, which plays once mobile data is confirmed. */
    private ActivityController<ListenBookPlayActivity> play(ActivityController<ListenBookDetailActivity> detail, View tapped) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        tapped.performClick();
        Intent opened = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(ListenBookPlayActivity.class.getName(), opened.getComponent().getClassName());
        detail.pause();
        ActivityController<ListenBookPlayActivity> player = Robolectric.buildActivity(ListenBookPlayActivity.class, opened).setup();
        if (service == null) {
            Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            service = Robolectric.buildService(MediaPlayerService.class).create();
        }
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(ListenBookHelper::isPlayingNow);
        return player;
    }

    /** Back from the player page, then the float's × on another page; the detail page shows again. */
    private static void closeWithTheFloat(ActivityController<ListenBookDetailActivity> detail,
                                          ActivityController<ListenBookPlayActivity> player) {
        player.get().findViewById(R.id.left_view).performClick();
        player.pause().stop().destroy();
        ActivityController<SettingActivity> other = Robolectric.buildActivity(SettingActivity.class).setup();
        other.get().findViewById(R.id.close_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        other.pause().stop().destroy();
        detail.resume();
    }

    private static TextView title(ListView catalog, int position) {
        return catalog.getAdapter().getView(position, null, catalog).findViewById(R.id.tv_chapter_name);
    }

    /** A new process: no player, no service, nothing the app kept in memory. */
    private static void restart() throws Exception {
        for (Class<?> type : new Class<?>[]{ListenBookHelper.class, MediaPlayerService.class, ProgressRecordDao.class}) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                } else if (field.getName().equals("instance")) {
                    field.set(null, null);
                } else if (field.get(null) instanceof Map) {
                    ((Map<?, ?>) field.get(null)).clear();
                } else if (field.get(null) instanceof Collection) {
                    ((Collection<?>) field.get(null)).clear();
                }
            }
        }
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
