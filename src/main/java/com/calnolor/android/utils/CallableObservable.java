/*
 * Adapts a Callable to java.util.Observable: each notifyObservers() call re-runs the callable and
 * passes its fresh result to every registered Observer as the argument. An exception from the
 * callable is logged, and observers then receive null.
 */
package com.calnolor.android.utils;

import android.support.annotation.Nullable;

import java.util.Observable;
import java.util.concurrent.Callable;

import ldk.util.logger.Logger;

public class CallableObservable<T> extends Observable {

    private static final String TAG = "ObjectObservable";

    private final Callable<T> callable;

    public CallableObservable(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public void notifyObservers() {
        // Observable only notifies while its changed flag is set and clears the flag afterwards,
        // so the flag is raised on every call.
        setChanged();
        super.notifyObservers(fetchObject());
    }

    @Nullable
    public T fetchObject() {
        T t = null;
        try {
            t = callable.call();
        } catch (Exception e) {
            Logger.error(TAG, "getObject, and error: " + e.getMessage(), e);
        }
        return t;
    }

}
