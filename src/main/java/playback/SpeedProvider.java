package playback;

/** Hands the chosen playback speed to a player that starts a track. */
public interface SpeedProvider {
    float getSpeed();

    void onSpeedReset(boolean auto);
}
