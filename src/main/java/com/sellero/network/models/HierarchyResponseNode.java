/*
 * Plain tree node that mirrors the hierarchy response: labels and ids, a list of vehicle strings
 * and a list of child nodes of the same type. HierarchyAdapterNode reads it through the getters to
 * build its persisted copy. It treats either list being null as empty.
 */
package com.sellero.network.models;

import java.util.List;

public class HierarchyResponseNode {

    /**
     * May be null. After conversion, a null list gives a node with no vehicle entries.
     */
    List<String> vehicles;
    /**
     * Holds the recursive children. A null list and an empty list both convert to a node with no
     * children.
     */
    List<HierarchyResponseNode> nodes;

    private String label;
    private String tree_id;
    private String node_id;
    private String edge_path;
    private String edge;


    public HierarchyResponseNode() {
    }

    public HierarchyResponseNode(List<String> vehicles, List<HierarchyResponseNode> nodes, String label,
                                 String tree_id, String node_id, String edge_path, String edge) {
        this.vehicles = vehicles;
        this.nodes = nodes;
        this.label = label;
        this.tree_id = tree_id;
        this.node_id = node_id;
        this.edge_path = edge_path;
        this.edge = edge;
    }

    public List<String> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<String> vehicles) {
        this.vehicles = vehicles;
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

    public List<HierarchyResponseNode> getNodes() {
        return nodes;
    }

    public void setNodes(List<HierarchyResponseNode> nodes) {
        this.nodes = nodes;
    }

}
