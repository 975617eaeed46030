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

    private static void print(int priority, Object tag, Object... parts) {
        Log.println(priority, String.valueOf(tag), join(parts));
    }

    public static void d(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void debug(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void log(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void print(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void logData(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void i(Object tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void info(Object tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void w(Object tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void warn(Object tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void warning(Object tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void e(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void error(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void errorWithCause(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void exception(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logError(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logWithException(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void reportError(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }
}
