package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' StreetViewPanoramaLink, the type of
 * StreetViewPanoramaLocation.links (never made here).
 */
public final class StreetViewPanoramaLink {
}
