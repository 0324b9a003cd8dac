package com.sellero.utilities.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellero.activities.interfaces.GroupsFragmentAdapterInterface;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.GroupVehiclesListAdapter;
import com.sellero.utilities.adapters.GroupsListAdapter;
import com.sellero.utilities.entities.Group;

import java.util.ArrayList;

/**
 * One ListView is swapped between the groups list and a selected group's vehicles. The host
 * activity must implement MapActivityInterface.
 */
@SuppressWarnings({"FieldCanBeLocal", "AnonymousInnerClassMayBeStatic"})
@TargetApi(11)
public class GroupsTabFragment extends Fragment implements GroupsFragmentAdapterInterface {

    private static final String TAG = "gpsidv:GTFragment";

    private MapActivityInterface mapInterface;
    private View rootView;
    private ListView mainListView;
    private TextView groupNameTextView;
    private LinearLayout groupInformationLayout;
    private LinearLayout messageLayout;
    private LinearLayout groupStarButtonLayout;
    private ImageView groupStarImageView;
    private LinearLayout backToGroupsListButton;
    private LinearLayout focusGroupLinearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.groups_fragment_layout, container, false);
        mainListView = (ListView) rootView.findViewById(R.id.groupsListView);
        mainListView.setDividerHeight(0); //setting the height of the divider to 0 will remove it from the ListView
        groupNameTextView = (TextView) rootView.findViewById(R.id.groupTitleTextView);
        groupInformationLayout = (LinearLayout) rootView.findViewById(R.id.groupInformationLayout);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.messageLayout);
        groupStarButtonLayout = (LinearLayout) rootView.findViewById(R.id.starGroupLinearLayout); //clickable grouping of the view below, will trigger on click events instead of needing to add on click to the individual image view's in xml.
        groupStarImageView = (ImageView) rootView.findViewById(R.id.groupStarImageView); // the star view lets us change the star based on the follow status
        backToGroupsListButton = (LinearLayout) rootView.findViewById(R.id.vehiclesListLinearLayout); // when the user taps the header view the layout will also return to the group list
        focusGroupLinearLayout = (LinearLayout) rootView.findViewById(R.id.focusGroupLinearLayout);

        // Hidden until a group is selected; setupList hides it again.
        groupInformationLayout.setVisibility(View.GONE);

        // Needs rootView and the layouts found above, so it must stay after those lookups.
        setupList();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A failed cast is rethrown with a clearer message, so attaching to a host without
        // MapActivityInterface fails.
        try {
            mapInterface = (MapActivityInterface) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, activity.toString() + " must implement MapActivityInterface");
            throw new ClassCastException(activity.toString() + " must implement MapActivityInterface");
        }
    }

    /*
        setupList is responsible for creating a list of the Groups available to the user and setting
        the appropriate Adapter.
     */
    public void setupList() {

        // This is the same view as mainListView. Replacing its adapter here undoes
        // setupGroupVehiclesList, which is how the group details are left.
        ListView groupsListView = (ListView) rootView.findViewById(R.id.groupsListView);
        // Copies the current values, so later changes to the groups show only after setupList runs
        // again.
        GroupsListAdapter groupAdapter = new GroupsListAdapter(new ArrayList<>(DataHandler.getAllGroups().values()), this);
        groupsListView.setAdapter(groupAdapter);
        groupInformationLayout.setVisibility(View.GONE);

        // With no groups, the message layout is shown instead.
        if (DataHandler.getAllGroups().size() == 0) {
            messageLayout.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the details of the given group and sets the on click listeners for the focus layout,
     * the star group layout and the back to groups list layout.
     *
     * @param group the Group that was selected and will help populate the group information list when displayed.
     */
    public void displayMoreGroupInformation(final Group group) {
        // Reset to the empty star first because the view is reused between groups; it is filled
        // only if the group is followed.
        groupStarImageView.setImageResource(R.drawable.star_empty);
        groupNameTextView.setText(group.getLabel());
        if (group.isFollowed())
            groupStarImageView.setImageResource(R.drawable.star_full);

        setupGroupVehiclesList(group); // set the view of the listview to represent the already collected data in child vehicles

//      On click listener that will support focusing on the current group, setting the options and broadcasting that the options changed
        focusGroupLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DataHandler.getContext(), "Focusing " + group.getLabel(), Toast.LENGTH_SHORT).show();
                mapInterface.closeRightDrawer();
                // For a group with no vehicles, both the loading bar and focusStarred are skipped.
                if (group.getChildVehicles().size() > 0)
                    mapInterface.showLoadingBar(group.getLabel());
                // The options are set and the old follow cleared before following the group. The
                // broadcast comes last so receivers see the new options. A failed follow is only
                // logged, and focusing continues.
                DataHandler.setHideUnfocusedVehicles(true);
                DataHandler.setFollowingFocusedVehicles(true);
                mapInterface.clearFollow();
                try {
                    mapInterface.follow(group);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage() + "-- unable to follow Group:" + group.getLabel());
                }
                DataHandler.getContext().sendBroadcast(new Intent(StarTabFragment.OPTIONS_CHANGED));
                if (group.getChildVehicles().size() > 0)
                    mapInterface.focusStarred();
            }
        });
//      On click listener that toggles following the group and refreshes the displayed group information.
        groupStarButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggling, the group is fetched again by id so the star shows the new
                // state. If that lookup throws, the view stays on the groups list that setupList
                // has just shown.
                if (group.isFollowed()) {
                    mapInterface.unfollow(group);
                    setupList();
                    try {
                        displayMoreGroupInformation(DataHandler.getGroup(group.getId()));
                    } catch (Exception e) {
                        Log.e("gpsidv:GTabFragment", e.getMessage() + "-- failed to retrieve group by ID");
                    }
                } else {
                    mapInterface.follow(group);
                    setupList();
                    try {
                        displayMoreGroupInformation(DataHandler.getGroup(group.getId()));
                    } catch (Exception e) {
                        Log.e("gpsidv:GTabFragment", e.getMessage() + "-- failed to retrieve group by ID");
                    }
                }
            }
        });
//      On click listener for when the user clicks on the vehicle back list view.
        backToGroupsListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding the groups adapter returns from the vehicle list to the groups list.
                setupList();
            }
        });
    }

    public void setupGroupVehiclesList(Group group) {
        ListView mainLV = (ListView) rootView.findViewById(R.id.groupsListView);
        groupInformationLayout.setVisibility(View.VISIBLE);
        GroupVehiclesListAdapter groupVehiclesListAdapter = new GroupVehiclesListAdapter<>(new ArrayList<>(group.getChildVehicles().values()), this);
        mainLV.setAdapter(groupVehiclesListAdapter);

//      if group is already followed get star image view and set is to a full start so user knows that the group is currently being followed when viewing
        if (group.isFollowed())
            groupStarImageView.setImageResource(R.drawable.star_full);
    }

    @Override
    public void unstarFocusStar() {
        // Only changes the icon; the follow state is not touched.
        groupStarImageView.setImageResource(R.drawable.star_empty);
    }

    @Override
    public void itemSelected(Object obj) {
        // Taps from both adapters arrive here. A Group opens its details, a SingleClusterVehicle
        // goes to the map, and any other type is ignored.
        if (obj instanceof Group) {
            displayMoreGroupInformation((Group) obj);
        } else if (obj instanceof SingleClusterVehicle) {
            mapInterface.handleSingleVehicleClickFromList((SingleClusterVehicle) obj);
        }
    }


    @Override
    public MapActivityInterface getMapInterface() {
        return mapInterface;
    }
}
