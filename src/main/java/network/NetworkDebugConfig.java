package network;

/**
 * Debug switches for network logging and call tracing; both off until a debug page turns them on.
 */
public final class NetworkDebugConfig {

    public static final NetworkDebugConfig INSTANCE = new NetworkDebugConfig();

    private boolean logEnabled;
    private boolean traceEnabled;

    private NetworkDebugConfig() {
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    /**
     * Turns both switches off (when the app leaves the foreground).
     */
    public void reset() {
        logEnabled = false;
        traceEnabled = false;
    }
}
