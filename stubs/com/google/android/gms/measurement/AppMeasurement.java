package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play services' measurement client: there is no analytics server here, so it keeps
 * its settings and logs (tag "AppMeasurement") what it gets.
 */
public class AppMeasurement {
    private static final String TAG = "AppMeasurement";
    private static AppMeasurement instance;
    private final Bundle options;
    private boolean measurementEnabled = true;

    private AppMeasurement(Bundle options) {
        this.options = options;
        Log.i(TAG, "options " + options);
    }

    public static synchronized AppMeasurement a(Context context, Bundle options) {
        if (instance == null) {
            instance = new AppMeasurement(options);
        }
        return instance;
    }

    /** Turns measurement on or off. */
    public void a(boolean enabled) {
        // Only recorded: events and properties are still logged while measurement is off, whereas
        // the real client stops collecting.
        measurementEnabled = enabled;
        Log.i(TAG, "measurement enabled " + enabled);
    }

    /** Sets a user property. */
    public void a(String origin, String name, Object value) {
        Log.i(TAG, "user property " + origin + " " + name + "=" + value);
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        Log.i(TAG, "event " + origin + " " + name + " " + params);
    }
}
