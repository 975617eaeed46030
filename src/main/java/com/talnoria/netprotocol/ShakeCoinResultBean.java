package com.talnoria.netprotocol;

/**
 * The coins the big lucky draw (shake for coins) gave, and the user's total after it.
 */
public class ShakeCoinResultBean {
    private int coin;
    private int totalCoin;

    public int getCoin() {
        return coin;
    }
}
