/*
 * Declares the getter and setter that VehicleStringRealmProxy implements for its id column.
 */
package io.realm;

public interface VehicleStringRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
