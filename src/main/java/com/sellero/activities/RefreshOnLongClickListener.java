/*
 * Long-click listener that forwards to MapsActivity.refreshVehiclesOnLongClick. The activity's
 * boolean becomes the return value, so the activity decides whether the long press is consumed.
 */
package com.sellero.activities;

import android.view.View;

final class RefreshOnLongClickListener implements View.OnLongClickListener {
    private final MapsActivity activity;

    private RefreshOnLongClickListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    public static View.OnLongClickListener create(MapsActivity mapsActivity) {
        return new RefreshOnLongClickListener(mapsActivity);
    }

    public boolean onLongClick(View view) {
        return this.activity.refreshVehiclesOnLongClick(view);
    }
}
