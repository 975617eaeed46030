/*
 * Tracks whether external storage is mounted. The constructor reads the current Environment state,
 * and later listener callbacks overwrite the flag.
 */
package app.storage;

import android.os.Environment;

import storage.StorageStateListener;

public class ExternalStorageState implements StorageStateListener {

    private boolean mounted = false;

    public ExternalStorageState() {
        // A null state leaves the flag false, and any state other than MEDIA_MOUNTED also counts
        // as unmounted.
        if (Environment.getExternalStorageState() != null) {
            mounted = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        }
    }

    @Override
    public void setMounted() {
        mounted = true;
    }

    @Override
    public void setUnmounted() {
        mounted = false;
    }

}
