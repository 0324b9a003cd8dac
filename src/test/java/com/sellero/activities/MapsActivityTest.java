/*
 * Checks the map screen against the fleet data the server serves. Covered here: loading vehicles,
 * groups and hierarchy into DataHandler; drawing vehicles as pins or clusters; which tabs each
 * user's access gives; timed and forced refreshes; the vehicle panel and its actions; and vehicles
 * that arrive before the map is ready. load starts a logged-in map and polls frames until the
 * renderer's markers account for every vehicle. markerOf, renderer, markers and shapes read the
 * cluster renderer and the drawn options back through Host, so tests can find a vehicle's marker,
 * its icon or a trail.
 */
package com.sellero.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.sellero.DataRequestService;
import com.sellero.Host;
import com.sellero.apiserver.FleetApiServer;
import com.sellero.clustering.CustomClusterRenderer;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.exceptions.ObjectNotFoundException;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * Set by load or by a test that builds the screen itself; tearDown ends it.
     */
    private MapsActivity map;

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @After
    public void tearDown() {
        Host.endMap();
    }

    /** Native graphics: the icons of labelled pins are drawn as a device draws them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadsTheFleet() {
        load("dispatch", "fleet123");
        // The counts served for these credentials: 8 vehicles, 2 groups, and 5 hierarchy nodes
        // under the key "70".
        assertTrue(DataHandler.hasAllData());
        assertEquals(8, DataHandler.getAllVehicles().size());
        assertEquals(2, DataHandler.getAllGroups().size());
        assertEquals(5, DataHandler.getAllHierarchyNodes().get("70").size());
        // The camera fits every vehicle, and each is a pin of its status or inside a cluster.
        LatLngBounds view = map.getMap().getProjection().getVisibleRegion().latLngBounds;
        Set<SingleClusterVehicle> shown = new HashSet<>();
        // Each marker is either a lone vehicle's pin, found by getClusterItem, or a cluster of
        // more than one vehicle, and all of them together must show the fleet.
        for (Map.Entry<Marker, MarkerOptions> m : markers().entrySet()) {
            SingleClusterVehicle v = renderer().getClusterItem(m.getKey());
            Cluster<SingleClusterVehicle> c = renderer().getCluster(m.getKey());
            if (v != null) {
                shown.add(v);
            } else {
                shown.addAll(c.getItems());
                assertTrue(c.getSize() > 1);
            }
        }
        for (SingleClusterVehicle v : DataHandler.getAllVehicles().values()) {
            // The label is the failure message, naming a vehicle that fell outside the view.
            assertTrue(v.getLabel(), view.contains(v.getPosition()));
        }
        // Comparing sets catches a vehicle that no marker shows, or one shown that is not in the
        // fleet.
        assertEquals(new HashSet<>(DataHandler.getAllVehicles().values()), shown);
        // The lone vehicles' labelled pins are whole and take their status colour: Van 9 is green_dot, Trailer 2
        // black_dot (red).
        assertEquals(pinColor(R.drawable.green_dot_pin), iconColor(markerOf("1006")));
        assertEquals(pinColor(R.drawable.red_dot_pin), iconColor(markerOf("1007")));
        // Six tabs for this user, who has group and hierarchy access; the viewer, who lacks both,
        // gets four.
        assertEquals(6, pager().getAdapter().getCount());
    }

    @Test
    public void aUserWithoutGroupOrHierarchyAccessGetsNeitherTab() {
        load("viewer", "viewer123");
        assertTrue(DataHandler.hasAllData());
        assertEquals(8, DataHandler.getAllVehicles().size());
        ViewPager pager = pager();
        // Four pages, each titled Starred or Vehicles, so both the group tab and the hierarchy tab
        // are absent.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            String title = pager.getAdapter().getPageTitle(i).toString();
            assertTrue(title, title.equals("Starred") || title.equals("Vehicles"));
        }
    }

    @Test
    public void refreshesWithTheLastExecTime() throws Exception {
        // A server of its own, as vehicles move on it.
        FleetApiServer server = FleetApiServer.start(0);
        // Points the app at this server, whose reports this test controls.
        System.setProperty("sellero.api.url", server.url());
        load("dispatch", "fleet123");
        SingleClusterVehicle truck = DataHandler.getVehicle("1001");
        String lastExec = DataRequestService.last_exec_time;
        // The exec time is a string of epoch seconds, which reportAfter parses to compare with the
        // clock.
        assertFalse(lastExec.isEmpty());

        // The countdown runs out: only the vehicle reported since the last answer comes back.
        reportAfter(server, lastExec, "1006", 40.12, -105.05);
        // Advances the main looper past the refresh interval, which is in seconds, plus one, so
        // the countdown fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(DataHandler.getVehicleRefreshTime() + 1));
        Host.inFrames(map, "Van 9 to move", () -> markerOf("1006") != null && markerOf("1006").getPosition().equals(new LatLng(40.12, -105.05)));
        // Vehicles missing from the delta keep the same object, so the refresh updates the store
        // rather than rebuilding it.
        assertSame(truck, DataHandler.getVehicle("1001"));
        // The answer must move the exec time on, so the next refresh asks only for newer reports.
        assertNotEquals(lastExec, DataRequestService.last_exec_time);

        // A long press on the countdown circle refreshes at once.
        reportAfter(server, DataRequestService.last_exec_time, "1007", 39.90, -104.95);
        map.findViewById(R.id.percentView).performLongClick();
        Host.inFrames(map, "Trailer 2 to move", () -> markerOf("1007") != null && markerOf("1007").getPosition().equals(new LatLng(39.90, -104.95)));
        assertSame(truck, DataHandler.getVehicle("1001"));
        server.stop();
    }

    @Test
    public void aTapOnAVehicleOpensItsPanel() throws Exception {
        load("dispatch", "fleet123");
        // A dy of -4 taps four pixels above the point, where the pin's icon stands.
        tap(markerOf("1006").getPosition(), -4);
        Host.inFrames(map, "the panel", () -> panel().getPanelState() == PanelState.COLLAPSED);
        assertEquals("Van 9", text(R.id.titleTextView));
        assertEquals("Moving 55 mph S", text(R.id.subtitleTextView));
        assertEquals("Driver: Ana Kim", text(R.id.driverNameTextView));
        assertEquals(DataHandler.getVehicle("1006").getFormattedDescription(), text(R.id.descriptionTextView));
        assertTrue(text(R.id.ignitionTextView).startsWith("Ignition On recorded "));
        assertEquals("40.1672/-105.1019", text(R.id.locationTextView));
        assertEquals("8th St and Main, Longmont, CO", text(R.id.addressTextView));
        assertTrue(text(R.id.distanceTextView).startsWith("Odometer: "));
        Host.inFrames(map, "the runtime", () -> map.findViewById(R.id.ignitionTimeTextView).getVisibility() == View.VISIBLE);
        assertEquals("Total runtime: 702.6hrs", text(R.id.ignitionTimeTextView));

        // A tap on the empty map closes the panel.
        tap(new LatLng(39.75, -105.25), 0);
        Host.inFrames(map, "the panel to close", () -> panel().getPanelState() == PanelState.HIDDEN);

        // A tap on a cluster zooms in to its vehicles.
        Marker cluster = markerOf("1001");
        // This vehicle is clustered at the current zoom, so its marker is a cluster's, and the
        // cluster's items are kept to check after the zoom.
        Cluster<SingleClusterVehicle> vehicles = renderer().getCluster(cluster);
        float zoom = map.getMap().getCameraPosition().zoom;
        tap(cluster.getPosition(), 0);
        // Polls until the zoom exceeds the level noted before the tap; every vehicle of the
        // cluster must then be in view.
        Host.waitFor("the camera", () -> map.getMap().getCameraPosition().zoom > zoom);
        LatLngBounds view = map.getMap().getProjection().getVisibleRegion().latLngBounds;
        for (SingleClusterVehicle v : vehicles.getItems()) {
            assertTrue(v.getLabel(), view.contains(v.getPosition()));
        }

        // A tap on a row of the vehicles tab opens that vehicle's panel.
        Host.pick(map, "1002");
        Host.inFrames(map, "the panel", () -> panel().getPanelState() == PanelState.COLLAPSED);
        assertEquals("Truck 15", text(R.id.titleTextView));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePanelActionsReachTheDriver() throws Exception {
        load("dispatch", "fleet123");
        Host.pick(map, "1001");
        SingleClusterVehicle truck = DataHandler.getVehicle("1001");

        // The user pans away; the center action brings the vehicle back.
        map.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(39.0, -106.0), new LatLng(40.5, -104.5)), 0));
        click(R.id.centerVehicleTextView);
        assertEquals(truck.getPosition(), map.getMap().getCameraPosition().target);
        // Centring puts the truck exactly at the target and zooms to at least 13.
        assertTrue(map.getMap().getCameraPosition().zoom >= 13f);

        click(R.id.emailDriverTextView);
        // The email action starts a chooser, and the send intent is carried in its EXTRA_INTENT.
        Intent email = shadowOf(map).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("maria.lopez@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(R.id.callDriverTextView);
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:3035550112", call.getDataString());

        click(R.id.textDriverTextView);
        // The text action asks first in a dialog, and its positive button starts the sms intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor("the dialog", () -> true);
        Intent sms = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:3035550112", sms.getDataString());

        click(R.id.directionsTextView);
        // Directions use the truck's own coordinates as the destination.
        assertEquals("http://maps.google.com/maps?daddr=39.753,-105.0002", shadowOf(map).getNextStartedActivity().getDataString());

        // The trail: every point of the last 24 hours, cleared by the trail icon.
        click(R.id.trailsTextView);
        Host.inFrames(map, "the trail", () -> map.findViewById(R.id.displayingTrailImageView).getVisibility() == View.VISIBLE);
        List<Object> lines = shapes();
        assertEquals(1, lines.size());
        // Host.field reads the options' points list: four points, the last being the same position
        // that the directions used.
        List<?> points = (List<?>) Host.field(lines.get(0), "points");
        assertEquals(4, points.size());
        assertEquals(new LatLng(39.7530, -105.0002), points.get(3));
        map.findViewById(R.id.displayingTrailImageView).performClick();
        assertTrue(shapes().isEmpty());
        assertEquals(View.GONE, map.findViewById(R.id.displayingTrailImageView).getVisibility());

        click(R.id.nearestToTextView);
        Intent nearest = shadowOf(map).getNextStartedActivity();
        assertEquals(NearestToActivity.class.getName(), nearest.getComponent().getClassName());
        // The nearest-to screen is told the current vehicle's uid.
        assertEquals("1001", nearest.getStringExtra("currentVehicle"));
    }

    @Test
    public void aDriverWithoutContactsOrTrailGetsToasts() {
        load("dispatch", "fleet123");
        // This vehicle has no email, phone or recent trail, so each action shows a toast instead
        // of starting anything.
        Host.pick(map, "1003");
        click(R.id.emailDriverTextView);
        assertEquals("No email available for this Driver.", Host.toast());
        click(R.id.callDriverTextView);
        assertEquals("No phone number available for this driver.", Host.toast());
        click(R.id.textDriverTextView);
        assertEquals("No phone number available for this driver.", Host.toast());
        assertNull(shadowOf(map).getNextStartedActivity());

        click(R.id.trailsTextView);
        // The trail toast comes only after a fetch, so it is polled for over frames.
        Host.inFrames(map, "the toast", () -> "No Trail data available for Truck 21 in the last 24 hours".equals(Host.toast()));
        assertTrue(shapes().isEmpty());
    }

    @Test
    public void vehiclesInBeforeTheMapIsReadyAreShownOnceItIs() {
        LoginActivity login = Host.typeAndLogIn("dispatch", "fleet123");
        Host.waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Only create runs, so the map is not ready yet and getMap is null.
        ActivityController<MapsActivity> early = Robolectric.buildActivity(MapsActivity.class, shadowOf(login).getNextStartedActivity()).create();
        map = early.get();
        assertNull(map.getMap());
        ((BroadcastReceiver) Host.field(map, "vehicleResponseReceiver")).onReceive(map, new Intent(DataHandler.VEHICLES_READY));
        early.start().postCreate(null).resume().visible();
        Host.inFrames(map, "the markers", () -> map.getMap() != null && !markers().isEmpty());
        // Ends this controller's screen step by step.
        early.pause().stop().destroy();
    }

    /** The colour at the middle of a pin resource. */
    private int pinColor(int pin) {
        Bitmap b = BitmapFactory.decodeResource(map.getResources(), pin);
        // Samples the pixel at the bitmap's centre.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The colour of a marker's icon at its anchor's column, half-way up. */
    private int iconColor(Marker marker) {
        MarkerOptions options = markers().get(marker);
        Bitmap b = options.getIcon().getBitmap(map.getResources());
        // The column is the anchor's horizontal fraction times the width, read at half height; for
        // example, anchor 0.5 on a 40-pixel icon reads column 20.
        return b.getPixel((int) (options.getAnchorU() * b.getWidth()), b.getHeight() / 2);
    }

    /** Logs in and waits until every vehicle is on the map. */
    private void load(String user, String password) {
        map = Host.start(user, password);
        Host.inFrames(map, "the markers", () -> {
            int shown = 0; // vehicles in pins and clusters; a marker the renderer no longer knows spoils the count
            for (Marker m : markers().keySet()) {
                Cluster<SingleClusterVehicle> c = renderer().getCluster(m);
                // A cluster adds its size, a lone pin adds 1, and an unknown marker adds 100, so
                // that the total cannot match; for example, clusters of 3 and 2 plus 3 pins give
                // 8.
                shown += c != null ? c.getSize() : renderer().getClusterItem(m) != null ? 1 : 100;
            }
            return shown == DataHandler.getAllVehicles().size();
        });
    }

    /** The vehicle reports a position in a second after the given exec time. */
    private static void reportAfter(FleetApiServer server, String execTime, String id, double latitude, double longitude) {
        // Waits until the clock's epoch seconds pass the exec time, so the report falls in a later
        // second and the next delta includes it.
        Host.waitFor("the next second", () -> System.currentTimeMillis() / 1000 > Long.parseLong(execTime));
        server.report(id, latitude, longitude);
    }

    /** The marker of the vehicle when it is shown alone, else the marker of its cluster. */
    private Marker markerOf(String uid) {
        try {
            SingleClusterVehicle v = DataHandler.getVehicle(uid);
            for (Marker m : markers().keySet()) {
                Cluster<SingleClusterVehicle> c = renderer().getCluster(m);
                // Matches a pin whose item is the vehicle, or a cluster that holds it; && binds
                // tighter than ||.
                if (v.equals(renderer().getClusterItem(m)) || c != null && c.getItems().contains(v)) {
                    return m;
                }
            }
            // Null when no marker shows the vehicle yet, and also for an unknown uid, instead of
            // throwing.
            return null;
        } catch (ObjectNotFoundException e) {
            return null;
        }
    }

    /** A tap on the map view, dy pixels below the point (a pin's icon stands above its point). */
    private void tap(LatLng at, int dy) {
        // Projects the position to the map view's screen pixels, then taps there.
        Point p = map.getMap().getProjection().toScreenLocation(at);
        Host.tap(map.getFragmentManager().findFragmentById(R.id.map).getView(), p.x, p.y + dy);
    }

    private void click(int id) {
        panel().findViewById(id).performClick();
        Host.waitFor("the click", () -> true);
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private SlidingUpPanelLayout panel() {
        return (SlidingUpPanelLayout) map.findViewById(R.id.sliding_layout);
    }

    private ViewPager pager() {
        return (ViewPager) map.findViewById(R.id.pager);
    }

    private CustomClusterRenderer renderer() {
        // Reads the activity's private clusterRenderer field through Host.field.
        return (CustomClusterRenderer) Host.field(map, "clusterRenderer");
    }

    private Map<Marker, MarkerOptions> markers() {
        return Host.markers(map.getMap());
    }

    /** The options of the stand-in map's polylines, polygons and circles. */
    private List<Object> shapes() {
        // The values hold the shape options, whose fields, such as a polyline's points, the tests
        // read.
        return new ArrayList<>(Host.shapes(map.getMap()).values());
    }
}
