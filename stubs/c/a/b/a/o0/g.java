package c.a.b.a.o0;

/** Stand-in for the media player library's data source under its shipped name: a_2 is its factory. */
public interface g {

    /**
     * Has no createDataSource, so nothing reads through it.
     */
    interface a_2 {
    }
}
