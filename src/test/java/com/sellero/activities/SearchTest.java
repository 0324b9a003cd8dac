/*
 * Tests the map's search box. Results are filtered on each text change across vehicles, groups and
 * hierarchies, and each kind of pick opens its own view. Back closes the panel, the search and the
 * right drawer in turn, and finally asks to exit. search() opens the box only when it is not
 * visible, so repeated calls reuse the open search and just replace the text.
 */
package com.sellero.activities;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @After
    public void tearDown() {
        Host.endMap();
    }

    private static ListView search(MapsActivity map, String text) {
        // Opens the search once and waits for the splash view to go before typing. Later calls
        // skip this step and only change the text.
        if (map.findViewById(R.id.searchView).getVisibility() != View.VISIBLE) {
            map.findViewById(R.id.searchRelativeLayout).performClick();
            Host.waitFor("the search", () -> map.findViewById(R.id.searchSplashView).getVisibility() == View.GONE);
        }
        ((EditText) map.findViewById(R.id.searchEditText)).setText(text);
        return map.findViewById(R.id.searchResultsListView);
    }

    private static String text(MapsActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    @Test
    public void filtersAsOneTypesAndOpensWhatIsPicked() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        // Counts are whole result rows: "truck" gives 4 with Denver Trucks among them, "wd3pe"
        // gives 1 (Van 9), "off" gives 3 and "yard" gives 2. "zzz" shows a No results row.
        assertEquals(4, search(map, "truck").getAdapter().getCount());
        Host.row(search(map, "truck"), "Denver Trucks");
        assertEquals(1, search(map, "wd3pe").getAdapter().getCount());
        Host.row(search(map, "wd3pe"), "Van 9");
        assertEquals(3, search(map, "off").getAdapter().getCount());
        assertEquals(2, search(map, "yard").getAdapter().getCount());
        Host.row(search(map, "zzz"), "No results");

        // A vehicle found by its driver's name opens that vehicle. The search is hidden, the panel
        // is collapsed with Truck 12 as its title, and the camera is centred on its position.
        Host.row(search(map, "maria"), "Truck 12").performClick();
        Host.frames(map);
        assertEquals(View.GONE, map.findViewById(R.id.searchView).getVisibility());
        assertEquals(PanelState.COLLAPSED, ((SlidingUpPanelLayout) map.findViewById(R.id.sliding_layout)).getPanelState());
        assertEquals("Truck 12", text(map, R.id.titleTextView));
        assertEquals(new LatLng(39.7530, -105.0002), map.getMap().getCameraPosition().target);

        ViewPager pager = map.findViewById(R.id.pager);
        DrawerLayout drawer = map.findViewById(R.id.drawerLayoutRight);
        // A group pick opens the right drawer on page 2 (Groups). A hierarchy pick then moves to
        // page 3 and opens that tree, whose list includes Van 7.
        Host.row(search(map, "boulder"), "Boulder Vans").performClick();
        Host.frames(map);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Boulder Vans", text(map, R.id.groupTitleTextView));

        Host.row(search(map, "boulder"), "Boulder Region").performClick();
        Host.frames(map);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Boulder Region", text(map, R.id.hierarchyTreeNameTextView));
        Host.row((ListView) map.findViewById(R.id.hierarchiesListView), "Van 7");
    }

    @Test
    public void backClosesThePanelThenTheSearchThenTheDrawerElseAsksToExit() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        DrawerLayout drawer = map.findViewById(R.id.drawerLayoutRight);
        SlidingUpPanelLayout panel = map.findViewById(R.id.sliding_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        search(map, "van");
        // Back with the search open hides the search but leaves the drawer open.
        map.onBackPressed();
        Host.frames(map);
        assertEquals(View.GONE, map.findViewById(R.id.searchView).getVisibility());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        // Picking Van 3 and following it shows the collapsed panel. The next back hides the panel
        // first, with the drawer still open.
        Host.row((ListView) map.findViewById(R.id.vehiclesListView), "Van 3").performClick();
        map.findViewById(R.id.followingVehiclesButton).performClick();
        Host.frames(map);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        map.onBackPressed();
        Host.frames(map);
        assertEquals(PanelState.HIDDEN, panel.getPanelState());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        // The third back closes the drawer without the exit dialog. Only the fourth, with nothing
        // left to close, asks to exit.
        map.onBackPressed();
        Host.frames(map);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertFalse(exitAsked());

        map.onBackPressed();
        assertTrue(exitAsked());
    }

    private static boolean exitAsked() {
        // True only when the latest dialog is showing with the exit question. A null or dismissed
        // dialog counts as not asked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing()
                && "Would you like to exit?".equals(shadowOf(dialog).getMessage().toString());
    }
}
