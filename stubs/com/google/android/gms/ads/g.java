package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Mobile Ads SDK's banner view under its shipped name: no ad loads, so it shows nothing. */
public class g extends View {
    public g(Context context) {
        super(context);
    }

    /**
     * Ignored, and it can be called again, whereas the SDK throws on a second id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e adSize) {
    }

    /** Loads an ad: there is no ad server here. */
    public void a(d request) {
    }
}
