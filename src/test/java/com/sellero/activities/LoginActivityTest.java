package com.sellero.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellero.Host;
import com.sellero.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    private static LoginActivity typeAndLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void logsInAndStartsTheMapWithTheSession() {
        LoginActivity login = typeAndLogin("dispatch", "fleet123");
        Host.waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent map = shadowOf(login).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertFalse(map.getStringExtra("session").isEmpty());
        assertEquals("dispatch", map.getStringExtra("un"));
        assertEquals("fleet123", map.getStringExtra("pw"));
        assertTrue(map.getBooleanExtra("hasGroupAccess", false));
        assertTrue(map.getBooleanExtra("hasHierarchyAccess", false));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreen() {
        LoginActivity login = typeAndLogin("dispatch", "wrong");
        Host.waitFor("the button back", () -> login.findViewById(R.id.loginButton).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
