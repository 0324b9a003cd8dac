/*
 * Holds one vehicle's state as a Realm-stored record that also acts as a Google Maps cluster item.
 * Instances are built from a network Vehicle model, from coordinates alone, or by copying another
 * instance. The public getters and setters wrap the realmGet$/realmSet$ accessors, so a
 * Realm-managed instance can supply and update its row's values. The map position pos is kept only
 * in memory, while vehicleLatitude and vehicleLongitude are the stored coordinates. Display
 * helpers turn speed_icon into a map pin or list drawable and build text for the driver, ignition,
 * odometer, address and label, using DataHandler for a context and a display preference.
 */
package com.sellero.clustering;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.sellero.mobile.R;
import com.sellero.network.models.Vehicle;
import com.sellero.utilities.DataHandler;

import io.realm.RealmObject;
import io.realm.SingleClusterVehicleRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.DecimalFormat;

public class SingleClusterVehicle extends RealmObject implements ClusterItem, Comparable<SingleClusterVehicle>,
        SingleClusterVehicleRealmProxyInterface {
    /**
     * Static, so Realm leaves it out of the stored schema; it holds an intent action name as a
     * plain string.
     */
    public static String V_UPDATE = "com.gpsi.intent.action.V_UPDATE";
    /**
     * Primary key of the stored row; equals dereferences it, so comparing an instance whose uid is
     * null throws NullPointerException.
     */
    @PrimaryKey
    private String uid;
    private String label;
    private String vin;
    private String address;
    private String ignition;
    private String speed_label;
    private String speed_icon;
    private String driverFirstName;
    private String driverLastName;
    /**
     * Not persisted, so an instance made by the no-arg constructor or loaded by Realm has pos null
     * until setPosition is called. getPosition then returns null, and getLatitude, getLongitude
     * and getFormattedPosition throw NullPointerException.
     */
    @Ignore
    private LatLng pos;
    private String odometer;
    private String fixTime;
    private String execTime;
    private String color;
    private String make;
    private String model;
    private String modelYear;
    private String runTime;
    private String phoneNumber;
    private String email;
    /**
     * Stored copies of the coordinates, set by the Vehicle and copy constructors; setPosition
     * replaces pos without updating these.
     */
    private double vehicleLatitude;
    private double vehicleLongitude;

    /**
     * Realm needs a public no-argument constructor to create instances; every field starts null or
     * 0.0.
     */
    public SingleClusterVehicle() {
        super();
    }

    /**
     * Sets only the in-memory position: all strings stay null and the stored vehicleLatitude and
     * vehicleLongitude stay 0.0.
     */
    public SingleClusterVehicle(double lat, double lng) {
        super();
        this.pos = new LatLng(lat, lng);
    }

    /**
     * Builds a new unmanaged object from every stored value, read through the accessors so that a
     * managed source gives its row's values. pos refers to the same LatLng instance as the source.
     */
    public SingleClusterVehicle(SingleClusterVehicle copyscv) {
        super();
        this.uid = copyscv.realmGet$uid();
        this.label = copyscv.realmGet$label();
        this.vin = copyscv.realmGet$vin();
        this.address = copyscv.realmGet$address();
        this.ignition = copyscv.realmGet$ignition();
        this.speed_label = copyscv.realmGet$speed_label();
        this.speed_icon = copyscv.realmGet$speed_icon();
        this.driverFirstName = copyscv.realmGet$driverFirstName();
        this.driverLastName = copyscv.realmGet$driverLastName();
        // pos has no realm accessor, so it is read straight from the field.
        this.pos = copyscv.pos;
        this.odometer = copyscv.realmGet$odometer();
        this.fixTime = copyscv.realmGet$fixTime();
        this.execTime = copyscv.realmGet$execTime();
        this.color = copyscv.realmGet$color();
        this.make = copyscv.realmGet$make();
        this.model = copyscv.realmGet$model();
        this.modelYear = copyscv.realmGet$modelYear();
        this.runTime = copyscv.realmGet$runTime();
        this.phoneNumber = copyscv.realmGet$phoneNumber();
        this.email = copyscv.realmGet$email();
        this.vehicleLatitude = copyscv.realmGet$vehicleLatitude();
        this.vehicleLongitude = copyscv.realmGet$vehicleLongitude();
    }

    /**
     * Copies the network model's fields, writing the coordinates both to the stored doubles and to
     * pos. Driver first and last names are not taken from the Vehicle and stay null.
     */
    public SingleClusterVehicle(Vehicle vehicle) {
        super();
        this.uid = vehicle.getId();
        this.vin = vehicle.getVin();
        this.label = vehicle.getLabel();
        this.address = vehicle.getAddress();
        this.ignition = vehicle.getIgnition();
        this.speed_label = vehicle.getSpeed_label();
        this.speed_icon = vehicle.getSpeed_icon();
        this.vehicleLatitude = vehicle.getLatitude();
        this.vehicleLongitude = vehicle.getLongitude();
        this.pos = new LatLng(vehicle.getLatitude(), vehicle.getLongitude());
        this.odometer = vehicle.getOdometer();
        this.fixTime = vehicle.getFix_time();
        this.execTime = vehicle.getExec_time();
        this.color = vehicle.getColor();
        this.make = vehicle.getMake();
        this.model = vehicle.getModel();
        this.modelYear = vehicle.getModelYear();
        this.runTime = vehicle.getRuntime();
        this.phoneNumber = vehicle.getPhoneNumber();
        this.email = vehicle.getEmail();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality goes by uid alone, so two objects with the same uid but different positions or
        // labels count as equal. A null argument or another type gives false; a null uid on this
        // object throws.
        return obj != null && obj instanceof SingleClusterVehicle && realmGet$uid().equals(((SingleClusterVehicle) obj).getUid());
    }

    /**
     * Any exception from DataHandler is swallowed, so a failed lookup reports the vehicle as not
     * followed rather than failing the caller.
     */
    public boolean isFollowed() {
        boolean follow = false;
        try {
            follow = DataHandler.isFollowingVehicle(this);
        } catch (Exception ignored) {}
        return follow;
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String newUid) {
        realmSet$uid(newUid);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String newLabel) {
        realmSet$label(newLabel);
    }

    public String getVin() {
        return realmGet$vin();
    }

    public void setVin(String newVin) {
        realmSet$vin(newVin);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String newAddress) {
        realmSet$address(newAddress);
    }

    public String getIgnition() {
        return realmGet$ignition();
    }

    public void setIgnition(String newIgnition) {
        realmSet$ignition(newIgnition);
    }

    public String getSpeedLabel() {
        return realmGet$speed_label();
    }

    public void setSpeedLabel(String newSpeedLabel) {
        realmSet$speed_label(newSpeedLabel);
    }

    public String getSpeedIcon() {
        return realmGet$speed_icon();
    }

    public void setSpeedIcon(String newIconString) {
        realmSet$speed_icon(newIconString);
    }

    public String getDriverFirstName() {
        return realmGet$driverFirstName();
    }

    public void setDriverFirstName(String newFirstName) {
        realmSet$driverFirstName(newFirstName);
    }

    public String getDriverLastName() {
        return realmGet$driverLastName();
    }

    public void setDriverLastName(String newLastName) {
        realmSet$driverLastName(newLastName);
    }

    /**
     * The clustering library reads this to place the marker; it returns the in-memory pos, not the
     * stored coordinates.
     */
    @Override
    public LatLng getPosition() {
        return pos;
    }

    public void setPosition(LatLng newLatLng) {
        this.pos = newLatLng;
    }

    /**
     * Reads pos, not vehicleLatitude, and boxes the primitive; a null pos throws before boxing.
     */
    public Double getLatitude() {
        return this.pos.latitude;
    }

    public Double getLongitude() {
        return this.pos.longitude;
    }

    public String getOdometer() {
        return realmGet$odometer();
    }

    public void setOdometer(String newOdometer) {
        realmSet$odometer(newOdometer);
    }

    public String getFixTime() {
        return realmGet$fixTime();
    }

    public void setFixTime(String newFixTime) {
        realmSet$fixTime(newFixTime);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String newColor) {
        realmSet$color(newColor);
    }

    public String getMake() {
        return realmGet$make();
    }

    public void setMake(String newMake) {
        realmSet$make(newMake);
    }

    public String getModel() {
        return realmGet$model();
    }

    public void setModel(String newModel) {
        realmSet$model(newModel);
    }

    public String getModelYear() {
        return realmGet$modelYear();
    }

    public void setModelYear(String newModelYear) {
        realmSet$modelYear(newModelYear);
    }

    public String getRunTime() {
        return realmGet$runTime();
    }

    public void setRunTime(String newRunTime) {
        realmSet$runTime(newRunTime);
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public void setPhoneNumber(String newNumber) {
        realmSet$phoneNumber(newNumber);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String newEmail) {
        realmSet$email(newEmail);
    }

    /**
     * Picks a bundled pin resource from the speed_icon string, so a new status key needs a new
     * case here and in getListIcon. Any unmatched value falls to status_alert. A null speed_icon
     * throws NullPointerException, because a switch on a null String does.
     */
    public BitmapDescriptor getMapPin() {
        BitmapDescriptor iconBitmapDescriptor;
        switch (realmGet$speed_icon()) {
            case "green_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.green_dot_pin);
                break;
            case "bright_green_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.bright_green_dot_pin);
                break;
            case "red_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.red_dot_pin);
                break;
            case "yellow_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.yellow_dot_pin);
                break;
            case "blue_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.blue_dot_pin);
                break;
            case "orange_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.orange_dot_pin);
                break;
            case "black_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.red_dot_pin);
                break;
            case "purple_dot":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.purple_dot_pin);
                break;
            case "pin":
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.pin);
                break;
            default:
                iconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.status_alert);
                break;
        }
        return iconBitmapDescriptor;

    }

    /**
     * Matches the same keys as getMapPin, but returns a drawable for list rows and defaults to
     * red_dot rather than status_alert. It needs DataHandler.getContext() to return a context with
     * resources, and passes a null theme to ResourcesCompat.
     */
    public Drawable getListIcon() {
        Drawable drawable;
        switch (realmGet$speed_icon()) {
            case "green_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.green_dot_bak, null);
                break;
            case "bright_green_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.bright_green_dot_bak, null);
                break;
            case "red_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.red_dot, null);
                break;
            case "yellow_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.yellow_dot, null);
                break;
            case "blue_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.blue_dot, null);
                break;
            case "orange_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.orange_dot, null);
                break;
            case "black_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.red_dot, null);
                break;
            case "purple_dot":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.purple_dot, null);
                break;
            case "pin":
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.pin, null);
                break;
            default:
                drawable = ResourcesCompat.getDrawable(DataHandler.getContext().getResources(), R.drawable.red_dot, null);
                break;
        }
        return drawable;
    }

    public String getExecTime() {
        return realmGet$execTime();
    }

    public void setExecTime(String execTime) {
        realmSet$execTime(execTime);
    }

    /**
     * Joins the two doubles with a slash, for example latitude 40.5 and longitude -73.25 give
     * "40.5/-73.25".
     */
    public String getFormattedPosition() {
        return pos.latitude + "/" + pos.longitude;
    }

    /**
     * The XOR is true when exactly one name is empty, and that branch returns the non-empty one.
     * For example, "Ann" and "" give "Ann", "" and "" give "", and "Ann" and "Lee" give "Ann Lee".
     * A null name throws, which includes the Vehicle constructor's unset names.
     */
    public String getFormattedDriverName() {
        if (realmGet$driverFirstName().equals("") ^ realmGet$driverLastName().equals("")) {
            if(!realmGet$driverFirstName().equals(""))
                return realmGet$driverFirstName();
            else
                return realmGet$driverLastName();
        }
        if (realmGet$driverFirstName().equals("") && realmGet$driverLastName().equals("")) {
            return "";
        }

        return realmGet$driverFirstName() + " " + realmGet$driverLastName();
    }

    /**
     * Both values must be non-null; for example, ignition "On" gives "Ignition On recorded "
     * followed by the fixTime text.
     */
    public String getFormattedIgnition() {
        if(realmGet$ignition() != null && realmGet$fixTime() != null)
            return "Ignition " + realmGet$ignition() + " recorded " + realmGet$fixTime();
        else
            return "Ignition information unavailable.";
    }

    /**
     * The pattern groups thousands with commas and keeps no fraction digits. For example,
     * "123456.7" parses to 123456.7 and prints as "123,457" under DecimalFormat's default
     * half-even rounding. A non-numeric odometer string throws NumberFormatException from
     * parseDouble.
     */
    public String getFormattedOdometer() {
        DecimalFormat formatter = new DecimalFormat("#,###,###");

        if(realmGet$odometer() == null)
            return "Odometer information unavailable.";
        else if (!realmGet$odometer().equals("")) {
            String formattedODO = formatter.format(Double.parseDouble(realmGet$odometer()));
            return "Odometer: " + formattedODO + " miles.";
        } else {
            return "Odometer information unavailable";
        }
    }

    /**
     * Null falls back to a message; an empty address is returned as is.
     */
    public String getFormattedAddress() {
        if (realmGet$address() == null)
            return "No address available.";
        else
            return realmGet$address();
    }

    /**
     * Joins color, year, make and model with spaces; a null part is printed as the text "null".
     */
    public String getFormattedDescription() {
        return realmGet$color() + " " + realmGet$modelYear() + " " + realmGet$make() + " " + realmGet$model();
    }

    /**
     * Puts the driver name first and the label in parentheses when the DataHandler preference is
     * on and a name exists, for example "Ann Lee (Truck 12)". Otherwise the label is returned
     * alone. The driver name is computed twice, so null names throw here too when the preference
     * is on.
     */
    public String getFormattedLabel() {
        if(DataHandler.displayDriverName() && !getFormattedDriverName().equals(""))
            return getFormattedDriverName() + " (" + realmGet$label() + ")";
        else
            return realmGet$label();
    }

    /**
     * Runtime is inserted as stored with no space before the unit, for example "12" gives "Total
     * runtime: 12hrs".
     */
    public String getFormattedRunTime() {
        return "Total runtime: " + realmGet$runTime() + "hrs";
    }

    /**
     * Replaces pos with a new LatLng; the stored vehicleLatitude and vehicleLongitude are left
     * unchanged.
     */
    public void setPosition(double lat, double lng) {
        pos = new LatLng(lat, lng);
    }

    public double getVehicleLatitude() {
        return realmGet$vehicleLatitude();
    }

    public void setVehicleLatitude(double vehicleLatitude) {
        realmSet$vehicleLatitude(vehicleLatitude);
    }

    public double getVehicleLongitude() {
        return realmGet$vehicleLongitude();
    }

    public void setVehicleLongitude(double vehicleLongitude) {
        realmSet$vehicleLongitude(vehicleLongitude);
    }

    /**
     * Orders by label ignoring case, so "alpha" sorts before "Bravo". A null label on either
     * object throws NullPointerException.
     */
    @Override
    public int compareTo(SingleClusterVehicle singleClusterVehicle) {
        return ((this.realmGet$label().toLowerCase()).compareTo(singleClusterVehicle.realmGet$label().toLowerCase()));
    }

    /**
     * These realm accessors touch the plain fields here; Realm's generated proxy subclass
     * overrides them for managed objects so reads come from the database row.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$driverFirstName() {
        return driverFirstName;
    }

    @Override
    public String realmGet$driverLastName() {
        return driverLastName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$execTime() {
        return execTime;
    }

    @Override
    public String realmGet$fixTime() {
        return fixTime;
    }

    @Override
    public String realmGet$ignition() {
        return ignition;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$make() {
        return make;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public String realmGet$modelYear() {
        return modelYear;
    }

    @Override
    public String realmGet$odometer() {
        return odometer;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public String realmGet$runTime() {
        return runTime;
    }

    @Override
    public String realmGet$speed_icon() {
        return speed_icon;
    }

    @Override
    public String realmGet$speed_label() {
        return speed_label;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public double realmGet$vehicleLatitude() {
        return vehicleLatitude;
    }

    @Override
    public double realmGet$vehicleLongitude() {
        return vehicleLongitude;
    }

    @Override
    public String realmGet$vin() {
        return vin;
    }

    /**
     * The realm setters likewise write plain fields on an unmanaged object; on a managed one
     * Realm's proxy writes the row, which needs an open write transaction.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$driverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    @Override
    public void realmSet$driverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$execTime(String execTime) {
        this.execTime = execTime;
    }

    @Override
    public void realmSet$fixTime(String fixTime) {
        this.fixTime = fixTime;
    }

    @Override
    public void realmSet$ignition(String ignition) {
        this.ignition = ignition;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$make(String make) {
        this.make = make;
    }

    @Override
    public void realmSet$model(String model) {
        this.model = model;
    }

    @Override
    public void realmSet$modelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    @Override
    public void realmSet$odometer(String odometer) {
        this.odometer = odometer;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void realmSet$runTime(String runTime) {
        this.runTime = runTime;
    }

    @Override
    public void realmSet$speed_icon(String speed_icon) {
        this.speed_icon = speed_icon;
    }

    @Override
    public void realmSet$speed_label(String speed_label) {
        this.speed_label = speed_label;
    }

    /**
     * uid is the primary key, so a new value must not clash with another stored row's uid.
     */
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$vehicleLatitude(double vehicleLatitude) {
        this.vehicleLatitude = vehicleLatitude;
    }

    @Override
    public void realmSet$vehicleLongitude(double vehicleLongitude) {
        this.vehicleLongitude = vehicleLongitude;
    }

    @Override
    public void realmSet$vin(String vin) {
        this.vin = vin;
    }

}
