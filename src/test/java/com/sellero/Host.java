package com.sellero;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sellero.activities.LoginActivity;
import com.sellero.activities.MapsActivity;
import com.sellero.apiserver.FleetApiServer;
import com.sellero.mobile.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves undone: the API replacement the app talks to, the location permissions,
 * the services the app starts, the main looper and the background threads.
 */
public final class Host {

    private static FleetApiServer server;
    private static ActivityController<MapsActivity> map;

    private Host() {
    }

    /** Starts the API replacement once, on a free port, and points the app at it. */
    public static FleetApiServer server() throws IOException {
        if (server == null) {
            server = FleetApiServer.start(0);
        }
        System.setProperty("sellero.api.url", server.url());
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in on the login screen and starts the map with the extras the login hands it. */
    public static MapsActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);
        map = Robolectric.buildActivity(MapsActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        return map.get();
    }

    /** Ends the map that logIn started, if still on, as Android does once it is left: paused, stopped, destroyed. */
    public static void endMap() {
        if (map != null) {
            map.pause().stop().destroy();
            map = null;
        }
    }

    /**
     * Lets animations run to their end (drawers, pager, panel): Robolectric draws no frames itself,
     * so the clock moves on a frame at a time and the window is drawn, which steps the scrolls.
     */
    public static void frames(Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    /** The list's row that shows the text, as laid out on screen. */
    public static View row(ListView list, String text) {
        shadowOf(list).populateItems();
        View row = shadowOf(list).findItemContainingText(text);
        if (row == null) {
            fail("no row with " + text);
        }
        return row;
    }

    /** Runs each service intent the app started, as Android would. */
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (DataRequestService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(DataRequestService.class, intent).create().handleIntent().destroy();
            }
        }
    }

    /** Runs services and the main looper, waiting for background threads, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            runServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
