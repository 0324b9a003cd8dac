/*
 * Wraps one string id as a Realm object. getId and setId route through the realmGet$/realmSet$
 * pair, while the public field and the one-argument constructor touch the value directly.
 */
package com.sellero.network.models;

import io.realm.RealmObject;
import io.realm.VehicleStringRealmProxyInterface;

public class VehicleString extends RealmObject implements VehicleStringRealmProxyInterface
{
    public String id;

    public VehicleString() {
    }

    public VehicleString(String id) {
        this.id = id;
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
