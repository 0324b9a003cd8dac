package io.realm;

/**
 * Stand-in for Realm's RealmObject, part of the in-memory Realm replacement (see Realm): the base
 * class of the project's models. The store holds the objects themselves, so every object is an
 * unmanaged one and stays valid. Not Serializable, so a Parcelable model stays unambiguous as an
 * Intent extra.
 */
public abstract class RealmObject implements RealmModel {

    public static boolean isValid(RealmModel object) {
        return object != null;
    }
}
