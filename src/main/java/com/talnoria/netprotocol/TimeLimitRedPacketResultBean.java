package com.talnoria.netprotocol;

/**
 * The coins a chapter-end red packet or a watched reward video gave, and the user's total after it.
 */
public class TimeLimitRedPacketResultBean {
    private int coin;
    private int totalCoin;

    public int getCoin() {
        return coin;
    }
}
