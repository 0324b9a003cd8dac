/*
 * Declares the getter and setter pairs for VehicleTrail's five fields; start and polyline are kept
 * as strings like the rest.
 */
package io.realm;

public interface VehicleTrailRealmProxyInterface {
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$start();
    public void realmSet$start(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$permission();
    public void realmSet$permission(String value);
    public String realmGet$polyline();
    public void realmSet$polyline(String value);
}
