package io.realm.internal;

/**
 * Compile-only stand-in for Realm's internal ImplicitTransaction, with only the members the
 * generated proxies in src/main/java/io/realm call. The in-memory Realm replacement (see
 * io.realm.Realm) has no tables; nothing reaches this at run time.
 */
public class ImplicitTransaction {

    public boolean hasTable(String name) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public Table getTable(String name) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public String getPath() {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }
}
