package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK's ad listener under its shipped name. */
public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }
}
