/*
 * Declares one getter and one setter for each VehicleRuntime field. Every field but span is a
 * string, so readings such as odometer, runtime_hours and age_minutes reach callers as text and
 * must be parsed there.
 */
package io.realm;

public interface VehicleRuntimeRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$vin();
    public void realmSet$vin(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$serial_number();
    public void realmSet$serial_number(String value);
    public String realmGet$age_minutes();
    public void realmSet$age_minutes(String value);
    public String realmGet$fix_time();
    public void realmSet$fix_time(String value);
    public String realmGet$runtime_desc();
    public void realmSet$runtime_desc(String value);
    public String realmGet$odometer();
    public void realmSet$odometer(String value);
    public String realmGet$runtime_hours();
    public void realmSet$runtime_hours(String value);
    public String realmGet$runtime_lifetime();
    public void realmSet$runtime_lifetime(String value);
    /**
     * span is the one field that links to another object, a RuntimeDetails, whose accessors are
     * declared in RuntimeDetailsRealmProxyInterface.
     */
    public com.sellero.network.models.RuntimeDetails realmGet$span();
    public void realmSet$span(com.sellero.network.models.RuntimeDetails value);
    public String realmGet$source();
    public void realmSet$source(String value);
}
