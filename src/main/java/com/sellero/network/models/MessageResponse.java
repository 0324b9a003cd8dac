/*
 * Wrapper for a message response, exposing its data list of MessageDetails.
 */
package com.sellero.network.models;

import java.util.List;

public class MessageResponse {

    List<MessageDetails> data;

    public List<MessageDetails> getData() {
        return data;
    }
}
