/*
 * Help and options screen that opens the short tutorial and lets the user change three settings
 * stored through DataHandler: map pin labels, driver name display in lists and the vehicle refresh
 * time. Each control is first set from the stored value and then given a listener that writes
 * changes back. Pin label changes reach the map only when the activity pauses.
 */
package com.sellero.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.splunk.mint.Mint;

public class HelpAndOptionsActivity extends AppCompatActivity {
    /**
     * Flips on every pin-label toggle, so it is true only after an odd number of changes. Checking
     * and then unchecking leaves it false and skips the marker refresh.
     */
    private boolean pinLabelsOptionChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity_layout);

        Mint.logEvent("Help and Options opened");

        Toolbar toolbar = (Toolbar) findViewById(R.id.helpAndOptionsToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Help & Options");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        init();
    }

    @Override
    protected void onPause() {
        // Refreshing markers here, before super.onPause, applies the new label setting once rather
        // than on every tap.
        if (pinLabelsOptionChanged) {
            DataHandler.refreshMarkers();
        }
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void init() {
        TextView startTutorialTextView = (TextView) findViewById(R.id.startTutorialTextView);
        startTutorialTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shortTutorialIntent = new Intent(HelpAndOptionsActivity.this,ShortTutorialActivity.class);
                startActivity(shortTutorialIntent);
            }
        });

        CheckBox labelOptionsCheckBox = (CheckBox) findViewById(R.id.labelOptionsCheckBox);
        // The checked state is set before the listener is attached, so this initial setChecked
        // does not count as a change.
        labelOptionsCheckBox.setChecked(DataHandler.displayPinLabels());
        labelOptionsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataHandler.setPinLabels(isChecked);
                pinLabelsOptionChanged = !pinLabelsOptionChanged;
            }
        });

        CheckBox listsCheckBox = (CheckBox) findViewById(R.id.listsCheckBox);
        listsCheckBox.setChecked(DataHandler.displayDriverName());
        listsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataHandler.setDisplayDriverName(isChecked);
                // Unlike pin labels, the driver-name change is pushed at once with a V_UPDATE
                // broadcast to any receivers listening for it.
                sendBroadcast(new Intent(SingleClusterVehicle.V_UPDATE));
            }
        });

        Spinner vehicleUpdateRateSpinner = (Spinner) findViewById(R.id.vehicleUpdateRateSpinner);
        int refreshTime = DataHandler.getVehicleRefreshTime();
        // Only the stored values 30 and 60 map to spinner rows 0 and 1. Any other stored value
        // leaves the spinner on its default selection.
        switch(refreshTime) {
            case 30:
                vehicleUpdateRateSpinner.setSelection(0);
                break;
            case 60:
                vehicleUpdateRateSpinner.setSelection(1);
        }
        vehicleUpdateRateSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rows map back to the same two values, row 0 to 30 and row 1 to 60. Any other row
                // is ignored and leaves the stored time unchanged.
                switch(position) {
                    case 0:
                        DataHandler.setVehicleRefreshTime(30);
                        break;
                    case 1:
                        DataHandler.setVehicleRefreshTime(60);
                        break;
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
