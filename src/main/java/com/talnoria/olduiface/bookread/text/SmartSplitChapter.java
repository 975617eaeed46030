/*
 * Bound service that splits a book's text file into chapters on a background thread and stores
 * titles, offsets and percentages in ChapterDatabase. A client binds with path, chapterName, code
 * and request extras, registers a SplitCallback, then calls startIdentify to reset the stored
 * state and start a run. Task progress reaches progressHandler and is forwarded to the callback,
 * and onSplitEnd reports the end. The running task, stop flag and generation counter are static,
 * so stopSplit or a newer start makes an older run treat itself as stopped and skip its final
 * reports.
 */
package com.talnoria.olduiface.bookread.text;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.talnoria.baselib.util.DialogHelper;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import split.ChapterSplitTask;
import executor.BackgroundExecutor;
import archive.ArchiveExtractor;
import chapterdb.ChapterDatabase;
import storage.PathHelper;
import textfile.ChapterFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SmartSplitChapter extends Service {
    /**
     * Set by setCallback and cleared in onUnbind. Every report checks it for null and swallows
     * exceptions the client throws.
     */
    private SplitCallback callback;
    /**
     * Static, so isSplitting and stopSplit work without an instance. Stop, exit, a new start and
     * the end of a split clear it.
     */
    private static ChapterSplitTask currentSplitTask;
    /**
     * onBind fills this from the first character of each R.array.chapter_ch entry. It has five
     * slots, so that array must have at most five entries.
     */
    private char[] chapterPrefixChars = new char[5];
    private String bookPath;
    private String chapterName;
    private String txtPath; // txt文件路径
    private ChapterDatabase chapterDb = new ChapterDatabase();
    /**
     * Shared stop flag. stopSplit, startIdentify and stopIdentify set it, and each background run
     * clears it when it begins.
     */
    private static boolean splitDone;
    /**
     * Incremented by every startSplit. A run whose captured value no longer matches treats itself
     * as stopped. It is volatile, so the background thread sees a newer start.
     */
    private static volatile int splitGeneration;
    /**
     * Set only by exitSplitChapter and never reset. After an exit, later runs on this instance
     * skip the 98 and 100 reports and the final onSplitEnd.
     */
    private boolean cancelled = false;
    private int requestCode = 0;
    /**
     * Last value sent, kept so setCallback can replay it to a newly registered client.
     * startIdentify resets it to 0.
     */
    private int progress = 0;
    /**
     * Read from the "code" extra in onBind and passed to ChapterSplitTask as its second argument.
     */
    private int splitCode;
    private Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * The no-argument Handler uses the Looper of the thread that creates the service, so task
     * messages are handled there. msg.what carries the percentage.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int values = msg.what;
            reportProgress(values);
        }
    };

    /**
     * Clamps values above 100 to 100, remembers the result for setCallback, and forwards it.
     * Negative values pass through unchanged. Example: 120 is sent as 100.
     */
    private void reportProgress(int splitProgress) {
        if (splitProgress > 100) {
            splitProgress = 100;
        }
        progress = splitProgress;
        try {
            if (callback != null) {
                callback.onProgress(splitProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifySplitDone() {
        idleHandler.sendEmptyMessage(0);
    }

    /**
     * Sends the request code taken from onBind. With no callback, for example after onUnbind, the
     * report is dropped.
     */
    private void reportSplitState() {
        try {
            if (callback != null) {
                callback.onSplitEnd(requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * markFinished true writes state 1 with the given count, and false writes state 2 with count
     * 0. startSplit passes res_is_abort here, so an aborted or failed run records state 1 and a
     * completed run records state 2.
     */
    private void updateChapterSplitState(boolean markFinished, int ret_chapter_count) {
        chapterDb.open(this);
        try {
            if (markFinished) {
                chapterDb.updateSplitState(bookPath, chapterName, 1, ret_chapter_count);
            } else {
                chapterDb.updateSplitState(bookPath, chapterName, 2, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            chapterDb.close();
        }
        LogUtil.debug("$$  .... upDateChapterSplitState ....");
    }

    /**
     * A run counts as stopped once any stop sets splitDone or once a newer startSplit has bumped
     * splitGeneration. Example: a run that captured 3 sees splitGeneration 4 and stops even though
     * splitDone is false.
     */
    private static boolean isStopped(int generation) {
        return splitDone || generation != splitGeneration;
    }

    private void startSplit() {
        // Captured before the work is queued, so this run can later tell whether it was
        // superseded.
        final int generation = ++splitGeneration;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ChapterFile file = null;
                ChapterSplitTask task = null;
                try {
                    // Clears the stop flag that startIdentify set just before calling startSplit.
                    splitDone = false;
                    // extract the zip when its text file is not there yet
                    if (!TextUtils.isEmpty(bookPath) && !DialogHelper.isEmpty(txtPath) && !new File(txtPath).exists() && bookPath.toLowerCase(Locale.getDefault()).endsWith(".zip")) {
                        final ArchiveExtractor unzip = new ArchiveExtractor(bookPath);
                        try {
                            unzip.extract(chapterName, chapterName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // With no text path, the client still gets onSplitEnd, and no database write
                    // happens.
                    if (DialogHelper.isEmpty(txtPath)) {
                        reportSplitState();
                        return;
                    }
                    file = new ChapterFile(txtPath, "r");

                    boolean res_is_abort = false;
                    ArrayList<ChapterSplitTask.ChapterEntry> ret_chapter_enntry = null;
                    // Queried before splitting. The count later written by updateChapterSplitState
                    // comes from this query, not from the entries found now.
                    int ret_chapter_count = queryChapterCount();
                    task = new ChapterSplitTask(file, splitCode);

                    // Published so isSplitting, stopSplit and the binder methods can reach the
                    // running task.
                    currentSplitTask = task;

                    task.setHandler(progressHandler);

                    // Blocks this background thread until the task returns, while progress arrives
                    // through progressHandler. A null result counts as an abort.
                    ret_chapter_enntry = task.split();

                    res_is_abort = isStopped(generation) || cancelled || ret_chapter_enntry == null;

                    // The old rows of this book are deleted and the new ones inserted inside one
                    // transaction. That transaction is marked successful only when the loop
                    // finishes without a stop.
                    if (!res_is_abort && ret_chapter_enntry != null && ret_chapter_enntry.size() > 0) {
                        try {
                            chapterDb.open(SmartSplitChapter.this);
                            chapterDb.beginTransaction();
                            chapterDb.deleteChapters(bookPath);

                            int size = ret_chapter_enntry.size();
                            for (int i = 0; i < size && !res_is_abort; i++) {
                                // Chapter position as a whole percentage of the file length.
                                // Example: offset 250000 in a file of length 1000000 gives 25.
                                int percent = (int) (((double) ret_chapter_enntry.get(i).offset / (double) file.length()) * 100);
                                chapterDb.insertChapter(bookPath, ret_chapter_enntry.get(i).title, ret_chapter_enntry.get(i).offset, 0, chapterName, percent);
                                res_is_abort = isStopped(generation) || cancelled;
                                // saving the chapters covers progress 78..96
                                reportProgress((int) ((float) i / size * 18.0F + 78.0F));
                            }
                            // The loop peaks just under 96 at i = size-1, so 96 is sent
                            // explicitly. Example: i = 5 of size 10 gives 5/10*18+78 = 87.
                            reportProgress(96);
                            if (!res_is_abort) {
                                chapterDb.setTransactionSuccessful();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            res_is_abort = true;
                        } finally {
                            // Runs even after an insert throws, and that throw also marks the run
                            // aborted.
                            chapterDb.endTransaction();
                            chapterDb.close();
                        }

                    }

                    // 98 marks the database work as done. 100 follows only after the file is
                    // closed and the task released.
                    if (!isStopped(generation) && !cancelled) {
                        reportProgress(98);
                    }
                    updateChapterSplitState(res_is_abort, ret_chapter_count);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is recorded as state 1, the same as an abort, with a freshly
                    // queried count.
                    updateChapterSplitState(true, queryChapterCount());
                    if (!isStopped(generation) && !cancelled) {
                        reportSplitState();
                    }
                    return;
                } finally {
                    // Runs on every exit from the try, including the early returns. The static
                    // task is cleared only if no newer start has replaced it.
                    Utils.closeQuietly(file);
                    if (currentSplitTask == task) {
                        currentSplitTask = null;
                    }
                }
                // A stopped or superseded run sends neither 100 nor onSplitEnd. notifySplitDone
                // only posts message 0 to idleHandler.
                if (isStopped(generation)) {
                    notifySplitDone();
                    return;
                }
                if (!cancelled) {
                    reportProgress(100);
                    reportSplitState();
                }
            }
        });
    }

    /**
     * Also false while a run is still extracting or opening its file, before its task is
     * published.
     */
    public static boolean isSplitting() {
        return currentSplitTask != null;
    }

    /**
     * Opens and closes the database around one query. A failed query and a stored -1 both yield 0.
     */
    private int queryChapterCount() {
        chapterDb.open(this);
        int chapter_count = -1;
        try {
            chapter_count = chapterDb.queryChapterCount(bookPath, chapterName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            chapterDb.close();
        }

        if (chapter_count == -1) {
            chapter_count = 0;
        }

        return chapter_count;
    }
    /**
     * Only the lower-cased extension decides. .txt is used as is, while .zip and .rar map to a
     * file named bookName under /temp/ through PathHelper. Null or any other extension leaves
     * txtPath unchanged, which is null on a fresh instance.
     */
    private void resolveTxtPath(String txtpath, String bookName) {
        if (txtpath == null)
            return;
        if (txtpath.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
            txtPath = txtpath;
        } else if(txtpath.toLowerCase(Locale.getDefault()).endsWith(".zip")) {
            txtPath = PathHelper.getPath("/temp/" + bookName);
        } else if(txtpath.toLowerCase(Locale.getDefault()).endsWith(".rar")) {
            txtPath = PathHelper.getPath("/temp/" + bookName);
        }
    }
    /**
     * Static, so callers without a binding can stop the current run. It sets the stop flag,
     * cancels the task and detaches its handler so no more progress arrives. With no task running
     * it does nothing, not even set splitDone.
     */
    public static void stopSplit() {
        final ChapterSplitTask task = currentSplitTask;
        if (null != task) {
            splitDone = true;
            task.setCancel(true);
            task.setHandler(null);
            currentSplitTask = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A task left running from an earlier binding gets its progress routed to this instance's
        // handler again.
        ChapterSplitTask task = currentSplitTask;
        if (null != task) {
            task.setHandler(progressHandler);
        }
        String[] chapterPrefixs = getResources().getStringArray(R.array.chapter_ch);
        for (int i = 0; i < chapterPrefixs.length; i++) {
            chapterPrefixChars[i] = chapterPrefixs[i].charAt(0);
        }
        // intent.getExtras() must be non-null, or binding throws. bookPath also goes to
        // resolveTxtPath, so a .txt book is split in place.
        bookPath = intent.getExtras().getString("absolutePath");
        chapterName = intent.getExtras().getString("chapterName");
        resolveTxtPath(bookPath, chapterName);
        splitCode = intent.getExtras().getInt("code");
        requestCode = intent.getExtras().getInt("request");
        LogUtil.debug("$$  **** SmartSplitChapter onBind ****");
        return binder;
    }

    /**
     * Client-facing control. startIdentify starts a run, stopIdentify and exitSplitChapter end it,
     * and setCallback registers the listener.
     */
    AdStatReporter.SplitControlStub binder = new AdStatReporter.SplitControlStub() {

        @Override
        public void exitSplitChapter() throws RemoteException {
            // Unlike stopIdentify, this marks the instance cancelled for good and calls setExit
            // rather than setCancel. splitDone and the task handler are left as they are, and the
            // service then stops itself.
            cancelled = true;
            final ChapterSplitTask task = currentSplitTask;
            if (null != task) {
                task.setExit(cancelled);
                currentSplitTask = null;
            }
            stopSelf();
            LogUtil.debug("$$ .... SmartSplitChapter exitSplitChapter ....");
        }

        @Override
        public void startIdentify() throws RemoteException {
            // Stops any running task the same way stopSplit does, then resets the stored split
            // state to 0 before starting a new run.
            final ChapterSplitTask task = currentSplitTask;
            if (null != task) {
                splitDone = true;
                task.setCancel(true);
                task.setHandler(null);
                currentSplitTask = null;
            }
            progress = 0;
            try {
                chapterDb.open(SmartSplitChapter.this);
                chapterDb.setSplitState(bookPath, chapterName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                chapterDb.close();
            }
            startSplit();
            LogUtil.debug("$$ .... SmartSplitChapter startIdentify ....");
        }

        @Override
        public void stopIdentify() throws RemoteException {
            // Unlike stopSplit, this sets splitDone even when no task has been published yet.
            splitDone = true;
            final ChapterSplitTask task = currentSplitTask;
            if (null != task) {
                task.setCancel(splitDone);
                task.setHandler(null);
                currentSplitTask = null;
            }
        }

        @Override
        public void setCallback(SplitCallback fcallback) throws RemoteException {
            // Replays the last progress only while a task is running, so a client that registers
            // mid-split catches up at once.
            callback = fcallback;
            ChapterSplitTask task = currentSplitTask;
            if (task != null) {
                task.setHandler(progressHandler);
                reportProgress(progress);
            }
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info("$$  **** SmartSplitChapter onCreate ****");
    }

    @Override
    public void onDestroy() {
        // Since the task is static, destroying this instance stops whatever run is current.
        super.onDestroy();
        LogUtil.info("$$  ---- SmartSplitChapter destroy ----");
        stopSplit();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        LogUtil.info("$$ .... SmartSplitChapter onRebind ....");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtil.info("$$  **** SmartSplitChapter onstart ****");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Detaches progress from this instance while the task keeps running. A later onBind or
        // setCallback reattaches it.
        ChapterSplitTask task = currentSplitTask;
        if (task != null) {
            task.setHandler(null);
        }
        callback = null;
        LogUtil.debug("$$  ---- SmartSplitChapter onUnbind ----");
        return super.onUnbind(intent);
    }
}
