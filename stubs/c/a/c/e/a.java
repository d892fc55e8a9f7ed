package c.a.c.e;

/** Stand-in for Firebase's event under its shipped name: a() is its payload. */
public class a<T> {
    private final T payload;

    /**
     * Keeps no type, whereas Firebase's event also carries one.
     */
    public a(T payload) {
        this.payload = payload;
    }

    public T a() {
        return payload;
    }
}
