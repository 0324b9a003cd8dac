/*
 * Each test starts a map logged in as dispatch, after Host sets up the server and location grant,
 * and tearDown ends it. The control tests click the map's buttons or tap its view, then read back
 * the popup, the camera or the bars' visibility. expireAndRefresh ends the session on the server
 * and forces a refresh at once. The last two tests use it to check that the map logs in again with
 * the stored credentials and retries, or, when that login fails, opens the login screen with
 * userLoggedOut and finishes.
 */
package com.sellero.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.maps.model.CameraPosition;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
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
        map = Host.start("dispatch", "fleet123");
    }

    @After
    public void tearDown() {
        Host.endMap();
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
        // The fix is fed through the shadow location manager, and the looper is drained so the map
        // has it before the button is pressed.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.myLocationButton).performClick();
        CameraPosition camera = map.getMap().getCameraPosition();
        assertEquals(39.70, camera.target.latitude, 1e-9);
        assertEquals(-104.90, camera.target.longitude, 1e-9);
        // The button centres on the fix exactly, within 1e-9, at zoom 10.
        assertEquals(10f, camera.zoom, 0f);
    }

    @Test
    public void myLocationBeforeAnyFixLeavesTheCamera() {
        CameraPosition camera = map.getMap().getCameraPosition();
        map.findViewById(R.id.myLocationButton).performClick();
        // With no fix delivered, the camera target before and after the tap must match.
        assertEquals(camera.target, map.getMap().getCameraPosition().target);
    }

    @Test
    public void aTapOnTheEmptyMapHidesAndShowsTheBars() {
        View mapView = map.getFragmentManager().findFragmentById(R.id.map).getView();
        // Taps near the map's top left corner, clear of the vehicles the camera fits.
        int[] bars = {R.id.titleBarLayout, R.id.landmarkButton, R.id.mapLegendButton, R.id.myLocationButton};
        Host.tap(mapView, 2, 2);
        for (int id : bars) {
            // The first tap hides the title bar and the three buttons as INVISIBLE, which keeps
            // their space in the layout.
            assertEquals(View.INVISIBLE, map.findViewById(id).getVisibility());
        }
        Host.frames(map); // past the double-tap time, so the next tap is a tap of its own
        Host.tap(mapView, 2, 2);
        for (int id : bars) {
            assertEquals(View.VISIBLE, map.findViewById(id).getVisibility());
        }
    }

    /** Ends the session on the server, as an expiry would, and refreshes at once (long press on the countdown). */
    private String expireAndRefresh() throws Exception {
        String session = DataHandler.getSessionKey();
        // The logout goes through a client of its own, so the key the app holds turns stale
        // without the app being told.
        new OkHttpClient().newCall(new Request.Builder()
                .url(Host.server().url() + "/v2/userauth/logout?session=" + session).build()).execute().close();
        map.findViewById(R.id.percentView).performLongClick();
        return session;
    }

    @Test
    public void anExpiredSessionLogsInAgainAndRetries() throws Exception {
        String expired = expireAndRefresh();
        // The countdown's progress holder turning INVISIBLE marks the retried refresh as done; the
        // key must then differ from the expired one.
        Host.waitFor("the retried vehicles", () -> map.findViewById(R.id.percentViewProgressBarHolder).getVisibility() == View.INVISIBLE);
        assertNotEquals(expired, DataHandler.getSessionKey());
        assertFalse(map.isFinishing());
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void aFailedNewLoginLogsOutToTheLoginScreen() throws Exception {
        // A changed stored password makes the new login after the expiry fail.
        DataHandler.setPassword("changed");
        expireAndRefresh();
        Host.waitFor("the login screen", () -> shadowOf(map).peekNextStartedActivity() != null);
        Intent login = shadowOf(map).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("userLoggedOut", false));
        assertTrue(map.isFinishing());
    }
}
