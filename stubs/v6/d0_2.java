package v6;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

/**
 * Stand-in for Play services' fused requestLocationUpdates call: registers the listener with the
 * platform LocationManager, on GPS for high accuracy and on the network provider otherwise, on the
 * calling thread's looper.
 */
public class d0_2 implements Runnable {
    private final GoogleApiClient client;
    private final LocationRequest request;
    private final LocationListener listener;

    public d0_2(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        String provider = request.priority == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // fastestInterval is ignored, and the passive priority 105 still requests network updates,
        // which the fused provider would not do.
        manager.requestLocationUpdates(provider, request.interval, 0f, listener, Looper.myLooper());
    }
}
