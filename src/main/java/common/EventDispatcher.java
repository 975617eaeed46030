package common;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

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

    /** The registered floats that can be released, by their hash code. */
    public static SparseArray<Entry> getAll() {
        SparseArray<Entry> entries = new SparseArray<>();
        for (Object item : FLOATS) {
            if (item instanceof Entry) {
                entries.put(item.hashCode(), (Entry) item);
            }
        }
        return entries;
    }

    /** A registered float that can be let go of. */
    public interface Entry {
        void release();
    }

    /** A float's view over the current page. */
    public interface FloatView {
        View createView(Context context, ViewGroup container);

        void detach();

        void refresh();

        void hide();

        boolean shouldShow(Context context);

        boolean isPlaying();
    }

    /** Where a float sits and how far it may be dragged. */
    public interface FloatLayout {
        boolean isDraggable();

        int getGravity();

        int getMaxY();

        int getBottomMargin();
    }
}
