package com.talnoria.subject.view.catalog.helper;

import net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;

import adconfig.AdConfigCache;

import catalog.CatalogChapter;
import catalogstore.BookCatalogStore;
import download.CatalogResult;
import executor.BackgroundExecutor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import storage.PathHelper;

/**
 * Loads a book's catalog and chapter texts from the book server and keeps the texts as files
 * in the book cache folder (&lt;bookId&gt;/&lt;chapterId&gt;.txt).
 */
public class DownloadCatalogHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Set<String> DOWNLOADING = Collections.synchronizedSet(new HashSet<>());
    /** Paths of the chapters whose text waits for an unblock video, by catalog id. */
    private static final Map<String, String> BLOCKED = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Audio chapters queued or downloading, per book, keyed by URL. */
    private static final Map<String, Map<String, CatalogItem>> TASKS = new LinkedHashMap<>();
    private static CatalogDownloadListener downloadListener;

    /** Whether a batch download of the book's chapters is running. */
    public static boolean isDownloading(String bookId) {
        return DOWNLOADING.contains(bookId);
    }

    public static void setDownloading(String bookId, boolean downloading) {
        if (downloading) {
            DOWNLOADING.add(bookId);
        } else {
            DOWNLOADING.remove(bookId);
        }
    }

    /**
     * Fetches the book's catalog, stores it in BookCatalogStore and returns count rows from start.
     * Returns null when the server can't be reached.
     */
    public static List<CatalogChapter> loadChapterList(String bookId, int start, int count) {
        try {
            JSONArray rows = (JSONArray) get("/api/freeClient/book/chapterList", "bookId", bookId);
            List<CatalogChapter> chapters = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                CatalogChapter chapter = new CatalogChapter();
                chapter.setBookId(bookId);
                chapter.setChapterId(row.optString("chapterId"));
                chapter.setChapterIndex(row.optInt("chapterIndex"));
                chapter.setName(row.optString("chapterName"));
                chapter.setUrl(row.optString("url"));
                chapter.setFreeType(row.optInt("freeType"));
                chapters.add(chapter);
            }
            BookCatalogStore.put(bookId, chapters.size(), chapters);
            return chapters.subList(Math.min(Math.max(start, 0), chapters.size()),
                    Math.min(Math.max(start, 0) + count, chapters.size()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Loads the book's catalog from the server again and hands it to the presenter. */
    public static void download(String bookId, CatalogPresenter presenter) {
        presenter.refreshCatalog(null, bookId, true);
    }

    public static void download(String bookId, CatalogPresenter presenter, int bookType) {
        download(bookId, presenter);
    }

    /** The chapters of one book to download as audio. */
    public static class DownloadRequest {
        private String bookId;
        private List<CatalogChapter> chapters;
        private int bookType;

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setChapters(List<CatalogChapter> chapters) {
            this.chapters = chapters;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }
    }

    public static synchronized void setDownloadListener(CatalogDownloadListener listener) {
        downloadListener = listener;
    }

    public static synchronized boolean hasDownloadTasks(String bookId) {
        Map<String, CatalogItem> tasks = TASKS.get(bookId);
        return tasks != null && !tasks.isEmpty();
    }

    public static synchronized List<CatalogItem> getDownloadTasks(String bookId) {
        Map<String, CatalogItem> tasks = TASKS.get(bookId);
        return tasks == null ? new ArrayList<>() : new ArrayList<>(tasks.values());
    }

    /**
     * Queues the request's chapters that have an audio URL and no file yet, one after another on
     * the background executor; returns the book's queued chapters.
     */
    public static List<CatalogItem> startDownload(DownloadRequest request) {
        for (CatalogChapter chapter : request.chapters) {
            String url = chapter.getUrl();
            if (url == null || url.isEmpty() || new File(getFilePath(request.bookId, url)).exists()) {
                continue;
            }
            final CatalogItem item = new CatalogItem(request.bookId, chapter.getChapterId(),
                    chapter.getChapterNum(), chapter.getName(), url);
            synchronized (DownloadCatalogHelper.class) {
                Map<String, CatalogItem> tasks = TASKS.get(request.bookId);
                if (tasks == null) {
                    tasks = new LinkedHashMap<>();
                    TASKS.put(request.bookId, tasks);
                }
                if (tasks.containsKey(url)) {
                    continue;
                }
                tasks.put(url, item);
            }
            BackgroundExecutor.execute(() -> downloadAudio(item));
        }
        return getDownloadTasks(request.bookId);
    }

    /** Drops the chapter from the queue; a running download stops at its next block. */
    public static void stopDownload(String bookId, String url) {
        if (removeTask(bookId, url) != null) {
            new File(getFilePath(bookId, url) + ".part").delete();
            notifyListener(listener -> listener.onDownloadChanged(bookId, null));
        }
    }

    public static String getFileName(String url) {
        String path = HttpUrl.get(url).encodedPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFilePath(String bookId, String url) {
        return new File(new File(PathHelper.getBookCacheDir(), bookId), getFileName(url)).getAbsolutePath();
    }

    private static synchronized CatalogItem removeTask(String bookId, String url) {
        Map<String, CatalogItem> tasks = TASKS.get(bookId);
        return tasks == null ? null : tasks.remove(url);
    }

    private static synchronized boolean isQueued(CatalogItem item) {
        Map<String, CatalogItem> tasks = TASKS.get(item.getBookId());
        return tasks != null && tasks.get(item.getUrl()) == item;
    }

    /** Writes the audio to a .part file, then renames it, so a stopped download leaves no file. */
    private static void downloadAudio(CatalogItem item) {
        File file = new File(getFilePath(item.getBookId(), item.getUrl()));
        File part = new File(file.getPath() + ".part");
        int errorCode = 0;
        try (Response response = CLIENT.newCall(new Request.Builder().url(item.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                errorCode = response.code();
            } else {
                file.getParentFile().mkdirs();
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (isQueued(item) && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        item.setSizes(done, total);
                        notifyListener(listener -> listener.onDownloadProgress(item));
                    }
                }
                if (!isQueued(item)) {
                    part.delete();
                    return;
                }
                part.renameTo(file);
                item.setSizes(done, done);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = -1;
        }
        removeTask(item.getBookId(), item.getUrl());
        if (errorCode != 0) {
            part.delete();
            final int code = errorCode;
            notifyListener(listener -> listener.onDownloadError(item.getUrl(), item.getChapterId(), code));
        } else {
            notifyListener(listener -> listener.onDownloadProgress(item));
            notifyListener(listener -> listener.onDownloadChanged(item.getBookId(), item.getChapterId()));
        }
    }

    private interface ListenerCall {
        void call(CatalogDownloadListener listener);
    }

    private static void notifyListener(ListenerCall call) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            CatalogDownloadListener listener = downloadListener;
            if (listener != null) {
                call.call(listener);
            }
        });
    }

    /** The catalog id of a book's chapter: book id and chapter index. */
    public static String getCatalogId(String bookId, String chapterIndex) {
        return bookId + "_" + chapterIndex;
    }

    public static String getChapterPath(String bookId, String chapterId) {
        File dir = new File(PathHelper.getBookCacheDir(), bookId);
        return new File(dir, chapterId + ".txt").getAbsolutePath();
    }

    /**
     * The chapter's local path, with a download of its text from the server (title line, then
     * the content).
     */
    public static CatalogResult createChapterResult(final String bookId, String bookName,
                                                    final CatalogChapter chapter, Object listener) {
        final String path = getChapterPath(bookId, chapter.getChapterId());
        return new CatalogResult(chapter.getName(), path, () -> {
            final boolean added;
            synchronized (DOWNLOADING) {
                added = DOWNLOADING.add(bookId);
            }
            try {
                JSONObject data = (JSONObject) get("/api/freeClient/read/chapterContent", "bookId", bookId,
                        "chapterIndex", "" + chapter.getChapterIndex());
                String catalogId = getCatalogId(bookId, "" + chapter.getChapterIndex());
                if (data.optBoolean("locked")) {
                    // only the title comes until the video that the chapter comes with is watched
                    BLOCKED.put(catalogId, path);
                    AdConfigCache.instance.videoUnblockChapterBean = new Gson().fromJson(
                            data.getJSONObject("videoUnblockChapterBean").toString(), AdConfigBean.AudioAdBean.class);
                } else {
                    BLOCKED.remove(catalogId);
                }
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write((chapter.getName() + "\n" + data.optString("content"))
                            .getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                synchronized (DOWNLOADING) {
                    if (added) {
                        DOWNLOADING.remove(bookId);
                    }
                }
            }
        });
    }

    /** True when the chapter's text waits for an unblock video. */
    public static boolean isBlocked(String bookId, int chapterIndex) {
        return BLOCKED.containsKey(getCatalogId(bookId, "" + chapterIndex));
    }

    /** After an unblock video: the book's blocked chapters are fetched again when next read. */
    public static void clearBlocked(String bookId) {
        synchronized (BLOCKED) {
            BLOCKED.entrySet().removeIf(entry -> {
                boolean ofBook = entry.getKey().startsWith(bookId + "_");
                if (ofBook) {
                    new File(entry.getValue()).delete();
                }
                return ofBook;
            });
        }
    }

    private static Object get(String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(ApiClient.baseUrl + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        try (Response response = CLIENT.newCall(ApiClient.withUser(new Request.Builder().url(url.build())).build()).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            if (body.optInt("code", -1) != 100) {
                throw new IllegalStateException(body.optString("msg"));
            }
            return body.get("data");
        }
    }
}
