package com.tts.player;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: its settings.
 */
public class TtsSettings {
    /** What is read aloud. */
    public enum ReadMode {
        ALL
    }
}
