/*
 * Wrapper for a group response, exposing its data list of VehicleGroup.
 */
package com.sellero.network.models;

import java.util.List;

public class VehicleGroupResponse {

    List<VehicleGroup> data;

    public List<VehicleGroup> getData() {
        return data;
    }
}
