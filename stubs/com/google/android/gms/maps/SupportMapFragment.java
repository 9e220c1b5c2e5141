package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the maps SupportMapFragment, as a platform fragment declared in a layout: a blank
 * frame (no renderer) whose map ({@code t0} is getMapAsync) reaches the callback on the main thread.
 */
public class SupportMapFragment extends Fragment {
    private final a7.a_2 map = new a7.a_2(new b7.b_2());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void t0(a7.c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.l(map));
    }
}
