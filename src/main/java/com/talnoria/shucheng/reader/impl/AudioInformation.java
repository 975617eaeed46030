/*
 * A network book that reports its type as audio.
 */
package com.talnoria.shucheng.reader.impl;

import booktype.BookType;

class AudioInformation extends NetInformation {

    @Override
    public BookType getBookType() {
        return BookType.AUDIO;
    }

}
