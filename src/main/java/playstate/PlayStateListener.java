package playstate;

/**
 * Hears the read-aloud player load a chapter: loading starts, loading is done.
 */
public interface PlayStateListener {
    void onLoadingStart(boolean forStartup, int queueMode);

    void onLoadingFinished();
}
