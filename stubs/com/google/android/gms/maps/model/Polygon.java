package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Play services' Polygon: a polygon on the stand-in GoogleMap, which keeps it
 * until remove().
 */
public final class Polygon {

    private final Collection<?> owner;

    /**
     * Stand-in only: made by GoogleMap.addPolygon, which passes the collection it keeps its shapes in.
     */
    public Polygon(Collection<?> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
