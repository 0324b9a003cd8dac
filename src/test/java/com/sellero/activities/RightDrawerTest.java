/*
 * Tests the map's right drawer. One test checks that it is open after login on the Vehicles tab,
 * that its Groups and Hierarchies tabs drill into their lists, and that its pager wraps past both
 * ends. Another test counts the application's broadcast receivers for the vehicle-update and
 * options-changed actions. That count shows the tabs unregister when the map ends and register
 * exactly once when it starts again.
 */
package com.sellero.activities;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.Host;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.fragments.StarTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RightDrawerTest {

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
    public void tabsListVehiclesGroupsHierarchiesAndStarredAndLoop() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        DrawerLayout drawer = map.findViewById(R.id.drawerLayoutRight);
        ViewPager pager = map.findViewById(R.id.pager);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // The adapter has six pages: Starred, Vehicles, Groups, Hierarchies, Starred, Vehicles.
        // Position 1 is the first Vehicles page.
        assertEquals(1, pager.getCurrentItem());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        assertEquals("Starred Vehicles Groups Hierarchies Starred Vehicles ", titles.toString());
        // All 8 vehicles are listed.
        assertEquals(8, ((ListView) map.findViewById(R.id.vehiclesListView)).getAdapter().getCount());

        ListView groups = map.findViewById(R.id.groupsListView);
        // Opening Denver Trucks titles the list and shows 4 rows, and the Pickup 4 row is looked
        // up without a click. Clicking the header goes back to the 2-row group list.
        Host.row(groups, "Denver Trucks").performClick();
        assertEquals("Denver Trucks", ((TextView) map.findViewById(R.id.groupTitleTextView)).getText().toString());
        assertEquals(4, groups.getAdapter().getCount());
        Host.row(groups, "Pickup 4");
        map.findViewById(R.id.vehiclesListLinearLayout).performClick();
        assertEquals(2, groups.getAdapter().getCount());

        ListView hierarchies = map.findViewById(R.id.hierarchiesListView);
        // Hierarchy rows show a count in brackets. Opening Front Range Fleet (8) gives 4 rows, and
        // Downtown Yard (2) inside it gives 2, with Truck 15 among them.
        Host.row(hierarchies, "Front Range Fleet (8)").performClick();
        assertEquals(4, hierarchies.getAdapter().getCount());
        Host.row(hierarchies, "Downtown Yard (2)").performClick();
        assertEquals(2, hierarchies.getAdapter().getCount());
        Host.row(hierarchies, "Truck 15");

        // Position 0 repeats Starred, so after the frames the pager must sit on 4, the other
        // Starred page. Position 5 repeats Vehicles and lands on 1.
        pager.setCurrentItem(0, true);
        Host.frames(map);
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(5, true);
        Host.frames(map);
        assertEquals(1, pager.getCurrentItem());
    }

    private static long listening(String action) {
        // Counts the application's registered receivers whose filter has the action. A count of
        // one after a restart means no duplicate registration.
        return shadowOf(Host.app()).getRegisteredReceivers().stream().filter(w -> w.intentFilter.hasAction(action)).count();
    }

    @Test
    public void theTabsStopListeningWhenTheMapEndsAndListenAgainWhenItStarts() {
        Host.start("dispatch", "fleet123");
        Host.endMap();
        assertEquals(0, listening(SingleClusterVehicle.V_UPDATE));
        assertEquals(0, listening(StarTabFragment.OPTIONS_CHANGED));
        Host.start("dispatch", "fleet123");
        assertEquals(1, listening(SingleClusterVehicle.V_UPDATE));
        assertEquals(1, listening(StarTabFragment.OPTIONS_CHANGED));
    }
}
