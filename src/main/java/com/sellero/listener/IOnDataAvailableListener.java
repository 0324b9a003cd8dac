/*
 * Callback that receives a data set type and an id once data becomes available.
 */
package com.sellero.listener;

import com.sellero.utilities.DataHandler;

public interface IOnDataAvailableListener {
    void OnDataAvailableListener(DataHandler.DataSetType dataSetType, String id);
}
