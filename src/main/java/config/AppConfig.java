/*
 * Builds an immutable configuration: newBuilder takes the application context, the setters fill
 * listener, level and enabled, and start creates the object and publishes it in the static
 * current. Every start replaces current, so the last one built wins. Fields never set keep the
 * defaults null, 0 and false.
 */
package config;

import android.content.Context;

/**
 * The app's process-wide configuration, built once at start: a listener, a log level and whether
 * it is enabled. {@link #current} holds the one started.
 */
public final class AppConfig {
    /**
     * Null until a builder's start runs, and reassigned by every later start.
     */
    public static AppConfig current;

    public final Context context;
    public final AppConfigListener listener;
    public final int level;
    public final boolean enabled;

    /**
     * Values are copied out of the builder, so setter calls after start do not change this object.
     */
    private AppConfig(AppConfigBuilder builder) {
        context = builder.context;
        listener = builder.listener;
        level = builder.level;
        enabled = builder.enabled;
    }

    public static AppConfigBuilder newBuilder(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by this process-wide object.
        return new AppConfigBuilder(context.getApplicationContext());
    }

    /** The app's listener for the configuration; it has nothing to override. */
    public interface AppConfigListener {
    }

    public static final class AppConfigBuilder {
        private final Context context;
        private AppConfigListener listener;
        private int level;
        private boolean enabled;

        AppConfigBuilder(Context context) {
            this.context = context;
        }

        public AppConfigBuilder setListener(AppConfigListener listener) {
            this.listener = listener;
            return this;
        }

        public AppConfigBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public AppConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AppConfig start() {
            current = new AppConfig(this);
            return current;
        }
    }
}
