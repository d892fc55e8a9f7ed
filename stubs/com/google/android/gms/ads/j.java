package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's interstitial ad under its shipped name: there is no ad server
 * here, so an ad is never loading and never loaded.
 */
public class j {
    public j(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d request) {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void d() {
    }

    /**
     * The listener is dropped, so it never hears of a failed load.
     */
    public void a(b_2 listener) {
    }
}
