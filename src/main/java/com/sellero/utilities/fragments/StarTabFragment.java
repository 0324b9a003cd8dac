/*
 * Holds the star tab's option buttons, which flip the "hide unfocused" and "follow focused" flags
 * in DataHandler, update their own label and icon, and ask the host map activity to show or hide
 * indicator views by id. While the view exists, a receiver registered on DataHandler's context
 * listens for OPTIONS_CHANGED, sent when a hierarchy is focused in HierarchiesTabFragment, and
 * resyncs the buttons from the flags through updateUIWithUserOptions. Each label names the action
 * a tap will take, not the current state.
 */
package com.sellero.utilities.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.DataHandler;

public class StarTabFragment extends Fragment {
    private static final String TAG = "gpsidv:STFragment";

    /**
     * Broadcast action sent by HierarchiesTabFragment after focusing a hierarchy, and matched by
     * the receiver registered in onCreateView.
     */
    public static final String OPTIONS_CHANGED = "com.gpsi.intent.action.OPTIONS_CHANGED";

    private MapActivityInterface mapInterface;

    private View rootView;
    public LinearLayout pageWrapperLayout;
    public LinearLayout clearStarsButtonLayout;
    public LinearLayout hideOthersButtonLayout;
    public LinearLayout followButtonLayout;
    public LinearLayout focusLayout;
    private OptionsChangedReceiver optionsChangedReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.star_fragment_layout, container, false);

        pageWrapperLayout = (LinearLayout) rootView.findViewById(R.id.pageWrapperLayout);

        focusLayout = (LinearLayout) rootView.findViewById(R.id.focusLayout);


        // Declared final so the click handlers can swap these icons.
        final ImageView hideOthersImageView = (ImageView) rootView.findViewById(R.id.hideOthersImageView);
        final ImageView followImageView = (ImageView) rootView.findViewById(R.id.followImageView);


        hideOthersButtonLayout = (LinearLayout) rootView.findViewById(R.id.hideOthersButtonLayout);
        hideOthersButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is set the label reads "Show Others"; a tap clears it and relabels
                // to "Hide Others", and the reverse on the next tap.
                if(DataHandler.hideUnfocusedVehicles()) {
                    //Unhide others
                    DataHandler.setHideUnfocusedVehicles(false);

                    TextView hideOthersTextView = (TextView) rootView.findViewById(R.id.hideOthersTextView);
                    hideOthersTextView.setText("Hide Others");
                    hideOthersImageView.setImageResource(R.drawable.hidden_icon);
                    mapInterface.hideViewById(R.id.hideOthersImageView);

                }else {
                    //Hide others
                    DataHandler.setHideUnfocusedVehicles(true);

                    TextView hideOthersTextView = (TextView) rootView.findViewById(R.id.hideOthersTextView);
                    hideOthersTextView.setText("Show Others");
                    hideOthersImageView.setImageResource(R.drawable.unhidden_icon);
                    mapInterface.showViewById(R.id.hideOthersImageView);
                }

                // Redraws the map so the new hide flag takes effect; the follow toggle below makes
                // no such call.
                mapInterface.refreshMap();
            }
        });

        followButtonLayout = (LinearLayout) rootView.findViewById(R.id.followButtonLayout);
        followButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the hide toggle: while the flag is set the label reads
                // "Unfollow", and a tap flips both.
                if(DataHandler.isFollowingFocusedVehicles()){
                    //Currently are following them
                    DataHandler.setFollowingFocusedVehicles(false);

                    TextView followTextView = (TextView) rootView.findViewById(R.id.followTextView);
                    followTextView.setText("Follow");
                    followImageView.setImageResource(R.drawable.hierarchy_follow_icon);
                    mapInterface.hideViewById(R.id.followingImageView);
                } else {
                    //Currently are not following them
                    DataHandler.setFollowingFocusedVehicles(true);

                    TextView followTextView = (TextView) rootView.findViewById(R.id.followTextView);
                    followTextView.setText("Unfollow");
                    followImageView.setImageResource(R.drawable.hierarchy_unfollow_icon);
                    mapInterface.showViewById(R.id.followingImageView);
                }

            }
        });

        clearStarsButtonLayout = (LinearLayout) rootView.findViewById(R.id.clearStarsButtonLayout);
        clearStarsButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears follow state through the host only; the DataHandler flags and this tab's
                // labels stay as they are, and clearStarsLayout is a separate call.
                mapInterface.clearFollow();
            }
        });

        //Register the options change listener
        optionsChangedReceiver = new OptionsChangedReceiver();
        // Registered on DataHandler's context until onDestroyView. On each OPTIONS_CHANGED the
        // receiver rereads the flags through rootView and mapInterface.
        IntentFilter f = new IntentFilter(OPTIONS_CHANGED);
        DataHandler.getContext().registerReceiver(optionsChangedReceiver, f);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView, so after this the receiver no longer
        // reaches rootView.
        DataHandler.getContext().unregisterReceiver(optionsChangedReceiver);
        super.onDestroyView();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement MapActivityInterface; otherwise attaching logs the
            // problem and fails with a ClassCastException.
            mapInterface = (MapActivityInterface) activity;

        } catch (ClassCastException e) {
            Log.e(TAG, activity.toString() + " must implement MapActivityInterface");
            throw new ClassCastException(activity.toString() + " must implement MapActivityInterface");
        }
    }

    /**
     * Resets the hide button to its "Hide Others" look and empties focusLayout; it changes no
     * DataHandler flag and leaves the follow button alone.
     */
    public void clearStarsLayout() {
        TextView hideOthersTextView = (TextView) rootView.findViewById(R.id.hideOthersTextView);
        hideOthersTextView.setText("Hide Others");
        ImageView hideOthersImageView = (ImageView) rootView.findViewById(R.id.hideOthersImageView);
        hideOthersImageView.setImageResource(R.drawable.hidden_icon);

        focusLayout.removeAllViews();
    }

    /**
     * Sets both buttons from the current flags with the same texts, icons and indicator calls the
     * click handlers use; for example, a set hide flag gives "Show Others", the unhidden icon and
     * showViewById. Unlike the hide click handler, it does not refresh the map.
     */
    public void updateUIWithUserOptions(){
        //Check the focus information
        TextView hideOthersTextView = (TextView) rootView.findViewById(R.id.hideOthersTextView);
        ImageView hideOthersImageView = (ImageView) rootView.findViewById(R.id.hideOthersImageView);

        if(DataHandler.hideUnfocusedVehicles()){
            hideOthersTextView.setText("Show Others");
            hideOthersImageView.setImageResource(R.drawable.unhidden_icon);
            mapInterface.showViewById(R.id.hideOthersImageView);
        }else {
            hideOthersTextView.setText("Hide Others");
            hideOthersImageView.setImageResource(R.drawable.hidden_icon);
            mapInterface.hideViewById(R.id.hideOthersImageView);

        }

        TextView followTextView = (TextView) rootView.findViewById(R.id.followTextView);
        ImageView followImageView = (ImageView) rootView.findViewById(R.id.followImageView);

        if(DataHandler.isFollowingFocusedVehicles()){
            followTextView.setText("Unfollow");
            followImageView.setImageResource(R.drawable.hierarchy_unfollow_icon);
            mapInterface.showViewById(R.id.followingImageView);
        }else {
            followTextView.setText("Follow");
            followImageView.setImageResource(R.drawable.hierarchy_follow_icon);
            mapInterface.hideViewById(R.id.followingImageView);
        }

    }

    /**
     * Runs on each OPTIONS_CHANGED while registered and ignores the intent's contents.
     */
    private class OptionsChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUIWithUserOptions();

        }
    }

}
