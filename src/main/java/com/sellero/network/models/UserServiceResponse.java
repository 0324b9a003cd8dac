/*
 * Wrapper pairing a response head's status with the user's permission flags.
 */
package com.sellero.network.models;

public class UserServiceResponse {

    Head head;

    public Head getHead() {
        return head;
    }

    UserPermissions data;

    public UserPermissions getData() {
        return data;
    }
}
