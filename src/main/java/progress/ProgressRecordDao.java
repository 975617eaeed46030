package progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The listening progress records while the app runs, by key; a book's records are watched as
 * live data, which gets the book's new list on each insert.
 */
public class ProgressRecordDao {
    private static final Map<String, ProgressRecord> RECORDS = new LinkedHashMap<>();
    private static final Map<String, MutableLiveData<List<ProgressRecord>>> BY_BOOK = new HashMap<>();

    /** Adds the record, or replaces the one with its key. */
    public static synchronized void insert(ProgressRecord record) {
        RECORDS.put(record.getKey(), record);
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
        for (ProgressRecord record : RECORDS.values()) {
            if (bookId != null && bookId.equals(record.getBookId())) {
                list.add(record);
            }
        }
        return list;
    }
}
