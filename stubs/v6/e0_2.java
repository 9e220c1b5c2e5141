package v6;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

/** Stand-in for Play services' fused removeLocationUpdates call on the platform LocationManager. */
public class e0_2 implements Runnable {
    private final GoogleApiClient client;
    private final LocationListener listener;

    public e0_2(GoogleApiClient client, LocationListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Unlike the fused provider, which removes updates through Play services, this stub calls the
     * platform LocationManager directly.
     */
    @Override
    public void run() {
        ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
    }
}
