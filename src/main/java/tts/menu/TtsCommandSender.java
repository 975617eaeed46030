package tts.menu;

import android.content.Context;

import listen.FirstRunConfig;

/**
 * Hands the read-aloud panel's commands to the reading aloud ({@link FirstRunConfig}): 1 and 4
 * read on, 3 and 5 pause, 6 ends reading aloud, 7 and 8 go to the previous and next chapter.
 */
public class TtsCommandSender {

    public static void send(Context context, int command) {
        switch (command) {
            case 1:
            case 4:
                if (FirstRunConfig.isPaused()) {
                    FirstRunConfig.togglePlay();
                }
                break;
            case 3:
            case 5:
                FirstRunConfig.pause();
                break;
            case 6:
                FirstRunConfig.pause();
                FirstRunConfig.cancelTimer();
                config.FirstRunConfig.setFloatEnabled(false);
                break;
            case 7:
                FirstRunConfig.previousChapter();
                break;
            case 8:
                FirstRunConfig.nextChapter();
                break;
        }
    }
}
