package store;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored configuration, opened at the start. */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private SharedPreferences prefs;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }
}
