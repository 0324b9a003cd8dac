package com.sellero.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

public class ConvexHull {

    /**
     * Positive when O, A, B turn counter-clockwise in the latitude/longitude plane, zero when
     * collinear.
     */
    public static double cross(LatLng O, LatLng A, LatLng B) {
        return (A.latitude - O.latitude) * (B.longitude - O.longitude) - (A.longitude - O.longitude) * (B.latitude - O.latitude);
    }
    // Returns a list of lat longs that forms complete convex hull
    // after going counter-clockwise
    public static LatLng[] convex_hull(LatLng[] P) {
        int n = P.length;
        int k = 0;
        LatLng[] H;
        int t;
        int i;

        if (P.length > 2){
            H = new LatLng[P.length + 2];
            // The chains need the points sorted by latitude, then longitude; a sorted copy leaves the caller's order.
            P = P.clone();
            Arrays.sort(P, (a, b) -> a.latitude != b.latitude ? Double.compare(a.latitude, b.latitude) : Double.compare(a.longitude, b.longitude));
    
            // Build lower hull
            for (i = 0; i < n; ++i) {
                while (k >= 2 && cross(H[k-2], H[k-1], P[i]) <= 0) k--;
                H[k++] = P[i];
            }
    
            // Build upper hull
            for (i = n-2, t = k+1; i >= 0; i--) {
                while (k >= t && cross(H[k-2], H[k-1], P[i]) <= 0) k--;
                H[k++] = P[i];
            }
    
            if (k > 1) {
                // The last stored point repeats the first, so it is cut off.
                H = Arrays.copyOfRange(H, 0, k-1); // remove non-hull vertices after k; remove k - 1 which is a duplicate
            }
    
        } else if (P.length <= 1){
            H = P;
        }
        else {
            H = null;
        }
        return H;
    }
}
