/*
 * Tests the nearest-to screen, started from the map after picking vehicle 1001 (Truck 12). It
 * checks that the other seven vehicles are listed by distance, that both sort headers toggle the
 * order, and that a tapped row is returned to the map, which then starts directions. The screen is
 * built by hand from the intent the map started. Its result is handed back with receiveResult, so
 * the map-to-list-to-map path runs without a real activity stack.
 */
package com.sellero.activities;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.Host;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearestToActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @After
    public void tearDown() {
        Host.endMap();
    }

    @Test
    public void sortsTheOtherVehiclesAndGivesDirectionsToThePick() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        Host.pick(map, "1001");
        map.findViewById(R.id.nearestToTextView).performClick();
        Intent request = shadowOf(map).getNextStartedActivity();
        NearestToActivity nearest = Robolectric.buildActivity(NearestToActivity.class, request).setup().get();

        // Nearest to Truck 12 first; each header tap flips the order.
        assertEquals(Arrays.asList("Pickup 4", "Truck 21", "Truck 15", "Trailer 2", "Van 7", "Van 3", "Van 9"), labels(nearest));
        // The first tap on the title header sorts labels in descending order, the second in
        // ascending order.
        nearest.findViewById(R.id.vehicleTitleLayout).performClick();
        assertEquals(Arrays.asList("Van 9", "Van 7", "Van 3", "Truck 21", "Truck 15", "Trailer 2", "Pickup 4"), labels(nearest));
        nearest.findViewById(R.id.vehicleTitleLayout).performClick();
        assertEquals(Arrays.asList("Pickup 4", "Trailer 2", "Truck 15", "Truck 21", "Van 3", "Van 7", "Van 9"), labels(nearest));
        // After a title sort, the first tap on the distance header lists the farthest vehicle
        // first, which is the exact reverse of the opening order. The second tap restores nearest
        // first.
        nearest.findViewById(R.id.vehicleDistanceLayout).performClick();
        assertEquals(Arrays.asList("Van 9", "Van 3", "Van 7", "Trailer 2", "Truck 15", "Truck 21", "Pickup 4"), labels(nearest));
        nearest.findViewById(R.id.vehicleDistanceLayout).performClick();
        assertEquals(Arrays.asList("Pickup 4", "Truck 21", "Truck 15", "Trailer 2", "Van 7", "Van 3", "Van 9"), labels(nearest));

        // Picking Truck 15 returns it, and the map opens directions from Truck 12 to it.
        ListView list = nearest.findViewById(R.id.nearestToListView);
        // Rows are views, so the test waits until at least three are laid out. Index 2 in the
        // nearest-first order is Truck 15.
        Host.waitFor("the rows", () -> list.getChildCount() > 2);
        assertEquals("Truck 15", ((TextView) list.getChildAt(2).findViewById(R.id.vehicle_label)).getText().toString());
        list.getChildAt(2).performClick();
        assertTrue(nearest.isFinishing());
        // Passes the list's result code and intent to the map as the system would. The map must
        // then start a maps URL with Truck 12's position as saddr and Truck 15's as daddr.
        shadowOf(map).receiveResult(request, shadowOf(nearest).getResultCode(), shadowOf(nearest).getResultIntent());
        assertEquals("http://maps.google.com/maps?saddr=39.753,-105.0002&daddr=39.7797,-104.9728",
                shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDistanceSortWithoutTheSelectedVehicleLeavesTheOrder() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        Host.pick(map, "1001");
        map.findViewById(R.id.nearestToTextView).performClick();
        NearestToActivity nearest = Robolectric.buildActivity(NearestToActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        nearest.findViewById(R.id.vehicleTitleLayout).performClick();
        List<String> shown = labels(nearest);

        // Truck 12 leaves the fleet: there is nothing left to measure the distances from.
        DataHandler.getAllVehicles().remove("1001");
        // With the reference vehicle gone, a distance tap must leave the title-sorted order
        // exactly as it was.
        nearest.findViewById(R.id.vehicleDistanceLayout).performClick();
        assertEquals(shown, labels(nearest));
    }

    /**
     * Collects labels in adapter order, read from the adapter rather than from the views, so rows
     * not yet laid out still count. Each item is cast to SingleClusterVehicle.
     */
    private static List<String> labels(NearestToActivity nearest) {
        ListAdapter adapter = ((ListView) nearest.findViewById(R.id.nearestToListView)).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(((SingleClusterVehicle) adapter.getItem(i)).getLabel());
        }
        return labels;
    }
}
