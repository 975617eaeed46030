package app.net.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.Format;
import java.util.Date;

/**
 * The app's uncaught-exception handler: writes each crash's stack trace to a file of its own under
 * {@link LogPaths#crashLogPath} ("&lt;time&gt;_&lt;thread&gt;.txt", which the debug crash pages list), then
 * hands the crash on to the handler that was there before.
 */
public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler next;

    private CrashLogHandler(Thread.UncaughtExceptionHandler next) {
        this.next = next;
    }

    /** Installs the handler once (the app's start). */
    public static void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashLogHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        File file = new File(LogPaths.crashLogPath, ((Format) LogTimeUtil.dateFormat.clone()).format(new Date()) + "_" + thread.getName() + ".txt");
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            e.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        if (next != null) {
            next.uncaughtException(thread, e);
        }
    }
}
