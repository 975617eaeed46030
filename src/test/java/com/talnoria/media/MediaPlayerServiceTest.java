package com.talnoria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import audio.PlayTrack;
import listening.CacheManager;
import playback.AudioInterceptor;
import playback.ErrorType;
import playback.InterceptCallback;
import playback.PlayerListener;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {

    private final List<String> events = new ArrayList<>();
    private ServiceController<MediaPlayerService> service;

    @After
    public void tearDown() {
        service.destroy();
        ShadowMediaPlayer.resetStaticState();
    }

    private PlayTrack track(int index, String url) {
        PlayTrack track = new PlayTrack();
        track.setBookId("b1");
        track.setTrackIndex(index);
        track.setChapterIndex(index + 1);
        track.setUrl(url);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return track;
    }

    /** Play, pause and next go through the service's player; a denied chapter reports NO_PERMISSION. */
    @Test
    public void playPauseNextThroughService() {
        boolean[] ready = new boolean[1];
        MediaPlayerService.startService(() -> ready[0] = true, org.robolectric.RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(MediaPlayerService.class).create();
        assertTrue(ready[0]);
        assertFalse(MediaPlayerService.isServiceStopped());

        AudioPlayer player = gatedPlayer();
        player.setIndex(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(60000, player.getCurrentTrack().getDuration());

        MediaPlayerService.getInstance().getPlayer().dispatch(AudioPlayer.PlayerAction.PAUSE);
        assertFalse(player.isPlaying());
        player.dispatch(AudioPlayer.PlayerAction.PLAY);
        assertTrue(player.isPlaying());

        player.dispatch(AudioPlayer.PlayerAction.NEXT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.getCurrentIndex());
        assertTrue(player.isPlaying());

        player.dispatch(AudioPlayer.PlayerAction.NEXT);
        assertFalse(player.isPlaying());
        assertEquals(Arrays.asList("playing 0", "paused 0", "playing 0", "stopped 0", "playing 1", "stopped 1",
                "error NO_PERMISSION 2"), events);

        player.dispatch(AudioPlayer.PlayerAction.CLOSE);
        assertFalse(player.isActive());
    }

    /** Next to a denied chapter while the chapter before still loads: nothing plays, the denial shows. */
    @Test
    public void nextWhileLoadingDoesNotPlayTheOldChapter() {
        MediaPlayerService.startService(() -> { }, org.robolectric.RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(MediaPlayerService.class).create();
        AudioPlayer player = gatedPlayer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/a2.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        player.setIndex(1);
        player.dispatch(AudioPlayer.PlayerAction.NEXT);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertEquals(2, player.getCurrentIndex());
        assertFalse(player.isPlaying());
        assertEquals(Arrays.asList("error NO_PERMISSION 2"), events);
    }

    /** The service's player on Wi-Fi over three chapters, the third denied (NO_PERMISSION). */
    private AudioPlayer gatedPlayer() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AudioPlayer player = MediaPlayerService.getInstance().createPlayer(new CacheManager());
        player.setListener(recorder());
        player.setAudioInterceptor(new AudioInterceptor() {
            @Override
            public boolean intercept() {
                return true;
            }

            @Override
            public void check(PlayTrack track, InterceptCallback callback) {
                if (track.getChapterIndex() > 2) {
                    callback.onDenied(230);
                } else {
                    callback.onAllowed(track);
                }
            }
        });
        player.setTracks(Arrays.asList(track(0, "http://127.0.0.1/a1.mp3"), track(1, "http://127.0.0.1/a2.mp3"),
                track(2, "http://127.0.0.1/a3.mp3")));
        return player;
    }

    private PlayerListener recorder() {
        return new PlayerListener() {
            public void onTrackChanged(PlayTrack lastTrack, PlayTrack currentTrack) { }
            public void onTrackLoaded(PlayTrack track) { }
            public void onTrackReady(PlayTrack track) { }
            public void onTrackPrepared(PlayTrack track) { }
            public void onTrackPlaying(PlayTrack track) { events.add("playing " + track.getTrackIndex()); }
            public void onTrackPaused(PlayTrack track) { events.add("paused " + track.getTrackIndex()); }
            public void onTrackStopped(PlayTrack track) { events.add("stopped " + track.getTrackIndex()); }
            public void onTrackComplete(PlayTrack track) { }
            public void onTrackError(ErrorType type, PlayTrack track) { events.add("error " + type + " " + track.getTrackIndex()); }
            public void onPlayerExit(PlayTrack track) { }
        };
    }
}
