package playback;

import audio.PlayTrack;

/** Checks, before a track loads, that it may be played, and fills its audio address. */
public interface AudioInterceptor {
    boolean intercept();

    void check(PlayTrack track, InterceptCallback callback);
}
