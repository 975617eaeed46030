package cache;

import android.content.Context;

import com.talnoria.media.AudioPlayer;

import java.util.HashMap;
import java.util.Map;

import audio.PlayTrack;

/**
 * The audio addresses of the tracks the player has prepared, by track key (bookId_chapterIndex),
 * while the player lives.
 */
public class AdStatReporter {
    private static AdStatReporter instance;

    private final Map<String, String> sources = new HashMap<>();

    public static synchronized AdStatReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AdStatReporter();
        }
        return instance;
    }

    /** Keeps the address of the player's current track. */
    public synchronized void put(AudioPlayer player) {
        PlayTrack track = player == null ? null : player.getCurrentTrack();
        if (track != null && track.getKey() != null && track.getSource() != null) {
            sources.put(track.getKey(), track.getSource());
        }
    }

    public synchronized boolean contains(String key) {
        return sources.containsKey(key);
    }

    public synchronized String get(String key) {
        return sources.get(key);
    }

    public synchronized String getPair(String bookId, String chapterId) {
        return sources.get(bookId + "_" + chapterId);
    }

    public synchronized void clear() {
        sources.clear();
    }
}
