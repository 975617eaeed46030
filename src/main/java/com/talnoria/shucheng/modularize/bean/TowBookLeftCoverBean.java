package com.talnoria.shucheng.modularize.bean;

/**
 * Two books side by side, each with its place in a rank (0 for none).
 */
public class TowBookLeftCoverBean {
    public BookBean bookBean1;
    public BookBean bookBean2;
    public int rank1;
    public int rank2;
}
