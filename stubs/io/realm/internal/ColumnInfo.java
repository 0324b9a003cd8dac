package io.realm.internal;

import java.util.Map;

/**
 * Compile-only stand-in for Realm's internal ColumnInfo, the base of the generated proxies' column
 * index holders in src/main/java/io/realm, with only the members they call. Nothing reaches this at
 * run time.
 */
public abstract class ColumnInfo {
    private Map<String, Long> indicesMap;

    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        return table.getColumnIndex(columnName);
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }
}
