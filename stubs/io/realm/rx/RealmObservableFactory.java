package io.realm.rx;

/**
 * Stand-in for Realm's RealmObservableFactory, part of the in-memory Realm replacement (see
 * io.realm.Realm). The project only hands one to RealmConfiguration.Builder.rxFactory;
 * RealmResults.asObservable builds its Observable itself.
 */
public class RealmObservableFactory {
}
