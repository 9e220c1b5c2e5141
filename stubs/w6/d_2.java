package w6;

import android.os.RemoteException;

/**
 * Stand-in for the maps IBitmapDescriptorFactory: {@code Z} fromResource (the drawable id),
 * {@code K1} defaultMarker (the pin's hue).
 */
public class d_2 {
    public o6.b_2 Z(int resourceId) throws RemoteException {
        return new o6.b_2(resourceId);
    }

    public o6.b_2 K1(float hue) throws RemoteException {
        return new o6.b_2(hue);
    }
}
