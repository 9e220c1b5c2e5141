package b7;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the maps IGoogleMapDelegate, with no renderer: it keeps the markers, circles,
 * camera, map type and listeners it is given. {@code q0} map type, {@code j1} UI settings,
 * {@code S2} moveCamera, {@code i4} animateCamera (ends at once), {@code E3} stopAnimation,
 * {@code F1} addCircle, {@code O2} the camera idle listener.
 */
public class b_2 {
    public final List<c7.d_2> markers = new ArrayList<>();
    public final List<c7.b_2> circles = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f, 0, 0);
    public int mapType = 1;
    public boolean myLocationEnabled;
    public a7.h_2 cameraIdleListener;
    private final d_2 uiSettings = new d_2();

    public void q0(int type) throws RemoteException {
        mapType = type;
    }

    public d_2 j1() throws RemoteException {
        return uiSettings;
    }

    @SuppressWarnings("unchecked")
    public void S2(o6.b_2 update) throws RemoteException {
        camera = ((UnaryOperator<CameraPosition>) update.a).apply(camera);
    }

    public void i4(o6.b_2 update, Object callback) throws RemoteException {
        S2(update);
    }

    public void E3() throws RemoteException {
    }

    public c7.b_2 F1(c7.b_2 options) throws RemoteException {
        circles.add(options);
        return options;
    }

    public void O2(a7.h_2 listener) throws RemoteException {
        cameraIdleListener = listener;
    }

    public w6.a_2 addMarker(c7.d_2 options) {
        markers.add(options);
        return new w6.a_2(this, options);
    }
}
