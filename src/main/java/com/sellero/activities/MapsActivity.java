/*
 * Drives the main fleet map screen: it loads vehicles, groups and hierarchy nodes through
 * DataRequestService, learns that they are ready from broadcasts, and draws the visible vehicles
 * as clustered markers on a Google map. Around the map it manages an info panel, follow lists,
 * search, trails and landmark shapes. onCreate configures DataHandler from the launch extras and
 * starts the three data requests. onMapReady then builds the map, panel and menu, and the vehicle,
 * group and hierarchy receivers finish the search view and the right slider once DataHandler
 * reports all data. A refresh loop starts in onResume: forceRefreshVehicles asks the service for
 * vehicles, the vehicle receiver redraws them through setupVehicles, that restarts the countdown,
 * and the countdown's end calls forceRefreshVehicles again. Follow lists and display options are
 * saved per username in the default SharedPreferences and read back once the right slider exists.
 */
package com.sellero.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.sellero.DataRequestService;
import com.sellero.PropagateData;
import com.sellero.clustering.CustomClusterRenderer;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.listener.IOnDataAvailableListener;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.network.models.Landmark;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.MapUtils;
import com.sellero.utilities.Utility;
import com.sellero.utilities.ViewHandler;
import com.sellero.utilities.adapters.CustomPagerAdapter;
import com.sellero.utilities.adapters.DetailedSearchAdapter;
import com.sellero.utilities.adapters.EmptyInfoWindowAdapter;
import com.sellero.utilities.adapters.NoResultsSearchAdapter;
import com.sellero.utilities.animations.CountDownAnimation;
import com.sellero.utilities.animations.PercentView;
import com.sellero.utilities.entities.Group;
import com.sellero.utilities.entities.HierarchyNode;
import com.sellero.utilities.exceptions.NoAccessException;
import com.sellero.utilities.exceptions.NoSelectedVehicleException;
import com.sellero.utilities.exceptions.ObjectNotFoundException;
import com.sellero.utilities.fragments.GroupsTabFragment;
import com.sellero.utilities.fragments.HierarchiesTabFragment;
import com.sellero.utilities.fragments.StarTabFragment;
import com.sellero.utilities.fragments.VehiclesTabFragment;
import com.sellero.utilities.listeners.LoopingPageChangeListener;
import com.sellero.utilities.slidermenu.DrawerListAdapter;
import com.sellero.utilities.slidermenu.NavItem;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.splunk.mint.Mint;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Serves as the Street View callback, the countdown listener and the Google API client's
 * connection listener, and implements MapActivityInterface. DrawerListAdapter and
 * DetailedSearchAdapter are both constructed with this activity.
 */
