package c.a.b.a.i0;

/** Stand-in for the media player library's extractors factory under its shipped name. */
public interface h {
}
