/*
 * Holds four strings for a runtime span and exposes each one through the realmGet$ and realmSet$
 * pair of RuntimeDetailsRealmProxyInterface. Each accessor reads or writes the plain field
 * directly.
 */
package com.sellero.network.models;

import io.realm.RealmObject;
import io.realm.RuntimeDetailsRealmProxyInterface;

/**
 * Realm model for the span of a vehicle's runtime record (VehicleRuntime.span). Every value is
 * kept as a String and may be null.
 */
public class RuntimeDetails extends RealmObject implements RuntimeDetailsRealmProxyInterface
{
    /**
     * The accessors below touch only these fields.
     */
    private String run_days, run_hours, idle_hours, miles_driven;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public RuntimeDetails() {
    }

    @Override
    public String realmGet$idle_hours() {
        return idle_hours;
    }

    @Override
    public String realmGet$miles_driven() {
        return miles_driven;
    }

    @Override
    public String realmGet$run_days() {
        return run_days;
    }

    @Override
    public String realmGet$run_hours() {
        return run_hours;
    }

    /**
     * Setters store the value as given, null included, with no parsing or checking.
     */
    @Override
    public void realmSet$idle_hours(String idle_hours) {
        this.idle_hours = idle_hours;
    }

    @Override
    public void realmSet$miles_driven(String miles_driven) {
        this.miles_driven = miles_driven;
    }

    @Override
    public void realmSet$run_days(String run_days) {
        this.run_days = run_days;
    }

    @Override
    public void realmSet$run_hours(String run_hours) {
        this.run_hours = run_hours;
    }
}
