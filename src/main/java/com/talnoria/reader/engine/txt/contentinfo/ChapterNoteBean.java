package com.talnoria.reader.engine.txt.contentinfo;

/**
 * The author's note shown at a chapter's end.
 */
public class ChapterNoteBean {
}
