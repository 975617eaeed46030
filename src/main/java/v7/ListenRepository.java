package v7;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnoria.baselib.util.ActivityTracker;

import t7.ListenProgress;

/**
 * Listening progress kept on the device, per book, as "chapterIndex,offset" in preferences
 * "listen_progress". A book never listened to starts at chapter 0, offset 0.
 */
public class ListenRepository {

    public static ListenProgress getListenProgress(String bookId) {
        SharedPreferences prefs = ActivityTracker.getAppContext()
                .getSharedPreferences("listen_progress", Context.MODE_PRIVATE);
        String[] saved = prefs.getString(bookId, "0,0").split(",");
        return new ListenProgress(Integer.parseInt(saved[0]), Integer.parseInt(saved[1]));
    }
}
