package com.talnoria.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnoria.baselib.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import audio.PlayTrack;
import listening.CacheManager;
import playback.AudioInterceptor;
import playback.CacheCallback;
import playback.ErrorType;
import playback.InterceptCallback;
import playback.PlayerListener;
import playback.ProgressListener;
import playback.SpeedProvider;

/**
 * Plays a list of audiobook tracks through Android's {@link MediaPlayer}: loads a track after the
 * permission check of its {@link AudioInterceptor}, plays, pauses, steps to the next or previous
 * track, applies the speed and reports the position once a second.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /** The commands {@link #dispatch(PlayerAction)} takes. */
    public enum PlayerAction {
        PLAY, PAUSE, NEXT, PRE, CLOSE
    }

    private static final long PROGRESS_INTERVAL = 1000;

    private final Context context;
    private final CacheManager cacheManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private List<PlayTrack> tracks = new ArrayList<>();
    private int currentIndex = -1;
    private PlayTrack currentTrack;
    private boolean autoPlay = true;
    /** Set once the user chose to go on over mobile data (the mobile-data question's answer). */
    private boolean mobileAllowed;
    private boolean prepared;
    private boolean active = true;
    private float speed = 1f;

    private PlayerListener listener;
    private ProgressListener progressListener;
    private CacheCallback cacheCallback;
    private SpeedProvider speedProvider;
    private AudioInterceptor audioInterceptor;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying()) {
                return;
            }
            if (progressListener != null && currentTrack != null) {
                currentTrack.setPlayedTime(mediaPlayer.getCurrentPosition());
                progressListener.onProgress(currentTrack, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    AudioPlayer(Context context, CacheManager cacheManager) {
        this.context = context;
        this.cacheManager = cacheManager;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCacheCallback(CacheCallback cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    public void setSpeedProvider(SpeedProvider speedProvider) {
        this.speedProvider = speedProvider;
        if (speedProvider != null) {
            speed = speedProvider.getSpeed();
        }
    }

    public void setAudioInterceptor(AudioInterceptor audioInterceptor) {
        this.audioInterceptor = audioInterceptor;
    }

    /** True also lets tracks load over mobile data: the mobile-data question answers with it. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        mobileAllowed = mobileAllowed || autoPlay;
    }

    public void setTracks(List<PlayTrack> tracks) {
        this.tracks = tracks == null ? new ArrayList<>() : new ArrayList<>(tracks);
    }

    /** Replaces the list after a reorder; the current track stays loaded at {@code index}. */
    public void syncTracks(int index, List<PlayTrack> tracks) {
        setTracks(tracks);
        currentIndex = index;
    }

    /** Loads the track at {@code index} unless it is the one already loaded. */
    public void seekToTrack(int index) {
        if (index >= 0 && index < tracks.size() && tracks.get(index) == currentTrack) {
            currentIndex = index;
            return;
        }
        setIndex(index);
    }

    /** Loads the given track of the list. */
    public void setIndexTrack(PlayTrack track) {
        int index = tracks.indexOf(track);
        setIndex(index >= 0 ? index : track.getTrackIndex());
    }

    /** Loads the track at {@code index}: changed and loaded events, the permission check, then prepare. */
    public void setIndex(int index) {
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        stopCurrent();
        PlayTrack lastTrack = currentTrack;
        currentIndex = index;
        currentTrack = tracks.get(index);
        active = true;
        if (listener != null) {
            listener.onTrackChanged(lastTrack, currentTrack);
            listener.onTrackLoaded(currentTrack);
        }
        final PlayTrack track = currentTrack;
        if (audioInterceptor != null && audioInterceptor.intercept()) {
            audioInterceptor.check(track, new InterceptCallback() {
                @Override
                public void onAllowed(PlayTrack allowed) {
                    if (allowed == currentTrack && active) {
                        prepare(allowed);
                    }
                }

                @Override
                public void onDenied(int code) {
                    if (track == currentTrack && listener != null) {
                        listener.onTrackError(ErrorType.NO_PERMISSION, track);
                    }
                }
            });
        } else {
            prepare(track);
        }
    }

    private void prepare(PlayTrack track) {
        if (TextUtils.isEmpty(track.getUrl())) {
            if (listener != null) {
                listener.onTrackError(ErrorType.NO_URL, track);
            }
            return;
        }
        // Streaming over mobile data waits for the user's answer (MOBILE_NET), unless given.
        if (!mobileAllowed && track.getUrl().startsWith("http") && !AppConstants.isWifiConnected(context)) {
            if (listener != null) {
                listener.onTrackError(ErrorType.MOBILE_NET, track);
            }
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            } else {
                mediaPlayer.reset();
            }
            prepared = false;
            mediaPlayer.setDataSource(track.getUrl());
            if (cacheManager != null) {
                cacheManager.setPlayerStatus(track.getSource());
            }
            if (listener != null) {
                listener.onTrackReady(track);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.onTrackError(ErrorType.PLAY_ERROR, track);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (currentTrack == null) {
            return;
        }
        if (mp.getDuration() > 0) {
            currentTrack.setDuration(mp.getDuration());
        }
        if (currentTrack.getLastPosition() > 0 && currentTrack.getLastPosition() < mp.getDuration()) {
            mp.seekTo((int) currentTrack.getLastPosition());
        }
        if (listener != null) {
            listener.onTrackPrepared(currentTrack);
        }
        if (cacheCallback != null) {
            cacheCallback.save();
        }
        if (autoPlay) {
            start();
        }
    }

    private void start() {
        if (speedProvider != null) {
            speed = speedProvider.getSpeed();
        }
        mediaPlayer.start();
        applySpeed();
        if (listener != null) {
            listener.onTrackPlaying(currentTrack);
        }
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        if (currentTrack != null) {
            currentTrack.setPlayedTime(mp.getDuration());
            if (listener != null) {
                listener.onTrackComplete(currentTrack);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        handler.removeCallbacks(progressTask);
        if (listener != null && currentTrack != null) {
            listener.onTrackError(ErrorType.PLAY_ERROR, currentTrack);
        }
        return true;
    }

    /** Runs one command on the current track. */
    public void dispatch(PlayerAction action) {
        switch (action) {
            case PLAY:
                autoPlay = true;
                if (prepared && !mediaPlayer.isPlaying()) {
                    start();
                } else if (!prepared && currentTrack != null && currentIndex >= 0) {
                    setIndex(currentIndex);
                }
                break;
            case PAUSE:
                autoPlay = false;
                if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    handler.removeCallbacks(progressTask);
                    currentTrack.setLastPosition(mediaPlayer.getCurrentPosition());
                    currentTrack.setPlayedTime(currentTrack.getLastPosition());
                    if (listener != null) {
                        listener.onTrackPaused(currentTrack);
                    }
                }
                break;
            case NEXT:
                // A chapter picked by next or previous plays, even after a pause.
                autoPlay = true;
                if (currentIndex + 1 < tracks.size()) {
                    setIndex(currentIndex + 1);
                } else {
                    stopCurrent();
                }
                break;
            case PRE:
                autoPlay = true;
                if (currentIndex > 0) {
                    setIndex(currentIndex - 1);
                }
                break;
            case CLOSE:
                close();
                break;
        }
    }

    /** Sets the playback speed, applied at once while playing. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared && mediaPlayer.isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopCurrent() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null && prepared) {
            boolean wasPlaying = mediaPlayer.isPlaying();
            if (currentTrack != null) {
                currentTrack.setLastPosition(mediaPlayer.getCurrentPosition());
            }
            mediaPlayer.stop();
            prepared = false;
            if (wasPlaying && listener != null && currentTrack != null) {
                listener.onTrackStopped(currentTrack);
            }
        } else if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /** Stops and frees the media player quietly, when the service replaces this player. */
    void release() {
        handler.removeCallbacks(progressTask);
        active = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void close() {
        stopCurrent();
        active = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (cacheCallback != null) {
            cacheCallback.close();
        }
        if (listener != null) {
            listener.onPlayerExit(currentTrack);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** False once the player was closed. */
    public boolean isActive() {
        return active;
    }

    public PlayTrack getCurrentTrack() {
        return currentTrack;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
