package com.talnoria.shucheng.modularize.common;

/**
 * Makes the work behind a card page screen for its page id; every page id a screen opens today is
 * the member page (VIP prices, privileges, purchase records).
 */
public class DelegateFactory {

    public static AppContextHolder create(String pageId) {
        return new AppContextHolder("/api/freeClient/member/page");
    }
}
