package com.talnoria.subject.view.catalog.mvp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.routerService.Router;

import java.util.ArrayList;
import java.util.List;

import listener.ChapterDataView;
import model.Bookmark;
import mvp.MvpView;

/**
 * The bookmarks of a book, kept as JSON per book in the "bookmarks" preferences: lists them, opens
 * the reader at one, and removes one on a long press.
 */
public class BookmarkPresenter extends AbstractPresenter<BookmarkPresenter.BookmarkView> {
    private static final String PREFS = "bookmarks";
    private String bookId;

    public BookmarkPresenter(BookmarkView view) {
        super(view);
    }

    @Override
    protected Class<?> getViewClass() {
        return BookmarkView.class;
    }

    public void loadBookmarks(FragmentActivity activity, String bookId) {
        this.bookId = bookId;
        getView().showBookmarkList(read(activity, bookId));
    }

    public void openBookmark(Context context, Bookmark bookmark) {
        Router.open(context, "fread://interestingnovel/reader",
                new Pair<>("bookId", bookId),
                new Pair<>("chapterIndex", bookmark.getChapterIndex()),
                new Pair<>("offset", bookmark.getOffset()));
    }

    public void onBookmarkLongClick(Context context, Bookmark bookmark) {
        List<Bookmark> bookmarks = read(context, bookId);
        for (int i = 0; i < bookmarks.size(); i++) {
            Bookmark other = bookmarks.get(i);
            if (other.getChapterIndex() == bookmark.getChapterIndex() && other.getOffset() == bookmark.getOffset()) {
                bookmarks.remove(i);
                break;
            }
        }
        prefs(context).edit().putString(bookId, new Gson().toJson(bookmarks)).apply();
        getView().showBookmarkList(bookmarks);
    }

    private static List<Bookmark> read(Context context, String bookId) {
        List<Bookmark> bookmarks = new Gson().fromJson(prefs(context).getString(bookId, "[]"),
                new TypeToken<List<Bookmark>>() { }.getType());
        return bookmarks == null ? new ArrayList<>() : bookmarks;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The bookmark page. */
    public interface BookmarkView extends MvpView, ChapterDataView<Bookmark> {
        void showBookmarkList(List<Bookmark> bookmarks);

        Boolean isReady();
    }
}
