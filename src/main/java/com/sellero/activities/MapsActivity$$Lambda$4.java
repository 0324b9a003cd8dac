package com.sellero.activities;

import android.view.View;
import android.widget.ImageView;

final class MapsActivity$$Lambda$4 implements View.OnClickListener {
    private final MapsActivity arg$1;
    private final ImageView arg$2;

    private MapsActivity$$Lambda$4(MapsActivity mapsActivity, ImageView imageView) {
        this.arg$1 = mapsActivity;
        this.arg$2 = imageView;
    }

    private static View.OnClickListener get$Lambda(MapsActivity mapsActivity, ImageView imageView) {
        return new MapsActivity$$Lambda$4(mapsActivity, imageView);
    }

    public static View.OnClickListener lambdaFactory$(MapsActivity mapsActivity, ImageView imageView) {
        return new MapsActivity$$Lambda$4(mapsActivity, imageView);
    }

    public void onClick(View view) {
        this.arg$1.drawCircle(this.arg$2, view);
    }
}
