package com.talnoria.olduiface.bookread.epub;

import java.io.File;

/**
 * Where an EPUB book's sections stand: a section is ready once its file is extracted.
 */
public class EpubNavigator {
    private final EpubBook book;

    EpubNavigator(EpubBook book) {
        this.book = book;
    }

    public boolean isSectionReady(int index) {
        return new File(book.getRootPath(book.getFilePath()) + book.getSection(index).getHref()).exists();
    }
}