public class MapsActivity extends Activity implements
        OnStreetViewPanoramaReadyCallback, CountDownAnimation.CountDownListener,
        MapActivityInterface, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    private static final String TAG = "gpsidv:MapsActivity";
    /**
     * Action of the broadcast that LogoutReceiver listens for. Any sender using it while this
     * activity is resumed makes it run logout().
     */
    public static final String LOGOUT_INTENT = "com.gpsi.intent.action.LOGOUT";

    /**
     * Names the right-slider tabs that getFragment resolves. The pager position of each tab
     * depends on the user's group and hierarchy access.
     */
    public enum ObjectTabID {
        STAR,
        VEHICLE,
        GROUP,
        HIERARCHY
    }

    /**
     * Upper bound on how many in-view vehicles refreshMap hands to the cluster manager while
     * unfocused vehicles are shown. The collecting loop stops as soon as the set reaches this
     * size.
     */
    private static final int VEHICLE_DISPLAY_LIMIT = 99999;
    /**
     * Used by drawCircle to turn a landmark radius in meters into degree offsets. For example,
     * 1000 m divided by this value is about 1.571e-4 rad, which is roughly 0.009 degrees of
     * latitude.
     */
    public static final double EARTH_RADIUS = 6.366198E06; // in meters
    /**
     * Zoom used when centring a single vehicle. Callers either use it directly or take the larger
     * of it and the current zoom, so the camera never zooms out.
     */
    private static final float FOCUS_ZOOM_LEVEL = 13f;

    // Receivers
    private boolean receiversRegistered;
    /**
     * All six receivers are created and registered together in registerReceivers and unregistered
     * together in onPause, guarded by receiversRegistered.
     */
    private DBVehicleResponseReceiver vehicleResponseReceiver;
    private DBGroupResponseReceiver groupResponseReceiver;
    private DBHierarchyResponseReceiver hierarchyResponseReceiver;
    private AllReadyReceiver allReadyReceiver;
    private LogoutReceiver logoutReceiver;
    private TrailReceiver trailReceiver;

    // Boundaries for zooming
    private LatLngBounds.Builder zoomBuilder = new LatLngBounds.Builder();
    /**
     * Bounds of followed vehicles only, used instead of zoomBuilder when unfocused vehicles are
     * hidden. LatLngBounds.Builder has no way to drop a point, so removeVehicleFromZoomBuilder and
     * clearFollow replace this builder instead.
     */
    private LatLngBounds.Builder zoomBuilderHidden = new LatLngBounds.Builder();
    /**
     * Counts the points added to zoomBuilderHidden. focusStarred checks it because calling build
     * on a builder with no points throws IllegalStateException.
     */
    private int hiddenZoomCount = 0;

    // Storage for visible vehicles
    private HashSet<String> vehiclesToDisplay = new HashSet<>();
    private ArrayList<Marker> pinMarkers = new ArrayList<>();
    /**
     * Menu entries for the left drawer. onMapReady clears the list before adding, so it holds
     * exactly the entries added there.
     */
    private ArrayList<NavItem> mNavItems = new ArrayList<>();

    // Google Maps
    private GoogleMap mMap;
    /**
     * Last fix delivered by the fused location listener started in onConnected. It stays null
     * until the first update, and the my-location button does nothing while it is null.
     */
    private Location myLocation;

    // Views
    private ImageView starVehicleImageView;
    /**
     * Both drawers are looked up in onMapReady, so they are null until the map callback has run.
     */
    private DrawerLayout mDrawerLayout, mDrawerLayoutRight;
    /**
     * Sliding info panel, assigned in onMapReady. This is why onBackPressed and toggleInfoPanel
     * check it for null.
     */
    private SlidingUpPanelLayout mLayout;
    private LinearLayout splashView;
    /**
     * Status badges shown on the map: following mode, hidden unfocused vehicles, and at least one
     * trail drawn.
     */
    private ImageView hideOthersImageView, followingImageView, displayingTrailImageView;
    private RelativeLayout titleBarLayout;
    /**
     * Drag handle of the sliding panel. It is kept GONE until toggleInfoPanel or the search button
     * makes it visible.
     */
    private LinearLayout dragLayout;

    // ClusterManager
    private ClusterManager<SingleClusterVehicle> mClusterManager;
    /**
     * Renderer for the cluster manager. It is told on every camera change whether the map is at
     * its maximum zoom.
     */
    private CustomClusterRenderer clusterRenderer;

    // StreetView
    private StreetViewPanoramaFragment mStreetView;

    // Stored polygons, polylines
    private ArrayList<Polyline> activePolylines = new ArrayList<>();
    /**
     * Shapes drawn by drawPolygon and drawCircle. clearLandmarks and the landmark button's long
     * click remove the shapes and empty both lists together.
     */
    private ArrayList<Polygon> activePolygons = new ArrayList<>();
    private ArrayList<Circle> activeCircles = new ArrayList<>();

    // Bounds
    private LatLngBounds llBounds;

    /**
     * Created by initCountDownAnimation, called from loadUserOptions or onResume, and restarted
     * after each vehicle load. Its end triggers the next vehicle request.
     */
    private CountDownAnimation countDownAnimation;

    /**
     * Right-slider pager. It is null until setupSliderRight runs, and getFragment throws
     * ObjectNotFoundException while it is null.
     */
    private ViewPager viewPager;
    /**
     * Set by the drawer listener that setupSliderRight attaches to mDrawerLayout. While it is
     * true, setupVehicles skips refreshMap and sets didUpdateWhileRightSliderOpen instead.
     */
    private Boolean rightSliderIsOpen = false;
    /**
     * When true, the drawer close handler calls refreshMap to apply vehicle updates that
     * setupVehicles deferred. It starts true.
     */
    private Boolean didUpdateWhileRightSliderOpen = true;
    private Boolean viewingCluster = false;
    /**
     * Set by SetupSearchViewTask.onPreExecute and cleared by hideSearchView. onBackPressed uses it
     * to close search before the right drawer.
     */
    private Boolean searchViewIsOpen = false;
    /**
     * This flag and searchSetupComplete are set by setupSliderRight and setupSearchView
     * respectively; whichever of the two runs second hides the splash view.
     */
    private Boolean mapSetupComplete = false;
    private Boolean searchSetupComplete = false;
    /**
     * True only for the first setupSliderRight after onCreate. That run opens the right drawer
     * when nothing is followed.
     */
    private Boolean checkSlider = false;
    /**
     * Guards setupSliderRight so that the three data receivers run it only once.
     */
    private Boolean rightSliderSetupComplete = false;
    /**
     * Set by AllReadyReceiver at most once per resumed period. onResume saves user options only if
     * it is set, then clears it for the next period.
     */
    private Boolean dataLoaded = false;

    // Google API client for interaction with play services.
    private GoogleApiClient mApiClient;

    // Subscriptions
    private Subscription landmarkPropagationSubscription;

    /**
     * The main activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setContentView comes first because loadUserOptions and every
        // findViewById below need the inflated layout. DataHandler gets the session from the
        // extras before the three service requests at the end read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_activity_layout);
        Mint.leaveBreadcrumb("MapsActivity onCreate");

        // Gather extra data from application start
        checkSlider = true;
        rightSliderSetupComplete = false;
        // Extras carry the credentials and session from the launching activity. Without them, none
        // of the DataHandler setup in this block runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            DataHandler.setContext(getApplicationContext());
            DataHandler.setUsername(extras.getString("un"));
            DataHandler.setPassword(extras.getString("pw"));
            DataHandler.setSessionKey(extras.getString("session"));
            // Handles RUNTIME results, which carry a vehicle id. The vehicle's formatted runtime
            // is written into the panel and shown unless the text is the literal 'nullhrs'.
            // toggleInfoPanel hides this view and requests the runtime, so this callback is what
            // reveals it again.
            DataHandler.setDataListener(new IOnDataAvailableListener() {
                @Override
                public void OnDataAvailableListener(DataHandler.DataSetType dataSet, String result) {
                    if (dataSet == DataHandler.DataSetType.RUNTIME) {
                        TextView ittv = (TextView) findViewById(R.id.ignitionTimeTextView);
                        try {
                            ittv.setText(DataHandler.getVehicle(result).getFormattedRunTime());
                            if (!ittv.getText().toString().equals("nullhrs")) {
                                ittv.setVisibility(View.VISIBLE);
                            }
                        } catch (ObjectNotFoundException e) {
                            Log.e(TAG, "Vehicle " + result + " not found during OnDataAvailableListener()");
                        }
                    }
                }
            });
            // These two access flags decide the layout of the right-slider tabs; see getFragment.
            DataHandler.setGroupAccess(extras.getBoolean("hasGroupAccess"));
            DataHandler.setHierarchyAccess(extras.getBoolean("hasHierarchyAccess"));
            DataHandler.initializeReceivers();
            DataHandler.dirty();

            // Subscribes to the query over all stored Landmark rows. Results that pass
            // NoLandmarksFilter trigger PropagateLandmarksAction with propagateData. The
            // subscription is kept so onDestroy can unsubscribe, and the Realm instance is closed
            // in the finally block right after subscribing.
            PropagateData propagateData = new PropagateData(getApplicationContext(), extras.getString("session"));
            Realm r = Realm.getDefaultInstance();
            try {
                landmarkPropagationSubscription = r.where(Landmark.class)
                        .findAll()
                        .asObservable()
                        .filter(NoLandmarksFilter.create())
                        .subscribe(PropagateLandmarksAction.create(propagateData));
            } finally {
                if (r != null) {
                    r.close();
                }
            }

            // Tags crash reports with the username that was set from the extras just above.
            Mint.setUserIdentifier(DataHandler.getUsername());

            // An optional message passed with the launch extras is shown in the dismissible
            // banner.
            if (extras.containsKey("message")) {
                displayLoginMessage(extras.getString("message"));
            }
        }

        // Build api client
        mApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Load user saved options
        loadUserOptions();
        // Traffic starts off on every onCreate. Saved options do not include it, so
        // toggleTraffic's choice lasts only until the next launch.
        DataHandler.setTrafficEnabled(false);

        // Set the map view by default
        DataHandler.setMapUIVisible(true);

        // Register receivers in MapsActivity
        registerReceivers();

        // Set loading bar colors
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.mapProgressBar);
        // MULTIPLY with red tints the indeterminate spinner. The same is done for the refresh
        // spinner just below.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.percentViewProgressBar);
        progressBar2.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        // Splash screen
        splashView = (LinearLayout) findViewById(R.id.splashView);
        // The splash stays visible until both setupSliderRight and setupSearchView have run, or
        // until focusStarred hides it.
        splashView.setVisibility(View.VISIBLE);

        // Initialize image views
        hideOthersImageView = (ImageView) findViewById(R.id.hideOthersImageView);
        followingImageView = (ImageView) findViewById(R.id.followingImageView);
        displayingTrailImageView = (ImageView) findViewById(R.id.displayingTrailImageView);

        // Set click listeners for main page image views
        ImageView landmarksButton = (ImageView) findViewById(R.id.landmarkButton);
        // Request code 1 sends the chosen landmark back through onActivityResult to focusLandmark.
        landmarksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent landmarksListIntent = new Intent(MapsActivity.this, LandmarksActivity.class);
                startActivityForResult(landmarksListIntent, 1);
            }
        });

        // A long press removes every drawn landmark shape and hides the active-landmarks badge.
        // This is the same work clearLandmarks does.
        landmarksButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (Circle c : activeCircles) {
                    c.remove();
                }
                activeCircles.clear();

                for (Polygon p : activePolygons) {
                    p.remove();
                }
                activePolygons.clear();

                findViewById(R.id.activeLandmarksImageView).setVisibility(View.GONE);

                return false;
            }
        });

        // Setup Google Map
        setupMapView();
        Mint.leaveBreadcrumb("-Map is set up-");


        // Request vehicles
        Intent vehicleSendIntent = new Intent(this, DataRequestService.class);
        // Each of the three requests carries the session key. This activity consumes the results
        // through the DataHandler broadcasts its vehicle, group and hierarchy receivers listen
        // for.
        vehicleSendIntent.setAction(DataRequestService.VEHS_REQ);
        vehicleSendIntent.putExtra("session", DataHandler.getSessionKey());
        startService(vehicleSendIntent);

        // Request groups
        Intent groupSendIntent = new Intent(this, DataRequestService.class);
        groupSendIntent.setAction(DataRequestService.GRPS_REQ);
        groupSendIntent.putExtra("session", DataHandler.getSessionKey());
        startService(groupSendIntent);

        // Request hierarchies
        Intent hierarchySendIntent = new Intent(this, DataRequestService.class);
        hierarchySendIntent.setAction(DataRequestService.HRCHIES_REQ);
        hierarchySendIntent.putExtra("session", DataHandler.getSessionKey());
        startService(hierarchySendIntent);
    }

    /**
     * Returns true when the Landmark query result holds no rows.
     */
    static Boolean hasNoLandmarks(RealmResults result) {
        return result.size() == 0;
    }

    /**
     * Ignores the query result and asks propagateData to propagate landmarks.
     */
    static void propagateLandmarks(PropagateData propagateData, RealmResults result) {
        propagateData.propagateLandmarks();
    }

    /**
     * Event handler for back button click
     */
    @Override
    public void onBackPressed() {
        // If the bottom panel is open, close it
        if (mLayout != null &&
                (mLayout.getPanelState() == PanelState.EXPANDED
                        || mLayout.getPanelState() == PanelState.ANCHORED
                        || mLayout.getPanelState() == PanelState.COLLAPSED)) {
            // Back closes the first open layer in this order: the vehicle panel in any visible
            // state (also clearing the selection), then the search view, then the right drawer.
            // Only when none of these is open does it ask whether to quit.
            mLayout.setPanelState(PanelState.HIDDEN);
            DataHandler.setSelectedVehicle(null);

        } else if (searchViewIsOpen) {

            // If the search view is open, close it
            hideSearchView();

        } else if (mDrawerLayoutRight.isDrawerOpen(Gravity.RIGHT)) {

            // If the right drawer is open, close it
            mDrawerLayoutRight.closeDrawer(Gravity.RIGHT);

        } else {

            // Otherwise if no panel is open, display an exit dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Quit Application");
            builder.setIcon(R.drawable.error_icon_white);
            builder.setMessage("Would you like to exit?");

            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // System.exit ends the whole process, not just this activity. The negative
                    // button is the one labeled Exit.
                    System.exit(-1);
                }
            });

            builder.setPositiveButton("Not now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.show();
        }
    }

    /**
     * Activity lifecycle
     */
    @Override
    public void onStart() {
        Mint.leaveBreadcrumb("Main activity started");
        // The API client connects here and disconnects in onStop, so location updates requested in
        // onConnected arrive only while the activity is started.
        mApiClient.connect();
        super.onStart();
    }

    /**
     * Activity lifecycle
     */
    @Override
    public void onResume() {
        super.onResume();
        Mint.leaveBreadcrumb("Main activity resumed");

        if (mMap != null) {
            Log.d(TAG, "map ref onResume: " + mMap.toString());
        }

        // If data loaded during the previous resumed period, the current options are saved before
        // the flag is cleared for this one.
        if (dataLoaded) {
            saveUserOptions(DataHandler.getUsername());
        }

        dataLoaded = false;

        // onCreate already registered the receivers and set the flag. This block therefore only
        // re-registers after onPause has removed them.
        if (!receiversRegistered) {
            registerReceivers();
            receiversRegistered = true;
        }

        // Starts the refresh loop: a vehicle request now, plus a fresh countdown whose end
        // requests again. The countdown starts from DataHandler's current refresh time.
        forceRefreshVehicles();
        initCountDownAnimation(DataHandler.getVehicleRefreshTime());
    }

    /**
     * Activity lifecycle
     */
    @Override
    public void onPause() {
        super.onPause();
        Mint.leaveBreadcrumb("Main activity paused");

        // countDownAnimation is non-null here because onResume always creates it before the
        // activity can pause.
        countDownAnimation.cancel();

        // Follow lists and options are saved under the username each time the activity leaves the
        // foreground.
        saveUserData(DataHandler.getUsername());

        // Unregisters all six receivers added by registerReceivers. Broadcasts sent while the
        // activity is paused are not received.
        if (receiversRegistered) {
            unregisterReceiver(vehicleResponseReceiver);
            unregisterReceiver(groupResponseReceiver);
            unregisterReceiver(hierarchyResponseReceiver);
            unregisterReceiver(allReadyReceiver);
            unregisterReceiver(logoutReceiver);
            unregisterReceiver(trailReceiver);

            receiversRegistered = false;
        }
    }

    /**
     * Activity lifecycle
     */
    @Override
    public void onStop() {
        Mint.leaveBreadcrumb("Main activity stopped");
        mApiClient.disconnect();
        super.onStop();
    }

    /**
     * Activity StreetView Listener
     */
    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Sets a fixed starting position. toggleInfoPanel later moves the panorama to the selected
        // vehicle.
        panorama.setPosition(new LatLng(33.658982, -111.925661));
    }

    /**
     * Called at the end of a CountDownTimer animation
     *
     * @param countDownAnimation
     */
    @Override
    public void onCountDownEnd(CountDownAnimation countDownAnimation) {
        // Closes the refresh loop: each finished countdown sends a new vehicle request.
        forceRefreshVehicles();
    }

    @Override
    public void onDestroy() {

        if (!DataHandler.isClean()) {
            DataHandler.cleanse();
        }

        if (countDownAnimation != null) {
            countDownAnimation.cancel();
        }

        // Stops the landmark query subscription created in onCreate.
        if (landmarkPropagationSubscription != null) {
            landmarkPropagationSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the panel's nearest-to button. The returned id is the
        // destination and the selected vehicle is the start of a directions URL built as
        // saddr=lat1,lng1&daddr=lat2,lng2.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                try {
                    SingleClusterVehicle chosenVehicle = DataHandler.getVehicle(result);
                    try {
                        Intent navIntent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?saddr=" + DataHandler.getSelectedVehicle().getLatitude() + "," + DataHandler.getSelectedVehicle().getLongitude() + "&daddr=" + chosenVehicle.getLatitude() + "," + chosenVehicle.getLongitude()));
                        startActivity(navIntent);
                    } catch (NoSelectedVehicleException e) {
                        Log.e(TAG, "No vehicle selected for navigation intent");
                    }
                } catch (ObjectNotFoundException e1) {
                    // Couldn't obtain the vehicle
                }
            }
        }

        // Request code 1 comes from the landmarks button. focusLandmark draws the returned
        // landmark as a circle or a polygon.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Landmark landmark = data.getParcelableExtra("landmark");

                if (landmark != null) {
                    focusLandmark(landmark);
                } else {
                    Log.d(TAG, "Landmark null");
                }
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Uses a default LocationRequest. Every update just replaces myLocation, which only the
        // my-location button reads.
        LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, new LocationRequest(), new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                myLocation = location;
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /* START INTERFACE METHODS */

    /**
     * Close the left slider
     */
    @Override
    public void closeLeftDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Close the right slider
     */
    @Override
    public void closeRightDrawer() {
        mDrawerLayoutRight.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Toggle the bottom drawer
     */
    @Override
    public void toggleBottomDrawer(SingleClusterVehicle vehicle) {
        // Opens the panel in its default collapsed state; see toggleInfoPanel.
        toggleInfoPanel(vehicle, null);
    }

    /**
     * Follow the SingleClusterVehicle, HierarchyNode or Group
     */
    @Override
    public void follow(Object obj) {
        // Dispatches on the runtime type, and null or any other type is ignored. Each star method
        // also updates the star tab and saves its list.
        if (obj != null) {
            if (obj instanceof SingleClusterVehicle) {
                starVehicle((SingleClusterVehicle) obj);
            } else if (obj instanceof HierarchyNode) {
                starHierarchy((HierarchyNode) obj);
            } else if (obj instanceof Group) {
                starGroup((Group) obj);
            }
        }
    }

    /**
     * Unfollow the SingleClusterVehicle, HierarchyNode or Group
     */
    @Override
    public void unfollow(Object obj) {
        // Mirror of follow. Each unstar method removes the matching star-tab views and saves the
        // updated list.
        if (obj != null) {
            if (obj instanceof SingleClusterVehicle) {
                unStarVehicle((SingleClusterVehicle) obj);
            } else if (obj instanceof HierarchyNode) {
                unStarHierarchy((HierarchyNode) obj);
            } else if (obj instanceof Group) {
                unStarGroup((Group) obj);
            }
        }
    }

    /**
     * Show the loading bar
     *
     * @param msg -- loading message
     */
    @Override
    public void showLoadingBar(String msg) {
        showFocusingSplashScreen(msg);
    }

    /**
     * Clear the list of followed vehicles
     */
    @Override
    public void clearFollow() {

        // Resets following entirely. The star tab views are cleared, both focus modes are turned
        // off, DataHandler's follow sets are emptied, and the now-empty lists are saved so nothing
        // reloads on the next start.
        try {
            ((StarTabFragment) getFragment(ObjectTabID.STAR)).clearStarsLayout();
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "StarTabFragment was not found when attempting to clearFollow()");
        }

        DataHandler.setHideUnfocusedVehicles(false);
        DataHandler.setFollowingFocusedVehicles(false);
        DataHandler.unfollowAll();

        saveFollowedVehicles(DataHandler.getUsername());
        saveFollowedGroups(DataHandler.getUsername());
        saveFollowedHierarchies(DataHandler.getUsername());

        // Update other tabs
        if (DataHandler.hasGroupAccess()) {
            // These broadcasts let the group and hierarchy tabs redraw their star state. They are
            // only sent for tabs the user can access.
            sendBroadcast(new Intent(Group.G_LOADED));
        }
        if (DataHandler.hasHierarchyAccess()) {
            sendBroadcast(new Intent(HierarchyNode.H_LOADED));
        }

        try {
            ((VehiclesTabFragment) getFragment(ObjectTabID.VEHICLE)).setupList();
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "VehiclesTabFragment was not found when attempting to clearFollow()");
        }

        followingImageView.setVisibility(View.GONE);
        hideOthersImageView.setVisibility(View.GONE);

        // Reset zoom builder hidden
        hiddenZoomCount = 0;
        // The hidden bounds are replaced, because a builder cannot forget points. The count is
        // reset so focusStarred falls back to zoomBuilder.
        zoomBuilderHidden = new LatLngBounds.Builder();

        // Reset toggle star to empty
        updateToggleMenu(false);

        // Close the right slider
        mDrawerLayoutRight.closeDrawer(Gravity.RIGHT);

        // Update the badge number and following text view
        updateBadgeNumberAndFollowingTextView();

        // Refresh markers on map
        refreshMap();
    }

    /**
     * Show a view by View.id
     *
     * @param id
     */
    @Override
    public void showViewById(int id) {
        // The id must exist in this activity's layout; otherwise findViewById returns null and
        // setVisibility throws NullPointerException.
        findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Hide a view by View.id
     *
     * @param id
     */
    @Override
    public void hideViewById(int id) {
        findViewById(id).setVisibility(View.GONE);
    }

    /**
     * Focus the starred vehicles
     */
    @Override
    public void focusStarred() {
        // Turns on both focus modes, then frames the followed vehicles. If none were counted, it
        // frames every vehicle that zoomBuilder has seen.
        DataHandler.setHideUnfocusedVehicles(true);
        DataHandler.setFollowingFocusedVehicles(true);
        // Temporary padding of 50 px on the sides and 300 px top and bottom shrinks the area the
        // bounds are fitted into. The padding is cleared again once the camera update has been
        // issued.
        mMap.setPadding(50, 300, 50, 300);

        if (hiddenZoomCount > 0) {
            LatLngBounds bounds = zoomBuilderHidden.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

        } else {
            LatLngBounds bounds = zoomBuilder.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }

        mMap.setPadding(0, 0, 0, 0);
        findViewById(R.id.splashView).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.splashTextView)).setText("Initializing Resources\\nPlease Wait...");

        // Runs vehicle setup again for only the followed vehicles, so the bounds and the panel
        // reflect them.
        setupVehicles(DataHandler.getExtrapolatedFollowList().values());

        refreshMap();
    }

    /**
     * Handles bringing focus to a vehicle's position when clicked from the vehicles list
     *
     * @param vehicle
     */
    @Override
    public void handleSingleVehicleClickFromList(SingleClusterVehicle vehicle) {
        // The panel opens first. The vehicle is then put into vehiclesToDisplay, so refreshMap
        // draws it even off-screen while unfocused vehicles are shown. A vehicle with either
        // coordinate equal to 0 gets the panel but no camera move.
        mDrawerLayoutRight.closeDrawer(Gravity.RIGHT);
        toggleInfoPanel(vehicle, null);

        if (vehicle.getLatitude() != 0 && vehicle.getLongitude() != 0) {
            vehiclesToDisplay.add(vehicle.getUid());
            refreshMap();

            // Do not zoom out
            float zoom = mMap.getCameraPosition().zoom < FOCUS_ZOOM_LEVEL ? FOCUS_ZOOM_LEVEL : mMap.getCameraPosition().zoom;
            // Example: at camera zoom 10 the target zoom becomes 13 (FOCUS_ZOOM_LEVEL); at zoom 15
            // it stays 15.
            CameraPosition newPosition = new CameraPosition.Builder()
                    .target(vehicle.getPosition())
                    .zoom(zoom)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
        }
    }

    /**
     * Get a reference to the map
     *
     * @return mMap -- reference to the current map
     */
    @Override
    public GoogleMap getMap() {
        // Null until onMapReady has run.
        return mMap;
    }

    /**
     * Handle the selection of an object from the detailed search page
     *
     * @param obj -- the object to center in view
     */
    @Override
    public void handleSearchResult(Object obj) {
        // Routes a search pick by its runtime type; other types are ignored.
        if (obj instanceof SingleClusterVehicle) {
            handleSingleVehicleSearchResult((SingleClusterVehicle) obj);
        } else if (obj instanceof Group) {
            handleGroupSearchResult((Group) obj);
        } else if (obj instanceof HierarchyNode) {
            handleHierarchySearchResult((HierarchyNode) obj);
        }
    }

    /**
     * Updates the star icon of the bottom drawer
     *
     * @param isStarred
     */
    @Override
    public void updateBottomDrawer(boolean isStarred) {
        updateToggleMenu(isStarred);
    }

    /**
     * Updates the following-view's number of followed vehicles
     */
    @Override
    public void updateBadgeNumberAndFollowingTextView() {

        // Update following vehicles number text
        View followBadgeView = View.inflate(DataHandler.getContext(), R.layout.following_badge_layout, null);
        // The follow count is drawn into an off-screen badge layout, which then becomes the
        // button's background image.
        TextView badgeTV = (TextView) followBadgeView.findViewById(R.id.followingNumTextView);
        badgeTV.setText(String.valueOf(DataHandler.getExtrapolatedFollowList().size()));

        Button followingVehiclesButton = (Button) mLayout.findViewById(R.id.followingVehiclesButton);

        // The badge is never attached to a window, so it is measured with UNSPECIFIED specs and
        // laid out at its measured size by hand. Without that it has no size and the drawing cache
        // has nothing to capture.
        followBadgeView.setDrawingCacheEnabled(true);
        followBadgeView.buildDrawingCache();

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        followBadgeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        followBadgeView.measure(widthMeasureSpec, heightMeasureSpec);
        followBadgeView.layout(0, 0, followBadgeView.getMeasuredWidth(), followBadgeView.getMeasuredHeight());

        Drawable drawable = new BitmapDrawable(getResources(), followBadgeView.getDrawingCache());
        followingVehiclesButton.setBackground(drawable);

        // With nothing followed, the count image is replaced by the plain vehicle drawable, so a
        // count of 0 is never shown.
        if (DataHandler.getExtrapolatedFollowList().isEmpty()) { // Set bg drawable to vehicle
            followingVehiclesButton.setBackgroundResource(R.drawable.vehicle);
        }
    }

    /**
     * Log the current user out
     */
    @Override
    public void logout() {
        // NO_HISTORY keeps the login screen out of the back stack once the user leaves it. All
        // Realm data is deleted in one transaction before the login screen opens, and finish()
        // then closes this activity.
        Intent intent = new Intent(MapsActivity.this, LoginActivity.class);
        intent.putExtra("userLoggedOut", true);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().deleteAll();
        Realm.getDefaultInstance().commitTransaction();

        startActivity(intent);
        finish();
    }

    /**
     * Reset map markers
     */
    @Override
    public void refreshMap() {

        // Rebuilds the cluster items from scratch on each call. Followed ids are merged into
        // vehiclesToDisplay, all items are cleared, a new set is collected, and the result is
        // clustered again. onCameraIdle calls this after every camera move, so the chosen vehicles
        // track the visible region.
        HashSet<SingleClusterVehicle> limitedDisplaySet = new HashSet<>();
        vehiclesToDisplay.addAll(DataHandler.getExtrapolatedFollowList().keySet());

        mClusterManager.clearItems();

        // Unless unfocused vehicles are hidden, add up to VEHICLE_DISPLAY_LIMIT vehicles in view
        if (!DataHandler.hideUnfocusedVehicles()) {
            for (SingleClusterVehicle v : DataHandler.getAllVehicles().values()) {

                // A vehicle at exactly (0, 0) is treated as having no position and is never drawn.
                if (v.getLatitude() == 0 && v.getLongitude() == 0) {
                    continue;
                }

                // Only vehicles inside the current visible region are collected, up to the display
                // limit.
                if (mMap.getProjection().getVisibleRegion().latLngBounds.contains(v.getPosition())) {
                    limitedDisplaySet.add(v);
                    if (limitedDisplaySet.size() >= VEHICLE_DISPLAY_LIMIT) {
                        break;
                    }
                }
            }

            // Ensure all vehicles in 'vehiclesToDisplay' set are added to limitedDisplaySet
            limitedDisplaySet.addAll(DataHandler.getVehicles(vehiclesToDisplay));

        } else {
            // Only add followed vehicles in view
            for (String k : DataHandler.getExtrapolatedFollowList().keySet()) {
                // In hidden mode only followed vehicles that are on screen are drawn. Ids that
                // DataHandler does not know are logged and skipped.
                try {
                    SingleClusterVehicle v = DataHandler.getVehicle(k);

                    if (v.getLatitude() == 0 && v.getLongitude() == 0) {
                        continue;
                    }

                    if (mMap.getProjection().getVisibleRegion().latLngBounds.contains(v.getPosition())) {
                        limitedDisplaySet.add(v);
                    }

                } catch (ObjectNotFoundException e) {
                    Log.e(TAG, e.getMessage() + "--Unable to retrieve vehicle when building filtered vehicle display.");
                }
            }
        }

        // cluster() recomputes the clusters, so the newly added items appear on the map.
        mClusterManager.addItems(limitedDisplaySet);
        mClusterManager.cluster();
    }

    /**
     * Toggle traffic on the map
     */
    @Override
    public void toggleTraffic() {
        // Flips the traffic layer and the DataHandler flag together and shows a matching toast;
        // the options are saved afterwards.
        if (DataHandler.isTrafficEnabled()) {
            DataHandler.setTrafficEnabled(false);
            mMap.setTrafficEnabled(false);
            MapUtils.displayToast(MapsActivity.this, "Show Traffic OFF", 0, Toast.LENGTH_SHORT);

        } else {
            DataHandler.setTrafficEnabled(true);
            mMap.setTrafficEnabled(true);
            MapUtils.displayToast(MapsActivity.this, "Show Traffic ON", 0, Toast.LENGTH_SHORT);
        }

        saveUserOptions(DataHandler.getUsername());
    }

    /**
     * Focus all vehicles
     */
    @Override
    public void focusAll() {
        // Frames the followed vehicles in hidden mode, otherwise every vehicle included so far. If
        // the chosen builder is empty, build throws IllegalStateException, which is caught and
        // logged, and the camera does not move.
        try {
            if (DataHandler.hideUnfocusedVehicles()) {
                mMap.setPadding(50, 300, 50, 300);
                LatLngBounds bounds = zoomBuilderHidden.build();
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                mMap.setPadding(0, 0, 0, 0);

            } else {
                mMap.setPadding(50, 300, 50, 300);
                LatLngBounds bounds = zoomBuilder.build();
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                mMap.setPadding(0, 0, 0, 0);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage() + "--no points were added while trying to focusAll()");
        }

        saveUserOptions(DataHandler.getUsername());
    }

    /* END INTERFACE METHODS */

    private void setupMapView() {
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                // Everything that needs the map is created here, including the cluster manager,
                // panel, drawers and menu. Those fields therefore stay null until this callback
                // runs.
                mMap = googleMap;
                mMap.setMyLocationEnabled(true);

                // The Street View fragment's panorama starts at the fixed position set in
                // onStreetViewPanoramaReady.
                mStreetView = ((StreetViewPanoramaFragment) getFragmentManager().findFragmentById(R.id.streetView));
                mStreetView.getStreetViewPanoramaAsync(MapsActivity.this);
                mMap.setInfoWindowAdapter(new EmptyInfoWindowAdapter(getLayoutInflater()));
                mMap.setMyLocationEnabled(true);
                // The built-in location button is hidden; myLocationButton below takes its place.
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                mMap.getUiSettings().setRotateGesturesEnabled(false);

                ImageView myLocationButton = (ImageView) findViewById(R.id.myLocationButton);

                myLocationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing until both the map and a first location fix exist.
                        // Otherwise it animates to the fix at zoom 10.
                        if (mMap != null && myLocation != null) {
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 10));
                            mMap.animateCamera(cameraUpdate);
                        }
                    }
                });

                // Adjust the logo margins on this device model and on tablets
                if (Build.MODEL.equals("SM-T217S") || Utility.isTablet(MapsActivity.this)) {
                    ImageView gpsiLogoImageView = (ImageView) findViewById(R.id.gpsiLogoImageView);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gpsiLogoImageView.getLayoutParams();
                    params.setMargins(0, 0, 50, 15);
                    gpsiLogoImageView.setLayoutParams(params);
                }

                ImageView legendiv = (ImageView) findViewById(R.id.mapLegendButton);

                legendiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // We need to get the instance of the LayoutInflater, use the context of this activity
                        LayoutInflater inflater = (LayoutInflater) MapsActivity.this
                                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        // Inflate the view from a predefined XML layout
                        View layout = inflater.inflate(R.layout.map_legend_layout, null);
                        // Size the PopupWindow relative to the display
                        Display display = getWindowManager().getDefaultDisplay();
                        // The legend popup spans the screen width minus 50 px and a third of the
                        // screen height. On a 1080 x 1920 display that is 1030 x 640.
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        int height = size.y;

                        PopupWindow pop = new PopupWindow(layout, width - 50, height / 3, true);
                        pop.setFocusable(true);
                        pop.setOutsideTouchable(true);
                        // A background drawable, here transparent, is set so that touches outside
                        // the popup can dismiss it.
                        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        pop.showAtLocation((View) findViewById(R.id.mapFrame), Gravity.CENTER_VERTICAL, 0, 0);
                    }
                });

                mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

                    @Override
                    public void onMapLongClick(LatLng latLng) {

                    }
                });

                mMap.getUiSettings().setMapToolbarEnabled(false);

                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                    @Override
                    public void onMapClick(LatLng latLng) {
                        // A map tap first acts as a dismissal: with a vehicle selected, it hides
                        // the panel and clears the selection. Only when getSelectedVehicle throws,
                        // meaning nothing is selected, does the tap toggle the title bar, the
                        // landmark, legend and location buttons, and the zoom controls.
                        // DataHandler's map-UI flag tracks which state is shown.
                        try {
                            DataHandler.getSelectedVehicle();
                            mLayout.setPanelState(PanelState.HIDDEN);
                            DataHandler.setSelectedVehicle(null);
                        } catch (NoSelectedVehicleException e) {
                            ImageView landmarksIV = (ImageView) findViewById(R.id.landmarkButton);
                            ImageView mapkeyIV = (ImageView) findViewById(R.id.mapLegendButton);

                            if (DataHandler.getMapUIVisible()) {
                                Animation searchBarSlideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_slide_out);
                                titleBarLayout.startAnimation(searchBarSlideOut);
                                titleBarLayout.setVisibility(View.INVISIBLE);
                                landmarksIV.setVisibility(View.INVISIBLE);
                                mapkeyIV.setVisibility(View.INVISIBLE);
                                myLocationButton.setVisibility(View.INVISIBLE);
                                mMap.getUiSettings().setZoomControlsEnabled(false);
                                DataHandler.setMapUIVisible(false);
                            } else {
                                Animation searchBarSlideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_bar_slide_in);
                                titleBarLayout.startAnimation(searchBarSlideIn);
                                titleBarLayout.setVisibility(View.VISIBLE);
                                landmarksIV.setVisibility(View.VISIBLE);
                                mapkeyIV.setVisibility(View.VISIBLE);
                                myLocationButton.setVisibility(View.VISIBLE);
                                mMap.getUiSettings().setZoomControlsEnabled(true);
                                DataHandler.setMapUIVisible(true);
                            }
                        }
                    }
                });

                // Setup ClusterManager
                mClusterManager = new ClusterManager<>(getApplicationContext(), mMap);
                // The renderer needs the cluster manager, so it is built after it and installed
                // with setRenderer further down.
                clusterRenderer = new CustomClusterRenderer(getApplicationContext(), mMap, mClusterManager);

                mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // Compares floats exactly, so only a camera exactly at getMaxZoomLevel
                        // counts as max zoom. The event is then forwarded so the cluster manager
                        // can recluster.
                        if (mMap.getCameraPosition().zoom == mMap.getMaxZoomLevel()) {
                            clusterRenderer.setAtMaxZoom(true);
                        } else {
                            clusterRenderer.setAtMaxZoom(false);
                        }
                        mClusterManager.onCameraChange(cameraPosition);
                    }
                });

                // Let the cluster manager handle marker clicks
                mMap.setOnMarkerClickListener(mClusterManager);

                // Set map view options
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setCompassEnabled(true);

                // Set renderer for cluster manager markers
                mClusterManager.setRenderer(clusterRenderer);

                // Set listener for cluster manager click
                mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<SingleClusterVehicle>() {
                    // Returning false leaves the map's default marker handling in place after the
                    // panel opens.
                    @Override
                    public boolean onClusterItemClick(SingleClusterVehicle singleClusterVehicle) {
                        toggleInfoPanel(singleClusterVehicle, null);
                        return false;
                    }
                });

                mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<SingleClusterVehicle>() {
                    @Override
                    public boolean onClusterClick(Cluster<SingleClusterVehicle> scvCluster) {
                        // Returning true consumes the click. The camera is fitted to all items of
                        // the cluster with 200 px padding.
                        if (scvCluster == null) {
                            Mint.logEvent("Cluster was null on click.");
                            return false;

                        } else {
                            LatLngBounds.Builder clusterLatLngBuilder = new LatLngBounds.Builder();
                            for (SingleClusterVehicle v : scvCluster.getItems()) {
                                clusterLatLngBuilder.include(v.getPosition());
                            }
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(clusterLatLngBuilder.build(), 200);
                            mMap.animateCamera(cameraUpdate);
                            return true;
                        }
                    }
                });

                // Every finished camera move redraws the vehicle set for the new visible region.
                mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        refreshMap();
                    }
                });

                // Setup sliding layout
                mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

                dragLayout = (LinearLayout) findViewById(R.id.dragView);
                mLayout.setDragView(dragLayout);
                // The anchor sits at 70% of the slide range. onPanelSlide scales the offset by
                // 1.429, so the title bar fade completes at this point.
                mLayout.setAnchorPoint(0.7f);
                mLayout.setPanelState(PanelState.HIDDEN);
                dragLayout.setVisibility(View.GONE);

                starVehicleImageView = (ImageView) findViewById(R.id.starVehicleImageView);

                // Setup title bar
                titleBarLayout = (RelativeLayout) findViewById(R.id.titleBarLayout);
                // Elevation and this background are applied only on API 21 and later, where
                // View.setElevation exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    titleBarLayout.setElevation(8.0F);
                    titleBarLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.maps_menu_nobg, null));
                }

                /* Menu */
                mNavItems.clear();
                // Setup an arrayList of icons for the menu
                mNavItems.add(new NavItem("Title", R.drawable.gps_logo));
                mNavItems.add(new NavItem("Traffic", R.drawable.traffic));
                mNavItems.add(new NavItem("Focus All", R.drawable.center));
                mNavItems.add(new NavItem("Satellite Map", R.drawable.earth_icon));
                mNavItems.add(new NavItem("Messaging", R.drawable.messaging_icon));
                mNavItems.add(new NavItem("Feedback", R.drawable.feedbackicon));
                mNavItems.add(new NavItem("Contact", R.drawable.contact_icon));
                mNavItems.add(new NavItem("Help & Options", R.drawable.info_circle_dark));
                mNavItems.add(new NavItem("Log Out", R.drawable.logout_mc));

                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
                mDrawerLayoutRight = (DrawerLayout) findViewById(R.id.drawerLayoutRight);

                // The badges reflect options that loadUserOptions may have restored before the map
                // was ready.
                if (DataHandler.isFollowingFocusedVehicles()) {
                    followingImageView.setVisibility(ImageView.VISIBLE);
                }

                if (DataHandler.hideUnfocusedVehicles()) {
                    hideOthersImageView.setVisibility(ImageView.VISIBLE);
                }

                ListView mDrawerList = (ListView) findViewById(R.id.sliderMenuListView);
                DrawerListAdapter adapter = new DrawerListAdapter(MapsActivity.this, mNavItems, DataHandler.getSessionKey(), MapsActivity.this);
                mDrawerList.setAdapter(adapter);

                mDrawerList.setDividerHeight(0);
                mDrawerList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                Button menuButton = (Button) findViewById(R.id.menuButton);
                menuButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The left menu opens only after DataHandler reports all data.
                        if (DataHandler.hasAllData()) {
                            mDrawerLayout.openDrawer(Gravity.LEFT);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends setCurrentVersion for the channel only when newVersion equals the version string built
     * into the request; any other value does nothing. execute() blocks until the response arrives,
     * and an IOException is only logged.
     */
    private void setVersion(String newVersion) {

        // Only allow the current version to be set
        if (newVersion.equals("1.9.6.001")) {
            OkHttpClient client = new OkHttpClient();
            HttpUrl url = new HttpUrl.Builder()
                    .scheme("https")
                    .host("api.vendor.example")
                    .addPathSegment("v2")
                    .addPathSegment("channel")
                    .addPathSegment("setCurrentVersion")
                    .addQueryParameter("channel", getString(R.string.channel_string))
                    .addQueryParameter("v", "1.9.6.001")
                    .addQueryParameter("session", DataHandler.getSessionKey())
                    .build();

            Request req = new Request.Builder().url(url).build();

            try {
                client.newCall(req).execute();
            } catch (IOException e) {
                Log.e("gpsimobile", e.getMessage() + "--Failed to set version to " + newVersion + ".  Current version is 1.9.6.001");
            }
        }
    }

    /**
     * Asks the channel endpoint for its current version with enqueue. OkHttp calls onFailure or
     * onResponse on its own thread, not the main thread.
     */
    private void checkCurrentVersion() {
        OkHttpClient client = new OkHttpClient();
        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host("api.vendor.example")
                .addPathSegment("v2")
                .addPathSegment("channel")
                .addPathSegment("currentVersion")
                .addQueryParameter("channel", getString(R.string.channel_string))
                .addQueryParameter("v", "1.9.6.001")
                .addQueryParameter("session", DataHandler.getSessionKey())
                .build();

        Request req = new Request.Builder().url(url).build();

        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                Log.e(TAG, e.getMessage() + "--failed to checkCurrentVersion");
            }

            @Override
            public void onResponse(Call request, Response response) throws IOException {
                try {
                    JSONObject jObj = new JSONObject(response.body().string());
                    String currVersion = jObj.getJSONObject("data").getString("current_version");

                    // An empty current_version means no update is needed; any other value offers
                    // the update dialog.
                    if ("".equals(currVersion)) {
                        Log.v(TAG, "App is up-to-date at version " + currVersion);
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapsActivity.this);
                        alertDialogBuilder.setTitle("An update is available for your application.  Update Now?");
                        alertDialogBuilder.setMessage("You will be redirected to the Google Play Store.").setCancelable(false).setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final String appPackageName = getPackageName();
                                // The market scheme opens the store app. If no activity handles
                                // it, the web store page opens instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        }).setNegativeButton("IGNORE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage() + "--failed to retrieve current version from JSON response");
                }
            }
        });
    }

    /**
     * Register local receivers' intent filters
     */
    public void registerReceivers() {
        // Vehicle receiver
        IntentFilter vehicleFilter = new IntentFilter(DataHandler.VEHICLES_READY);
        // Each receiver is created new before registering, so the fields always point to the
        // instances onPause will unregister. The method must not run while receivers are
        // registered, or the earlier instances would lose their references.
        vehicleResponseReceiver = new DBVehicleResponseReceiver();
        registerReceiver(vehicleResponseReceiver, vehicleFilter);

        // Group receiver
        IntentFilter groupFilter = new IntentFilter(DataHandler.GROUPS_READY);
        groupResponseReceiver = new DBGroupResponseReceiver();
        registerReceiver(groupResponseReceiver, groupFilter);

        // Hierarchy receiver
        IntentFilter hierarchyFilter = new IntentFilter(DataHandler.HIERARCHIES_READY);
        hierarchyResponseReceiver = new DBHierarchyResponseReceiver();
        registerReceiver(hierarchyResponseReceiver, hierarchyFilter);

        // Receiver that listens for all data to be ready
        IntentFilter arrFilter = new IntentFilter(DataHandler.ALL_READY);
        allReadyReceiver = new AllReadyReceiver();
        registerReceiver(allReadyReceiver, arrFilter);

        // Receiver that listens for logout call
        IntentFilter logoutFilter = new IntentFilter(LOGOUT_INTENT);
        logoutReceiver = new LogoutReceiver();
        registerReceiver(logoutReceiver, logoutFilter);

        // Trail receiver
        IntentFilter trailFilter = new IntentFilter(DataRequestService.TRAIL_RESP);
        trailReceiver = new TrailReceiver();
        registerReceiver(trailReceiver, trailFilter);

        // The flag is also set here, so the first onResume after onCreate does not register the
        // receivers a second time.
        receiversRegistered = true;
    }

    /**
     * Runs once, the first time a data receiver sees all data; rightSliderSetupComplete guards it.
     * It wires the following button, builds the tab pager, marks the map side of splash dismissal,
     * and finally loads the saved follow lists. That load comes last because getFragment needs the
     * pager to find the star tab.
     */
    private void setupSliderRight() {
        // When the following button is pressed, open the right slider
        Button followButton = (Button) findViewById(R.id.followingVehiclesButton);

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected vehicle keeps the panel collapsed while the drawer opens, and no
                // selection hides it. getSelectedVehicle throwing counts as no selection.
                try {
                    if (DataHandler.getSelectedVehicle() != null) {
                        mLayout.setPanelState(PanelState.COLLAPSED);
                    } else {
                        mLayout.setPanelState(PanelState.HIDDEN);
                    }
                } catch (NoSelectedVehicleException e) {
                    mLayout.setPanelState(PanelState.HIDDEN);
                }

                viewingCluster = false;
                mDrawerLayoutRight.openDrawer(Gravity.RIGHT);

                // With something followed, the pager jumps to the star tab, whose index depends on
                // access: both group and hierarchy give 4, exactly one gives 3, neither gives 2,
                // matching getFragment. With nothing followed it shows the vehicles tab at 1.
                if (DataHandler.getExtrapolatedFollowList().size() > 0) {
                    if (DataHandler.hasGroupAccess() && DataHandler.hasHierarchyAccess()) {
                        viewPager.setCurrentItem(4); // star-tab has H/G access
                    }

                    if (!DataHandler.hasGroupAccess() && DataHandler.hasHierarchyAccess()) {
                        viewPager.setCurrentItem(3); // star-tab doesn't have G access
                    }

                    if (DataHandler.hasGroupAccess() && !DataHandler.hasHierarchyAccess()) {
                        viewPager.setCurrentItem(3); // star-tab has G access
                    }

                    if (!DataHandler.hasGroupAccess() && !DataHandler.hasHierarchyAccess()) {
                        viewPager.setCurrentItem(2); // star-tab doesn't have G/H access
                    }
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // Long click will focus on the following vehicles
        followButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press frames all followed vehicles when there are two or more, and
                // centres on the only one at FOCUS_ZOOM_LEVEL when there is one. With none it only
                // logs. Returning false leaves the long click unconsumed.
                if (DataHandler.getExtrapolatedFollowList().size() > 1) {
                    LatLngBounds.Builder followingZoomBuilder = new LatLngBounds.Builder();
                    for (SingleClusterVehicle vehicle : DataHandler.getExtrapolatedFollowList().values()) {
                        try {
                            followingZoomBuilder.include(vehicle.getPosition());
                        } catch (NumberFormatException e) {
                            //Failing silently is ok
                        }
                    }
                    mMap.setPadding(50, 300, 50, 300);
                    LatLngBounds bounds = followingZoomBuilder.build();
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    mMap.setPadding(0, 0, 0, 0);

                } else if (DataHandler.getExtrapolatedFollowList().size() == 1) {
                    // The single vehicle's coordinates are turned into strings and parsed back
                    // into doubles for the camera target.
                    SingleClusterVehicle vehicle = (SingleClusterVehicle) DataHandler.getExtrapolatedFollowList().values().toArray()[0];
                    CameraPosition newPosition = new CameraPosition.Builder()
                            .target(new LatLng(Double.parseDouble(vehicle.getLatitude().toString()), Double.parseDouble(vehicle.getLongitude().toString())))
                            .zoom(FOCUS_ZOOM_LEVEL)
                            .build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));

                } else {
                    Log.d(TAG, "nothing to focus");
                }
                return false;
            }
        });

        /** Setup viewPager tabs **/
        viewPager = (ViewPager) mDrawerLayoutRight.findViewById(R.id.pager);

        PagerTabStrip strip = (PagerTabStrip) mDrawerLayoutRight.findViewById(R.id.pager_tab_strip);
        strip.setTabIndicatorColor(Color.RED);

        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(getFragmentManager());

        // Keeps all but two pages alive off-screen; for example, an adapter with 6 pages gives a
        // limit of 4.
        int withArrowsOffset = 2;
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - withArrowsOffset);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new LoopingPageChangeListener(viewPager));
        viewPager.setCurrentItem(1);

        // Listens on mDrawerLayout. Opening sets rightSliderIsOpen. Closing refreshes the map if
        // an update was deferred, then clears the flag.
        mDrawerLayout.addDrawerListener(new DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                rightSliderIsOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (didUpdateWhileRightSliderOpen) {
                    refreshMap();
                }
                rightSliderIsOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        updateBadgeNumberAndFollowingTextView();

        // Marks the map side as done. The splash hides here only if setupSearchView already ran;
        // otherwise setupSearchView hides it later.
        mapSetupComplete = true;
        if (searchSetupComplete) {
            splashView.setVisibility(View.GONE);
        }

        // Only on the first setup after onCreate, the right drawer opens by itself when the follow
        // list is empty.
        if (checkSlider) {

            if (DataHandler.getExtrapolatedFollowList().size() == 0) {
                mDrawerLayoutRight.openDrawer(Gravity.RIGHT);
            }

            checkSlider = false;
        }

        // Marks setup done so the receivers skip it from now on. Saved follows load last because
        // they need the star tab from the pager built above.
        rightSliderSetupComplete = true;
        attemptToLoadUserData(DataHandler.getUsername());
    }

    /**
     * Handling the alternate gestures for opening the panel
     *
     * @param scv
     */
    public void toggleInfoPanel(SingleClusterVehicle scv, PanelState startingState) {
        // Fills and opens the bottom panel for one vehicle and rebinds every panel button to it.
        // It returns early before onMapReady (no panel yet) or for a null vehicle.
        if (mLayout == null || scv == null) {
            return;
        }

        dragLayout.setVisibility(View.VISIBLE);
        // The panel is collapsed first and then moved to startingState when one is given; for
        // example, EXPANDED opens it fully.
        mLayout.setPanelState(PanelState.COLLAPSED);

        if (startingState != null) {
            mLayout.setPanelState(startingState);
        }

        // The vehicle becomes DataHandler's selection. The center, directions, trails and
        // nearest-to buttons read that selection when clicked.
        DataHandler.setSelectedVehicle(scv.getUid());

        try {

            // Asks the service for this vehicle's runtime. The RUNTIME listener set in onCreate
            // fills in and reveals the ignition time view, which stays hidden further down until
            // then.
            Intent i = new Intent(this, DataRequestService.class);
            i.setAction(DataRequestService.V_RUN_TIME_REQ);
            i.putExtra("id", DataHandler.getSelectedVehicle().getUid());
            i.putExtra("session", DataHandler.getSessionKey());
            this.startService(i);

        } catch (NoSelectedVehicleException e) {
            Log.e(TAG, "No selected vehicle found while initiating runtime request in toggleInfoPanel()");
        }

        // The star defaults to empty and turns full only for a followed vehicle.
        starVehicleImageView.setImageResource(R.drawable.star_empty_grey);

        if (scv.isFollowed()) {
            starVehicleImageView.setImageResource(R.drawable.star_full);
        }

        TextView titleTV = (TextView) findViewById(R.id.titleTextView);
        final TextView subtitleTV = (TextView) findViewById(R.id.subtitleTextView);
        TextView driverNameTV = (TextView) findViewById(R.id.driverNameTextView);
        TextView vehicleNameTV = (TextView) findViewById(R.id.vehicleNameTextView);
        TextView vehicleDescriptionTV = (TextView) findViewById(R.id.descriptionTextView);
        TextView ignitionTV = (TextView) findViewById(R.id.ignitionTextView);
        TextView ignitionTimeTV = (TextView) mLayout.findViewById(R.id.ignitionTimeTextView);
        TextView locationTV = (TextView) findViewById(R.id.locationTextView);
        TextView addressTV = (TextView) findViewById(R.id.addressTextView);
        TextView distanceTV = (TextView) findViewById(R.id.distanceTextView);

        TextView centerTV = (TextView) findViewById(R.id.centerVehicleTextView);

        vehicleNameTV.setVisibility(View.VISIBLE);
        driverNameTV.setVisibility(View.VISIBLE);
        ignitionTimeTV.setVisibility(View.VISIBLE);
        // The description, vehicle name and ignition rows reuse the location row's layout params,
        // so all of them share its sizing.
        ViewGroup.LayoutParams locationParams = locationTV.getLayoutParams();
        vehicleDescriptionTV.setLayoutParams(locationParams);
        vehicleNameTV.setLayoutParams(locationParams);
        ignitionTV.setLayoutParams(locationParams);

        // The description row shows only when color, model, make and model year are all non-empty;
        // any single empty field hides it.
        if (!scv.getColor().equals("") && !scv.getModel().equals("") && !scv.getMake().equals("") && !scv.getModelYear().equals("")) {
            vehicleDescriptionTV.setVisibility(View.VISIBLE);
        } else {
            vehicleDescriptionTV.setVisibility(View.GONE);
        }
        driverNameTV.setText("Driver: " + scv.getFormattedDriverName());
        // An empty driver name hides the driver row and gives its layout params to the vehicle
        // name row.
        if (scv.getFormattedDriverName().equals("")) {
            vehicleNameTV.setLayoutParams(driverNameTV.getLayoutParams());
            driverNameTV.setVisibility(View.GONE);
        }
        titleTV.setText(scv.getFormattedLabel());

        subtitleTV.setText(scv.getSpeedLabel());
        vehicleNameTV.setText("Vehicle Name: " + scv.getLabel());
        vehicleDescriptionTV.setText(scv.getFormattedDescription());
        ignitionTV.setText(scv.getFormattedIgnition());
        // Stays hidden until the runtime request above answers.
        ignitionTimeTV.setVisibility(View.GONE);
        locationTV.setText(scv.getFormattedPosition());
        addressTV.setText(scv.getFormattedAddress());
        distanceTV.setText(scv.getFormattedOdometer());

        // Setup the centerTextView compound drawable icon
        setupCompoundTextViewDrawable(centerTV, ResourcesCompat.getDrawable(getResources(), R.drawable.bullseye, null));

        // Center button focuses the camera on the selected vehicle
        centerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centres on the current selection without zooming out, then collapses the panel.
                // Any exception, such as no selection, is swallowed and leaves the camera and
                // panel as they are.
                try {
                    // Do not zoom out if clicked
                    float zoom = mMap.getCameraPosition().zoom < FOCUS_ZOOM_LEVEL ? FOCUS_ZOOM_LEVEL : mMap.getCameraPosition().zoom;
                    CameraPosition newPosition = new CameraPosition.Builder()
                            .target(DataHandler.getSelectedVehicle().getPosition())
                            .zoom(zoom)
                            .build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));

                    mLayout.setPanelState(PanelState.COLLAPSED);
                } catch (Exception e) { } // Do nothing with this for now

                viewingCluster = false;
            }
        });

        // Set up related driver's email icons and behaviors
        TextView emailDriverTV = (TextView) mLayout.findViewById(R.id.emailDriverTextView);
        // A non-empty email enables a red send button that opens a chooser for any mail app;
        // ActivityNotFoundException shows a toast instead. An empty email greys the button out,
        // and tapping it shows a toast.
        if (!scv.getEmail().equals("")) {
            setupCompoundTextViewDrawable(emailDriverTV, ResourcesCompat.getDrawable(getResources(), R.drawable.send_red, null));
            emailDriverTV.setTextColor(Color.parseColor("#cc0000"));

            // Set email click listeners
            emailDriverTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{scv.getEmail()});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Email about " + scv.getFormattedLabel());
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n - Sent from Fleet Tracker.");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException e) {
                        MapUtils.displayToast(MapsActivity.this, "There are no email clients installed.", R.drawable.error_icon_white, Toast.LENGTH_SHORT);
                    }
                }
            });

        } else {

            setupCompoundTextViewDrawable(emailDriverTV, ResourcesCompat.getDrawable(getResources(), R.drawable.send_gray, null));
            emailDriverTV.setTextColor(Color.parseColor("#cccccc"));
            emailDriverTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtils.displayToast(MapsActivity.this, "No email available for this Driver.", R.drawable.vehicle, Toast.LENGTH_LONG);
                }
            });
        }

        // Set up related driver's call and text button icons and behaviors
        final TextView textDriverTV = (TextView) mLayout.findViewById(R.id.textDriverTextView);
        TextView callDriverTV = (TextView) mLayout.findViewById(R.id.callDriverTextView);
        // A number counts as usable when it has exactly 7 characters or at least 10. For example,
        // length 7 or 11 enables call and text, while length 8 or 9 greys both out.
        if (scv.getPhoneNumber().length() != 7 && scv.getPhoneNumber().length() < 10) {

            setupCompoundTextViewDrawable(callDriverTV, ResourcesCompat.getDrawable(getResources(), R.drawable.phone_icon_grey, null));
            callDriverTV.setTextColor(Color.parseColor("#cccccc"));
            callDriverTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Alert dialog that the user can't call the number in the slide panel
                    MapUtils.displayToast(MapsActivity.this, "No phone number available for this driver.", R.drawable.phone_icon_grey, Toast.LENGTH_SHORT);
                }
            });

            // Set up related driver's text button icons and behaviors
            setupCompoundTextViewDrawable(textDriverTV, ResourcesCompat.getDrawable(getResources(), R.drawable.envelope_gray, null));
            textDriverTV.setTextColor(Color.parseColor("#cccccc"));
            textDriverTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Alert dialog that the user can't text the number in the slide panel
                    MapUtils.displayToast(MapsActivity.this, "No phone number available for this driver.", R.drawable.envelope_gray, Toast.LENGTH_SHORT);
                }
            });

        } else {
            setupCompoundTextViewDrawable(callDriverTV, ResourcesCompat.getDrawable(getResources(), R.drawable.phone_icon_red, null));
            callDriverTV.setTextColor(Color.parseColor("#cc0000"));
            callDriverTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On tablets a dialog says calling is unavailable, and confirming still opens
                    // the dialer with the number via ACTION_DIAL. Elsewhere ACTION_DIAL opens
                    // straight away; it only prefills the dialer and places no call.
                    if (Utility.isTablet(MapsActivity.this)) {

                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapsActivity.this);
                        alertDialogBuilder.setTitle("Calling is unavailable on this device.");
                        alertDialogBuilder.setMessage("Add " + scv.getPhoneNumber() + " to Contacts?").setCancelable(false).setPositiveButton("ADD", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + scv.getPhoneNumber()));
                                startActivity(callIntent);
                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + scv.getPhoneNumber()));
                        startActivity(callIntent);
                    }
                }
            });

            // Set up related driver's text button icons and behaviors
            setupCompoundTextViewDrawable(textDriverTV, ResourcesCompat.getDrawable(getResources(), R.drawable.envelope_red, null));
            textDriverTV.setTextColor(Color.parseColor("#cc0000"));
            textDriverTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tablets, texting offers the same dialer fallback. On phones a
                    // confirmation opens an sms URI built with Uri.fromParts, with the number as
                    // the scheme-specific part.
                    if (Utility.isTablet(MapsActivity.this)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                        builder.setTitle("Calling is unavailable on this device.");
                        builder.setMessage("Add " + scv.getPhoneNumber() + " to Contacts?").setCancelable(false)
                                .setPositiveButton("ADD", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                        callIntent.setData(Uri.parse("tel:" + scv.getPhoneNumber()));
                                        startActivity(callIntent);
                                    }
                                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                        builder.setTitle("Text Driver?");
                        builder.setMessage("Text " + scv.getPhoneNumber() + "?").setCancelable(false)
                                .setPositiveButton("TEXT", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", scv.getPhoneNumber(), null)));
                                    }
                                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            });
        }

        // Setup icons and behaviors for directions and trails
        TextView directionsButton = (TextView) mLayout.findViewById(R.id.directionsTextView);
        setupCompoundTextViewDrawable(directionsButton, ResourcesCompat.getDrawable(getResources(), R.drawable.directions, null));

        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Directions give only a destination, the selected vehicle, and leave the
                    // start to the maps app. Any exception is ignored silently.
                    Intent navIntent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + DataHandler.getSelectedVehicle().getLatitude() +
                                    "," + DataHandler.getSelectedVehicle().getLongitude()));
                    startActivity(navIntent);
                } catch (Exception e) {
                    // Do nothing for now.
                }
            }
        });

        TextView trailsButton = (TextView) mLayout.findViewById(R.id.trailsTextView);
        setupCompoundTextViewDrawable(trailsButton, ResourcesCompat.getDrawable(getResources(), R.drawable.trails, null));

        trailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Requests the trail for the selected vehicle. The reply comes back through
                    // TrailReceiver into showTrails.
                    Intent i = new Intent(MapsActivity.this, DataRequestService.class);
                    i.setAction(DataRequestService.TRAIL_REQ);
                    i.putExtra("id", DataHandler.getSelectedVehicle().getUid());
                    i.putExtra("session", DataHandler.getSessionKey());
                    MapsActivity.this.startService(i);

                } catch (NoSelectedVehicleException e) {
                    Log.e(TAG, e.getMessage() + "--no vehicle selected to retrieve trails");
                }
            }
        });

        // Setup behavior for the 'nearest to' text button
        TextView nearestToButton = (TextView) mLayout.findViewById(R.id.nearestToTextView);
        setupCompoundTextViewDrawable(nearestToButton, ResourcesCompat.getDrawable(getResources(), R.drawable.closest, null));
        nearestToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Request code 0 sends the chosen vehicle to onActivityResult, which builds
                    // directions between the two vehicles.
                    Intent nearestToIntent = new Intent(MapsActivity.this, NearestToActivity.class);
                    nearestToIntent.putExtra("currentVehicle", DataHandler.getSelectedVehicle().getUid());
                    startActivityForResult(nearestToIntent, 0);
                } catch (Exception e) {
                    // Do nothing for now.
                }
            }
        });

        // Setup the Street View pane
        mStreetView.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
                // The Street View pane stays hidden unless the panorama at the vehicle's position
                // reports a location with links.
                streetViewPanorama.setPosition(scv.getPosition());

                // Show the streetview panel when a panorama is available
                if (streetViewPanorama.getLocation() != null && streetViewPanorama.getLocation().links != null) {
                    mStreetView.getView().setVisibility(View.VISIBLE);
                }
            }
        });

        final RelativeLayout infoWindowTitleBarFaderLayout = (RelativeLayout) mLayout.findViewById(R.id.infoWindowTitleBarFaderLayout);

        mLayout.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // 1.429 is about 1/0.7, so with the anchor at 0.7 the title bar is fully opaque at
                // the anchor. For example, v = 0.35 gives alpha 0.5 and the same grey level for
                // both titles. Above 0.7 the titles switch to pure white.
                infoWindowTitleBarFaderLayout.setAlpha(v * 1.429F);
                int colorint = MapUtils.getIntFromColor(v * 1.429F, v * 1.429F, v * 1.429F);
                subtitleTV.setTextColor(colorint);
                titleTV.setTextColor(colorint);
                if (v > 0.7F) {
                    subtitleTV.setTextColor(Color.WHITE);
                    titleTV.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                // Hiding the panel hides Street View. Fully expanding it checks the panorama again
                // and hides the pane when there is no location. Other states change nothing.
                switch (newState) {
                    case HIDDEN:
                        mStreetView.getView().setVisibility(View.GONE);
                        break;
                    case ANCHORED:
                        break;
                    case COLLAPSED:
                        break;
                    case DRAGGING:
                        break;
                    case EXPANDED:
                        mStreetView.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
                            @Override
                            public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
                                if (streetViewPanorama.getLocation() == null) {
                                    mStreetView.getView().setVisibility(View.GONE);
                                }
                            }
                        });
                        break;
                }
            }
        });

        // Remove or add vehicle from the toggle star If it is or is not following
        starVehicleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If already following, then unfollow
                    if (scv.isFollowed()) {
                        starVehicleImageView.setImageResource(R.drawable.star_empty);
                        unStarVehicle(scv);
                    } else {
                        starVehicleImageView.setImageResource(R.drawable.star_full);
                        starVehicle(scv);
                    }

                    refreshMap();

                } catch (Exception e) {
                    // Do nothing for now
                }

            }
        });
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so a fixed 60 x 60 px box
     * is set first. The icon goes on the left with 30 px padding.
     */
    private void setupCompoundTextViewDrawable(TextView tv, Drawable drawable) {
        drawable.setBounds(0, 0, 60, 60);
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(30);
    }

    /**
     * Only swaps the panel's star image; follow state does not change.
     */
    public void updateToggleMenu(Boolean isStarred) {
        if (isStarred) {
            starVehicleImageView.setImageResource(R.drawable.star_full);

        } else {
            starVehicleImageView.setImageResource(R.drawable.star_empty_grey);
        }
    }

    /**
     * Selects the vehicle and rewrites the panel text from its current data; setupVehicles calls
     * it when a reloaded vehicle equals the selection. Unlike toggleInfoPanel it rebinds no
     * buttons, and it hides the ignition time only when the formatted runtime is 'none'.
     */
    public void updateToggleMenu(SingleClusterVehicle scv) {
        DataHandler.setSelectedVehicle(scv.getUid());

        TextView titleTV = (TextView) mLayout.findViewById(R.id.titleTextView);
        TextView subtitleTV = (TextView) mLayout.findViewById(R.id.subtitleTextView);
        TextView driverNameTextView = (TextView) mLayout.findViewById(R.id.driverNameTextView);
        TextView vehicleDescriptionTextView = (TextView) mLayout.findViewById(R.id.descriptionTextView);
        TextView ignitionTV = (TextView) mLayout.findViewById(R.id.ignitionTextView);
        TextView ignitionTimeTV = (TextView) mLayout.findViewById(R.id.ignitionTimeTextView);
        TextView locationTV = (TextView) mLayout.findViewById(R.id.locationTextView);
        TextView addressTV = (TextView) mLayout.findViewById(R.id.addressTextView);
        TextView distanceTV = (TextView) mLayout.findViewById(R.id.distanceTextView);

        titleTV.setText(scv.getFormattedLabel());
        subtitleTV.setText(scv.getSpeedLabel());
        driverNameTextView.setText("Driver: " + scv.getFormattedDriverName());
        vehicleDescriptionTextView.setText(scv.getFormattedDescription());
        ignitionTV.setText(scv.getFormattedIgnition());
        ignitionTimeTV.setText(scv.getFormattedRunTime());
        locationTV.setText(scv.getFormattedPosition());
        addressTV.setText(scv.getFormattedAddress());
        distanceTV.setText(scv.getFormattedOdometer());

        if (scv.getFormattedRunTime().equals("none")) {
            ignitionTimeTV.setVisibility(TextView.GONE);
        }
    }

    /**
     * Search button relative layout on the titlebar
     */
    private void setupSearchView() {
        // Can run more than once, because every receiver that sees all data may call it. Each run
        // replaces the search click listener and updates the badge.
        RelativeLayout searchRelativeLayout = (RelativeLayout) findViewById(R.id.searchRelativeLayout);


        searchRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Forbid opening the search view if the data isn't ready
                if (DataHandler.hasDataForSearch()) {

                    // Make sure the panel is not open, by stealth, when showing the search panel
                    dragLayout.setVisibility(View.VISIBLE);
                    // Hides the panel and clears the selection before SetupSearchViewTask opens
                    // the search view.
                    mLayout.setPanelState(PanelState.HIDDEN);
                    DataHandler.setSelectedVehicle(null);
                    AsyncTask<String, Void, String> asyncSearcher = new SetupSearchViewTask();
                    asyncSearcher.execute();

                } else {
                    // Until DataHandler has data for search, a toast asks the user to try again.
                    MapUtils.displayToast(DataHandler.getContext(), "Preparing data for search.  Please try again shortly...", 0, Toast.LENGTH_SHORT);
                }
            }
        });

        // Marks the search side as done. The splash hides here only if setupSliderRight has
        // already marked the map side.
        searchSetupComplete = true;
        if (mapSetupComplete) {
            splashView.setVisibility(View.GONE);
        }

        updateBadgeNumberAndFollowingTextView();
    }

    /**
     * Shows the login message with a closer to dismiss it
     *
     * @param message
     */
    private void displayLoginMessage(String message) {
        // Shows the banner and its closer; tapping the closer hides both.
        final LinearLayout loginMessageLayout = (LinearLayout) findViewById(R.id.loginMessageLayout);
        final LinearLayout loginMessageCloserLayout = (LinearLayout) findViewById(R.id.closer);
        TextView loginMessageTextView = (TextView) findViewById(R.id.loginMessageTextView);

        loginMessageTextView.setText(message);
        loginMessageLayout.setVisibility(View.VISIBLE);
        loginMessageCloserLayout.setVisibility(View.VISIBLE);

        loginMessageCloserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginMessageCloserLayout.setVisibility(View.GONE);
                loginMessageLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Follow a single vehicle
     *
     * @param vehicle
     */
    public void starVehicle(@NonNull SingleClusterVehicle vehicle) {
        // The position is added to the hidden bounds before following, and the count goes up so
        // focusStarred will use these bounds.
        zoomBuilderHidden.include(vehicle.getPosition());
        hiddenZoomCount++;

        DataHandler.followVehicles(vehicle);

        // The star tab exists only after setupSliderRight has built the pager. Before that, the
        // view update is skipped and logged, but the follow itself and the save still happen.
        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            ViewHandler.addVehicleViewToFollowing(vehicle, starTabFragment, this);
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving StarTabFragment while following vehicle " + vehicle.getLabel());
        }

        try {
            // If this is the selected vehicle, the panel's star turns full. With no selection the
            // lookup throws, and that is only logged.
            if (DataHandler.getSelectedVehicle().equals(vehicle)) {
                ((ImageView) findViewById(R.id.starVehicleImageView)).setImageResource(R.drawable.star_full);
                updateToggleMenu(true);
            }
        } catch (Exception e) {
            Log.e(TAG, "No vehicle selected when checking follow vehicle");
        }

        saveFollowedVehicles(DataHandler.getUsername());
    }

    /**
     * Unfollow a single vehicle
     *
     * @param vehicle
     */
    public void unStarVehicle(SingleClusterVehicle vehicle) {
        // The bounds are rebuilt before DataHandler forgets the vehicle. At that moment the
        // vehicle is still in the follow list, so the rebuild must skip it explicitly.
        removeVehicleFromZoomBuilder(vehicle);
        DataHandler.unfollowVehicles(vehicle);

        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            ViewHandler.removeFollowedVehicleView(vehicle, starTabFragment);
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "Unable to retrieve StarTabFragment while unfollowing vehicle");
        }

        saveFollowedVehicles(DataHandler.getUsername());
        updateBadgeNumberAndFollowingTextView();
    }

    /**
     * Follow a group
     *
     * @param group
     */
    public void starGroup(Group group) {
        // Follows the group in DataHandler, then gives ViewHandler the star tab together with
        // zoomBuilderHidden to add the group's vehicles.
        DataHandler.followGroup(group);

        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            ViewHandler.addGroupVehiclesToFollowing(group, starTabFragment, this, zoomBuilderHidden);
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving StarTabFragment while following group " + group.getLabel());
        }

        saveFollowedGroups(DataHandler.getUsername());
        updateBadgeNumberAndFollowingTextView();
    }

    /**
     * Unfollow a group
     *
     * @param group
     */
    public void unStarGroup(Group group) {
        DataHandler.unfollowGroups(group);

        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            ViewHandler.removeGroupVehicleViewsFromFollowing(group, starTabFragment);
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving StarTabFragment while unfollowing group " + group.getLabel());
        }

        saveFollowedGroups(DataHandler.getUsername());
        updateBadgeNumberAndFollowingTextView();
    }

    /**
     * Follow a hierarchy node
     *
     * @param hierarchy
     */
    public void starHierarchy(@NonNull HierarchyNode hierarchy) {
        DataHandler.followHierarchyNodes(hierarchy);

        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            ViewHandler.addHierarchyVehiclesToFollowing(hierarchy, starTabFragment, this, zoomBuilderHidden);
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving StarTabFragment while following hierarchy " + hierarchy.getLabel());
        }

        saveFollowedHierarchies(DataHandler.getUsername());
        updateBadgeNumberAndFollowingTextView();
    }

    /**
     * Unfollow a hierarchy node
     *
     * @param hierarchy
     */
    public void unStarHierarchy(HierarchyNode hierarchy) {
        DataHandler.unfollowHierarchyNodeChain(hierarchy, false);

        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            ViewHandler.removeHierarchyVehiclesFromFollowing(hierarchy, starTabFragment);
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving StarTabFragment while unfollowing hierarchy " + hierarchy.getLabel());
        }

        saveFollowedHierarchies(DataHandler.getUsername());
        updateBadgeNumberAndFollowingTextView();
    }

    /**
     * Rebuild the hidden zoom builder from the followed vehicles, leaving out the given vehicle
     *
     * @param vehicle
     */
    private void removeVehicleFromZoomBuilder(SingleClusterVehicle vehicle) {
        // Example: following A, B and C and removing B leaves bounds over A and C, with
        // hiddenZoomCount at 2. The comparison uses equals, so every entry equal to the vehicle is
        // skipped.
        zoomBuilderHidden = new LatLngBounds.Builder();
        hiddenZoomCount = 0;

        for (SingleClusterVehicle scv : DataHandler.getExtrapolatedFollowList().values()) {
            if (!scv.equals(vehicle)) {
                zoomBuilderHidden.include(scv.getPosition());
                hiddenZoomCount++;
            }
        }
    }

    /**
     * An asynchronous task to setup the search view
     */
    private class SetupSearchViewTask extends AsyncTask<String, Void, String> {
        /**
         * doInBackground only turns this array into a string. The view setup runs on the main
         * thread in onPreExecute and onPostExecute.
         */
        final JSONArray newVehiclesArray = new JSONArray();

        @Override
        protected String doInBackground(String... params) {
            return newVehiclesArray.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            final EditText searchEditText = (EditText) findViewById(R.id.searchEditText);
            final ListView searchResultsListView = (ListView) findViewById(R.id.searchResultsListView);
            // The text typed earlier is kept, so reopening search shows the same filtered results.
            final String previousSearch = searchEditText.getText().toString();

            // Set the initial adapter with all data fed in
            DetailedSearchAdapter myAdapter = new DetailedSearchAdapter<>(MapsActivity.this,
                    new ArrayList<>(DataHandler.getAllVehicles().values()),
                    new ArrayList<>(DataHandler.getFilteredGroups().values()),
                    new ArrayList<>(DataHandler.getFilteredHierarchyNodes().values()), previousSearch, MapsActivity.this);
            // The first adapter lists every vehicle plus the filtered groups and nodes.
            // filterSearchResults then replaces it right away with the filtered lists.
            searchResultsListView.setAdapter(myAdapter);

            // Filter results with the previous search String
            filterSearchResults(previousSearch);

            // Each edit runs the whole filter again over all vehicles, groups and nodes.
            searchEditText.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable mEditable) {
                    filterSearchResults(mEditable.toString());
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
            });

            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocusFromTouch();

            // Hide the 'searching information...' screen
            findViewById(R.id.searchSplashView).setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            final LinearLayout searchSplashView = (LinearLayout) findViewById(R.id.searchSplashView);
            searchSplashView.setVisibility(View.VISIBLE);

            final LinearLayout searchView = (LinearLayout) findViewById(R.id.searchView);
            final ListView searchResultsListView = (ListView) findViewById(R.id.searchResultsListView);

            // The panel is hidden and the title bar removed while search is shown. hideSearchView
            // brings the title bar back.
            mLayout.setPanelState(PanelState.HIDDEN);
            searchView.setVisibility(View.VISIBLE);

            // Hide title bar
            titleBarLayout.setVisibility(View.GONE);
            searchResultsListView.setDividerHeight(0);
            searchViewIsOpen = true;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Do nothing for now
        }
    }

    /**
     * Handles a single vehicle Pin search result
     *
     * @param vehicle
     */
    public void handleSingleVehicleSearchResult(SingleClusterVehicle vehicle) {
        // Hide the search view
        hideSearchView();

        // After search closes, the panel opens for the vehicle and the camera moves to it at
        // exactly FOCUS_ZOOM_LEVEL. Unlike the list click, this can zoom out.
        this.toggleInfoPanel(vehicle, null);

        // Zoom to the vehicle
        CameraPosition newPosition = new CameraPosition.Builder()
                .target(vehicle.getPosition())
                .zoom(FOCUS_ZOOM_LEVEL)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
    }

    /**
     * Handles a group search result
     *
     * @param group
     */
    public void handleGroupSearchResult(Group group) {
        try {
            // getFragment throws for users without group access. If the fragment is not found by
            // its tag, the result is null and search stays open.
            GroupsTabFragment groupsTabFragment = (GroupsTabFragment) getFragment(ObjectTabID.GROUP);

            if (groupsTabFragment != null) {
                // Hide the search view
                hideSearchView();

                // Open the sliding panel switch it to the groups fragment
                mDrawerLayoutRight.openDrawer(Gravity.RIGHT);
                // Position 2 is the groups tab whenever the user has group access, matching
                // getFragment.
                viewPager.setCurrentItem(2);
                groupsTabFragment.displayMoreGroupInformation(group);
            }

        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving GroupsTabFragment while handling group search result");
        }
    }

    /**
     * Handles a hierarchy search result
     *
     * @param hierarchy
     */
    public void handleHierarchySearchResult(HierarchyNode hierarchy) {
        try {
            HierarchiesTabFragment hierarchiesTabFragment = (HierarchiesTabFragment) getFragment(ObjectTabID.HIERARCHY);

            if (hierarchiesTabFragment != null) {
                // Hide the search view
                hideSearchView();

                // Open the sliding panel to the correct hierarchy position
                mDrawerLayoutRight.openDrawer(Gravity.RIGHT);

                // The hierarchy tab sits at 3 with both accesses and at 2 without group access. A
                // root node, compared by reference with its getRoot(), shows its node list; any
                // other node shows its vehicles.
                if (DataHandler.hasAllAccess()) {
                    viewPager.setCurrentItem(3);

                } else if (!DataHandler.hasGroupAccess() && DataHandler.hasHierarchyAccess()) {
                    viewPager.setCurrentItem(2);
                }

                if (hierarchy.getRoot() == hierarchy) {
                    hierarchiesTabFragment.setupNodesList(hierarchy);
                } else {
                    hierarchiesTabFragment.setupVehiclesList(hierarchy);
                }
            }
        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, "There was a problem retrieving HierarchiesTabFragment while handling hierarchy search result");
        }
    }

    private void showTrails(final String points, final String vehicle_id) {
        // '[null]' or an empty string is treated as no trail data. The toast names the vehicle; if
        // the id is unknown, the exception goes to the crash logger instead.
        if (points.equals("[null]") || points.equals("")) {

            try {
                MapUtils.displayToast(DataHandler.getContext(), "No Trail data available for " + DataHandler.getVehicle(vehicle_id).getLabel() + " in the last 24 hours", 0, Toast.LENGTH_SHORT);

            } catch (ObjectNotFoundException e) {
                Mint.logException(e);
            }

        } else {
            mLayout.setPanelState(PanelState.COLLAPSED);
            // points is an encoded polyline, decoded by PolyUtil. Each trail gets a random opaque
            // color with three channels in 0..255 and is drawn 8 px wide along geodesic segments.
            ArrayList<LatLng> list = (ArrayList<LatLng>) PolyUtil.decode(points);
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            PolylineOptions polyline = new PolylineOptions().width(8).
                    color(color).geodesic(true);

            for (int i = 0; i < list.size(); i++) {
                LatLng point = list.get(i);
                polyline.add(point);
            }

            // Trails accumulate, with each response adding another polyline, and one tap on the
            // trail badge removes all of them.
            activePolylines.add(mMap.addPolyline(polyline));

            if (activePolylines.size() > 0) {
                displayingTrailImageView.setVisibility(View.VISIBLE);
                displayingTrailImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (Polyline p : activePolylines) {
                            p.remove();
                        }

                        activePolylines.clear();
                        displayingTrailImageView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Handles showing the "Focusing..." screen
     *
     * @param focusLabel
     */
    public void showFocusingSplashScreen(String focusLabel) {
        // Only updates the splash, which stays visible until something such as focusStarred hides
        // it.
        findViewById(R.id.splashView).setVisibility(View.VISIBLE);

        TextView splashTextView = (TextView) findViewById(R.id.splashTextView);
        splashTextView.setText("Focusing " + focusLabel);
    }

    /**
     * Handles the animation and requesting of new vehicles
     */
    public void forceRefreshVehicles() {
        // Shows the small progress spinner, which setupVehicles makes invisible again when
        // vehicles arrive. The request carries only the session key.
        findViewById(R.id.percentViewProgressBarHolder).setVisibility(View.VISIBLE);

        // Set up and send the new vehicles request intent
        Intent vehicleSendIntent = new Intent(getApplicationContext(), DataRequestService.class);
        vehicleSendIntent.putExtra("session", DataHandler.getSessionKey());
        vehicleSendIntent.setAction(DataRequestService.VEHS_REQ);
        startService(vehicleSendIntent);
    }

    private void focusLandmark(Landmark landmark) {
        // A landmark without polygon data is drawn as a circle of its radius around its centre;
        // otherwise its polygon is drawn.
        if (hasNoPolygon(landmark)) {
            drawCircle(landmark);
        } else {
            drawPolygon(landmark);
        }
    }

    private boolean hasNoPolygon(Landmark landmark) {
        // '0' or a string that is blank after trimming counts as no polygon; for example, '  '
        // leads to a circle.
        return "0".equals(landmark.getPolygon()) || "".equals(landmark.getPolygon().trim());
    }

    private void drawPolygon(Landmark landmark) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        String colorForParsing;
        String colorWithAlphaForParsing;
        String color = landmark.getColor();

        // Colors longer than 6 characters are read as alpha plus RGB: '80FF0000' gives stroke
        // '#FF0000' and fill '#80FF0000'. Six characters get fill alpha 44, so '00AA00' gives fill
        // '#4400AA00'. Anything shorter falls back to red.
        if (color.length() > 6) {
            colorForParsing = "#" + color.substring(2);
            colorWithAlphaForParsing = "#" + color;
        } else if (color.length() == 6) {
            colorForParsing = "#" + color;
            colorWithAlphaForParsing = "#44" + color;
        } else {
            colorForParsing = "#FF0000";
            colorWithAlphaForParsing = "#44FF0000";
        }

        ArrayList<LatLng> list = new ArrayList<LatLng>();
        // Vertices are space-separated 'longitude,latitude' pairs, so index 1 is the latitude. For
        // example, '10.5,20.25 11,21' yields (20.25, 10.5) and (21, 11).
        String[] sll = landmark.getPolygon().split(" ");
        for (String s : sll) {
            String[] ll = s.split(",");
            LatLng nll = new LatLng(Double.valueOf(ll[1]), Double.valueOf(ll[0]));
            list.add(nll);
        }

        // The northWest pair collects the largest latitude and longitude, and the southEast pair
        // the smallest. Starting values of -180 and 180 let any real vertex replace them, and the
        // two corners together span every vertex.
        double northWestLatitude = -180.00;
        double northWestLongitude = -180.00;
        double southEastLatitude = 180.00;
        double southEastLongitude = 180.00;

        for (LatLng latLng : list) {
            if (latLng.longitude > northWestLongitude) {
                northWestLongitude = latLng.longitude;
            }
            if (latLng.latitude > northWestLatitude) {
                northWestLatitude = latLng.latitude;
            }
            if (latLng.longitude < southEastLongitude) {
                southEastLongitude = latLng.longitude;
            }
            if (latLng.latitude < southEastLatitude) {
                southEastLatitude = latLng.latitude;
            }
        }

        builder.include(new LatLng(northWestLatitude, northWestLongitude));
        builder.include(new LatLng(southEastLatitude, southEastLongitude));
        // The camera first targets the average of the vertices at the current zoom. A bounds
        // update with 12 px padding then frames the whole shape.
        LatLng center = findCenter(list);
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.fillColor(Color.parseColor(colorWithAlphaForParsing));
        polygonOptions.strokeColor(Color.parseColor(colorForParsing));
        polygonOptions.strokeWidth(5.0f);

        // Vertices are added only when there are three or more. With one or two points the polygon
        // has no outline.
        if (list.size() > 2) {
            polygonOptions.addAll(list);
        }

        Polygon polygon = mMap.addPolygon(polygonOptions);
        activePolygons.add(polygon);
        CameraPosition newPosition = new CameraPosition.Builder().target(center).zoom(mMap.getCameraPosition().zoom).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 12));

        // The badge appears whenever any shape is drawn, and its click clears all shapes.
        if (activeCircles.size() > 0 || activePolygons.size() > 0) {
            final ImageView activeLandmarksImageView = (ImageView) findViewById(R.id.activeLandmarksImageView);
            activeLandmarksImageView.setVisibility(View.VISIBLE);
            activeLandmarksImageView.setOnClickListener(ClearLandmarksListener.create(this, activeLandmarksImageView));
        }
    }

    /**
     * Removes every drawn circle and polygon from the map, empties both lists and hides the badge.
     */
    void clearLandmarks(ImageView activeLandmarksImageView, View v) {
        for (Circle c : activeCircles) {
            c.remove();
        }
        activeCircles.clear();

        for (Polygon p : activePolygons) {
            p.remove();
        }
        activePolygons.clear();

        activeLandmarksImageView.setVisibility(View.GONE);
    }

    /**
     * A plain mean of the vertices: (0,0), (0,2), (2,2) and (2,0) give (1, 1). This is not the
     * area centroid, and an empty list would give NaN.
     */
    private LatLng findCenter(ArrayList<LatLng> list) {
        double totalLatitude = 0.0;
        double totalLongitude = 0.0;
        for (LatLng latLng : list) {
            totalLatitude += latLng.latitude;
            totalLongitude += latLng.longitude;
        }

        return new LatLng((totalLatitude / list.size()), (totalLongitude / list.size()));
    }

    /**
     * Draws the landmark as a circle whose radius is in meters, then frames a box around it.
     */
    private void drawCircle(Landmark landmark) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        String colorForParsing;
        String colorWithAlphaForParsing;
        String color = landmark.getColor();

        // Uses the same color rules as drawPolygon, except that a null color also falls back, here
        // to green.
        if (color != null && color.length() > 6) {
            colorForParsing = "#" + color.substring(2);
            colorWithAlphaForParsing = "#" + color;
        } else if (color != null && color.length() == 6) {
            colorForParsing = "#" + color;
            colorWithAlphaForParsing = "#44" + color;
        } else {
            colorForParsing = "#00FF00";
            colorWithAlphaForParsing = "#4400FF00";
        }

        CircleOptions circleOptions = new CircleOptions();
        LatLng center = new LatLng(landmark.getLatitude(), landmark.getLongitude());

        // Computes degree offsets for the framing box. Latitude uses EARTH_RADIUS directly;
        // longitude uses the smaller circle of radius cos(lat) * EARTH_RADIUS. At latitude 60 with
        // a 1000 m radius, that is about 0.009 degrees north-south and 0.018 degrees east-west.
        double latArc = Math.toRadians(landmark.getLatitude());
        double radius = Math.cos(latArc) * EARTH_RADIUS;

        double firstLongitudeDifference = Math.toDegrees(landmark.getRadius() / radius);
        double firstLatitudeDifference = Math.toDegrees(landmark.getRadius() / EARTH_RADIUS);

        // The two opposite corners, at plus and minus those offsets, define the bounds the camera
        // fits.
        builder.include(new LatLng(landmark.getLatitude() + firstLatitudeDifference, landmark.getLongitude() + firstLongitudeDifference));
        builder.include(new LatLng(landmark.getLatitude() - firstLatitudeDifference, landmark.getLongitude() - firstLongitudeDifference));

        circleOptions.center(center)
                .strokeWidth(2.0f)
                .fillColor(Color.parseColor(colorWithAlphaForParsing))
                .strokeColor(Color.parseColor(colorForParsing))
                .radius(landmark.getRadius());

        Circle circle = mMap.addCircle(circleOptions);
        activeCircles.add(circle);
        CameraPosition newPosition = new CameraPosition.Builder().target(new LatLng(landmark.getLatitude(), landmark.getLongitude())).zoom(mMap.getCameraPosition().zoom).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 12));

        if (activeCircles.size() > 0 || activePolygons.size() > 0) {
            final ImageView activeLandmarksImageView = (ImageView) findViewById(R.id.activeLandmarksImageView);
            activeLandmarksImageView.setVisibility(View.VISIBLE);
            activeLandmarksImageView.setOnClickListener(ClearLandmarksForCircleListener.create(this, activeLandmarksImageView));
        }
    }

    /**
     * Does the same clearing as clearLandmarks and serves as the badge action after a circle is
     * drawn.
     */
    void clearLandmarksForCircle(ImageView activeLandmarksImageView, View v) {
        clearLandmarks(activeLandmarksImageView, v);
    }

    /**
     * Hides the search view and input soft keyboard
     */
    private void hideSearchView() {
        // Hides search and its splash, restores the title bar, and dismisses the keyboard using
        // the edit text's window token.
        final LinearLayout searchView = (LinearLayout) findViewById(R.id.searchView);
        final LinearLayout searchSplashView = (LinearLayout) findViewById(R.id.searchSplashView);
        final EditText searchEditText = (EditText) findViewById(R.id.searchEditText);

        searchView.setVisibility(View.GONE);
        searchSplashView.setVisibility(View.GONE);
        titleBarLayout.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        searchViewIsOpen = false;
    }

    /**
     * Filter search results based on a given String
     *
     * @param s
     */
    private void filterSearchResults(String s) {
        // Rebuilds DataHandler's vehicle filter from scratch on every call. Matching is a
        // case-insensitive substring test, and a vehicle is added once, on the first of label,
        // VIN, ignition text or non-empty driver name that matches. For example, the query 'tru'
        // matches the label 'Truck 12'.
        DataHandler.clearVehiclesFilter();

        // Add all the vehicles in the results regardless of access level
        for (SingleClusterVehicle veh : DataHandler.getAllVehicles().values()) {
            if (veh.getLabel().toLowerCase().contains(s.toLowerCase())) { // test name and give it priority
                DataHandler.addVehiclesToFilter(veh);

            } else if (veh.getVin().toLowerCase().contains(s.toLowerCase())) { //test VIN number
                DataHandler.addVehiclesToFilter(veh);

            } else if (veh.getIgnition().toLowerCase().contains(s.toLowerCase())) { // test ignition state
                DataHandler.addVehiclesToFilter(veh);

            } else if (!veh.getFormattedDriverName().equals("") && veh.getFormattedDriverName().toLowerCase().contains(s.toLowerCase())) {
                DataHandler.addVehiclesToFilter(veh);
            }
        }

        // Group and hierarchy filters are rebuilt only for users with that access. Matching uses
        // each object's toString.
        if (DataHandler.hasGroupAccess()) {
            DataHandler.clearGroupsFilter();
            // Add groups if it contains the search String
            for (Group group : DataHandler.getAllGroups().values()) {
                if (group.toString().toLowerCase().contains(s.toLowerCase())) {
                    try {
                        DataHandler.addGroupsToFilter(group);
                    } catch (Exception e) {
                        // Do nothing for now
                    }
                }
            }
        }

        if (DataHandler.hasHierarchyAccess()) {
            DataHandler.clearHierarchiesFilter();

            // Add the hierarchy if it contains the search String
            for (String k : DataHandler.getAllHierarchyNodes().keySet()) {
                // Hierarchy nodes sit in a map of maps, so every inner value under every outer key
                // is tested.
                for (HierarchyNode n : DataHandler.getAllHierarchyNodes().get(k).values()) {
                    if (n.toString().toLowerCase().contains(s.toLowerCase())) {
                        try {
                            DataHandler.addHierarchyNodesToFilter(n);
                        } catch (Exception e) {
                            // Do nothing for now
                        }
                    }
                }
            }
        }

        // If the three filtered counts add up to zero, a no-results adapter replaces the list.
        // Otherwise a new adapter shows the filtered lists and receives the query as well.
        final int vct = DataHandler.getFilteredVehicles().size();
        final int gct = DataHandler.getFilteredGroups().size();
        final int hct = DataHandler.getFilteredHierarchyNodes().size();
        final int tct = vct + gct + hct;

        if (tct > 0) {
            ListView searchResultsListView = (ListView) findViewById(R.id.searchResultsListView);
            searchResultsListView.setDividerHeight(0);

            DetailedSearchAdapter myAdapter = new DetailedSearchAdapter<>(MapsActivity.this,
                    new ArrayList<>(DataHandler.getFilteredVehicles().values()),
                    new ArrayList<>(DataHandler.getFilteredGroups().values()),
                    new ArrayList<>(DataHandler.getFilteredHierarchyNodes().values()), s, MapsActivity.this);

            searchResultsListView.setAdapter(myAdapter);

        } else {
            ListView searchResultsListView = (ListView) findViewById(R.id.searchResultsListView);
            NoResultsSearchAdapter noResultsSearchAdapter = new NoResultsSearchAdapter<>(MapsActivity.this);

            searchResultsListView.setAdapter(noResultsSearchAdapter);
        }
    }

    /**
     * Initialize countdown animation
     *
     * @param startCount
     */
    private void initCountDownAnimation(int startCount) {
        // Each call creates a new animation bound to the percent view and attaches the long-press
        // manual refresh again. It needs the inflated layout, so it must run after setContentView.
        PercentView percentView = (PercentView) findViewById(R.id.percentView);
        percentView.setOnLongClickListener(RefreshOnLongClickListener.create(this));
        countDownAnimation = new CountDownAnimation(percentView, startCount);
        countDownAnimation.setCountDownListener(MapsActivity.this);
    }

    /**
     * Returns false, so the long press is not consumed.
     */
    boolean refreshVehiclesOnLongClick(View v) {
        forceRefreshVehicles();
        return false;
    }

    /**
     * Start countdown animation
     */
    private void startCountDownAnimation() {
        // Does nothing before initCountDownAnimation has run. Otherwise it shrinks the view from
        // full size to nothing around its centre, counting down from the current refresh time,
        // which may have changed since the animation was created.
        if (countDownAnimation != null) {
            Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            countDownAnimation.setAnimation(scaleAnimation);
            countDownAnimation.setStartCount(DataHandler.getVehicleRefreshTime());
            countDownAnimation.start();
        }
    }

    /**
     * Adjust the camera in the following-focus view
     */
    private void adjustMapCamera() {

        // In following mode with several followed vehicles, the camera fits them all. A single
        // followed vehicle is centred at the current zoom whether or not following mode is on,
        // using the newer copy from getAllVehicles when its uid is there.
        if (DataHandler.isFollowingFocusedVehicles() && DataHandler.getExtrapolatedFollowList().size() > 1) {
            LatLngBounds.Builder followingZoomBuilder = new LatLngBounds.Builder();

            for (SingleClusterVehicle v : DataHandler.getExtrapolatedFollowList().values()) {
                followingZoomBuilder.include(v.getPosition());
            }
            mMap.setPadding(50, 300, 50, 300);
            LatLngBounds bounds = followingZoomBuilder.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            mMap.setPadding(0, 0, 0, 0);
        }

        if (DataHandler.getExtrapolatedFollowList().size() == 1) {
            // toArray()[0] picks the only entry in the follow list.
            SingleClusterVehicle followedVehicle = (SingleClusterVehicle) DataHandler.getExtrapolatedFollowList().values().toArray()[0];
            // Get the newest version of the vehicle, if available
            if (DataHandler.getAllVehicles().containsKey(followedVehicle.getUid())) {
                followedVehicle = DataHandler.getAllVehicles().get(followedVehicle.getUid());
            }

            CameraPosition newPosition = new CameraPosition.Builder()
                    .target(followedVehicle.getPosition())
                    .zoom(mMap.getCameraPosition().zoom)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
        }
    }

    // Save vehicle following status
    private void saveUserData(String saveTag) {
        // Groups and hierarchies are saved only with the matching access, while vehicles and
        // options are always saved.
        saveFollowedVehicles(saveTag);

        if (DataHandler.hasGroupAccess()) {
            saveFollowedGroups(saveTag);
        }

        if (DataHandler.hasHierarchyAccess()) {
            saveFollowedHierarchies(saveTag);
        }

        saveUserOptions(saveTag);
    }

    // Save vehicles that the specific user is following
    private void saveFollowedVehicles(String saveTag) {
        // Keys are per user: the plain username holds vehicle ids, and the suffixes _group,
        // _hierarchy and _options hold the rest. attemptToLoadUserData and loadUserOptions read
        // the same keys.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);
        SharedPreferences.Editor e = settings.edit();

        Set<String> vehiclesSet = DataHandler.getExtrapolatedFollowList().keySet();
        e.putStringSet(saveTag, vehiclesSet);
        e.apply();
    }

    // Save groups that the specific user is following
    private void saveFollowedGroups(String saveTag) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);
        SharedPreferences.Editor e = settings.edit();

        Set<String> groupSet = DataHandler.getFollowedGroups().keySet();
        e.putStringSet(saveTag + "_group", groupSet);
        e.apply();
    }

    // Save hierarchies that the specific user is following
    private void saveFollowedHierarchies(String saveTag) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);
        SharedPreferences.Editor e = settings.edit();

        Set<String> hierarchySet = new HashSet<>();

        for (String k : DataHandler.getFollowedHierarchyNodes().keySet()) {
            for (String n : DataHandler.getFollowedHierarchyNodes().get(k)) {
                // Each followed node is stored as 'node_key'. For example, node '42' under key '7'
                // becomes '42_7', which attemptToLoadUserData splits on '_' back into
                // getNode('42', '7').
                hierarchySet.add(n + "_" + k);
            }
        }

        e.putStringSet(saveTag + "_hierarchy", hierarchySet);
        e.apply();
    }

    // Save options that the specific user has toggled
    private void saveUserOptions(String saveTag) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);
        SharedPreferences.Editor e = settings.edit();

        // Need to keep track of everything
        Set<String> optionsSet = new HashSet<>();
        // Options are saved as 'value=name' strings in a string set, such as
        // 'true=option_display_driver_name' or '30=option_vehicle_refresh_rate'. loadUserOptions
        // splits them on '=' and switches on the name.
        optionsSet.add((DataHandler.displayDriverName()) + "=option_display_driver_name");
        optionsSet.add((DataHandler.displayPinLabels()) + "=option_display_pin_labels");
        optionsSet.add((DataHandler.isFollowingFocusedVehicles()) + "=option_following_focus_vehicles");
        optionsSet.add((DataHandler.hideUnfocusedVehicles()) + "=option_hide_unfocused_vehicles");
        optionsSet.add((DataHandler.getVehicleRefreshTime()) + "=option_vehicle_refresh_rate");

        e.putStringSet(saveTag + "_options", optionsSet);
        e.apply();
    }

    // Retrieve data for the specified user
    private void attemptToLoadUserData(String loadTag) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);

        // Nothing loads unless the vehicle key exists; saved groups and hierarchies are read only
        // after this check.
        if (sharedPreferences.contains(loadTag)) {
            Set<String> set = sharedPreferences.getStringSet(loadTag, new HashSet<String>());
            ArrayList<SingleClusterVehicle> newFollowedVehiclesList = new ArrayList<>();

            if (!set.isEmpty()) {

                for (String s : set) {
                    try {
                        // Ids that DataHandler no longer knows are logged and dropped.
                        SingleClusterVehicle v = DataHandler.getVehicle(s);
                        newFollowedVehiclesList.add(v);

                    } catch (ObjectNotFoundException e) {
                        Log.e(TAG, "Vehicle " + s + " not found when attempting to load vehicle preferences");
                    }
                }
            }

            ArrayList<Group> newFollowedGroupsList = new ArrayList<>();

            if (DataHandler.hasGroupAccess()) {
                Set<String> groupSet = sharedPreferences.getStringSet(loadTag + "_group", new HashSet<String>());

                if (!groupSet.isEmpty()) {

                    for (String g : groupSet) {
                        try {
                            newFollowedGroupsList.add(DataHandler.getGroup(g));
                        } catch (ObjectNotFoundException e) {
                            Log.e(TAG, "Group " + g + " not found when attempting to load group preferences");
                        }
                    }
                }
            }

            ArrayList<HierarchyNode> newFollowedHierarchiesList = new ArrayList<>();

            if (DataHandler.hasHierarchyAccess()) {
                Set<String> hierarchySet = sharedPreferences.getStringSet(loadTag + "_hierarchy", new HashSet<String>());

                if (!hierarchySet.isEmpty()) {

                    for (String h : hierarchySet) {
                        // After splitting on '_', only the first two parts are used, as node and
                        // key.
                        String[] split = h.split("_");
                        try {
                            newFollowedHierarchiesList.add(DataHandler.getNode(split[0], split[1]));
                        } catch (ObjectNotFoundException e) {
                            Log.e(TAG, "Hierarchy " + h + " not found when attempting to load group preferences");
                        }
                    }
                }
            }

            Mint.leaveBreadcrumb("Loaded v/g/h from SharedPrefs");

            // Applies the three lists to DataHandler and the star tab, then lets the star tab show
            // the loaded options.
            loadFocusData(newFollowedVehiclesList, newFollowedGroupsList, newFollowedHierarchiesList);

            // Update any UI
            try {
                ((StarTabFragment) getFragment(ObjectTabID.STAR)).updateUIWithUserOptions();

            } catch (NoAccessException | ObjectNotFoundException e) {
                Log.e(TAG, "Error while updating StarTabFragment UI after loading user preferences");
            }
        }
    }

    // Load user saved options
    private void loadUserOptions() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MapsActivity.this);

        // Reads the options that saveUserOptions stored for the current username. A name in the
        // set that matches no case is ignored.
        Set<String> optionsSet = sharedPreferences.getStringSet(DataHandler.getUsername() + "_options", new HashSet<String>());

        for (String s : optionsSet) {
            String[] option = s.split("=");

            switch (option[1]) {
                case "option_display_driver_name":
                    DataHandler.setDisplayDriverName(Boolean.parseBoolean(option[0]));
                    break;

                case "option_display_pin_labels":
                    DataHandler.setPinLabels(Boolean.parseBoolean(option[0]));
                    break;

                case "option_following_focus_vehicles":
                    DataHandler.setFollowingFocusedVehicles(Boolean.parseBoolean(option[0]));
                    break;

                case "option_hide_unfocused_vehicles":
                    DataHandler.setHideUnfocusedVehicles(Boolean.parseBoolean(option[0]));
                    break;

                case "option_vehicle_refresh_rate":
                    DataHandler.setVehicleRefreshTime(Integer.parseInt(option[0]));

                    // When a saved refresh rate exists and no animation has been created yet, one
                    // is created with that rate. onResume later creates another from DataHandler's
                    // refresh time.
                    if (countDownAnimation == null) {
                        initCountDownAnimation(Integer.parseInt(option[0]));
                    }
                    break;
            }
        }
    }

    // Load data for the specified user
    private void loadFocusData(ArrayList<SingleClusterVehicle> followedVehicles, ArrayList<Group> followedGroups, ArrayList<HierarchyNode> followedHierarchies) {
        try {
            StarTabFragment starTabFragment = (StarTabFragment) getFragment(ObjectTabID.STAR);
            // The star tab's focus layout is emptied. Its views are then rebuilt from
            // DataHandler's extrapolated follow list after all three kinds have been followed.
            starTabFragment.focusLayout.removeAllViews();

            DataHandler.followVehicles(followedVehicles);

            if (DataHandler.hasGroupAccess()) {
                for (Group g : followedGroups) {
                    DataHandler.followGroup(g);
                }
            }

            if (DataHandler.hasHierarchyAccess()) {
                DataHandler.followHierarchyNodes(followedHierarchies);
            }

            for (SingleClusterVehicle v : DataHandler.getExtrapolatedFollowList().values()) {
                ViewHandler.addVehicleViewToFollowing(v, starTabFragment, this);
                try {
                    // Positions that fail to parse are skipped silently.
                    zoomBuilderHidden.include(v.getPosition());
                } catch (NumberFormatException e) {

                }
            }

            updateBadgeNumberAndFollowingTextView();
            Mint.leaveBreadcrumb("Successfully integrated loaded v/g/h");

        } catch (NoAccessException | ObjectNotFoundException e) {
            Log.e(TAG, e.getMessage() + "-- unable to access StarTabFragment while loading data.");
        }
    }

    // Setup and zoom vehicles in on map at startup
    private void setupVehicles(Collection<SingleClusterVehicle> vehs) {
        // Runs after every vehicle load, with either the followed vehicles or all vehicles.
        LinearLayout percentViewProgressBarHolder = (LinearLayout) findViewById(R.id.percentViewProgressBarHolder);

        for (SingleClusterVehicle v : vehs) {
            // A vehicle with either coordinate exactly 0.0 is left out of both bounds. Followed
            // vehicles also extend the hidden bounds.
            if (!v.getLatitude().equals(0.0) && !v.getLongitude().equals(0.0)) {
                this.zoomBuilder.include(v.getPosition());

                if (v.isFollowed()) {
                    this.zoomBuilderHidden.include(v.getPosition());
                }
            }

            try {
                // If a reloaded vehicle equals the selection, the panel text is refreshed with its
                // new data.
                if (v.equals(DataHandler.getSelectedVehicle())) {
                    this.updateToggleMenu(v);
                }
            } catch (NoSelectedVehicleException e) {
                // Do nothing - No selected vehicle
            }
        }

        // Broadcast update to any active view pagers
        Intent i = new Intent(SingleClusterVehicle.V_UPDATE);
        // Broadcasts V_UPDATE with '*' as the id instead of a single vehicle id.
        i.putExtra("id", "*");
        sendBroadcast(i);

        // The refresh spinner is hidden and the next countdown started, which continues the
        // refresh loop.
        percentViewProgressBarHolder.setVisibility(View.INVISIBLE);
        startCountDownAnimation();

        // Set the camera
        if (this.llBounds == null && !vehs.isEmpty()) {
            // The first non-empty load with a map fits all included vehicles once. After that,
            // llBounds is set, so later loads do not move the camera this way.
            if (mMap != null) {
                LatLngBounds bounds = this.zoomBuilder.build();
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                this.llBounds = bounds;
            }
        }
        adjustMapCamera();

        if (DataHandler.hasAllData()) {
            setupSearchView();
        }

        // While the drawer is open, the redraw is deferred and flagged for the drawer's close
        // handler.
        if (!rightSliderIsOpen && mMap != null) {
            refreshMap();
        } else {
            didUpdateWhileRightSliderOpen = true;
        }
    }

    // Retrieve fragment via index stored at its position
    private Fragment getFragment(ObjectTabID tab) throws NoAccessException, ObjectNotFoundException {

        // Maps a tab to its pager position and looks up the fragment by the adapter's tag. It
        // throws ObjectNotFoundException before setupSliderRight sets viewPager, and
        // NoAccessException for group or hierarchy tabs without access. Positions: vehicles 1,
        // groups 2, hierarchies 3 (or 2 without groups), star 2, 3 or 4. findFragmentByTag can
        // still return null.
        if (viewPager != null) {
            CustomPagerAdapter pagerAdapter = (CustomPagerAdapter) viewPager.getAdapter();

            switch (tab) {
                case VEHICLE:
                    return getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 1));

                case GROUP:
                    if (!DataHandler.hasGroupAccess()) {
                        throw new NoAccessException("User does not have Group access");
                    }
                    return getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 2));

                case HIERARCHY:
                    if (!DataHandler.hasHierarchyAccess()) {
                        throw new NoAccessException("User does not have Hierarchy access");
                    }
                    return (DataHandler.hasGroupAccess()) ?
                            getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 3)) :
                            getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 2));

                case STAR:
                    // XOR is true when exactly one access is held, so groups only gives 3. Neither
                    // access gives 2, and both give 4.
                    return (DataHandler.hasGroupAccess() ^ DataHandler.hasHierarchyAccess()) ?
                            getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 3)) :
                            (!(DataHandler.hasGroupAccess() || DataHandler.hasHierarchyAccess())) ?
                                    getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 2)) :
                                    getFragmentManager().findFragmentByTag(pagerAdapter.getItemTag(viewPager.getId(), 4));
            }
        }

        throw new ObjectNotFoundException();
    }

    private class TrailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras carry the encoded trail under 'data' and the vehicle id under 'vehicle'.
            Bundle b = intent.getExtras();
            showTrails(b.getString("data"), b.getString("vehicle"));
        }

    }

    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            logout();
        }

    }

    private class AllReadyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs at most once per resumed period, and only with a non-empty username. It
            // refreshes the left menu's items and sets dataLoaded, so onResume will save options
            // later.
            if (DataHandler.getUsername() != null && !DataHandler.getUsername().equals("") && !dataLoaded) {
                ListView mDrawerList = (ListView) findViewById(R.id.sliderMenuListView);
                ((DrawerListAdapter) mDrawerList.getAdapter()).notifyDataSetChanged();
                dataLoaded = true;
            }
        }
    }

    //Handle the response from the service
    private class DBHierarchyResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Group and hierarchy replies matter only once all data is present. Then search is set
            // up, and the right slider is built the first time.
            Log.d(TAG, "Got hierarchies. All data - " + DataHandler.hasAllData());
            if (DataHandler.hasAllData()) {
                setupSearchView();
                if (!rightSliderSetupComplete) {
                    setupSliderRight();
                }
            }
        }
    }

    //Handle the response from the service
    private class DBGroupResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Got groups. All data - " + DataHandler.hasAllData());

            if (DataHandler.hasAllData()) {
                setupSearchView();

                if (!rightSliderSetupComplete) {
                    setupSliderRight();
                }
            }
        }
    }

    //Handle the response from the service
    private class DBVehicleResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // In following mode only followed vehicles go to setupVehicles, otherwise all
            // vehicles; either way they are first copied into a new list.
            if (DataHandler.isFollowingFocusedVehicles()) {
                setupVehicles(new ArrayList<>(DataHandler.getExtrapolatedFollowList().values()));

            } else {
                setupVehicles(new ArrayList<>(DataHandler.getAllVehicles().values()));
            }

            // Update UI if available
            try {
                // Refreshes the star-tab entries. Before the pager exists, this only logs.
                ViewHandler.updateStarTabVehicles((StarTabFragment) getFragment(ObjectTabID.STAR));
            } catch (ObjectNotFoundException | NoAccessException e) {
                Log.e(TAG, e.getMessage() + "-- star tab not found while trying to update starred vehicles' status");
            }

            // Search is set up here only if it is not done yet, though setupVehicles may already
            // have set it up.
            if (DataHandler.hasAllData()) {

                if (!searchSetupComplete) {
                    setupSearchView();
                }

                if (!rightSliderSetupComplete) {
                    setupSliderRight();
                }
            }
        }
    }
}
