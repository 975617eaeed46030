package com.talnoria.netprotocol;

/**
 * Today's sign-in state: todayFlg 1 when signed today, doubleFlg 1 when the reward was doubled.
 */
public class SignInfoBean {
    public int todayFlg;
    public int doubleFlg;
}
