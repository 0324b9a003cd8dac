/*
 * Shows search results from three separate lists in one list: vehicles first, then groups, then
 * hierarchy nodes, with the matched search text highlighted in yellow. The constructor flattens
 * the three lists into one array and records the cumulative boundaries between them. getCount uses
 * the array's length, and getView picks the layout, the source list and the click target from
 * where a position falls between those boundaries. Tapping a row hands its vehicle, group or node
 * to the MapActivityInterface.
 */
package com.sellero.utilities.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.MapUtils;
import com.sellero.utilities.entities.Group;
import com.sellero.utilities.entities.HierarchyNode;

import java.util.ArrayList;

/**
 * Controls the information displayed when a user clicks to open the Detailed Search Activity
 * 
 * @param <T>
 */
public class DetailedSearchAdapter<T> extends ArrayAdapter<T> {
	private final Context context;
	private ArrayList<SingleClusterVehicle> vehicleValues;
	private ArrayList<Group> groupValues;
	private ArrayList<HierarchyNode> hierarchyValues;
	
	private Object[] combinedValues;
	/**
	 * These are cumulative boundaries. Vehicles fill [0, vehicleLength), groups fill
	 * [vehicleLength, vehicleGroupLength) and hierarchies fill [vehicleGroupLength,
	 * vehicleGroupHierarchyLength). With 2 vehicles, 3 groups and 1 node they are 2, 5 and 6.
	 */
	private int vehicleLength;
	private int vehicleGroupLength;
	private int vehicleGroupHierarchyLength;

	/**
	 * Search text to highlight; checkMetaData treats "" and "null" as no search.
	 */
	private String highlightMe;
	private MapActivityInterface mapInterface;

	// Constructor
	public DetailedSearchAdapter(Context context, ArrayList<T> values, 
				ArrayList<T> groups, ArrayList<T> hierarchies, String highlight, MapActivityInterface mapInterface) {
		// Only the vehicle list reaches the base adapter; getCount is overridden so the row count
		// covers all three lists.
		super(context, R.layout.vehicle_search_results_layout, values);
		
		this.context = context;
		// These casts are unchecked. Callers must pass vehicles as SingleClusterVehicle, groups as
		// Group and hierarchies as HierarchyNode, or a wrong element fails only when its row is
		// bound.
		vehicleValues = (ArrayList<SingleClusterVehicle>) values;
		groupValues = (ArrayList<Group>) groups;
		hierarchyValues = (ArrayList<HierarchyNode>) hierarchies;
		highlightMe = highlight;
		this.mapInterface = mapInterface;
				
		vehicleLength = values.size();
		vehicleGroupLength = values.size() + groups.size();
		vehicleGroupHierarchyLength = values.size() + groups.size() + hierarchies.size();
		
		// The array is filled once here, so its length fixes the row count; later changes to the
		// lists do not change getCount.
		Object[] cv = new Object[vehicleGroupHierarchyLength];
		
		for (int x = 0; x < vehicleLength; x++) {
			cv[x] = values.get(x);			
		}
		for (int x = vehicleLength; x < vehicleGroupLength; x++) {
			// Subtracting the start of the range maps a flat index back into its source list; with
			// 2 vehicles, index 4 reads groups.get(2).
			cv[x] = groups.get(x - vehicleLength);			
		}
		for (int x = vehicleGroupLength; x < vehicleGroupHierarchyLength; x++) {
			cv[x] = hierarchies.get(x - vehicleGroupLength);			
		}
		
		combinedValues = cv;
	}
	
