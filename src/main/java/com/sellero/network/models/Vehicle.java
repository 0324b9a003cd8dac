/*
 * Plain holder for one vehicle's location data. Every field except the coordinates is a String,
 * and each getter returns its field unchanged.
 */
package com.sellero.network.models;

/**
 * One vehicle of a location response. The field names are the keys of the output mask.
 * runtime is not in the mask, so it stays null.
 */
public class Vehicle {

    /**
     * Any of these the response does not set stays null. Nothing here parses speed, odometer or
     * times into numbers.
     */
    private String id, vin, label, address, ignition, speed_label, speed_icon, odometer, fix_time, exec_time,
            color, make, model, model_year, runtime, phone_number, email_address;
    /**
     * Primitive doubles, so a coordinate the response leaves unset reads as 0.0, not null.
     */
    private double latitude, longitude;

    public String getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getIgnition() {
        return ignition;
    }

    public String getSpeed_label() {
        return speed_label;
    }

    public String getSpeed_icon() {
        return speed_icon;
    }

    public String getOdometer() {
        return odometer;
    }

    public String getFix_time() {
        return fix_time;
    }

    public String getExec_time() {
        return exec_time;
    }

    public String getColor() {
        return color;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    /**
     * getModelYear, getPhoneNumber and getEmail read model_year, phone_number and email_address.
     * The other getters keep the field name.
     */
    public String getModelYear() {
        return model_year;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public String getEmail() {
        return email_address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
