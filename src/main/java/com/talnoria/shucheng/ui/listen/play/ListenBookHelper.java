/*
 * Connects a listening screen (ItemInfo) to the audio player that MediaPlayerService owns, and
 * keeps one book's playback state in a single shared instance. When a chapter is played, the code
 * builds a track list from the screen's catalog chapters, creates the player and wires it up, and
 * turns button taps into player actions. The player reports back through playbackListener, which
 * passes each event on to the registered listeners and then saves progress, history and listening
 * time. Before a track plays, audioInterceptor asks the server for its URL and whether it may
 * play. Most playback paths read playerView, so attachView normally comes first; release clears
 * the instance so the next getInstance creates a new one.
 */
package com.talnoria.shucheng.ui.listen.play;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.HuaweiUtils;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.media.AudioPlayer;
import com.talnoria.media.AudioPlayer.PlayerAction;
import com.talnoria.media.MediaPlayerService;
import com.talnoria.netprotocol.AudioPermissionBean;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.talnoria.reader.engine.bean.HistoryData;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.qq.e.union.bd.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import audio.PlayTrack;

import bookinfo.CommonInfoManager;

import datacache.BookInfoStore;
import store.HistoryConverter;

import api.AddHistoryRequest;

import playback.AudioInterceptor;
import playback.CacheCallback;
import playback.ErrorType;
import playback.InterceptCallback;
import playback.PlayerListener;
import playback.ProgressListener;
import playback.SpeedProvider;

import app.listen.play.ItemInfo;
import app.listen.play.PermissionApi;
import app.listen.play.SpeedDialog;
import app.listen.play.TimerDialog;
import listening.TrackInfo;
import listening.CacheManager;

import app.listen.ListenFloatView;
import app.listen.ListenStats;

import executor.BackgroundExecutor;

import config.FirstRunConfig;

import stats.AdStatsReporter;
import common.EventDispatcher;
import toast.ToastUtil;

import user.UserManager;

import api.ApiClient;

import cache.AdStatReporter;

import data.ReadRecordManager;

import catalog.CatalogChapter;

import progress.ProgressRecord;
import progress.ProgressRecordDao;

public class ListenBookHelper {

    /**
     * notifyPlayerInfo puts this value into the info bundle under the key "flag".
     */
    public static String listenFlag = "listen";
    /**
     * The one shared instance. getOrCreate sets it, release sets it back to null, and every static
     * isXxx query checks it first.
     */
    private static ListenBookHelper instance;

    /**
     * The loaded book. updateBookIfChanged creates it on first use, and release sets it back to
     * null.
     */
    private ListeningBook listeningBook;
    /**
     * Created by MediaPlayerService.createPlayer only when playChapterIndex loads a new book. It
     * stays null before that and after release.
     */
    private AudioPlayer player;

    /**
     * Created the first time updateTimerText needs it, then reused.
     */
    private SimpleDateFormat timeFormat;

    private CommonInfoManager bookDetail;
    /**
     * The attached screen. attachView or setView sets it; detachView and release clear it.
     */
    private ItemInfo playerView;
    private boolean initialized = false;
    /**
     * attachView is the only method here that sets this, and it sets it to -1.
     */
    private int pendingIndex = -1;

    /**
     * Set by onTrackChanged and onPlayerExit. playCurrent and handleControlAction use its track
     * index to choose which chapter to play.
     */
    private PlayTrack currentTrack;
    /**
     * The position at the last automatic progress save. progressListener compares against it to
     * space out saves.
     */
    private long lastSavedPosition;
    private PlayTimer timer;
    /**
     * speedProvider reports this value to the player, and onSpeedClick shows it in SpeedDialog.
     */
    private float playbackSpeed = 1f;
    /**
     * The screens and components that receive a copy of each playback event. addListener ignores
     * null and anything already in the list.
     */
    private List<PlayerListener> listeners = new ArrayList<>();
    /**
     * Stop-after-this-track mode. startTimerOrPause turns it on with option 2 and onTrackComplete
     * uses it up. Navigation, a book change, stopTimer and speedProvider.onSpeedReset turn it off.
     */
    private boolean pauseAfterTrack;
    /**
     * The start of the current listening span. onTrackPaused measures the reported listening time
     * from here.
     */
    private long lastPlayTime;

