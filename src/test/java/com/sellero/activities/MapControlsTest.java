package com.sellero.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map's own controls (legend, my location, hiding the bars) and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MapControlsTest {

    private MapsActivity map;

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
        map = Host.logIn("dispatch", "fleet123");
        Host.waitFor("the fleet", () -> map.findViewById(R.id.splashView).getVisibility() != View.VISIBLE);
    }

    static GoogleMap googleMap(MapsActivity activity) {
        GoogleMap[] found = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> found[0] = m);
        Host.waitFor("the map", () -> found[0] != null);
        return found[0];
    }

    @Test
    public void theLegendOpensInAPopup() {
        map.findViewById(R.id.mapLegendButton).performClick();
        PopupWindow legend = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(legend.isShowing());
    }

    @Test
    public void myLocationMovesTheCameraToTheDevice() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.70);
        here.setLongitude(-104.90);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.myLocationButton).performClick();
        CameraPosition camera = googleMap(map).getCameraPosition();
        assertEquals(39.70, camera.target.latitude, 1e-9);
        assertEquals(-104.90, camera.target.longitude, 1e-9);
        assertEquals(10f, camera.zoom, 0f);
    }

    @Test
    public void aTapOnTheEmptyMapHidesAndShowsTheBars() {
        View mapView = map.getFragmentManager().findFragmentById(R.id.map).getView();
        int[] bars = {R.id.titleBarLayout, R.id.landmarkButton, R.id.mapLegendButton, R.id.myLocationButton};
        tap(mapView, 0);
        for (int id : bars) {
            assertEquals(View.INVISIBLE, map.findViewById(id).getVisibility());
        }
        tap(mapView, 1000);
        for (int id : bars) {
            assertEquals(View.VISIBLE, map.findViewById(id).getVisibility());
        }
    }

    /** A tap near the map's top left corner, clear of the vehicles the camera fits; later taps come later. */
    private static void tap(View view, long later) {
        long time = SystemClock.uptimeMillis() + later;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /** Ends the session on the server, as an expiry would, and refreshes at once (long press on the countdown). */
    private String expireAndRefresh() throws Exception {
        String session = DataHandler.getSessionKey();
        new OkHttpClient().newCall(new Request.Builder()
                .url(Host.server().url() + "/v2/userauth/logout?session=" + session).build()).execute().close();
        map.findViewById(R.id.percentView).performLongClick();
        return session;
    }

    @Test
    public void anExpiredSessionLogsInAgainAndRetries() throws Exception {
        String expired = expireAndRefresh();
        Host.waitFor("the retried vehicles", () -> map.findViewById(R.id.percentViewProgressBarHolder).getVisibility() == View.INVISIBLE);
        assertNotEquals(expired, DataHandler.getSessionKey());
        assertFalse(map.isFinishing());
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void aFailedNewLoginLogsOutToTheLoginScreen() throws Exception {
        DataHandler.setPassword("changed");
        expireAndRefresh();
        Host.waitFor("the login screen", () -> shadowOf(map).peekNextStartedActivity() != null);
        Intent login = shadowOf(map).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("userLoggedOut", false));
        assertTrue(map.isFinishing());
    }
}
