package b.m.a;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AndroidX's LocalBroadcastManager under its shipped name: in-process receivers.
 * The app only unregisters through it.
 */
public class a_2 {
    private static a_2 instance;
    private final Set<BroadcastReceiver> receivers = new HashSet<>();

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
