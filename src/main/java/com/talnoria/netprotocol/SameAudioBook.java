package com.talnoria.netprotocol;

/**
 * The audiobook of the same title as the book read aloud.
 */
public class SameAudioBook {
    private String book_id;

    public String getBook_id() {
        return book_id;
    }
}
