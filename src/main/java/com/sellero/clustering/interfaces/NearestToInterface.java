package com.sellero.clustering.interfaces;

import com.sellero.clustering.SingleClusterVehicle;

/**
 * Callback invoked when a vehicle is chosen from a list of nearby vehicles.
 */
public interface NearestToInterface {
    /**
     * Called with the single vehicle picked from the nearby-vehicle list.
     */
    public void vehicleChosenFromList(SingleClusterVehicle singleClusterVehicle);
}
