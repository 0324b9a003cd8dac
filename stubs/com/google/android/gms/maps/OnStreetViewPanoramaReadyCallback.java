package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' OnStreetViewPanoramaReadyCallback.
 */
public interface OnStreetViewPanoramaReadyCallback {

    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
