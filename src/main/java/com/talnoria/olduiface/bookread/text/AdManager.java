package com.talnoria.olduiface.bookread.text;

/**
 * The reader's side of the read-aloud panel.
 */
public class AdManager {

    /** The chapter actions of the read-aloud panel, done by the reader. */
    public interface ChapterListener {
        /** Reads aloud from the page shown. */
        void onReadHere();

        /** Shows the page being read aloud. */
        void onReposition();

        void onOpenCatalog();
    }
}
