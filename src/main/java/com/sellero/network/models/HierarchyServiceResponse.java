/*
 * Wrapper for a hierarchy response, exposing its data list of nodes.
 */
package com.sellero.network.models;

import java.util.List;

public class HierarchyServiceResponse {

    List<HierarchyResponseNode> data;

    public List<HierarchyResponseNode> getData() {
        return data;
    }
}
