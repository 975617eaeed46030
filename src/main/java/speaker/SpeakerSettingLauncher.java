package speaker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the speech engine's own voice settings: Android's text-to-speech settings, the engine the
 * TTS stand-in speaks through.
 */
public class SpeakerSettingLauncher {

    public static void start(Activity activity, boolean clockActive) {
        activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
    }
}
