package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Play services' Marker: a marker on the stand-in GoogleMap, which keeps it in
 * its collection of markers until remove(). Equality is identity.
 */
public final class Marker {

    private final Collection<?> owner;
    private LatLng position;

    /**
     * Stand-in only: made by GoogleMap.addMarker, which passes the collection it keeps its markers in.
     */
    public Marker(LatLng position, Collection<?> owner) {
        this.position = position;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        owner.remove(this);
    }
}
