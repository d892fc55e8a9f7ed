package c.a.b.a.l0;

/** Stand-in for the media player library's track group array under its shipped name. */
public class p {
}
