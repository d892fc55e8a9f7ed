package c.a.c.e;

/** Stand-in for Firebase's event handler under its shipped name. */
public interface b<T> {
    void a(a<T> event);
}
