package com.talnoria.subject.view.catalog.mvp;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.subject.view.catalog.helper.CatalogItem;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import catalog.CatalogChapter;
import event.DownloadEvent;
import executor.BackgroundExecutor;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import mvp.MvpView;

/**
 * A book's catalog for the pages that show it (catalog panel, book detail): loads the chapter
 * list from the book server, tells which chapters are downloaded, downloads them and opens the
 * reader at a chapter.
 */
public class CatalogPresenter extends AbstractPresenter<CatalogPresenter.CatalogView> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String bookId;
    private List<CatalogChapter> chapters;

    public CatalogPresenter(CatalogView view, String bookId) {
        super(view);
        this.bookId = bookId;
    }

    @Override
    protected Class<?> getViewClass() {
        return CatalogView.class;
    }

    public void initBook(String bookId) {
        this.bookId = bookId;
    }

    public void loadCatalog() {
        loadCatalog(null, bookId);
    }

    /** Loads the whole chapter list off the main thread; the view gets it, or null when it failed. */
    public void loadCatalog(Context context, String bookId) {
        this.bookId = bookId;
        disposables.add(Single.fromCallable(() -> {
            List<CatalogChapter> list = DownloadCatalogHelper.loadChapterList(bookId, 0, Integer.MAX_VALUE);
            return list == null ? new ArrayList<CatalogChapter>() : new ArrayList<>(list);
        }).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    chapters = list.isEmpty() ? null : list;
                    getView().onChaptersLoaded(chapters);
                }, Throwable::printStackTrace));
    }

    public void refreshCatalog(Context context, String bookId, boolean force) {
        loadCatalog(context, bookId);
    }

    /** The listen catalog's first load. */
    public void queryCatalog(String bookId) {
        loadCatalog(null, bookId);
    }

    /** Loads the catalog again; the book server serves audiobooks' and novels' catalogs alike. */
    public void requestCatalog(Context context, String bookId, boolean force, int bookType) {
        refreshCatalog(context, bookId, force);
    }

    /** After the view took the list: it shows what depends on the whole catalog. */
    public void onCatalogLoaded(String bookId) {
        getView().onEmptyState(chapters);
    }

    /** The book detail's download: the view gets the chapters not yet in the cache, which are then downloaded. */
    public void applyCatalog(String bookId, List<CatalogChapter> chapters) {
        this.chapters = chapters;
        List<CatalogChapter> missing = new ArrayList<>();
        for (CatalogChapter chapter : chapters) {
            if (!new File(DownloadCatalogHelper.getChapterPath(bookId, chapter.getChapterId())).exists()) {
                missing.add(chapter);
            }
        }
        getView().onEmptyState(missing);
        downloadChapters(bookId, missing);
    }

    /** Finds the chapters whose text is in the book cache; the view gets them by chapter index. */
    public void checkDownloadedChapters(List<CatalogChapter> list) {
        if (list == null) {
            return;
        }
        final List<CatalogChapter> copy = new ArrayList<>(list);
        disposables.add(Single.fromCallable(() -> {
            SparseArray<File> files = new SparseArray<>();
            for (CatalogChapter chapter : copy) {
                File file = new File(DownloadCatalogHelper.getChapterPath(chapter.getBookId(), chapter.getChapterId()));
                if (file.exists()) {
                    files.put(chapter.getChapterIndex(), file);
                }
            }
            return files;
        }).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> getView().onCacheUpdated(files), Throwable::printStackTrace));
    }

    public void openChapter(Context context, CatalogChapter chapter) {
        Router.open(context, "fread://interestingnovel/reader",
                new Pair<>("bookId", chapter.getBookId()),
                new Pair<>("chapterIndex", chapter.getChapterIndex()));
    }

    /** Asks for the book's chapters to be downloaded; the page that asked starts it on the event. */
    public void startBatchDownload(String from) {
        EventBus.getDefault().post(new DownloadEvent(bookId, from));
    }

    public void startDownload(String from) {
        startBatchDownload(from);
    }

    /** Downloads the chapters not yet in the cache, telling the view the progress and the files. */
    public void downloadChapters(String bookId, List<CatalogChapter> list) {
        if (list == null || list.isEmpty() || DownloadCatalogHelper.isDownloading(bookId)) {
            return;
        }
        final List<CatalogChapter> copy = new ArrayList<>(list);
        DownloadCatalogHelper.setDownloading(bookId, true);
        BackgroundExecutor.execute(() -> {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < copy.size(); i++) {
                CatalogChapter chapter = copy.get(i);
                File file = new File(DownloadCatalogHelper.getChapterPath(bookId, chapter.getChapterId()));
                if (!file.exists()) {
                    DownloadCatalogHelper.createChapterResult(bookId, null, chapter, null).download();
                }
                if (file.exists()) {
                    files.add(file);
                }
                final int percentage = (i + 1) * 100 / copy.size();
                final boolean finished = i == copy.size() - 1;
                if (finished) {
                    DownloadCatalogHelper.setDownloading(bookId, false);
                }
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (finished) {
                        getView().onFilesDownloaded(files);
                    }
                    getView().onDownloadProgress(percentage, finished);
                });
            }
        });
    }

    public void release() {
        disposables.clear();
    }

    /**
     * The page showing the catalog. The pages name the same calls differently; each name hands on
     * to the other, so a page overrides the one it uses.
     */
    public interface CatalogView extends MvpView {
        default void onChaptersLoaded(List<CatalogChapter> chapters) {
            onCatalogLoaded(chapters);
        }

        default void onCatalogLoaded(List<CatalogChapter> chapters) {
        }

        default void onEmptyState(List<CatalogChapter> chapters) {
            showAllCatalog(chapters);
        }

        default void showAllCatalog(List<CatalogChapter> chapters) {
        }

        default void onDownloadProgress(int percentage, boolean isFinished) {
            onPageChanged(percentage, isFinished);
        }

        default void onPageChanged(int percentage, boolean isFinished) {
        }

        default void onFilesDownloaded(List<File> files) {
            onFileListLoaded(files);
        }

        default void onFileListLoaded(List<File> files) {
        }

        default void onCacheUpdated(SparseArray<File> files) {
            onFileMapLoaded(files);
        }

        default void onFileMapLoaded(SparseArray<File> files) {
        }

        default void onDownloadedFilesLoaded(SparseArray<File> files) {
        }

        default void onDownloadTasksLoaded(List<CatalogItem> tasks) {
        }

        default void onDownloadTaskUpdated(CatalogItem task) {
        }

        default void onDownloadTaskRemoved(String chapterId) {
        }

        default Boolean isSwipeEnabled() {
            return isReady();
        }

        default Boolean isReady() {
            return isBookDetail();
        }

        default Boolean isBookDetail() {
            return true;
        }
    }
}
