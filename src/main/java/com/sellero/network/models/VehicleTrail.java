/*
 * Stores one trail record as a Realm object: five string fields, one of them a polyline string.
 * Each public accessor forwards to the realmGet$/realmSet$ method of the same name, and only those
 * methods touch the fields.
 */
package com.sellero.network.models;

import io.realm.RealmObject;
import io.realm.VehicleTrailRealmProxyInterface;

public class VehicleTrail extends RealmObject implements VehicleTrailRealmProxyInterface
{
    /**
     * All five values are text, including start; nothing here checks or parses them, so callers
     * decide their format.
     */
    private String username, start, id, permission, polyline;

    /**
     * No-argument constructor needed by Realm; every field starts as null.
     */
    public VehicleTrail() {
    }

    /**
     * Assigns the fields directly instead of through realmSet$, so it is meant for filling an
     * unmanaged instance; the argument order matches the field declaration.
     */
    public VehicleTrail(String username, String start, String id, String permission, String polyline) {
        this.username = username;
        this.start = start;
        this.id = id;
        this.permission = permission;
        this.polyline = polyline;
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getStart() {
        return realmGet$start();
    }

    public void setStart(String start) {
        realmSet$start(start);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getPermission() {
        return realmGet$permission();
    }

    public void setPermission(String permission) {
        realmSet$permission(permission);
    }

    public String getPolyline() {
        return realmGet$polyline();
    }

    public void setPolyline(String polyline) {
        realmSet$polyline(polyline);
    }

    /**
     * Direct field access lives only in these realmGet$/realmSet$ overrides, which a managed proxy
     * replaces.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$permission() {
        return permission;
    }

    @Override
    public String realmGet$polyline() {
        return polyline;
    }

    @Override
    public String realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$permission(String permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$polyline(String polyline) {
        this.polyline = polyline;
    }

    @Override
    public void realmSet$start(String start) {
        this.start = start;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
