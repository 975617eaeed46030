package com.jaltavia.loader;

/**
 * The lock the loader's request bookkeeping synchronizes on.
 */
public final class LoadLock {

    private LoadLock() {
    }
}
