package playback;

import audio.PlayTrack;

/** Answer of an {@link AudioInterceptor} check. */
public interface InterceptCallback {
    void onAllowed(PlayTrack track);

    void onDenied(int code);
}
