/*
 * Binds the RuntimeDetails model to a Realm table of four nullable string columns: run_days,
 * run_hours, idle_hours and miles_driven. On the schema side, initTable creates the table when it
 * is absent, and validateTable checks an existing table and builds the column-index holder that
 * proxies use. A proxy instance reads and writes one row through its ProxyState, using those
 * indices and running a realm validity check before each access. Static helpers fill rows from a
 * JSONObject, a JSON stream, another instance or an iterator of instances, and createDetachedCopy
 * turns a row back into a plain object. Proxy identity comes from the realm path, the table name
 * and the row index, not from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellero.network.models.RuntimeDetails;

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
 * Each instance stands for one table row, and its accessor pairs read and write that row through
 * proxyState. The static methods hold the schema and copy logic shared by all rows of this type.
 */
public class RuntimeDetailsRealmProxy extends RuntimeDetails
    implements RealmObjectProxy, RuntimeDetailsRealmProxyInterface {

    /**
     * Holds the column positions looked up by name in a concrete table. validateTable builds it,
     * and accessors use it to address columns by index.
     */
    static final class RuntimeDetailsColumnInfo extends ColumnInfo {
        /**
         * Each index is wherever the named column sits in the table passed in, so nothing here
         * assumes the columns are at positions 0 to 3.
         */
        public final long run_daysIndex;
        public final long run_hoursIndex;
        public final long idle_hoursIndex;
        public final long miles_drivenIndex;

        RuntimeDetailsColumnInfo(String path, Table table) {
            // The map sized for four entries pairs each field name with its resolved index, so
            // lookups by field name can go through the base class.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.run_daysIndex = getValidColumnIndex(path, table, "RuntimeDetails", "run_days");
            indicesMap.put("run_days", this.run_daysIndex);
            this.run_hoursIndex = getValidColumnIndex(path, table, "RuntimeDetails", "run_hours");
            indicesMap.put("run_hours", this.run_hoursIndex);
            this.idle_hoursIndex = getValidColumnIndex(path, table, "RuntimeDetails", "idle_hours");
            indicesMap.put("idle_hours", this.idle_hoursIndex);
            this.miles_drivenIndex = getValidColumnIndex(path, table, "RuntimeDetails", "miles_driven");
            indicesMap.put("miles_driven", this.miles_drivenIndex);

            // This call comes only after all four indices are resolved, so the map it publishes is
            // already complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the constructor argument; passing any other ColumnInfo subtype fails with a
     * ClassCastException at construction rather than on first access.
     */
    private final RuntimeDetailsColumnInfo columnInfo;
    /**
     * Carries the realm and row that every accessor, equals and hashCode dereference; this
     * instance creates it but does not attach a realm or row to it.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns created by initTable; wrapped as unmodifiable
     * so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("run_days");
        fieldNames.add("run_hours");
        fieldNames.add("idle_hours");
        fieldNames.add("miles_driven");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Records the column info and creates an empty ProxyState for this instance. Any realm and row
     * used later must reach proxyState by some other path before an accessor runs.
     */
    RuntimeDetailsRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RuntimeDetailsColumnInfo) columnInfo;
        this.proxyState = new ProxyState<RuntimeDetails>(RuntimeDetails.class, this);
    }

    /**
     * Runs the validity check before touching the row, so a failing check stops the read. The cast
     * to String is redundant, hence the suppressed warning.
     */
    @SuppressWarnings("cast")
    public String realmGet$run_days() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.run_daysIndex);
    }

    /**
     * A null value goes to setNull instead of setString. This matches the nullable columns that
     * initTable creates and that validateTable insists on, and the early return keeps setString
     * from ever seeing null.
     */
    public void realmSet$run_days(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.run_daysIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.run_daysIndex, value);
    }

    /**
     * Same check-then-read pattern as run_days, against run_hoursIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$run_hours() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.run_hoursIndex);
    }

    /**
     * Null becomes a stored null through setNull; any other value is written as a string.
     */
    public void realmSet$run_hours(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.run_hoursIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.run_hoursIndex, value);
    }

    /**
     * Reads idle_hours from the backing row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$idle_hours() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idle_hoursIndex);
    }

    /**
     * Same null-versus-string split as the other setters, against idle_hoursIndex.
     */
    public void realmSet$idle_hours(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idle_hoursIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idle_hoursIndex, value);
    }

    /**
     * Reads miles_driven from the backing row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$miles_driven() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.miles_drivenIndex);
    }

    /**
     * Null clears the column with setNull; other values go through setString.
     */
    public void realmSet$miles_driven(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.miles_drivenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.miles_drivenIndex, value);
    }

    /**
     * Creates the table only when the transaction lacks it. An existing table is returned as is,
     * without checking its columns, which is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RuntimeDetails")) {
            Table table = transaction.getTable("class_RuntimeDetails");
            // The order of these calls fixes the column positions in a new table, the same order
            // as FIELD_NAMES. The final true argument makes each string column nullable.
            table.addColumn(RealmFieldType.STRING, "run_days", true);
            table.addColumn(RealmFieldType.STRING, "run_hours", true);
            table.addColumn(RealmFieldType.STRING, "idle_hours", true);
            table.addColumn(RealmFieldType.STRING, "miles_driven", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RuntimeDetails");
    }

    /**
     * Checks an existing table in a fixed order: the table exists, it has exactly four columns,
     * and then, for each field, the name is present, the type is STRING and the column is
     * nullable. The first failure throws RealmMigrationNeededException carrying the file path. For
     * example, a table with a fifth column fails at the count check before any names are looked
     * at.
     */
    public static RuntimeDetailsColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RuntimeDetails")) {
            Table table = transaction.getTable("class_RuntimeDetails");
            // The count must equal four, so an extra column fails here just as a missing one does.
            if (table.getColumnCount() != 4) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
            }
            // Builds a name-to-type map from positions 0 to 3. Looping to a fixed 4 is only sound
            // because the count check above has just passed.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < 4; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks because the nullability checks below read its
            // indices rather than loop positions.
            final RuntimeDetailsColumnInfo columnInfo = new RuntimeDetailsColumnInfo(transaction.getPath(), table);

            // Each field goes through the same three checks: present, STRING typed, then nullable.
            if (!columnTypes.containsKey("run_days")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'run_days' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("run_days") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'run_days' in existing Realm file.");
            }
            // Uses the index resolved by name in columnInfo, so the check hits the right column
            // whatever its position.
            if (!table.isColumnNullable(columnInfo.run_daysIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'run_days' is required. Either set @Required to field 'run_days' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("run_hours")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'run_hours' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("run_hours") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'run_hours' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.run_hoursIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'run_hours' is required. Either set @Required to field 'run_hours' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("idle_hours")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idle_hours' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("idle_hours") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idle_hours' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.idle_hoursIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idle_hours' is required. Either set @Required to field 'idle_hours' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("miles_driven")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'miles_driven' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("miles_driven") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'miles_driven' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.miles_drivenIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'miles_driven' is required. Either set @Required to field 'miles_driven' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            // An absent table throws instead of being created here; only initTable creates it.
            throw new RealmMigrationNeededException(transaction.getPath(), "The RuntimeDetails class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same literal is used in initTable and validateTable, so a rename has to change all three
     * places.
     */
    public static String getTableName() {
        return "class_RuntimeDetails";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row through realm.createObject and then sets at most four columns from the
     * JSON. Keys other than the four field names are ignored. Example:
     * {"run_days":"3","idle_hours":null} stores "3" in run_days and null in idle_hours, and leaves
     * run_hours and miles_driven at the new row's initial values.
     */
    @SuppressWarnings("cast")
    public static RuntimeDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RuntimeDetails obj = realm.createObject(RuntimeDetails.class);
        // has and isNull are checked separately: an absent key leaves the column alone, while an
        // explicit JSON null writes null. getString turns a non-string value such as the number 12
        // into "12".
        if (json.has("run_days")) {
            if (json.isNull("run_days")) {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_days(null);
            } else {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_days((String) json.getString("run_days"));
            }
        }
        if (json.has("run_hours")) {
            if (json.isNull("run_hours")) {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_hours(null);
            } else {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_hours((String) json.getString("run_hours"));
            }
        }
        if (json.has("idle_hours")) {
            if (json.isNull("idle_hours")) {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$idle_hours(null);
            } else {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$idle_hours((String) json.getString("idle_hours"));
            }
        }
        if (json.has("miles_driven")) {
            if (json.isNull("miles_driven")) {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$miles_driven(null);
            } else {
                ((RuntimeDetailsRealmProxyInterface) obj).realmSet$miles_driven((String) json.getString("miles_driven"));
            }
        }
        return obj;
    }

    /**
     * The reader must be positioned at the start of an object. beginObject and endObject consume
     * its braces, and each name is matched against the four fields. nextString also accepts number
     * tokens and returns their text.
     */
    @SuppressWarnings("cast")
    public static RuntimeDetails createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RuntimeDetails obj = realm.createObject(RuntimeDetails.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("run_days")) {
                // skipValue consumes the null token before the column is set to null. Without it,
                // the next nextName call would meet the leftover null and throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_days(null);
                } else {
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_days((String) reader.nextString());
                }
            } else if (name.equals("run_hours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_hours(null);
                } else {
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$run_hours((String) reader.nextString());
                }
            } else if (name.equals("idle_hours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$idle_hours(null);
                } else {
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$idle_hours((String) reader.nextString());
                }
            } else if (name.equals("miles_driven")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$miles_driven(null);
                } else {
                    ((RuntimeDetailsRealmProxyInterface) obj).realmSet$miles_driven((String) reader.nextString());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // The loop ends when hasNext sees the closing brace, which endObject then consumes.
        reader.endObject();
        return obj;
    }

    /**
     * Has four outcomes. It throws for an object owned by a realm on another thread, and returns
     * the same instance if a realm at the same path already manages it. Otherwise it returns the
     * copy already held in cache, or makes a new copy. A plain unmanaged object fails both
     * instanceof tests and goes to the cache lookup.
     */
    public static RuntimeDetails copyOrUpdate(Realm realm, RuntimeDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Compares the owning realm's threadId with the target's; the null check lets proxies
        // without a realm fall through.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Being managed by a realm at the same path means the object already lives in this file,
        // so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object, so within one cache a source is copied at most
        // once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RuntimeDetails) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies the four string fields through the proxy interface. This works
     * for plain sources too, as long as RuntimeDetails instances can be cast to the interface.
     */
    public static RuntimeDetails copy(Realm realm, RuntimeDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RuntimeDetails) cachedRealmObject;
        } else {
            RuntimeDetails realmObject = realm.createObject(RuntimeDetails.class);
            // The new object goes into the cache before its fields are filled, so a lookup of the
            // same source during the copy finds it instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RuntimeDetailsRealmProxyInterface) realmObject).realmSet$run_days(((RuntimeDetailsRealmProxyInterface) newObject).realmGet$run_days());
            ((RuntimeDetailsRealmProxyInterface) realmObject).realmSet$run_hours(((RuntimeDetailsRealmProxyInterface) newObject).realmGet$run_hours());
            ((RuntimeDetailsRealmProxyInterface) realmObject).realmSet$idle_hours(((RuntimeDetailsRealmProxyInterface) newObject).realmGet$idle_hours());
            ((RuntimeDetailsRealmProxyInterface) realmObject).realmSet$miles_driven(((RuntimeDetailsRealmProxyInterface) newObject).realmGet$miles_driven());
            return realmObject;
        }
    }

    /**
     * Adds one row through the native table pointer, records its index in cache, and writes only
     * the non-null fields. A null field leaves that column at the new row's initial value. It
     * returns the new row index, and unlike the iterator overload it does not check cache first.
     */
    public static long insert(Realm realm, RuntimeDetails object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RuntimeDetails.class);
        long tableNativePtr = table.getNativeTablePointer();
        RuntimeDetailsColumnInfo columnInfo = (RuntimeDetailsColumnInfo) realm.schema.getColumnInfo(RuntimeDetails.class);
        // Adds exactly one row; the returned index addresses every write below.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$run_days = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_days();
        if (realmGet$run_days != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.run_daysIndex, rowIndex, realmGet$run_days);
        }
        String realmGet$run_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_hours();
        if (realmGet$run_hours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.run_hoursIndex, rowIndex, realmGet$run_hours);
        }
        String realmGet$idle_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$idle_hours();
        if (realmGet$idle_hours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idle_hoursIndex, rowIndex, realmGet$idle_hours);
        }
        String realmGet$miles_driven = ((RuntimeDetailsRealmProxyInterface) object).realmGet$miles_driven();
        if (realmGet$miles_driven != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.miles_drivenIndex, rowIndex, realmGet$miles_driven);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, pointer and column info once, then inserts each object whose key is not
     * yet in cache. Example: an iterator yielding a, b, a produces two rows, because the second a
     * is already a key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RuntimeDetails.class);
        long tableNativePtr = table.getNativeTablePointer();
        RuntimeDetailsColumnInfo columnInfo = (RuntimeDetailsColumnInfo) realm.schema.getColumnInfo(RuntimeDetails.class);
        RuntimeDetails object = null;
        while (objects.hasNext()) {
            object = (RuntimeDetails) objects.next();
            // The cache check also skips objects that an earlier call recorded in the same map.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$run_days = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_days();
                if (realmGet$run_days != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.run_daysIndex, rowIndex, realmGet$run_days);
                }
                String realmGet$run_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_hours();
                if (realmGet$run_hours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.run_hoursIndex, rowIndex, realmGet$run_hours);
                }
                String realmGet$idle_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$idle_hours();
                if (realmGet$idle_hours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idle_hoursIndex, rowIndex, realmGet$idle_hours);
                }
                String realmGet$miles_driven = ((RuntimeDetailsRealmProxyInterface) object).realmGet$miles_driven();
                if (realmGet$miles_driven != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.miles_drivenIndex, rowIndex, realmGet$miles_driven);
                }
            }
        }
    }

    /**
     * Like the single-object insert, but a null field is written explicitly with nativeSetNull, so
     * all four columns are set on the new row. It records the row in cache and returns its index.
     */
    public static long insertOrUpdate(Realm realm, RuntimeDetails object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RuntimeDetails.class);
        long tableNativePtr = table.getNativeTablePointer();
        RuntimeDetailsColumnInfo columnInfo = (RuntimeDetailsColumnInfo) realm.schema.getColumnInfo(RuntimeDetails.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$run_days = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_days();
        if (realmGet$run_days != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.run_daysIndex, rowIndex, realmGet$run_days);
        } else {
            // Sets the stored null explicitly instead of relying on the new row's initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.run_daysIndex, rowIndex);
        }
        String realmGet$run_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_hours();
        if (realmGet$run_hours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.run_hoursIndex, rowIndex, realmGet$run_hours);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.run_hoursIndex, rowIndex);
        }
        String realmGet$idle_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$idle_hours();
        if (realmGet$idle_hours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idle_hoursIndex, rowIndex, realmGet$idle_hours);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idle_hoursIndex, rowIndex);
        }
        String realmGet$miles_driven = ((RuntimeDetailsRealmProxyInterface) object).realmGet$miles_driven();
        if (realmGet$miles_driven != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.miles_drivenIndex, rowIndex, realmGet$miles_driven);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.miles_drivenIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Iterator form: skips objects already in cache, and for the rest adds a row and writes each
     * field as either a string or an explicit null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RuntimeDetails.class);
        long tableNativePtr = table.getNativeTablePointer();
        RuntimeDetailsColumnInfo columnInfo = (RuntimeDetailsColumnInfo) realm.schema.getColumnInfo(RuntimeDetails.class);
        RuntimeDetails object = null;
        while (objects.hasNext()) {
            object = (RuntimeDetails) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$run_days = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_days();
                if (realmGet$run_days != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.run_daysIndex, rowIndex, realmGet$run_days);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.run_daysIndex, rowIndex);
                }
                String realmGet$run_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$run_hours();
                if (realmGet$run_hours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.run_hoursIndex, rowIndex, realmGet$run_hours);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.run_hoursIndex, rowIndex);
                }
                String realmGet$idle_hours = ((RuntimeDetailsRealmProxyInterface) object).realmGet$idle_hours();
                if (realmGet$idle_hours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idle_hoursIndex, rowIndex, realmGet$idle_hours);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idle_hoursIndex, rowIndex);
                }
                String realmGet$miles_driven = ((RuntimeDetailsRealmProxyInterface) object).realmGet$miles_driven();
                if (realmGet$miles_driven != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.miles_drivenIndex, rowIndex, realmGet$miles_driven);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.miles_drivenIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged RuntimeDetails from a row, returning null past maxDepth or for null
     * input. The cache maps each source to its copy and the smallest depth at which it was
     * reached. Example: first seen at depth 3 gives minDepth 3; reaching it again at depth 1
     * refills the same instance and lowers minDepth to 1.
     */
    public static RuntimeDetails createDetachedCopy(RuntimeDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The test is strictly greater than, so maxDepth 0 still copies the object at depth 0.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RuntimeDetails unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RuntimeDetails)cachedObject.object;
            }
            unmanagedObject = (RuntimeDetails)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain RuntimeDetails rather than a proxy, so it is not tied to any realm.
            unmanagedObject = new RuntimeDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of run_days
        ((RuntimeDetailsRealmProxyInterface) unmanagedObject).realmSet$run_days(((RuntimeDetailsRealmProxyInterface) realmObject).realmGet$run_days());
        // Deep copy of run_hours
        ((RuntimeDetailsRealmProxyInterface) unmanagedObject).realmSet$run_hours(((RuntimeDetailsRealmProxyInterface) realmObject).realmGet$run_hours());
        // Deep copy of idle_hours
        ((RuntimeDetailsRealmProxyInterface) unmanagedObject).realmSet$idle_hours(((RuntimeDetailsRealmProxyInterface) realmObject).realmGet$idle_hours());
        // Deep copy of miles_driven
        ((RuntimeDetailsRealmProxyInterface) unmanagedObject).realmSet$miles_driven(((RuntimeDetailsRealmProxyInterface) realmObject).realmGet$miles_driven());
        return unmanagedObject;
    }

    /**
     * An invalid object gives a fixed text before any getter runs, since the getters would fail
     * their validity check. Otherwise the output looks like RuntimeDetails =
     * [{run_days:3},{run_hours:null},...], so a stored null and the string "null" print the same
     * way.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RuntimeDetails = [");
        stringBuilder.append("{run_days:");
        stringBuilder.append(realmGet$run_days() != null ? realmGet$run_days() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{run_hours:");
        stringBuilder.append(realmGet$run_hours() != null ? realmGet$run_hours() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idle_hours:");
        stringBuilder.append(realmGet$idle_hours() != null ? realmGet$idle_hours() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{miles_driven:");
        stringBuilder.append(realmGet$miles_driven() != null ? realmGet$miles_driven() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets copyOrUpdate and similar callers reach another instance's realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row index with the usual 17 and 31 steps, folding
     * the long index by XORing its high half into its low half. Example: row index 5 contributes 5
     * ^ 0 = 5. It uses the same three inputs as equals, so equal proxies hash alike.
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
     * Requires the exact same runtime class, so a plain RuntimeDetails never equals a proxy. Two
     * distinct proxies on the same row of the same file compare equal whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RuntimeDetailsRealmProxy aRuntimeDetails = (RuntimeDetailsRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aRuntimeDetails.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null against a non-null
        // path does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRuntimeDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once the file and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aRuntimeDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
