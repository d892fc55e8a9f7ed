package androidx.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;

/** Stand-in for AndroidX Media's NotificationCompat under its shipped name. */
public class j {

    /** The media style, on the platform's Notification.MediaStyle. */
    public static class a_2 {
        public final Notification.MediaStyle style = new Notification.MediaStyle();

        /**
         * Takes the platform token, where AndroidX takes a MediaSessionCompat.Token.
         */
        public a_2 a(MediaSession.Token token) {
            style.setMediaSession(token);
            return this;
        }

        /** The cancel button exists only before Android 5; the platform style has none. */
        public a_2 a(boolean showCancelButton) {
            return this;
        }

        public a_2 a(int[] compactActions) {
            style.setShowActionsInCompactView(compactActions);
            return this;
        }

        /** The cancel button's intent; the platform style has no cancel button. */
        public a_2 a(PendingIntent cancelIntent) {
            return this;
        }
    }
}
