package io.realm;

import io.realm.internal.Row;

/**
 * Compile-only stand-in for Realm's ProxyState, with only the members the generated proxies in
 * src/main/java/io/realm call: the Realm and row a proxy is bound to. The in-memory Realm
 * replacement (see Realm) makes no proxies; nothing reaches this at run time.
 */
public class ProxyState<E extends RealmModel> {
    private Realm realm;
    private Row row;

    public ProxyState(Class<E> clazz, E model) {
    }

    public Realm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(Realm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }
}
