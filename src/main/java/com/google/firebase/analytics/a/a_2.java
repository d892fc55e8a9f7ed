package com.google.firebase.analytics.a;

import android.os.Bundle;

/**
 * The analytics connector: what other Firebase libraries call to reach analytics.
 */
public interface a_2 {
    /** Sets a user property. */
    void a(String origin, String name, Object value);

    /** Logs an event. */
    void b(String origin, String name, Bundle params);
}
