package callback;

/**
 * Holds the listener that a page registers for the result of the QQ share it started.
 */
public class PlayCallbackManager {

    private static final PlayCallbackManager INSTANCE = new PlayCallbackManager();

    public ShareListener shareListener;

    public static PlayCallbackManager getInstance() {
        return INSTANCE;
    }

    /** Told the share type (3 QQ, 4 QZone) and its result (1001 done, 1002 cancelled, 1003 error). */
    public interface ShareListener {
        void onShareResult(int shareType, int resultCode);
    }
}
