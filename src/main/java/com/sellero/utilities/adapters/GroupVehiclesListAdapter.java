/*
 * Binds a list of vehicles to rows showing a status icon, a label and a star for followed
 * vehicles. A tap passes the vehicle to the GroupsFragmentAdapterInterface. A long press follows
 * or unfollows it through that interface's map interface and flips the star at once.
 */
package com.sellero.utilities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.activities.interfaces.GroupsFragmentAdapterInterface;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import java.util.ArrayList;

/**
 * Custom adapter for controlling the displayed content for each vehicle (entity) item in the list
 *
 * @param <T>
 */
public class GroupVehiclesListAdapter<T> extends ArrayAdapter<T>{
	/**
	 * Elements must be SingleClusterVehicle, because getView casts each one.
	 */
	private final ArrayList<T> values;
	private GroupsFragmentAdapterInterface fragInterface;


	/**
	 * Instantiates a new group vehicles list adapter.
	 *
	 */
	public GroupVehiclesListAdapter(ArrayList<T> objects, GroupsFragmentAdapterInterface fragInterface) {
		// Takes its context from DataHandler rather than from a parameter.
		super(DataHandler.getContext(), R.layout.group_item_layout, objects);
		values = objects;
		this.fragInterface = fragInterface;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) DataHandler.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated on every call and convertView is ignored, so a vehicle that is
		// not followed keeps the star's visibility from the layout.
		View rowView = inflater.inflate(R.layout.single_vehicle_list_item_with_statusimg, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.vehicle_label);
		final ImageView statusImageView = (ImageView) rowView.findViewById(R.id.landmarkImageView);
		final ImageView starImageView = (ImageView) rowView.findViewById(R.id.starImageView);
		
		final SingleClusterVehicle vehicle = (SingleClusterVehicle)values.get(position);
		
		if (vehicle.isFollowed()) {
			starImageView.setVisibility(View.VISIBLE);			
		} 
		
		statusImageView.setImageDrawable(vehicle.getListIcon());
		
		if (DataHandler.displayDriverName()){
			textView.setText(vehicle.getFormattedLabel());
		} else{
			textView.setText(vehicle.getLabel());
		}
		
		rowView.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				// The branch depends on the follow state at the moment of the press, and the star
				// is changed before the map call is made.
				if (!vehicle.isFollowed()){
					starImageView.setVisibility(View.VISIBLE);
					fragInterface.getMapInterface().follow(vehicle);
				} else {
					starImageView.setVisibility(View.GONE);
					fragInterface.getMapInterface().unfollow(vehicle);
					// Only unfollowing also calls unstarFocusStar on the fragment interface.
					fragInterface.unstarFocusStar();
				}
				// Returning false leaves the long press unconsumed, so the framework can still
				// deliver a click to itemSelected when the finger lifts.
				return false;
			}
		});

		rowView.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				fragInterface.itemSelected(vehicle);
			}
		});
		
		return rowView;
	}
}
