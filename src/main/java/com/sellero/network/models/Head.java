/*
 * Response header whose only content is a status string.
 */
package com.sellero.network.models;

public class Head {

    String status;

    public String getStatus() {
        return status;
    }
}
