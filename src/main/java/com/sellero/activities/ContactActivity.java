/*
 * Screen that shows the contact layout under a toolbar titled Contact with an up arrow. Opening it
 * logs a Mint event, and pressing up behaves like the back button.
 */
package com.sellero.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.sellero.mobile.R;
import com.splunk.mint.Mint;

/**
 * Shows how to reach support. The text comes from the contact_text string.
 */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_layout);

        Mint.logEvent("Contact opened");

        Toolbar toolbar = (Toolbar) findViewById(R.id.contactToolbar);
        // setSupportActionBar must come first so the title and up-arrow calls below act on this
        // toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contact");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the up navigation as handled.
        return true;
    }
}
