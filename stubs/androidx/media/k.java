package androidx.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

/** Stand-in for AndroidX Media's MediaButtonReceiver under its shipped name. */
public class k {

    public static class a_2 {
        /** The PendingIntent of a media-button broadcast for a playback action; the app asks for stop. */
        public static PendingIntent a(Context context, long action) {
            // Only stop gets a key code here; AndroidX maps each playback action and gives null
            // for the rest.
            int keyCode = action == PlaybackState.ACTION_STOP ? KeyEvent.KEYCODE_MEDIA_STOP : KeyEvent.KEYCODE_UNKNOWN;
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.getPackageName());
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            return PendingIntent.getBroadcast(context, keyCode, intent, 0);
        }
    }
}
