package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX Core's NotificationCompat under its shipped name: the builder e and the
 * action a_2 hand on to android.app.Notification.
 */
public class i {

    public static class a_2 {
        final int icon;
        final CharSequence title;
        final PendingIntent intent;

        public a_2(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }

    public static class e {
        // The actions, in order; callers may edit the list between builds.
        public ArrayList<a_2> b_4 = new ArrayList<>();
        private final Context context;
        private final Notification.Builder builder;

        public e(Context context) {
            this.context = context;
            // The setters call Notification.Builder with no release check, so the channel id,
            // colour and custom views need Android 8, 5 and 7; AndroidX checks the release first.
            this.builder = new Notification.Builder(context);
        }

        /** Channel id. */
        public e a(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        /** Title. */
        public e a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public e b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Ticker. */
        public e c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public e d(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public e e(int colour) {
            builder.setColor(colour);
            return this;
        }

        public e f(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public e a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public e a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public e c(RemoteViews contentView) {
            builder.setCustomContentView(contentView);
            return this;
        }

        public e b(RemoteViews bigContentView) {
            builder.setCustomBigContentView(bigContentView);
            return this;
        }

        public e a(androidx.media.j.a_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        public e a(a_2 action) {
            b_4.add(action);
            return this;
        }

        /** Builds the notification with the actions as b_4 holds them now. */
        public Notification a() {
            Notification.Action[] actions = new Notification.Action[b_4.size()];
            for (int n = 0; n < actions.length; n++) {
                a_2 action = b_4.get(n);
                actions[n] = new Notification.Action.Builder(
                        Icon.createWithResource(context, action.icon), action.title, action.intent).build();
            }
            builder.setActions(actions);
            return builder.build();
        }
    }
}
