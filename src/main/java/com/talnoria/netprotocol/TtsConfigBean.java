package com.talnoria.netprotocol;

/**
 * The read-aloud settings: show_switch 1 offers the online voices beside the offline ones.
 */
public class TtsConfigBean {
    private int show_switch;

    public int getShow_switch() {
        return show_switch;
    }
}
