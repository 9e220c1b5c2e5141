package ads;

import android.app.Application;

/** The application base the ad SDK expects the app to extend. */
public class BaseApplication extends Application {
}
