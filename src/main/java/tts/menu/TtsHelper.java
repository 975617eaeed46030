package tts.menu;

/**
 * The speech engine that reads aloud.
 */
public class TtsHelper {
    /** The offline engine whose library the read-aloud panel downloads. */
    private static final int ENGINE_BAIDU = 0;

    public static int getEngineType() {
        return ENGINE_BAIDU;
    }
}
