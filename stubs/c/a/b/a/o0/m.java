package c.a.b.a.o0;

import android.content.Context;

/** Stand-in for the media player library's default data source factory under its shipped name. */
public class m implements g.a_2 {
    final Context context;
    final String userAgent;
    final k bandwidthMeter;

    /**
     * Keeps its arguments but never opens a source.
     */
    public m(Context context, String userAgent, k bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
        this.bandwidthMeter = bandwidthMeter;
    }
}
