package a7;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for the maps camera idle listener wrapper handed to the map delegate. */
public final class h_2 {
    public final GoogleMap.OnCameraIdleListener listener;

    public h_2(GoogleMap.OnCameraIdleListener listener) {
        this.listener = listener;
    }
}
