package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult, the type of
 * GoogleApiClient.OnConnectionFailedListener's argument. The stand-in client always connects, so
 * none is made.
 */
public final class ConnectionResult {
}
