package app.net.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import com.talnoria.olduiface.ApplicationInit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Where the app keeps its logs: one file per HTTP call under {@link #logDir}
 * ("&lt;time&gt;_&lt;host and path, '/' as '@'&gt;.json", request then response), and crash logs under
 * {@link #crashLogPath}. The debug pages list, show and clear them.
 */
public final class LogPaths {
    public static final String logDir = new File(ApplicationInit.appContext.getFilesDir(), "netlog").getPath();
    public static final String crashLogPath = new File(ApplicationInit.appContext.getFilesDir(), "crashlog").getPath();
    private static final Map<Request, File> FILES = new WeakHashMap<>();

    private LogPaths() {
    }

    public static void saveRequestLog(Request request, String text) {
        write(fileFor(request), text);
    }

    public static void saveResponseLog(Response response, String text) {
        write(fileFor(response.request()), text);
    }

    private static synchronized File fileFor(Request request) {
        File file = FILES.get(request);
        if (file == null) {
            String name = LogTimeUtil.dateFormat.format(new Date()) + "_"
                    + (request.url().host() + request.url().encodedPath()).replace('/', '@') + ".json";
            file = new File(logDir, name);
            FILES.put(request, file);
        }
        return file;
    }

    private static synchronized void write(File file, String text) {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException ignored) {
        }
    }
}
