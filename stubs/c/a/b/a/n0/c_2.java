package c.a.b.a.n0;

/** Stand-in for the media player library's default track selector under its shipped name. */
public class c_2 {
    final a_2.a_3 trackSelectionFactory;

    /**
     * The factory is only kept; no tracks get selected.
     */
    public c_2(a_2.a_3 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
