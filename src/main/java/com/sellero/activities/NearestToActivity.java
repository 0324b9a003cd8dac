/*
 * Lists every known vehicle except the one passed in as "currentVehicle", ordered by distance from
 * that vehicle, and lets the user re-sort by label or by distance by tapping the column headers.
 * The vehicles sit in vehiclesList and are sorted in place. Each sort is followed by drawList,
 * which builds a fresh adapter around the list and the selected vehicle, looked up again from
 * DataHandler. Both headers share one sortAscending flag, so each tap flips the direction
 * whichever column was tapped before. Choosing a vehicle returns its UID to the caller and closes
 * the screen.
 */
package com.sellero.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.clustering.interfaces.NearestToInterface;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.NearestVehicleAdapter;
import com.sellero.utilities.exceptions.ObjectNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class NearestToActivity extends Activity implements NearestToInterface {

    private final static String TAG = "gpsidv:NearestTo";

    /**
     * Stays null when the launching intent carries no extras.
     */
    private String selectedVehicleUID;
    private ArrayList<SingleClusterVehicle> vehiclesList = new ArrayList<SingleClusterVehicle>();
    /**
     * True means the next header tap produces a descending order; every successful tap flips it.
     */
    private Boolean sortAscending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_to);

        //Pull the current vehicle UID
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.selectedVehicleUID = extras.getString("currentVehicle");
        }

        //Get the list of all vehicles
        Collection<SingleClusterVehicle> vehicles = DataHandler.getAllVehicles().values();
        // Copied into this activity's own list, so the removal and in-place sorts below change
        // only this list.
        vehiclesList.addAll(vehicles);

        //Remove the selected vehicle from the vehicles list
        try {
            // remove(Object) drops the first element equal to the looked-up vehicle and leaves the
            // list unchanged if none matches.
            vehiclesList.remove(DataHandler.getVehicle(selectedVehicleUID));
        } catch (ObjectNotFoundException e) {
            //Selected vehicle is not known, so there is nothing to remove
        }
        //Sort the vehicle list by distance to the selected vehicle
        sortByDistance(vehiclesList);

        try {
            // If the selected vehicle cannot be found, nothing is drawn and the failure is only
            // logged.
            drawList(vehiclesList);
        } catch (ObjectNotFoundException e) {
            Log.e(TAG, "Selected vehicle missing when attempting first draw of nearestTo");
        }
        LinearLayout vehicleTitleLayout = (LinearLayout) findViewById(R.id.vehicleTitleLayout);
        vehicleTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ImageView vehicleTitleImageView = (ImageView) findViewById(R.id.vehicleTitleImageView);
                    // In either branch the icon and the flag flip set up the opposite order for
                    // the next tap.
                    if (sortAscending) {
                        sortAlphabetically(vehiclesList);
                        Collections.sort(vehiclesList, Collections.reverseOrder());
                        drawList(vehiclesList);
                        vehicleTitleImageView.setImageResource(R.drawable.sort_asc_white);
                        sortAscending = false;
                    }
                    else {
                        sortAlphabetically(vehiclesList);
                        drawList(vehiclesList);
                        vehicleTitleImageView.setImageResource(R.drawable.sort_desc_white);
                        sortAscending = true;
                    }
                } catch (ObjectNotFoundException e) {
                    Log.e(TAG, "Selected vehicle is gone when attempting to sort nearestTo by alpha");
                }
            }
        });

        LinearLayout vehicleDistanceLayout = (LinearLayout) findViewById(R.id.vehicleDistanceLayout);
        vehicleDistanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ImageView distanceImageView = (ImageView) findViewById(R.id.distanceImageView);
                    if (sortAscending) {
                        sortByDistance(vehiclesList);
                        // Reversing the nearest-first order puts the farthest vehicle first.
                        Collections.reverse(vehiclesList);
                        drawList(vehiclesList);
                        distanceImageView.setImageResource(R.drawable.sort_asc_white);
                        sortAscending = false;
                    }
                    else {
                        sortByDistance(vehiclesList);
                        drawList(vehiclesList);
                        distanceImageView.setImageResource(R.drawable.sort_desc_white);
                        sortAscending = true;
                    }
                } catch (ObjectNotFoundException e) {
                    Log.e(TAG, "Selected vehicle is gone when attempting to sort nearestTo by distance");
                }
            }
        });
    }

    /**
     * Throws before touching the ListView when the selected vehicle is not found, so the
     * previously set adapter stays in place.
     */
    private void drawList(ArrayList<SingleClusterVehicle> list) throws ObjectNotFoundException {
        ListView nearestToListView = (ListView) findViewById(R.id.nearestToListView);
        NearestVehicleAdapter<SingleClusterVehicle> adapter = new NearestVehicleAdapter<SingleClusterVehicle>
                (list, DataHandler.getVehicle(selectedVehicleUID), this);
        nearestToListView.setAdapter(adapter);
        nearestToListView.setDividerHeight(0);
    }

    private void sortAlphabetically(ArrayList<SingleClusterVehicle> list) {
        Collections.sort(list, new Comparator<SingleClusterVehicle>() {
            @Override
            public int compare(SingleClusterVehicle lhs, SingleClusterVehicle rhs) {
                // Both labels are lowercased, making the order case-insensitive; Collections.sort
                // is stable, so vehicles with equal labels keep their relative order.
                return lhs.getLabel().toLowerCase().compareTo(rhs.getLabel().toLowerCase());
            }
        });
    }

    private void sortByDistance(ArrayList<SingleClusterVehicle> list) {
        Collections.sort(list, new Comparator<SingleClusterVehicle>() {
            @Override
            public int compare(SingleClusterVehicle lhs, SingleClusterVehicle rhs) {
                LatLng selectedVehiclesLL;
                try {
                    // The selected vehicle is looked up again on every comparison, so sorting n
                    // vehicles repeats this lookup roughly n log n times.
                    selectedVehiclesLL = DataHandler.getVehicle(selectedVehicleUID).getPosition();
                    Location selectedVehiclesLocation = new Location("");
                    selectedVehiclesLocation.setLatitude(selectedVehiclesLL.latitude);
                    selectedVehiclesLocation.setLongitude(selectedVehiclesLL.longitude);
                    double distanceInMeters;
                    double distanceInMeters2;
                    Location location;

                    location = new Location("");
                    location.setLatitude(lhs.getLatitude());
                    location.setLongitude(lhs.getLongitude());
                    // distanceTo gives the straight-line distance in meters between the two
                    // positions.
                    distanceInMeters = location.distanceTo(selectedVehiclesLocation);

                    location = new Location("");
                    location.setLatitude(rhs.getLatitude());
                    location.setLongitude(rhs.getLongitude());
                    distanceInMeters2 = location.distanceTo(selectedVehiclesLocation);

                    // Negative when lhs is closer, so a vehicle 200 m away sorts before one 1500 m
                    // away and the list runs nearest first.
                    return Double.compare(distanceInMeters, distanceInMeters2);

                } catch (ObjectNotFoundException e) {
                    // Without the selected vehicle no pair can be told apart, so the order stays.
                    return 0;
                }
            }
        });
    }

    @Override
    public void vehicleChosenFromList(SingleClusterVehicle chosenVehicle) {
        Intent returnIntent = new Intent();
        // The caller reads the chosen vehicle's UID from the "result" extra of the returned
        // intent.
        returnIntent.putExtra("result", chosenVehicle.getUid());
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
