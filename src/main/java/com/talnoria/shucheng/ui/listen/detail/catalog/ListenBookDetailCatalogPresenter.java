/*
 * Handles download, ordering and last-read work for the audiobook catalog on behalf of the
 * fragment, using the chapter list the fragment passes in through setChapters. Background steps
 * run on the shared executor and deliver their results on the main thread. downloadChapters
 * collects the chapter indexes not yet marked downloaded and sends them in a permission request.
 * Code 100 leads to requestChapterUrls, which attaches audio urls and starts the download through
 * DownloadCatalogHelper. Code 210 shows the member dialog and keeps the chapters as pending for
 * downloadPendingChapters. One lazily created download listener forwards progress, errors and task
 * changes to the view.
 */
package com.talnoria.shucheng.ui.listen.detail.catalog;

import android.text.TextUtils;
import android.util.SparseArray;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AudioPermissionBean;
import com.talnoria.subject.view.catalog.helper.CatalogDownloadListener;
import com.talnoria.subject.view.catalog.helper.CatalogItem;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import bookinfo.CommonInfoManager;

import app.listen.ToMemberDialog;

import data.ReadRecordManager;

import catalog.CatalogChapter;

import executor.BackgroundExecutor;
import toast.ToastUtil;
import booktype.BookType;
import mvp.MvpView;
import net.ApiClient;
import model.LastReadInfo;
import permission.DownloadPermissionRequest;
import request.ChapterUrlRequest;
import com.talnoria.baselib.util.ActivityTracker;

public class ListenBookDetailCatalogPresenter extends AbstractPresenter<CatalogPresenter.CatalogView> {
    private List<CatalogChapter> chapters;
    private String bookId;
    private boolean reversed;
    private CatalogDownloadListener downloadListener;

