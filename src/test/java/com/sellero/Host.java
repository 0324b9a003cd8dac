package com.sellero;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sellero.activities.LoginActivity;
import com.sellero.activities.MapsActivity;
import com.sellero.apiserver.FleetApiServer;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.VehicleListAdapter;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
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

    /** A session token from the API replacement's login, as the login screen gets it. */
    public static String session(String user, String password) throws Exception {
        String login = server().url() + "/v2/userauth/login?username=" + user + "&password=" + password;
        try (Scanner in = new Scanner(new URL(login).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data").getString("token");
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Opens the login screen, types the user and password and taps the login button. */
    public static LoginActivity typeAndLogIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    /**
     * Sets the app's statics that outlive a test (and that DataHandler.cleanse leaves or sets otherwise) as a new
     * start of the app has them: vehicle requests afresh, no vehicle selected, pin labels on, refresh every 30 s.
     */
    private static void newStart() {
        DataRequestService.last_exec_time = "";
        DataHandler.setSelectedVehicle(null);
        DataHandler.setPinLabels(true);
        DataHandler.setVehicleRefreshTime(30);
    }

    /** Logs in on the login screen, as a new start, and starts the map with the extras the login hands it. */
    public static MapsActivity logIn(String user, String password) {
        newStart();
        LoginActivity login = typeAndLogIn(user, password);
        waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);
        map = Robolectric.buildActivity(MapsActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        return map.get();
    }

    /** Logs in and waits until all data is in and the splash hides, then lets the opening drawer settle. */
    public static MapsActivity start(String user, String password) {
        MapsActivity map = logIn(user, password);
        waitFor("all data", () -> DataHandler.hasAllData() && map.findViewById(R.id.splashView).getVisibility() == View.GONE);
        frames(map);
        return map;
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
            frame(activity, bitmap);
        }
    }

    /** waitFor, drawing a frame each round, as in frames(). */
    public static void inFrames(Activity activity, String what, BooleanSupplier condition) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        waitFor(what, () -> {
            frame(activity, bitmap);
            return condition.getAsBoolean();
        });
    }

    private static void frame(Activity activity, Bitmap bitmap) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
    }

    /** A tap (down, then up 50 ms later) at the view's point; the work it posts runs. */
    public static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the tap", () -> true);
    }

    /** Opens the left drawer with the menu button, lets it slide in frame by frame, and gives its row at that position. */
    public static View menuRow(MapsActivity map, int position) {
        map.findViewById(R.id.menuButton).performClick();
        DrawerLayout drawer = map.findViewById(R.id.drawerLayout);
        inFrames(map, "the drawer", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        ListView list = map.findViewById(R.id.sliderMenuListView);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A tap on the vehicle's row in the vehicles tab. */
    public static void pick(MapsActivity map, String uid) {
        ListView list = map.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
                .getView().findViewById(R.id.vehiclesListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (uid.equals(((VehicleListAdapter.ViewHolder) list.getChildAt(i).getTag()).vehicleTag)) {
                list.getChildAt(i).performClick();
                waitFor("the pick", () -> true);
                return;
            }
        }
        throw new AssertionError(uid + " not in the vehicles tab (" + list.getChildCount() + " rows)");
    }

    /** The text of the latest toast, null if none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastTextView)).getText().toString();
    }

    /** The Play services stand-in map's markers, with their options. */
    @SuppressWarnings("unchecked")
    public static Map<Marker, MarkerOptions> markers(GoogleMap map) {
        return (Map<Marker, MarkerOptions>) field(map, "markers");
    }

    /** The stand-in map's polylines, polygons and circles, with their options. */
    @SuppressWarnings("unchecked")
    public static Map<Object, Object> shapes(GoogleMap map) {
        return (Map<Object, Object>) field(map, "shapes");
    }

    /** A private field's value (of a stand-in or the app), read as the screen would show it. */
    public static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
