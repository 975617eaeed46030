package common;

import android.util.Log;

/**
 * The kit's log helper: a tag and message parts joined by " | "; a Throwable part adds its stack trace.
 */
public final class Logger {

    private Logger() {
    }

    static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        Throwable throwable = null;
        for (Object part : parts) {
            if (part instanceof Throwable && throwable == null) {
                throwable = (Throwable) part;
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            builder.append(part);
        }
        if (throwable != null) {
            builder.append('\n').append(Log.getStackTraceString(throwable));
        }
        return builder.toString();
    }

    private static void print(int priority, String tag, Object... parts) {
        Log.println(priority, String.valueOf(tag), join(parts));
    }

    public static void d(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void debug(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void log(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void print(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void logData(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void i(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void info(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void w(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void warning(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void e(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void error(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void errorWithCause(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void exception(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logError(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logWithException(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void reportError(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }
}
