package navigation;

import android.app.Activity;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;

import t7.BookInfo;
import v7.BookRepository;

/**
 * Opens a book picked on the search page: a shelf book where it was left, another book at its
 * detail page.
 */
public class BookNavigator {

    public static void openBook(Activity activity, String bookId) {
        BookInfo book = BookRepository.getBook(bookId);
        if (book != null) {
            BookRepository.openBook(activity, book, "search");
        } else {
            Router.open(activity, "fread://interestingnovel/book_detail", new Pair<>("bookId", bookId));
        }
    }
}
