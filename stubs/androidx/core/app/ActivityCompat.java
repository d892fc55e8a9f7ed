package androidx.core.app;

import android.app.Activity;

/** Stand-in for AndroidX Core's ActivityCompat: hands on to the platform Activity. */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the Activity method on every release, whereas AndroidX answers the request itself
        // below Android 6.
        activity.requestPermissions(permissions, requestCode);
    }
}
