package q6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;

/**
 * Stand-in for the Mobile Ads settings manager: {@code b} queued init listeners, {@code c} lock,
 * {@code d} settings client, {@code e} starting, {@code f} started, {@code h} status.
 */
public final class p1_2 {
    private static final p1_2 INSTANCE = new p1_2();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public final Object c = new Object();
    public Client d;
    public boolean e;
    public boolean f;
    public InitializationStatus h;

    public static p1_2 a() {
        return INSTANCE;
    }

    /** The SDK version string. */
    public String b() {
        return "afma-sdk-a-v1";
    }

    public InitializationStatus c() {
        return h;
    }

    public void d(Context context) {
        if (d == null) {
            d = new Client();
        }
    }

    /** The settings client: {@code b()} starts the SDK and reports completion on the main thread. */
    public static final class Client {
        private o1_2 listener;

        public void R2(o1_2 l) throws RemoteException {
            listener = l;
        }

        public void z1(dd adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
            um.a.post(listener::a);
        }

        public void G2(String appId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
