package io.realm;

/**
 * Stand-in for Realm's RealmModel, part of the in-memory Realm replacement (see Realm): the marker
 * interface of the classes the store holds.
 */
public interface RealmModel {
}
