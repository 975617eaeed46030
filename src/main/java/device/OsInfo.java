package device;

import android.os.Build;

/**
 * The Android release the device runs.
 */
public final class OsInfo {

    private static final OsInfo INSTANCE = new OsInfo();

    private OsInfo() {
    }

    public static OsInfo getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
