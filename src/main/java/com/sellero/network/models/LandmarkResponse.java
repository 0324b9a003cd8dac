package com.sellero.network.models;

import java.util.List;

public class LandmarkResponse {

    /**
     * The last page is an empty list.
     */
    List<Landmark> data;

    public List<Landmark> getData() {
        return data;
    }
}
