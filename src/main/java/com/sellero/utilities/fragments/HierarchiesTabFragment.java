/*
 * Drives a three-level drill-down list in a sidebar: the root trees from DataHandler, then the
 * child nodes of a chosen tree, then the vehicles under a chosen node. The adapters report taps
 * back through itemSelected, which picks the next level from the tapped object and the current
 * mode in viewing; backButtonPressed walks the other way, using lastNode to rebuild the node
 * level. Each level swaps the adapter on one shared ListView and rewires the star and focus
 * buttons, whose handlers call the host activity through mapInterface, set focus flags in
 * DataHandler and broadcast StarTabFragment.OPTIONS_CHANGED so the star tab refreshes.
 */
package com.sellero.utilities.fragments;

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

import com.sellero.activities.interfaces.HierarchiesFragmentAdapterInterface;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.HierarchyNodesAdapter;
import com.sellero.utilities.adapters.HierarchyTreesAdapter;
import com.sellero.utilities.adapters.NodeVehiclesListAdapter;
import com.sellero.utilities.entities.HierarchyNode;
import com.sellero.utilities.exceptions.ObjectNotFoundException;

import java.util.ArrayList;

public class HierarchiesTabFragment extends Fragment implements HierarchiesFragmentAdapterInterface {
    private final static String TAG = "gpsidv:HTFragment";

    /**
     * Current level, one of "trees", "node" or "vehicles"; itemSelected and backButtonPressed
     * branch on it, and each setup method sets it first.
     */
    private String viewing = "trees";

