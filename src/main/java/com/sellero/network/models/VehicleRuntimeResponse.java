/*
 * Wrapper for a runtime response, exposing its data list of VehicleRuntime.
 */
package com.sellero.network.models;

import java.util.List;

public class VehicleRuntimeResponse {

    List<VehicleRuntime> data;

    public List<VehicleRuntime> getData() {
        return data;
    }
}
