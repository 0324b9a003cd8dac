package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Stand-in for Google Play services' StreetViewPanorama. There is no street imagery here: the
 * requested position is kept, and getLocation() answers null (no panorama found).
 */
public class StreetViewPanorama {

    private LatLng position;

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public StreetViewPanoramaLocation getLocation() {
        return null;
    }
}
