/*
 * Declares the getter and setter pairs for RuntimeDetails' four fields, all kept as strings, hours
 * and miles included.
 */
package io.realm;

public interface RuntimeDetailsRealmProxyInterface {
    public String realmGet$run_days();
    public void realmSet$run_days(String value);
    public String realmGet$run_hours();
    public void realmSet$run_hours(String value);
    public String realmGet$idle_hours();
    public void realmSet$idle_hours(String value);
    public String realmGet$miles_driven();
    public void realmSet$miles_driven(String value);
}
