package voice;

import android.content.Context;

import java.io.File;

import config.AdSwitch;

/**
 * The offline voice library that the read-aloud panel downloads.
 */
public class VoiceDownloadHelper {

    /** True once the engine's library is unpacked on the device. */
    public static boolean isDownloaded(Context context, int engineType) {
        return new File(AdSwitch.getPluginPath()).isDirectory();
    }
}
