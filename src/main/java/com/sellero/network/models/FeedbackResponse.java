/*
 * Response body of the feedback call: a Head plus a boolean data flag, each with a getter and
 * setter.
 */
package com.sellero.network.models;

public class FeedbackResponse {

    Head head;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
