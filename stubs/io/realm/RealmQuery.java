package io.realm;

/**
 * Stand-in for Realm's RealmQuery, part of the in-memory Realm replacement (see Realm): a query
 * over all stored objects of one class.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, null, null);
    }

    /** Keeps the first object of each value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        return new RealmResults<>(realm, clazz, Realm.field(clazz, fieldName), null);
    }
}
