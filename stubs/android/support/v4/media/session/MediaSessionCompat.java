package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

/** Stand-in for the support library's MediaSessionCompat: hands on to android.media.session.MediaSession. */
public class MediaSessionCompat {
    private final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    /** Flags. */
    public void a(int flags) {
        session.setFlags(flags);
    }

    /** The session's token. */
    public MediaSession.Token a() {
        // Gives the platform token, where the library gives a MediaSessionCompat.Token.
        return session.getSessionToken();
    }
}
