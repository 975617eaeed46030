package com.talnoria.shucheng.modularize.common;

/**
 * Where a book store tab's page stands: ready once its cards are in, pending while a reload runs.
 */
public class TabLoadState {
    private boolean ready;
    private boolean pending;

    public boolean isReady() {
        return ready;
    }

    public boolean isPending() {
        return pending;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
