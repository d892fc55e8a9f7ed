package c.a.b.a;

/** Stand-in for the media player library's playback exception under its shipped name. */
public class f extends Exception {
    /**
     * Keeps only a cause; the library's exception also carries a type.
     */
    public f(Throwable cause) {
        super(cause);
    }
}
