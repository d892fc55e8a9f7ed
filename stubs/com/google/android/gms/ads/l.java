package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's entry point under its shipped name: there is no ad server here. */
public class l {
    public static void a(Context context, String applicationId) {
    }
}
