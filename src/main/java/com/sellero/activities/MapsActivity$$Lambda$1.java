package com.sellero.activities;

import io.realm.RealmResults;

import rx.functions.Func1;

final class MapsActivity$$Lambda$1 implements Func1 {
    private static final MapsActivity$$Lambda$1 instance = new MapsActivity$$Lambda$1();

    private MapsActivity$$Lambda$1() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return MapsActivity.onCreateResults((RealmResults) obj);
    }
}
