package com.sellero.network.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A vehicle group with its members' ids. group_id is the primary key, so storing a group again
 * replaces it.
 */
public class VehicleGroup extends RealmObject {

    @PrimaryKey
    private String group_id;
    private String label;
    private RealmList<VehicleString> members;
}
