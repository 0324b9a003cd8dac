/*
 * Models one node of a vehicle hierarchy tree: a hierarchy id and a node id that together identify
 * it, child nodes keyed by node id in the order they were read, and a set of vehicle ids.
 * buildNodes turns a JSON tree into linked nodes by recursion in buildNodeFromJSON, then
 * broadcasts H_LOADED. Vehicle ids stay plain strings until a getter resolves them through
 * DataHandler, and parent and root are kept as node ids that are looked up through DataHandler on
 * demand.
 */
package com.sellero.utilities.entities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.exceptions.ObjectNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HierarchyNode implements Comparable
{
    private static final String TAG = "gpsidv:NODE";
    public static String H_LOADED = "com.gpsi.intent.action.H_LOADED";

    /**
     * Set only by the private constructor, whose node buildNodes returns when the JSON cannot be
     * parsed.
     */
    private boolean invalid = false;
    //Optional nice to have params
        private String label;
        private String parent;
        private String root;
        private int depth;

    //Essential params to retrieve data
        private String hid;
        private String nid;
        private LinkedHashMap<String, HierarchyNode> childNodes;
        private HashSet<String> childVehicles;

    /**
     * Private no-arg constructor for an invalid placeholder node
     */
    private HierarchyNode()
    {
        invalid = true;
    }
    /**
     * Constructor handling hierarchyIds and nodeIds that aren't from tree responses
     * i.e. saved hierarchyIds from group responses for a "starting point" or non-hierarchical groups
     */
    public HierarchyNode(String hid, String nid, String label)
    {
        // Child collections are left null here, so of the child methods only getAllChildNodes can
        // be called on such a node.
        this.hid = hid;
        this.nid = nid;
        this.label = label;
    }
    public HierarchyNode(String label, String hid, String nid, String parent, String root, int depth)
    {
        this.label = label;
        this.hid = hid;
        this.nid = nid;
        this.parent = parent;
        this.root = root;
        this.depth = depth;
        this.childNodes = new LinkedHashMap<>();
        this.childVehicles = new HashSet<>();
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;

        if (obj != null && obj instanceof HierarchyNode)
        {
            HierarchyNode hrchy = (HierarchyNode)obj;
            // Both ids must match, so nodes with the same node id in different hierarchies are
            // unequal.
            if (this.hid.equals(hrchy.getHrchyId()) && this.nid.equals(hrchy.getNodeId()))
                result = true;
        }

        return result;
    }

    public @NonNull ArrayList<HierarchyNode> getChildNodes() {
        return new ArrayList<>(childNodes.values());
    }
    /**
     * Collects descendants depth first, with each child followed by its own subtree: for A with
     * children B (holding C) and D, the result is B, C, D.
     */
    public @NonNull ArrayList<HierarchyNode> getAllChildNodes() {
        ArrayList<HierarchyNode> acn = new ArrayList<>();
        if (childNodes != null) {
            for (HierarchyNode c : childNodes.values()) {
                acn.add(c);
                acn.addAll(c.getAllChildNodes());
            }
        }
        return acn;
    }

    public @NonNull ArrayList<SingleClusterVehicle> getChildVehicles()
    {
        ArrayList<SingleClusterVehicle> cvs = new ArrayList<>();
        for (String vid : childVehicles) {
            try {
                cvs.add(DataHandler.getVehicle(vid));
            } catch (ObjectNotFoundException onfe) {
                Log.e(TAG,"Vehicle, "+vid+", in node, "+ label +", could not be found in the master vehicle list");
            }
        }
        return cvs;
    }

    /**
     * Adds this node's resolved vehicles and then each child subtree's in order; an id held by
     * several nodes appears once per node, and unresolved ids are skipped.
     */
    public ArrayList<SingleClusterVehicle> getAllChildVehicles()
    {
        ArrayList<SingleClusterVehicle> cvs = new ArrayList<>();

        cvs.addAll(getChildVehicles());

        for (HierarchyNode n : this.childNodes.values())
        {
            cvs.addAll(n.getAllChildVehicles());
        }

        return cvs;
    }

    public HashMap<String, SingleClusterVehicle> getChildVehiclesAsMap()
    {
        HashMap<String, SingleClusterVehicle> cvs = new HashMap<>();

        if (!childVehicles.isEmpty())
        {
            for (String vid : childVehicles) {
                try {
                    cvs.put(vid, DataHandler.getVehicle(vid));
                } catch (ObjectNotFoundException onfe) {
                    Log.e(TAG,"Vehicle, "+vid+", in node, "+ label +", could not be found in the master vehicle list");
                }
            }
        }

        return cvs;
    }

    public boolean hasVehicle(String uid)
    {
        return childVehicles.contains(uid);
    }

    public boolean hasNode(String nid)
    {
        return childNodes.containsKey(nid);
    }

    public boolean isFollowed()
    {
        return DataHandler.isFollowingNode(hid, nid);
    }

    public boolean isInvalid()
    {
        return invalid;
    }

    public HierarchyNode getParent() throws ObjectNotFoundException
    {
        // The parent is stored as a node id and resolved through DataHandler on each call; the top
        // node was built with a null parent.
        return DataHandler.getNode(this.parent, this.hid);
    }

    public HierarchyNode getRoot() throws ObjectNotFoundException
    {
        return DataHandler.getNode(this.root, this.hid);
    }

    public int getDepth() {
        return depth;
    }

    public String getNodeId() {
        return nid;
    }

    public String getHrchyId() {
        return this.hid;
    }

    public String getLabel(){
        return label;
    }

    @Override
    public String toString() {
        return "name="+label+"%hierarchy_id="+hid+"%hierarchy_node_id="+nid;
    }

    public static HierarchyNode buildNodes(JSONObject raw)
    {
        // Starts as the invalid placeholder so that a parse failure still returns a node and still
        // sends the broadcast.
        HierarchyNode root = new HierarchyNode();

        try {
            // The top node's own node_id is passed as the root id that every descendant records,
            // and its parent is null at depth 0.
            root = buildNodeFromJSON(raw,
                                        raw.optString("tree_id",""),
                                        null,
                                        raw.optString("node_id",""),
                                        0
            );
        } catch (JSONException je) {
            Log.e(TAG, je.getMessage() + " -- failed to load hierarchy");
        }

        Intent i = new Intent(H_LOADED);
        // For the placeholder this extra is null, since it has no hierarchy id.
        i.putExtra("hierarchyId", root.getHrchyId());
        DataHandler.getContext().sendBroadcast(i);

        return root;
    }
    /**
     * Every node needs a label and a node_id, or JSONException ends the whole build; each child
     * gets this node's id as its parent and this depth plus one.
     */
    private static HierarchyNode buildNodeFromJSON(JSONObject raw, String treeId, String parent, String root, int depth) throws JSONException
    {
        HierarchyNode node = new HierarchyNode(raw.getString("label"),
                                                treeId,
                                                raw.getString("node_id"),
                                                parent,
                                                root,
                                                depth
        );

        if (raw.has("nodes"))
        {
            JSONArray nodes = raw.getJSONArray("nodes");
            for (int x = 0; x < nodes.length(); x++)
            {
                // Each entry must be a JSON object, or the cast throws ClassCastException, which
                // buildNodes does not catch.
                JSONObject cnode = (JSONObject)nodes.get(x);
                HierarchyNode cn = buildNodeFromJSON(cnode, treeId, node.nid, root, depth+1);
                // A later child with the same node id replaces the earlier one but keeps the
                // earlier one's position.
                node.childNodes.put(cn.nid, cn);
            }
        }

        if (raw.has("vehicles"))
        {
            HashSet<String> vehs = new HashSet<>();
            //NOTE: the basic veh representation is left in an HS so we don't have to
            //      perform a lot of unnecessary conversions up and down
            JSONArray jvehs = raw.getJSONArray("vehicles");
            for (int x = 0; x < jvehs.length(); x++)
            {
                String vid = jvehs.getString(x);
                vehs.add(vid);
            }
            // Without a vehicles key the empty set from the constructor stays, so the vehicle
            // getters return empty results.
            node.childVehicles = vehs;
        }

        return node;
    }

    @Override
    public int compareTo(Object o)
    {
        HierarchyNode nhn = (HierarchyNode) o;
        // Sorts by label ignoring case; both labels must be non-null.
        return this.label.toLowerCase().compareTo(nhn.label.toLowerCase());
    }
}
