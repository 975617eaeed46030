package playback;

import audio.PlayTrack;

/** Receives the playing track's position about once a second. */
public interface ProgressListener {
    void onProgress(PlayTrack track, long duration, long currentPosition);
}
