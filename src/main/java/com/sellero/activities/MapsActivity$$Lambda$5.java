package com.sellero.activities;

import android.view.View;

final class MapsActivity$$Lambda$5 implements View.OnLongClickListener {
    private final MapsActivity arg$1;

    private MapsActivity$$Lambda$5(MapsActivity mapsActivity) {
        this.arg$1 = mapsActivity;
    }

    private static View.OnLongClickListener get$Lambda(MapsActivity mapsActivity) {
        return new MapsActivity$$Lambda$5(mapsActivity);
    }

    public static View.OnLongClickListener lambdaFactory$(MapsActivity mapsActivity) {
        return new MapsActivity$$Lambda$5(mapsActivity);
    }

    public boolean onLongClick(View view) {
        return this.arg$1.initCountDownAnimation(view);
    }
}
