/*
 * Wrapper for a location response, exposing its data list of Vehicle.
 */
package com.sellero.network.models;

import java.util.List;

public class VehicleResponse {

    List<Vehicle> data;

    public List<Vehicle> getData() {
        return data;
    }
}
