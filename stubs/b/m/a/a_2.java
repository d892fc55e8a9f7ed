package b.m.a;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Stand-in for AndroidX's LocalBroadcastManager under its shipped name: in-process receivers.
 * The app registers none through it, so unregistering has nothing to remove.
 */
public class a_2 {
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(BroadcastReceiver receiver) {
    }
}
