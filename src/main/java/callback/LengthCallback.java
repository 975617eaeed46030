package callback;

/**
 * Receives a length (bytes) worked out in the background.
 */
public interface LengthCallback {

    void onResult(Long length);
}
