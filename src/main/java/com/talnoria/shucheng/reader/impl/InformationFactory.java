/*
 * Maps a stored book record to a BookInformation implementation by its type value, with any
 * unmapped type falling back to DummyInformation, then fills in context, progress, id and type.
 */
package com.talnoria.shucheng.reader.impl;

import android.content.Context;

import com.talnoria.reader.engine.bean.BookProgress;
import com.talnoria.shucheng.reader.BookInformation;

import booktype.BookType;

import book.BookInfo;

public class InformationFactory {

    public static BookInformation create(Context context, BookInfo bookInfo, BookProgress bookProgress) {
        BookInformation bookInformation;
        BookType bookType = BookType.fromValue(bookInfo.getType());
        switch (bookType) {
            case NET:
                bookInformation = new NetInformation();
                break;
            case COMIC:
                bookInformation = new CartoonInformation();
                break;
            case AUDIO:
                bookInformation = new AudioInformation();
                break;
            case TXT:
                bookInformation = new TextInformation();
                break;
            default:
                bookInformation = new DummyInformation();
                break;
        }
        // The context must not be null, since setContext takes its application context.
        bookInformation.setContext(context);
        bookInformation.setProgress(bookProgress);
        bookInformation.setBookId(bookInfo.getBookId());
        // Every class created here overrides getBookType with a fixed value, so this stored type
        // does not change what getBookType returns.
        bookInformation.setBookType(BookType.fromValue(bookInfo.getType()));
        return bookInformation;
    }

}
