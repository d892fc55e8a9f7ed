package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK under its shipped names: a plain stand-in, as there is no
 * push service here.
 */
public class q1 {

    /** How notifications show while the app is in front. */
    public enum b0 {
        Notification
    }

    /** The start-up builder. */
    public static class p {
        public p a(b0 displayOption) {
            return this;
        }

        /** Unsubscribe when notifications are disabled. */
        public p a(boolean unsubscribe) {
            return this;
        }

        /** Starts the SDK. */
        public void a() {
        }
    }

    public static p l(Context context) {
        return new p();
    }
}
