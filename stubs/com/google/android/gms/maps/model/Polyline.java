package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Play services' Polyline: a line on the stand-in GoogleMap, which keeps it
 * until remove().
 */
public final class Polyline {

    private final Collection<?> owner;

    /**
     * Stand-in only: made by GoogleMap.addPolyline, which passes the collection it keeps its shapes in.
     */
    public Polyline(Collection<?> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
