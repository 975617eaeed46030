package common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnoria.baselib.util.ActivityTracker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The floats (listening progress views) that hear of the player while they are registered. A
 * registered {@link FloatView} is put on each page that comes to the front, while it plays and
 * the page suits it; a {@link FloatItem} with a view, while it should show there.
 */
public class EventDispatcher {
    private static final List<Object> FLOATS = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> TAGGED = new ConcurrentHashMap<>();
    private static Application followedApp;

    public static void register(Object listener) {
        if (!FLOATS.contains(listener)) {
            FLOATS.add(listener);
        }
        followPages();
    }

    /** Once: each resumed page gets the floats that fit it. */
    private static void followPages() {
        if (followedApp == ActivityTracker.getAppContext() || !(ActivityTracker.getAppContext() instanceof Application)) {
            return;
        }
        followedApp = (Application) ActivityTracker.getAppContext();
        followedApp.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityResumed(Activity activity) {
                        showFloats(activity);
                    }

                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    public void onActivityStarted(Activity activity) {
                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivityStopped(Activity activity) {
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /** Puts each playing float that suits the page at its bottom corner; the others leave it. */
    private static void showFloats(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (Object item : FLOATS) {
            if (item instanceof FloatItem && content != null) {
                FloatItem floatItem = (FloatItem) item;
                View view = floatItem.canShowIn(activity) && floatItem.shouldShow()
                        ? floatItem.createView(activity, content) : null;
                if (view == null || view.getParent() != content) {
                    floatItem.removeFromParent();
                }
                if (view != null && view.getParent() == null) {
                    content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
                }
                continue;
            }
            if (!(item instanceof FloatView) || content == null) {
                continue;
            }
            FloatView floatView = (FloatView) item;
            if (!floatView.isPlaying() || !floatView.shouldShow(activity)) {
                floatView.detach();
                continue;
            }
            View view = floatView.createView(activity, content);
            if (view.getParent() != content) {
                floatView.detach();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
                if (item instanceof FloatLayout) {
                    params.bottomMargin = ((FloatLayout) item).getBottomMargin();
                }
                content.addView(view, params);
            }
            floatView.refresh();
        }
    }

    public static void unregister(Object listener) {
        FLOATS.remove(listener);
    }

    /**
     * Registers the float under a tag, in place of the one added under it before, and puts it on
     * the page on top, which may have resumed already.
     */
    public static void addFloat(String tag, Object item) {
        removeFloat(tag);
        TAGGED.put(tag, item);
        register(item);
        if (ActivityTracker.getTopActivity() != null) {
            showFloats(ActivityTracker.getTopActivity());
        }
    }

    /** Takes the float added under the tag off the pages. */
    public static void removeFloat(String tag) {
        Object item = TAGGED.remove(tag);
        if (item instanceof FloatItem) {
            ((FloatItem) item).removeFromParent();
        } else if (item instanceof FloatView) {
            ((FloatView) item).detach();
        }
        unregister(item);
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

    /** A registered item that follows the player's progress, with or without a view of its own. */
    public interface FloatItem {
        void show();

        boolean canShowIn(Context context);

        View createView(Context context, ViewGroup parent);

        boolean shouldShow();

        void removeFromParent();

        boolean isPersistent();

        void hide();
    }

    /** The player moved on: each registered item that wants to shows it. */
    public static void showFloatItems() {
        for (Object item : FLOATS) {
            if (item instanceof FloatItem && ((FloatItem) item).shouldShow()) {
                ((FloatItem) item).show();
            }
        }
    }
}
