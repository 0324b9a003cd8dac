package io.realm;

/**
 * Compile-only stand-in for Realm's RealmFieldType, with only the constants the generated proxies
 * in src/main/java/io/realm use. The in-memory Realm replacement (see Realm) has no columns.
 */
public enum RealmFieldType {
    STRING,
    DOUBLE,
    OBJECT,
    LIST
}
