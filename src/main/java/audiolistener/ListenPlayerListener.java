package audiolistener;

import audio.PlayTrack;
import playback.ErrorType;
import playback.PlayerListener;

/** A player listener for the player page: another track came up, or the player closed. */
public abstract class ListenPlayerListener implements PlayerListener {

    public abstract void onTrackChanged(PlayTrack track);

    public abstract void onPlaybackEnded(PlayTrack track);

    @Override
    public void onTrackChanged(PlayTrack lastTrack, PlayTrack currentTrack) {
        onTrackChanged(currentTrack);
    }

    @Override
    public void onPlayerExit(PlayTrack track) {
        onPlaybackEnded(track);
    }

    @Override
    public void onTrackLoaded(PlayTrack track) {
    }

    @Override
    public void onTrackReady(PlayTrack track) {
    }

    @Override
    public void onTrackPrepared(PlayTrack track) {
    }

    @Override
    public void onTrackPlaying(PlayTrack track) {
    }

    @Override
    public void onTrackPaused(PlayTrack track) {
    }

    @Override
    public void onTrackStopped(PlayTrack track) {
    }

    @Override
    public void onTrackComplete(PlayTrack track) {
    }

    @Override
    public void onTrackError(ErrorType type, PlayTrack track) {
    }
}
