package b7;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.function.UnaryOperator;

/**
 * Stand-in for the maps ICameraUpdateFactoryDelegate: each update, wrapped, turns the map's camera
 * into the new one. {@code E2} newLatLng, {@code R3} newLatLngZoom, {@code v1} newCameraPosition.
 */
public class a_2 {
    public o6.b_2 E2(LatLng target) throws RemoteException {
        return wrap(c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public o6.b_2 R3(LatLng target, float zoom) throws RemoteException {
        return wrap(c -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public o6.b_2 v1(CameraPosition position) throws RemoteException {
        return wrap(c -> position);
    }

    private static o6.b_2 wrap(UnaryOperator<CameraPosition> update) {
        return new o6.b_2(update);
    }
}
