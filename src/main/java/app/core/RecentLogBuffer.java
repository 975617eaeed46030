/*
 * Keeps the ten most recent tag-plus-info messages in a static list.
 */
package app.core;

import java.util.LinkedList;

public class RecentLogBuffer {
    private static LinkedList<String> recentLogs = new LinkedList<>();

    public static void addLog(String tag, Object info) {
        if (info == null || tag == null) {
            return;
        }
        String message = tag + info.toString();
        // Removing the oldest entry before adding keeps the list at no more than 10. Null tags or
        // info are ignored.
        if (recentLogs.size() >= 10) {
            recentLogs.removeFirst();
        }
        recentLogs.add(message);
    }
}
