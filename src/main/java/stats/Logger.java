package stats;

import android.os.Handler;
import android.os.Looper;

import com.jaltavia.loader.BaseRequest;
import com.jaltavia.loader.LoadContext;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.NewsApp;
import app.memory.JsonRequest;
import callback.LoadCallback;

/**
 * The app's load queue: each load runs on a worker thread through the app loader and its outcome
 * reaches the load's {@link LoadCallback} on the main thread.
 */
public class Logger {

    /**
     * Where the queue keeps files and how long a load may take.
     */
    public static class Config {
        private File tempDir;
        private File cacheDir;
        private long timeoutMs;

        public File getTempDir() {
            return tempDir;
        }

        public void setTempDir(File tempDir) {
            this.tempDir = tempDir;
        }

        public File getCacheDir() {
            return cacheDir;
        }

        public void setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        public long getTimeoutMs() {
            return timeoutMs;
        }

        public void setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }

    private static Logger instance;

    private final Config config = new Config();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public <R> void execute(LoadContext<?, ?, R> context) {
        BaseRequest<R> request = new JsonRequest<>(context, new BaseRequest.Callback<R>() {
            @Override
            public void onSuccess(LoadContext<?, ?, R> loaded) {
                deliver(loaded, true);
            }

            @Override
            public void onFailure(LoadContext<?, ?, R> loaded) {
                deliver(loaded, false);
            }
        });
        request.setLoader(NewsApp.getInstance().getLoader());
        executor.execute(request::perform);
    }

    @SuppressWarnings("unchecked")
    private <R> void deliver(LoadContext<?, ?, R> context, boolean success) {
        Object target = context.getTarget();
        if (!(target instanceof LoadCallback)) return;
        LoadCallback<R> callback = (LoadCallback<R>) target;
        mainHandler.post(() -> {
            if (success) {
                callback.loadComplete(context);
            } else {
                callback.loadFail(context);
            }
        });
    }

    public <R> void load(LoadContext<?, ?, R> context) {
        execute(context);
    }

    public <R> void addTask(LoadContext<?, ?, R> context) {
        execute(context);
    }

    public <R> void submit(LoadContext<?, ?, R> context) {
        execute(context);
    }

    public <R> void post(LoadContext<?, ?, R> context) {
        execute(context);
    }
}
