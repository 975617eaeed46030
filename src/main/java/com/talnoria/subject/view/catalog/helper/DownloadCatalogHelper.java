package com.talnoria.subject.view.catalog.helper;

import net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;

import catalog.CatalogChapter;
import catalogstore.BookCatalogStore;
import download.CatalogResult;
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
            synchronized (DOWNLOADING) {
                DOWNLOADING.add(bookId);
            }
            try {
                JSONObject data = (JSONObject) get("/api/freeClient/read/chapterContent", "bookId", bookId,
                        "chapterIndex", "" + chapter.getChapterIndex());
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
                    DOWNLOADING.remove(bookId);
                }
            }
        });
    }

    private static Object get(String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(ApiClient.baseUrl + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            if (body.optInt("code", -1) != 100) {
                throw new IllegalStateException(body.optString("msg"));
            }
            return body.get("data");
        }
    }
}
