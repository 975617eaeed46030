package listen;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.netprotocol.ChapterContentBean;
import com.tts.player.TtsPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import book.BookInfo;
import bookdb.BookRepository;
import common.EventDispatcher;
import network.ApiClient;
import playstate.PlayStateListener;

/**
 * The read-aloud controller of the listening page: it reads a book's chapters aloud through
 * {@link TtsPlayer}, one after another, with the chosen voice and speed, and stops on the sleep
 * timer (minutes, or at the end of the chapter).
 */
public class FirstRunConfig {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<PlayStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Runnable TIMER_END = FirstRunConfig::onTimerEnd;

    private static String bookId;
    private static int chapterIndex;
    private static boolean started;
    private static boolean paused;
    private static float speed = 1f;
    private static String voiceType = "0";
    private static int timerMinutes;
    private static boolean stopAtChapterEnd;
    /** The chapter whose text is loaded, its title and text, and where speech stands in it. */
    private static String loadedKey;
    private static String title;
    private static String text;
    private static int position;
    /** Counts the chapter loads, so that only the answer to the last one is spoken. */
    private static int loadCount;

    /** True once the speech plug-in is downloaded and its engine started. */
    public static boolean ttsPluginReady;

    /** The speech plug-in's engine started: what was being read goes on with it. */
    public static void notifyTtsReady() {
        respeak();
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void addPlayStateListener(PlayStateListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removePlayStateListener(PlayStateListener listener) {
        LISTENERS.remove(listener);
    }

    public static void setBookId(String id) {
        bookId = id;
    }

    public static void setChapterIndex(int index) {
        chapterIndex = Math.max(index, 0);
    }

    /** Reads the chapter aloud from its start. */
    public static void startPlay(String id, int index, boolean fromUser) {
        playFromOffset(id, index, 0);
    }

    /** Reads the chapter aloud from the character offset. */
    public static void playFromOffset(String id, int index, long offset) {
        setBookId(id);
        setChapterIndex(index);
        play((int) Math.max(offset, 0), -1f);
    }

    /** Reads the chapter aloud from the share of it (0..1). */
    public static void seekTo(String id, int index, float fraction) {
        setBookId(id);
        setChapterIndex(index);
        play(0, Math.max(0f, Math.min(fraction, 1f)));
    }

    public static void togglePlay() {
        if (!started) {
            play(0, -1f);
        } else if (paused || !TextUtils.equals(loadedKey, key())) {
            play(TextUtils.equals(loadedKey, key()) ? position : 0, -1f);
        } else {
            pause();
        }
    }

    public static void pause() {
        if (started) {
            paused = true;
            TtsPlayer.stop();
            update();
        }
    }

    public static void nextChapter() {
        setChapterIndex(chapterIndex + 1);
        play(0, -1f);
    }

    public static void previousChapter() {
        setChapterIndex(chapterIndex - 1);
        play(0, -1f);
    }

    /** Stops reading aloud after the minutes. */
    public static void setTimer(int minutes) {
        cancelTimer();
        timerMinutes = minutes;
        MAIN.postDelayed(TIMER_END, minutes * 60 * 1000L);
    }

    public static int getTimerMinutes() {
        return timerMinutes;
    }

    public static void cancelTimer() {
        MAIN.removeCallbacks(TIMER_END);
        timerMinutes = 0;
        stopAtChapterEnd = false;
    }

    /** Stops reading aloud at the end of the chapter. */
    public static void stopAfterChapter() {
        stopAtChapterEnd = true;
    }

    private static void onTimerEnd() {
        timerMinutes = 0;
        pause();
    }

    public static String getVoiceType() {
        return voiceType;
    }

    /** The voice: its place in the engine's voice list. */
    public static void setVoiceType(String type) {
        voiceType = type;
        try {
            TtsPlayer.setSpeaker(Integer.parseInt(type));
        } catch (NumberFormatException e) {
            return;
        }
        respeak();
    }

    public static float getSpeed() {
        return speed;
    }

    public static void setSpeed(float value) {
        speed = value;
        respeak();
    }

    private static void respeak() {
        if (started && !paused && text != null) {
            speak();
        }
    }

    private static String key() {
        return bookId + "_" + chapterIndex;
    }

    /** Speaks the chapter from the offset, or from the share of it when fraction is not negative. */
    private static void play(final int offset, final float fraction) {
        started = true;
        paused = false;
        if (TextUtils.equals(loadedKey, key()) && text != null) {
            position = fraction >= 0 ? (int) (text.length() * fraction) : Math.min(offset, text.length());
            speak();
            return;
        }
        TtsPlayer.stop();
        for (PlayStateListener listener : LISTENERS) {
            listener.onLoadingStart(true, 0);
        }
        final int load = ++loadCount;
        final String wanted = key();
        final String id = bookId;
        final int index = chapterIndex;
        ApiClient<ChapterContentBean> request = new ApiClient<ChapterContentBean>() {
        };
        request.setUrl(ApiClient.BASE_URL + "/api/freeClient/read/chapterContent");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", id);
        params.put("chapterIndex", index);
        request.setParams(params);
        request.setCallback(new ApiClient.RequestCallback<ChapterContentBean>() {
            @Override
            public void onSuccess(CommonResponse<ChapterContentBean> response) {
                if (load != loadCount) {
                    return;
                }
                loadingFinished();
                ChapterContentBean data = response == null ? null : response.getData();
                if (response == null || response.getCode() != 100 || data == null) {
                    // no such chapter: the book has ended, and the float with it
                    started = paused = false;
                    config.FirstRunConfig.setFloatEnabled(false);
                    update();
                    return;
                }
                loadedKey = wanted;
                title = data.getTitle();
                text = data.getContent() == null ? "" : data.getContent();
                position = fraction >= 0 ? (int) (text.length() * fraction) : Math.min(offset, text.length());
                if (!paused) {
                    speak();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (load == loadCount) {
                    loadingFinished();
                    paused = true;
                    update();
                }
            }
        });
        request.execute();
    }

    private static void loadingFinished() {
        for (PlayStateListener listener : LISTENERS) {
            listener.onLoadingFinished();
        }
    }

    private static void speak() {
        final int from = position;
        TtsPlayer.speak(ActivityTracker.getAppContext(), text.substring(from), speed, new TtsPlayer.SpeakCallback() {
            @Override
            public void onRange(int start) {
                position = from + start;
                update();
            }

            @Override
            public void onDone() {
                if (paused || !started) {
                    return;
                }
                position = text.length();
                update();
                if (stopAtChapterEnd) {
                    stopAtChapterEnd = false;
                    pause();
                } else {
                    nextChapter();
                }
            }
        });
        update();
    }

    /** Writes where speech stands into the playing book, and has the floats show it. */
    private static void update() {
        BookInfo book = BookRepository.getPlayingBook();
        if (book != null && TextUtils.equals(book.getBookId(), bookId)) {
            int length = text == null ? 0 : text.length();
            book.playInfo.chapterIndex = chapterIndex;
            book.playInfo.progress = length == 0 ? 0 : (float) position / length;
            book.playInfo.percent = book.playInfo.progress;
            book.playInfo.label = title;
            book.playInfo.textLength = length;
        }
        EventDispatcher.showFloatItems();
    }
}
