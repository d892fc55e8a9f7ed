package c.a.b.a.i0;

/** Stand-in for the media player library's default extractors factory under its shipped name. */
public class c_2 implements h {
}
