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

import com.sellero.activities.interfaces.HierarchiesFragmentAdapterInterface;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.entities.HierarchyNode;

import java.util.ArrayList;

/**
 * Custom adapter for the root nodes (trees) shown at the top level of the hierarchies tab
 */
public class HierarchyTreesAdapter extends ArrayAdapter<HierarchyNode> {

	private final ArrayList<HierarchyNode> values;
	private HierarchiesFragmentAdapterInterface fragInterface;
	private static final String TAG = "gpsidv:HTAdapter";

	/**
	 * Instantiates a new hierarchy trees adapter.
	 *
	 * @param objects the objects (root hierarchy nodes)
	 */
	public HierarchyTreesAdapter(ArrayList<HierarchyNode> objects, HierarchiesFragmentAdapterInterface fragInterface) {
		super(DataHandler.getContext(), R.layout.hierarchy_list_layout, objects);
		values = objects;
		this.fragInterface = fragInterface;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)DataHandler.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.hierarchy_list_layout, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.vehicleHierarchyTextView);
		final ImageView starImageView = (ImageView) rowView.findViewById(R.id.starImageView);

		final HierarchyNode value = values.get(position);

		// A tree's vehicles may all sit in its subtrees, so the count covers the whole tree and
		// every tree can be opened.
		textView.setText(value.getLabel() + " (" + value.getAllChildVehicles().size() + ")");

		if (value.isFollowed()) {
			starImageView.setVisibility(View.VISIBLE);
		} else {
			starImageView.setVisibility(View.GONE);
		}

		rowView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (value.isFollowed()) {
					starImageView.setVisibility(View.GONE);
					fragInterface.getMapInterface().unfollow(value);
					fragInterface.unstarFocusStar();
				} else {
					starImageView.setVisibility(View.VISIBLE);
					fragInterface.getMapInterface().follow(value);
				}
				// Returning true consumes the long press, so the click listener does not also
				// open the tree.
				return true;
			}
		});

		rowView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					fragInterface.itemSelected(value);
				} catch (Exception e) {
					Log.e(TAG,e.getMessage() + " -- Item click failed on " + value.getLabel());
				}
			}
		});

		return rowView;
	}
}