    private MapActivityInterface mapInterface;
    private ListView mainListView;
    private LinearLayout messageLayout;
    private LinearLayout hierarchyTreeInformationLayout;
    private LinearLayout hierarchyNodeTitleLayout;
    private TextView hierarchyTreeNameTextView;
    private ImageView hierarchyStarImageView;
    /**
     * The node whose children were last listed; setupVehiclesList does not change it, so going
     * back from the vehicle level returns to this node's child list.
     */
    private HierarchyNode lastNode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hierarchies_fragment_layout, container, false);

        mainListView = (ListView) rootView.findViewById(R.id.hierarchiesListView);
        mainListView.setDividerHeight(0);
        hierarchyTreeNameTextView = (TextView) rootView.findViewById(R.id.hierarchyTreeNameTextView);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.messageLayout);
        hierarchyTreeInformationLayout = (LinearLayout) rootView.findViewById(R.id.hierarchyTreeInformationLayout);
        // Both headers start hidden because the first level shown is the tree list; setupNodesList
        // shows the tree header and setupNodeInfoLayout shows the node title.
        hierarchyTreeInformationLayout.setVisibility(View.GONE);
        hierarchyNodeTitleLayout = (LinearLayout) rootView.findViewById(R.id.hierarchyNodeTitleLayout);
        hierarchyNodeTitleLayout.setVisibility(View.GONE);
        hierarchyStarImageView = (ImageView) rootView.findViewById(R.id.hierarchyStarImageView);


        // The "show trees" strip acts as a back button, going up one level per tap.
        LinearLayout showTreesLayout = (LinearLayout) rootView.findViewById(R.id.showTreesLayout);
        showTreesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButtonPressed();
            }
        });

        // Opens on the tree level, which needs no activity lookups, unlike the node and vehicle
        // levels that find their buttons through getActivity().
        setupTreesList();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement MapActivityInterface; otherwise attaching logs the
        // problem and fails with a ClassCastException.
        try {
            mapInterface = (MapActivityInterface) activity;

        } catch (ClassCastException e) {
            Log.e(TAG, activity.toString() + " must implement MapActivityInterface");
            throw new ClassCastException(activity.toString() + " must implement MapActivityInterface");
        }
    }

    /**
     * From "node" it returns to the trees; from "vehicles" setupTreesList first hides the node
     * title shown at the vehicle level, then setupNodesList rebuilds lastNode's child list and
     * shows the tree header again. At the tree level no case matches and nothing happens.
     */
    private void backButtonPressed(){
        switch (viewing) {
            case "node":
                setupTreesList();
                break;
            case "vehicles":
                try {
                    setupTreesList();
                    setupNodesList(lastNode);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Lists every root node from DataHandler.getRootNodes(), copied into a new list for the
     * adapter, and hides both headers.
     */
    public void setupTreesList(){
        viewing = "trees";

        hierarchyTreeInformationLayout.setVisibility(View.GONE);
        hierarchyNodeTitleLayout.setVisibility(View.GONE);

        HierarchyTreesAdapter hierarchyTreesAdapter = new HierarchyTreesAdapter(new ArrayList(DataHandler.getRootNodes().values()), this);
        mainListView.setAdapter(hierarchyTreesAdapter);

        // The empty-state message appears only when there are no root nodes.
        if(DataHandler.getRootNodes().size() == 0){
            messageLayout.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The star and focus handlers are replaced on each call, since setOnClickListener keeps only
     * the last listener, so they always act on the hierarchy shown last.
     */
    public void setupNodesList(final HierarchyNode hierarchy){
        viewing = "node";
        lastNode = hierarchy;

        // The star icon mirrors the node's current follow state.
        if(hierarchy.isFollowed()){
            hierarchyStarImageView.setImageResource(R.drawable.star_full);
        } else {
            hierarchyStarImageView.setImageResource(R.drawable.star_empty);
        }

        hierarchyTreeNameTextView.setText(hierarchy.getLabel());

        final HierarchyNodesAdapter nodesAdapter = new HierarchyNodesAdapter(hierarchy.getAllChildNodes(), this);
        mainListView.setAdapter(nodesAdapter);

        // Found through the activity rather than rootView, so this needs the fragment attached and
        // these views present in the activity's layout.
        LinearLayout starHierarchyLayout = (LinearLayout) getActivity().findViewById(R.id.starHierarchyLayout);
        starHierarchyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggling follow through the host, both lists are rebuilt so the adapters
                // redraw with the new state; setupTreesList hides the headers and setupNodesList
                // shows the tree header again.
                if(!hierarchy.isFollowed()){
                    hierarchyStarImageView.setImageResource(R.drawable.star_full);

                    mapInterface.follow(hierarchy);

                    setupTreesList();
                    setupNodesList(hierarchy);
                }else {
                    hierarchyStarImageView.setImageResource(R.drawable.star_empty);

                    mapInterface.unfollow(hierarchy);

                    setupTreesList();
                    setupNodesList(hierarchy);
                }

            }
        });

        LinearLayout focusHierarchyLinearLayout = (LinearLayout) getActivity().findViewById(R.id.focusHierarchyLayout);
        focusHierarchyLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DataHandler.getContext(), "Focusing "+hierarchy.getLabel(), Toast.LENGTH_SHORT).show();

                mapInterface.closeRightDrawer();

                // The loading bar appears for a node with at least one vehicle, while focusStarred
                // below runs only for more than one; with exactly one vehicle the bar shows but
                // focusStarred is not called.
                if(hierarchy.getChildVehicles().size() > 0){
                    mapInterface.showLoadingBar(hierarchy.getLabel());
                }

                //Set the options/flags
                DataHandler.setHideUnfocusedVehicles(true);
                DataHandler.setFollowingFocusedVehicles(true);

                //Clear any other group's follow status and affect this group's
                mapInterface.clearFollow();
                // Clearing first leaves this hierarchy as the only followed one.
                mapInterface.follow(hierarchy);

                //Update the star tab ui
                DataHandler.getContext().sendBroadcast(new Intent(StarTabFragment.OPTIONS_CHANGED));


                if(hierarchy.getChildVehicles().size() > 1){
                    mapInterface.focusStarred();
                }

            }
        });

        hierarchyTreeInformationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same star and focus wiring as setupNodesList, except that a star toggle rebuilds
     * only this vehicle list and focusing shows no toast or loading bar.
     */
    public void setupVehiclesList(final HierarchyNode hierarchy){
        viewing = "vehicles";

        if(hierarchy.isFollowed()){
            hierarchyStarImageView.setImageResource(R.drawable.star_full);
        } else {
            hierarchyStarImageView.setImageResource(R.drawable.star_empty);
        }

        hierarchyTreeNameTextView.setText(hierarchy.getLabel());

        final NodeVehiclesListAdapter vehiclesAdapter = new NodeVehiclesListAdapter(hierarchy.getChildVehicles(), this);
        mainListView.setAdapter(vehiclesAdapter);

        LinearLayout starHierarchyLayout = (LinearLayout) getActivity().findViewById(R.id.starHierarchyLayout);
        starHierarchyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!hierarchy.isFollowed()){
                    hierarchyStarImageView.setImageResource(R.drawable.star_full);

                    mapInterface.follow(hierarchy);

                    setupVehiclesList(hierarchy);
                }else {
                    hierarchyStarImageView.setImageResource(R.drawable.star_empty);

                    mapInterface.unfollow(hierarchy);

                    setupVehiclesList(hierarchy);
                }

            }
        });

        LinearLayout focusHierarchyLinearLayout = (LinearLayout) getActivity().findViewById(R.id.focusHierarchyLayout);
        focusHierarchyLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Set the options/flags
                DataHandler.setHideUnfocusedVehicles(true);
                DataHandler.setFollowingFocusedVehicles(true);

                //Clear any other group's follow status and affect this group's
                mapInterface.clearFollow();
                mapInterface.follow(hierarchy);

                //Update the star tab ui
                DataHandler.getContext().sendBroadcast(new Intent(StarTabFragment.OPTIONS_CHANGED));

                // At this level the drawer closes after the broadcast, while the node-level focus
                // closes it first.
                mapInterface.closeRightDrawer();


                if(hierarchy.getChildVehicles().size() > 1){
                    mapInterface.focusStarred();
                }
            }
        });

        // Fills the node title and depth arrows before the tree header is made visible.
        setupNodeInfoLayout(hierarchy);
        hierarchyTreeInformationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the depth indicator in top of sidebar to follow the current selection's depth.
     * @param hierarchy the current selection
     */

    private void setupNodeInfoLayout(HierarchyNode hierarchy){
        TextView treeNameTextView = (TextView) hierarchyNodeTitleLayout.findViewById(R.id.treeNameTextView);
        TextView nodeNameTextView = (TextView) hierarchyNodeTitleLayout.findViewById(R.id.nodeNameTextView);

        // getRoot throws ObjectNotFoundException when no root is found; the title then shows a
        // placeholder instead of failing.
        try {
            treeNameTextView.setText(hierarchy.getRoot().getLabel());

        } catch (ObjectNotFoundException e) {
            treeNameTextView.setText("!!RootNodeNotFound!!");
        }
        nodeNameTextView.setText(hierarchy.getLabel());


        hierarchyNodeTitleLayout.setVisibility(View.VISIBLE);


        LinearLayout depthLayout = (LinearLayout) getActivity().findViewById(R.id.depthLayout);
        // Cleared first so repeated calls do not pile up arrows.
        depthLayout.removeAllViews();
        // One arrow per level counting the root: a node at depth 2 gets 3 arrows, a depth-0 root
        // gets 1.
        for(int x=0; x < hierarchy.getDepth()+1; x++){
            View arrowChild = View.inflate(DataHandler.getContext(), R.layout.depth_imageview_layout, null);

            depthLayout.addView(arrowChild);
        }
    }

    /**
     * In the event that a user chooses to hide unfocused vehicles the focus star in the tree pane needs to be unlit
     */
    @Override
    public void unstarFocusStar(){
        // Only the icon changes; the node's follow state and the DataHandler flags stay as they
        // are.
        hierarchyStarImageView.setImageResource(R.drawable.star_empty);


    }

    @Override
    public MapActivityInterface getMapInterface(){
        return mapInterface;
    }

    /**
     * A HierarchyNode opens its children while the tree level is shown and its vehicles at any
     * other level, so a node tapped in a child list drills down to vehicles. A
     * SingleClusterVehicle goes to the host activity, other types are ignored, and setup failures
     * are logged rather than rethrown.
     */
    @Override
    public void itemSelected(Object obj) {
        if(obj == null){ //Back button pressed

            backButtonPressed();
        }else if(obj instanceof HierarchyNode && viewing.equals("trees")){
            try{
                setupNodesList((HierarchyNode) obj);
            }catch (Exception e){
                Log.e(TAG, e.getMessage()+" -- Failed to setupNodesList on "+((HierarchyNode) obj).getLabel());
            }

        }else if(obj instanceof HierarchyNode){
            try{
                setupVehiclesList((HierarchyNode) obj);
            }catch (Exception e){
                Log.e(TAG, e.getMessage()+" -- Failed to setupVehiclesList on "+((HierarchyNode) obj).getLabel());
            }

        }else if(obj instanceof SingleClusterVehicle){
            mapInterface.handleSingleVehicleClickFromList((SingleClusterVehicle) obj);

        }
    }
}
