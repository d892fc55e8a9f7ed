package c.a.b.a.n0;

/** Stand-in for the media player library's adaptive track selection under its shipped name: a_3 is its factory. */
public class a_2 {

    public static class a_3 {
        final c.a.b.a.o0.k bandwidthMeter;

        /**
         * The meter is only kept; no track adapts.
         */
        public a_3(c.a.b.a.o0.k bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
