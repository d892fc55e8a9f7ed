package c.a.b.a;

import android.content.Context;

/** Stand-in for the media player library's player factory under its shipped name. */
public class h {
    public static c0 a(Context context, c.a.b.a.n0.c_2 trackSelector) {
        // The track selector is ignored, and nothing here selects tracks.
        return new c0(context);
    }
}
