package c.a.b.a.n0;

/** Stand-in for the media player library's track selection array under its shipped name. */
public class g {
}
