/*
 * Only part of the real class is offered here: setters that change what is drawn just store their
 * values, and markers are hit-tested against their icon bitmaps alone.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' GoogleMap: a map with no tiles, backed by a plain view that
 * draws nothing. It keeps the camera (target and zoom, within zoom 2 to 21), the padding, map type,
 * traffic and my-location settings, the listeners, and the markers, polylines, polygons and circles
 * with their options until their remove(). animateCamera moves the camera at once; the camera-change and
 * camera-idle listeners hear of it on the main thread afterwards (as they do when the view is laid
 * out). getProjection() works from the camera, the view's size and the padding. A tap on the view
 * goes to the marker-click listener if it hits a marker's icon (the last added on top; no info
 * window or camera move follows), else to the map-click listener; a long press goes to the
 * map-long-click listener.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final Map<Object, Object> shapes = new LinkedHashMap<>();
    private volatile CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private volatile int paddingLeft;
    private volatile int paddingTop;
    private volatile int paddingRight;
    private volatile int paddingBottom;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean cameraListenersDue;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(Context context) {
        // Only taps and long presses are handled; drags and pinches do nothing, so unlike the real
        // map, only animateCamera moves the camera.
        final GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(new Point((int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onMapLongClickListener != null) {
                    onMapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
                }
            }
        });
        view = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return gestures.onTouchEvent(event);
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                callCameraListenersLater();
            }
        };
    }

    /** The map view, shown by MapFragment. */
    View getView() {
        return view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Fixed at 21 here, while the real map reports a maximum that depends on the map type and the
     * camera position.
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void animateCamera(CameraUpdate update) {
        CameraPosition position = update.position != null ? update.position : fit(update.bounds, update.padding);
        camera = CameraPosition.fromLatLngZoom(position.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)));
        callCameraListenersLater();
    }

    /**
     * The camera that centers the bounds in the padded view with the greatest zoom that keeps them
     * padding pixels away from its edges.
     */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        int width = view.getWidth() - paddingLeft - paddingRight - 2 * padding;
        int height = view.getHeight() - paddingTop - paddingBottom - 2 * padding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        double zoom = Math.min(Math.log(width / ((east - west) * 256)), Math.log(height / ((south - north) * 256))) / Math.log(2);
        return CameraPosition.fromLatLngZoom(Projection.latLng((west + east) / 2, (north + south) / 2), (float) Math.min(zoom, MAX_ZOOM));
    }

    /** Calls the camera-change and camera-idle listeners once, on the main thread, after this task. */
    private void callCameraListenersLater() {
        if (cameraListenersDue) {
            return;
        }
        cameraListenersDue = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                cameraListenersDue = false;
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(camera);
                }
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    private void onTap(Point point) {
        Projection projection = getProjection();
        List<Marker> onTop = new ArrayList<>(markers.keySet());
        for (int i = onTop.size() - 1; i >= 0; i--) {
            Marker marker = onTop.get(i);
            MarkerOptions options = markers.get(marker);
            BitmapDescriptor icon = options.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getResources());
            // A marker with no icon is skipped, so it can't be tapped, unlike the real map, which
            // draws and hit-tests a default pin.
            if (bitmap == null) {
                continue;
            }
            Point anchor = projection.toScreenLocation(marker.getPosition());
            float left = anchor.x - options.getAnchorU() * bitmap.getWidth();
            float top = anchor.y - options.getAnchorV() * bitmap.getHeight();
            if (point.x >= left && point.x < left + bitmap.getWidth() && point.y >= top && point.y < top + bitmap.getHeight()) {
                if (onMarkerClickListener != null) {
                    // The listener's boolean result is ignored.
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), markers.keySet());
        markers.put(marker, options);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(shapes.keySet());
        shapes.put(polyline, options);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(shapes.keySet());
        shapes.put(polygon, options);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(shapes.keySet());
        shapes.put(circle, options);
        return circle;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Only stored; no traffic layer is drawn.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * Only stored: no location layer is drawn and no location permission is checked, where the
     * real method throws SecurityException without one.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Pixels at each edge of the view that the camera target and visible region keep clear of. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * Kept but never read, since no info window is ever shown here.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {

        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }
}
