package playback;

import audio.PlayTrack;

/** Events of {@link com.talnoria.media.AudioPlayer}, in the order a track goes through them. */
public interface PlayerListener {
    void onTrackChanged(PlayTrack lastTrack, PlayTrack currentTrack);

    void onTrackLoaded(PlayTrack track);

    void onTrackReady(PlayTrack track);

    void onTrackPrepared(PlayTrack track);

    void onTrackPlaying(PlayTrack track);

    void onTrackPaused(PlayTrack track);

    void onTrackStopped(PlayTrack track);

    void onTrackComplete(PlayTrack track);

    void onTrackError(ErrorType type, PlayTrack track);

    void onPlayerExit(PlayTrack track);
}
