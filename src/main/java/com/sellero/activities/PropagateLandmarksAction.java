/*
 * Rx Action1 that casts each emitted item to RealmResults and passes it to
 * MapsActivity.propagateLandmarks, together with the PropagateData captured at creation. An item
 * that is not RealmResults throws ClassCastException.
 */
package com.sellero.activities;

import com.sellero.PropagateData;

import io.realm.RealmResults;

import rx.functions.Action1;

final class PropagateLandmarksAction implements Action1 {
    private final PropagateData propagateData;

    private PropagateLandmarksAction(PropagateData propagateData) {
        this.propagateData = propagateData;
    }

    public static Action1 create(PropagateData propagateData) {
        return new PropagateLandmarksAction(propagateData);
    }

    public void call(Object obj) {
        MapsActivity.propagateLandmarks(this.propagateData, (RealmResults) obj);
    }
}
