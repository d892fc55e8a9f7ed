package c.a.b.a;

/** Stand-in for the media player library's Player interface under its shipped name: only its listener a_2. */
public interface v {

    /** The player's listener. */
    interface a_2 {
        void a();

        /** Loading started or stopped. */
        void a(boolean isLoading);

        /** Play-when-ready or the state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void a(boolean playWhenReady, int playbackState);

        void a(u parameters);

        void a(d0 timeline, Object manifest, int reason);

        void a(c.a.b.a.l0.p trackGroups, c.a.b.a.n0.g trackSelections);

        void b(int repeatMode);

        void a(f error);
    }
}
