package tts.menu;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import archive.ZipUtils;
import net.ApiClient;

/**
 * Downloads a speech plug-in (a zip under the server's /plugin/) and unpacks it into a folder,
 * telling its callback the progress on the main thread.
 */
public class PluginDownloader {
    private final String name;
    private final File dir;
    private final Callback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PluginDownloader(String name, String dir, Callback callback) {
        this.name = name;
        this.dir = new File(dir);
        this.callback = callback;
    }

    public void start() {
        new Thread(this::download).start();
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.baseUrl + "/plugin/" + name).openConnection();
            int length = connection.getContentLength();
            File zip = new File(dir, name);
            dir.mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    main.post(() -> callback.onProgress(percent));
                }
            }
            ZipUtils.unzip(zip.getPath(), dir.getPath());
            zip.delete();
            main.post(callback::onComplete);
        } catch (IOException e) {
            main.post(callback::onDownloadError);
        }
    }

    /** Hears how the download goes, on the main thread. */
    public interface Callback {
        void onProgress(int percent);

        void onComplete();

        void onDownloadError();
    }
}
