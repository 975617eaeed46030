package com.tts.player;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

/**
 * Stand-in for the closed TTS SDK (com.tts.player), which can't be had: the offline voice
 * library, here any speech engine installed on the device.
 */
public class LocalTtsLibrary {

    public static boolean isInstalled(Context context, int engineType) {
        return !context.getPackageManager()
                .queryIntentServices(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0).isEmpty();
    }
}
