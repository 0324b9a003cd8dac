/*
 * Builds one list row per vehicle of a hierarchy node, showing a status icon, a label and a star
 * when the vehicle is followed. A long press toggles following through the map interface and, when
 * unfollowing, also clears the fragment's focus star. A tap hands the vehicle to the fragment's
 * itemSelected. Each getView call inflates a new row, so convertView is never reused.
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

import com.sellero.activities.interfaces.HierarchiesFragmentAdapterInterface;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import java.util.ArrayList;

/**
 * Custom adapter for the vehicles of one hierarchy node in the hierarchies tab
 */
public class NodeVehiclesListAdapter extends ArrayAdapter<SingleClusterVehicle> {
	/**
	 * The same list is passed to super, so the positions getView receives index this list.
	 */
	private final ArrayList<SingleClusterVehicle> values;
	private HierarchiesFragmentAdapterInterface fragInterface;

	/**
	 * Instantiates a new node vehicles list adapter.
	 */
	public NodeVehiclesListAdapter(ArrayList<SingleClusterVehicle> objects, HierarchiesFragmentAdapterInterface fragInterface) {
		super(DataHandler.getContext(), R.layout.single_vehicle_list_item_with_statusimg, objects);
		values = objects;
		this.fragInterface = fragInterface;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) DataHandler.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.single_vehicle_list_item_with_statusimg, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.vehicle_label);
		final ImageView statusImageView = (ImageView) rowView.findViewById(R.id.landmarkImageView);
		final ImageView starImageView = (ImageView) rowView.findViewById(R.id.starImageView);

		final SingleClusterVehicle vehicle = values.get(position);

		// The star is only ever shown here, never hidden; each row is newly inflated, so no
		// earlier vehicle's star state carries over.
		if (vehicle.isFollowed()) {
			starImageView.setVisibility(View.VISIBLE);
		}

		statusImageView.setImageDrawable(vehicle.getListIcon());

		// The setting is read on every bind, so a change shows up the next time the list redraws.
		if (DataHandler.displayDriverName()){
			textView.setText(vehicle.getFormattedLabel());
		} else{
			textView.setText(vehicle.getLabel());
		}

		rowView.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				// The branch uses the follow state at the moment of the press, and the star is
				// changed before the map interface is called.
				if (!vehicle.isFollowed()){
					starImageView.setVisibility(View.VISIBLE);
					fragInterface.getMapInterface().follow(vehicle);
				} else {
					starImageView.setVisibility(View.GONE);
					fragInterface.getMapInterface().unfollow(vehicle);
					fragInterface.unstarFocusStar();
				}
				// Returning true consumes the long press, so the click listener does not also
				// select the vehicle.
				return true;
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
