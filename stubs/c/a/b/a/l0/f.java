package c.a.b.a.l0;

import android.net.Uri;
import android.os.Handler;

/** Stand-in for the media player library's media source under its shipped name: the Uri to play and what it is read with. */
public class f {
    public final Uri a;
    final c.a.b.a.o0.g.a_2 dataSourceFactory;
    final c.a.b.a.i0.h extractorsFactory;
    final Handler eventHandler;
    final Object eventListener;

    /**
     * Only the Uri is ever read; the factories go unused.
     */
    public f(Uri uri, c.a.b.a.o0.g.a_2 dataSourceFactory, c.a.b.a.i0.h extractorsFactory, Handler eventHandler, Object eventListener) {
        this.a = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
