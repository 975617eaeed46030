package com.tts.player;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: its engine start.
 * Speech is handed to Android's TextToSpeech.
 */
public class AppDataCache {
    static TextToSpeech engine;

    /**
     * Starts the speech engine. The SDK's plug-in path is not needed by Android's engine.
     */
    public static synchronized void initTts(Context context, String pluginPath) {
        if (engine == null) {
            engine = new TextToSpeech(context.getApplicationContext(), status -> {
                if (status != TextToSpeech.SUCCESS) {
                    engine = null;
                }
            });
        }
    }
}
