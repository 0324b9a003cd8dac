package io.realm.internal;

/**
 * Compile-only stand-in for Realm's internal row type, with only the members the generated proxies
 * in src/main/java/io/realm call. The in-memory Realm replacement (see io.realm.Realm) has no rows;
 * nothing reaches this at run time.
 */
public interface Row {

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    double getDouble(long columnIndex);

    void setDouble(long columnIndex, double value);

    long getIndex();

    Table getTable();

    LinkView getLinkList(long columnIndex);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void nullifyLink(long columnIndex);

    void setLink(long columnIndex, long value);
}
