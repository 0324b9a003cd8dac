/*
 * Checks the login screen under Robolectric, with a server and a location grant set up before each
 * test. A good login starts the map with the session, credentials and access flags as extras. A
 * wrong password, or a user service that drops or refuses, gives the button back and starts
 * nothing. Also covered: remember-me, which logs in by itself on the next start unless the screen
 * opens with userLoggedOut; the location permission request; the one-time tutorial offer; and the
 * forgot-password link.
 */
package com.sellero.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sellero.Host;
import com.sellero.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @Test
    public void logsInAndStartsTheMapWithTheSession() {
        LoginActivity login = Host.typeAndLogIn("dispatch", "fleet123");
        // Peek first so the wait does not consume the intent that getNextStartedActivity takes
        // next.
        Host.waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent map = shadowOf(login).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The session key comes from the server, so only that it is present and non-empty is
        // checked.
        assertFalse(map.getStringExtra("session").isEmpty());
        assertEquals("dispatch", map.getStringExtra("un"));
        assertEquals("fleet123", map.getStringExtra("pw"));
        // With false as the default, these checks fail if an extra is missing, so both access
        // flags must arrive as true for this user.
        assertTrue(map.getBooleanExtra("hasGroupAccess", false));
        assertTrue(map.getBooleanExtra("hasHierarchyAccess", false));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreen() {
        LoginActivity login = Host.typeAndLogIn("dispatch", "wrong");
        // The button being enabled again marks the failed login as handled; the spinner must then
        // be hidden and no map started.
        Host.waitFor("the button back", () -> login.findViewById(R.id.loginButton).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The user service's step after a login: a dropped connection, then an answer refusing the session. */
    @Test
    public void aFailedOrRefusedUserServiceGivesTheButtonBack() throws Exception {
        // Points the API at a loopback port where the connection is expected to fail, and the
        // screen built next meets that dropped connection.
        System.setProperty("sellero.api.url", "http://127.0.0.1:1");
        LoginActivity dropped = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Host.server() is called again before the second screen is built, so that screen reaches
        // the server and gets a refusal for the session key "expired".
        Host.server();
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (LoginActivity login : Arrays.asList(dropped, refused)) {
            login.findViewById(R.id.loginButton).setEnabled(false);
            // The busy state a login would leave is set by hand, so the test sees
            // requestUserPermissions undo it on either failure.
            login.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            login.requestUserPermissions("expired");
            Host.waitFor("the button back", () -> login.findViewById(R.id.loginButton).isEnabled());
            assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void rememberMeLogsInByItselfOnTheNextStartButNotAfterALogout() {
        // The first start, with remember-me ticked, saves the credentials when it logs in.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) first.findViewById(R.id.rememberMeCheckBox)).performClick();
        ((EditText) first.findViewById(R.id.usernameEditText)).setText("dispatch");
        ((EditText) first.findViewById(R.id.passwordEditText)).setText("fleet123");
        first.findViewById(R.id.loginButton).performClick();
        Host.waitFor("the map", () -> shadowOf(first).getNextStartedActivity() != null);

        // A new screen with no extras reads the saved username and tick, then logs in by itself
        // with no tap.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("dispatch", ((EditText) next.findViewById(R.id.usernameEditText)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.rememberMeCheckBox)).isChecked());
        Host.waitFor("the map", () -> shadowOf(next).peekNextStartedActivity() != null);
        Intent map = shadowOf(next).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("fleet123", map.getStringExtra("pw"));

        // The userLoggedOut extra keeps the saved fields filled but stops the automatic login,
        // leaving the button enabled and no map started.
        Intent loggedOut = new Intent(Host.app(), LoginActivity.class).putExtra("userLoggedOut", true);
        LoginActivity afterLogout = Robolectric.buildActivity(LoginActivity.class, loggedOut).setup().get();
        assertEquals("fleet123", ((EditText) afterLogout.findViewById(R.id.passwordEditText)).getText().toString());
        assertTrue(afterLogout.findViewById(R.id.loginButton).isEnabled());
        assertNull(shadowOf(afterLogout).getNextStartedActivity());
    }

    @Test
    public void withoutLocationPermissionTheButtonAsksForItAndLogsInNoOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The denial is set after setup, so it is the button tap that meets the missing
        // permission.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((EditText) login.findViewById(R.id.usernameEditText)).setText("dispatch");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("fleet123");
        login.findViewById(R.id.loginButton).performClick();
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Robolectric records the permission request as a started activity with this action;
        // taking it here leaves the queue empty, so the final assertNull shows that no map
        // followed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theFirstRunOffersTheTutorialOnceAndSkipClosesTheOffer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On a first run the offer is shown while the screen is set up.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Show Tutorial?", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so the dismissal and any posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        Robolectric.buildActivity(LoginActivity.class).setup();
        // The second screen shows no new dialog, so the latest dialog is still the first offer and
        // it appeared only once.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startInTheFirstRunOfferOpensTheTutorial() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the positive button's handler start the tutorial screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShortTutorialActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOpensThePortalInABrowser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link starts an ACTION_VIEW intent whose data is the portal's login page, for a
        // browser to open.
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://portal.example/d/login.php", browser.getDataString());
    }
}
