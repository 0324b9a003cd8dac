/*
 * Robolectric tests of starring on the map screen. Vehicles, groups and hierarchy nodes are
 * starred through their list rows, then the test checks the followed vehicle ids, the star tab's
 * rows, the badge and the map's focus icons. Each test starts the API replacement and grants
 * location first, and the map is ended after each test. The first test also ends the map partway
 * through and logs in again, to show that the stars are restored.
 */
package com.sellero.activities;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.fragments.StarTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowingTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @After
    public void tearDown() {
        Host.endMap();
    }

    /**
     * Finds the star tab by the tag the pager's adapter gives the page at position 4, built from
     * the pager id.
     */
    private static StarTabFragment starTab(MapsActivity map) {
        ViewPager pager = map.findViewById(R.id.pager);
        return (StarTabFragment) map.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":4");
    }

    /**
     * The ids of the followed vehicles, taken as the keys of the extrapolated follow list.
     */
    private static Set<String> followed() {
        return DataHandler.getExtrapolatedFollowList().keySet();
    }

    @Test
    public void starsVehiclesGroupsAndNodesAndRestoresThemAtTheNextLogin() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        View badge = map.findViewById(R.id.followingVehiclesButton);
        // Before anything is starred, the badge shows the plain vehicle drawable resource.
        assertEquals(R.drawable.vehicle, shadowOf(badge.getBackground()).getCreatedFromResId());

        ListView vehicles = map.findViewById(R.id.vehiclesListView);
        Host.row(vehicles, "Truck 21").performClick();
        // Lets the selection's animations finish before the star image is clicked.
        Host.frames(map);
        map.findViewById(R.id.starVehicleImageView).performClick();
        // A long click stars a row at once: Trailer 2, the Boulder Vans group, and Downtown Yard
        // once Front Range Fleet is opened.
        Host.row(vehicles, "Trailer 2").performLongClick();
        Host.row((ListView) map.findViewById(R.id.groupsListView), "Boulder Vans").performLongClick();
        ListView hierarchies = map.findViewById(R.id.hierarchiesListView);
        Host.row(hierarchies, "Front Range Fleet").performClick();
        Host.row(hierarchies, "Downtown Yard").performLongClick();

        // Seven vehicle ids, more than the rows starred, because a starred group or node follows
        // each of its vehicles; Boulder Vans alone brings in 1004, 1005 and 1006, as the second
        // test shows.
        Set<String> expected = new HashSet<>(Arrays.asList("1003", "1007", "1004", "1005", "1006", "1001", "1002"));
        assertEquals(expected, followed());
        assertEquals(7, starTab(map).focusLayout.getChildCount());
        // Once something is starred, the badge becomes a bitmap drawable instead of the resource.
        assertTrue(((BitmapDrawable) badge.getBackground()).getBitmap() != null);

        // Ending the map empties the follow list in memory, so a matching set after the second
        // login must come from what was saved.
        Host.endMap();
        assertTrue(followed().isEmpty());
        MapsActivity again = Host.start("dispatch", "fleet123");
        assertEquals(expected, followed());
        assertEquals(7, starTab(again).focusLayout.getChildCount());
        // The group 502 and the node 711 under 70 are followed again as well, not only their
        // vehicles.
        assertTrue(DataHandler.isFollowingGroup(DataHandler.getAllGroups().get("502")));
        assertTrue(DataHandler.isFollowingNode("70", "711"));
    }

    @Test
    public void focusesStarredTogglesHideAndFollowAndClearsAll() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        Host.row((ListView) map.findViewById(R.id.groupsListView), "Boulder Vans").performClick();
        // Focusing the group stars its three vehicles, closes the right drawer and moves the
        // camera over them, into a box around latitude 40.1 and longitude -105.2.
        map.findViewById(R.id.focusGroupLinearLayout).performClick();
        Host.frames(map);
        assertEquals(new HashSet<>(Arrays.asList("1004", "1005", "1006")), followed());
        assertFalse(((DrawerLayout) map.findViewById(R.id.drawerLayoutRight)).isDrawerOpen(Gravity.RIGHT));
        LatLng target = map.getMap().getCameraPosition().target;
        assertTrue(target.latitude > 40.0 && target.latitude < 40.2 && target.longitude > -105.3 && target.longitude < -105.1);
        View hidden = map.findViewById(R.id.hideOthersImageView);
        View following = map.findViewById(R.id.followingImageView);
        // Focusing also turns on hide-others and follow-focused, and shows each one's icon on the
        // map.
        assertTrue(DataHandler.hideUnfocusedVehicles() && hidden.getVisibility() == View.VISIBLE);
        assertTrue(DataHandler.isFollowingFocusedVehicles() && following.getVisibility() == View.VISIBLE);

        StarTabFragment star = starTab(map);
        // Hide-others switches off, its icon goes, and the button offers "Hide Others" again.
        star.hideOthersButtonLayout.performClick();
        assertFalse(DataHandler.hideUnfocusedVehicles());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals("Hide Others", ((TextView) star.getView().findViewById(R.id.hideOthersTextView)).getText().toString());
        // Follow switches off and then back on, so the next step shows that clearing all turns it
        // off.
        star.followButtonLayout.performClick();
        assertFalse(DataHandler.isFollowingFocusedVehicles());
        assertEquals(View.GONE, following.getVisibility());
        star.followButtonLayout.performClick();
        assertTrue(DataHandler.isFollowingFocusedVehicles());

        // Clearing all empties the stars and the star tab, stops following, and puts the badge
        // back to the plain drawable.
        star.clearStarsButtonLayout.performClick();
        assertTrue(followed().isEmpty());
        assertEquals(0, star.focusLayout.getChildCount());
        assertFalse(DataHandler.isFollowingFocusedVehicles());
        assertEquals(View.GONE, following.getVisibility());
        assertEquals(R.drawable.vehicle, shadowOf(map.findViewById(R.id.followingVehiclesButton).getBackground()).getCreatedFromResId());
    }
}
