package player;

import audio.PlayTrack;
import playback.ErrorType;
import playback.PlayItem;
import playback.PlayerListener;

/**
 * A player listener for pages that only follow the playing chapter: a track starts playing,
 * pauses or stops, or anything else about it changes.
 */
public abstract class AdStatReporter implements PlayerListener {

    public abstract void onTrackStart(PlayItem track);

    public abstract void onTrackPause(PlayItem track);

    public abstract void onTrackUpdate(PlayItem track);

    @Override
    public void onTrackChanged(PlayTrack lastTrack, PlayTrack currentTrack) {
        onTrackUpdate(currentTrack);
    }

    @Override
    public void onTrackLoaded(PlayTrack track) {
        onTrackUpdate(track);
    }

    @Override
    public void onTrackReady(PlayTrack track) {
        onTrackUpdate(track);
    }

    @Override
    public void onTrackPrepared(PlayTrack track) {
        onTrackUpdate(track);
    }

    @Override
    public void onTrackPlaying(PlayTrack track) {
        onTrackStart(track);
    }

    @Override
    public void onTrackPaused(PlayTrack track) {
        onTrackPause(track);
    }

    @Override
    public void onTrackStopped(PlayTrack track) {
        onTrackPause(track);
    }

    @Override
    public void onTrackComplete(PlayTrack track) {
        onTrackUpdate(track);
    }

    @Override
    public void onTrackError(ErrorType type, PlayTrack track) {
        onTrackPause(track);
    }

    @Override
    public void onPlayerExit(PlayTrack track) {
        onTrackPause(track);
    }
}
