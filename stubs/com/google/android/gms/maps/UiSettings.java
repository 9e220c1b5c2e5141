package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IUiSettingsDelegate;

/** Stand-in for the maps UiSettings over its delegate. */
public final class UiSettings {
    public final IUiSettingsDelegate delegate;

    public UiSettings(IUiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
