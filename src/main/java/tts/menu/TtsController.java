package tts.menu;

import android.app.Activity;

import com.tts.player.TtsInstallCallback;
import com.tts.player.TtsSpeaker;

import java.util.ArrayList;
import java.util.List;

import listen.FirstRunConfig;
import listen.ListenDialogs;
import tts.TtsDownloadDialog;
import voice.VoiceDownloadHelper;

/**
 * What the read-aloud panel works on: the reading aloud of the listening page
 * ({@link FirstRunConfig}), its voices, speed and sleep timer, and the offline voice library.
 */
public class TtsController {
    /** The speed bar's steps: 0.5 to 2 times by tenths. */
    private static final int MAX_SPEED = 15;
    /** The extra speaker item that offers the offline voice library. */
    private static final int SPEAKER_INSTALL = 1;
    /** State of reading aloud paused. */
    private static final int STATE_PAUSED = 3;
    private static final int STATE_PLAYING = 1;

    private final Activity activity;
    /** 0 the online voices, 1 the offline ones. */
    private int mode;

    public TtsController(Activity activity) {
        this.activity = activity;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPlaying() {
        return FirstRunConfig.isStarted() && !FirstRunConfig.isPaused();
    }

    public int getState() {
        return isPlaying() ? STATE_PLAYING : STATE_PAUSED;
    }

    /** The voices the listening page offers. */
    public List<TtsSpeaker> getSpeakers() {
        List<TtsSpeaker> speakers = new ArrayList<>();
        for (String label : ListenDialogs.SPEAKER_LABELS) {
            TtsSpeaker speaker = new TtsSpeaker();
            speaker.name = label;
            speakers.add(speaker);
        }
        return speakers;
    }

    /** The extra items after the speakers: the library download until it is on the device. */
    public int getSpeakerFlags() {
        return VoiceDownloadHelper.isDownloaded(activity, TtsHelper.getEngineType()) ? 0 : SPEAKER_INSTALL;
    }

    public int getMaxSpeed() {
        return MAX_SPEED;
    }

    public int getSpeed() {
        return Math.round((FirstRunConfig.getSpeed() - 0.5f) * 10);
    }

    public void setSpeed(int progress) {
        FirstRunConfig.setSpeed(0.5f + progress / 10f);
    }

    /** Stops reading aloud after the milliseconds. */
    public void setClock(long millis) {
        FirstRunConfig.setTimer((int) (millis / 60000));
    }

    public void cancelClock() {
        FirstRunConfig.cancelTimer();
    }

    /** Downloads the offline voice library, showing its progress; the panel hears when it ends. */
    public void startDownload(TtsInstallCallback callback) {
        TtsDownloadDialog dialog = new TtsDownloadDialog(activity);
        dialog.setOnDismissListener(d -> callback.setDownloadState(false, 0));
        dialog.showIfAlive();
    }
}
