package playback;

/** Why the audio player could not play a track. */
public enum ErrorType {
    /** The permission check denied the chapter (not bought, not a member). */
    NO_PERMISSION,
    /** Playback paused because only mobile data is available. */
    MOBILE_NET,
    /** The track has no audio address. */
    NO_URL,
    /** The media player failed on the address. */
    PLAY_ERROR
}
