package com.talnoria.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import listening.CacheManager;

/**
 * The service that keeps audiobook playback alive off the player page. It owns the one
 * {@link AudioPlayer} the listening pages command and knows the book being played.
 */
public class MediaPlayerService extends Service {

    private static MediaPlayerService instance;
    private static final List<Runnable> pendingReady = new ArrayList<>();

    private AudioPlayer player;
    private Object helper;
    private Bundle info = new Bundle();

    /** Starts the service; {@code onReady} runs once it is created (at once if it runs already). */
    public static void startService(Runnable onReady, Context context) {
        if (instance != null) {
            onReady.run();
            return;
        }
        pendingReady.add(onReady);
        context.startService(new Intent(context, MediaPlayerService.class));
    }

    public static boolean isServiceStopped() {
        return instance == null;
    }

    public static MediaPlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        List<Runnable> ready = new ArrayList<>(pendingReady);
        pendingReady.clear();
        for (Runnable runnable : ready) {
            runnable.run();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /** Keeps the listening helper that drives this service's player. */
    public void bindHelper(Object helper) {
        this.helper = helper;
    }

    /** Replaces the player by a new one for another book; the old one is released without events. */
    public AudioPlayer createPlayer(CacheManager cacheManager) {
        if (player != null) {
            player.release();
        }
        player = new AudioPlayer(this, cacheManager);
        return player;
    }

    /** The player, or null once it was closed: a remade listening helper then builds a new one. */
    public AudioPlayer getPlayer() {
        return player != null && player.isActive() ? player : null;
    }

    /** The book being played: "book_name", "book_id" and "flag". */
    public void updateInfo(Bundle bundle) {
        info = bundle;
    }

    @Override
    public void onDestroy() {
        // A player already closed (the listening helper let it go) is not closed twice.
        if (player != null && player.isActive()) {
            player.dispatch(AudioPlayer.PlayerAction.CLOSE);
        }
        player = null;
        helper = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
