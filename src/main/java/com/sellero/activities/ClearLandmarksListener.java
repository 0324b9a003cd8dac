/*
 * Click listener that forwards each click to the map activity's clearLandmarks, handing over the
 * image view captured at creation along with the clicked view.
 */
package com.sellero.activities;

import android.view.View;
import android.widget.ImageView;

final class ClearLandmarksListener implements View.OnClickListener {
    private final MapsActivity activity;
    private final ImageView activeLandmarksImageView;

    private ClearLandmarksListener(MapsActivity mapsActivity, ImageView imageView) {
        this.activity = mapsActivity;
        this.activeLandmarksImageView = imageView;
    }

    /**
     * Only way to build one; callers see just View.OnClickListener.
     */
    public static View.OnClickListener create(MapsActivity mapsActivity, ImageView imageView) {
        return new ClearLandmarksListener(mapsActivity, imageView);
    }

    public void onClick(View view) {
        this.activity.clearLandmarks(this.activeLandmarksImageView, view);
    }
}
