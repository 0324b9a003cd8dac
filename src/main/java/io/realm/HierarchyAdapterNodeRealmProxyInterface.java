/*
 * Declares the getters and setters through which Realm reads and writes a HierarchyAdapterNode. A
 * node has two lists, vehicleStrings of VehicleString and adapterNodes of nested
 * HierarchyAdapterNode, and five string fields.
 */
package io.realm;

public interface HierarchyAdapterNodeRealmProxyInterface {
    public RealmList<com.sellero.network.models.VehicleString> realmGet$vehicleStrings();
    public void realmSet$vehicleStrings(RealmList<com.sellero.network.models.VehicleString> value);
    /**
     * adapterNodes holds the node's own type, so nodes can nest into a tree of any depth.
     */
    public RealmList<com.sellero.network.models.HierarchyAdapterNode> realmGet$adapterNodes();
    public void realmSet$adapterNodes(RealmList<com.sellero.network.models.HierarchyAdapterNode> value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$tree_id();
    public void realmSet$tree_id(String value);
    public String realmGet$node_id();
    public void realmSet$node_id(String value);
    public String realmGet$edge_path();
    public void realmSet$edge_path(String value);
    public String realmGet$edge();
    public void realmSet$edge(String value);
}
