/*
 * Shows groups in their natural sort order, each row with its label, vehicle count and a star when
 * followed. A tap passes the group to the GroupsFragmentAdapterInterface. A long press follows or
 * unfollows it through the map interface and flips the star to match.
 */
package com.sellero.utilities.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.activities.interfaces.GroupsFragmentAdapterInterface;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.entities.Group;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Custom adapter for controlling the displayed content for each group item in the list
 */
public class GroupsListAdapter extends ArrayAdapter<Group>{
	private final ArrayList<Group> values;
	private GroupsFragmentAdapterInterface fragInterface;

	/**
	 * Instantiates a new groups list adapter.
	 */
	public GroupsListAdapter(ArrayList<Group> objects, GroupsFragmentAdapterInterface fragInterface) {
		super(DataHandler.getContext(), R.layout.group_item_layout, objects);
		// Sorts the caller's list in place; this is the same list the base adapter holds, so the
		// caller and the adapter both see the new order. Group has to be comparable for this call.
		Collections.sort(objects);
		values = objects;
		this.fragInterface = fragInterface;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) DataHandler.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each call inflates a new row and ignores convertView, so the star starts from the
		// layout's default visibility.
		View rowView = inflater.inflate(R.layout.group_item_layout, parent,
				false);
		final TextView labelView = (TextView) rowView.findViewById(R.id.vehicle_group_label);
		TextView vehicleCountView = (TextView) rowView.findViewById(R.id.groupVehicleCount);
		final ImageView starImageView = (ImageView) rowView.findViewById(R.id.groupFollowedImageView);
		
		final Group g = values.get(position);
		
		// Tags the row with the group's id rather than with a view holder.
		rowView.setTag(g.getId());
		labelView.setText(g.getLabel());
		
		vehicleCountView.setText(String.valueOf(g.getChildCount()));

		// Any exception from isFollowed is logged, and the star keeps its layout default.
		try{
			if (g.isFollowed()){
				starImageView.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){
			Log.e("gpsidv:GLAdapter", e.getMessage() + " -- Follow state unknown for group " + g.getLabel());
		}

		rowView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				fragInterface.itemSelected(g);
			}
		});
		
		rowView.setOnLongClickListener(new OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				// The branch depends on the follow state at the moment of the press. Unlike the
				// vehicle list, unfollowing a group does not call unstarFocusStar.
				if (g.isFollowed()){
					starImageView.setVisibility(View.GONE);
					fragInterface.getMapInterface().unfollow(g);
				}else{
					starImageView.setVisibility(View.VISIBLE);
					fragInterface.getMapInterface().follow(g);
				}
				// Returning true consumes the long press, so the click listener does not also fire
				// when the finger lifts.
				return true;
			}
		});
		return rowView;
	}
}
