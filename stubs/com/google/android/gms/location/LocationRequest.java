package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationRequest. Only the default request is made here; the
 * stand-in FusedLocationProviderApi asks android.location.LocationManager for every fix.
 */
public final class LocationRequest {
}
