package com.sellero.utilities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sellero.mobile.R;

/**
 * Shows the single "no results" row of the search list when nothing matches the search text
 *
 * @param <T>
 */
public class NoResultsSearchAdapter<T> extends ArrayAdapter<T> {
	private final Context context;

	// Constructor
	public NoResultsSearchAdapter(Context context) {
		super(context, R.layout.no_search_results_layout);
		this.context = context;
	}

	// The adapter holds no items, but always shows its one row.
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		return inflater.inflate(R.layout.no_search_results_layout, parent, false);
	}
}
