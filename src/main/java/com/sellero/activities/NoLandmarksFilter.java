/*
 * Stateless Rx Func1, shared as one instance, that casts its input to RealmResults and returns
 * MapsActivity.hasNoLandmarks for it.
 */
package com.sellero.activities;

import io.realm.RealmResults;

import rx.functions.Func1;

final class NoLandmarksFilter implements Func1 {
    private static final NoLandmarksFilter instance = new NoLandmarksFilter();

    private NoLandmarksFilter() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return MapsActivity.hasNoLandmarks((RealmResults) obj);
    }
}
