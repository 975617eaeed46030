package com.talnoria.netprotocol;

/**
 * The coins the author's red packet gave, and the user's total after it.
 */
public class AuthorRedPacketResultBean {
    private int coin;
    private int totalCoin;

    public int getCoin() {
        return coin;
    }
}
