package chapter;

import content.ByteSource;

/**
 * One chapter of a book: its name, the local path of its text and a way to open that text.
 */
public interface BookChapter {

    String getPath();

    String getChapterName();

    String getTitle();

    int getPageCount();

    ByteSource openContent();
}
