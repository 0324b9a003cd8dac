package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' StreetViewPanoramaLocation. There is no street imagery here, so
 * the stand-in StreetViewPanorama never returns one.
 */
public final class StreetViewPanoramaLocation {

    public final StreetViewPanoramaLink[] links;

    public StreetViewPanoramaLocation(StreetViewPanoramaLink[] links) {
        this.links = links;
    }
}
