/*
 * Click listener that sends each click back to the map activity's clearLandmarksForCircle, passing
 * the image view captured at creation together with the view that was clicked.
 */
package com.sellero.activities;

import android.view.View;
import android.widget.ImageView;

final class ClearLandmarksForCircleListener implements View.OnClickListener {
    private final MapsActivity activity;
    private final ImageView activeLandmarksImageView;

    private ClearLandmarksForCircleListener(MapsActivity mapsActivity, ImageView imageView) {
        this.activity = mapsActivity;
        this.activeLandmarksImageView = imageView;
    }

    /**
     * Only way to build one; callers get it typed as View.OnClickListener.
     */
    public static View.OnClickListener create(MapsActivity mapsActivity, ImageView imageView) {
        return new ClearLandmarksForCircleListener(mapsActivity, imageView);
    }

    public void onClick(View view) {
        this.activity.clearLandmarksForCircle(this.activeLandmarksImageView, view);
    }
}
