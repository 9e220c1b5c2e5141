package w6;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

/** Stand-in for the maps IMarkerDelegate: {@code remove()} takes the marker off its map. */
public class a_2 {
    private final IGoogleMapDelegate map;
    private final MarkerOptions options;

    public a_2(IGoogleMapDelegate map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    /**
     * This stub never throws RemoteException, unlike the real binder call.
     */
    public void remove() throws RemoteException {
        map.markers.remove(options);
    }
}
