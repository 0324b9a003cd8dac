package com.sellero.network.models;

import io.realm.RealmObject;

/**
 * One message of a conversation (its messages or replies).
 */
public class MessageHistory extends RealmObject {

    private String from_type, username, fname, lname, vehicle, phone_number, message, inserted_gmt;
}