	@Override
	public int getCount() {
		return combinedValues.length;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Setup empty view to use in the case that we run out of objects (eek!)
		View rowView = inflater.inflate(R.layout.empty_list_item_layout,
				parent, false);
		
		// The three range checks are disjoint, so at most one of them replaces the placeholder
		// row. Each bind inflates fresh rows and ignores convertView.
		if (position < vehicleLength) {
			// Change the layout ID to reflect the layout for individual vehicle
			rowView = inflater.inflate(R.layout.vehicle_search_results_layout,
					parent, false);

			TextView nameTextView = (TextView) rowView
					.findViewById(R.id.nameTextView);
			TextView metaDataTextView = (TextView) rowView
					.findViewById(R.id.metaDataTextView);
			ImageView statusImageView = (ImageView) rowView
					.findViewById(R.id.statusImageView);

			// Declared final so the click listener below can capture it.
			final SingleClusterVehicle scv = vehicleValues.get(position);
			
			setColor(nameTextView, scv.getLabel(), highlightMe, Color.YELLOW);
			// The metadata line shows the first of VIN, address, driver name or ignition that
			// contains the search text.
			checkMetaData(metaDataTextView,highlightMe,scv.getVin(),
						  scv.getAddress(), scv.getIgnition(), scv.getFormattedDriverName());
			MapUtils.setStatusIcon(statusImageView,
					scv.getSpeedIcon(), context);
			
			rowView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					mapInterface.handleSearchResult(scv);
				}
			});
		}
		
		// With 2 vehicles and 3 groups, position 4 passes both checks and binds
		// groupValues.get(2).
		if (position < vehicleGroupLength && position > vehicleLength - 1) {
			// Change the layout ID to reflect the layout for individual group
			rowView = inflater.inflate(R.layout.group_search_results_layout,
					parent, false);

			TextView groupNameTextView = (TextView) rowView
					.findViewById(R.id.vehicle_group_label);
			TextView groupCountTextView = (TextView) rowView
					.findViewById(R.id.groupCountTextView);
			
			final Group group = groupValues.get(position - vehicleLength);
			
			setColor(groupNameTextView, group.getLabel(), highlightMe, Color.YELLOW);
			// The count is wrapped in parentheses before matching, so a search for a digit can
			// highlight part of it.
			setColor(groupCountTextView, "(" + group.getChildCount() + ")", highlightMe, Color.YELLOW);
			
			rowView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					mapInterface.handleSearchResult(group);
				}
			});
		}
		
		if (position < vehicleGroupHierarchyLength && position > vehicleGroupLength - 1) {
			rowView = inflater.inflate(R.layout.hierarchy_search_results_layout,
					parent, false);

			TextView hierarchyNameTextView = (TextView) rowView
					.findViewById(R.id.hierarchyNameTextView);
						
			// With boundaries 2, 5 and 6, position 5 reads hierarchyValues.get(0).
			final HierarchyNode hierarchy = hierarchyValues.get(position - vehicleGroupLength);
			
			setColor(hierarchyNameTextView, hierarchy.getLabel(), highlightMe, Color.YELLOW);

			rowView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					mapInterface.handleSearchResult(hierarchy);
				}
			});
		}
		return rowView;
	}

	
	/**
	 * Highlights the first case-insensitive occurrence of subtext. For fulltext "Truck 12" and
	 * subtext "ck", i is 3 and j is 5, so "ck" gets the background. An empty subtext matches at
	 * index 0 and gives a zero-width span, so nothing is highlighted.
	 */
	private void setColor(TextView view, String fulltext, String subtext, int color) {
        if(fulltext.toLowerCase().contains(subtext.toLowerCase())) {
        	// The SPANNABLE buffer type makes getText return a Spannable, so the span can be added
        	// to the displayed text in place.
        	view.setText(fulltext, TextView.BufferType.SPANNABLE);
            Spannable str = (Spannable) view.getText();
            int i = fulltext.toLowerCase().indexOf(subtext.toLowerCase());
            int j = i + subtext.length();
            str.setSpan(new BackgroundColorSpan(color), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            view.setText(fulltext);
        }
    }
	
	/**
	 * The view starts hidden and is shown only when a field matched; with an empty or "null"
	 * search it stays hidden.
	 */
	private void checkMetaData(TextView view, String subtext, String vin, String address, String ignition, String driver_name) {
		view.setVisibility(View.GONE);
		
		if(!subtext.equals("") && !subtext.equals("null")){
			
			Boolean metadataAdded = false;
	        
	        if(vin.toLowerCase().contains(subtext.toLowerCase())) {
	        	view.setText(vin, TextView.BufferType.SPANNABLE);
	            Spannable str = (Spannable) view.getText();
	            int i = vin.toLowerCase().indexOf(subtext.toLowerCase());
	            int j = i + subtext.length();
	            str.setSpan(new BackgroundColorSpan(Color.YELLOW), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				metadataAdded = true;
	        }
			// Each later field is tried only if no earlier one matched, so the order VIN, address,
			// driver name, ignition decides which single field is shown.
			if(!metadataAdded) {
	        	if (address.toLowerCase().contains(subtext.toLowerCase())) {
		        	view.setText(address, TextView.BufferType.SPANNABLE);
		            Spannable str = (Spannable) view.getText();
		            int i = address.toLowerCase().indexOf(subtext.toLowerCase());
		            int j = i + subtext.length();
		            str.setSpan(new BackgroundColorSpan(Color.YELLOW), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					metadataAdded = true;
	        	}
			}
			if(!metadataAdded) {
	        	if (driver_name.toLowerCase().contains(subtext.toLowerCase()) && !driver_name.equals("")) {
		        	view.setText(driver_name, TextView.BufferType.SPANNABLE);
		            Spannable str = (Spannable) view.getText();
		            int i = driver_name.toLowerCase().indexOf(subtext.toLowerCase());
		            int j = i + subtext.length();
		            str.setSpan(new BackgroundColorSpan(Color.YELLOW), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					metadataAdded = true;
	        	}
			}
			if(!metadataAdded) {
	        	if (ignition.toLowerCase().contains(subtext.toLowerCase())) {
		        	view.setText(ignition, TextView.BufferType.SPANNABLE);
		            Spannable str = (Spannable) view.getText();
		            int i = ignition.toLowerCase().indexOf(subtext.toLowerCase());
		            int j = i + subtext.length();
		            str.setSpan(new BackgroundColorSpan(Color.YELLOW), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					metadataAdded = true;
	        	}
			}
			
			if (metadataAdded) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
}
