package ads.loader;

import java.util.ArrayList;
import java.util.List;

/** Tells the ad modules on screen that new ads were cached, so each can show one. */
public class AdRefreshManager {
    private static final AdRefreshManager INSTANCE = new AdRefreshManager();
    private final List<Runnable> refreshers = new ArrayList<>();

    public static AdRefreshManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refreshAll() {
        for (Runnable refresher : new ArrayList<>(refreshers)) {
            refresher.run();
        }
    }
}
