/*
 * For each vehicle, getView inflates a fresh row, sets the label and status icon, and measures the
 * straight-line distance to the selected vehicle using android.location.Location. The distance is
 * shown in miles. A click on the row passes that vehicle to
 * NearestToInterface.vehicleChosenFromList.
 */
package com.sellero.utilities.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.clustering.interfaces.NearestToInterface;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.MapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Custom adapter listing vehicles with their distance from the selected vehicle
 *
 * @param <T>
 */
public class NearestVehicleAdapter<T> extends ArrayAdapter<T> {
	/**
	 * One international mile in meters. distanceTo returns meters, so dividing by this gives
	 * miles.
	 */
	private static final double METERS_PER_MILE = 1609.344;
	private final ArrayList<T> values;
	/**
	 * Every row is measured from this vehicle, and its position is read again on each getView
	 * call.
	 */
	private SingleClusterVehicle selectedVehicle;
	private NearestToInterface nearestToInterface;

	/**
	 * Instantiates a new nearest vehicle adapter.
	 */
	public NearestVehicleAdapter(ArrayList<T> objects, SingleClusterVehicle selectedVehicle, NearestToInterface nearestToInterface) {
		super(DataHandler.getContext(), R.layout.nearest_vehicle_item_layout, objects);
		values = objects;
		this.selectedVehicle = selectedVehicle;
		this.nearestToInterface = nearestToInterface;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) DataHandler.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is ignored.
		View rowView = inflater.inflate(R.layout.nearest_vehicle_item_layout, parent, false);

		TextView labelTextView = (TextView) rowView.findViewById(R.id.vehicle_label);
		ImageView statusImageView = (ImageView) rowView.findViewById(R.id.statusImageView);
		TextView distanceTextView = (TextView) rowView.findViewById(R.id.distanceTextView);

		// Elements must be SingleClusterVehicle whatever T is, or this cast throws.
		final SingleClusterVehicle vehicle = (SingleClusterVehicle) values.get(position);

		labelTextView.setText(vehicle.getLabel());
		MapUtils.setStatusIcon(statusImageView, vehicle.getSpeedIcon(), DataHandler.getContext());

		// Measured the same way NearestToActivity sorts the list, shown in miles.
		Location selectedLocation = new Location("");
		// Both points are wrapped in Location objects only so that distanceTo can be used, which
		// returns meters.
		selectedLocation.setLatitude(selectedVehicle.getPosition().latitude);
		selectedLocation.setLongitude(selectedVehicle.getPosition().longitude);
		Location location = new Location("");
		location.setLatitude(vehicle.getLatitude());
		location.setLongitude(vehicle.getLongitude());
		// Example: 3218.688 m / 1609.344 = 2.0 mi.
		double miles = location.distanceTo(selectedLocation) / METERS_PER_MILE;
		// The pattern gives one decimal place and thousands grouping, using the default locale's
		// symbols. Rounding is half-even, so 1234.56 shows as 1,234.6 mi and 0.04 shows as 0.0 mi.
		distanceTextView.setText(new DecimalFormat("#,##0.0").format(miles) + " mi");

		rowView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The row's vehicle object itself is handed on, not its position.
				nearestToInterface.vehicleChosenFromList(vehicle);
			}
		});

		return rowView;
	}
}
