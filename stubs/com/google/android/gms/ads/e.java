package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's ad size under its shipped name. */
public class e {
    final int widthDp;

    private e(int widthDp) {
        this.widthDp = widthDp;
    }

    /** An adaptive banner size for this width. */
    public static e a(Context context, int widthDp) {
        // Only the width is kept, whereas the SDK also computes a height.
        return new e(widthDp);
    }
}
