package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for Google Play services' BitmapDescriptor: a marker image, either a Bitmap kept as given
 * or a drawable resource decoded with BitmapFactory the first time the map needs it.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    BitmapDescriptor(Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
    }

    /**
     * Stand-in only (the real class hides its image): the image, decoded from the given resources
     * for a resource descriptor. Used by the stand-in GoogleMap to find the marker under a tap.
     */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        }
        return bitmap;
    }
}
