package c.a.b.a;

/** Stand-in for the media player library's playback parameters under its shipped name. */
public class u {
}
