/*
 * Maps the VehicleRuntime model onto rows of the class_VehicleRuntime table. An instance wraps one
 * row through ProxyState and reads or writes each column by a position cached in
 * VehicleRuntimeColumnInfo. The static methods create the table (initTable) or check an existing
 * one (validateTable); the column info that validateTable returns is what each proxy is built
 * with. Data enters from JSON, from unmanaged objects through copy or copyOrUpdate, or through
 * insert and insertOrUpdate, which write straight to the native table. createDetachedCopy goes the
 * other way. Eleven columns are nullable strings, and span links to a RuntimeDetails row handled
 * by RuntimeDetailsRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellero.network.models.RuntimeDetails;
import com.sellero.network.models.VehicleRuntime;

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

public class VehicleRuntimeRealmProxy extends VehicleRuntime
        implements RealmObjectProxy, VehicleRuntimeRealmProxyInterface {

    /**
     * Holds the column position of each of the twelve fields. Each position is looked up by name
     * in the given table once, at construction, so the accessors can index rows by number on every
     * get and set instead of resolving a name per call.
     */
    static final class VehicleRuntimeColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long vinIndex;
        public final long labelIndex;
        public final long serial_numberIndex;
        public final long age_minutesIndex;
        public final long fix_timeIndex;
        public final long runtime_descIndex;
        public final long odometerIndex;
        public final long runtime_hoursIndex;
        public final long runtime_lifetimeIndex;
        public final long spanIndex;
        public final long sourceIndex;

        VehicleRuntimeColumnInfo(String path, Table table) {
            // The map is sized for the twelve fields. It pairs each field name with the same
            // position stored in the matching field, so code that works by field name reaches the
            // same column as the typed accessors.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.idIndex = getValidColumnIndex(path, table, "VehicleRuntime", "id");
            indicesMap.put("id", this.idIndex);
            this.vinIndex = getValidColumnIndex(path, table, "VehicleRuntime", "vin");
            indicesMap.put("vin", this.vinIndex);
            this.labelIndex = getValidColumnIndex(path, table, "VehicleRuntime", "label");
            indicesMap.put("label", this.labelIndex);
            this.serial_numberIndex = getValidColumnIndex(path, table, "VehicleRuntime", "serial_number");
            indicesMap.put("serial_number", this.serial_numberIndex);
            this.age_minutesIndex = getValidColumnIndex(path, table, "VehicleRuntime", "age_minutes");
            indicesMap.put("age_minutes", this.age_minutesIndex);
            this.fix_timeIndex = getValidColumnIndex(path, table, "VehicleRuntime", "fix_time");
            indicesMap.put("fix_time", this.fix_timeIndex);
            this.runtime_descIndex = getValidColumnIndex(path, table, "VehicleRuntime", "runtime_desc");
            indicesMap.put("runtime_desc", this.runtime_descIndex);
            this.odometerIndex = getValidColumnIndex(path, table, "VehicleRuntime", "odometer");
            indicesMap.put("odometer", this.odometerIndex);
            this.runtime_hoursIndex = getValidColumnIndex(path, table, "VehicleRuntime", "runtime_hours");
            indicesMap.put("runtime_hours", this.runtime_hoursIndex);
            this.runtime_lifetimeIndex = getValidColumnIndex(path, table, "VehicleRuntime", "runtime_lifetime");
            indicesMap.put("runtime_lifetime", this.runtime_lifetimeIndex);
            this.spanIndex = getValidColumnIndex(path, table, "VehicleRuntime", "span");
            indicesMap.put("span", this.spanIndex);
            this.sourceIndex = getValidColumnIndex(path, table, "VehicleRuntime", "source");
            indicesMap.put("source", this.sourceIndex);

            // Registered only after all twelve entries are in place, so the map handed over is
            // complete. A field added to the model needs both its own index field and its own
            // entry here, or lookups by name for it will miss.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once from the ColumnInfo given to the constructor. Any other ColumnInfo subtype fails
     * there with ClassCastException, not later inside an accessor.
     */
    private final VehicleRuntimeColumnInfo columnInfo;
    /**
     * Carries the Realm and the row this object is bound to. Every accessor below reads both
     * through it, and other proxies reach it through realmGet$proxyState when they check which
     * Realm a linked object belongs to.
     */
    private final ProxyState proxyState;

    /**
     * Lists the same twelve names in the same order that initTable adds the columns. The list is
     * wrapped as unmodifiable because getFieldNames hands out this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("vin");
        fieldNames.add("label");
        fieldNames.add("serial_number");
        fieldNames.add("age_minutes");
        fieldNames.add("fix_time");
        fieldNames.add("runtime_desc");
        fieldNames.add("odometer");
        fieldNames.add("runtime_hours");
        fieldNames.add("runtime_lifetime");
        fieldNames.add("span");
        fieldNames.add("source");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The constructor only stores the column info and creates an empty ProxyState for this object.
     * It binds no Realm and no row, so those must be set on proxyState before any accessor or
     * hashCode runs.
     */
    VehicleRuntimeRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (VehicleRuntimeColumnInfo) columnInfo;
        this.proxyState = new ProxyState<VehicleRuntime>(VehicleRuntime.class, this);
    }

    /**
     * checkIfValid runs before the row is read, so an unusable Realm raises an exception instead
     * of returning data. The String cast adds nothing to getString's result, which is why the cast
     * warning is suppressed.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * A null value takes the setNull branch and returns early, so setString is only ever called
     * with a real string. This relies on the column being nullable, which initTable sets and
     * validateTable checks.
     */
    public void realmSet$id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$vin() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.vinIndex);
    }

    public void realmSet$vin(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vinIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vinIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$label() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    public void realmSet$label(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$serial_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.serial_numberIndex);
    }

    public void realmSet$serial_number(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serial_numberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serial_numberIndex, value);
    }

    /**
     * The column is STRING like all the others, so a value such as "42" is stored and returned as
     * text. No parsing happens here, and a caller that needs a number has to convert it.
     */
    @SuppressWarnings("cast")
    public String realmGet$age_minutes() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.age_minutesIndex);
    }

    public void realmSet$age_minutes(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.age_minutesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.age_minutesIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fix_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.fix_timeIndex);
    }

    public void realmSet$fix_time(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fix_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fix_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$runtime_desc() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.runtime_descIndex);
    }

    public void realmSet$runtime_desc(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.runtime_descIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.runtime_descIndex, value);
    }

    /**
     * Same string handling as the other text fields. Any numeric meaning is left to callers, and
     * null clears the cell rather than storing an empty string.
     */
    @SuppressWarnings("cast")
    public String realmGet$odometer() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.odometerIndex);
    }

    public void realmSet$odometer(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.odometerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.odometerIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$runtime_hours() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.runtime_hoursIndex);
    }

    public void realmSet$runtime_hours(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.runtime_hoursIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.runtime_hoursIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$runtime_lifetime() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.runtime_lifetimeIndex);
    }

    public void realmSet$runtime_lifetime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.runtime_lifetimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.runtime_lifetimeIndex, value);
    }

    /**
     * A link column does not hold a string. It holds a row index into class_RuntimeDetails, or no
     * link at all. The null case is tested first and returns null; otherwise the stored index is
     * turned into a RuntimeDetails object bound to that row through realm.get.
     */
    @SuppressWarnings("cast")
    public RuntimeDetails realmGet$span() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.spanIndex)) {
            return null;
        }
        return (RuntimeDetails) proxyState.getRealm$realm().get(RuntimeDetails.class, proxyState.getRow$realm().getLink(columnInfo.spanIndex));
    }

    /**
     * Null clears the link and leaves the RuntimeDetails row itself alone. A non-null value has to
     * pass two checks before its row index is stored, so only a managed row from this same Realm
     * can be linked.
     */
    public void realmSet$span(RuntimeDetails value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.spanIndex);
            return;
        }
        // A value that RealmObject.isValid reports as invalid is rejected with
        // IllegalArgumentException before its proxy state is read.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // The two Realm references are compared with !=, so an object from another Realm instance
        // is refused even if that instance opened the same file. The row index stored next is only
        // meaningful within this Realm's own tables.
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Only the target's row index is written. A later change that moves or removes that row in
        // class_RuntimeDetails affects what this link resolves to.
        proxyState.getRow$realm().setLink(columnInfo.spanIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.sourceIndex);
    }

    public void realmSet$source(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceIndex, value);
    }

    /**
     * Builds the table only when it does not exist yet; an existing table comes back unchanged
     * with no checks, which are left to validateTable. All ten string columns before span, and
     * source after it, are added as nullable, in the same order as FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VehicleRuntime")) {
            Table table = transaction.getTable("class_VehicleRuntime");
            table.addColumn(RealmFieldType.STRING, "id", true);
            table.addColumn(RealmFieldType.STRING, "vin", true);
            table.addColumn(RealmFieldType.STRING, "label", true);
            table.addColumn(RealmFieldType.STRING, "serial_number", true);
            table.addColumn(RealmFieldType.STRING, "age_minutes", true);
            table.addColumn(RealmFieldType.STRING, "fix_time", true);
            table.addColumn(RealmFieldType.STRING, "runtime_desc", true);
            table.addColumn(RealmFieldType.STRING, "odometer", true);
            table.addColumn(RealmFieldType.STRING, "runtime_hours", true);
            table.addColumn(RealmFieldType.STRING, "runtime_lifetime", true);
            // The link column needs its target table to exist first. RuntimeDetails is created
            // here through its own proxy when absent, and then passed to addColumnLink.
            if (!transaction.hasTable("class_RuntimeDetails")) {
                RuntimeDetailsRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "span", transaction.getTable("class_RuntimeDetails"));
            table.addColumn(RealmFieldType.STRING, "source", true);
            table.setPrimaryKey("");
            return table;
        }
        // This path does not compare the existing table with the expected columns. A table with
        // the right name but a different shape is returned as it stands.
        return transaction.getTable("class_VehicleRuntime");
    }

    /**
     * Checks an existing file against the expected schema and stops at the first mismatch with a
     * RealmMigrationNeededException carrying the file path. The order is: the table exists; the
     * column count is exactly twelve; then, field by field, the name exists, the type matches and
     * the column is nullable. The span field gets a link check instead. It returns the column info
     * that proxies are built from.
     */
    public static VehicleRuntimeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VehicleRuntime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VehicleRuntime class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VehicleRuntime");
        // The count must be exactly equal, so an extra column fails just like a missing one. For
        // example, a table with 13 columns throws with "expected 12 but was 13" before any field
        // name is examined.
        final long expectedColumnCount = 12;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Name-to-type pairs are collected for all twelve positions, which is in range because the
        // count was just matched. Lookups below then work by name, so the columns may sit in any
        // order.
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the field checks because the nullability tests below
        // need each column's position, which it resolves by name.
        final VehicleRuntimeColumnInfo columnInfo = new VehicleRuntimeColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // The same three checks repeat for every string field: the name is present, the type is
        // STRING, and the column is nullable. A non-nullable column fails here even when its name
        // and type are correct.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("vin")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vin") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vin' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vinIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vin' is required. Either set @Required to field 'vin' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("label")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("label") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'label' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.labelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'label' is required. Either set @Required to field 'label' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("serial_number")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serial_number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serial_number") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'serial_number' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serial_numberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serial_number' is required. Either set @Required to field 'serial_number' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("age_minutes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'age_minutes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("age_minutes") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'age_minutes' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.age_minutesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'age_minutes' is required. Either set @Required to field 'age_minutes' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fix_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fix_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fix_time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fix_time' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fix_timeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fix_time' is required. Either set @Required to field 'fix_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("runtime_desc")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'runtime_desc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("runtime_desc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'runtime_desc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.runtime_descIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'runtime_desc' is required. Either set @Required to field 'runtime_desc' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("odometer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'odometer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("odometer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'odometer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.odometerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'odometer' is required. Either set @Required to field 'odometer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("runtime_hours")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'runtime_hours' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("runtime_hours") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'runtime_hours' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.runtime_hoursIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'runtime_hours' is required. Either set @Required to field 'runtime_hours' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("runtime_lifetime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'runtime_lifetime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("runtime_lifetime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'runtime_lifetime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.runtime_lifetimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'runtime_lifetime' is required. Either set @Required to field 'runtime_lifetime' or migrate using RealmObjectSchema.setNullable().");
        }
        // span is checked as a link, not a string. Its type must be OBJECT, class_RuntimeDetails
        // must exist, and the table the link points to must have the same schema as that table.
        if (!columnTypes.containsKey("span")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'span' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("span") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RuntimeDetails' for field 'span'");
        }
        if (!transaction.hasTable("class_RuntimeDetails")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RuntimeDetails' for field 'span'");
        }
        Table table_5 = transaction.getTable("class_RuntimeDetails");
        // hasSameSchema compares the link's actual target with the current class_RuntimeDetails
        // table, so a link into some other table with a different shape is rejected even though
        // the column type is OBJECT.
        if (!table.getLinkTarget(columnInfo.spanIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'span': '" + table.getLinkTarget(columnInfo.spanIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        // source is the last column checked, after span, matching its place in initTable and
        // FIELD_NAMES.
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("source") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sourceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'source' is required. Either set @Required to field 'source' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching this line means every check passed, and the returned positions are the ones
        // each proxy will use for this Realm.
        return columnInfo;
    }

    /**
     * Returns the same "class_"-prefixed name that initTable and validateTable look up, so all
     * three refer to one table.
     */
    public static String getTableName() {
        return "class_VehicleRuntime";
    }

    /**
     * Returns the shared unmodifiable list itself; any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a fresh row with createObject, then sets only the keys present in the JSON.
     * An absent key leaves that column at its default, and an explicit JSON null writes null. The
     * update flag is not used for this object and is only passed on to the nested span.
     */
    @SuppressWarnings("cast")
    public static VehicleRuntime createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        VehicleRuntime obj = realm.createObject(VehicleRuntime.class);
        // has and isNull are checked separately, so {"vin":"X"} sets vin alone, while {"vin":null}
        // clears it. Android's getString turns a non-string value into text, so "odometer": 12345
        // is stored as "12345".
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("vin")) {
            if (json.isNull("vin")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$vin(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$vin((String) json.getString("vin"));
            }
        }
        if (json.has("label")) {
            if (json.isNull("label")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$label(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$label((String) json.getString("label"));
            }
        }
        if (json.has("serial_number")) {
            if (json.isNull("serial_number")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$serial_number(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$serial_number((String) json.getString("serial_number"));
            }
        }
        if (json.has("age_minutes")) {
            if (json.isNull("age_minutes")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$age_minutes(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$age_minutes((String) json.getString("age_minutes"));
            }
        }
        if (json.has("fix_time")) {
            if (json.isNull("fix_time")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$fix_time(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$fix_time((String) json.getString("fix_time"));
            }
        }
        if (json.has("runtime_desc")) {
            if (json.isNull("runtime_desc")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_desc(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_desc((String) json.getString("runtime_desc"));
            }
        }
        if (json.has("odometer")) {
            if (json.isNull("odometer")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$odometer(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$odometer((String) json.getString("odometer"));
            }
        }
        if (json.has("runtime_hours")) {
            if (json.isNull("runtime_hours")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_hours(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_hours((String) json.getString("runtime_hours"));
            }
        }
        if (json.has("runtime_lifetime")) {
            if (json.isNull("runtime_lifetime")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_lifetime(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_lifetime((String) json.getString("runtime_lifetime"));
            }
        }
        if (json.has("span")) {
            if (json.isNull("span")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$span(null);
            } else {
                // The nested object becomes its own RuntimeDetails row through that class's proxy
                // and is then linked. getJSONObject throws JSONException when span is not an
                // object, for example a plain string. The row created above stays in place when
                // that happens.
                RuntimeDetails spanObj = RuntimeDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("span"), update);
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$span(spanObj);
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$source(null);
            } else {
                ((VehicleRuntimeRealmProxyInterface) obj).realmSet$source((String) json.getString("source"));
            }
        }
        // The returned object is the managed proxy that createObject made, not an unmanaged
        // instance.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row. Keys may come in any order,
     * and unknown keys are skipped. The reader must sit at the start of an object, and it is left
     * just after that object's closing brace.
     */
    @SuppressWarnings("cast")
    public static VehicleRuntime createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        VehicleRuntime obj = realm.createObject(VehicleRuntime.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token has to be consumed with skipValue before null is stored. Otherwise
                // the reader would still sit on the null, and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("vin")) {
                // Same null handling as id. nextString also accepts numeric tokens and returns
                // their text, but a boolean, object or array here throws IllegalStateException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$vin(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$vin((String) reader.nextString());
                }
            } else if (name.equals("label")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$label(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$label((String) reader.nextString());
                }
            } else if (name.equals("serial_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$serial_number(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$serial_number((String) reader.nextString());
                }
            } else if (name.equals("age_minutes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$age_minutes(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$age_minutes((String) reader.nextString());
                }
            } else if (name.equals("fix_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$fix_time(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$fix_time((String) reader.nextString());
                }
            } else if (name.equals("runtime_desc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_desc(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_desc((String) reader.nextString());
                }
            } else if (name.equals("odometer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$odometer(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$odometer((String) reader.nextString());
                }
            } else if (name.equals("runtime_hours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_hours(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_hours((String) reader.nextString());
                }
            } else if (name.equals("runtime_lifetime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_lifetime(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$runtime_lifetime((String) reader.nextString());
                }
            } else if (name.equals("span")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$span(null);
                } else {
                    // The nested call consumes the whole span object, up to and including its
                    // closing brace. That leaves the reader at the next name in this object, so
                    // the loop can go on.
                    RuntimeDetails spanObj = RuntimeDetailsRealmProxy.createUsingJsonStream(realm, reader);
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$span(spanObj);
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$source(null);
                } else {
                    ((VehicleRuntimeRealmProxyInterface) obj).realmSet$source((String) reader.nextString());
                }
            } else {
                // Keys that are not among the twelve fields are skipped together with their whole
                // value, however deeply nested, so the loop stays aligned on names.
                reader.skipValue();
            }
        }
        // endObject closes the object that beginObject opened. It can only succeed because every
        // branch above consumed exactly one value.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm, choosing among three cases in order. It throws for an
     * object owned by a Realm on another thread, returns an object already managed by a Realm with
     * the same path unchanged, and otherwise returns a cached copy or makes a new one.
     */
    public static VehicleRuntime copyOrUpdate(Realm realm, VehicleRuntime object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // threadId is compared only when the object is managed, that is, when its proxy has a
        // Realm. Unmanaged VehicleRuntime instances are not RealmObjectProxy and skip both checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A match on file path alone is enough to return the object as it is, without copying,
        // since it already lives in that file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to copies already made in this operation, so an object
        // reached twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VehicleRuntime) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates one new row and fills every field from the source through its getters, so null
     * values are copied as null. The source is cached before any field is copied, so a nested copy
     * that leads back to it reuses this row.
     */
    public static VehicleRuntime copy(Realm realm, VehicleRuntime newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VehicleRuntime) cachedRealmObject;
        } else {
            VehicleRuntime realmObject = realm.createObject(VehicleRuntime.class);
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$id(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$id());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$vin(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$vin());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$label(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$label());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$serial_number(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$serial_number());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$age_minutes(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$age_minutes());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$fix_time(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$fix_time());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$runtime_desc(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$runtime_desc());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$odometer(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$odometer());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$runtime_hours(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$runtime_hours());
            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$runtime_lifetime(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$runtime_lifetime());

            // span is handled through the cache first. An already copied RuntimeDetails is linked
            // directly; otherwise it goes through RuntimeDetailsRealmProxy.copyOrUpdate, which may
            // return it unchanged if it is already managed in this file. A null span clears the
            // link explicitly.
            RuntimeDetails spanObj = ((VehicleRuntimeRealmProxyInterface) newObject).realmGet$span();
            if (spanObj != null) {
                RuntimeDetails cachespan = (RuntimeDetails) cache.get(spanObj);
                if (cachespan != null) {
                    ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$span(cachespan);
                }
                else {
                    ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$span(RuntimeDetailsRealmProxy.copyOrUpdate(realm, spanObj, update, cache));
                }
            }
            else {
                ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$span(null);
            }

            ((VehicleRuntimeRealmProxyInterface) realmObject).realmSet$source(((VehicleRuntimeRealmProxyInterface) newObject).realmGet$source());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the native table through column positions, bypassing proxy
     * setters and validity checks. Null fields are skipped, so those cells keep the new row's
     * defaults, and a null span leaves no link. It returns the new row's index.
     */
    public static long insert(Realm realm, VehicleRuntime object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(VehicleRuntime.class);
        long tableNativePtr = table.getNativeTablePointer();
        VehicleRuntimeColumnInfo columnInfo = (VehicleRuntimeColumnInfo) realm.schema.getColumnInfo(VehicleRuntime.class);
        // One empty row is appended, and its index is cached right away. A nested insert that
        // refers back to this object then finds the index instead of adding another row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$id = ((VehicleRuntimeRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id);
        }
        String realmGet$vin = ((VehicleRuntimeRealmProxyInterface) object).realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
        }
        String realmGet$label = ((VehicleRuntimeRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
        }
        String realmGet$serial_number = ((VehicleRuntimeRealmProxyInterface) object).realmGet$serial_number();
        if (realmGet$serial_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serial_numberIndex, rowIndex, realmGet$serial_number);
        }
        String realmGet$age_minutes = ((VehicleRuntimeRealmProxyInterface) object).realmGet$age_minutes();
        if (realmGet$age_minutes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.age_minutesIndex, rowIndex, realmGet$age_minutes);
        }
        String realmGet$fix_time = ((VehicleRuntimeRealmProxyInterface) object).realmGet$fix_time();
        if (realmGet$fix_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fix_timeIndex, rowIndex, realmGet$fix_time);
        }
        String realmGet$runtime_desc = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_desc();
        if (realmGet$runtime_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runtime_descIndex, rowIndex, realmGet$runtime_desc);
        }
        String realmGet$odometer = ((VehicleRuntimeRealmProxyInterface) object).realmGet$odometer();
        if (realmGet$odometer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
        }
        String realmGet$runtime_hours = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_hours();
        if (realmGet$runtime_hours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runtime_hoursIndex, rowIndex, realmGet$runtime_hours);
        }
        String realmGet$runtime_lifetime = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_lifetime();
        if (realmGet$runtime_lifetime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runtime_lifetimeIndex, rowIndex, realmGet$runtime_lifetime);
        }
        RuntimeDetails spanObj = ((VehicleRuntimeRealmProxyInterface) object).realmGet$span();
        if (spanObj != null) {
            // The cache holds row indices. A RuntimeDetails already inserted during this call
            // chain is linked by its cached index; otherwise it is inserted now and its new index
            // is used.
            Long cachespan = cache.get(spanObj);
            if (cachespan == null) {
                cachespan = RuntimeDetailsRealmProxy.insert(realm, spanObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.spanIndex, rowIndex, cachespan);
        }
        String realmGet$source = ((VehicleRuntimeRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source);
        }
        return rowIndex;
    }

    /**
     * Same writes as the single insert, but the table pointer and column info are fetched once for
     * the whole iterator. An object already in the cache is skipped, so a duplicate in the
     * sequence, or one inserted earlier through a link, is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(VehicleRuntime.class);
        long tableNativePtr = table.getNativeTablePointer();
        VehicleRuntimeColumnInfo columnInfo = (VehicleRuntimeColumnInfo) realm.schema.getColumnInfo(VehicleRuntime.class);
        VehicleRuntime object = null;
        while (objects.hasNext()) {
            object = (VehicleRuntime) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$id = ((VehicleRuntimeRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id);
                }
                String realmGet$vin = ((VehicleRuntimeRealmProxyInterface) object).realmGet$vin();
                if (realmGet$vin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
                }
                String realmGet$label = ((VehicleRuntimeRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
                }
                String realmGet$serial_number = ((VehicleRuntimeRealmProxyInterface) object).realmGet$serial_number();
                if (realmGet$serial_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serial_numberIndex, rowIndex, realmGet$serial_number);
                }
                String realmGet$age_minutes = ((VehicleRuntimeRealmProxyInterface) object).realmGet$age_minutes();
                if (realmGet$age_minutes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.age_minutesIndex, rowIndex, realmGet$age_minutes);
                }
                String realmGet$fix_time = ((VehicleRuntimeRealmProxyInterface) object).realmGet$fix_time();
                if (realmGet$fix_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fix_timeIndex, rowIndex, realmGet$fix_time);
                }
                String realmGet$runtime_desc = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_desc();
                if (realmGet$runtime_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runtime_descIndex, rowIndex, realmGet$runtime_desc);
                }
                String realmGet$odometer = ((VehicleRuntimeRealmProxyInterface) object).realmGet$odometer();
                if (realmGet$odometer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
                }
                String realmGet$runtime_hours = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_hours();
                if (realmGet$runtime_hours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runtime_hoursIndex, rowIndex, realmGet$runtime_hours);
                }
                String realmGet$runtime_lifetime = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_lifetime();
                if (realmGet$runtime_lifetime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runtime_lifetimeIndex, rowIndex, realmGet$runtime_lifetime);
                }
                RuntimeDetails spanObj = ((VehicleRuntimeRealmProxyInterface) object).realmGet$span();
                if (spanObj != null) {
                    Long cachespan = cache.get(spanObj);
                    if (cachespan == null) {
                        cachespan = RuntimeDetailsRealmProxy.insert(realm, spanObj, cache);
                    }
                    // The link is set through the Table object here rather than the static native
                    // call, with the same column, row and target index.
                    table.setLink(columnInfo.spanIndex, rowIndex, cachespan);
                }
                String realmGet$source = ((VehicleRuntimeRealmProxyInterface) object).realmGet$source();
                if (realmGet$source != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source);
                }
            }
        }
    }

    /**
     * Like insert, but every field is written even when it is null: null strings get
     * nativeSetNull, and a null span clears the link. The row is still a newly appended one, and
     * nested RuntimeDetails objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, VehicleRuntime object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(VehicleRuntime.class);
        long tableNativePtr = table.getNativeTablePointer();
        VehicleRuntimeColumnInfo columnInfo = (VehicleRuntimeColumnInfo) realm.schema.getColumnInfo(VehicleRuntime.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$id = ((VehicleRuntimeRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex);
        }
        String realmGet$vin = ((VehicleRuntimeRealmProxyInterface) object).realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex);
        }
        String realmGet$label = ((VehicleRuntimeRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex);
        }
        String realmGet$serial_number = ((VehicleRuntimeRealmProxyInterface) object).realmGet$serial_number();
        if (realmGet$serial_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serial_numberIndex, rowIndex, realmGet$serial_number);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serial_numberIndex, rowIndex);
        }
        String realmGet$age_minutes = ((VehicleRuntimeRealmProxyInterface) object).realmGet$age_minutes();
        if (realmGet$age_minutes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.age_minutesIndex, rowIndex, realmGet$age_minutes);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.age_minutesIndex, rowIndex);
        }
        String realmGet$fix_time = ((VehicleRuntimeRealmProxyInterface) object).realmGet$fix_time();
        if (realmGet$fix_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fix_timeIndex, rowIndex, realmGet$fix_time);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fix_timeIndex, rowIndex);
        }
        String realmGet$runtime_desc = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_desc();
        if (realmGet$runtime_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runtime_descIndex, rowIndex, realmGet$runtime_desc);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.runtime_descIndex, rowIndex);
        }
        String realmGet$odometer = ((VehicleRuntimeRealmProxyInterface) object).realmGet$odometer();
        if (realmGet$odometer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.odometerIndex, rowIndex);
        }
        String realmGet$runtime_hours = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_hours();
        if (realmGet$runtime_hours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runtime_hoursIndex, rowIndex, realmGet$runtime_hours);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.runtime_hoursIndex, rowIndex);
        }
        String realmGet$runtime_lifetime = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_lifetime();
        if (realmGet$runtime_lifetime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runtime_lifetimeIndex, rowIndex, realmGet$runtime_lifetime);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.runtime_lifetimeIndex, rowIndex);
        }
        RuntimeDetails spanObj = ((VehicleRuntimeRealmProxyInterface) object).realmGet$span();
        if (spanObj != null) {
            // A cached index is reused as in insert. Otherwise the nested object is written
            // through RuntimeDetailsRealmProxy.insertOrUpdate, and its returned row index is
            // linked.
            Long cachespan = cache.get(spanObj);
            if (cachespan == null) {
                cachespan = RuntimeDetailsRealmProxy.insertOrUpdate(realm, spanObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.spanIndex, rowIndex, cachespan);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.spanIndex, rowIndex);
        }
        String realmGet$source = ((VehicleRuntimeRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate. It fetches the table and column info once and skips objects
     * already in the cache, so each distinct object yields at most one row per call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(VehicleRuntime.class);
        long tableNativePtr = table.getNativeTablePointer();
        VehicleRuntimeColumnInfo columnInfo = (VehicleRuntimeColumnInfo) realm.schema.getColumnInfo(VehicleRuntime.class);
        VehicleRuntime object = null;
        while (objects.hasNext()) {
            object = (VehicleRuntime) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$id = ((VehicleRuntimeRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex);
                }
                String realmGet$vin = ((VehicleRuntimeRealmProxyInterface) object).realmGet$vin();
                if (realmGet$vin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex);
                }
                String realmGet$label = ((VehicleRuntimeRealmProxyInterface) object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex);
                }
                String realmGet$serial_number = ((VehicleRuntimeRealmProxyInterface) object).realmGet$serial_number();
                if (realmGet$serial_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serial_numberIndex, rowIndex, realmGet$serial_number);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serial_numberIndex, rowIndex);
                }
                String realmGet$age_minutes = ((VehicleRuntimeRealmProxyInterface) object).realmGet$age_minutes();
                if (realmGet$age_minutes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.age_minutesIndex, rowIndex, realmGet$age_minutes);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.age_minutesIndex, rowIndex);
                }
                String realmGet$fix_time = ((VehicleRuntimeRealmProxyInterface) object).realmGet$fix_time();
                if (realmGet$fix_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fix_timeIndex, rowIndex, realmGet$fix_time);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fix_timeIndex, rowIndex);
                }
                String realmGet$runtime_desc = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_desc();
                if (realmGet$runtime_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runtime_descIndex, rowIndex, realmGet$runtime_desc);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.runtime_descIndex, rowIndex);
                }
                String realmGet$odometer = ((VehicleRuntimeRealmProxyInterface) object).realmGet$odometer();
                if (realmGet$odometer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.odometerIndex, rowIndex, realmGet$odometer);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.odometerIndex, rowIndex);
                }
                String realmGet$runtime_hours = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_hours();
                if (realmGet$runtime_hours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runtime_hoursIndex, rowIndex, realmGet$runtime_hours);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.runtime_hoursIndex, rowIndex);
                }
                String realmGet$runtime_lifetime = ((VehicleRuntimeRealmProxyInterface) object).realmGet$runtime_lifetime();
                if (realmGet$runtime_lifetime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runtime_lifetimeIndex, rowIndex, realmGet$runtime_lifetime);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.runtime_lifetimeIndex, rowIndex);
                }
                RuntimeDetails spanObj = ((VehicleRuntimeRealmProxyInterface) object).realmGet$span();
                if (spanObj != null) {
                    Long cachespan = cache.get(spanObj);
                    if (cachespan == null) {
                        cachespan = RuntimeDetailsRealmProxy.insertOrUpdate(realm, spanObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.spanIndex, rowIndex, cachespan);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.spanIndex, rowIndex);
                }
                String realmGet$source = ((VehicleRuntimeRealmProxyInterface) object).realmGet$source();
                if (realmGet$source != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth. The top object is at currentDepth, and each link
     * adds one level. For example, with maxDepth 0 the fields are copied, but span comes back
     * null, because the nested call starts at depth 1 and 1 > 0 returns null. A null realmObject
     * also returns null.
     */
    public static VehicleRuntime createDetachedCopy(VehicleRuntime realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        VehicleRuntime unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Already copied: reuse it, unless this copy starts at a shallower depth, then refill it
            if (currentDepth >= cachedObject.minDepth) {
                @SuppressWarnings("unchecked")
                VehicleRuntime realmModelProxy = (VehicleRuntime) cachedObject.object;
                return realmModelProxy;
            }
            // Refill path: the same unmanaged instance is kept, so parents already holding it see
            // the fuller copy. Lowering minDepth makes later visits at this depth or deeper reuse
            // it without copying again.
            unmanagedObject = (VehicleRuntime) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // New copies are cached with their starting depth before their fields are filled. A
            // link cycle that reaches this object again then gets this instance instead of
            // recursing without end.
            unmanagedObject = new VehicleRuntime();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$id(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$id());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$vin(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$vin());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$label(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$label());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$serial_number(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$serial_number());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$age_minutes(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$age_minutes());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$fix_time(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$fix_time());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$runtime_desc(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$runtime_desc());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$odometer(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$odometer());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$runtime_hours(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$runtime_hours());
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$runtime_lifetime(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$runtime_lifetime());

        // Deep copy of span
        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$span(RuntimeDetailsRealmProxy.createDetachedCopy(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$span(), currentDepth + 1, maxDepth, cache));

        ((VehicleRuntimeRealmProxyInterface) unmanagedObject).realmSet$source(((VehicleRuntimeRealmProxyInterface) realmObject).realmGet$source());
        // The returned object has no Realm behind it, so later changes to it do not reach the
        // database until it is copied back in.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields a fixed marker, so none of the getters below runs, since each
        // of them calls checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as "VehicleRuntime =
        // [{id:A},{vin:null},...,{span:RuntimeDetails},{source:B}]". Nulls print as the word null.
        StringBuilder stringBuilder = new StringBuilder("VehicleRuntime = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vin:");
        stringBuilder.append(realmGet$vin() != null ? realmGet$vin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serial_number:");
        stringBuilder.append(realmGet$serial_number() != null ? realmGet$serial_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{age_minutes:");
        stringBuilder.append(realmGet$age_minutes() != null ? realmGet$age_minutes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fix_time:");
        stringBuilder.append(realmGet$fix_time() != null ? realmGet$fix_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runtime_desc:");
        stringBuilder.append(realmGet$runtime_desc() != null ? realmGet$runtime_desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{odometer:");
        stringBuilder.append(realmGet$odometer() != null ? realmGet$odometer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runtime_hours:");
        stringBuilder.append(realmGet$runtime_hours() != null ? realmGet$runtime_hours() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runtime_lifetime:");
        stringBuilder.append(realmGet$runtime_lifetime() != null ? realmGet$runtime_lifetime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{span:");
        // span prints only the type name, or null, so the linked object's own fields are never
        // read or expanded here.
        stringBuilder.append(realmGet$span() != null ? "RuntimeDetails" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this object's Realm and row, which realmSet$span-style checks in other proxies read
     * to compare Realms and fetch row indices.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends on where the row lives, not on its field values: Realm path, table name and
     * row index, combined with the factors 17 and 31. Folding the long index gives, for row 5,
     * (int)(5 ^ 0) = 5, because the high 32 bits are zero.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path, the same table
     * name and the same row index, even if they are different Java instances. This matches
     * hashCode, so equal proxies hash alike.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged VehicleRuntime never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        VehicleRuntimeRealmProxy aVehicleRuntime = (VehicleRuntimeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVehicleRuntime.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVehicleRuntime.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last. After path and table name match, this single number decides
        // whether both wrap the same record.
        if (proxyState.getRow$realm().getIndex() != aVehicleRuntime.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
