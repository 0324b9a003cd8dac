/*
 * Drives the map screen's left-drawer rows by position and checks what each click changes: the
 * traffic layer, the camera bounds, the map type, which screen starts next, and the logout. setUp
 * logs in through Host.start before each test, and tearDown ends the map, so every test starts
 * from a freshly loaded map held in the map field. Rows are fetched again by index before each
 * click. Toggles are checked through the toast text and the row's background colour.
 */
package com.sellero.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sellero.Host;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.models.AuthToken;
import com.sellero.utilities.DataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The left drawer's rows, opened by the menu button once all data is in. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * These are the background colours a highlighted row and a plain row are expected to have.
     * They are opaque ARGB values, compared with what ColorDrawable.getColor() returns.
     */
    private static final int GREY = 0xffb2b2b2;
    private static final int WHITE = 0xffffffff;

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

    /**
     * Reads the row's fill colour. The cast assumes the row's background is a ColorDrawable and
     * throws ClassCastException for any other drawable.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /**
     * Reads the map's trafficEnabled field through Host.field. The cast to Boolean fails if that
     * field holds another type.
     */
    private static boolean trafficLayer(GoogleMap googleMap) {
        return (Boolean) Host.field(googleMap, "trafficEnabled");
    }

    @Test
    public void trafficTogglesTheLayerWithToastAndHighlight() throws Exception {
        // Row 1 is the traffic toggle. Two clicks must turn the layer on and then off, each with
        // its own toast and row colour.
        View traffic = Host.menuRow(map, 1);
        traffic.performClick();
        assertTrue(trafficLayer(map.getMap()));
        assertEquals("Show Traffic ON", Host.toast());
        assertEquals(GREY, background(traffic));

        // The row is looked up again after the first click, so the second check runs on the view
        // the drawer now holds at row 1.
        traffic = Host.menuRow(map, 1);
        traffic.performClick();
        assertFalse(trafficLayer(map.getMap()));
        assertEquals("Show Traffic OFF", Host.toast());
        assertEquals(WHITE, background(traffic));
    }

    @Test
    public void focusAllFitsEveryVehicleOrTheFollowedOnesWhileOthersAreHidden() throws Exception {
        GoogleMap googleMap = map.getMap();
        // Moves the camera to 0,0 at zoom 12 first, a view that holds none of the vehicle
        // positions. Row 2 therefore has to move the camera for every vehicle to fall inside the
        // visible bounds.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(0, 0), 12)));
        Host.menuRow(map, 2).performClick();
        LatLngBounds visible = googleMap.getProjection().getVisibleRegion().latLngBounds;
        for (SingleClusterVehicle v : DataHandler.getAllVehicles().values()) {
            // The vehicle's label is the assertion message, so a failure names the vehicle left
            // outside the bounds.
            assertTrue(v.getLabel(), visible.contains(v.getPosition()));
        }

        SingleClusterVehicle truck = DataHandler.getVehicle("1001");
        SingleClusterVehicle pickup = DataHandler.getVehicle("1008");
        // With two vehicles followed and unfocused ones hidden, row 2 must fit only those two.
        // Vehicle 1004 must then lie outside the new bounds.
        map.follow(truck);
        map.follow(pickup);
        DataHandler.setHideUnfocusedVehicles(true);
        Host.menuRow(map, 2).performClick();
        visible = googleMap.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(visible.contains(truck.getPosition()) && visible.contains(pickup.getPosition()));
        assertFalse(visible.contains(DataHandler.getVehicle("1004").getPosition()));
    }

    @Test
    public void satelliteSwitchesNormalAndHybridWithHighlight() {
        View satellite = Host.menuRow(map, 3);
        satellite.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMap().getMapType());
        assertEquals(GREY, background(satellite));

        satellite = Host.menuRow(map, 3);
        satellite.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMap().getMapType());
        assertEquals(WHITE, background(satellite));
    }

    @Test
    public void messagingFeedbackContactAndHelpOpenTheirScreens() {
        // Rows 4 to 7 start these screens in this order, so row 4+i maps to screens[i].
        Class<?>[] screens = {MessagingActivity.class, FeedbackActivity.class, ContactActivity.class, HelpAndOptionsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Host.menuRow(map, 4 + i).performClick();
            Intent started = shadowOf(map).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only Feedback, Contact and Help are expected to carry the session key as the
            // "session" extra. The Messaging intent (i == 0) is not checked for it.
            if (i > 0) {
                assertEquals(DataHandler.getSessionKey(), started.getStringExtra("session"));
            }
        }
    }

    @Test
    public void logOutEndsTheSessionClearsRealmAndOpensTheLoginScreenWithoutLoggingIn() throws Exception {
        String session = DataHandler.getSessionKey();
        // A stored AuthToken must exist before logout, so the empty result afterwards shows that
        // the logout removed it.
        assertFalse(Realm.getDefaultInstance().where(AuthToken.class).findAll().isEmpty());
        // As the login screen's "remember me" leaves it.
        PreferenceManager.getDefaultSharedPreferences(map).edit().putBoolean("rememberLastUserData", true)
                .putString("lastUsername", "dispatch").putString("lastPassword", "fleet123").apply();

        // Row 8 is log out. The map must finish, Realm must lose its AuthToken rows, and
        // LoginActivity must be the next screen started.
        Host.menuRow(map, 8).performClick();
        assertTrue(map.isFinishing());
        assertTrue(Realm.getDefaultInstance().where(AuthToken.class).findAll().isEmpty());
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The server side is polled with Host.waitFor rather than checked once, because the
        // session need not be ended by the time the click returns.
        Host.waitFor("the server to end the session", () -> serverRefuses(session));

        // Builds the login screen from the intent the map started. With remember-me saved, it must
        // show the stored username and leave the login button enabled for the user to press.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertEquals("dispatch", ((TextView) login.findViewById(R.id.usernameEditText)).getText().toString());
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
    }

    /**
     * Calls the hierarchy-access endpoint with the old session and reads the whole body; the \A
     * delimiter makes next() return everything. Returns true when the body contains ERROR. Any I/O
     * failure becomes an AssertionError, so it surfaces as a test failure.
     */
    private static boolean serverRefuses(String session) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url()
                    + "/v2/user/vehicleGroupHierarchyAccess?session=" + session).openConnection();
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                return s.useDelimiter("\\A").next().contains("ERROR");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
