/*
 * Signs a user in and hands the session to the map screen. onCreate gets the two services by
 * injection, wires the views and, through loadRememberedLogin, may start a login from saved
 * credentials; the login button does the same after a permission check. doLogin calls the login
 * service and stores the returned data in Realm, then requestUserPermissions uses the returned
 * token to fetch access data, stores it too, and startMapActivity passes the token, the
 * credentials and two access flags on while clearing the task. Every error or non-OK status goes
 * through cleanupLogin, which restores the button and the progress bar. Shared preferences hold
 * the remember-me flag, the last credentials and a first-run flag.
 */
package com.sellero.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sellero.SelleRo;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.LoginService;
import com.sellero.network.interfaces.UserService;
import com.sellero.network.models.Head;
import com.sellero.network.models.LoginResponse;
import com.sellero.network.models.UserPermissions;
import com.sellero.network.models.UserServiceResponse;
import com.sellero.utilities.MapUtils;
import com.splunk.mint.Mint;

import javax.inject.Inject;

import io.realm.Realm;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The login activity of the mobile application.
 */
public class LoginActivity extends Activity {

    /**
     * Key passed to Mint.transactionCancel when a login attempt fails, in both the error and the
     * non-OK branch.
     */
    private static final String LOGIN_TRANSACTION_ID = "login_request";

    private ProgressBar progressBar;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private CheckBox rememberMeCheckBox;
    private Button loginButton;
    /**
     * Credentials of the login in progress, set from the text fields on click or from preferences
     * in loadRememberedLogin, and later forwarded to the map screen.
     */
    private String usernameForLogin;
    private String passwordForLogin;
    private String channel;
    private String version;
    /**
     * True while loadRememberedLogin fills the views, so that the checkbox listener fired by
     * setChecked(true) does not write preferences back.
     */
    private Boolean loadingData = false;
    /**
     * Cleared when the launching intent carries a true userLoggedOut extra, which stops
     * loadRememberedLogin from logging in by itself.
     */
    private Boolean autoLoginIfPossible = true;

    private static final String TAG = "gpsidv:login";

    /**
     * Both services are null until the component injects them in onCreate, so no request can run
     * before that call.
     */
    @Inject
    LoginService loginService;

    @Inject
    UserService userService;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the view
        setContentView(R.layout.login_async_activity_layout);

        // Version sent with the service requests
        version = "1.9.6.001";
        // Sent only with the user permission request, not with the login request.
        channel = getString(R.string.channel_string);

        // Set the window background image
        getWindow().setBackgroundDrawableResource(R.drawable.gpsi_bg);

        // Inject dependencies
        ((SelleRo) getApplication()).getComponent().inject(this);

        //Ensure Context has Location Permission
        if (checkPermissions()) {
            // Request code 0; this runs only when a location permission is missing, and the login
            // button repeats the check before every manual login.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }

        //Check if activity created due to user logout. If so then auto login is not enabled.
        Bundle extras = getIntent().getExtras();
        // A missing key or a false value leaves automatic login enabled.
        if (extras != null && extras.containsKey("userLoggedOut")) {
            Boolean logout = extras.getBoolean("userLoggedOut");
            if (logout) {
                autoLoginIfPossible = false;
            }
        }

        //Retrieve Views App Views
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        usernameEditText = (EditText) findViewById(R.id.usernameEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.rememberMeCheckBox);
        loginButton = (Button) findViewById(R.id.loginButton);

        // Hide the progressBar
        progressBar.setVisibility(View.GONE);

        // Tint the progress bar red
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        //bindObservers
        rememberMeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> saveRememberedLogin());

