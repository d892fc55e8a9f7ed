/*
 * At process start, configures the com.onesignal builder through its chained calls, then
 * initializes PlaybackState with the application context before any activity or service runs.
 */
package com.dravevio.muaiqly;

import android.app.Application;

import com.dravevio.muaiqly.util.PlaybackState;
import com.onesignal.q1;

public class ApplicationClass extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        q1.p builder = q1.l(this);
        builder.a(q1.b0.Notification);
        builder.a(true);
        builder.a();
        PlaybackState.initialize(getApplicationContext());
    }
}
