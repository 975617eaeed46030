package app.net.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formats of the saved logs: {@link #dateFormat} (20 characters, no "_") starts each log file name
 * (see LogPaths) and is read back by the debug log lists; the others are shown in those lists.
 */
public final class LogTimeUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmssSSS", Locale.US);

    private LogTimeUtil() {
    }

    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
