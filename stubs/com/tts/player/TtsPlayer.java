package com.tts.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: the player, over
 * Android's TextToSpeech started by {@link AppDataCache#initTts}.
 */
public class TtsPlayer {
    /** What is read aloud: the whole text, or the chapter only. */
    public static TtsSettings.ReadMode readMode = TtsSettings.ReadMode.ALL;
    /**
     * How long, on the host's clock, a text's speech lasts before its end is heard, in ms: 0 (the
     * host's engine ends it at once) unless a test sets it; a stop or the next text cuts it short.
     */
    public static long speechMillis;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The name of the voice that speaks, or "" before the engine has started.
     */
    public static String getSpeakerName() {
        Voice voice = AppDataCache.engine == null ? null : AppDataCache.engine.getVoice();
        return voice == null ? "" : voice.getName();
    }

    /**
     * Synthesized speech has no length known before it is spoken.
     */
    public static boolean hasRealDuration() {
        return false;
    }

    /** Hears where speech stands: the character it reached, and its end. */
    public interface SpeakCallback {
        void onRange(int start);

        void onDone();
    }

    /**
     * Speaks the text at the rate (1 is normal), from the engine started here when it is not
     * yet; the callback hears on the main thread.
     */
    public static void speak(Context context, String text, float rate, final SpeakCallback callback) {
        AppDataCache.initTts(context, null);
        TextToSpeech engine = AppDataCache.engine;
        if (engine == null) {
            return;
        }
        final Handler main = MAIN;
        main.removeCallbacksAndMessages(MAIN);
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onRangeStart(String utteranceId, final int start, int end, int frame) {
                main.post(() -> callback.onRange(start));
            }

            @Override
            public void onDone(String utteranceId) {
                main.postAtTime(callback::onDone, MAIN, SystemClock.uptimeMillis() + speechMillis);
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
        engine.setSpeechRate(rate);
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "listen");
    }

    /** Stops speaking. */
    public static void stop() {
        MAIN.removeCallbacksAndMessages(MAIN);
        if (AppDataCache.engine != null) {
            AppDataCache.engine.stop();
        }
    }

    /** Speaks with the engine's voice at that place in its list, when it has one there. */
    public static void setSpeaker(int index) {
        TextToSpeech engine = AppDataCache.engine;
        if (engine == null || engine.getVoices() == null) {
            return;
        }
        List<Voice> voices = new ArrayList<>(engine.getVoices());
        if (index >= 0 && index < voices.size()) {
            engine.setVoice(voices.get(index));
        }
    }
}
