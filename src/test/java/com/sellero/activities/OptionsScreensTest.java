/*
 * Tests the Feedback, Contact and Help & Options screens reached from drawer rows 5, 6 and 7, with
 * the map paused behind them as open() arranges. Feedback is tried first against an address where
 * nothing listens and then after Host.server runs again. Those tests check that the text survives
 * a failure and that the sent message carries device details. Help & Options changes the pin
 * label, driver name and refresh-rate settings, whose effects show on the map markers, the vehicle
 * list and the timing of the next VEHS_REQ service start. A last test checks that these settings
 * come back after logging out and in again.
 */
package com.sellero.activities;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sellero.DataRequestService;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the drawer's Feedback, Contact and Help & Options rows open. */
@RunWith(RobolectricTestRunner.class)
public class OptionsScreensTest {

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

    /** Opens the screen of a drawer row, as Android would with the map paused behind it. */
    private <T extends android.app.Activity> ActivityController<T> open(int row, Class<T> screen) {
        // Checks that the row started the expected class before pausing the map. The screen is
        // then built from that same intent, so it receives any extras the map put on it.
        Host.menuRow(map, row).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        new Instrumentation().callActivityOnPause(map);
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** A tap on the map beside the open menu, which closes it. */
    private void closeDrawerByTappingTheMap() {
        DrawerLayout drawer = map.findViewById(R.id.drawerLayout);
        // Taps 10 pixels inside the layout's right edge, beside the left menu. computeScroll is
        // then called on each frame to advance the closing slide before isDrawerVisible is
        // checked.
        Host.tap(drawer, drawer.getWidth() - 10, drawer.getHeight() / 2f);
        Host.inFrames(map, "the menu to close", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.LEFT);
        });
    }

    /**
     * Clicks every ImageButton child of the toolbar, which is where the Up arrow sits; children of
     * other types are skipped.
     */
    private static void up(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void feedbackSendsTheTextWithTheDeviceDetailsOrKeepsItOnFailure() throws Exception {
        // No server answers at this address when the screen is made.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Binding port 0 takes a free port. Once the socket closes at the end of the try,
            // nothing listens there, so requests to this address are refused.
            System.setProperty("sellero.api.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        FeedbackActivity failing;
        try {
            failing = open(5, FeedbackActivity.class).get();
        } finally {
            // Host.server() runs in finally, after the failing screen exists, so the retry below
            // and the later tests run against it even if building the screen throws.
            Host.server();
        }
        ((EditText) failing.findViewById(R.id.feedbackEditText)).setText("Pins overlap downtown");
        failing.findViewById(R.id.feedbackButton).performClick();
        Host.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertTrue(Host.toast().startsWith("Failed to submit feedback."));
        // After the failure, the screen stays open and keeps the typed text.
        assertFalse(failing.isFinishing());
        assertEquals("Pins overlap downtown", ((EditText) failing.findViewById(R.id.feedbackEditText)).getText().toString());

        // A fresh screen is made from the same intent after Host.server() has run, so this attempt
        // has to succeed and close the screen.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, failing.getIntent()).setup().get();
        ((EditText) feedback.findViewById(R.id.feedbackEditText)).setText("Pins overlap downtown");
        feedback.findViewById(R.id.feedbackButton).performClick();
        Host.waitFor("the screen to close", feedback::isFinishing);
        assertEquals("Feedback submitted successfully.", Host.toast());
        // Takes the last feedback the server recorded. It must start with the message line,
        // contain the API level, and end with the Model and Product lines in that order.
        String sent = Host.server().feedback().get(Host.server().feedback().size() - 1);
        assertTrue(sent, sent.startsWith("Feedback Message: Pins overlap downtown\n"));
        assertTrue(sent, sent.contains("\nAPI Level: " + Build.VERSION.SDK_INT + "\n") && sent.endsWith("\nModel: " + Build.MODEL + "\nProduct: " + Build.PRODUCT));
    }

    @Test
    public void contactShowsTheContactTextAndUpReturns() {
        ContactActivity contact = open(6, ContactActivity.class).get();
        assertEquals("Contact", contact.getSupportActionBar().getTitle());
        // The contact text is expected as the second child of the toolbar's parent layout.
        assertEquals(contact.getString(R.string.contact_text),
                ((TextView) ((ViewGroup) contact.findViewById(R.id.contactToolbar).getParent()).getChildAt(1)).getText().toString());
        up(contact.findViewById(R.id.contactToolbar));
        assertTrue(contact.isFinishing());
    }

    /** The markers drawn as a pin with its label: anchored at the pin, left of the icon's middle (plain pins and clusters use the middle). */
    private static long labelledMarkers(GoogleMap googleMap) {
        // Zero labelled markers while markers are still present is the condition the label-off
        // check waits for.
        return markers(googleMap).stream().filter(m -> m.getAnchorU() < 0.5f).count();
    }

    private static Collection<MarkerOptions> markers(GoogleMap googleMap) {
        // Copies the markers into a new list, so the stream and isEmpty checks work on a snapshot.
        return new ArrayList<>(Host.markers(googleMap).values());
    }

    /**
     * Searches the view tree depth-first, children before the view itself, for a vehicle_label
     * reading the driver name followed by the vehicle label in brackets. The TextView cast runs
     * only when the id matches.
     */
    private static boolean showsDriverName(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsDriverName(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view.getId() == R.id.vehicle_label && ((TextView) view).getText().toString().equals("Maria Lopez (Truck 12)");
    }

    @Test
    public void helpAndOptionsSetLabelsDriverNamesAndRefreshRateAndOpenTheTutorial() {
        // Waits for labelled markers to be drawn first, so the later drop to zero shows that the
        // option took effect.
        Host.inFrames(map, "labelled markers", () -> labelledMarkers(map.getMap()) > 0);
        ActivityController<HelpAndOptionsActivity> controller = open(7, HelpAndOptionsActivity.class);
        HelpAndOptionsActivity help = controller.get();

        help.findViewById(R.id.startTutorialTextView).performClick();
        assertEquals(ShortTutorialActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        // Unchecking labels alone must not bring in driver names. Checking the lists box then
        // makes the vehicle list show "Maria Lopez (Truck 12)".
        help.findViewById(R.id.labelOptionsCheckBox).performClick();
        assertFalse(showsDriverName(map.getWindow().getDecorView()));
        help.findViewById(R.id.listsCheckBox).performClick();
        Host.waitFor("driver names in the vehicle list", () -> showsDriverName(map.getWindow().getDecorView()));
        ((Spinner) help.findViewById(R.id.vehicleUpdateRateSpinner)).setSelection(1);
        // Spinner position 1 is expected to set the vehicle refresh time to 60 seconds.
        Host.waitFor("the refresh rate", () -> DataHandler.getVehicleRefreshTime() == 60);

        // Back to the map, closing the menu: the markers are drawn again, without their labels.
        controller.pause();
        // Resumes the map by hand, since open() paused it and this controller drives only the
        // options screen.
        new Instrumentation().callActivityOnResume(map);
        closeDrawerByTappingTheMap();
        Host.inFrames(map, "markers without labels", () -> labelledMarkers(map.getMap()) == 0 && !markers(map.getMap()).isEmpty());

        // The next refresh comes after 60 seconds, not 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        // After 45 seconds no service start is queued. After 20 more, 65 in all, a VEHS_REQ start
        // must be queued; a 30-second rate would already have queued one before 45.
        assertNull(shadowOf(Host.app()).peekNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(DataRequestService.VEHS_REQ, shadowOf(Host.app()).peekNextStartedService().getAction());
    }

    @Test
    public void theOptionsAreRestoredAtTheNextLogin() {
        HelpAndOptionsActivity help = open(7, HelpAndOptionsActivity.class).get();
        help.findViewById(R.id.labelOptionsCheckBox).performClick();
        help.findViewById(R.id.listsCheckBox).performClick();
        ((Spinner) help.findViewById(R.id.vehicleUpdateRateSpinner)).setSelection(1);
        Host.waitFor("the refresh rate", () -> DataHandler.getVehicleRefreshTime() == 60);
        // The map is resumed after the settings change so that its drawer's log-out row can be
        // clicked.
        new Instrumentation().callActivityOnResume(map);

        // Logs out and ends the map before starting again, so the values checked next must survive
        // both.
        Host.menuRow(map, 8).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        Host.endMap();

        map = Host.start("dispatch", "fleet123");
        assertTrue(!DataHandler.displayPinLabels() && DataHandler.displayDriverName());
        assertEquals(60, DataHandler.getVehicleRefreshTime());
        help = open(7, HelpAndOptionsActivity.class).get();
        // The reopened options screen must show the same choices: labels unchecked, lists checked,
        // spinner at position 1.
        assertFalse(((CheckBox) help.findViewById(R.id.labelOptionsCheckBox)).isChecked());
        assertTrue(((CheckBox) help.findViewById(R.id.listsCheckBox)).isChecked());
        assertEquals(1, ((Spinner) help.findViewById(R.id.vehicleUpdateRateSpinner)).getSelectedItemPosition());
    }
}
