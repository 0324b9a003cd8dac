package io.realm.internal;

/**
 * Compile-only stand-in for Realm's internal LinkView, with only the members the generated proxies
 * in src/main/java/io/realm call. The in-memory Realm replacement (see io.realm.Realm) has no link
 * views; nothing reaches this at run time.
 */
public class LinkView {

    public void clear() {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public void add(long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeClear(long nativeLinkViewPtr) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeClose(long nativeLinkViewPtr) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }
}
