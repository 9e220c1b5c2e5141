package com.google.android.gms.dynamic;

/** Stand-in for Play services' ObjectWrapper: wraps one object for a remote call. */
public class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
