package com.sellero.network.models;

import io.realm.RealmObject;

/**
 * One recipient of a broadcast conversation.
 */
public class Recipient extends RealmObject {

    private String fname, lname, name, phone_number;
}
