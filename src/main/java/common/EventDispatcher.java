package common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The floats (listening progress views) that hear of the player while they are registered.
 */
public class EventDispatcher {
    private static final List<Object> FLOATS = new CopyOnWriteArrayList<>();

    public static void register(Object listener) {
        if (!FLOATS.contains(listener)) {
            FLOATS.add(listener);
        }
    }

    public static void unregister(Object listener) {
        FLOATS.remove(listener);
    }
}
