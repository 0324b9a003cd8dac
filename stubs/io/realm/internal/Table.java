/*
 * Gives the generated proxies the table calls they compile against, but each method here throws
 * UnsupportedOperationException whatever its arguments, unlike Realm's own Table, whose methods
 * read or change a native table.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Compile-only stand-in for Realm's internal Table, with only the members the generated proxies in
 * src/main/java/io/realm call. The in-memory Realm replacement (see io.realm.Realm) has no tables;
 * nothing reaches this at run time.
 */
public class Table {

    public long getNativeTablePointer() {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public long addColumnLink(RealmFieldType type, String name, Table table) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public void setPrimaryKey(String columnName) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public long getPrimaryKey() {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    /**
     * Throws even for an existing column, while Realm's Table returns that column's index.
     * ColumnInfo.getValidColumnIndex in these stubs calls this, so it throws as well.
     */
    public long getColumnIndex(String columnName) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public void addSearchIndex(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public boolean hasSearchIndex(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public long getColumnCount() {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public String getColumnName(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public boolean isColumnNullable(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public Table getLinkTarget(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public boolean hasSameSchema(Table table) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public String getName() {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public long findFirstNull(long columnIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public long findFirstString(long columnIndex, String value) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public Row getUncheckedRow(long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public void setLink(long columnIndex, long rowIndex, long value) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static long nativeAddEmptyRow(long nativeTablePtr, long rows) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this");
    }
}
