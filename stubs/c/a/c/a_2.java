package c.a.c;

/** Stand-in for Firebase's data-collection change event under its shipped name. */
public class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
