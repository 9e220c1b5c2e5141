package v6;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Play services' fused removeLocationUpdates call on the platform LocationManager. */
public class e0_2 implements Runnable {
    private final GoogleApiClient client;
    private final z6.a_2 listener;

    public e0_2(GoogleApiClient client, z6.a_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        ((LocationManager) client.a.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
    }
}
