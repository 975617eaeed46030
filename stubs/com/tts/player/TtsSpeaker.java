package com.tts.player;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: a voice to read with.
 */
public class TtsSpeaker {
    public String name;
}
