package com.talnoria.subject.view.catalog.mvp;

import android.content.Context;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;

import catalog.CatalogChapter;

/**
 * The catalog of the listening page: the book's chapters as {@link CatalogPresenter} loads them,
 * a chapter opening the listening page to play it.
 */
public class ListenCatalogPresenter extends CatalogPresenter {

    public ListenCatalogPresenter(CatalogView view, String bookId) {
        super(view, bookId);
    }

    @Override
    public void openChapter(Context context, CatalogChapter chapter) {
        Router.open(context, "fread://interestingnovel/listen_play",
                new Pair<>("bookId", chapter.getBookId()),
                new Pair<>("chapterIndex", "" + chapter.getChapterIndex()),
                new Pair<>("toPlay", "1"),
                new Pair<>("from", "catalog"));
    }
}
