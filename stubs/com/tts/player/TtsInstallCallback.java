package com.tts.player;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: told how a voice library
 * download goes.
 */
public interface TtsInstallCallback {
    void setDownloadState(boolean downloading, int progress);
}
