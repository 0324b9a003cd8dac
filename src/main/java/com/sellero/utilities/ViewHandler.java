/*
 * Builds and maintains the rows of followed vehicles in the star tab's focusLayout and keeps them
 * in step with DataHandler's follow list and the map screen. The add methods inflate one row per
 * vehicle with a known position and tag it with the vehicle uid. They add the row only if no row
 * with that tag exists yet; the remove and update methods later find rows by that same tag.
 * Tapping a row focuses the map on the vehicle through MapActivityInterface, and the remove icon
 * unfollows the vehicle and refreshes the drawer and badge.
 */
package com.sellero.utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.entities.Group;
import com.sellero.utilities.entities.HierarchyNode;
import com.sellero.utilities.exceptions.NoSelectedVehicleException;
import com.sellero.utilities.fragments.StarTabFragment;

public class ViewHandler {
    private static final String TAG = "gpsidv:VH";

    // group methods
    public static void addGroupVehiclesToFollowing(Group selectedGroup, StarTabFragment starTabFragment, MapActivityInterface mapInterface, LatLngBounds.Builder hiddenZoomBuilder) {
        // Adds a row for each child vehicle of the group and includes each position in
        // hiddenZoomBuilder; building and applying the bounds is left to the caller. The row
        // variables are reused across iterations, but each listener captures its own final row and
        // vehicle.
        TextView labelTV;
        ImageView statusIconImageView, removeVehicleImageView;

        for(final SingleClusterVehicle s : selectedGroup.getChildVehicles().values()){
            // A position of exactly (0,0) is treated as having no fix: such a vehicle gets no row
            // and is left out of the bounds. The vehicle is skipped only when both coordinates are
            // zero.
            if(s.getPosition().latitude != 0 || s.getPosition().longitude != 0) {
                final View vehicleView = View.inflate(DataHandler.getContext(), R.layout.follow_vehicles_list_layout, null);
                labelTV = (TextView) vehicleView.findViewById(R.id.vehicleFollowTextView);
                labelTV.setText(s.getFormattedLabel());
                // The uid tag is the key that isViewBeingFollowed, removeFollowedVehicleView and
                // updateStarTabVehicles use to find this row.
                vehicleView.setTag(s.getUid());

                statusIconImageView = (ImageView) vehicleView.findViewById(R.id.landmarkImageView);
                String vehicleIconString = s.getSpeedIcon();

                MapUtils.setStatusIcon(statusIconImageView, vehicleIconString, DataHandler.getContext());

                vehicleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mapInterface.closeRightDrawer();
                        mapInterface.toggleBottomDrawer(s);

                        // Centres on the vehicle's position as read at tap time, at a fixed zoom
                        // of 13.
                        CameraPosition newPosition = new CameraPosition.Builder().target(s.getPosition()).zoom(13).build();
                        mapInterface.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
                    }
                });

