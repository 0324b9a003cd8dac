package com.sellero.activities;

import com.sellero.PropagateData;

import io.realm.RealmResults;

import rx.functions.Action1;

final class MapsActivity$$Lambda$2 implements Action1 {
    private final PropagateData arg$1;

    private MapsActivity$$Lambda$2(PropagateData propagateData) {
        this.arg$1 = propagateData;
    }

    private static Action1 get$Lambda(PropagateData propagateData) {
        return new MapsActivity$$Lambda$2(propagateData);
    }

    public static Action1 lambdaFactory$(PropagateData propagateData) {
        return new MapsActivity$$Lambda$2(propagateData);
    }

    public void call(Object obj) {
        MapsActivity.onCreateData(this.arg$1, (RealmResults) obj);
    }
}
