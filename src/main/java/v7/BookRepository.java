package v7;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import ac.ShelfBookFactory;
import datacache.BookInfoStore;
import r6.ApiClient;
import t6.BookInfoRequest;
import t7.BookInfo;

/**
 * The book shelf: books kept on the device in preferences "bookshelf", one JSON entry per book
 * id with the time it was put there.
 */
public class BookRepository {

    public interface AddShelfCallback {
        void onCompleted();

        void onError();
    }

    public interface ShelfCallback extends AddShelfCallback {
    }

    private static SharedPreferences prefs() {
        return ActivityTracker.getAppContext().getSharedPreferences("bookshelf", Context.MODE_PRIVATE);
    }

    public static boolean isInShelf(String bookId) {
        return bookId != null && prefs().contains(bookId);
    }

    public static boolean isBookInShelf(String bookId) {
        return isInShelf(bookId);
    }

    public static boolean isOnShelf(String bookId) {
        return isInShelf(bookId);
    }

    public static BookInfo getBook(String bookId) {
        String json = bookId == null ? null : prefs().getString(bookId, null);
        return json == null ? null : new Gson().fromJson(json, BookInfo.class);
    }

    /** The shelf's books, newest first. */
    public static List<BookInfo> getBooks() {
        List<BookInfo> books = new ArrayList<>();
        for (Object json : prefs().getAll().values()) {
            books.add(new Gson().fromJson((String) json, BookInfo.class));
        }
        books.sort((a, b) -> Long.compare(b.shelfTime, a.shelfTime));
        return books;
    }

    public static void addToShelf(BookInfo book, AddShelfCallback callback) {
        if (book == null || book.bookId == null) {
            callback.onError();
            return;
        }
        book.shelfTime = System.currentTimeMillis();
        prefs().edit().putString(book.bookId, new Gson().toJson(book)).apply();
        callback.onCompleted();
    }

    /** A book known by its id keeps the name and cover of the open book's info when it is this book, else of its info request. */
    public static void addToShelf(String bookId, String readType, AddShelfCallback callback) {
        BookInfoBean open = (BookInfoBean) BookInfoStore.get(BookInfoStore.KEY_BOOK_INFO);
        if (open != null && TextUtils.equals(open.getBookId(), bookId)) {
            addToShelf(open, bookId, readType, callback);
            return;
        }
        new BookInfoRequest(bookId).setCallback(new ApiClient.RequestCallback<BookInfoBean>() {
            @Override
            public void onResponse(CommonResponse<BookInfoBean> response) {
                addToShelf(response.getCode() == 100 ? response.getData() : null, bookId, readType, callback);
            }

            @Override
            public void onFailure(Throwable throwable) {
                addToShelf(null, bookId, readType, callback);
            }
        }).dispatch();
    }

    private static void addToShelf(BookInfoBean info, String bookId, String readType, AddShelfCallback callback) {
        BookInfo book = info == null ? new BookInfo() : ShelfBookFactory.fromBookInfo(info);
        book.bookId = bookId;
        try {
            book.readType = Integer.parseInt(readType);
        } catch (NumberFormatException e) {
            book.readType = 0;
        }
        addToShelf(book, callback);
    }

    public static void addToShelf(String bookId, int readType, AddShelfCallback callback) {
        addToShelf(bookId, String.valueOf(readType), callback);
    }

    /** Opens a shelf book where it was left: the audiobook player for audiobooks, else the reader. */
    public static void openBook(Context context, BookInfo book, String from) {
        String chapter = book.chapterIndex == null ? "-1" : book.chapterIndex;
        if (book.readType == 2) {
            Router.open(context, "fread://interestingnovel/listenbook_play", new Pair<>("bookId", book.bookId),
                    new Pair<>("chapterNum", chapter), new Pair<>("from", from));
        } else {
            Router.open(context, "fread://interestingnovel/reader", new Pair<>("bookId", book.bookId),
                    new Pair<>("chapterIndex", chapter));
        }
    }
}
