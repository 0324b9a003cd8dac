/*
 * Checks that ConvexHull.convex_hull keeps only the outer corners of a set of positions given in
 * mixed order.
 */
package com.sellero.clustering;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/** The outline drawn round a set of vehicle positions. */
public class ConvexHullTest {

    @Test
    public void theHullOfPositionsInAnyOrderIsTheirOutline() {
        LatLng sw = new LatLng(39.0, -105.0), se = new LatLng(39.0, -104.0), ne = new LatLng(40.0, -104.0), nw = new LatLng(40.0, -105.0);
        LatLng[] hull = ConvexHull.convex_hull(new LatLng[]{new LatLng(39.5, -104.5), ne, sw, nw, se});
        // The centre point (39.5, -104.5) lies inside the square and must be dropped. Comparing
        // sets ignores the order of the hull, and the length check rules out a repeated corner.
        assertEquals(new HashSet<>(Arrays.asList(sw, se, ne, nw)), new HashSet<>(Arrays.asList(hull)));
        assertEquals(4, hull.length);
    }
}
