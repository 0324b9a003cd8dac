package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Play services' Projection: converts between LatLng and map view pixels for
 * one camera position, view size and padding, in web Mercator with 256-pixel tiles (the world is
 * 256 * 2^zoom pixels wide). The camera target sits at the center of the padded area, and the
 * visible region is that area. A snapshot, so it may be read from any thread.
 */
public final class Projection {

    private final double targetX;
    private final double targetY;
    private final double worldSize;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    Projection(CameraPosition camera, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        targetX = x(camera.target.longitude);
        targetY = y(camera.target.latitude);
        worldSize = 256 * Math.pow(2, camera.zoom);
        left = paddingLeft;
        top = paddingTop;
        right = width - paddingRight;
        bottom = height - paddingBottom;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - targetX;
        dx -= Math.rint(dx);
        return new Point((int) Math.round((left + right) / 2.0 + dx * worldSize),
                (int) Math.round((top + bottom) / 2.0 + (y(location.latitude) - targetY) * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng(targetX + (point.x - (left + right) / 2.0) / worldSize,
                targetY + (point.y - (top + bottom) / 2.0) / worldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(left, bottom));
        LatLng nearRight = fromScreenLocation(new Point(right, bottom));
        LatLng farLeft = fromScreenLocation(new Point(left, top));
        LatLng farRight = fromScreenLocation(new Point(right, top));
        LatLngBounds bounds;
        if (right - left >= worldSize) {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180), new LatLng(farRight.latitude, Math.nextDown(180.0)));
        } else {
            bounds = new LatLngBounds(nearLeft, farRight);
        }
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /** Web Mercator x in [0, 1) of a longitude. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y in [0, 1] (0 at the top) of a latitude. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.max(0, Math.min(1, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)));
    }

    /** The LatLng at web Mercator x (any, wrapped) and y (clamped to [0, 1]). */
    static LatLng latLng(double x, double y) {
        y = Math.max(0, Math.min(1, y));
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2), x * 360 - 180);
    }
}
