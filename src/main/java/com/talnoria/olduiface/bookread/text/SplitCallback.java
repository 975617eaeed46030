package com.talnoria.olduiface.bookread.text;

import android.os.RemoteException;

/**
 * What the chapter split reports to the reader: its progress in percent and its end.
 */
public interface SplitCallback {
    void onProgress(int progress) throws RemoteException;

    void onSplitEnd(int requestCode) throws RemoteException;
}
