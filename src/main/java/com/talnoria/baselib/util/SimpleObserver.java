package com.talnoria.baselib.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An RxJava observer whose callbacks do nothing unless overridden. */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
