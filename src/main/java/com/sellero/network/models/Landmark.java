/*
 * Landmark record that Realm persists, keyed by id, and that also passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order: id, the four strings, then latitude, longitude and radius.
 */
package com.sellero.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Landmark extends RealmObject implements Parcelable{

    /**
     * Realm primary key, so ids must be unique within the stored landmarks.
     */
    @PrimaryKey
    private int id;
    private String label;
    private double latitude;
    private double longitude;
    private double radius;
    private String polygon;
    private String color;
    private String owner;


    public Landmark() {

    }

    /**
     * Sets only the label. The id stays 0, and the coordinates and radius stay 0.0.
     */
    public Landmark(String label) {
        this.label = label;
    }

    public Landmark(int id, String label, double latitude, double longitude, double radius, String polygon, String color, String owner) {
        this.id = id;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.polygon = polygon;
        this.color = color;
        this.owner = owner;

    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side alone makes later reads
     * return another field's data.
     */
    protected Landmark(Parcel in) {
        id = in.readInt();
        label = in.readString();
        polygon = in.readString();
        color = in.readString();
        owner = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readDouble();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: one int, four strings, then three doubles.
        dest.writeInt(getId());
        dest.writeString(getLabel());
        dest.writeString(getPolygon());
        dest.writeString(getColor());
        dest.writeString(getOwner());
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeDouble(getRadius());
    }


    /**
     * The platform uses this to rebuild Landmarks, and arrays of them, from a Parcel. Parcelable
     * requires the name CREATOR.
     */
    public static final Creator<Landmark> CREATOR = new Creator<Landmark>() {
        @Override
        public Landmark createFromParcel(Parcel in) {
            return new Landmark(in);
        }

        @Override
        public Landmark[] newArray(int size) {
            return new Landmark[size];
        }
    };
}