        // Login button click listeners
        loginButton.setOnClickListener(v -> {
            // checkPermissions returns true when a permission is missing, so this branch refuses
            // the login, warns and asks again.
            if (checkPermissions()) {
                MapUtils.displayToast(getApplicationContext(), "Application cannot be started without GPS permissions",
                        R.drawable.error_icon_white, Toast.LENGTH_LONG);
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            } else {
                // The fields are read once at click time; doLogin works with these copies, while
                // saveRememberedLogin later reads the views again.
                usernameForLogin = usernameEditText.getText().toString();
                passwordForLogin = passwordEditText.getText().toString();
                doLogin();
                // The button stays disabled until cleanupLogin runs or the map activity replaces
                // this task.
                loginButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // Forgot password link
        TextView forgotPasswordTextView = (TextView) findViewById(R.id.forgotPasswordTextView);
        // gotoLink hands the address to whatever app handles ACTION_VIEW.
        forgotPasswordTextView.setOnClickListener(view -> gotoLink("http://portal.example/d/login.php"));

        // Show tutorial link
        TextView showTutorialTextView = (TextView) findViewById(R.id.showTutorialTextView);
        showTutorialTextView.setOnClickListener(view -> {
            Intent tutorialIntent = new Intent(LoginActivity.this, ShortTutorialActivity.class);
            startActivity(tutorialIntent);
        });

        // Ensures the keyboard is not open first thing
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must run last, after the views and listeners exist, because it fills the fields, checks
        // the box and may call doLogin.
        loadRememberedLogin();
    }

    // Returns true when a location permission is missing
    private boolean checkPermissions() {
        // Non-short-circuit OR of both checks: fine granted and coarse denied gives false | true,
        // which is true, meaning a permission is still missing.
        return ((ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) |
                (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED));
    }

    private void doLogin() {
        // Tags Mint reports with the username before the request goes out.
        Mint.setUserIdentifier(usernameForLogin);

        // The request runs on a new thread, and results come back on the main thread so the
        // subscriber can update the views.
        loginService.getLogin(version, usernameForLogin, passwordForLogin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request itself ends here and restores the button and
                        // progress bar.
                        Log.e(TAG, "Login Failed", e);
                        Mint.transactionCancel(LOGIN_TRANSACTION_ID, e.getLocalizedMessage());
                        cleanupLogin();
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Only a status of OK in any letter case continues; the login data is
                        // saved in one transaction, and try-with-resources closes the Realm before
                        // the second request starts.
                        if (statusOK(loginResponse.getHead())) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(realm1 -> realm1.insertOrUpdate(loginResponse.getData()));
                            }
                            // The token from the login data authorises the permission request.
                            requestUserPermissions(loginResponse.getData().getToken());
                        } else {
                            Log.d(TAG, "Login Failed");
                            // The first error entry of the response is used as the cancel reason.
                            Mint.transactionCancel(LOGIN_TRANSACTION_ID, loginResponse.getErrors().get(0).getError());
                            cleanupLogin();
                        }
                    }
                });
    }

    /**
     * Calling equalsIgnoreCase on the literal makes a null status give false instead of throwing;
     * "ok" and "OK" both give true.
     */
    final boolean statusOK(Head head) {
        return "OK".equalsIgnoreCase(head.getStatus());
    }

    private void loadRememberedLogin() {
        loadingData = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Nothing is loaded until saveRememberedLogin has stored the flag at least once.
        if (sharedPreferences.contains("rememberLastUserData")) {
            Boolean isChecked = (sharedPreferences.getBoolean("rememberLastUserData", false));

            if (isChecked) {
                // Missing keys give empty strings.
                usernameForLogin = (sharedPreferences.getString("lastUsername", ""));
                passwordForLogin = (sharedPreferences.getString("lastPassword", ""));
                usernameEditText.setText(usernameForLogin);
                passwordEditText.setText(passwordForLogin);
                // This fires the checkbox listener; loadingData being true keeps it from saving.
                rememberMeCheckBox.setChecked(true);

                // Skip the automatic login when the user has just logged out.
                if (autoLoginIfPossible) {
                    // With a permission missing it only warns; the fields stay filled, so a later
                    // click can still log in.
                    if (checkPermissions()) {
                        MapUtils.displayToast(getApplicationContext(), "Application cannot be started without GPS permissions",
                                R.drawable.error_icon_white, Toast.LENGTH_LONG);
                        // Reset here as well, since the return skips the reset at the end.
                        loadingData = false;
                        return;
                    }
                    // Sets the same waiting state a manual click sets, before the request starts.
                    loginButton.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    doLogin();
                }
            }
        }
        loadingData = false;
    }

    private void saveRememberedLogin() {
        // Skipped while loadRememberedLogin is filling the views.
        if (!loadingData) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor e = settings.edit();
            e.putBoolean("rememberLastUserData", rememberMeCheckBox.isChecked());
            // Credentials are written only when checked; unchecking keeps the old values, but the
            // false flag stops loadRememberedLogin from using them.
            if (rememberMeCheckBox.isChecked()) {
                e.putString("lastUsername", usernameEditText.getText().toString());
                e.putString("lastPassword", passwordEditText.getText().toString());
            }
            e.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as the first run, so the dialog appears once per install.
        if (sharedPreferences.getBoolean("firstrun", true)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // Set title
            alertDialogBuilder.setTitle("Show Tutorial?");

            // Set dialog message
            alertDialogBuilder
                    .setMessage("Click START to start the tutorial.")
                    .setCancelable(false)
                    .setPositiveButton("START",
                            (dialog, id) -> {
                                Intent tutorialIntent = new Intent(LoginActivity.this, ShortTutorialActivity.class);
                                startActivity(tutorialIntent);
                            })
                    .setNegativeButton("SKIP", (dialog, id) -> dialog.cancel());

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // Written right after show, whichever button is later chosen; the dialog cannot be
            // dismissed without a button.
            sharedPreferences.edit().putBoolean("firstrun", false).apply();
        }
    }

    private void gotoLink(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    final void cleanupLogin() {
        // Undoes the waiting state set when a login starts; called on every failure path of both
        // requests.
        loginButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    final void requestUserPermissions(String token) {
        // Same threading as doLogin: request on a new thread, results on the main thread.
        userService.getVehicleGroupHierarchyAccess(channel, version, token).asObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserServiceResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "User Service Failed", e);
                        cleanupLogin();
                    }

                    @Override
                    public void onNext(UserServiceResponse userServiceResponse) {
                        // A non-OK status only restores the button; nothing is stored and the map
                        // screen is not opened.
                        if (statusOK(userServiceResponse.getHead())) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(realm1 -> realm.insertOrUpdate(userServiceResponse.getData()));
                            }

                            // Read from the response, not from Realm, after the write has
                            // finished.
                            UserPermissions userPermissions = userServiceResponse.getData();
                            startMapActivity(userPermissions, token);
                        } else {
                            cleanupLogin();
                        }
                    }
                });

    }

    final void startMapActivity(UserPermissions userPermissions, String token) {
        //create an intent to launch the maps activity and set the login session token and other useful information a pass data. Then start mapsactivity
        Intent mapsActivityIntent = new Intent(LoginActivity.this, MapsActivity.class);

        // Place the session data in the map intent
        mapsActivityIntent.putExtra("session", token);
        mapsActivityIntent.putExtra("un", usernameForLogin);
        mapsActivityIntent.putExtra("pw", passwordForLogin);
        // A null permissions object gives false for both flags; otherwise hasAccess turns a value
        // of 2 into true and 0 into false.
        mapsActivityIntent.putExtra("hasGroupAccess", userPermissions == null ? false : hasAccess(userPermissions.getHas_groups()));
        mapsActivityIntent.putExtra("hasHierarchyAccess", userPermissions == null ? false : hasAccess(userPermissions.getHas_hierarchy()));
        // Clearing the task removes this login activity from the back stack, so Back does not
        // return to it.
        mapsActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Saves again with the current field text, so a checked box stores the credentials that
        // just logged in.
        saveRememberedLogin();
        startActivity(mapsActivityIntent);
    }

    private boolean hasAccess(int has) {
        return has > 0;
    }
}
