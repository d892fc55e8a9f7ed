package c.a.b.a.o0;

/** Stand-in for the media player library's default bandwidth meter under its shipped name. */
public class k {
}
