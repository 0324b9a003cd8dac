/*
 * Placeholder tab fragment that only inflates star_fragment_layout with no data binding, keeping a
 * reference to itself once its view is built.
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
public class DummyStarTabFragment extends Fragment {

    public DummyStarTabFragment dummyStarTabFragment;
    public Context context;

    public DummyStarTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.star_fragment_layout, container, false);
        // Set only when the view is created, so the field stays null before then.
        dummyStarTabFragment = this;

        return rootView;
    }

}
