/*
 * Maps a VehicleString, whose only field is a nullable string id, onto the Realm table
 * class_VehicleString. An instance backs one managed object: each accessor checks the owning
 * Realm, then reads or writes the row held by proxyState at the column index that
 * VehicleStringColumnInfo resolved. The static methods build managed objects from a JSONObject or
 * a JsonReader, copy unmanaged objects in, and write rows straight through native table calls.
 * Copies and inserts share a cache keyed by source object, so one source within a batch maps to
 * one row. initTable creates the table and its column when they are absent.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellero.network.models.VehicleString;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs a managed VehicleString, the element of HierarchyAdapterNode.vehicleStrings. Only the
 * members HierarchyAdapterNodeRealmProxy calls are here.
 */
public class VehicleStringRealmProxy extends VehicleString
    implements RealmObjectProxy, VehicleStringRealmProxyInterface {

    /**
     * Resolves id's column index by name in the given table and records it under "id" in the
     * indices map.
     */
    static final class VehicleStringColumnInfo extends ColumnInfo {
        public final long idIndex;

        VehicleStringColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.idIndex = getValidColumnIndex(path, table, "VehicleString", "id");
            indicesMap.put("id", this.idIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * The cast in the constructor fails with ClassCastException if any other ColumnInfo subclass
     * is passed in.
     */
    private final VehicleStringColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is attached to; every accessor goes through it.
     */
    private final ProxyState proxyState;

    VehicleStringRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (VehicleStringColumnInfo) columnInfo;
        this.proxyState = new ProxyState<VehicleString>(VehicleString.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Checks the owning Realm before the row is read, so an unusable Realm fails here rather
        // than returning a cell.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    public void realmSet$id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null id is stored as a null cell, which the column accepts because initTable creates
        // it nullable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    /**
     * Creates class_VehicleString with one nullable string column only when the transaction lacks
     * that table. An existing table is returned as it stands, so its columns are not checked or
     * changed here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VehicleString")) {
            Table table = transaction.getTable("class_VehicleString");
            table.addColumn(RealmFieldType.STRING, "id", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_VehicleString");
    }

    /**
     * Creates a new managed object and sets id from json. A JSON null stores null, a missing key
     * leaves id unset, and any other value is read as a string.
     */
    @SuppressWarnings("cast")
    public static VehicleString createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        VehicleString obj = realm.createObject(VehicleString.class);
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((VehicleStringRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((VehicleStringRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object key by key into a new managed object; any key other than id is
     * skipped.
     */
    @SuppressWarnings("cast")
    public static VehicleString createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        VehicleString obj = realm.createObject(VehicleString.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before null is stored, so the reader moves past
                    // it and nextName can read the following key.
                    reader.skipValue();
                    ((VehicleStringRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((VehicleStringRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm at this path, or a copy already
     * in cache; otherwise it copies the object in. An object whose Realm runs on another thread is
     * refused with IllegalArgumentException.
     */
    public static VehicleString copyOrUpdate(Realm realm, VehicleString object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first, so a proxy from another thread is refused even when its
        // Realm has the same path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VehicleString) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static VehicleString copy(Realm realm, VehicleString newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VehicleString) cachedRealmObject;
        } else {
            VehicleString realmObject = realm.createObject(VehicleString.class);
            // The source goes into cache before its fields are copied, so a later copyOrUpdate or
            // copy of the same source in this batch returns this row instead of creating a second
            // one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((VehicleStringRealmProxyInterface) realmObject).realmSet$id(((VehicleStringRealmProxyInterface) newObject).realmGet$id());
            return realmObject;
        }
    }

    /**
     * Adds one row through the native table without building a proxy, and records its index in
     * cache under the source object. A null id is not written, so the cell keeps the new row's
     * default.
     */
    public static long insert(Realm realm, VehicleString object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VehicleString.class);
        long tableNativePtr = table.getNativeTablePointer();
        VehicleStringColumnInfo columnInfo = (VehicleStringColumnInfo) realm.schema.getColumnInfo(VehicleString.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$id = ((VehicleStringRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id);
        }
        return rowIndex;
    }

    /**
     * Works like insert, but a null id is written as an explicit null. Each call still adds a
     * fresh row rather than finding an existing one.
     */
    public static long insertOrUpdate(Realm realm, VehicleString object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VehicleString.class);
        long tableNativePtr = table.getNativeTablePointer();
        VehicleStringColumnInfo columnInfo = (VehicleStringColumnInfo) realm.schema.getColumnInfo(VehicleString.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$id = ((VehicleStringRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged copy and returns null once currentDepth passes maxDepth. cache maps each
     * managed object to its copy and the smallest depth it was reached at. A visit at that depth
     * or deeper reuses the copy as it is. A shallower visit refills the same copy and lowers
     * minDepth, because that visit leaves more of maxDepth below it. For example, if the copy is
     * cached at depth 2 and reached again at depth 1, it is refilled and minDepth becomes 1.
     */
    public static VehicleString createDetachedCopy(VehicleString realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VehicleString unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (VehicleString)cachedObject.object;
            }
            unmanagedObject = (VehicleString)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new VehicleString();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((VehicleStringRealmProxyInterface) unmanagedObject).realmSet$id(((VehicleStringRealmProxyInterface) realmObject).realmGet$id());
        return unmanagedObject;
    }

    /**
     * copyOrUpdate reads this to find which Realm, thread and path an object belongs to.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

}
