package com.talnoria.olduiface.bookread.text;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The interface of the chapter split service (SmartSplitChapter) to the reader that binds it.
 */
public class AdStatReporter {

    /**
     * The binder the service returns: the reader casts it back and drives the split with it.
     */
    public abstract static class SplitControlStub extends Binder implements IInterface {
        public abstract void exitSplitChapter() throws RemoteException;

        public abstract void startIdentify() throws RemoteException;

        public abstract void stopIdentify() throws RemoteException;

        public abstract void setCallback(SplitCallback callback) throws RemoteException;
    }
}
