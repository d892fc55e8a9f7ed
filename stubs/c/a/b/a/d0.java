package c.a.b.a;

/** Stand-in for the media player library's timeline under its shipped name. */
public class d0 {
}