    /**
     * Before a track plays, asks the server whether it may play. On approval, copies the URL,
     * duration and free type from the reply into the track and passes it on through the callback.
     */
    AudioInterceptor audioInterceptor = new AudioInterceptor() {

        private int maxRetry = 3;
        private int retryCount;
        // The track most recently checked. Replies that arrive for any other track are ignored, so
        // a slow reply for an earlier track cannot allow or deny the one now being checked.
        private PlayTrack lastTrack;
        @Override
        public boolean intercept() {
            return true;
        }

        @Override
        public void check(PlayTrack track, InterceptCallback callback) {
            if (callback == null || track == null) {
                return;
            }
            // A different track (by PlayTrack.equals) resets the retry count and becomes the track
            // that replies must match.
            if (!track.equals(lastTrack)) {
                retryCount = 0;
                lastTrack = track;
            }
            PermissionApi.getInstance().checkAudioPermission(track.getBookId(), track.getChapterIndex() + "", "listenbook_listening_vipbuy", new ApiClient.RequestCallback<AudioPermissionBean>() {
                @Override
                public void onSuccess(CommonResponse<AudioPermissionBean> response) {
                    if (!track.equals(lastTrack)) {
                        return;
                    }
                    // Code 100 with data is treated as a grant, but only when the first chapter
                    // entry has a non-empty URL. If that entry is missing or has no URL, the call
                    // is denied with code 100.
                    if (response != null && response.getCode() == 100 && response.getData() != null) {
                        AudioPermissionBean bean = response.getData();
                        try {
                            if (bean.getChapterList() != null && bean.getChapterList().size() > 0
                                && !TextUtils.isEmpty(bean.getChapterList().get(0).getChapterUrl())) {
                                AudioPermissionBean.Bean firstChapter = bean.getChapterList().get(0);
                                // Only the first chapter entry of the reply is used.
                                track.setDuration(firstChapter.getDuration());
                                track.setUrl(firstChapter.getChapterUrl());
                                track.setSource(firstChapter.getChapterUrl());
                                track.setFreeType(firstChapter.getFreeType());
                                callback.onAllowed(track);
                            } else {
                                callback.onDenied(response.getCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (response != null && (response.getCode() == 230 || response.getCode() == 210 ||response.getCode() == 220)) {
                        callback.onDenied(response.getCode());
                    } else {
                        onError(null);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!track.equals(lastTrack)) {
                        return;
                    }
                    try {
                        // Members are allowed to play with free type 2. Everyone else, including a
                        // user of null, is denied with code 0.
                        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isMember()) {
                            // 可以播放音频
                            track.setFreeType(2);
                            callback.onAllowed(track);
                        } else {
                            callback.onDenied(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, BookInfoStore.getStore());
        }
    };
    private Context appContext;
    private long lastSyncPosition = 0;
    /**
     * Saves playback progress as the player reports position, at most about once every five
     * seconds of forward play.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(PlayTrack track, long duration, long currentPosition) {
            // Moves forward in steps of more than 30 seconds. onTrackComplete resets it to 0.
            if (currentPosition - lastSyncPosition > 30 * 1000) {
                lastSyncPosition = currentPosition;
            }
            // Example: with the last save at 10000 ms, a report at 15001 ms saves and a report at
            // 15000 ms does not. A position below the last save also saves (a seek backwards or a
            // new track), which resets the baseline.
            if (currentPosition - lastSavedPosition > 5 * 1000 || currentPosition < lastSavedPosition) {
                if (listeningBook != null && listeningBook.getSessionCache() != null) {
                    listeningBook.getSessionCache().refreshProgress();
                }
                lastSavedPosition = currentPosition;
                saveTrackProgress("auto", track);
            }
        }
    };
    /**
     * Passes the player's cache requests to the AdStatReporter instance for the application
     * context.
     */
    CacheCallback cacheCallback = new CacheCallback() {
        @Override
        public void save() {
            AdStatReporter.getInstance(appContext).put(player);
        }

        @Override
        public boolean exists(String key) {
            return AdStatReporter.getInstance(appContext).contains(key);
        }

        @Override
        public String load(String key) {
            return AdStatReporter.getInstance(appContext).get(key);
        }

        @Override
        public void close() {
            try {
                AdStatReporter.getInstance(appContext).clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String loadPair(String bookId, String chapterId) {
            return AdStatReporter.getInstance(appContext).getPair(bookId, chapterId);
        }
    };

    /**
     * Gives the player the current speed and hears when the speed is reset.
     */
    SpeedProvider speedProvider = new SpeedProvider() {
        @Override
        public float getSpeed() {
            return playbackSpeed;
        }

        @Override
        public void onSpeedReset(boolean auto) {
            // A speed reset, automatic or not, turns off stop-after-this-track mode.
            pauseAfterTrack = false;
        }
    };

    /**
     * Receives every event from the player. Each method first passes the event to the registered
     * listeners (except where noted), then does this helper's own work: saving progress and
     * history, reporting, and moving to the next track.
     */
    PlayerListener playbackListener = new PlayerListener() {
        // The mobile-network dialog's negative button. It closes the dialog, then sends CLOSE to
        // the service's player if the service is running and has a player.
        private static void closeDialog(DialogInterface dialog, int which) {
            dialog.cancel();
            if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
                return;
            }
            MediaPlayerService.getInstance().getPlayer().dispatch(AudioPlayer.PlayerAction.CLOSE);
        }

        // The mobile-network dialog's positive button. It turns autoplay on and makes the failed
        // track the service player's current track again.
        private static void confirmMobile(PlayTrack track, DialogInterface dialog, int which) {
            try {
                AudioPlayer player = MediaPlayerService.getInstance().getPlayer();
                if (player != null) {
                    player.setAutoPlay(true);
                    player.setIndexTrack(track);
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }


        }

        @Override
        public void onTrackChanged(PlayTrack lastTrack, PlayTrack currentTrack) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackChanged(lastTrack, currentTrack);
                }
            }
            // The qualified name is needed because the parameter hides the field of the same name.
            ListenBookHelper.this.currentTrack = currentTrack;
            String message = " 加载  = " + currentTrack.getTitle() + ", 播放位置 = " + currentTrack.getTrackIndex();
            logMessage(message);
        }

        @Override
        public void onTrackLoaded(PlayTrack track) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackLoaded(track);
                }
            }
        }

        @Override
        public void onTrackPlaying(PlayTrack track) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackPlaying(track);
                }
            }
            // Marks the start of the span that the next onTrackPaused measures.
            lastPlayTime = System.currentTimeMillis();
            // Records the first chapter played in this book session. Later plays leave it
            // unchanged.
            if (listeningBook != null && listeningBook.getStartChapter() == -1) {
                listeningBook.setStartChapterIfUnset(track.getChapterIndex());
            }
            // A track that already has a start time gets it set to now and its accumulated time
            // adjusted. A track without one only has its pause start set to now.
            if (track.getStartTime() > 0) {
                track.setStartTime(System.currentTimeMillis());
                track.setAccumulated(track.getAccumulated() + track.getLastUpdateTime() - track.getStartTime());
            } else {
                track.setPauseStart(System.currentTimeMillis());
            }
            // Network type is 0 on Wi-Fi and 1 otherwise.
            track.setNetworkType(AppConstants.isWifiConnected(appContext) ? 0 : 1);
            String message = " 播放中..... = " + track.getTitle() + ", 播放位置 = " + track.getTrackIndex();
            logMessage(message);
            // The play report and the history save share one try block, so an error in either does
            // not stop the session refresh below.
            try {
                AdStatsReporter.reportPlay(ApplicationInit.context, track.getBookId(), track.getSource(), track.getChapterIndex() + "", track.getTitle(), track.getPlayCount() + "");
                saveHistory(track);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listeningBook != null && listeningBook.getSessionCache() != null) {
                listeningBook.getSessionCache().refresh();
            }

        }

        @Override
        public void onTrackStopped(PlayTrack track) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackStopped(track);
                }
            }
            String message = " 播放停止 = " + track.getTitle() + ", 播放位置 = " + track.getTrackIndex();
            logMessage(message);
        }

        @Override
        public void onTrackPaused(PlayTrack track) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackPaused(track);
                }
            }
            // 计时 计算时间
            track.setPauseTime(System.currentTimeMillis());
            // Progress is saved only while the player reports itself active.
            if (player.isActive()) {
                saveTrackProgress("onTrackPause", track);
            }
            String message = " 播放暂停 = " + track.getTitle() + ", 播放位置 = " + track.getTrackIndex();
            logMessage(message);

            // Example: 45 seconds after play starts, a pause reports 45000 ms and restarts the
            // span. A pause less than a second after play reports nothing and keeps the old start
            // time, so that time is counted at a later pause.
            long duration = System.currentTimeMillis() - lastPlayTime;
            if (duration >= 1000) { // 播放要大于1秒
                lastPlayTime = System.currentTimeMillis();
                reportListenDuration(track, duration);
            }
            if (listeningBook != null && listeningBook.getSessionCache() != null) {
                listeningBook.getSessionCache().refresh();
            }
        }

        @Override
        public void onTrackComplete(PlayTrack track) {

            // The source is cleared before the listeners hear that the track finished.
            track.setSource(null);
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackComplete(track);
                }
            }
            lastSyncPosition = 0;
            String message = " 播放完成 将要下一集 = " + track.getTitle() + ", 播放位置 = " + track.getTrackIndex();
            logMessage(message);
            // Setting the last position to the full duration makes the saved progress show the
            // chapter as finished.
            track.setLastPosition(track.getDuration());
            saveTrackProgress("onTrackPlayComplete", track);
            // Stop-after-this-track mode moves to the next track, pauses it, and then turns the
            // mode off so it acts only once.
            if (pauseAfterTrack) {
                player.dispatch(AudioPlayer.PlayerAction.NEXT);
                player.dispatch(AudioPlayer.PlayerAction.PAUSE);
                pauseAfterTrack = false;
            } else {
                player.dispatch(AudioPlayer.PlayerAction.NEXT);
            }
        }

        @Override
        public void onTrackPrepared(PlayTrack track) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackPrepared(track);
                }
            }
        }

        @Override
        public void onTrackError(ErrorType type, PlayTrack track) {
            // content is used only in the log message built below.
            String content = "";
            // A permission error needs no local handling; the listeners are still told about it
            // below.
            if (type == ErrorType.NO_PERMISSION) {
            } else if (type == ErrorType.MOBILE_NET ) {
                try {
                    // The dialog is shown only while the attached activity is alive. Otherwise a
                    // toast is shown instead.
                    if (playerView != null && !playerView.getActivity().isFinishing()) {
                        content = " 移动网络 ，弹出弹框 ";
                        new CommonDialog.Builder(playerView.getActivity())
                                .setTitle(R.string.alert_mobile_net_title)
                                .setMessage(R.string.alert_mobile_net_content)
                                .setNegativeButton(com.talnoria.interestingnovel.lite.R.string.cancel, (dialog, i) -> closeDialog(dialog, i))
                                .setPositiveButton(R.string.alert_mobile_net_ok, (dialog, i) -> confirmMobile(track, dialog, i))
                                .show();
                    } else {
                        ToastUtil.show("发现正在使用2g/3g/4g网络，已暂停播放，请进入播放页面重新播放");
                        content = " 移动网络 ，播放页面已经被销毁，吐司提示 ";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == ErrorType.NO_URL) {
                content = " 无音频地址";
                if (track != null && !TextUtils.isEmpty(track.getUrl())) {
                    content += " ,正在下载中 ，";
                }
            }
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackError(type, track);
                }
            }
            String message = " 播放错误  = " + track.getTitle() + ", 播放位置 = " + track.getTrackIndex() + " 错误内容 =  " + content;
            logMessage(message);
        }


        // When the player exits, the helper stores the last track, tells the listeners, reports
        // the exit and then releases itself.
        @Override
        public void onPlayerExit(PlayTrack track) {
            try {
                currentTrack = track;
                if (listeners != null && listeners.size() > 0) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onPlayerExit(track);
                    }
                }
                if (track != null) {
                    String message = " 播放退出 = " + track.getTitle() + ", 播放位置 = " + track.getTrackIndex();
                    logMessage(message);
                    AdStatsReporter.reportExit(ApplicationInit.context, track.getBookId(), track.getSource());
                    ListenBookHelper.this.maybeSaveHistory(track, false);
                }
                // This clears the shared instance, so the next getInstance creates a new helper.
                ListenBookHelper.this.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTrackReady(PlayTrack track) {
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onTrackReady(track);
                }
            }

        }
    };

    /**
     * Clamps the index into the range 0 to total-1, then returns (index+1)/total as a string.
     * Examples: index 4 of 10 gives "0.5"; index 12 of 10 is clamped to 9 and gives "1.0"; index
     * -3 is clamped to 0 and gives "0.1"; a total of 0 or less gives "".
     */
    public static String calcProgressRatio(int actualIndex, int total) {
        int normalizedIndex = actualIndex;
        if (normalizedIndex < 0 || normalizedIndex >= total) {
            normalizedIndex = normalizedIndex < 0 ? 0 : total - 1;
        }
        if (total > 0) {
            return String.valueOf((float) (normalizedIndex + 1) / total);
        }
        return "";
    }

    /**
     * Only the application context is kept, so the long-lived instance does not hold on to an
     * activity.
     */
    private ListenBookHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Saves history only when autoPlay is true.
     */
    private void maybeSaveHistory(PlayTrack track, boolean autoPlay) {
        if (track == null) return;
        if (autoPlay) {
            saveHistory(track);
        }
    }

    /**
     * Sends the listening time for the track's book and chapter, with type "2". Errors are printed
     * and then ignored.
     */
    private void reportListenDuration(PlayTrack track, long duration) {
        if (track == null) {
            return;
        }
        try {
            AddHistoryRequest request = new AddHistoryRequest(track.getBookId(), "2", track.getChapterIndex(), duration);
            request.dispatch();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the context from ActivityTracker. Being synchronized means concurrent callers share one
     * instance.
     */
    public synchronized static ListenBookHelper getInstance() {
        return getOrCreate(ActivityTracker.getContext());
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public synchronized static ListenBookHelper getOrCreate(Context context) {
        if (instance == null) {
            instance = new ListenBookHelper(context);
        }
        return instance;
    }

    /**
     * playerView.getAuthor() is the value this class uses as the book id everywhere, including
     * here to look up the book info. Requires playerView to be set.
     */
    private void initBookDetail() {
        bookDetail = BookInfoStore.getInstance().getBookInfo(HuaweiUtils.hash("" + playerView.getAuthor()));
        BookInfoStore.getStore().setBookInfo(bookDetail);
    }

    /**
     * Returns early if the timer container is missing, so in that case the speed container is not
     * wired either.
     */
    private void bindTimerAndSpeedClicks(View root) {
        if (root == null) {
            return;
        }
        if (root.findViewById(com.talnoria.interestingnovel.lite.R.id.fl_timer_container) == null) {
                return;
        }
        root.findViewById(com.talnoria.interestingnovel.lite.R.id.fl_timer_container).setOnClickListener(
                v -> onTimerClick(v)
        );
        if (root.findViewById(com.talnoria.interestingnovel.lite.R.id.fl_speed_container) == null) {
            return;
        }
        root.findViewById(com.talnoria.interestingnovel.lite.R.id.fl_speed_container).setOnClickListener(
                v -> onSpeedClick(v)
        );
    }

    /**
     * Returns true when the book id changes. In that case the book takes the new id, starts
     * observing that book's records, rebinds the session, and rebuilds its tracks from the
     * screen's items. Requires playerView to be set.
     */
    private boolean updateBookIfChanged(String newBookId) {
        if (listeningBook == null) {
            listeningBook = new ListeningBook(appContext);
        }
        // A book with no id yet counts as changed.
        if (TextUtils.isEmpty(listeningBook.bookId) || !listeningBook.bookId.equals(newBookId)) {
            listeningBook.withBookId(newBookId);
            listeningBook.initSession();
            listeningBook.setBookTitle(playerView.getTitle());
            listeningBook.setSource(playerView.getCover());
            listeningBook.replaceTracks(playerView.getItems());
            return true;
        }
        return false;
    }

    /**
     * True only when the instance exists and the service is running with a player.
     */
    public static boolean isPlayerActive() {
        if (isReleased()) {
            return false;
        }
        if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
            return false;
        }
        return true;
    }

    /**
     * Compares against the book of the service player's current track. Any exception while reading
     * it, such as there being no current track, gives false.
     */
    public static boolean isCurrentBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        if (isReleased()) {
            return false;
        }
        if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
            return false;
        }
        try {
            return bookId.equals(MediaPlayerService.getInstance().getPlayer().getCurrentTrack().getBookId());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The chapter check uses the service player's current track, not the cached currentTrack
     * field.
     */
    public static boolean isPlayingChapter(String bookId, int chapterIndex) {
        if (!isCurrentBook(bookId)) {
            return false;
        }
        PlayTrack current = getInstance().getCurrentTrack();
        return current != null && chapterIndex == current.getChapterIndex();
    }

    public static boolean isReleased() {
        return instance == null;
    }

    public static boolean isPlayingNow() {
        if (isReleased()) {
            return false;
        }
        if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
            return false;
        }
        return MediaPlayerService.getInstance().getPlayer().isPlaying();
    }

    /**
     * Like isCurrentBook, but also requires the player to be playing at this moment.
     */
    public static boolean isPlayingBookNow(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        if (isReleased()) {
            return false;
        }
        if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
            return false;
        }
        if (MediaPlayerService.getInstance().getPlayer().isPlaying()) {
            try {
                return bookId.equals(MediaPlayerService.getInstance().getPlayer().getCurrentTrack().getBookId());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Opens TimerDialog with a starting value: 2 when stop-after-this-track mode is on, otherwise
     * the running timer's length in minutes, otherwise 1. Example: a running 1,800,000 ms timer
     * gives 30.
     */
    private void onTimerClick(View v) {
        // Taps on the same view less than 1000 ms apart are ignored.
        if (!Utils.checkRateLimit(v.hashCode(), 1000)) {
            return;
        }
        int value = 1;
        if (pauseAfterTrack) {
            value = 2;
        } else {
            long totalMillis = timer == null ? 0 : timer.getTotalMillis();
            if (totalMillis > 0) {
                value = (int) (totalMillis / 1000 / 60);
            }
        }
        if (playerView != null && playerView.getActivity() != null && !playerView.getActivity().isFinishing()) {
            new TimerDialog(playerView.getActivity(), value).showIfActive();
        } else {
            return;
        }
        // The click is logged only when the dialog was actually shown.
        ListenStats.logPlayClick("listenbook_play_timer_alert");
    }

    private void onSpeedClick(View v) {
        if (!Utils.checkRateLimit(v.hashCode(), 1000)) {
            return;
        }
        if (playerView != null && playerView.getActivity() != null && !playerView.getActivity().isFinishing()) {
            new SpeedDialog(playerView.getActivity(), playbackSpeed).showIfActive();
        } else {
            return;
        }
        ListenStats.logPlayClick("listenbook_play_speed_alert");

    }

    /**
     * Runs on the background executor. It builds a HistoryData with book type 5 and saves it
     * through ReadRecordManager.
     */
    private void saveHistoryRecord(String name, String bookId, PlayTrack track, int trackIndex, int totalTracks, SingleEmitter emitter) throws Exception {
        HistoryData data = new HistoryData();
        data.setChapterName(name);
        data.setReadTime(System.currentTimeMillis());
        data.setBookId(bookId);
        data.setBookName(track.getBookName());
        data.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // When the order is not ascending, the index is mirrored. Example: 10 tracks and index 2
        // give index 7 and progress "0.8".
        if (!listeningBook.isAscending()) {
            trackIndex = totalTracks-1 - trackIndex;
        }
        data.setChapterIndex(trackIndex);
        data.setProgress(calcProgressRatio(trackIndex, totalTracks));
        data.setBookType(5);
        ReadRecordManager.saveRecord(HistoryConverter.convert(data));
    }

    /**
     * Runs once the service has started. It binds this helper to the service and then plays the
     * chapter.
     */
    private void startPlayService(int chapterIdx) {
        MediaPlayerService.getInstance().bindHelper(instance);
        playChapterIndex(chapterIdx);
    }

    /**
     * There are three cases. If the screen shows a book other than the one playing, the book and a
     * new player are built and wired up. If the book is the same but the index differs, the player
     * switches index. If the index is the same too, play and pause are toggled.
     */
    private void playChapterIndex(int index) {
        try {
            // isSameBook also requires the current track to have a URL, so a same-book track
            // without a URL takes the rebuild path.
            if (playerView != null && !isSameBook(playerView.getAuthor())) {
                pauseAfterTrack = false;
                updateBookIfChanged(playerView.getAuthor());
                listeningBook.getCacheManager().setPlayerStatus(playerView.getCover());
                notifyPlayerInfo(playerView.getAuthor(), playerView.getTitle());
                // All callbacks are attached before the tracks and starting index are set.
                player = MediaPlayerService.getInstance().createPlayer(listeningBook.getCacheManager());
                player.setListener(playbackListener);
                player.setProgressListener(progressListener);
                player.setCacheCallback(cacheCallback);
                player.setSpeedProvider(speedProvider);
                player.setAudioInterceptor(audioInterceptor);
                player.setTracks(listeningBook.getTracks());
                player.setIndex(index);
                try {
                    // Releases the other dispatcher entries before the new book's start is
                    // reported.
                    clearStaleCaches();
                    AdStatsReporter.reportStart(ApplicationInit.context, playerView.getAuthor(), playerView.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                PlayTrack current = getCurrentTrack();
                // If there is no current track, the chapter is played as if it were a different
                // one.
                if (current == null || current.getTrackIndex() != index) {
                    pauseAfterTrack = false;
                    player.setIndex(index);
                    try {
                        clearStaleCaches();
                        if (getCurrentTrack() != null) {
                            AdStatsReporter.reportStart(ApplicationInit.context, getCurrentTrack().getBookId(), getCurrentTrack().getSource());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isPlayingNow()) {
                        sendPlayerAction(AudioPlayer.PlayerAction.PAUSE);
                    } else {
                        sendPlayerAction(AudioPlayer.PlayerAction.PLAY);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logMessage(String message) {
    }

    /**
     * Writes the track's played time to a ProgressRecord with key bookId_chapterId (book "b1",
     * chapter "3" gives "b1_3"). For the loaded book, the record in memory is reused or added to
     * the list. For any other book, a new record is written but not kept in memory. Errors,
     * including a null listeningBook, are printed and then ignored.
     */
    private void saveTrackProgress(String type, PlayTrack track) {
        try {
            PlayTrack tempTrack = TrackInfo.toTrack(track);
            boolean isSaveToHistory = false;
            ProgressRecord record = null;
            if (!TextUtils.isEmpty(listeningBook.bookId) && listeningBook.bookId.equals(tempTrack.getBookId())) {
                isSaveToHistory = true;
            }
            if (isSaveToHistory) {
                record = listeningBook.findRecord(tempTrack.getBookId() + "_" + tempTrack.getChapterId());
            }
            if (record == null) {
                record = new ProgressRecord();
                record.setKey(tempTrack.getBookId() + "_" + tempTrack.getChapterId());
                record.setBookId(tempTrack.getBookId());
                record.setSource(tempTrack.getChapterId());
                if (isSaveToHistory) {
                    listeningBook.addRecord(record);
                }
            }
            // The last position and the played milliseconds both come from the played time.
            record.setLastPosition(tempTrack.getPlayedTime());
            record.setPlayedMillis(tempTrack.getPlayedTime());
            ProgressRecordDao.insert(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the book name, the book id and the listen flag to the service as a Bundle.
     */
    private void notifyPlayerInfo(String bookId, String bookName) {
        Bundle bundle = new Bundle();
        bundle.putString("book_name", bookName);
        bundle.putString("book_id", bookId);
        bundle.putString("flag", listenFlag);
        MediaPlayerService.getInstance().updateInfo(bundle);
    }

    /**
     * Does nothing once the helper has been released.
     */
    public static void closePlayer() {
        if (isReleased()) return;
        instance.sendPlayerAction(AudioPlayer.PlayerAction.CLOSE);
    }

    /**
     * A value of -1 shows the default timer label. Any other value is added to a parsed "00:00"
     * and formatted as mm:ss. Minutes wrap at 60, so an extra 60 is added for an hour or more.
     * Example: 3,723,000 ms formats as "02:03" and is shown as "62:03".
     */
    public void updateTimerText(long time) {
        try {
            if (playerView != null) {
                if (time == -1) {
                    ((TextView) playerView.getView().findViewById(com.talnoria.interestingnovel.lite.R.id.tv_timing)).setText(playerView.getActivity().getResources().getString(com.talnoria.interestingnovel.lite.R.string.tts_clock_timer));
                } else {
                    if (timeFormat == null) {
                        timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    }
                    Date d = timeFormat.parse("00:00");
                    d.setTime(d.getTime() + time);
                    String temptTime = timeFormat.format(d);
                    if (time >= 60 * 60 * 1000) {
                        if (!TextUtils.isEmpty(temptTime) && temptTime.contains(":")) {
                            String[] arr = temptTime.split(":");
                            temptTime = String.valueOf(60 + Integer.parseInt(arr[0])) + ":" + arr[1];
                        }
                    }
                    ((TextView) playerView.getView().findViewById(com.talnoria.interestingnovel.lite.R.id.tv_timing)).setText(temptTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases every registered EventDispatcher entry except this book's session view, which is
     * matched by its hashCode. With no session view the excluded id is 0.
     */
    public void clearStaleCaches() {
        try {
            FirstRunConfig.refresh();
            int excludedCacheId = 0;
            if (listeningBook != null && listeningBook.getSessionCache() != null) {
                excludedCacheId = listeningBook.getSessionCache().hashCode();
            }
            SparseArray<EventDispatcher.Entry> entries = EventDispatcher.getAll();
            // With one entry or none, nothing is released.
            if (entries != null && entries.size() > 1) {
                for (int i = 0; i < entries.size(); i++) {
                    int id = entries.keyAt(i);
                    if (id != excludedCacheId) {
                        entries.get(id).release();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ListeningBook getListeningBook() {
        return listeningBook;
    }

    public CommonInfoManager getBookInfo() {
        return bookDetail;
    }

    public String getBookId() {
        // Returns "0" when no book is loaded.
        return listeningBook == null ? "0" : listeningBook.bookId;
    }

    public ItemInfo getPlayerView() {
        return playerView;
    }

    /**
     * The result is truncated. Example: 90,000 ms played of 300,000 gives 30.
     */
    public int getProgressPercent() {
        if (currentTrack != null) {
            return (int) ((float) currentTrack.getPlayedTime() / currentTrack.getDuration() * 100);
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 unless the given book is the loaded one.
     */
    public long getListenedDuration(String bookId, String trackId) {
        if (listeningBook == null || !listeningBook.bookId.equals(bookId)) {
            return 0;
        }
        return listeningBook.getRecordedDuration(trackId);
    }

    /**
     * Reads from the service's player, not from the cached currentTrack field.
     */
    public PlayTrack getCurrentTrack() {
        if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
            return null;
        }
        return MediaPlayerService.getInstance().getPlayer().getCurrentTrack();

    }
    /**
     * True only when the service player's current track has this book id and a non-empty URL.
     */
    public boolean isSameBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) return false;
        if (MediaPlayerService.isServiceStopped() || MediaPlayerService.getInstance().getPlayer() == null) {
            return false;
        }
        PlayTrack currentTrack =  MediaPlayerService.getInstance().getPlayer().getCurrentTrack();
        if (currentTrack != null && !TextUtils.isEmpty(currentTrack.getUrl())    && !TextUtils.isEmpty(currentTrack.getBookId()) && bookId.equals(currentTrack.getBookId())) {
            return true;
        }
        return false;
    }
    /**
     * Reports ascending when no book is loaded.
     */
    public boolean isAscendingOrder() {
        return listeningBook == null || listeningBook.isAscending();
    }
    public boolean isValidIndex(List<CatalogChapter> list, int index) {
        return list != null && index >= 0 && list.size() > index;
    }

    public void sendPlayerAction(AudioPlayer.PlayerAction playerAction) {
       dispatchPlayerAction(playerAction, false);
    }

    /**
     * NEXT and PRE always turn off stop-after-this-track mode. Other actions turn it off only when
     * the attached screen shows a different book. Unless force is set, the action goes straight to
     * the player when there is a current track, or when the action is not PLAY, NEXT or PRE.
     * Otherwise handleControlAction picks a chapter. Example: PLAY with no current track leads to
     * playCurrent.
     */
    public void dispatchPlayerAction(AudioPlayer.PlayerAction playerAction, boolean force) {
        PlayTrack currentTrack = player == null ? null : player.getCurrentTrack();
        if (playerAction == PlayerAction.NEXT || playerAction == PlayerAction.PRE) {
            pauseAfterTrack = false;
        } else {
            if (playerView != null && !isSameBook(playerView.getAuthor())) {
                pauseAfterTrack = false;
            }
        }

        if (!force && (currentTrack != null || (playerAction != PlayerAction.PLAY && playerAction != PlayerAction.NEXT && playerAction != PlayerAction.PRE))) {
            if (player != null) {
                player.dispatch(playerAction);
            }
            // The play broadcast is sent even when there is no player.
            if (playerAction == PlayerAction.PLAY) {
                LocalBroadcastManager.getInstance(ApplicationInit.context).sendBroadcast(new Intent("action_audio_play"));
            }
            return;
        }
        handleControlAction(playerAction);
    }

    /**
     * Only replaces the tracks when bookId is the loaded book.
     */
    public void replaceTracks(String bookId, List<CatalogChapter> list) {
        if (listeningBook != null && listeningBook.bookId.equals(bookId)) {
            listeningBook.replaceTracks(list);
        }
    }
    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Binds the session view to the screen again and registers it again.
     */
    public void saveBookState() {
        if (listeningBook != null) {
            listeningBook.initSession();
        }
    }


    /**
     * Requires a loaded book. stopTimer runs before playerView is cleared, so the timer label can
     * still be reset on the screen.
     */
    public void release() {
        listeningBook.release();
        listeningBook = null;
        player = null;
        stopTimer();
        playerView = null;
        instance = null;
        currentTrack = null;
    }

    /**
     * Only the screen that is currently attached can be detached; its listener is removed as well.
     */
    public void detachView(ItemInfo itemInfo) {
        if (itemInfo != playerView) {
            return;
        }
        if (playerView != null) {
            removeListener(playerView.getListener());
        }
        playerView = null;
    }

    /**
     * Reads the title, index, book id and chapter count on the calling thread, then saves on the
     * background executor; errors are printed. Requires a loaded book with chapters.
     */
    public void saveHistory(PlayTrack track) {
        if (track == null) return;

        String name = track.getTitle();
        int trackIndex = track.getTrackIndex();
        String bookId = listeningBook.bookId;
        int totalTracks = listeningBook.chapters.size();
        Single.create(emitter ->
                saveHistoryRecord(name, bookId, track, trackIndex, totalTracks, emitter))
            .subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
            .subscribe(result -> { }, Throwable::printStackTrace);

    }

    /**
     * Null is ignored. The screen is stored, its book info loaded, the timer and speed taps wired,
     * and its listener registered.
     */
    public void attachView(ItemInfo displayProperties) {
        if (displayProperties != null) {
            pendingIndex = -1;
            playerView = displayProperties;
            initBookDetail();
            bindTimerAndSpeedClicks(displayProperties.getView());
            addListener(displayProperties.getListener());

        }
    }

    /**
     * Only stores the screen. It does not load book info, wire taps or register a listener, unlike
     * attachView.
     */
    public void setView(ItemInfo itemInfo) {
        this.playerView = itemInfo;
    }

    public void flushCache() {
        if (listeningBook != null) {
            listeningBook.getCacheManager().flush();
        }
    }

    /**
     * Counts down in one-second ticks.
     */
    public void startTimer(long millis) {
        timer = new PlayTimer(millis,1000);
        timer.start();
    }

    /**
     * Cancels any running timer first. Option 0 starts a countdown, option 2 turns on
     * stop-after-this-track mode, and any other option only cancels.
     */
    public void startTimerOrPause(long millis, int secondIndex) {
        pauseAfterTrack = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (secondIndex == 0) {
            timer = new PlayTimer(millis, 1000);
            timer.start();
        } else if (secondIndex == 2) {
            pauseAfterTrack = true;
        }
    }

    /** Sets playback speed in the player service and refreshes related UI. */
    public void setPlaybackSpeed(float speed, String speedText) {
        // The speed is stored even without a player, so speedProvider gives it to the next player.
        // playerView must be set.
        playbackSpeed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
        if (playerView.getView() != null && playerView.getView().findViewById(com.talnoria.interestingnovel.lite.R.id.tv_speed) != null) {
            ((TextView)playerView.getView().findViewById(com.talnoria.interestingnovel.lite.R.id.tv_speed)).setText(speedText);
        }
    }

    public void setAscending(boolean asc) {
        if (listeningBook != null) {
            listeningBook.setAscendingFlag(asc);
        }
    }

    /**
     * Plays the current track's index again, or chapter 0 when nothing has played yet and the
     * screen has at least one item.
     */
    public void playCurrent() {
        if (currentTrack == null) {
            if (playerView != null && isValidIndex(playerView.getItems(),0)) {
                playChapter(0);
            }
        } else {
            playChapter(currentTrack.getTrackIndex());
        }
    }

    /**
     * If the service is stopped, it is started first and the chapter plays in its start callback.
     */
    public void playChapter(int index) {
        if (MediaPlayerService.isServiceStopped()) {
           MediaPlayerService.startService(() -> startPlayService(index), appContext);
           } else {
            playChapterIndex(index);
           }
           }

    /**
     * PLAY resumes through playCurrent. NEXT and PRE step the index by one and fall back to the
     * current index, then to 0. Example: with 10 items, NEXT from index 9 tries 10, which is
     * invalid, so index 9 plays again. Other actions do nothing.
     */
    public void handleControlAction(PlayerAction playerAction) {
        if (playerAction == PlayerAction.PLAY) {
            playCurrent();
            return;
        }
        if (playerAction != PlayerAction.NEXT && playerAction != PlayerAction.PRE) {
            return;
        }
        boolean isNext = playerAction == PlayerAction.NEXT;
        if (currentTrack != null) {
            int targetIndex;
            if (isNext) {
                targetIndex = currentTrack.getTrackIndex() + 1;
            } else {
                targetIndex = currentTrack.getTrackIndex() - 1;
            }
            if (isValidIndex(playerView.getItems(), targetIndex)) {
                playChapter(targetIndex);
            } else if (isValidIndex(playerView.getItems(), currentTrack.getTrackIndex())) {
                playChapter(currentTrack.getTrackIndex());
            } else if (isValidIndex(playerView.getItems(), 0)) {
                playChapter(0);
            }
        } else {
           playCurrent();
        }
    }
    /**
     * Also resets the timer label to its default text.
     */
    public void stopTimer() {
        pauseAfterTrack = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        updateTimerText(-1);
    }

    public void removeListener(PlayerListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Tags the book's cache manager with the view's hash code.
     */
    public void bindTrackingView(View v) {
        if (listeningBook != null) {
            listeningBook.markViewTag(v);
        }
    }

    /** Timer that pauses playback after a delay and notifies UI with countdown. */
    public class PlayTimer extends CountDownTimer {
        /**
         * Kept so onTimerClick can show the timer's length in minutes.
         */
        private final long totalMillis;
        /**
         * Makes any tick after the finish show the default label.
         */
        private boolean finished;

        public PlayTimer(long millisInFuture, long delay) {
            super(millisInFuture, delay);
            this.totalMillis = millisInFuture;
            this.finished = false;
        }

        public long getTotalMillis() {
            return totalMillis;
        }

        /**
         * Resets the label, pauses playback, then stopTimer cancels and clears the timer.
         */
        @Override
        public void onFinish() {
            finished = true;
            updateTimerText(-1);
            sendPlayerAction(PlayerAction.PAUSE);
            stopTimer();
        }

        @Override
        public void onTick(long remainingMillis) {
            updateTimerText(finished ? -1 : remainingMillis);
        }
    }


/**
 * Holds the state of the loaded book: its tracks, chapters, progress records, session view and
 * cache manager. As an inner class it reads and writes the helper's appContext, playerView and
 * player. As a LifecycleOwner, in the STARTED state until release, it keeps the progress-record
 * LiveData active.
 */
public class ListeningBook implements LifecycleOwner {
        private String bookId;
        private boolean ascending = true;
        private float speed = 1f;
        /**
         * -1 means no chapter has played yet in this session.
         */
        private int startChapter = -1;
        private List<PlayTrack> tracks = new ArrayList<>();
        /**
         * saveHistory uses its size as the total chapter count.
         */
        private List<CatalogChapter> chapters;
        /**
         * Replaced whenever the records LiveData for this book emits.
         */
        private List<ProgressRecord> progressRecords = new ArrayList<>();
        private ListenFloatView sessionCache;
        private CacheManager cacheManager;
        private String bookTitle;
        private LifecycleRegistry lifecycleRegistry;
        private String source;

        /**
         * Sets the outer appContext and puts the lifecycle in STARTED, so observers added later
         * are active at once.
         */
        public ListeningBook(Context context) {
            appContext = context;
            lifecycleRegistry = new LifecycleRegistry(this);
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            cacheManager = new CacheManager();
            initSession();
        }

    public String getSource() {
        return source;
    }

    @Override
    public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }

        public int getStartChapter() {
            return startChapter;
        }

        /**
         * Each chapter becomes a track whose track index and play count are its position in the
         * list (0, 1, 2, ...). The key is built from the chapter's own book id, while the track's
         * bookId is this book's id.
         */
        private void appendTracks(List<CatalogChapter> chapters) {
            if (chapters != null && chapters.size() > 0) {
                for (int i = 0; i < chapters.size(); i++) {
                    CatalogChapter ci = chapters.get(i);
                    PlayTrack playTrack = new TrackInfo();
                    playTrack.setKey(ci.getBookId() + "_" +  ci.getChapterIndex());
                    playTrack.setTitle(ci.getName());
                    // Catalog durations are in seconds: 95 becomes 95000 ms.
                    playTrack.setDuration(ci.getDuration() * 1000);
                    playTrack.setTrackIndex(tracks.size());
                    playTrack.setIndex(ci.getChapterIndex());
                    playTrack.setCatalogId(getCatalogId(ci.getBookId(), "" + ci.getChapterIndex()));
                    playTrack.setUrl(ci.getUrl());
                    playTrack.setSource(ci.getUrl());
                    playTrack.setPlayCount(tracks.size());
                    playTrack.setBookId(bookId);
                    playTrack.setChapterIndex(ci.getChapterIndex());
                    // Its progress record's key, bookId_chapterId, is then the track's key; the
                    // track starts where that record left it.
                    playTrack.setChapterId("" + ci.getChapterIndex());
                    playTrack.setLastPosition(getRecordedDuration(playTrack.getKey()));
                    playTrack.setChapterFreeType(ci.getFreeType());
                    playTrack.setBookName(bookTitle);
                    tracks.add(playTrack);
                }
            }
        }

        private String getCatalogId(String bookId, String chapterIndex) {
            return DownloadCatalogHelper.getCatalogId(bookId, chapterIndex);
        }

        private void setRecords(List<ProgressRecord> progressRecords) {
            this.progressRecords = progressRecords;
        }


        /**
         * Keeps the old list, builds the new one, then brings the player in line. It always
         * returns true.
         */
        private boolean replaceTracks(List<CatalogChapter> chapters) {
            List<PlayTrack> oldTracks = tracks;
            tracks = new ArrayList<>();
            this.chapters = chapters;
            appendTracks(chapters);
            syncPlaylist(oldTracks);
            return true;
        }

        private LiveData<List<ProgressRecord>> recordsData;

        /**
         * Removes observers from the previous query first, so only the current book's records
         * reach setRecords.
         */
        private void observeRecords() {
            if (recordsData != null) {
                recordsData.removeObservers(this);
            }
            recordsData = ProgressRecordDao.queryByBook(bookId);
            recordsData.observe(this, records -> setRecords(records));
        }

        /**
         * Runs only when the service player is on this book and there was an earlier list. If the
         * track at the player's index in the new list matches, the list is simply swapped.
         * Otherwise the current URL is searched for in the new list. If it is missing, the first
         * later old track whose URL still exists is used. Example: old [a,b,c,d] playing b, new
         * [a,c,d]: c is found at index 1.
         */
        private void syncPlaylist(List<PlayTrack> oldTracks) {
            if (isSameBook(bookId) && oldTracks != null && oldTracks.size() > 0) {
                // This is the helper's player.
                PlayTrack currentTrack = player.getCurrentTrack();
                int index = player.getCurrentIndex();
                PlayTrack oldTrack = null;
                if (tracks.size() > index) {
                    oldTrack = tracks.get(index);
                }
                if (oldTrack == null || !oldTrack.equals(currentTrack)) {
                    int newIndex = -1;
                    for (int i = 0; i < tracks.size(); i++) {
                        if (currentTrack.getUrl().equals(tracks.get(i).getUrl())) {
                            newIndex = i;
                            break;
                        }
                    }
                    if (newIndex >= 0) {
                        player.syncTracks(newIndex, tracks);
                        player.seekToTrack(newIndex);
                        flushCache();
                    } else {
                        // Starts at 0 if no later old track appears in the new list.
                        newIndex = 0;
                        boolean findFirst = false;
                        for (int i = index + 1; i < oldTracks.size(); i++ ) {
                            String url = oldTracks.get(i).getUrl();
                            for (int j = 0; j < tracks.size(); j++) {
                                if (url.equals(tracks.get(j).getUrl())) {
                                    findFirst = true;
                                    newIndex = j;
                                    break;
                                }
                            }
                            if (findFirst) {
                                break;
                            }
                        }
                        player.setTracks(tracks);
                        player.setIndex(newIndex);
                    }
                } else {
                    player.setTracks(tracks);
                    flushCache();
                }
            }
        }

        public void markViewTag(View v) {
            if (v != null) {
                cacheManager.setTag("" + v.hashCode());
            }
        }
        public void addRecord(ProgressRecord record) {
            progressRecords.add(record);
        }

        /**
         * Finds the record by key and returns its played milliseconds, or 0 when there is none.
         */
        public long getRecordedDuration(String trackId) {
            if (progressRecords == null || progressRecords.size() == 0) {
                return 0;
            }
            for (int i = 0; i < progressRecords.size(); i++) {
                if (trackId.equals(progressRecords.get(i).getKey())) {
                    return progressRecords.get(i).getPlayedMillis();
                }
            }
            return 0;
        }

        public ListenFloatView getSessionCache() {
            return sessionCache;
        }

        public CacheManager getCacheManager() {
            return cacheManager;
        }

        /**
         * Finds the record whose key matches the given value, or returns null.
         */
        public ProgressRecord findRecord(String source) {
            if (progressRecords == null || progressRecords.size() == 0) {
                return null;
            }
            for (int i = 0; i < progressRecords.size(); i++) {
                if (source.equals(progressRecords.get(i).getKey())) {
                    return progressRecords.get(i);
                }
            }
            return null;
        }

        public List<PlayTrack> getTracks() {
            return tracks;
        }

        public float getSpeed() {
            return speed;
        }

        public boolean isAscending() {
            return ascending;
        }

        /**
         * Binds the screen's view to the cache manager when there is one. It creates the session
         * view only once but registers it on every call.
         */
        public void initSession() {
            if (playerView != null && playerView.getView() != null) {
                cacheManager.setPlayerView(bookId, playerView.getView());
            }
            if (sessionCache == null) {
                sessionCache = new ListenFloatView();
            }
            EventDispatcher.register(sessionCache);
        }

        /**
         * Moving the lifecycle to DESTROYED removes the LiveData observers tied to it. The session
         * view is released before it is unregistered. appContext here is the helper's own field.
         */
        public void release() {
            chapters = null;
            if (tracks != null) {
                tracks.clear();
                tracks = null;
            }
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            lifecycleRegistry = null;
            sessionCache.release();
            cacheManager = null;
            appContext = null;
            EventDispatcher.unregister(sessionCache);
            sessionCache = null;
        }

        public void setSource(String cover) {
            this.source = cover;
        }

        /**
         * Changing the id also switches which book's progress records are observed.
         */
        public ListeningBook withBookId(String bookId) {
            this.bookId = bookId;
            observeRecords();
            return this;
        }

        public void setBookTitle(String title) {
            this.bookTitle = title;
        }

        /**
         * Only the first call after creation takes effect.
         */
        public void setStartChapterIfUnset(int chapterIndex) {
            if (startChapter == -1) {
                startChapter = chapterIndex;
            }
        }

        public void setAscendingFlag(boolean asc) {
            this.ascending = asc;
        }



    }

   }