    /**
     * The last progress value forwarded to the view; it is shared by every download item rather
     * than kept per chapter.
     */
    private int lastProgress = 0;
    /**
     * Chapters held back by a membership prompt; set back to null once a download has been
     * started.
     */
    private List<CatalogChapter> pendingChapters;
    /**
     * Book info from the fragment; its downloaded-chapters map decides which indexes need a
     * permission check.
     */
    private CommonInfoManager downloadStatus;

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return CatalogPresenter.CatalogView.class;
    }

    public ListenBookDetailCatalogPresenter(CatalogPresenter.CatalogView view, String bookId, CommonInfoManager downloadStatus) {
        super(view);
        this.bookId = bookId;
        this.downloadStatus = downloadStatus;
    }


    private CatalogDownloadListener createDownloadListener() {
        return new CatalogDownloadListener() {

            @Override
            public void onDownloadProgress(CatalogItem item) {
                if (item != null) {
                    int progress = item.getProgress();
                    // refresh only on larger progress steps or on completion
                    if (Math.abs(progress - lastProgress) > 7 || progress == 100) {
                        lastProgress = progress;
                        ListenBookDetailCatalogPresenter.this.getView().onDownloadTaskUpdated(item);
                    }
                }
            }

            @Override
            public void onDownloadError(String taskId, String chapterId, int errorCode) {
                // A failed task is dropped from the view by its chapter id.
                ListenBookDetailCatalogPresenter.this.getView().onDownloadTaskRemoved(chapterId);
            }

            @Override
            public void onDownloadChanged(String o_bookId, String chapterId) {
                // Changes for other books are ignored; for this book the whole task list is
                // reloaded.
                if (!TextUtils.equals(o_bookId, bookId)) {
                    return;
                }
                getView().onDownloadTasksLoaded(DownloadCatalogHelper.getDownloadTasks(bookId));
            }
        };
    }

    public void loadDownloadedFiles() {
        // Nothing to scan before chapters have been set.
        if (chapters == null || chapters.size() == 0) {
            return;
        }
        Single.create(emitter -> scanDownloadedFiles(emitter)).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(sparseArray -> deliverDownloadedFiles((SparseArray) sparseArray));
    }

    private void scanDownloadedFiles(SingleEmitter emitter) throws Exception {
        SparseArray<File> files = new SparseArray<>();
        for (int i = 0; i < chapters.size(); i++) {
            String path = DownloadCatalogHelper.getChapterPath(bookId, chapters.get(i).getChapterId());
            File file = new File(path);
            if (file.exists()) {
                // Files are keyed by the hash of their name, so lookups must hash the same name,
                // and two names with equal hashes overwrite each other.
                files.put(file.getName().hashCode(), file);
            }
        }
        // Always succeeds, possibly with an empty array when no chapter file exists.
        emitter.onSuccess(files);
    }

    private void deliverDownloadedFiles(SparseArray downloadedFiles) throws Exception {
        getView().onDownloadedFilesLoaded(downloadedFiles);
    }


    public void registerDownloadListener() {
        // The listener is only registered when the helper reports tasks for this book; otherwise
        // none is set until downloadChapters creates one.
        if (DownloadCatalogHelper.hasDownloadTasks(bookId)) {
            if (downloadListener == null) {
                downloadListener = createDownloadListener();
            }
            DownloadCatalogHelper.setDownloadListener(downloadListener);
            getView().onDownloadTasksLoaded(DownloadCatalogHelper.getDownloadTasks(bookId));
        }
    }


    /**
     * The lock covers only creating the Single; the reversal itself runs later on the main
     * thread, outside this lock.
     */
    public synchronized void reverseChapterOrder() {
        if (chapters == null) {
            return;
        }
        Single.create(emitter -> this.reverseChapters(emitter))
                .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> notifyChaptersReversed(o));
    }


    private void reverseChapters(SingleEmitter emitter) throws Exception {
        try {
            // Hands the shared list on; it is reversed in place on the main thread, so the
            // fragment's list also changes before the view is notified.
            emitter.onSuccess(chapters);
        } catch (OutOfMemoryError e) {
            // After this, the emitter is never signalled, so no reversal or view update happens.
            System.gc();
            e.printStackTrace();
        }
    }


    /**
     * The emitted value is ignored and the field is reversed. The callback to onChaptersLoaded
     * resets the list in the fragment and here, and triggers a new scan of downloaded files.
     */
    private void notifyChaptersReversed(Object emitter) throws Exception {
        Collections.reverse(chapters);
        reversed = !reversed;
        getView().onChaptersLoaded(chapters);
    }

    public void setChapters(List<CatalogChapter> chapters) {
        this.chapters = chapters;
    }

    public void loadDownloadInfo() {
        Single.create(new SingleOnSubscribe<LastReadInfo>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<LastReadInfo> emitter) throws Exception {
                // When no record exists, the Single never emits and the view is left unchanged.
                LastReadInfo lastReadChpaterInfo = ReadRecordManager.getLastReadInfo(bookId);
                if (lastReadChpaterInfo != null) {
                    emitter.onSuccess(lastReadChpaterInfo);
                }
            }
        }).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LastReadInfo>() {
                    // Casts the view to DetailCatalogView, which the fragment implements alongside
                    // CatalogView.
                    @Override
                    public void accept(@NonNull LastReadInfo lastReadChpaterInfo) throws Exception {
                        ((DetailCatalogView) ListenBookDetailCatalogPresenter.this.getView()).onLastReadLoaded(lastReadChpaterInfo);

                    }
                }
        );
    }


    public void downloadPendingChapters(String bookId) {
        // Non-null only after a 210 response has stored chapters.
        if (pendingChapters != null) {
            downloadChapters(bookId, pendingChapters);
        }
    }

    public void downloadChapters(String bookId, final List<CatalogChapter> chapters) {

        if (this.downloadListener == null) {
            this.downloadListener = createDownloadListener();
        }

        StringBuilder chapterIds = new StringBuilder();
        // Sorts the given list in place by CatalogChapter's natural order, so the caller sees the
        // new order as well.
        Collections.sort(chapters);
        // collect the chapters that are not downloaded yet
        for (int i = 0; i < chapters.size(); i++) {
            CatalogChapter chapter = chapters.get(i);
            int startChapterId = chapter.getChapterIndex();
            // The downloaded map is keyed by chapter index. Example: for indexes 3, 4 and 5 with
            // only 4 downloaded, chapterIds becomes "3,5".
            boolean isDownload = downloadStatus.getDownloadedChapters().get(startChapterId);
            if (!isDownload) {
                if (chapterIds.length() > 0) {
                    chapterIds.append(",");
                }
                chapterIds.append(startChapterId);
            }
        }
        // When every chapter is already marked downloaded, no permission request is made and the
        // download starts directly with the given chapters.
        if (TextUtils.isEmpty(chapterIds)) {
            if (this.downloadListener != null) {
                DownloadCatalogHelper.setDownloadListener(downloadListener);
            }
            DownloadCatalogHelper.DownloadRequest downloadRequest = new DownloadCatalogHelper.DownloadRequest();
            downloadRequest.setBookId(bookId);
            downloadRequest.setChapters(chapters);
            downloadRequest.setBookType(BookType.AUDIO.getCode());
            List<CatalogItem> downloadTasks = DownloadCatalogHelper.startDownload(downloadRequest);
            if (this.downloadListener != null) {
                getView().onDownloadTasksLoaded(downloadTasks);
            }
            pendingChapters = null;
            return;
        }
        DownloadPermissionRequest request = new DownloadPermissionRequest(bookId, chapterIds.toString());
        request.setCallback(new ApiClient.RequestCallback<AudioPermissionBean>() {
            @Override
            public void onFailure(Throwable t) {
                ToastUtil.show("请检查网络设置");
            }

            @Override
            public void onSuccess(CommonResponse<AudioPermissionBean> response) {
                try {
                    // Code 100 fetches urls for every given chapter, not only the ones missing
                    // from the downloaded map.
                    if (response != null && response.getCode() == 100) {
                        requestChapterUrls(chapters);
                    } else if (response != null && response.getData() != null && response.getCode() == 210) {
                        // membership required: offer the member dialog and keep the chapters for a later retry
                        try {
                            String title = response.getData().getVipBuyPopTitle();

                            String buttonText = response.getData().getVipBuyPopButtonText();
                            try {
                                // A button text containing a format placeholder is filled with the
                                // amount. Example: "Join for %s" with "9.9" gives "Join for 9.9".
                                // A formatting error leaves the raw text in place.
                                if (buttonText.contains("%") && !TextUtils.isEmpty(response.getData().getVipBuyPopButtonMoneyYuan())) {
                                    buttonText = String.format(buttonText, response.getData().getVipBuyPopButtonMoneyYuan());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new ToMemberDialog(ActivityTracker.getTopActivity(), title, buttonText, response.getData().getScheme(), response.getData().getSensorsScheme()).show();
                            // The chapters are stored only after the dialog has been shown, so an
                            // exception while building the dialog leaves the pending chapters
                            // unchanged.
                            pendingChapters = chapters;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For any other code or a null response, the server message is shown when
                        // present, otherwise a default failure text.
                        String message = "获取下载配置信息失败";
                        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            message = response.getMsg();
                        }
                        ToastUtil.show(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Joins the indexes of all given chapters with commas, without a trailing comma. Example:
     * indexes 3 and 5 give "3,5".
     */
    private void requestChapterUrls(List<CatalogChapter> chapters) {
        StringBuilder netChapterIds = new StringBuilder();
        for (int i = 0; i < chapters.size(); i++) {
            CatalogChapter chapter = chapters.get(i);
            int startChapterId = chapter.getChapterIndex();
            netChapterIds.append(startChapterId);
            netChapterIds.append(i < chapters.size() - 1 ? "," : "");
        }
        ChapterUrlRequest permissionRequest = new ChapterUrlRequest(this.bookId, netChapterIds.toString(), "", "1");
        permissionRequest.setCallback(new ApiClient.RequestCallback<AudioPermissionBean>() {
            @Override
            public void onFailure(Throwable t) {
                ToastUtil.show("请检查网络设置");
            }

            @Override
            public void onSuccess(CommonResponse<AudioPermissionBean> response) {
                // A null or empty chapter list in the response does nothing, and the pending
                // chapters are kept.
                if (response != null && response.getData() != null && response.getData().getChapterList() != null && response.getData().getChapterList().size() > 0) {
                    // attach the returned audio urls to the matching chapters
                    for (int i = 0; i < chapters.size(); i++) {
                        CatalogChapter chapter = chapters.get(i);
                        for (int j = 0; j < response.getData().getChapterList().size(); j++) {
                            AudioPermissionBean.Bean b = response.getData().getChapterList().get(j);
                            // The request sends chapter indexes, but returned urls are matched by
                            // chapter id.
                            if (TextUtils.equals(chapter.getChapterId(), b.getChapterId())) {
                                chapter.setChapterUrl(b.getChapterUrl());
                            }
                        }
                    }

                    if (ListenBookDetailCatalogPresenter.this.downloadListener != null) {
                        DownloadCatalogHelper.setDownloadListener(ListenBookDetailCatalogPresenter.this.downloadListener);
                    }
                    DownloadCatalogHelper.DownloadRequest downloadRequest = new DownloadCatalogHelper.DownloadRequest();
                    downloadRequest.setBookId(ListenBookDetailCatalogPresenter.this.bookId);
                    downloadRequest.setChapters(chapters);
                    downloadRequest.setBookType(BookType.AUDIO.getCode());
                    List<CatalogItem> downloadTasks = DownloadCatalogHelper.startDownload(downloadRequest);
                    if (ListenBookDetailCatalogPresenter.this.downloadListener != null) {
                        getView().onDownloadTasksLoaded(downloadTasks);
                    }
                    pendingChapters = null;
                }
            }
        }).execute();
    }

    /**
     * Extends the catalog view contract with the last-read callback that loadDownloadInfo
     * delivers.
     */
    public interface DetailCatalogView extends MvpView {

        void onLastReadLoaded(LastReadInfo lastReadChpaterInfo);
    }
}
