/*
 * Holds one runtime record for a vehicle as a Realm-persisted object: a flat set of text fields
 * plus one nested RuntimeDetails object named span. Every public getter and setter forwards to the
 * matching realmGet$/realmSet$ method from VehicleRuntimeRealmProxyInterface, and only those
 * methods touch the fields. A Realm proxy subclass that overrides them can therefore send reads
 * and writes to the database for managed objects. All values are stored as strings, including
 * counts such as the odometer and hours, so callers parse them themselves.
 */
package com.sellero.network.models;

import io.realm.RealmObject;
import io.realm.VehicleRuntimeRealmProxyInterface;

public class VehicleRuntime extends RealmObject implements VehicleRuntimeRealmProxyInterface
{
    /**
     * Each field is read and written only through the realmGet$/realmSet$ pair below; assigning
     * one directly from a public method would bypass the proxy overrides on managed instances. A
     * null field stays null and is returned as is, with no default value or parsing.
     */
    private String id, vin, label, serial_number, age_minutes, fix_time, runtime_desc, odometer, runtime_hours, runtime_lifetime, source;
    /**
     * Nested RuntimeDetails object for this record; null means none is set.
     */
    private RuntimeDetails span;

    /**
     * No-argument constructor, which Realm needs to create instances when it reads records; every
     * field starts as null.
     */
    public VehicleRuntime() {
    }

    /**
     * Goes through realmGet$id instead of the field so that a managed proxy's override is used;
     * all the other getters and setters follow the same pattern.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getVin() {
        return realmGet$vin();
    }

    public void setVin(String vin) {
        realmSet$vin(vin);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public String getSerial_number() {
        return realmGet$serial_number();
    }

    public void setSerial_number(String serial_number) {
        realmSet$serial_number(serial_number);
    }

    public String getAge_minutes() {
        return realmGet$age_minutes();
    }

    public void setAge_minutes(String age_minutes) {
        realmSet$age_minutes(age_minutes);
    }

    public String getFix_time() {
        return realmGet$fix_time();
    }

    public void setFix_time(String fix_time) {
        realmSet$fix_time(fix_time);
    }

    public String getRuntime_desc() {
        return realmGet$runtime_desc();
    }

    public void setRuntime_desc(String runtime_desc) {
        realmSet$runtime_desc(runtime_desc);
    }

    public String getOdometer() {
        return realmGet$odometer();
    }

    public void setOdometer(String odometer) {
        realmSet$odometer(odometer);
    }

    public String getRuntime_hours() {
        return realmGet$runtime_hours();
    }

    public void setRuntime_hours(String runtime_hours) {
        realmSet$runtime_hours(runtime_hours);
    }

    public String getRuntime_lifetime() {
        return realmGet$runtime_lifetime();
    }

    public void setRuntime_lifetime(String runtime_lifetime) {
        realmSet$runtime_lifetime(runtime_lifetime);
    }

    /**
     * Returns the nested object through the proxy accessor, so on a managed object it reflects the
     * stored link.
     */
    public RuntimeDetails getSpan() {
        return realmGet$span();
    }

    public void setSpan(RuntimeDetails span) {
        realmSet$span(span);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    /**
     * From here on, the realmGet$/realmSet$ overrides are the only direct field access; on a plain
     * unmanaged instance they simply read and assign the Java fields.
     */
    @Override
    public String realmGet$age_minutes() {
        return age_minutes;
    }

    @Override
    public String realmGet$fix_time() {
        return fix_time;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$odometer() {
        return odometer;
    }

    @Override
    public String realmGet$runtime_desc() {
        return runtime_desc;
    }

    @Override
    public String realmGet$runtime_hours() {
        return runtime_hours;
    }

    @Override
    public String realmGet$runtime_lifetime() {
        return runtime_lifetime;
    }

    @Override
    public String realmGet$serial_number() {
        return serial_number;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public RuntimeDetails realmGet$span() {
        return span;
    }

    @Override
    public String realmGet$vin() {
        return vin;
    }

    @Override
    public void realmSet$age_minutes(String age_minutes) {
        this.age_minutes = age_minutes;
    }

    @Override
    public void realmSet$fix_time(String fix_time) {
        this.fix_time = fix_time;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$odometer(String odometer) {
        this.odometer = odometer;
    }

    @Override
    public void realmSet$runtime_desc(String runtime_desc) {
        this.runtime_desc = runtime_desc;
    }

    @Override
    public void realmSet$runtime_hours(String runtime_hours) {
        this.runtime_hours = runtime_hours;
    }

    @Override
    public void realmSet$runtime_lifetime(String runtime_lifetime) {
        this.runtime_lifetime = runtime_lifetime;
    }

    @Override
    public void realmSet$serial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$span(RuntimeDetails span) {
        this.span = span;
    }

    @Override
    public void realmSet$vin(String vin) {
        this.vin = vin;
    }
}
