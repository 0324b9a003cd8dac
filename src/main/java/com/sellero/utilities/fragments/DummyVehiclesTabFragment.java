/*
 * Placeholder tab fragment that only inflates vehicles_fragment_layout with no data binding,
 * keeping a reference to itself once its view is built.
 */
package com.sellero.utilities.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellero.mobile.R;

@SuppressWarnings({"MismatchedReadAndWriteOfArray", "unused"})
public class DummyVehiclesTabFragment extends Fragment {

    public DummyVehiclesTabFragment dummyVehiclesTabFragment;
    public Context context;

    public DummyVehiclesTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.vehicles_fragment_layout, container, false);
        // Set only when the view is created, so the field stays null before then.
        dummyVehiclesTabFragment = this;

        return rootView;
    }
}
