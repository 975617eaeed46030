package store;

import android.content.Context;
import android.content.res.Resources;

/** The app's resources, kept at the start for code that has no context. */
public final class ResourceStore {
    private static final ResourceStore INSTANCE = new ResourceStore();
    private Resources resources;

    public static ResourceStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        resources = context.getResources();
    }
}
