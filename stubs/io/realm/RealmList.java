package io.realm;

import io.realm.internal.LinkView;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList, part of the in-memory Realm replacement (see Realm): a plain list
 * held by a model object (stored with it, as it is). The three-argument constructor is only for
 * the generated proxies and is compile-only.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    RealmList(Class<E> clazz, LinkView linkView, Realm realm) {
        throw new UnsupportedOperationException("Only the generated proxies call this; the in-memory Realm has no link views");
    }
}
