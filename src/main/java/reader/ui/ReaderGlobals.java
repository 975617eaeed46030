package reader.ui;

import listener.ReaderListener;

/** The listener of the reader that is open, if it listens to its chapter cards. */
public class ReaderGlobals {
    public static ReaderListener chapterListener;
}
