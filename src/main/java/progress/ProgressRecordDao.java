package progress;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.talnoria.baselib.util.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored listening progress records, one per key, kept as JSON in the app's preferences so
 * that a chapter resumes where it was left after a restart; a book's records are watched as live
 * data, which gets the book's new list on each insert.
 */
public class ProgressRecordDao {
    private static final String PREFS = "progress_records";
    private static final Gson gson = new Gson();
    private static final Map<String, MutableLiveData<List<ProgressRecord>>> BY_BOOK = new HashMap<>();

    private static SharedPreferences prefs() {
        return ActivityTracker.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds the record, or replaces the one with its key. */
    public static synchronized void insert(ProgressRecord record) {
        prefs().edit().putString(record.getKey(), gson.toJson(record)).apply();
        MutableLiveData<List<ProgressRecord>> data = BY_BOOK.get(record.getBookId());
        if (data != null) {
            data.postValue(ofBook(record.getBookId()));
        }
    }

    public static synchronized LiveData<List<ProgressRecord>> queryByBook(String bookId) {
        MutableLiveData<List<ProgressRecord>> data = BY_BOOK.get(bookId);
        if (data == null) {
            data = new MutableLiveData<>(ofBook(bookId));
            BY_BOOK.put(bookId, data);
        }
        return data;
    }

    private static List<ProgressRecord> ofBook(String bookId) {
        List<ProgressRecord> list = new ArrayList<>();
        for (Object json : prefs().getAll().values()) {
            ProgressRecord record = gson.fromJson(String.valueOf(json), ProgressRecord.class);
            if (bookId != null && bookId.equals(record.getBookId())) {
                list.add(record);
            }
        }
        return list;
    }
}
