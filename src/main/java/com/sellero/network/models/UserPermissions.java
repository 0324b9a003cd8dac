package com.sellero.network.models;

import io.realm.RealmObject;

/**
 * The flags are numbers; a value above 0 grants the access.
 */
public class UserPermissions extends RealmObject {

    private int has_groups;
    private int has_hierarchy;

    public int getHas_groups() {
        return has_groups;
    }

    public int getHas_hierarchy() {
        return has_hierarchy;
    }
}
