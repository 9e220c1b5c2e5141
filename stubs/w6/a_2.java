package w6;

import android.os.RemoteException;

/** Stand-in for the maps IMarkerDelegate: {@code remove()} takes the marker off its map. */
public class a_2 {
    private final b7.b_2 map;
    private final c7.d_2 options;

    public a_2(b7.b_2 map, c7.d_2 options) {
        this.map = map;
        this.options = options;
    }

    public void remove() throws RemoteException {
        map.markers.remove(options);
    }
}
