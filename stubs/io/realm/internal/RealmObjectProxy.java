package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Compile-only stand-in for Realm's internal RealmObjectProxy, with only the members the generated
 * proxies in src/main/java/io/realm use. The in-memory Realm replacement (see io.realm.Realm) makes
 * no proxies; nothing reaches this at run time.
 */
public interface RealmObjectProxy {

    ProxyState realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
