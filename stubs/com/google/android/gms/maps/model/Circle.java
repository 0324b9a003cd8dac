package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for Google Play services' Circle: a circle on the stand-in GoogleMap, which keeps it
 * until remove().
 */
public final class Circle {

    private final Collection<?> owner;

    /**
     * Stand-in only: made by GoogleMap.addCircle, which passes the collection it keeps its shapes in.
     */
    public Circle(Collection<?> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
