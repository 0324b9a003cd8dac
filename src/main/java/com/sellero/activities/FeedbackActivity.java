/*
 * Lets the user type feedback and submits it through the injected FeedbackService. onCreate
 * injects the service, reads an optional session id from the launching intent, shows the software
 * version and wires the send button. The button builds a message with device details, sends it off
 * the main thread and handles the reply back on the main thread. The screen closes only when the
 * reply reports data.
 */
package com.sellero.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sellero.SelleRo;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.FeedbackService;
import com.sellero.network.models.FeedbackResponse;
import com.sellero.utilities.MapUtils;
import com.splunk.mint.Mint;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends AppCompatActivity {
    private static final String TAG = "gpsidv:feedback";
    /**
     * Package-visible so FeedbackActivity_MembersInjector can assign it. It is set by the
     * component inject call in onCreate, which requires the Application to be SelleRo.
     */
    @SuppressWarnings("unused")
    @Inject
    FeedbackService feedbackService;
    /**
     * Taken from the "session" intent extra. It stays null when the activity is started without
     * extras or without that key.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_layout);

        Mint.logEvent("Feedback opened");

        ((SelleRo) getApplication()).getComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.feedbackToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Feedback");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sessionId = extras.getString("session");
        }

        final EditText sendMessageEditText = (EditText) findViewById(R.id.feedbackEditText);
        TextView versionTextView = (TextView) findViewById(R.id.softwareVersionTextView);
        if (versionTextView != null) {
            versionTextView.setText(getString(R.string.software_version) + "1.9.6.001");
        }


        Button sendFeedbackButton = (Button) findViewById(R.id.feedbackButton);
        if (sendFeedbackButton != null) {
            sendFeedbackButton.setOnClickListener(view -> {
                // The same version literal is also written into versionTextView in onCreate, as a
                // separate string.
                String softwareVersion = "1.9.6.001";
                String mobileApp = getString(R.string.channel_string);
                // The body holds the user's text, then the OS release, the os.version system
                // property, API level, version, model and product, each on its own line. The
                // request runs on a new thread and callbacks arrive on the main thread, so the
                // toasts and finish below run on the UI thread.
                feedbackService.sendFeedBack(mobileApp, softwareVersion, mobileApp, sessionId, "Feedback Message: " + sendMessageEditText.getText().toString() + "\nAndroid Device Information:\nAndroid OS Version: " + Build.VERSION.RELEASE + "\nManufacturer OS Version: " + System.getProperty("os.version") + "\nAPI Level: " + Build.VERSION.SDK_INT + "\nSoftware Version: " + softwareVersion + "\nModel: " + Build.MODEL + "\nProduct: " + Build.PRODUCT)
                            .asObservable().subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedbackResponse>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request leaves the activity open with the typed text intact
                            // so the user can send again. The toast shows the error's localized
                            // message.
                            Log.e(TAG, "Feedback Failed", e);

                            MapUtils.displayToast(
                                    FeedbackActivity.this,
                                    "Failed to submit feedback.  Error: " + e.getLocalizedMessage() + ".  If the problem persists contact GPS Insight Support.",
                                    R.drawable.error_icon_white,
                                    Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onNext(FeedbackResponse feedbackResponse) {
                            // A reply whose isData is false shows nothing and leaves the screen
                            // open. Only a true reply confirms and closes the activity.
                            if (feedbackResponse.isData()) {
                                MapUtils.displayToast(
                                        FeedbackActivity.this,
                                        "Feedback submitted successfully.",
                                        R.drawable.feedbackicon,
                                        Toast.LENGTH_SHORT);

                                FeedbackActivity.this.finish();
                            }
                        }
                    });

                });

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button and returns to whichever screen opened this
        // one.
        onBackPressed();
        return true;
    }
}
