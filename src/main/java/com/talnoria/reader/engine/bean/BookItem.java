package com.talnoria.reader.engine.bean;

/**
 * A marked range in a book (note or highlight): file, chapter, byte range, colour and text.
 */
public class BookItem {
}
