package com.sellero.utilities.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.activities.interfaces.HierarchiesFragmentAdapterInterface;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.entities.HierarchyNode;

import java.util.ArrayList;

/**
 * Custom adapter for handling the display of items instantiated for the hierarchy List View
 * 
 * @param <T>
 */
public class HierarchyNodesAdapter<T> extends ArrayAdapter<T> {

	private final ArrayList<T> values;
	private HierarchiesFragmentAdapterInterface fragInterface;
	private static final String TAG = "gpsidv:HNAdapter";

	/**
	 * Instantiates a new hierarchy nodes adapter.
	 *
	 * @param objects the objects (hierarchy nodes)
	 */
	public HierarchyNodesAdapter(ArrayList<T> objects, HierarchiesFragmentAdapterInterface fragInterface) {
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

		// Any failure while binding is logged and the row is still returned, possibly with no
		// caption and no listeners.
		try {
			final HierarchyNode value = (HierarchyNode) values.get(position);

			int memberCount = value.getChildVehicles().size();
			String label = value.getLabel();
			String caption = label + " (" + memberCount + ")";
			int depth = value.getDepth();

			// Both states are set explicitly, so the star never relies on its layout default.
			if (value.isFollowed()) {
				starImageView.setVisibility(View.VISIBLE);
			} else {
				starImageView.setVisibility(View.GONE);
			}

			// Indent the node icon according to its depth in the hierarchy
			ImageView nodeImageView = (ImageView) rowView.findViewById(R.id.vehicleHierarchyImageView);
			MarginLayoutParams ml = (MarginLayoutParams) nodeImageView.getLayoutParams();
			// The margin is in pixels, 50 per level plus 5: depth 0 gives 5 and depth 2 gives 105.
			ml.leftMargin = depth * 50 + 5;
			nodeImageView.setLayoutParams(ml);
			
			Boolean canClick = true;
			// Nodes with no child vehicles are greyed and get no listeners, so they can be neither
			// followed nor selected.
			if (memberCount == 0){
				canClick = false;
				textView.setText(Html.fromHtml("<font color=\"#A0A0A0\">"+ caption + "</font>"));
			} else {
				textView.setText(caption);
			}
			if (canClick){
				rowView.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Exceptions from follow or unfollow are logged, and the rows are bound
						// again so the star shows the node's actual state.
						try {
							if (value.isFollowed()) {
								starImageView.setVisibility(View.GONE);
								fragInterface.getMapInterface().unfollow(value);
								fragInterface.unstarFocusStar();
							} else {
								starImageView.setVisibility(View.VISIBLE);
								fragInterface.getMapInterface().follow(value);
							}
						} catch (Exception e) {
							Log.e(TAG, e.getMessage() + " -- Follow change failed on " + value.getLabel());
							notifyDataSetChanged();
						}
						// Returning false leaves the long press unconsumed, so releasing also runs
						// the click listener and selects the node.
						return false;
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
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage() + " -- Failed to bind hierarchy row " + position);
		}

		return rowView;
	}
}
