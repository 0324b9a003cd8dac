/*
 * Wrapper for a trails response, exposing its data list of VehicleTrail.
 */
package com.sellero.network.models;

import java.util.List;

public class VehicleTrailsResponse {

    List<VehicleTrail> data;

    public List<VehicleTrail> getData() {
        return data;
    }
}
