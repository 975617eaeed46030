package com.talnoria.olduiface.bookread.epub;

import com.talnoria.olduiface.common.content.ContentActivity;

/**
 * The contents screen of an EPUB book. Its chapters come from the EPUB engine
 * (EpubInformation); the contents screen tells it apart from the text book's one for its
 * statistics.
 */
public abstract class EpubInfoActivity extends ContentActivity {
}
