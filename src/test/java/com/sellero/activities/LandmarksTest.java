/*
 * Drives the landmarks flow under Robolectric. Before each test, Host sets up the server and
 * location grant, starts a map logged in as dispatch, and waits for two landmarks in Realm.
 * openLandmarks builds the landmarks screen from the intent the map's button started for a result.
 * labels reads the rows that screen shows. pick taps a row and feeds the screen's result back to
 * the map, so the drawn shapes and the camera can then be checked. Refresh is covered on a fresh
 * screen and after a pause and resume, and tearDown ends the map each time.
 */
package com.sellero.activities;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Polygon;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.network.models.Landmark;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandmarksTest {

    /**
     * Map screen started in setUp; tests click its buttons and read its map, and tearDown ends it.
     */
    private MapsActivity map;

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
        map = Host.start("dispatch", "fleet123");
        // Polls until the Realm store holds exactly two landmarks, so the list opened later
        // already has both rows the tests expect.
        Host.waitFor("the landmarks", () -> Realm.getDefaultInstance().where(Landmark.class).findAll().size() == 2);
    }

    @After
    public void tearDown() {
        Host.endMap();
    }

    /** The landmarks screen as the landmarks button opens it. */
    private LandmarksActivity openLandmarks() {
        map.findViewById(R.id.landmarkButton).performClick();
        // Peek, not get: the started intent stays queued, so pick can later take it with
        // getNextStartedActivityForResult and hand it to receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(map).peekNextStartedActivityForResult();
        assertEquals(LandmarksActivity.class.getName(), opened.intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the list is attached and filled before the
        // screen is returned.
        return Robolectric.buildActivity(LandmarksActivity.class, opened.intent).setup().get();
    }

    private static List<String> labels(LandmarksActivity landmarks) {
        ListView list = landmarks.findViewById(R.id.landmarksListView);
        // A Robolectric ListView builds no child rows until asked, and populateItems makes it
        // build them so getChildCount and getChildAt see them.
        shadowOf(list).populateItems();
        List<String> labels = new ArrayList<>();
        // Reads only the child views that were built, in list order; an empty adapter gives an
        // empty list.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.landmarkLabelTextView)).getText().toString());
        }
        return labels;
    }

    /** Taps the landmark's row and hands its result back to the map. */
    private void pick(String label) {
        LandmarksActivity landmarks = openLandmarks();
        ListView list = landmarks.findViewById(R.id.landmarksListView);
        // The row index is the label's position in labels, which reads the same children, so the
        // tapped row is the one showing that label.
        list.getChildAt(labels(landmarks).indexOf(label)).performClick();
        // The tap must both finish the screen and set RESULT_OK before the result is delivered to
        // the map.
        assertTrue(landmarks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(landmarks).getResultCode());
        // Delivers the result as onActivityResult would, matched to the request by the intent the
        // map started, so the map draws the picked landmark.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(landmarks).getResultIntent());
    }

    /** The circles and polygons on the map. */
    private List<Object> shapes() {
        // Host.shapes is keyed by the drawn shape objects; the keys are copied into a list so
        // tests can count them and check their types.
        return new ArrayList<>(Host.shapes(map.getMap()).keySet());
    }

    private void assertCameraAt(double latitude, double longitude) {
        CameraPosition camera = map.getMap().getCameraPosition();
        // A tolerance of 1e-3 degrees, about 111 metres of latitude, so the camera only has to be
        // close to the landmark's place.
        assertEquals(latitude, camera.target.latitude, 1e-3);
        assertEquals(longitude, camera.target.longitude, 1e-3);
    }

    @Test
    public void aPickedLandmarkIsDrawnAsACircleAroundItsPlaceUntilTheIconClearsIt() throws Exception {
        // Both landmarks from setUp, in the order the list shows them.
        assertEquals(List.of("Customer Site North", "Main Yard"), labels(openLandmarks()));
        pick("Main Yard");
        assertEquals(1, shapes().size());
        assertTrue(shapes().get(0) instanceof Circle);
        assertCameraAt(39.7540, -105.0010);
        View active = map.findViewById(R.id.activeLandmarksImageView);
        assertEquals(View.VISIBLE, active.getVisibility());
        // Tapping the active-landmarks icon must remove the circle and hide the icon again.
        active.performClick();
        assertTrue(shapes().isEmpty());
        assertEquals(View.GONE, active.getVisibility());
    }

    @Test
    public void aPolygonLandmarkIsDrawnFromItsPointsUntilALongPressClearsIt() throws Exception {
        pick("Customer Site North");
        assertEquals(1, shapes().size());
        assertTrue(shapes().get(0) instanceof Polygon);
        assertCameraAt(39.7800, -104.9730);
        // A long press on the landmarks button clears the shapes just as the icon tap does, and
        // hides the icon too.
        map.findViewById(R.id.landmarkButton).performLongClick();
        assertTrue(shapes().isEmpty());
        assertEquals(View.GONE, map.findViewById(R.id.activeLandmarksImageView).getVisibility());
    }

    @Test
    public void refreshClearsTheLandmarksAndFetchesThemAgain() {
        LandmarksActivity landmarks = openLandmarks();
        landmarks.findViewById(R.id.landmarkRefreshButton).performClick();
        // Right after the tap the list is empty, before the new fetch answers; the wait then polls
        // until both rows are back.
        assertTrue(labels(landmarks).isEmpty());
        Host.waitFor("the landmarks again", () -> labels(landmarks).size() == 2);
        assertEquals(List.of("Customer Site North", "Main Yard"), labels(landmarks));
    }

    @Test
    public void refreshAfterLeavingAndComingBackStillTellsTheList() {
        map.findViewById(R.id.landmarkButton).performClick();
        ActivityController<LandmarksActivity> controller = Robolectric.buildActivity(LandmarksActivity.class,
                shadowOf(map).getNextStartedActivityForResult().intent).setup();
        // A pause and resume before refreshing, to check that the list is still told of changes
        // after the screen comes back.
        controller.pause().resume();
        // The map fetches the landmarks again at once, so the list is watched for the news of the deletion.
        boolean[] told = {false};
        ((ListView) controller.get().findViewById(R.id.landmarksListView)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        controller.get().findViewById(R.id.landmarkRefreshButton).performClick();
        // Passes once onChanged has run at least once, for the deletion or for the refetch.
        Host.waitFor("the list to be told", () -> told[0]);
    }
}
