package adpool;

import java.util.HashMap;
import java.util.Map;

/** The pools of loaded video ads, one container per key. */
public class AdPool {
    private static final Map<String, AdContainer> CONTAINERS = new HashMap<>();

    public static synchronized AdContainer get(String key) {
        AdContainer container = CONTAINERS.get(key);
        if (container == null) {
            container = new AdContainer();
            CONTAINERS.put(key, container);
        }
        return container;
    }
}
