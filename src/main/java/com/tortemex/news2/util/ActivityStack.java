/*
 * Keeps one process-wide stack of Activity instances so other code can find the newest Activity or
 * finish every Activity at once. Callers push Activities, and remove takes an entry out only after
 * an identity search and a class-name check. The single instance is created lazily through a
 * holder class. getStack returns the live Stack field itself.
 */
package com.tortemex.news2.util;

import android.app.Activity;

import java.util.Stack;

/**
 * @ClassName: ActivityStack
 * @Description: 工具类-Activity栈
 */
public class ActivityStack {

    private Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation builds INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    private ActivityStack() {

    }

    public boolean isEmpty() {
        return activities == null || activities.empty();
    }

    /**
     * 结束所有的Activity
     */
    public void finishAll() {
        if (isEmpty()) {
            return;
        }
        // The count is fixed before the loop. Each pass finishes and removes whatever is on top at
        // that moment, so Activities close from the newest downward.
        for (int i = 0, size = activities.size(); i < size; i++) {
            Activity activity = activities.peek();
            if (activity != null) {
                activity.finish();
                remove(activity);
            }
        }
    }

    public int size() {
        return activities.size();
    }

    public Stack<Activity> getStack() {
        return activities;
    }

    /**
     * 栈顶Activity
     */
    public Activity top() {
        if (isEmpty()) {
            return null;
        }
        return activities.peek();
    }

    /**
     * Activity入栈处理
     *
     * @param activity Activity
     */
    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * Activity出栈处理
     *
     * @param activity activity
     */
    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        // search gives a 1-based distance from the top, so size minus that distance is the
        // element's index. With three entries, the top Activity gives 1 and index 2. The entry is
        // removed only when its simple class name matches.
        int index = activities.search(activity);
        if (index != -1) {
            try {
                Activity peekActivity = activities.get(activities.size() - index);
                if (activity.getClass().getSimpleName().equals(peekActivity.getClass().getSimpleName())) {
                    activities.remove(peekActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
