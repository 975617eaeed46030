package com.tts.player;

import android.speech.tts.Voice;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: the player, over
 * Android's TextToSpeech started by {@link AppDataCache#initTts}.
 */
public class TtsPlayer {
    /** What is read aloud: the whole text, or the chapter only. */
    public static TtsSettings.ReadMode readMode = TtsSettings.ReadMode.ALL;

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
}
