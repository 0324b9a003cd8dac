/*
 * Binds the SingleClusterVehicle model to a Realm table of 21 columns. The columns are a uid
 * string primary key, 18 more nullable strings, and two non-nullable doubles for vehicle latitude
 * and longitude. initTable creates the table and validateTable checks an existing one, returning
 * the SingleClusterVehicleColumnInfo whose column indices every proxy accessor then uses. Each
 * proxy instance reads and writes one row through the Realm and row held in its ProxyState, and
 * checks the Realm before every access. The static methods move data into and out of that table:
 * from a JSONObject or a JsonReader stream, by copying or updating another object keyed on uid, by
 * writing rows directly through native table calls, and back out as an unmanaged copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellero.clustering.SingleClusterVehicle;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each realmGet$/realmSet$ override here reads or writes the table row attached through
 * proxyState, not any state held by the SingleClusterVehicle superclass. The static methods
 * create, fill, copy and export rows of the same table.
 */
public class SingleClusterVehicleRealmProxy extends SingleClusterVehicle
        implements RealmObjectProxy, SingleClusterVehicleRealmProxyInterface {

    /**
     * Holds the position of each of the 21 columns in the table it was built from, so accessors
     * index the row by number instead of looking names up on every call. An instance only fits the
     * layout of that table; validateTable builds one right after checking the column count.
     */
    static final class SingleClusterVehicleColumnInfo extends ColumnInfo {

        /**
         * Column positions, one per persisted field, fixed once at construction. The accessors,
         * both insert paths, both insertOrUpdate paths and the nullability checks in validateTable
         * all index rows through these.
         */
        public final long uidIndex;
        public final long labelIndex;
        public final long vinIndex;
        public final long addressIndex;
        public final long ignitionIndex;
        public final long speed_labelIndex;
        public final long speed_iconIndex;
        public final long driverFirstNameIndex;
        public final long driverLastNameIndex;
        public final long vehicleLatitudeIndex;
        public final long vehicleLongitudeIndex;
        public final long odometerIndex;
        public final long fixTimeIndex;
        public final long execTimeIndex;
        public final long colorIndex;
        public final long makeIndex;
        public final long modelIndex;
        public final long modelYearIndex;
        public final long runTimeIndex;
        public final long phoneNumberIndex;
        public final long emailIndex;

        /**
         * Looks each of the 21 columns up by name in the given table and keeps the index twice: in
         * its own final field and in a name-to-index map. The map is then handed to the base
         * class. path and the class name go along with every lookup to getValidColumnIndex.
         */
        SingleClusterVehicleColumnInfo(String path, Table table) {
            // Sized for the 21 entries put into it below, one per field name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            // Lookups follow the same field order as FIELD_NAMES and initTable, starting with the
            // uid primary key.
            this.uidIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "uid");
            indicesMap.put("uid", this.uidIndex);

            this.labelIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "label");
            indicesMap.put("label", this.labelIndex);

            this.vinIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "vin");
            indicesMap.put("vin", this.vinIndex);

            this.addressIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "address");
            indicesMap.put("address", this.addressIndex);

            this.ignitionIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "ignition");
            indicesMap.put("ignition", this.ignitionIndex);

            this.speed_labelIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "speed_label");
            indicesMap.put("speed_label", this.speed_labelIndex);

            this.speed_iconIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "speed_icon");
            indicesMap.put("speed_icon", this.speed_iconIndex);

            this.driverFirstNameIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "driverFirstName");
            indicesMap.put("driverFirstName", this.driverFirstNameIndex);

            this.driverLastNameIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "driverLastName");
            indicesMap.put("driverLastName", this.driverLastNameIndex);

            this.vehicleLatitudeIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "vehicleLatitude");
            indicesMap.put("vehicleLatitude", this.vehicleLatitudeIndex);

            this.vehicleLongitudeIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "vehicleLongitude");
            indicesMap.put("vehicleLongitude", this.vehicleLongitudeIndex);

            this.odometerIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "odometer");
            indicesMap.put("odometer", this.odometerIndex);

            this.fixTimeIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "fixTime");
            indicesMap.put("fixTime", this.fixTimeIndex);

            this.execTimeIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "execTime");
            indicesMap.put("execTime", this.execTimeIndex);

            this.colorIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "color");
            indicesMap.put("color", this.colorIndex);

            this.makeIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "make");
            indicesMap.put("make", this.makeIndex);

            this.modelIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "model");
            indicesMap.put("model", this.modelIndex);

            this.modelYearIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "modelYear");
            indicesMap.put("modelYear", this.modelYearIndex);

            this.runTimeIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "runTime");
            indicesMap.put("runTime", this.runTimeIndex);

            this.phoneNumberIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "phoneNumber");
            indicesMap.put("phoneNumber", this.phoneNumberIndex);

            this.emailIndex = getValidColumnIndex(path, table, "SingleClusterVehicle", "email");
            indicesMap.put("email", this.emailIndex);

            // The base class receives the map once, after all 21 entries are in it.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Persisted field names in table column order, exposed through getFieldNames and shared by
     * every caller.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in a temporary list and then wrapped, so the static field is assigned exactly
        // once with the complete list.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("uid");
        fieldNames.add("label");
        fieldNames.add("vin");
        fieldNames.add("address");
        fieldNames.add("ignition");
        fieldNames.add("speed_label");
        fieldNames.add("speed_icon");
        fieldNames.add("driverFirstName");
        fieldNames.add("driverLastName");
        fieldNames.add("vehicleLatitude");
        fieldNames.add("vehicleLongitude");
        fieldNames.add("odometer");
        fieldNames.add("fixTime");
        fieldNames.add("execTime");
        fieldNames.add("color");
        fieldNames.add("make");
        fieldNames.add("model");
        fieldNames.add("modelYear");
        fieldNames.add("runTime");
        fieldNames.add("phoneNumber");
        fieldNames.add("email");
        // The unmodifiable wrapper makes any later add or remove through FIELD_NAMES throw
        // UnsupportedOperationException, so the 21 names stay fixed.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions from the constructor argument; every accessor of this proxy indexes its row
     * through them.
     */
    private final SingleClusterVehicleColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to. Both are attached after construction through
     * setRealm$realm and setRow$realm, as createOrUpdateUsingJsonObject and copyOrUpdate do.
     */
    private final ProxyState proxyState;

    /**
     * Only the column layout is set here. The caller must attach a Realm and a row to proxyState
     * before any accessor runs, because every accessor reads both. The argument must really be a
     * SingleClusterVehicleColumnInfo, otherwise the cast throws ClassCastException.
     */
    SingleClusterVehicleRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SingleClusterVehicleColumnInfo) columnInfo;
        // The proxy passes itself in, so the ProxyState knows which object it manages.
        this.proxyState = new ProxyState<SingleClusterVehicle>(SingleClusterVehicle.class, this);
    }

    /**
     * Reads uid, the primary key, from this proxy's row. checkIfValid runs before the row is
     * touched, so a Realm that can no longer be used stops the read there. A null stored in the
     * nullable column is returned as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast is redundant for a String result, hence the suppressed cast warning; every
        // getter below uses the same pattern.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    /**
     * Writes uid into this row. The uid column is created nullable in initTable, and validateTable
     * demands that, so null is a storable key value here.
     */
    @Override
    public void realmSet$uid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The early return keeps setString from ever being called with null; null goes to setNull
        // instead, and every string setter below does the same.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidIndex, value);
    }

    /**
     * Reads label from its column after the same Realm check; an empty cell comes back as null,
     * not as an empty string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$label() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    /**
     * Writes label, storing a null argument as a database null through setNull.
     */
    @Override
    public void realmSet$label(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
    }

    /**
     * Reads vin as stored text; no format is imposed on it anywhere in this class.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$vin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vinIndex);
    }

    /**
     * Writes vin, with null stored as null; an empty string is not treated as null and is written
     * with setString.
     */
    @Override
    public void realmSet$vin(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vinIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vinIndex, value);
    }

    /**
     * Reads address from its column; null when nothing was written or null was set.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * Writes address; null clears the cell through setNull.
     */
    @Override
    public void realmSet$address(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
    }

    /**
     * Reads ignition, which is kept as a string column, so any text can come back, not just two
     * states.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ignition() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ignitionIndex);
    }

    /**
     * Writes ignition as text; null is stored as a database null.
     */
    @Override
    public void realmSet$ignition(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ignitionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ignitionIndex, value);
    }

    /**
     * Reads speed_label; the underscore name is the exact column name used by initTable and the
     * JSON readers.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$speed_label() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.speed_labelIndex);
    }

    /**
     * Writes speed_label, routing null to setNull.
     */
    @Override
    public void realmSet$speed_label(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speed_labelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.speed_labelIndex, value);
    }

    /**
     * Reads speed_icon as a plain string from its column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$speed_icon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.speed_iconIndex);
    }

    /**
     * Writes speed_icon; null clears the cell.
     */
    @Override
    public void realmSet$speed_icon(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speed_iconIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.speed_iconIndex, value);
    }

    /**
     * Reads driverFirstName; null when the row holds no value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$driverFirstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.driverFirstNameIndex);
    }

    /**
     * Writes driverFirstName, storing null as null.
     */
    @Override
    public void realmSet$driverFirstName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.driverFirstNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.driverFirstNameIndex, value);
    }

    /**
     * Reads driverLastName from its column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$driverLastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.driverLastNameIndex);
    }

    /**
     * Writes driverLastName; null goes to setNull.
     */
    @Override
    public void realmSet$driverLastName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.driverLastNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.driverLastNameIndex, value);
    }

    /**
     * Reads vehicleLatitude as a primitive double. The column is created with nullable false and
     * validateTable rejects a nullable one, so there is no null case to map.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$vehicleLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.vehicleLatitudeIndex);
    }

    /**
     * Writes vehicleLatitude directly with no null branch. A primitive cannot be null, and both
     * JSON readers throw IllegalArgumentException on a JSON null before reaching this setter.
     */
    @Override
    public void realmSet$vehicleLatitude(double value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.vehicleLatitudeIndex, value);
    }

    /**
     * Reads vehicleLongitude as a primitive double from its non-nullable column.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$vehicleLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.vehicleLongitudeIndex);
    }

    /**
     * Writes vehicleLongitude straight to the row; like latitude, it has no null handling because
     * the type cannot carry one.
     */
    @Override
    public void realmSet$vehicleLongitude(double value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.vehicleLongitudeIndex, value);
    }

    /**
     * Reads odometer, which is stored as text rather than a number, so no numeric range or unit is
     * enforced here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$odometer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.odometerIndex);
    }

    /**
     * Writes odometer as a string; null clears the cell.
     */
    @Override
    public void realmSet$odometer(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.odometerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.odometerIndex, value);
    }

    /**
     * Reads fixTime as text; nothing in this class parses it as a time.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fixTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fixTimeIndex);
    }

    /**
     * Writes fixTime, storing null as null.
     */
    @Override
    public void realmSet$fixTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fixTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fixTimeIndex, value);
    }

    /**
     * Reads execTime as stored text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$execTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.execTimeIndex);
    }

    /**
     * Writes execTime; null goes to setNull.
     */
    @Override
    public void realmSet$execTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.execTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.execTimeIndex, value);
    }

    /**
     * Reads color from its string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$color() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorIndex);
    }

    /**
     * Writes color, with null stored as a database null.
     */
    @Override
    public void realmSet$color(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colorIndex, value);
    }

    /**
     * Reads make from its column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$make() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.makeIndex);
    }

    /**
     * Writes make; null clears the cell.
     */
    @Override
    public void realmSet$make(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.makeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.makeIndex, value);
    }

    /**
     * Reads model from its column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$model() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelIndex);
    }

    /**
     * Writes model, storing null as null.
     */
    @Override
    public void realmSet$model(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.modelIndex, value);
    }

    /**
     * Reads modelYear, which is a string column, so values such as 2015 come back as the text
     * "2015".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$modelYear() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelYearIndex);
    }

    /**
     * Writes modelYear as text, with no numeric check; null clears the cell.
     */
    @Override
    public void realmSet$modelYear(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modelYearIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.modelYearIndex, value);
    }

    /**
     * Reads runTime as stored text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$runTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.runTimeIndex);
    }

    /**
     * Writes runTime; null goes to setNull.
     */
    @Override
    public void realmSet$runTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.runTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.runTimeIndex, value);
    }

    /**
     * Reads phoneNumber as a plain string; no format is checked.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberIndex);
    }

    /**
     * Writes phoneNumber, storing null as null.
     */
    @Override
    public void realmSet$phoneNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneNumberIndex, value);
    }

    /**
     * Reads email from the last column in field order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Writes email; null clears the cell.
     */
    @Override
    public void realmSet$email(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    /**
     * Creates the class_SingleClusterVehicle table with its 21 columns in a transaction that lacks
     * it, or returns the existing table untouched. An existing table is not compared with the
     * expected layout here; that is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Both branches end in getTable; hasTable only decides whether the column setup runs
        // first.
        if (!transaction.hasTable("class_SingleClusterVehicle")) {
            Table table = transaction.getTable("class_SingleClusterVehicle");
            // The third argument is the nullable flag. It is true for every string column and
            // false for the two doubles, which is exactly what validateTable demands later.
            table.addColumn(RealmFieldType.STRING, "uid", true);
            table.addColumn(RealmFieldType.STRING, "label", true);
            table.addColumn(RealmFieldType.STRING, "vin", true);
            table.addColumn(RealmFieldType.STRING, "address", true);
            table.addColumn(RealmFieldType.STRING, "ignition", true);
            table.addColumn(RealmFieldType.STRING, "speed_label", true);
            table.addColumn(RealmFieldType.STRING, "speed_icon", true);
            table.addColumn(RealmFieldType.STRING, "driverFirstName", true);
            table.addColumn(RealmFieldType.STRING, "driverLastName", true);
            // Latitude and longitude are the only non-nullable columns, matching their primitive
            // double accessors.
            table.addColumn(RealmFieldType.DOUBLE, "vehicleLatitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "vehicleLongitude", false);
            table.addColumn(RealmFieldType.STRING, "odometer", true);
            table.addColumn(RealmFieldType.STRING, "fixTime", true);
            table.addColumn(RealmFieldType.STRING, "execTime", true);
            table.addColumn(RealmFieldType.STRING, "color", true);
            table.addColumn(RealmFieldType.STRING, "make", true);
            table.addColumn(RealmFieldType.STRING, "model", true);
            table.addColumn(RealmFieldType.STRING, "modelYear", true);
            table.addColumn(RealmFieldType.STRING, "runTime", true);
            table.addColumn(RealmFieldType.STRING, "phoneNumber", true);
            table.addColumn(RealmFieldType.STRING, "email", true);
            // uid first gets a search index and is then made the primary key. validateTable checks
            // both, so dropping either step here would make the next validation throw
            // RealmMigrationNeededException.
            table.addSearchIndex(table.getColumnIndex("uid"));
            table.setPrimaryKey("uid");
            return table;
        }
        // The existing table is returned as is, even if its columns differ from those listed
        // above.
        return transaction.getTable("class_SingleClusterVehicle");
    }

    /**
     * Checks an existing class_SingleClusterVehicle table against the model and returns its column
     * indices. Otherwise it throws RealmMigrationNeededException carrying the transaction's path
     * and a message for the first mismatch found. The checks run in this order: column count, then
     * for each field presence, type and nullability, with uid also checked for primary key and
     * search index.
     */
    public static SingleClusterVehicleColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_SingleClusterVehicle")) {
            Table table = transaction.getTable("class_SingleClusterVehicle");
            // The count must be exact: a table with 22 columns fails here just like one with 20,
            // even if every expected field is present.
            if (table.getColumnCount() != 21) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 21 but was " + table.getColumnCount());
            }
            // Maps each existing column name to its type for the presence and type checks below.
            // Positions 0 to 20 all exist because the count check above passed.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < 21; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Indices are resolved by column name, so the returned info stays correct even when
            // the file's columns sit in a different order from initTable's.
            final SingleClusterVehicleColumnInfo columnInfo = new SingleClusterVehicleColumnInfo(transaction.getPath(), table);

            // uid must exist, be STRING and be nullable, matching a String field that can hold
            // null; a non-nullable uid column fails with the @Required message.
            if (!columnTypes.containsKey("uid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("uid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uid' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.uidIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'uid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            // The primary key is compared by position: getPrimaryKey must return the same index
            // that getColumnIndex finds for uid.
            if (table.getPrimaryKey() != table.getColumnIndex("uid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'uid' in existing Realm file. Add @PrimaryKey.");
            }
            // The search index on uid is required as well, because initTable always sets it.
            if (!table.hasSearchIndex(table.getColumnIndex("uid"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'uid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // label, and each string field after it, passes three checks in turn: present, STRING,
            // nullable. A STRING column created non-nullable fails only the third one, with the
            // 'is required' message.
            if (!columnTypes.containsKey("label")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("label") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'label' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.labelIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'label' is required. Either set @Required to field 'label' or migrate using RealmObjectSchema.setNullable().");
            }
            // vin: same three checks; a type other than STRING fails the second one.
            if (!columnTypes.containsKey("vin")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("vin") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vin' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.vinIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vin' is required. Either set @Required to field 'vin' or migrate using RealmObjectSchema.setNullable().");
            }
            // address: present, STRING, nullable.
            if (!columnTypes.containsKey("address")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("address") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.addressIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using RealmObjectSchema.setNullable().");
            }
            // ignition must be a nullable STRING column, even though its name suggests a flag.
            if (!columnTypes.containsKey("ignition")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ignition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ignition") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ignition' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ignitionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ignition' is required. Either set @Required to field 'ignition' or migrate using RealmObjectSchema.setNullable().");
            }
            // speed_label: the column name with the underscore must match exactly, or the presence
            // check fails.
            if (!columnTypes.containsKey("speed_label")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speed_label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("speed_label") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'speed_label' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.speed_labelIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'speed_label' is required. Either set @Required to field 'speed_label' or migrate using RealmObjectSchema.setNullable().");
            }
            // speed_icon: present, STRING, nullable.
            if (!columnTypes.containsKey("speed_icon")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speed_icon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("speed_icon") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'speed_icon' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.speed_iconIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'speed_icon' is required. Either set @Required to field 'speed_icon' or migrate using RealmObjectSchema.setNullable().");
            }
            // driverFirstName: present, STRING, nullable.
            if (!columnTypes.containsKey("driverFirstName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'driverFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("driverFirstName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'driverFirstName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.driverFirstNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'driverFirstName' is required. Either set @Required to field 'driverFirstName' or migrate using RealmObjectSchema.setNullable().");
            }
            // driverLastName: same three checks as the other strings.
            if (!columnTypes.containsKey("driverLastName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'driverLastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("driverLastName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'driverLastName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.driverLastNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'driverLastName' is required. Either set @Required to field 'driverLastName' or migrate using RealmObjectSchema.setNullable().");
            }
            // vehicleLatitude must exist and be DOUBLE; a FLOAT or STRING column fails the type
            // check.
            if (!columnTypes.containsKey("vehicleLatitude")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vehicleLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("vehicleLatitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'vehicleLatitude' in existing Realm file.");
            }
            // The nullability test is reversed for the doubles: here a nullable column is the
            // failure, because the Java field is a primitive double that cannot hold null.
            if (table.isColumnNullable(columnInfo.vehicleLatitudeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vehicleLatitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'vehicleLatitude' or migrate using RealmObjectSchema.setNullable().");
            }
            // vehicleLongitude gets the same DOUBLE and non-nullable checks as latitude.
            if (!columnTypes.containsKey("vehicleLongitude")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vehicleLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("vehicleLongitude") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'vehicleLongitude' in existing Realm file.");
            }
            // A nullable longitude column fails here, with the message pointing to a boxed type or
            // setNullable.
            if (table.isColumnNullable(columnInfo.vehicleLongitudeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vehicleLongitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'vehicleLongitude' or migrate using RealmObjectSchema.setNullable().");
            }
            // odometer must be a nullable STRING, so a file that stores it as a number fails the
            // type check.
            if (!columnTypes.containsKey("odometer")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'odometer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("odometer") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'odometer' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.odometerIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'odometer' is required. Either set @Required to field 'odometer' or migrate using RealmObjectSchema.setNullable().");
            }
            // fixTime: present, STRING, nullable.
            if (!columnTypes.containsKey("fixTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fixTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("fixTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fixTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.fixTimeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fixTime' is required. Either set @Required to field 'fixTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // execTime: present, STRING, nullable.
            if (!columnTypes.containsKey("execTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'execTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("execTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'execTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.execTimeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'execTime' is required. Either set @Required to field 'execTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // color: present, STRING, nullable.
            if (!columnTypes.containsKey("color")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("color") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'color' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.colorIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'color' is required. Either set @Required to field 'color' or migrate using RealmObjectSchema.setNullable().");
            }
            // make: present, STRING, nullable.
            if (!columnTypes.containsKey("make")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'make' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("make") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'make' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.makeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'make' is required. Either set @Required to field 'make' or migrate using RealmObjectSchema.setNullable().");
            }
            // model: present, STRING, nullable.
            if (!columnTypes.containsKey("model")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'model' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("model") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'model' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.modelIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'model' is required. Either set @Required to field 'model' or migrate using RealmObjectSchema.setNullable().");
            }
            // modelYear must be STRING, not an integer column.
            if (!columnTypes.containsKey("modelYear")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'modelYear' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("modelYear") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'modelYear' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.modelYearIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'modelYear' is required. Either set @Required to field 'modelYear' or migrate using RealmObjectSchema.setNullable().");
            }
            // runTime: present, STRING, nullable.
            if (!columnTypes.containsKey("runTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'runTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("runTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'runTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.runTimeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'runTime' is required. Either set @Required to field 'runTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // phoneNumber: present, STRING, nullable.
            if (!columnTypes.containsKey("phoneNumber")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phoneNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("phoneNumber") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phoneNumber' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.phoneNumberIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'phoneNumber' is required. Either set @Required to field 'phoneNumber' or migrate using RealmObjectSchema.setNullable().");
            }
            // email is the last field checked; passing it means all 21 fields matched.
            if (!columnTypes.containsKey("email")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("email") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.emailIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'email' is required. Either set @Required to field 'email' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reached only when every check passed; the caller gets the indices built before the
            // checks started.
            return columnInfo;
        } else {
            // A missing table is itself treated as a migration case; only initTable creates it.
            throw new RealmMigrationNeededException(transaction.getPath(), "The SingleClusterVehicle class is missing from the schema for this Realm.");
        }
    }

    /**
     * Table names carry the class_ prefix; this string matches the one used in initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_SingleClusterVehicle";
    }

    /**
     * Returns the shared unmodifiable list itself, so every caller sees the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one managed object from a JSONObject. With update true, it first looks for
     * a row whose uid matches the JSON value and binds a fresh proxy to that row. If update is
     * false or no row matches, it creates a new object. Each key present in the JSON is then
     * written to the object, while keys absent from the JSON leave their field as it was, which
     * matters for an updated row.
     */
    @SuppressWarnings("cast")
    public static SingleClusterVehicle createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        SingleClusterVehicle obj = null;
        // org.json's isNull is true for a missing key as well as for a JSON null. So JSON without
        // any uid, when updating, searches for the row whose uid is null.
        if (update) {
            Table table = realm.getTable(SingleClusterVehicle.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            if (json.isNull("uid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uid"));
            }
            // -1 means no row matched; obj then stays null and the creation branch below runs
            // instead.
            if (rowIndex != -1L) {
                // A new proxy is bound by hand: column info from the schema, then the Realm, then
                // the unchecked row at the found index. Both have to be attached before any setter
                // below runs.
                obj = new SingleClusterVehicleRealmProxy(realm.schema.getColumnInfo(SingleClusterVehicle.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // On the creation path the uid is passed to createObject when the key is present, as null
        // for a JSON null. A JSON object with no uid key at all uses the createObject overload
        // that takes no key.
        if (obj == null) {
            if (json.has("uid")) {
                if (json.isNull("uid")) {
                    obj = (io.realm.SingleClusterVehicleRealmProxy) realm.createObject(SingleClusterVehicle.class, null);
                } else {
                    obj = (io.realm.SingleClusterVehicleRealmProxy) realm.createObject(SingleClusterVehicle.class, json.getString("uid"));
                }
            } else {
                obj = (io.realm.SingleClusterVehicleRealmProxy) realm.createObject(SingleClusterVehicle.class);
            }
        }
        // uid is written again even though the lookup or createObject already gave the row this
        // value; on a found row it is the same string that matched.
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$uid(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$uid((String) json.getString("uid"));
            }
        }
        // Every string field has three cases: key absent, nothing written; JSON null, field set to
        // null; otherwise getString's value. For example, {"label":null} clears label on an
        // existing row, while {} leaves it unchanged.
        if (json.has("label")) {
            if (json.isNull("label")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$label(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$label((String) json.getString("label"));
            }
        }
        // vin: written only when the key is present, as null or as getString's text.
        if (json.has("vin")) {
            if (json.isNull("vin")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vin(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vin((String) json.getString("vin"));
            }
        }
        // address follows the same absent, null, value rule.
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        // ignition is read with getString, so it lands in the row as text.
        if (json.has("ignition")) {
            if (json.isNull("ignition")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$ignition(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$ignition((String) json.getString("ignition"));
            }
        }
        // speed_label: the JSON key must match the column name exactly, underscore included.
        if (json.has("speed_label")) {
            if (json.isNull("speed_label")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_label(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_label((String) json.getString("speed_label"));
            }
        }
        // speed_icon: same three cases as the other strings.
        if (json.has("speed_icon")) {
            if (json.isNull("speed_icon")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_icon(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_icon((String) json.getString("speed_icon"));
            }
        }
        // driverFirstName: absent key skipped, JSON null clears, otherwise set.
        if (json.has("driverFirstName")) {
            if (json.isNull("driverFirstName")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverFirstName(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverFirstName((String) json.getString("driverFirstName"));
            }
        }
        // driverLastName: same rule.
        if (json.has("driverLastName")) {
            if (json.isNull("driverLastName")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverLastName(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverLastName((String) json.getString("driverLastName"));
            }
        }
        // Latitude has no null form, so a JSON null throws IllegalArgumentException. By then every
        // field above has already been written to obj, and the fields below are not reached.
        if (json.has("vehicleLatitude")) {
            if (json.isNull("vehicleLatitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field vehicleLatitude to null.");
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vehicleLatitude((double) json.getDouble("vehicleLatitude"));
            }
        }
        // Longitude is handled like latitude: a JSON null throws, and any other value is read with
        // getDouble.
        if (json.has("vehicleLongitude")) {
            if (json.isNull("vehicleLongitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field vehicleLongitude to null.");
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vehicleLongitude((double) json.getDouble("vehicleLongitude"));
            }
        }
        // odometer is read with getString and kept as text, so no numeric range applies.
        if (json.has("odometer")) {
            if (json.isNull("odometer")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$odometer(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$odometer((String) json.getString("odometer"));
            }
        }
        // fixTime: stored as the text given, or null.
        if (json.has("fixTime")) {
            if (json.isNull("fixTime")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$fixTime(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$fixTime((String) json.getString("fixTime"));
            }
        }
        // execTime: same three cases.
        if (json.has("execTime")) {
            if (json.isNull("execTime")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$execTime(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$execTime((String) json.getString("execTime"));
            }
        }
        // color: absent key skipped, JSON null clears, otherwise set.
        if (json.has("color")) {
            if (json.isNull("color")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$color(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$color((String) json.getString("color"));
            }
        }
        // make: same rule.
        if (json.has("make")) {
            if (json.isNull("make")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$make(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$make((String) json.getString("make"));
            }
        }
        // model: same rule.
        if (json.has("model")) {
            if (json.isNull("model")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$model(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$model((String) json.getString("model"));
            }
        }
        // modelYear is read with getString, so it is kept as text.
        if (json.has("modelYear")) {
            if (json.isNull("modelYear")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$modelYear(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$modelYear((String) json.getString("modelYear"));
            }
        }
        // runTime: same three cases as the other strings.
        if (json.has("runTime")) {
            if (json.isNull("runTime")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$runTime(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$runTime((String) json.getString("runTime"));
            }
        }
        // phoneNumber: stored as text, or null.
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$phoneNumber(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$phoneNumber((String) json.getString("phoneNumber"));
            }
        }
        // email is the last key handled; keys in the JSON that name no field are never looked at.
        if (json.has("email")) {
            if (json.isNull("email")) {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$email(null);
            } else {
                ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$email((String) json.getString("email"));
            }
        }
        // The result is a proxy bound to the row, whether that row was found or created.
        return obj;
    }

    /**
     * Creates a new object and fills it from one JSON object read token by token. It never looks
     * up an existing row and calls createObject without a key, so every call adds a row. Keys are
     * handled in stream order: unknown keys are skipped, and a repeated key is applied again, so
     * its last value wins.
     */
    @SuppressWarnings("cast")
    public static SingleClusterVehicle createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The row is created before any token is read, so fields missing from the stream keep
        // whatever value the new row starts with.
        SingleClusterVehicle obj = realm.createObject(SingleClusterVehicle.class);
        // The reader must be positioned at the start of an object; beginObject here and endObject
        // below consume its braces.
        reader.beginObject();
        // Loops over name/value pairs until the object's closing brace is next.
        while (reader.hasNext()) {
            // nextName consumes the key, so each branch below must consume exactly one value to
            // keep the reader aligned.
            String name = reader.nextName();
            if (name.equals("uid")) {
                // peek looks at the next token without consuming it. A NULL token still has to be
                // consumed with skipValue before the next nextName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$uid(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("label")) {
                // label: a NULL token clears the field, and anything else is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$label(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$label((String) reader.nextString());
                }
            } else if (name.equals("vin")) {
                // vin: same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vin(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vin((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                // address: NULL clears, otherwise nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("ignition")) {
                // ignition is read with nextString and stored as text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$ignition(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$ignition((String) reader.nextString());
                }
            } else if (name.equals("speed_label")) {
                // speed_label: NULL clears, otherwise nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_label(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_label((String) reader.nextString());
                }
            } else if (name.equals("speed_icon")) {
                // speed_icon: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_icon(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$speed_icon((String) reader.nextString());
                }
            } else if (name.equals("driverFirstName")) {
                // driverFirstName: NULL clears, otherwise nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverFirstName(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverFirstName((String) reader.nextString());
                }
            } else if (name.equals("driverLastName")) {
                // driverLastName: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverLastName(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$driverLastName((String) reader.nextString());
                }
            } else if (name.equals("vehicleLatitude")) {
                // For latitude a NULL token is an error, not a clear.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, but the exception still leaves the
                    // reader inside the object, with fields read earlier already written.
                    throw new IllegalArgumentException("Trying to set non-nullable field vehicleLatitude to null.");
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vehicleLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("vehicleLongitude")) {
                // Longitude is handled like latitude; a non-null value goes through nextDouble.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field vehicleLongitude to null.");
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$vehicleLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("odometer")) {
                // odometer is read with nextString and kept as text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$odometer(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$odometer((String) reader.nextString());
                }
            } else if (name.equals("fixTime")) {
                // fixTime: NULL clears, otherwise nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$fixTime(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$fixTime((String) reader.nextString());
                }
            } else if (name.equals("execTime")) {
                // execTime: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$execTime(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$execTime((String) reader.nextString());
                }
            } else if (name.equals("color")) {
                // color: NULL clears, otherwise nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$color(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$color((String) reader.nextString());
                }
            } else if (name.equals("make")) {
                // make: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$make(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$make((String) reader.nextString());
                }
            } else if (name.equals("model")) {
                // model: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$model(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$model((String) reader.nextString());
                }
            } else if (name.equals("modelYear")) {
                // modelYear is read as a string value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$modelYear(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$modelYear((String) reader.nextString());
                }
            } else if (name.equals("runTime")) {
                // runTime: NULL clears, otherwise nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$runTime(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$runTime((String) reader.nextString());
                }
            } else if (name.equals("phoneNumber")) {
                // phoneNumber: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$phoneNumber(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$phoneNumber((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                // email: same handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$email(null);
                } else {
                    ((SingleClusterVehicleRealmProxyInterface) obj).realmSet$email((String) reader.nextString());
                }
            } else {
                // An unknown key's whole value is skipped, nested objects and arrays included, so
                // the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller's reader is left just past this object, for
        // example at the next element of an array.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for the given one, testing in this order. First it rejects objects
     * from a Realm on another thread. Then it returns objects already managed by a Realm at the
     * same path unchanged, and reuses a result already recorded in cache. Otherwise it updates the
     * row with the same uid (when update is true and such a row exists) or creates a new row
     * through copy.
     */
    public static SingleClusterVehicle copyOrUpdate(Realm realm, SingleClusterVehicle object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares the thread id of the owning Realm with this one; an object without a Realm
        // skips both this test and the next.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path counts as already managed here, so the object is returned as is
        // without copying, even when update is true.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // cache maps source objects to their managed results, so the same source given twice
        // within one operation resolves to one row.
        SingleClusterVehicle realmObject = (SingleClusterVehicle) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            SingleClusterVehicle realmObject2 = null;
            // canUpdate starts as the caller's flag and is turned off when no row carries the uid,
            // so an update request for an unknown key becomes a plain copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(SingleClusterVehicle.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex;
                // A null uid is searched with findFirstNull, so an update then targets the row
                // whose key is null, if there is one.
                String value = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    // Proxy for the found row, bound in the same way as in
                    // createOrUpdateUsingJsonObject: column info, then Realm, then row.
                    realmObject2 = new SingleClusterVehicleRealmProxy(realm.schema.getColumnInfo(SingleClusterVehicle.class));
                    realmObject = realmObject2;
                    ((RealmObjectProxy) realmObject2).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject2).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // Recorded in cache before update runs, so the mapping already exists while
                    // the fields are being copied.
                    cache.put(object, (RealmObjectProxy) realmObject2);
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // update copies every field except uid onto the found row.
                return update(realm, realmObject, object, cache);
            } else {
                // No matching row, or update false: a new row is created carrying the source's
                // uid.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a managed row keyed by the source's uid and copies all 21 fields across through the
     * accessors. If cache already holds a result for this source, that result is returned instead.
     */
    public static SingleClusterVehicle copy(Realm realm, SingleClusterVehicle newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        SingleClusterVehicle realmObject = (SingleClusterVehicle) cache.get(newObject);
        if (realmObject != null) {
            return realmObject;
        } else {
            // createObject receives the primary key up front, so the new row exists with its uid
            // set before any other field is written.
            realmObject = (SingleClusterVehicle) realm.createObject(SingleClusterVehicle.class, ((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$uid());
            // Registered in cache before the fields are copied, so later requests for the same
            // source in the same operation get this object back.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$uid(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$uid());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$label(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$label());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$vin(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$vin());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$address(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$address());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$ignition(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$ignition());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$speed_label(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$speed_label());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$speed_icon(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$speed_icon());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$driverFirstName(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$driverFirstName());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$driverLastName(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$driverLastName());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$vehicleLatitude(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$vehicleLatitude());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$vehicleLongitude(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$vehicleLongitude());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$odometer(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$odometer());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$fixTime(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$fixTime());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$execTime(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$execTime());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$color(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$color());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$make(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$make());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$model(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$model());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$modelYear(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$modelYear());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$runTime(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$runTime());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$phoneNumber(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$phoneNumber());
            ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$email(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$email());
            // The returned object is managed; reads on it go to the new row, not to the source.
            return realmObject;
        }
    }

    /**
     * Appends one new row and returns its index. The primary key is looked up first, and a uid
     * some row already holds (a null uid included) is refused. A null string field is not
     * written, so that column keeps whatever value the empty row was created with.
     */
    public static long insert(Realm realm, SingleClusterVehicle object, Map<RealmModel, Long> cache) {
        // Table, native pointer, column info and key column are all fetched before the key check.
        Table table = realm.getTable(SingleClusterVehicle.class);
        // The native pointer lets the writes below go straight to the table, skipping the proxy
        // accessors and their Realm check on every call.
        long tableNativePtr = table.getNativeTablePointer();
        // Column indices come from the schema's cached info rather than from a fresh lookup by
        // name.
        SingleClusterVehicleColumnInfo columnInfo = (SingleClusterVehicleColumnInfo) realm.schema.getColumnInfo(SingleClusterVehicle.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
        // Null keys go through findFirstNull, and other keys through the native string search; any
        // result other than -1 means some row already holds this key.
        if ((primaryKeyValue == null ? table.findFirstNull(pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        // The row is appended only after the key check passes, so a refused object adds no row and
        // no cache entry.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // cache records the new row's index for this source object.
        cache.put(object, rowIndex);
        // uid is read from the object again rather than reusing primaryKeyValue; both come from
        // realmGet$uid.
        String realmGet$uid = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid);
        }
        String realmGet$label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
        }
        String realmGet$vin = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
        }
        String realmGet$address = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address);
        }
        String realmGet$ignition = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$ignition();
        if (realmGet$ignition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ignitionIndex, rowIndex, realmGet$ignition);
        }
        String realmGet$speed_label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_label();
        if (realmGet$speed_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speed_labelIndex, rowIndex, realmGet$speed_label);
        }
        String realmGet$speed_icon = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_icon();
        if (realmGet$speed_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speed_iconIndex, rowIndex, realmGet$speed_icon);
        }
        String realmGet$driverFirstName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverFirstName();
        if (realmGet$driverFirstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.driverFirstNameIndex, rowIndex, realmGet$driverFirstName);
        }
        String realmGet$driverLastName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverLastName();
        if (realmGet$driverLastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.driverLastNameIndex, rowIndex, realmGet$driverLastName);
        }
        // The two doubles are written unconditionally, since a primitive always has a value.
        Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLatitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLatitude());
        Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLongitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLongitude());
        String realmGet$odometer = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$odometer();
        if (realmGet$odometer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
        }
        String realmGet$fixTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$fixTime();
        if (realmGet$fixTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fixTimeIndex, rowIndex, realmGet$fixTime);
        }
        String realmGet$execTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$execTime();
        if (realmGet$execTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.execTimeIndex, rowIndex, realmGet$execTime);
        }
        String realmGet$color = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color);
        }
        String realmGet$make = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$make();
        if (realmGet$make != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.makeIndex, rowIndex, realmGet$make);
        }
        String realmGet$model = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$model();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model);
        }
        String realmGet$modelYear = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$modelYear();
        if (realmGet$modelYear != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear);
        }
        String realmGet$runTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$runTime();
        if (realmGet$runTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runTimeIndex, rowIndex, realmGet$runTime);
        }
        String realmGet$phoneNumber = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber);
        }
        String realmGet$email = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email);
        }
        // The index of the appended row, the same value stored in cache.
        return rowIndex;
    }

    /**
     * This is the batch form of insert. Each object not yet in the cache gets one appended row,
     * after the same primary-key lookup, so a uid already stored or given earlier in the batch is
     * refused. Objects already cached are skipped entirely, including any already inserted
     * earlier by the caller with the same cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer, column info and key column are fetched once for the whole batch.
        Table table = realm.getTable(SingleClusterVehicle.class);
        long tableNativePtr = table.getNativeTablePointer();
        SingleClusterVehicleColumnInfo columnInfo = (SingleClusterVehicleColumnInfo) realm.schema.getColumnInfo(SingleClusterVehicle.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Objects are cast to SingleClusterVehicle one by one, so any other model type in the
        // iterator throws ClassCastException.
        while (objects.hasNext()) {
            SingleClusterVehicle object = (SingleClusterVehicle) objects.next();
            // The cache check is per object, so an object that appears twice in the iterator is
            // written only at its first occurrence.
            if (!cache.containsKey(object)) {
                String primaryKeyValue = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
                // If this throws partway through, the rows for earlier objects of the batch are
                // already appended and recorded in cache.
                if ((primaryKeyValue == null ? table.findFirstNull(pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
                // One row is appended per accepted object, and its index goes into cache right
                // away.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                String realmGet$uid = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid);
                }
                String realmGet$label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
                }
                String realmGet$vin = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vin();
                if (realmGet$vin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
                }
                String realmGet$address = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address);
                }
                String realmGet$ignition = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$ignition();
                if (realmGet$ignition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ignitionIndex, rowIndex, realmGet$ignition);
                }
                String realmGet$speed_label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_label();
                if (realmGet$speed_label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speed_labelIndex, rowIndex, realmGet$speed_label);
                }
                String realmGet$speed_icon = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_icon();
                if (realmGet$speed_icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speed_iconIndex, rowIndex, realmGet$speed_icon);
                }
                String realmGet$driverFirstName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverFirstName();
                if (realmGet$driverFirstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.driverFirstNameIndex, rowIndex, realmGet$driverFirstName);
                }
                String realmGet$driverLastName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverLastName();
                if (realmGet$driverLastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.driverLastNameIndex, rowIndex, realmGet$driverLastName);
                }
                // Doubles are always written; the string fields around them are written only when
                // non-null.
                Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLatitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLatitude());
                Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLongitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLongitude());
                String realmGet$odometer = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$odometer();
                if (realmGet$odometer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
                }
                String realmGet$fixTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$fixTime();
                if (realmGet$fixTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fixTimeIndex, rowIndex, realmGet$fixTime);
                }
                String realmGet$execTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$execTime();
                if (realmGet$execTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.execTimeIndex, rowIndex, realmGet$execTime);
                }
                String realmGet$color = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color);
                }
                String realmGet$make = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$make();
                if (realmGet$make != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.makeIndex, rowIndex, realmGet$make);
                }
                String realmGet$model = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$model();
                if (realmGet$model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model);
                }
                String realmGet$modelYear = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$modelYear();
                if (realmGet$modelYear != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear);
                }
                String realmGet$runTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$runTime();
                if (realmGet$runTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runTimeIndex, rowIndex, realmGet$runTime);
                }
                String realmGet$phoneNumber = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$phoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber);
                }
                String realmGet$email = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email);
                }
            }
        }
    }

    /**
     * Writes one object into the row whose uid matches, appending a row if none does, and returns
     * that row's index. Unlike insert, it never refuses a key and it writes every column: a null
     * string field stores null, so an update clears values the object does not hold.
     */
    public static long insertOrUpdate(Realm realm, SingleClusterVehicle object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SingleClusterVehicle.class);
        long tableNativePtr = table.getNativeTablePointer();
        SingleClusterVehicleColumnInfo columnInfo = (SingleClusterVehicleColumnInfo) realm.schema.getColumnInfo(SingleClusterVehicle.class);
        long pkColumnIndex = table.getPrimaryKey();
        // The key decides the target row. For example, uid "v1" already at row 4 makes this call
        // overwrite row 4, while an unknown uid "v2" appends a row.
        String primaryKeyValue = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
        long rowIndex;
        // A null key searches for the row whose uid is null, so at most that one row is reused for
        // null keys.
        if (primaryKeyValue == null) {
            rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // A new row gets its key written at once. For a null key nothing is written here, and
            // the uid step below sets null explicitly.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // Recorded whether the row was found or created, unlike insert, which only ever records
        // new rows.
        cache.put(object, rowIndex);
        // uid is written again even on a found row; there it equals the value the search matched,
        // so the stored key does not change.
        String realmGet$uid = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid);
        } else {
            // This else branch, repeated for every string field below, is what lets an update
            // erase an old value with null.
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex);
        }
        String realmGet$label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex);
        }
        String realmGet$vin = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex);
        }
        String realmGet$address = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex);
        }
        String realmGet$ignition = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$ignition();
        if (realmGet$ignition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ignitionIndex, rowIndex, realmGet$ignition);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ignitionIndex, rowIndex);
        }
        String realmGet$speed_label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_label();
        if (realmGet$speed_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speed_labelIndex, rowIndex, realmGet$speed_label);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speed_labelIndex, rowIndex);
        }
        String realmGet$speed_icon = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_icon();
        if (realmGet$speed_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speed_iconIndex, rowIndex, realmGet$speed_icon);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speed_iconIndex, rowIndex);
        }
        String realmGet$driverFirstName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverFirstName();
        if (realmGet$driverFirstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.driverFirstNameIndex, rowIndex, realmGet$driverFirstName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.driverFirstNameIndex, rowIndex);
        }
        String realmGet$driverLastName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverLastName();
        if (realmGet$driverLastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.driverLastNameIndex, rowIndex, realmGet$driverLastName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.driverLastNameIndex, rowIndex);
        }
        // Doubles have no null case and are overwritten on found rows too.
        Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLatitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLatitude());
        Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLongitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLongitude());
        String realmGet$odometer = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$odometer();
        if (realmGet$odometer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.odometerIndex, rowIndex);
        }
        String realmGet$fixTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$fixTime();
        if (realmGet$fixTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fixTimeIndex, rowIndex, realmGet$fixTime);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fixTimeIndex, rowIndex);
        }
        String realmGet$execTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$execTime();
        if (realmGet$execTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.execTimeIndex, rowIndex, realmGet$execTime);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.execTimeIndex, rowIndex);
        }
        String realmGet$color = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex);
        }
        String realmGet$make = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$make();
        if (realmGet$make != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.makeIndex, rowIndex, realmGet$make);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.makeIndex, rowIndex);
        }
        String realmGet$model = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$model();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modelIndex, rowIndex);
        }
        String realmGet$modelYear = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$modelYear();
        if (realmGet$modelYear != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modelYearIndex, rowIndex);
        }
        String realmGet$runTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$runTime();
        if (realmGet$runTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runTimeIndex, rowIndex, realmGet$runTime);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.runTimeIndex, rowIndex);
        }
        String realmGet$phoneNumber = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex);
        }
        String realmGet$email = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex);
        }
        // The index of the found or appended row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Each object not already in cache goes to the row holding its
     * uid, or to a newly appended one, and all of its columns are overwritten. Two different
     * objects with the same uid in one batch both land on the same row, and the later one's values
     * win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SingleClusterVehicle.class);
        long tableNativePtr = table.getNativeTablePointer();
        SingleClusterVehicleColumnInfo columnInfo = (SingleClusterVehicleColumnInfo) realm.schema.getColumnInfo(SingleClusterVehicle.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Each object in the iterator is cast to SingleClusterVehicle, so the iterator must hold
        // only this model.
        while (objects.hasNext()) {
            SingleClusterVehicle object = (SingleClusterVehicle) objects.next();
            // Objects already in cache are passed over, including ones written by an earlier call
            // that shared the same cache.
            if (!cache.containsKey(object)) {
                String primaryKeyValue = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // The search sees rows appended earlier in this loop, which is why a repeated uid
                // reuses the row instead of appending a second one.
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        // The key is read from the object again here rather than taken from
                        // primaryKeyValue; both are realmGet$uid results.
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid());
                    }
                }
                // Each handled object is mapped to its row index, whether that row was found or
                // appended.
                cache.put(object, rowIndex);
                String realmGet$uid = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid);
                } else {
                    // Null values are written explicitly, so a found row loses any value the
                    // object lacks.
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex);
                }
                String realmGet$label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex);
                }
                String realmGet$vin = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vin();
                if (realmGet$vin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex);
                }
                String realmGet$address = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex);
                }
                String realmGet$ignition = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$ignition();
                if (realmGet$ignition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ignitionIndex, rowIndex, realmGet$ignition);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ignitionIndex, rowIndex);
                }
                String realmGet$speed_label = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_label();
                if (realmGet$speed_label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speed_labelIndex, rowIndex, realmGet$speed_label);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speed_labelIndex, rowIndex);
                }
                String realmGet$speed_icon = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$speed_icon();
                if (realmGet$speed_icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speed_iconIndex, rowIndex, realmGet$speed_icon);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speed_iconIndex, rowIndex);
                }
                String realmGet$driverFirstName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverFirstName();
                if (realmGet$driverFirstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.driverFirstNameIndex, rowIndex, realmGet$driverFirstName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.driverFirstNameIndex, rowIndex);
                }
                String realmGet$driverLastName = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$driverLastName();
                if (realmGet$driverLastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.driverLastNameIndex, rowIndex, realmGet$driverLastName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.driverLastNameIndex, rowIndex);
                }
                // Latitude and longitude are always overwritten.
                Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLatitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLatitude());
                Table.nativeSetDouble(tableNativePtr, columnInfo.vehicleLongitudeIndex, rowIndex, ((SingleClusterVehicleRealmProxyInterface) object).realmGet$vehicleLongitude());
                String realmGet$odometer = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$odometer();
                if (realmGet$odometer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.odometerIndex, rowIndex);
                }
                String realmGet$fixTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$fixTime();
                if (realmGet$fixTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fixTimeIndex, rowIndex, realmGet$fixTime);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fixTimeIndex, rowIndex);
                }
                String realmGet$execTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$execTime();
                if (realmGet$execTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.execTimeIndex, rowIndex, realmGet$execTime);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.execTimeIndex, rowIndex);
                }
                String realmGet$color = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex);
                }
                String realmGet$make = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$make();
                if (realmGet$make != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.makeIndex, rowIndex, realmGet$make);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.makeIndex, rowIndex);
                }
                String realmGet$model = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$model();
                if (realmGet$model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modelIndex, rowIndex);
                }
                String realmGet$modelYear = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$modelYear();
                if (realmGet$modelYear != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modelYearIndex, rowIndex);
                }
                String realmGet$runTime = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$runTime();
                if (realmGet$runTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runTimeIndex, rowIndex, realmGet$runTime);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.runTimeIndex, rowIndex);
                }
                String realmGet$phoneNumber = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$phoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex);
                }
                String realmGet$email = ((SingleClusterVehicleRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged SingleClusterVehicle holding the values read from a managed one.
     * currentDepth and maxDepth bound the copy depth. cache, keyed by source, keeps one copy per
     * source along with the shallowest depth it was made at.
     */
    public static SingleClusterVehicle createDetachedCopy(SingleClusterVehicle realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        SingleClusterVehicle unmanagedObject;
        // Past the depth limit, or for a null source, the result is null. Example: with maxDepth
        // 0, a top-level call at currentDepth 0 copies the object, while a call at currentDepth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A source copied earlier in the same operation is found here, so it never gets two
        // separate copies.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A copy made at depth 2 is reused as is when reached again at depth 2 or deeper. If
            // it is reached at depth 1, it is filled again and its minDepth is lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SingleClusterVehicle) cachedObject.object;
            }
            // The earlier copy object is kept and refilled, so references already handed out stay
            // valid.
            unmanagedObject = (SingleClusterVehicle) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new copy is cached before its fields are filled.
            unmanagedObject = new SingleClusterVehicle();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$uid(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$uid());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$label(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$label());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$vin(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$vin());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$address(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$address());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$ignition(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$ignition());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$speed_label(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$speed_label());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$speed_icon(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$speed_icon());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$driverFirstName(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$driverFirstName());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$driverLastName(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$driverLastName());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$vehicleLatitude(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$vehicleLatitude());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$vehicleLongitude(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$vehicleLongitude());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$odometer(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$odometer());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$fixTime(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$fixTime());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$execTime(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$execTime());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$color(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$color());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$make(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$make());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$model(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$model());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$modelYear(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$modelYear());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$runTime(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$runTime());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$phoneNumber(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$phoneNumber());
        ((SingleClusterVehicleRealmProxyInterface) unmanagedObject).realmSet$email(((SingleClusterVehicleRealmProxyInterface) realmObject).realmGet$email());
        // The copy is unmanaged: its values come from the row at the time of this call and are not
        // tied to the Realm afterwards.
        return unmanagedObject;
    }

    /**
     * Copies every field but uid from newObject onto realmObject's row and returns realmObject.
     * The key is left alone because copyOrUpdate found this row by that same uid.
     */
    static SingleClusterVehicle update(Realm realm, SingleClusterVehicle realmObject, SingleClusterVehicle newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$label(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$label());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$vin(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$vin());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$address(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$address());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$ignition(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$ignition());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$speed_label(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$speed_label());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$speed_icon(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$speed_icon());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$driverFirstName(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$driverFirstName());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$driverLastName(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$driverLastName());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$vehicleLatitude(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$vehicleLatitude());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$vehicleLongitude(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$vehicleLongitude());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$odometer(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$odometer());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$fixTime(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$fixTime());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$execTime(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$execTime());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$color(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$color());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$make(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$make());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$model(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$model());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$modelYear(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$modelYear());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$runTime(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$runTime());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$phoneNumber(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$phoneNumber());
        ((SingleClusterVehicleRealmProxyInterface) realmObject).realmSet$email(((SingleClusterVehicleRealmProxyInterface) newObject).realmGet$email());
        // The same managed instance that was passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Builds a one-line dump of all 21 fields in column order, or a fixed marker for an invalid
     * object.
     */
    @Override
    public String toString() {
        // Checked first, so the getters below only run on an object that RealmObject.isValid
        // accepts.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example of the output: SingleClusterVehicle =
        // [{uid:v1},{label:null},...,{vehicleLatitude:0.0},...,{email:null}].
        StringBuilder stringBuilder = new StringBuilder("SingleClusterVehicle = [");
        stringBuilder.append("{uid:");
        // Each string getter is called twice, once for the null test and once for the value, with
        // a Realm check each time; null prints as the word null.
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vin:");
        stringBuilder.append(realmGet$vin() != null ? realmGet$vin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ignition:");
        stringBuilder.append(realmGet$ignition() != null ? realmGet$ignition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed_label:");
        stringBuilder.append(realmGet$speed_label() != null ? realmGet$speed_label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed_icon:");
        stringBuilder.append(realmGet$speed_icon() != null ? realmGet$speed_icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{driverFirstName:");
        stringBuilder.append(realmGet$driverFirstName() != null ? realmGet$driverFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{driverLastName:");
        stringBuilder.append(realmGet$driverLastName() != null ? realmGet$driverLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicleLatitude:");
        // Doubles are appended directly, so 12.5 prints as 12.5, and there is no null case.
        stringBuilder.append(realmGet$vehicleLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicleLongitude:");
        stringBuilder.append(realmGet$vehicleLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{odometer:");
        stringBuilder.append(realmGet$odometer() != null ? realmGet$odometer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fixTime:");
        stringBuilder.append(realmGet$fixTime() != null ? realmGet$fixTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{execTime:");
        stringBuilder.append(realmGet$execTime() != null ? realmGet$execTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{make:");
        stringBuilder.append(realmGet$make() != null ? realmGet$make() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model() != null ? realmGet$model() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modelYear:");
        stringBuilder.append(realmGet$modelYear() != null ? realmGet$modelYear() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runTime:");
        stringBuilder.append(realmGet$runTime() != null ? realmGet$runTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneNumber:");
        stringBuilder.append(realmGet$phoneNumber() != null ? realmGet$phoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        // The bracket closes the list opened in the initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and row binding. copyOrUpdate reads it to tell which Realm owns an object,
     * and the JSON and copy paths use it to attach a row to a new proxy.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the binding rather than the field values: Realm path, table name and row index, so
     * two proxies on the same row of the same file hash alike, and changing a field does not
     * change the hash.
     */
    @Override
    public int hashCode() {
        // Needs an attached Realm and row; the null checks below only cover a null path or a null
        // table name.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The standard 17 and 31 combination, so the same three inputs always give the same hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Example: index 5 contributes 5, while index
        // 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
