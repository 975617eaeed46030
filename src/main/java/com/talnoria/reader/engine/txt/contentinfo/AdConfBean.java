package com.talnoria.reader.engine.txt.contentinfo;

/**
 * A chapter's ad settings: whether pages of it carry an ad and every how many pages.
 */
public class AdConfBean {
}
