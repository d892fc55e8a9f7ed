package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import c.a.c.c_2;
import c.a.c.e.d;

import com.google.android.gms.common.internal.t;
import com.google.android.gms.measurement.AppMeasurement;

/**
 * A single shared instance per process. It is built lazily by a(...) and returned on every later
 * call.
 */
public class b_2 implements a_2 {
    private static volatile a_2 instance;
    private final AppMeasurement appMeasurement;

    private b_2(AppMeasurement appMeasurement) {
        t.a(appMeasurement);
        this.appMeasurement = appMeasurement;
    }

    public static a_2 a(c_2 app, Context context, d subscriber) {
        t.a(app);
        t.a(context);
        t.a(subscriber);
        t.a(context.getApplicationContext());
        // Double-checked locking. The volatile read skips the lock once instance is set, and the
        // second check under the lock stops two racing callers from each building one.
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // The listener and the bundle entry are added only when app.f() is true;
                    // otherwise the bundle stays empty.
                    if (app.f()) {
                        // Forward data collection changes to the measurement instance
                        subscriber.a(c.a.c.a_2.class, Runnable::run, event -> {
                            boolean enabled = event.a().a;
                            // This takes the same lock as construction, so a callback from another
                            // thread waits until instance has been assigned.
                            synchronized (b_2.class) {
                                ((b_2) instance).appMeasurement.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.e());
                    }
                    instance = new b_2(AppMeasurement.a(context, bundle));
                }
            }
        }
        return instance;
    }

    @Override
    public void a(String origin, String name, Object value) {
        // Calls that fail the origin or name checks are dropped silently.
        if (!com.google.firebase.analytics.connector.internal.a_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.a(origin, name)) {
            return;
        }
        this.appMeasurement.a(origin, name, value);
    }

    @Override
    public void b(String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so every later check and the logging call get a
        // non-null bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.a(name, bundle)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.a(origin, name, bundle)) {
            return;
        }
        this.appMeasurement.logEventInternal(origin, name, bundle);
    }
}
