package com.talnoria.olduiface.bookread.text;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Pair;

import com.talnoria.baselib.util.ActivityTracker;

import stats.AdStatsReporter;

/**
 * The statistics of how reading aloud ends: its exit state and reason, the voice it read with
 * (kept across starts) and when it stopped, sent as the "tts_exit" event.
 */
public class TtsExitStatisticManager {
    private static TtsExitStatisticManager instance;
    private String exit_state;
    private String reason;
    private String readaloud_timbre;
    private long stopTime;

    public static synchronized TtsExitStatisticManager getInstance() {
        if (instance == null) {
            instance = new TtsExitStatisticManager();
            instance.readaloud_timbre = prefs().getString("readaloud_timbre", "");
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return ActivityTracker.getAppContext().getSharedPreferences("tts_exit_statistic", Context.MODE_PRIVATE);
    }

    public void setExit_state(String exit_state) {
        this.exit_state = exit_state;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReadaloud_timbre(String readaloud_timbre) {
        this.readaloud_timbre = readaloud_timbre;
    }

    /** Marks now as the time reading aloud stopped. */
    public void trackStop() {
        stopTime = System.currentTimeMillis();
    }

    public void statistic() {
        AdStatsReporter.onEvent(ActivityTracker.getAppContext(), "tts_exit", new Pair<>("exit_state", exit_state),
                new Pair<>("reason", reason), new Pair<>("readaloud_timbre", readaloud_timbre),
                new Pair<>("stop_time", stopTime));
    }

    /** Keeps the voice for the statistics of a later start. */
    public void serialize() {
        prefs().edit().putString("readaloud_timbre", readaloud_timbre).apply();
    }
}
