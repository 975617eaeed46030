package e7;

import java.io.File;

/**
 * Hears each image of an {@link ImageCompressor} run: started, compressed into a file, or failed.
 */
public interface SplitCallback {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
