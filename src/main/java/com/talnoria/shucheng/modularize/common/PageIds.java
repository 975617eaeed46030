package com.talnoria.shucheng.modularize.common;

/**
 * The ids of common module pages (the extra pageId) that the code names.
 */
public class PageIds {
    /** A common page opened with this pageId shows no listening float. */
    public static final String HIDE_FLOAT_PAGE = "hide_float";
}
