package c.a.c.e;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's event subscriber under its shipped name, as the host hands it in. */
public interface d {
    <T> void a(Class<T> type, Executor executor, b<? super T> handler);
}
