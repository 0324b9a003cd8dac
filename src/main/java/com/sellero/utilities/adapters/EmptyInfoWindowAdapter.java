/*
 * Supplies the Google Maps marker info window as a view inflated from R.layout.empty_view, used in
 * place of the default window for every marker.
 */
package com.sellero.utilities.adapters;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sellero.mobile.R;

public class EmptyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	private final LayoutInflater inflater;

	/**
	 * Instantiates a new empty info window adapter.
	 *
	 * @param inflater the inflater
	 */
	public EmptyInfoWindowAdapter(LayoutInflater inflater) {
		this.inflater  = inflater;
    }
	
	@Override
	public View getInfoWindow(Marker marker) {
		 // A non-null view returned here is used as the whole window, so getInfoContents is not
		 // consulted.
		 return inflater.inflate(R.layout.empty_view, null , false);
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

}
