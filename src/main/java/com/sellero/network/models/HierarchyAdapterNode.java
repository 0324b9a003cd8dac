/*
 * Realm-storable copy of the server's hierarchy tree. The constructor that takes a
 * HierarchyResponseNode copies the scalar fields. It then recursively converts each child and
 * wraps each vehicle string in a VehicleString, so a single call on the root builds the whole
 * tree. Null lists become empty RealmLists.
 */
package com.sellero.network.models;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class HierarchyAdapterNode extends RealmObject{


    private String label;
    private String tree_id;
    private String node_id;
    private String edge_path;
    private String edge;


    /**
     * Converted children, one per source child, kept in the source order.
     */
    RealmList<HierarchyAdapterNode> adapterNodes;

    /**
     * This node's vehicle strings, each wrapped as a VehicleString.
     */
    RealmList<VehicleString> vehicleStrings;


    public HierarchyAdapterNode() { // required default constructor

    }

    /**
     * Recursion follows tree depth. For example, a root with two children that each hold three
     * leaves builds 1 + 2 + 6 = 9 nodes.
     */
    public HierarchyAdapterNode(HierarchyResponseNode hierarchyResponseNode) {
    this.label = hierarchyResponseNode.getLabel();
    this.tree_id = hierarchyResponseNode.getTree_id();
    this.node_id = hierarchyResponseNode.getNode_id();
    this.edge_path = hierarchyResponseNode.getEdge_path();
    this.edge = hierarchyResponseNode.getEdge();
    this.adapterNodes = createAdapterNodes(hierarchyResponseNode.getNodes());

    this.vehicleStrings =  getRealmListVehicleString(hierarchyResponseNode.getVehicles());
    }

    /**
     * Both branches start from a new empty list, so a null input yields an empty list rather than
     * null.
     */
    private RealmList<HierarchyAdapterNode> createAdapterNodes(List<HierarchyResponseNode> nodes) {
        RealmList<HierarchyAdapterNode> adapterNodes;
        if (nodes == null) {
            adapterNodes = new RealmList<>();
        } else {
            adapterNodes = new RealmList<>();

            for (HierarchyResponseNode hierarchyResponseNode : nodes) {
                adapterNodes.add(new HierarchyAdapterNode(hierarchyResponseNode));
            }
        }

        return adapterNodes;
    }

    /**
     * Applies the same null-to-empty rule. A list [a, b] gives two VehicleString entries in that
     * order.
     */
    private RealmList<VehicleString> getRealmListVehicleString(List<String> vehicles) {
        RealmList<VehicleString> realmList;
        if (vehicles == null) {
           realmList = new RealmList<VehicleString>();
        } else {
            realmList = new RealmList<VehicleString>();

            for (String vehicle : vehicles) {
                realmList.add( new VehicleString(vehicle));
            }
        }

        return realmList;
    }

    public RealmList<VehicleString> getVehicleStrings() {
        return vehicleStrings;
    }

    /**
     * Converts plain strings with the same wrapping the constructor uses. A null argument stores
     * an empty list.
     */
    public void setVehicleStrings(List<String> vehicleStrings) {
        this.vehicleStrings = getRealmListVehicleString(vehicleStrings);
    }

    /**
     * Stores the given list as is, so passing null here leaves the field null.
     */
    public void setVehicleStrings(RealmList<VehicleString> vehicleStrings) {
        this.vehicleStrings = vehicleStrings;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTree_id() {
        return tree_id;
    }

    public void setTree_id(String tree_id) {
        this.tree_id = tree_id;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getEdge_path() {
        return edge_path;
    }

    public void setEdge_path(String edge_path) {
        this.edge_path = edge_path;
    }

    public String getEdge() {
        return edge;
    }

    public void setEdge(String edge) {
        this.edge = edge;
    }

    public RealmList<HierarchyAdapterNode> getAdapterNodes() {
        return adapterNodes;
    }

    public void setAdapterNodes(RealmList<HierarchyAdapterNode> adapterNodes) {
        this.adapterNodes = adapterNodes;
    }
}
