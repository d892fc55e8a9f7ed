package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK under its shipped names: there is no push service here, so
 * starting it only records the settings.
 */
public class q1 {

    /** How notifications show while the app is in front. */
    public enum b0 {
        Notification
    }

    /** The start-up builder. */
    public static class p {
        b0 displayOption;
        boolean unsubscribeWhenNotificationsDisabled;
        boolean started;

        public p a(b0 displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public p a(boolean unsubscribeWhenNotificationsDisabled) {
            this.unsubscribeWhenNotificationsDisabled = unsubscribeWhenNotificationsDisabled;
            return this;
        }

        public void a() {
            started = true;
        }
    }

    public static p l(Context context) {
        return new p();
    }
}
