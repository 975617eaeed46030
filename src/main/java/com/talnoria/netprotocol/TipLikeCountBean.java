package com.talnoria.netprotocol;

/**
 * The answer of /book/tipLikeCount (a like on a book's chapter).
 */
public class TipLikeCountBean {
}
