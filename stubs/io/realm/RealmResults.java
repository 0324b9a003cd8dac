package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for Realm's RealmResults, part of the in-memory Realm replacement (see Realm): a live,
 * read-only list of the stored objects of one class as its Realm instance sees them, optionally
 * made distinct on one field and then sorted ascending on another (nulls first). It is worked out
 * again whenever the stored list changes.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Field distinctField;
    private final Field sortField;
    /** The stored list the cached rows were worked out from. */
    private List<RealmModel> source;
    private List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, Field distinctField, Field sortField) {
        this.realm = realm;
        this.clazz = clazz;
        this.distinctField = distinctField;
        this.sortField = sortField;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        List<RealmModel> current = realm.rows(clazz);
        // A transaction changes its own list in place, so nothing is cached then.
        if (current != source || realm.isInTransaction()) {
            List<E> result = (List<E>) current;
            if (distinctField != null) {
                Set<Object> seen = new HashSet<>();
                result = new ArrayList<>();
                for (RealmModel object : current) {
                    if (seen.add(Realm.value(distinctField, object))) {
                        result.add((E) object);
                    }
                }
            }
            if (sortField != null) {
                result = new ArrayList<>(result);
                result.sort(Comparator.comparing(object -> (Comparable<Object>) Realm.value(sortField, object),
                        Comparator.nullsFirst(Comparator.<Comparable<Object>>naturalOrder())));
            }
            source = current;
            rows = Collections.unmodifiableList(result);
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(realm, clazz, distinctField, Realm.field(clazz, fieldName));
    }

    /** Removes these objects from the store; needs a transaction. */
    public boolean deleteAllFromRealm() {
        Set<RealmModel> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        deleted.addAll(rows());
        if (deleted.isEmpty()) {
            return false;
        }
        realm.writableRows(clazz).removeIf(deleted::contains);
        return true;
    }

    /**
     * Emits these results on subscribe, then on the subscribing Realm's thread after each commit
     * that changes the class, until unsubscribed.
     */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            Runnable onChange = () -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(this);
                }
            };
            realm.addChangeListener(clazz, onChange);
            subscriber.add(Subscriptions.create(() -> realm.removeChangeListener(onChange)));
            subscriber.onNext(this);
        });
    }
}