                removeVehicleImageView = (ImageView) vehicleView.findViewById(R.id.removeVehicleImageView);
                removeVehicleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed before unfollowing, and any exception from
                        // unfollowVehicles is swallowed, so the drawer and badge are still
                        // refreshed.
                        starTabFragment.focusLayout.removeView(vehicleView);
                        try {
                            DataHandler.unfollowVehicles(s);
                        }
                        catch(Exception e){
                        }
                        mapInterface.updateBottomDrawer(false);
                        mapInterface.updateBadgeNumberAndFollowingTextView();
                    }
                });
                // The row is built even for a duplicate but then dropped, while the bounds below
                // still include the vehicle.
                if (!isViewBeingFollowed(s.getUid(), starTabFragment))
                    starTabFragment.focusLayout.addView(vehicleView);

                // Any exception from getSelectedVehicle or the comparison is swallowed and only
                // skips the drawer refresh.
                try {
                    if (DataHandler.getSelectedVehicle().equals(s))
                        mapInterface.updateBottomDrawer(true);
                } catch (Exception e) {
                }

                hiddenZoomBuilder.include(s.getPosition());
            }
        }
    }

    /**
     * Removes rows only for group vehicles that are no longer in the extrapolated follow list, so
     * a vehicle that is still followed keeps its row.
     */
    public static void removeGroupVehicleViewsFromFollowing(Group selectedGroup, StarTabFragment starTabFragment) {
        for (SingleClusterVehicle v : selectedGroup.getChildVehicles().values()) {
            if (DataHandler.getExtrapolatedFollowList().get(v.getUid()) == null)
                removeFollowedVehicleView(v, starTabFragment);
        }
    }

    // hierarchy methods
    public static void addHierarchyVehiclesToFollowing(HierarchyNode selectedHierarchy, StarTabFragment starTabFragment, MapActivityInterface mapInterface, LatLngBounds.Builder hiddenZoomBuilder) {
        // Builds the same rows as the group version, over every vehicle the hierarchy node returns
        // from getAllChildVehicles. Here unfollowVehicles is called without a catch, and only
        // NoSelectedVehicleException is caught around the selection check, so other exceptions
        // propagate.
        TextView labelTV;
        ImageView statusIconImageView, removeVehicleImageView;

        for(final SingleClusterVehicle s : selectedHierarchy.getAllChildVehicles()){
            if(s.getPosition().latitude != 0 || s.getPosition().longitude != 0) {
                final View vehicleView = View.inflate(DataHandler.getContext(), R.layout.follow_vehicles_list_layout, null);
                labelTV = (TextView) vehicleView.findViewById(R.id.vehicleFollowTextView);
                labelTV.setText(s.getFormattedLabel());
                vehicleView.setTag(s.getUid());

                statusIconImageView = (ImageView) vehicleView.findViewById(R.id.landmarkImageView);
                String vehicleIconString = s.getSpeedIcon();

                MapUtils.setStatusIcon(statusIconImageView, vehicleIconString, DataHandler.getContext());

                vehicleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mapInterface.closeRightDrawer();
                        mapInterface.toggleBottomDrawer(s);

                        CameraPosition newPosition = new CameraPosition.Builder().target(s.getPosition()).zoom(13).build();
                        mapInterface.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
                    }
                });

                removeVehicleImageView = (ImageView) vehicleView.findViewById(R.id.removeVehicleImageView);
                removeVehicleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starTabFragment.focusLayout.removeView(vehicleView);
                        DataHandler.unfollowVehicles(s);
                        mapInterface.updateBottomDrawer(false);
                        mapInterface.updateBadgeNumberAndFollowingTextView();
                    }
                });
                if (!isViewBeingFollowed(s.getUid(), starTabFragment))
                    starTabFragment.focusLayout.addView(vehicleView);

                try {
                    if (DataHandler.getSelectedVehicle().equals(s))
                        mapInterface.updateBottomDrawer(true);
                } catch (NoSelectedVehicleException e) {
                }

                hiddenZoomBuilder.include(s.getPosition());
            }
        }
    }

    /**
     * Mirrors removeGroupVehicleViewsFromFollowing for a hierarchy node: vehicles that are still
     * followed keep their row.
     */
    public static void removeHierarchyVehiclesFromFollowing(HierarchyNode selectedHierarchy, StarTabFragment starTabFragment) {
        for (SingleClusterVehicle v : selectedHierarchy.getAllChildVehicles()) {
            if (DataHandler.getExtrapolatedFollowList().get(v.getUid()) == null)
                removeFollowedVehicleView(v, starTabFragment);
        }
    }

    /**
     * Adds a row for a single vehicle, with the remove icon shown as a filled star, and refreshes
     * the badge even when the row already existed. Unlike the group and hierarchy versions, it
     * takes no bounds builder and does not touch the bottom drawer when adding.
     */
    public static void addVehicleViewToFollowing(SingleClusterVehicle vehicle, StarTabFragment starTabFragment, MapActivityInterface mapInterface) {
        if(vehicle.getPosition().latitude != 0 || vehicle.getPosition().longitude != 0) {
            final View vehicleView = View.inflate(DataHandler.getContext(), R.layout.follow_vehicles_list_layout, null);
            final TextView labelTV = (TextView) vehicleView.findViewById(R.id.vehicleFollowTextView);
            vehicleView.setTag(vehicle.getUid());
            labelTV.setText(vehicle.getFormattedLabel());

            ImageView statusIconImageView = (ImageView) vehicleView.findViewById(R.id.landmarkImageView);
            String vehicleIconString = vehicle.getSpeedIcon();

            MapUtils.setStatusIcon(statusIconImageView, vehicleIconString, DataHandler.getContext());

            vehicleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapInterface.closeRightDrawer();
                    mapInterface.toggleBottomDrawer(vehicle);

                    CameraPosition newPosition = new CameraPosition.Builder().target(vehicle.getPosition()).zoom(13).build();
                    mapInterface.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
                }
            });

            final ImageView removeImageView = (ImageView) vehicleView.findViewById(R.id.removeVehicleImageView);
            removeImageView.setImageResource(R.drawable.star_full);
            removeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here unfollowing comes first and the row is removed afterwards; a failure in
                    // unfollowVehicles is ignored either way.
                    try {
                        DataHandler.unfollowVehicles(vehicle);
                    } catch (Exception e) {
                    }
                    starTabFragment.focusLayout.removeView(vehicleView);
                    mapInterface.updateBottomDrawer(false);
                    mapInterface.updateBadgeNumberAndFollowingTextView();
                }
            });

            if (!isViewBeingFollowed(vehicle.getUid(), starTabFragment))
                starTabFragment.focusLayout.addView(vehicleView);

            mapInterface.updateBadgeNumberAndFollowingTextView();
        }
    }

    public static void removeFollowedVehicleView(SingleClusterVehicle v, StarTabFragment starTabFragment){
        // Finds the row by its uid tag, so it works only on rows built by the add methods above.
        View removeView = starTabFragment.focusLayout.findViewWithTag(v.getUid());
        starTabFragment.focusLayout.removeView(removeView);
    }

    /**
     * Refreshes the status icon of every followed vehicle that has a position, using getListIcon
     * rather than the name-based setStatusIcon. Each such vehicle must already have a tagged row;
     * otherwise findViewWithTag returns null and the chained findViewById throws
     * NullPointerException.
     */
    public static void updateStarTabVehicles(StarTabFragment starTabFragment){
        for(final SingleClusterVehicle v : DataHandler.getExtrapolatedFollowList().values()){
            if(v.getPosition().latitude != 0 || v.getPosition().longitude != 0) {
                ImageView statusIV = (ImageView) starTabFragment.focusLayout.findViewWithTag(v.getUid()).findViewById(R.id.landmarkImageView);
                statusIV.setImageDrawable(v.getListIcon());
            }
        }
    }

    /**
     * Scans focusLayout's children one by one and compares their tags as strings, so each add
     * costs one pass and adding a group of n vehicles costs up to n passes. Every child must carry
     * a non-null tag, or toString throws.
     */
    private static boolean isViewBeingFollowed(String vehicleKey, StarTabFragment starTabFragment) {
        View currentView;

        for (int x = 0; x < starTabFragment.focusLayout.getChildCount(); x++) {
            currentView = starTabFragment.focusLayout.getChildAt(x);

            if (vehicleKey.equals(currentView.getTag().toString()))
                return true;
        }

        return false;
    }
}
