package com.sellero.utilities.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.VehicleListAdapter;
import com.sellero.utilities.exceptions.ObjectNotFoundException;

import java.util.ArrayList;

/**
 * Fragment for displaying the vehicles lists in the slider menu of the map screen
 */
public class VehiclesTabFragment extends Fragment {

	/** Debug tag for class */
    private static final String TAG = "gpsidv:VTFragment";
	
    /** References to the vehicle list adapter */
	private VehicleListAdapter vehicleListAdapter;
	
	/** Reference to the root view of this fragment */
	private View rootView;
	
	/** Reference to the main map interface exposed by MapActivity */
	private MapActivityInterface mapInterface;

	/** The receiver setupList registers, unregistered when the view is destroyed */
	private VehicleStatusChangeReceiver vehicleStatusChangeReceiver;
	
	/**
	 * setupList() needs rootView already inflated, and it hands the adapter mapInterface, which
	 * onAttach sets before onCreateView runs.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		// grab a reference to our main view and setup the list view
        rootView = inflater.inflate(R.layout.vehicles_fragment_layout, container,
               false);
		
        // Create the list
        setupList();
        
        return rootView;
    }

	@Override
	public void onDestroyView() {
		if (vehicleStatusChangeReceiver != null) {
			DataHandler.getContext().unregisterReceiver(vehicleStatusChangeReceiver);
			vehicleStatusChangeReceiver = null;
		}
		super.onDestroyView();
	}
	
	/**
	 * The fragment uses this interface reference for notifying the main
	 * activity when specific buttons have been clicked
	 */
	@Override
    public void onAttach(Activity context) {
       super.onAttach(context);
       // A host that does not implement MapActivityInterface fails at attach time rather than
       // later on the first list click.
       if (context instanceof MapActivityInterface) {
            mapInterface = (MapActivityInterface) context;
       } else {
          throw new RuntimeException(context.toString()
        		  + " must implement MapActivityInterface");
       }
    }
	
	/**
	 * Creates and sets up the vehicle list view and the associated vehicle list adapter
	 */
	public void setupList() {
		// Any exception here leaves vehicleListAdapter null and no receiver registered. The list
		// then stays empty and getAdapter() returns null.
		try {
			// grab a reference to the listview
			ListView vehiclesListView = 
				(ListView) rootView.findViewById(R.id.vehiclesListView);
			
	        // empty out the divider for the list
	        vehiclesListView.setDividerHeight( 0 );
			
			// create the vehicle list adapter
			vehicleListAdapter = new VehicleListAdapter<SingleClusterVehicle>(
					new ArrayList<SingleClusterVehicle>(DataHandler.getAllVehicles().values()),
					mapInterface);
			
			// assign the list adapter
			vehiclesListView.setAdapter(vehicleListAdapter);
			
			// Creats a filter for receiving broadcasts
			IntentFilter filter = new IntentFilter(SingleClusterVehicle.V_UPDATE);
			
			// creates a receiver object
			vehicleStatusChangeReceiver = new VehicleStatusChangeReceiver();
			
			// registers the filter and receiver
			DataHandler.getContext().registerReceiver(vehicleStatusChangeReceiver, filter);
		}
		catch(Exception e) {
			// setup failures are logged
			Log.e(TAG, e.getMessage() + " -- Failed to set up the vehicles list");
		}
	}

	/**
	 * Returns a reference to the vehicle list adapter
	 * @return the vehicle list adapter
	 */
	public VehicleListAdapter getAdapter() {
		// Null before onCreateView has run, or when setupList() failed.
		return vehicleListAdapter;
	}
	
	/**
	 * This receiver is used for receiving messages from the app that there is
	 * a status change in one of the vehicles. This updates the individual list view 
	 * item associated with the vehicle with the new drawable if found in the current
	 * view.
	 *
	 */
	private class VehicleStatusChangeReceiver extends BroadcastReceiver {

		/**
		 * The adapter is refreshed first so its data matches the master list. Then only the rows
		 * currently on screen are patched directly.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// grab the listview
			ListView lv = (ListView) rootView
					.findViewById(R.id.vehiclesListView);

			// reference the adapter and notify data set changed so that the
			// internal list adapter data is updated with changes made to the
			// master list of vehicles
			((VehicleListAdapter<SingleClusterVehicle>) lv.getAdapter())
					.notifyDataSetChanged();

			// A broadcast without extras or without an "id" still refreshes the adapter data
			// above.
			if (intent.getExtras() != null) {
				String id = intent.getExtras().getString("id", null);

				if (id != null) {
					// an id of "*" means all vehicles are to be updated
					if (id.equals("*")) {
						// getChildCount() covers only attached, visible rows. This branch updates
						// the list icon, never the star.
						for (int x = 0; x < lv.getChildCount(); x++) {
							View v = lv.getChildAt(x);

							ImageView iv = (ImageView) v
									.findViewById(R.id.landmarkImageView);

							// The vehicle is looked up through the row's ViewHolder tag, not
							// through a view tag matching the id.
							try {
								SingleClusterVehicle scv = DataHandler
										.getVehicle(((VehicleListAdapter.ViewHolder) v
												.getTag()).vehicleTag);

								iv.setImageDrawable(scv.getListIcon());
							}
							catch (ObjectNotFoundException e) {
								// could not find the object for some reason
								Log.e(TAG, "Vehicle "
										+ v.getTag()
										+ ", could not be found while attempting to update vehicle status");
								// The loop goes on, so the rows after the missing vehicle still
								// get their new icon.
								continue;
							}
						}
					} else {
						// only need to change a single vehicle
						View v = lv.findViewWithTag(id);

						// if we have anything in our list of vehicles that
						// needs to be updated
						if (v != null) {
							// findViewWithTag matches any descendant whose tag equals the id, so v
							// is null when that vehicle is not on screen. A single-id broadcast
							// only toggles the star.
							ImageView iv = (ImageView) v
									.findViewById(R.id.starImageView);

							try {
								// grab a reference to the SCV from the master
								// list
								SingleClusterVehicle veh = DataHandler
										.getVehicle(id);

								// if we found the vehicle, set the star visibility
								if (veh != null) {
									// show the star only if the vehicle is followed
									if (veh.isFollowed()) {
										iv.setVisibility(View.VISIBLE);
									} else {
										iv.setVisibility(View.GONE);
									}
								}
							}
							catch (ObjectNotFoundException e) {
								// could not find the object for some reason
								Log.e(TAG, "Vehicle "
										+ id
										+ ", not found in master list while attempting to update vehicle star status");
							}
						}
					}
				}
			}
		}
	}
}
