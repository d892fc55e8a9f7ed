package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK's ad request under its shipped name; a_2 is its builder. */
public class d {

    public static class a_2 {
        /** Adds a test device. */
        public a_2 b(String testDeviceId) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
