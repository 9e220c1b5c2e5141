package com.google.android.gms.dynamic;

/** Stand-in for Play services' IObjectWrapper: carries an icon or a camera update to the map. */
public final class IObjectWrapper {
    public final Object wrapped;

    public IObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
