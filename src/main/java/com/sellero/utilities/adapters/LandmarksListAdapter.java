/*
 * Turns each landmark of a Realm result into a list row that shows its label, and reports a tapped
 * row to the owning LandmarksActivity through landmarkChosen. The activity serves both as the
 * adapter's context and as the click target.
 */
package com.sellero.utilities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellero.activities.LandmarksActivity;
import com.sellero.mobile.R;
import com.sellero.network.models.Landmark;

import io.realm.RealmResults;

/**
 * Custom adapter for the landmark list. The results are live, so notifyDataSetChanged is enough
 * to show the current landmarks.
 */
public class LandmarksListAdapter extends ArrayAdapter<Landmark> {
	private LandmarksActivity landmarksActivity;

	/**
	 * Instantiates a new landmarks list adapter.
	 */
	public LandmarksListAdapter(LandmarksActivity landmarksActivity, RealmResults<Landmark> objects) {
		// The RealmResults is handed to ArrayAdapter as its backing list, so getItem and getCount
		// read those results.
		super(landmarksActivity, R.layout.landmark_item_layout, objects);
		this.landmarksActivity = landmarksActivity;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) landmarksActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is ignored, so nothing from an
		// earlier landmark carries over.
		View rowView = inflater.inflate(R.layout.landmark_item_layout, parent, false);
		TextView labelView = (TextView) rowView.findViewById(R.id.landmarkLabelTextView);

		// getItem reads the list given to super, so the position indexes the current results.
		final Landmark landmark = getItem(position);

		labelView.setText(landmark.getLabel());

		rowView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The listener captures this row's landmark, not its position, so a tap reports
				// the landmark the row showed.
				landmarksActivity.landmarkChosen(landmark);
			}
		});
		return rowView;
	}
}
