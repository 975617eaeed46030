package com.talnoria.baselib.util;

/** The ad manager a fade of an ad view may be tied to; the fade itself needs none of its members. */
public class AdManager {
}
