package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Compile-only stand-in for Realm's RealmSchema, with only the member the generated proxies in
 * src/main/java/io/realm call (through Realm.schema). The in-memory Realm replacement (see Realm)
 * has no schema; nothing reaches this at run time.
 */
public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }
}
