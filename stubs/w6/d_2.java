package w6;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for the maps IBitmapDescriptorFactory: {@code Z} fromResource (the drawable id),
 * {@code K1} defaultMarker (the pin's hue).
 */
public class d_2 {
    public IObjectWrapper Z(int resourceId) throws RemoteException {
        return new IObjectWrapper(resourceId);
    }

    public IObjectWrapper K1(float hue) throws RemoteException {
        return new IObjectWrapper(hue);
    }
}
