package com.sellero;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.sellero.activities.LoginActivity;
import com.sellero.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The start: the API replacement, then the app as Android's launcher starts it (the Application, then the launcher
 * activity of the manifest), against that server. Prints that the login screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Fleet API replacement at " + Host.server().url());
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertTrue(Host.app() instanceof SelleRo);
        EditText user = login.findViewById(R.id.usernameEditText);
        Button button = login.findViewById(R.id.loginButton);
        assertTrue(button.isShown() && user.isShown());
        System.out.println("Login screen up: " + login.getClass().getSimpleName() + " with username, password and '"
                + button.getText() + "'");
    }
}
