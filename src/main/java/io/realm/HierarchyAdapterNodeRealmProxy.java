/*
 * Binds HierarchyAdapterNode objects to rows of a Realm table that has two link-list columns and
 * five nullable string columns. One link list points at VehicleString rows and the other at rows
 * of this same table. Instance accessors read and write the bound row through proxyState, and each
 * checks that the owning Realm is still valid first. Static helpers create or check the table
 * schema, build managed objects from JSON, copy unmanaged object graphs in, write rows straight
 * through native table calls, and make detached unmanaged copies. Identity caches are passed down
 * through the copy, insert and detached-copy recursion so that shared or cyclic references map to
 * a single row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sellero.network.models.HierarchyAdapterNode;
import com.sellero.network.models.VehicleString;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of HierarchyAdapterNode: each instance is tied to one table row through proxyState,
 * and every realmGet$/realmSet$ override reads or writes that row instead of plain Java fields.
 * The two list wrappers are built on first use and then kept for the life of the proxy.
 */
@SuppressWarnings("all")
public class HierarchyAdapterNodeRealmProxy extends HierarchyAdapterNode
		implements RealmObjectProxy, HierarchyAdapterNodeRealmProxyInterface {

	/**
	 * Resolves each of the seven field names to its column index in the given table, once, so that
	 * accessors and the native insert helpers can address columns by number instead of looking
	 * them up by name on every call.
	 */
	static final class HierarchyAdapterNodeColumnInfo extends ColumnInfo {
		/**
		 * Each index is a column position in the HierarchyAdapterNode table and is fixed when the
		 * object is built, so a later change to the table's layout needs a new instance.
		 */
		public final long vehicleStringsIndex;
		public final long adapterNodesIndex;
		public final long labelIndex;
		public final long tree_idIndex;
		public final long node_idIndex;
		public final long edge_pathIndex;
		public final long edgeIndex;

		HierarchyAdapterNodeColumnInfo(String path, Table table) {
			// The initial capacity of 7 matches the seven fields registered below.
			Map<String, Long> indicesMap = new HashMap<String, Long>(7);
			// Looked up by name through the base-class helper, which also receives the Realm path
			// and the class name.
			this.vehicleStringsIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "vehicleStrings");
			indicesMap.put("vehicleStrings", this.vehicleStringsIndex);
			this.adapterNodesIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "adapterNodes");
			indicesMap.put("adapterNodes", this.adapterNodesIndex);
			this.labelIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "label");
			indicesMap.put("label", this.labelIndex);
			this.tree_idIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "tree_id");
			indicesMap.put("tree_id", this.tree_idIndex);
			this.node_idIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "node_id");
			indicesMap.put("node_id", this.node_idIndex);
			this.edge_pathIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "edge_path");
			indicesMap.put("edge_path", this.edge_pathIndex);
			this.edgeIndex = getValidColumnIndex(path, table,
					"HierarchyAdapterNode", "edge");
			indicesMap.put("edge", this.edgeIndex);

			// Hands the name-to-index map to the base class so that code outside this file can
			// also find columns by field name.
			setIndicesMap(indicesMap);
		}
	}

	/**
	 * Cast from the generic ColumnInfo in the constructor; any other ColumnInfo subtype would fail
	 * there with a ClassCastException.
	 */
	private final HierarchyAdapterNodeColumnInfo columnInfo;
	/**
	 * Holds the Realm and the row this proxy reads from; every accessor, equals and hashCode go
	 * through it.
	 */
	private final ProxyState proxyState;
	/**
	 * Stays null until realmGet$vehicleStrings first runs, and is reused after that.
	 */
	private RealmList<VehicleString> vehicleStringsRealmList;
	/**
	 * Stays null until realmGet$adapterNodes first runs, and is reused after that.
	 */
	private RealmList<HierarchyAdapterNode> adapterNodesRealmList;
	/**
	 * The order matches the column order that initTable creates and the order
	 * HierarchyAdapterNodeColumnInfo resolves.
	 */
	private static final List<String> FIELD_NAMES;
	static {
		List<String> fieldNames = new ArrayList<String>();
		fieldNames.add("vehicleStrings");
		fieldNames.add("adapterNodes");
		fieldNames.add("label");
		fieldNames.add("tree_id");
		fieldNames.add("node_id");
		fieldNames.add("edge_path");
		fieldNames.add("edge");
		// Wrapped as unmodifiable because getFieldNames hands out this one shared instance.
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

	/**
	 * Only the column layout and a fresh ProxyState are set here; the row the accessors read is
	 * taken from proxyState whenever they run.
	 */
	HierarchyAdapterNodeRealmProxy(ColumnInfo columnInfo) {
		this.columnInfo = (HierarchyAdapterNodeColumnInfo) columnInfo;
		this.proxyState = new ProxyState(HierarchyAdapterNode.class, this);
	}

	@SuppressWarnings("cast")
	public RealmList<VehicleString> realmGet$vehicleStrings() {
		// Fails fast if the Realm is closed or otherwise no longer valid, before the row is
		// touched.
		proxyState.getRealm$realm().checkIfValid();
		// Returning the cached wrapper means repeated calls give the same RealmList object, which
		// stays backed by the row's live link list.
		if (vehicleStringsRealmList != null) {
			return vehicleStringsRealmList;
		} else {
			// The link list is read at the column index resolved in columnInfo, and the wrapper is
			// then built over it together with the owning Realm.
			LinkView linkView = proxyState.getRow$realm().getLinkList(
					columnInfo.vehicleStringsIndex);
			vehicleStringsRealmList = new RealmList<VehicleString>(
					VehicleString.class, linkView, proxyState.getRealm$realm());
			return vehicleStringsRealmList;
		}
	}

	/**
	 * Replaces the whole link list. Existing links are removed first, so a null argument leaves
	 * the list empty rather than unchanged. Each element must be a valid managed object of this
	 * same Realm instance.
	 */
	public void realmSet$vehicleStrings(RealmList<VehicleString> value) {
		proxyState.getRealm$realm().checkIfValid();
		LinkView links = proxyState.getRow$realm().getLinkList(
				columnInfo.vehicleStringsIndex);
		// The list is emptied before any element is checked, so a rejected element leaves the list
		// holding only the elements that came before it.
		links.clear();
		if (value == null) {
			return;
		}
		for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
			// Rejects unmanaged objects and objects whose row has been deleted, since only a row
			// index can be stored in a link list.
			if (!RealmObject.isValid(linkedObject)) {
				throw new IllegalArgumentException(
						"Each element of 'value' must be a valid managed object.");
			}
			// Compared by instance identity, so a managed object from a different Realm instance
			// is rejected even when it belongs to the same file.
			if (((RealmObjectProxy) linkedObject).realmGet$proxyState()
					.getRealm$realm() != proxyState.getRealm$realm()) {
				throw new IllegalArgumentException(
						"Each element of 'value' must belong to the same Realm.");
			}
			// Only the target's row index is stored; the link list refers to rows of the
			// VehicleString table.
			links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState()
					.getRow$realm().getIndex());
		}
	}

	@SuppressWarnings("cast")
	public RealmList<HierarchyAdapterNode> realmGet$adapterNodes() {
		proxyState.getRealm$realm().checkIfValid();
		if (adapterNodesRealmList != null) {
			return adapterNodesRealmList;
		} else {
			LinkView linkView = proxyState.getRow$realm().getLinkList(
					columnInfo.adapterNodesIndex);
			adapterNodesRealmList = new RealmList<HierarchyAdapterNode>(
					HierarchyAdapterNode.class, linkView,
					proxyState.getRealm$realm());
			return adapterNodesRealmList;
		}
	}

	/**
	 * Follows the same replace-all rule as realmSet$vehicleStrings: clear first, a null argument
	 * means empty, and every element must be valid and belong to this Realm instance.
	 */
	public void realmSet$adapterNodes(
			RealmList<HierarchyAdapterNode> value) {
		proxyState.getRealm$realm().checkIfValid();
		LinkView links = proxyState.getRow$realm().getLinkList(
				columnInfo.adapterNodesIndex);
		links.clear();
		if (value == null) {
			return;
		}
		for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
			// Rejects an unmanaged or deleted node before its row index is read.
			if (!RealmObject.isValid(linkedObject)) {
				throw new IllegalArgumentException(
						"Each element of 'value' must be a valid managed object.");
			}
			// The identity comparison rules out nodes managed by any other Realm instance.
			if (((RealmObjectProxy) linkedObject).realmGet$proxyState()
					.getRealm$realm() != proxyState.getRealm$realm()) {
				throw new IllegalArgumentException(
						"Each element of 'value' must belong to the same Realm.");
			}
			// Appends the linked node's row index, so list order follows the order of the argument
			// list.
			links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState()
					.getRow$realm().getIndex());
		}
	}

	/**
	 * Reads the label string straight from the bound row at the resolved column index.
	 */
	public String realmGet$label() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(
				columnInfo.labelIndex);
	}

	/**
	 * The column was created nullable, so null is stored as a null cell through setNull instead of
	 * being passed to setString.
	 */
	public void realmSet$label(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.labelIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
	}

	/**
	 * Reads tree_id from the bound row; it follows the same pattern as realmGet$label.
	 */
	public String realmGet$tree_id() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(
				columnInfo.tree_idIndex);
	}

	/**
	 * A null value clears the tree_id cell; any other value is stored as given.
	 */
	public void realmSet$tree_id(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.tree_idIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.tree_idIndex, value);
	}

	/**
	 * Reads node_id from the bound row.
	 */
	public String realmGet$node_id() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(
				columnInfo.node_idIndex);
	}

	/**
	 * A null value clears the node_id cell; any other value is stored as given.
	 */
	public void realmSet$node_id(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.node_idIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.node_idIndex, value);
	}

	/**
	 * Reads edge_path from the bound row.
	 */
	public String realmGet$edge_path() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(
				columnInfo.edge_pathIndex);
	}

	/**
	 * A null value clears the edge_path cell; any other value is stored as given.
	 */
	public void realmSet$edge_path(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.edge_pathIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.edge_pathIndex, value);
	}

	/**
	 * Reads edge from the bound row.
	 */
	public String realmGet$edge() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(
				columnInfo.edgeIndex);
	}

	/**
	 * A null value clears the edge cell; any other value is stored as given.
	 */
	public void realmSet$edge(String value) {
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.edgeIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.edgeIndex, value);
	}

	/**
	 * Creates the HierarchyAdapterNode table with its seven columns when it is absent, or
	 * otherwise returns the existing table untouched. The VehicleString table must exist before
	 * the link column to it can be added, so it is initialized on demand first.
	 */
	public static Table initTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_HierarchyAdapterNode")) {
			// The table is obtained before any column is added, and the columns are then added in
			// the same order as FIELD_NAMES.
			Table table = transaction
					.getTable("class_HierarchyAdapterNode");
			// A link column needs its target table, so VehicleString's table is set up first when
			// it is missing.
			if (!transaction.hasTable("class_VehicleString")) {
				VehicleStringRealmProxy.initTable(transaction);
			}
			// A LIST link column stores, for each row, an ordered list of row indices into
			// class_VehicleString.
			table.addColumnLink(RealmFieldType.LIST, "vehicleStrings",
					transaction.getTable("class_VehicleString"));
			if (!transaction.hasTable("class_HierarchyAdapterNode")) {
				HierarchyAdapterNodeRealmProxy.initTable(transaction);
			}
			table.addColumnLink(RealmFieldType.LIST, "adapterNodes",
					transaction.getTable("class_HierarchyAdapterNode"));
			// The third argument marks each string column as nullable, which is what validateTable
			// later requires.
			table.addColumn(RealmFieldType.STRING, "label", true);
			table.addColumn(RealmFieldType.STRING, "tree_id", true);
			table.addColumn(RealmFieldType.STRING, "node_id", true);
			table.addColumn(RealmFieldType.STRING, "edge_path", true);
			table.addColumn(RealmFieldType.STRING, "edge", true);
			table.setPrimaryKey("");
			return table;
		}
		return transaction.getTable("class_HierarchyAdapterNode");
	}

	/**
	 * Checks that an existing table matches this model and returns the resolved column indices. It
	 * requires the table to exist, to have exactly seven columns, to have link columns that point
	 * at tables with the expected schema, and to have nullable string columns. Any mismatch throws
	 * RealmMigrationNeededException carrying the Realm path.
	 */
	public static HierarchyAdapterNodeColumnInfo validateTable(
			ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_HierarchyAdapterNode")) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"The HierarchyAdapterNode class is missing from the schema for this Realm.");
		}
		Table table = transaction
				.getTable("class_HierarchyAdapterNode");
		// An exact count is required, so an extra column fails here just as a missing one does.
		if (table.getColumnCount() != 7) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Field count does not match - expected 7 but was "
							+ table.getColumnCount());
		}
		Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
		// Collects each column's name and type by position, 0 through 6, so that the checks below
		// can look fields up by name whatever their physical order.
		for (long i = 0; i < 7; i++) {
			columnTypes.put(table.getColumnName(i), table.getColumnType(i));
		}

		// Built before the link checks because getLinkTarget below needs the resolved column
		// indices.
		final HierarchyAdapterNodeColumnInfo columnInfo = new HierarchyAdapterNodeColumnInfo(
				transaction.getPath(), table);

		// The checks for each field run in order: present, then correct type, then link target or
		// nullability, so the first problem found is the one reported.
		if (!columnTypes.containsKey("vehicleStrings")) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Missing field 'vehicleStrings'");
		}
		if (columnTypes.get("vehicleStrings") != RealmFieldType.LIST) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'VehicleString' for field 'vehicleStrings'");
		}
		if (!transaction.hasTable("class_VehicleString")) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Missing class 'class_VehicleString' for field 'vehicleStrings'");
		}
		Table table_1 = transaction.getTable("class_VehicleString");
		// Compares the table the vehicleStrings column actually links to with class_VehicleString
		// by schema.
		if (!table.getLinkTarget(columnInfo.vehicleStringsIndex).hasSameSchema(
				table_1)) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid RealmList type for field 'vehicleStrings': '"
							+ table.getLinkTarget(
									columnInfo.vehicleStringsIndex).getName()
							+ "' expected - was '" + table_1.getName() + "'");
		}
		if (!columnTypes.containsKey("adapterNodes")) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Missing field 'adapterNodes'");
		}
		if (columnTypes.get("adapterNodes") != RealmFieldType.LIST) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'HierarchyAdapterNode' for field 'adapterNodes'");
		}
		if (!transaction.hasTable("class_HierarchyAdapterNode")) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Missing class 'class_HierarchyAdapterNode' for field 'adapterNodes'");
		}
		Table table_2 = transaction
				.getTable("class_HierarchyAdapterNode");
		// The adapterNodes column must link to a table with this node table's own schema.
		if (!table.getLinkTarget(columnInfo.adapterNodesIndex).hasSameSchema(
				table_2)) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid RealmList type for field 'adapterNodes': '"
							+ table.getLinkTarget(columnInfo.adapterNodesIndex)
									.getName() + "' expected - was '"
							+ table_2.getName() + "'");
		}
		if (!columnTypes.containsKey("label")) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Missing field 'label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("label") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'String' for field 'label' in existing Realm file.");
		}
		// Model strings may be null, so a non-nullable column would reject values the accessors
		// can write.
		if (!table.isColumnNullable(columnInfo.labelIndex)) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Field 'label' is required. Either set @Required to field 'label' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("tree_id")) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Missing field 'tree_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("tree_id") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'String' for field 'tree_id' in existing Realm file.");
		}
		// Same nullability rule as label, applied to tree_id.
		if (!table.isColumnNullable(columnInfo.tree_idIndex)) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Field 'tree_id' is required. Either set @Required to field 'tree_id' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("node_id")) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Missing field 'node_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("node_id") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'String' for field 'node_id' in existing Realm file.");
		}
		// Same nullability rule, applied to node_id.
		if (!table.isColumnNullable(columnInfo.node_idIndex)) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Field 'node_id' is required. Either set @Required to field 'node_id' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("edge_path")) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Missing field 'edge_path' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("edge_path") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'String' for field 'edge_path' in existing Realm file.");
		}
		// Same nullability rule, applied to edge_path.
		if (!table.isColumnNullable(columnInfo.edge_pathIndex)) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Field 'edge_path' is required. Either set @Required to field 'edge_path' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("edge")) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Missing field 'edge' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("edge") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(),
					"Invalid type 'String' for field 'edge' in existing Realm file.");
		}
		// Same nullability rule, applied to edge, which is the last field checked; reaching the
		// return means all seven fields passed.
		if (!table.isColumnNullable(columnInfo.edgeIndex)) {
			throw new RealmMigrationNeededException(
					transaction.getPath(),
					"Field 'edge' is required. Either set @Required to field 'edge' or migrate using RealmObjectSchema.setNullable().");
		}
		return columnInfo;
	}

	/**
	 * The same name that initTable and validateTable use for this model's table.
	 */
	public static String getTableName() {
		return "class_HierarchyAdapterNode";
	}

	/**
	 * Returns the shared unmodifiable list, in column order.
	 */
	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

	/**
	 * Always creates a new managed node and then fills it from the JSON keys that are present;
	 * missing keys leave the new row's defaults. A JSON null clears a field or list, and arrays
	 * are turned into child objects recursively, with the update flag passed on to the nested
	 * calls. For example, {"label":"A","adapterNodes":[{"label":"B"}]} yields two rows, with A's
	 * list linking B.
	 */
	@SuppressWarnings("cast")
	public static HierarchyAdapterNode createOrUpdateUsingJsonObject(
			Realm realm, JSONObject json, boolean update)
			throws JSONException {
		HierarchyAdapterNode obj = realm.createObject(
				HierarchyAdapterNode.class);
		// has() is true even for an explicit null, so isNull then separates clearing from filling.
		if (json.has("vehicleStrings")) {
			if (json.isNull("vehicleStrings")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$vehicleStrings(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmGet$vehicleStrings().clear();
				JSONArray array = json.getJSONArray("vehicleStrings");
				// Each element must be a JSON object; getJSONObject throws JSONException for
				// anything else, such as a string or a number.
				for (int i = 0; i < array.length(); i++) {
					VehicleString item = VehicleStringRealmProxy
							.createOrUpdateUsingJsonObject(realm,
									array.getJSONObject(i), update);
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmGet$vehicleStrings().add(item);
				}
			}
		}
		if (json.has("adapterNodes")) {
			if (json.isNull("adapterNodes")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$adapterNodes(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmGet$adapterNodes().clear();
				JSONArray array = json.getJSONArray("adapterNodes");
				for (int i = 0; i < array.length(); i++) {
					// Recurses through this same method, so nesting depth follows the depth of the
					// JSON; each nested node becomes its own new row.
					HierarchyAdapterNode item = HierarchyAdapterNodeRealmProxy
							.createOrUpdateUsingJsonObject(realm,
									array.getJSONObject(i), update);
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmGet$adapterNodes().add(item);
				}
			}
		}
		// String fields use getString, which also converts a non-string JSON value such as a
		// number to its text.
		if (json.has("label")) {
			if (json.isNull("label")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$label(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$label((String) json.getString("label"));
			}
		}
		if (json.has("tree_id")) {
			if (json.isNull("tree_id")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$tree_id(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$tree_id((String) json.getString("tree_id"));
			}
		}
		if (json.has("node_id")) {
			if (json.isNull("node_id")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$node_id(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$node_id((String) json.getString("node_id"));
			}
		}
		if (json.has("edge_path")) {
			if (json.isNull("edge_path")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$edge_path(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$edge_path((String) json
								.getString("edge_path"));
			}
		}
		if (json.has("edge")) {
			if (json.isNull("edge")) {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$edge(null);
			} else {
				((HierarchyAdapterNodeRealmProxyInterface) obj)
						.realmSet$edge((String) json.getString("edge"));
			}
		}
		return obj;
	}

	/**
	 * Reads exactly one JSON object from the stream into a newly created managed node. The reader
	 * must be positioned at the object's opening brace, and it is left just after the closing
	 * brace so that an enclosing array loop can go on. Unknown names are skipped and nulls clear
	 * the matching field.
	 */
	@SuppressWarnings("cast")
	public static HierarchyAdapterNode createUsingJsonStream(Realm realm, JsonReader reader)
			throws IOException {
		HierarchyAdapterNode obj = realm.createObject(
				HierarchyAdapterNode.class);
		// Throws if the next token is not the start of an object.
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("vehicleStrings")) {
				// peek inspects the value without consuming it, and skipValue then consumes the
				// null so the reader moves on to the next name.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$vehicleStrings(null);
				} else {
					// The object was just created, so items are appended without clearing; a
					// repeated key in the stream would add to the earlier items.
					reader.beginArray();
					while (reader.hasNext()) {
						// Each array element is read by the nested createUsingJsonStream, which
						// consumes that whole element.
						VehicleString item = VehicleStringRealmProxy
								.createUsingJsonStream(realm, reader);
						((HierarchyAdapterNodeRealmProxyInterface) obj)
								.realmGet$vehicleStrings().add(item);
					}
					// Consumes the closing bracket once hasNext reports no more elements.
					reader.endArray();
				}
			} else if (name.equals("adapterNodes")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$adapterNodes(null);
				} else {
					reader.beginArray();
					while (reader.hasNext()) {
						// Recursion for child nodes, so arbitrarily deep trees in the stream
						// become linked rows.
						HierarchyAdapterNode item = HierarchyAdapterNodeRealmProxy
								.createUsingJsonStream(realm, reader);
						((HierarchyAdapterNodeRealmProxyInterface) obj)
								.realmGet$adapterNodes().add(item);
					}
					reader.endArray();
				}
			} else if (name.equals("label")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$label(null);
				} else {
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$label((String) reader.nextString());
				}
			} else if (name.equals("tree_id")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$tree_id(null);
				} else {
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$tree_id((String) reader.nextString());
				}
			} else if (name.equals("node_id")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$node_id(null);
				} else {
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$node_id((String) reader.nextString());
				}
			} else if (name.equals("edge_path")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$edge_path(null);
				} else {
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$edge_path((String) reader.nextString());
				}
			} else if (name.equals("edge")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$edge(null);
				} else {
					((HierarchyAdapterNodeRealmProxyInterface) obj)
							.realmSet$edge((String) reader.nextString());
				}
			} else {
				// Skipping the whole value of an unrecognized name keeps the reader aligned with
				// the next name.
				reader.skipValue();
			}
		}
		// Consumes the closing brace, leaving the reader where a caller's array loop expects the
		// next element or the end of the array.
		reader.endObject();
		return obj;
	}

	/**
	 * Returns a managed node in this Realm for the given object. An object already managed by a
	 * Realm at the same path is returned as is, an object already copied during this operation is
	 * taken from the cache, and anything else is deep-copied by copy. Managed objects from a Realm
	 * on another thread are rejected.
	 */
	public static HierarchyAdapterNode copyOrUpdate(Realm realm,
			HierarchyAdapterNode object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		// threadId is compared only when the object has a Realm, so unmanaged objects pass this
		// check.
		if (object instanceof RealmObjectProxy
				&& ((RealmObjectProxy) object).realmGet$proxyState()
						.getRealm$realm() != null
				&& ((RealmObjectProxy) object).realmGet$proxyState()
						.getRealm$realm().threadId != realm.threadId) {
			throw new IllegalArgumentException(
					"Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
		}
		// Matched by file path, not by instance, so an object from another instance of the same
		// file on this thread is returned unchanged.
		if (object instanceof RealmObjectProxy
				&& ((RealmObjectProxy) object).realmGet$proxyState()
						.getRealm$realm() != null
				&& ((RealmObjectProxy) object).realmGet$proxyState()
						.getRealm$realm().getPath().equals(realm.getPath())) {
			return object;
		}
		// The cache is keyed by source object, so a node referenced from several places is copied
		// once and every reference links the same row.
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (HierarchyAdapterNode) cachedRealmObject;
		} else {
			return copy(realm, object, update, cache);
		}
	}

	/**
	 * Creates a new row for the node and copies its lists and strings into it. The new object is
	 * cached before the lists are walked, so a cycle leads back to it instead of recursing
	 * forever. For example, if node A's adapterNodes contains A, then A is cached as A' and the
	 * list walk finds A in the cache and links A' to itself.
	 */
	@SuppressWarnings("cast")
	public static HierarchyAdapterNode copy(Realm realm,
			HierarchyAdapterNode newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (HierarchyAdapterNode) cachedRealmObject;
		} else {
			HierarchyAdapterNode realmObject = realm.createObject(
					HierarchyAdapterNode.class);
			cache.put(newObject, (RealmObjectProxy) realmObject);

			RealmList<VehicleString> vehicleStringsList = ((HierarchyAdapterNodeRealmProxyInterface) newObject)
					.realmGet$vehicleStrings();
			// A null source list is skipped, leaving the new row's list empty.
			if (vehicleStringsList != null) {
				RealmList<VehicleString> vehicleStringsRealmList = ((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$vehicleStrings();
				for (int i = 0; i < vehicleStringsList.size(); i++) {
					VehicleString vehicleStringsItem = vehicleStringsList.get(i);
					VehicleString cachevehicleStrings = (VehicleString) cache
							.get(vehicleStringsItem);
					// Items already copied in this operation are linked directly; otherwise
					// copyOrUpdate may still return an item already managed here without copying
					// it.
					if (cachevehicleStrings != null) {
						vehicleStringsRealmList.add(cachevehicleStrings);
					} else {
						vehicleStringsRealmList
								.add(VehicleStringRealmProxy.copyOrUpdate(realm,
										vehicleStringsList.get(i), update, cache));
					}
				}
			}

			// Handled the same way as vehicleStrings, but the recursion goes back through this
			// class's copyOrUpdate, with the same cache shared across the whole graph.
			RealmList<HierarchyAdapterNode> adapterNodesList = ((HierarchyAdapterNodeRealmProxyInterface) newObject)
					.realmGet$adapterNodes();
			if (adapterNodesList != null) {
				RealmList<HierarchyAdapterNode> adapterNodesRealmList = ((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$adapterNodes();
				for (int i = 0; i < adapterNodesList.size(); i++) {
					HierarchyAdapterNode adapterNodesItem = adapterNodesList.get(i);
					HierarchyAdapterNode cacheadapterNodes = (HierarchyAdapterNode) cache
							.get(adapterNodesItem);
					if (cacheadapterNodes != null) {
						adapterNodesRealmList.add(cacheadapterNodes);
					} else {
						adapterNodesRealmList
								.add(HierarchyAdapterNodeRealmProxy.copyOrUpdate(
										realm, adapterNodesList.get(i), update, cache));
					}
				}
			}
			((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmSet$label(((HierarchyAdapterNodeRealmProxyInterface) newObject)
							.realmGet$label());
			((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmSet$tree_id(((HierarchyAdapterNodeRealmProxyInterface) newObject)
							.realmGet$tree_id());
			((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmSet$node_id(((HierarchyAdapterNodeRealmProxyInterface) newObject)
							.realmGet$node_id());
			((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmSet$edge_path(((HierarchyAdapterNodeRealmProxyInterface) newObject)
							.realmGet$edge_path());
			((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmSet$edge(((HierarchyAdapterNodeRealmProxyInterface) newObject)
							.realmGet$edge());
			// By this point the five strings have been copied by value; null source values became
			// null cells through the setters' null branch.
			return realmObject;
		}
	}

	/**
	 * Writes one node as a new row through native table calls without creating a proxy, and
	 * returns its row index. The row index is cached before the lists are walked so that cycles
	 * resolve to this row. Children not yet in the cache are inserted recursively, and only
	 * non-null strings are written.
	 */
	public static long insert(Realm realm, HierarchyAdapterNode object, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(HierarchyAdapterNode.class);
		long tableNativePtr = table.getNativeTablePointer();
		HierarchyAdapterNodeColumnInfo columnInfo = (HierarchyAdapterNodeColumnInfo) realm.schema
				.getColumnInfo(HierarchyAdapterNode.class);
		// The second argument asks for one row; the call returns the index of that new row.
		long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
		// Cached before the lists are walked so that a node reachable from its own list links to
		// this row rather than being inserted a second time.
		cache.put(object, rowIndex);
		RealmList<VehicleString> vehicleStringsList = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$vehicleStrings();
		if (vehicleStringsList != null) {
			// The native link-view handle is opened per row and column and must be released, which
			// the nativeClose call after the loop does.
			long vehicleStringsNativeLinkViewPtr = Table.nativeGetLinkView(
					tableNativePtr, columnInfo.vehicleStringsIndex, rowIndex);
			for (VehicleString vehicleStringsItem : vehicleStringsList) {
				// A null Long means the item has not been written yet during this operation.
				Long cacheItemIndexvehicleStrings = cache.get(vehicleStringsItem);
				if (cacheItemIndexvehicleStrings == null) {
					cacheItemIndexvehicleStrings = VehicleStringRealmProxy.insert(
							realm, vehicleStringsItem, cache);
				}
				// Appends the item's row index, so links keep the source list's order.
				LinkView.nativeAdd(vehicleStringsNativeLinkViewPtr,
						cacheItemIndexvehicleStrings);
			}
			// Released only inside the null check, because the handle is opened only when the
			// source list exists.
			LinkView.nativeClose(vehicleStringsNativeLinkViewPtr);
		}

		RealmList<HierarchyAdapterNode> adapterNodesList = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$adapterNodes();
		if (adapterNodesList != null) {
			long adapterNodesNativeLinkViewPtr = Table.nativeGetLinkView(
					tableNativePtr, columnInfo.adapterNodesIndex, rowIndex);
			for (HierarchyAdapterNode adapterNodesItem : adapterNodesList) {
				Long cacheItemIndexadapterNodes = cache.get(adapterNodesItem);
				if (cacheItemIndexadapterNodes == null) {
					// Recursion into this same method for child nodes, sharing the cache, so
					// shared children get one row.
					cacheItemIndexadapterNodes = HierarchyAdapterNodeRealmProxy
							.insert(realm, adapterNodesItem, cache);
				}
				LinkView.nativeAdd(adapterNodesNativeLinkViewPtr,
						cacheItemIndexadapterNodes);
			}
			LinkView.nativeClose(adapterNodesNativeLinkViewPtr);
		}

		String realmGet$label = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$label();
		// Null strings are not written, so those cells keep the value a freshly added row starts
		// with.
		if (realmGet$label != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.labelIndex,
					rowIndex, realmGet$label);
		}
		String realmGet$tree_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$tree_id();
		if (realmGet$tree_id != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.tree_idIndex,
					rowIndex, realmGet$tree_id);
		}
		String realmGet$node_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$node_id();
		if (realmGet$node_id != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.node_idIndex,
					rowIndex, realmGet$node_id);
		}
		String realmGet$edge_path = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$edge_path();
		if (realmGet$edge_path != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.edge_pathIndex,
					rowIndex, realmGet$edge_path);
		}
		String realmGet$edge = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$edge();
		if (realmGet$edge != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.edgeIndex,
					rowIndex, realmGet$edge);
		}
		return rowIndex;
	}

	/**
	 * Writes many nodes through native calls, using the same steps as the single-object insert.
	 * Objects already in the cache, including duplicates within the iterator, are skipped, so each
	 * gets one row. Every element is cast to HierarchyAdapterNode, so any other model type throws
	 * ClassCastException.
	 */
	public static void insert(Realm realm,
			Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(HierarchyAdapterNode.class);
		long tableNativePtr = table.getNativeTablePointer();
		HierarchyAdapterNodeColumnInfo columnInfo = (HierarchyAdapterNodeColumnInfo) realm.schema
				.getColumnInfo(HierarchyAdapterNode.class);
		HierarchyAdapterNode object = null;
		while (objects.hasNext()) {
			object = (HierarchyAdapterNode) objects.next();
			// Skips objects already written either by an earlier element's recursion or by an
			// earlier iteration.
			if (!cache.containsKey(object)) {
				long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
				cache.put(object, rowIndex);
				RealmList<VehicleString> vehicleStringsList = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$vehicleStrings();
				if (vehicleStringsList != null) {
					long vehicleStringsNativeLinkViewPtr = Table
							.nativeGetLinkView(tableNativePtr,
									columnInfo.vehicleStringsIndex, rowIndex);
					// Items already written are linked by their cached row index; the rest are
					// inserted through VehicleStringRealmProxy.insert, which adds them to the
					// cache.
					for (VehicleString vehicleStringsItem : vehicleStringsList) {
						Long cacheItemIndexvehicleStrings = cache
								.get(vehicleStringsItem);
						if (cacheItemIndexvehicleStrings == null) {
							cacheItemIndexvehicleStrings = VehicleStringRealmProxy
									.insert(realm, vehicleStringsItem, cache);
						}
						LinkView.nativeAdd(vehicleStringsNativeLinkViewPtr,
								cacheItemIndexvehicleStrings);
					}
					LinkView.nativeClose(vehicleStringsNativeLinkViewPtr);
				}

				RealmList<HierarchyAdapterNode> adapterNodesList = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$adapterNodes();
				if (adapterNodesList != null) {
					long adapterNodesNativeLinkViewPtr = Table
							.nativeGetLinkView(tableNativePtr,
									columnInfo.adapterNodesIndex, rowIndex);
					// Child nodes go through the single-object insert, which adds them to the same
					// cache that this loop checks.
					for (HierarchyAdapterNode adapterNodesItem : adapterNodesList) {
						Long cacheItemIndexadapterNodes = cache
								.get(adapterNodesItem);
						if (cacheItemIndexadapterNodes == null) {
							cacheItemIndexadapterNodes = HierarchyAdapterNodeRealmProxy
									.insert(realm, adapterNodesItem, cache);
						}
						LinkView.nativeAdd(adapterNodesNativeLinkViewPtr,
								cacheItemIndexadapterNodes);
					}
					LinkView.nativeClose(adapterNodesNativeLinkViewPtr);
				}

				String realmGet$label = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$label();
				if (realmGet$label != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.labelIndex,
							rowIndex, realmGet$label);
				}
				String realmGet$tree_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$tree_id();
				if (realmGet$tree_id != null) {
					Table.nativeSetString(tableNativePtr,
							columnInfo.tree_idIndex, rowIndex, realmGet$tree_id);
				}
				String realmGet$node_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$node_id();
				if (realmGet$node_id != null) {
					Table.nativeSetString(tableNativePtr,
							columnInfo.node_idIndex, rowIndex, realmGet$node_id);
				}
				String realmGet$edge_path = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$edge_path();
				if (realmGet$edge_path != null) {
					Table.nativeSetString(tableNativePtr,
							columnInfo.edge_pathIndex, rowIndex,
							realmGet$edge_path);
				}
				String realmGet$edge = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$edge();
				if (realmGet$edge != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.edgeIndex,
							rowIndex, realmGet$edge);
				}
			}
		}
	}

	/**
	 * As shown, it appends a new empty row and then writes every column of it. Unlike insert, it
	 * always opens and clears both link lists and writes explicit nulls for null strings, so every
	 * column is set whatever the source holds. Children go through the insertOrUpdate methods of
	 * their own proxies.
	 */
	public static long insertOrUpdate(Realm realm, HierarchyAdapterNode object, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(HierarchyAdapterNode.class);
		long tableNativePtr = table.getNativeTablePointer();
		HierarchyAdapterNodeColumnInfo columnInfo = (HierarchyAdapterNodeColumnInfo) realm.schema
				.getColumnInfo(HierarchyAdapterNode.class);
		long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
		cache.put(object, rowIndex);
		long vehicleStringsNativeLinkViewPtr = Table.nativeGetLinkView(
				tableNativePtr, columnInfo.vehicleStringsIndex, rowIndex);
		// Cleared before the source list is checked, so a null source list still leaves an empty
		// link list.
		LinkView.nativeClear(vehicleStringsNativeLinkViewPtr);
		RealmList<VehicleString> vehicleStringsList = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$vehicleStrings();
		if (vehicleStringsList != null) {
			for (VehicleString vehicleStringsItem : vehicleStringsList) {
				Long cacheItemIndexvehicleStrings = cache.get(vehicleStringsItem);
				if (cacheItemIndexvehicleStrings == null) {
					cacheItemIndexvehicleStrings = VehicleStringRealmProxy
							.insertOrUpdate(realm, vehicleStringsItem, cache);
				}
				LinkView.nativeAdd(vehicleStringsNativeLinkViewPtr,
						cacheItemIndexvehicleStrings);
			}
		}
		// Closed unconditionally here, because the handle was opened outside the null check.
		LinkView.nativeClose(vehicleStringsNativeLinkViewPtr);

		long adapterNodesNativeLinkViewPtr = Table.nativeGetLinkView(
				tableNativePtr, columnInfo.adapterNodesIndex, rowIndex);
		LinkView.nativeClear(adapterNodesNativeLinkViewPtr);
		RealmList<HierarchyAdapterNode> adapterNodesList = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$adapterNodes();
		if (adapterNodesList != null) {
			for (HierarchyAdapterNode adapterNodesItem : adapterNodesList) {
				Long cacheItemIndexadapterNodes = cache.get(adapterNodesItem);
				if (cacheItemIndexadapterNodes == null) {
					cacheItemIndexadapterNodes = HierarchyAdapterNodeRealmProxy
							.insertOrUpdate(realm, adapterNodesItem, cache);
				}
				LinkView.nativeAdd(adapterNodesNativeLinkViewPtr,
						cacheItemIndexadapterNodes);
			}
		}
		LinkView.nativeClose(adapterNodesNativeLinkViewPtr);

		String realmGet$label = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$label();
		if (realmGet$label != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.labelIndex,
					rowIndex, realmGet$label);
		} else {
			// Writes an explicit null, where insert would leave the cell untouched.
			Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex);
		}
		String realmGet$tree_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$tree_id();
		if (realmGet$tree_id != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.tree_idIndex,
					rowIndex, realmGet$tree_id);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.tree_idIndex,
					rowIndex);
		}
		String realmGet$node_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$node_id();
		if (realmGet$node_id != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.node_idIndex,
					rowIndex, realmGet$node_id);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.node_idIndex,
					rowIndex);
		}
		String realmGet$edge_path = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$edge_path();
		if (realmGet$edge_path != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.edge_pathIndex,
					rowIndex, realmGet$edge_path);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.edge_pathIndex,
					rowIndex);
		}
		String realmGet$edge = ((HierarchyAdapterNodeRealmProxyInterface) object)
				.realmGet$edge();
		if (realmGet$edge != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.edgeIndex,
					rowIndex, realmGet$edge);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.edgeIndex, rowIndex);
		}
		return rowIndex;
	}

	/**
	 * Batch form of insertOrUpdate: cached objects are skipped, and each new object gets a row
	 * whose link lists are cleared and refilled and whose strings are written or explicitly
	 * nulled.
	 */
	public static void insertOrUpdate(Realm realm,
			Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(HierarchyAdapterNode.class);
		long tableNativePtr = table.getNativeTablePointer();
		HierarchyAdapterNodeColumnInfo columnInfo = (HierarchyAdapterNodeColumnInfo) realm.schema
				.getColumnInfo(HierarchyAdapterNode.class);
		HierarchyAdapterNode object = null;
		while (objects.hasNext()) {
			object = (HierarchyAdapterNode) objects.next();
			// The cache check makes a node that appears twice in the iterator, or that was already
			// reached through a list, produce only one row.
			if (!cache.containsKey(object)) {
				long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
				cache.put(object, rowIndex);
				long vehicleStringsNativeLinkViewPtr = Table.nativeGetLinkView(
						tableNativePtr, columnInfo.vehicleStringsIndex,
						rowIndex);
				// The clear runs even when the source list is null, so that column ends up empty.
				LinkView.nativeClear(vehicleStringsNativeLinkViewPtr);
				RealmList<VehicleString> vehicleStringsList = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$vehicleStrings();
				if (vehicleStringsList != null) {
					for (VehicleString vehicleStringsItem : vehicleStringsList) {
						Long cacheItemIndexvehicleStrings = cache
								.get(vehicleStringsItem);
						if (cacheItemIndexvehicleStrings == null) {
							cacheItemIndexvehicleStrings = VehicleStringRealmProxy
									.insertOrUpdate(realm, vehicleStringsItem,
											cache);
						}
						LinkView.nativeAdd(vehicleStringsNativeLinkViewPtr,
								cacheItemIndexvehicleStrings);
					}
				}
				LinkView.nativeClose(vehicleStringsNativeLinkViewPtr);

				long adapterNodesNativeLinkViewPtr = Table.nativeGetLinkView(
						tableNativePtr, columnInfo.adapterNodesIndex, rowIndex);
				LinkView.nativeClear(adapterNodesNativeLinkViewPtr);
				RealmList<HierarchyAdapterNode> adapterNodesList = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$adapterNodes();
				if (adapterNodesList != null) {
					for (HierarchyAdapterNode adapterNodesItem : adapterNodesList) {
						Long cacheItemIndexadapterNodes = cache
								.get(adapterNodesItem);
						// Child nodes not yet cached are written by the single-object
						// insertOrUpdate, which caches them for later iterations.
						if (cacheItemIndexadapterNodes == null) {
							cacheItemIndexadapterNodes = HierarchyAdapterNodeRealmProxy
									.insertOrUpdate(realm, adapterNodesItem,
											cache);
						}
						LinkView.nativeAdd(adapterNodesNativeLinkViewPtr,
								cacheItemIndexadapterNodes);
					}
				}
				LinkView.nativeClose(adapterNodesNativeLinkViewPtr);

				String realmGet$label = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$label();
				if (realmGet$label != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.labelIndex,
							rowIndex, realmGet$label);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex,
							rowIndex);
				}
				String realmGet$tree_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$tree_id();
				if (realmGet$tree_id != null) {
					Table.nativeSetString(tableNativePtr,
							columnInfo.tree_idIndex, rowIndex, realmGet$tree_id);
				} else {
					Table.nativeSetNull(tableNativePtr,
							columnInfo.tree_idIndex, rowIndex);
				}
				String realmGet$node_id = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$node_id();
				if (realmGet$node_id != null) {
					Table.nativeSetString(tableNativePtr,
							columnInfo.node_idIndex, rowIndex, realmGet$node_id);
				} else {
					Table.nativeSetNull(tableNativePtr,
							columnInfo.node_idIndex, rowIndex);
				}
				String realmGet$edge_path = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$edge_path();
				if (realmGet$edge_path != null) {
					Table.nativeSetString(tableNativePtr,
							columnInfo.edge_pathIndex, rowIndex,
							realmGet$edge_path);
				} else {
					Table.nativeSetNull(tableNativePtr,
							columnInfo.edge_pathIndex, rowIndex);
				}
				String realmGet$edge = ((HierarchyAdapterNodeRealmProxyInterface) object)
						.realmGet$edge();
				if (realmGet$edge != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.edgeIndex,
							rowIndex, realmGet$edge);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.edgeIndex,
							rowIndex);
				}
			}
		}
	}

	/**
	 * Builds an unmanaged copy of a managed node, following links down to maxDepth. Nodes deeper
	 * than maxDepth become null, and a node at exactly maxDepth keeps its strings but gets null
	 * lists. For example, with maxDepth 1 the root at depth 0 copies both lists, its children at
	 * depth 1 get strings and null lists, and grandchildren are never visited.
	 */
	public static HierarchyAdapterNode createDetachedCopy(
			HierarchyAdapterNode realmObject, int currentDepth, int maxDepth,
			Map<RealmModel, CacheData<RealmModel>> cache) {
		// Null input also yields null, so null list elements stay null in the copy.
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		HierarchyAdapterNode unmanagedObject = null;
		CacheData<RealmModel> cachedObject = cache.get(realmObject);
		if (cachedObject == null) {
			// Cached before the lists are walked so that cyclic links resolve to this same copy.
			unmanagedObject = new HierarchyAdapterNode();
			cache.put(realmObject,
					new RealmObjectProxy.CacheData<RealmModel>(currentDepth,
							unmanagedObject));
		} else {
			// Reuse the cached copy, or refill it when reached at a
			// shallower depth than before.
			if (currentDepth >= cachedObject.minDepth) {
				return (HierarchyAdapterNode) cachedObject.object;
			} else {
				unmanagedObject = (HierarchyAdapterNode) cachedObject.object;
				// Lowering minDepth and then falling through refills the existing copy with more
				// remaining depth. For example, with maxDepth 2, a node first reached at depth 2
				// gets null lists; if it is reached again at depth 1, its lists are rebuilt down
				// to depth 2.
				cachedObject.minDepth = currentDepth;
			}
		}
		// Deep copy of vehicleStrings
		if (currentDepth == maxDepth) {
			((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
					.realmSet$vehicleStrings(null);
		} else {
			// Read from the managed source, so its size is the current length of the row's link
			// list.
			RealmList<VehicleString> managedvehicleStringsList = ((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmGet$vehicleStrings();
			// A new unmanaged list is set on the copy before it is filled, replacing any list from
			// an earlier, deeper visit.
			RealmList<VehicleString> unmanagedvehicleStringsList = new RealmList<VehicleString>();
			((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
					.realmSet$vehicleStrings(unmanagedvehicleStringsList);
			// This branch runs only when currentDepth is below maxDepth, so nextDepth never
			// exceeds maxDepth and children are not cut off by the depth test.
			int nextDepth = currentDepth + 1;
			int size = managedvehicleStringsList.size();
			for (int i = 0; i < size; i++) {
				VehicleString item = VehicleStringRealmProxy
						.createDetachedCopy(managedvehicleStringsList.get(i),
								nextDepth, maxDepth, cache);
				// Added in source order; a child already in the cache contributes its existing
				// copy.
				unmanagedvehicleStringsList.add(item);
			}
		}

		// Deep copy of adapterNodes
		if (currentDepth == maxDepth) {
			((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
					.realmSet$adapterNodes(null);
		} else {
			RealmList<HierarchyAdapterNode> managedadapterNodesList = ((HierarchyAdapterNodeRealmProxyInterface) realmObject)
					.realmGet$adapterNodes();
			RealmList<HierarchyAdapterNode> unmanagedadapterNodesList = new RealmList<HierarchyAdapterNode>();
			((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
					.realmSet$adapterNodes(unmanagedadapterNodesList);
			int nextDepth = currentDepth + 1;
			int size = managedadapterNodesList.size();
			for (int i = 0; i < size; i++) {
				// Child nodes recurse through this method with the shared cache, so a node reached
				// by two paths yields one unmanaged copy.
				HierarchyAdapterNode item = HierarchyAdapterNodeRealmProxy
						.createDetachedCopy(managedadapterNodesList.get(i), nextDepth,
								maxDepth, cache);
				unmanagedadapterNodesList.add(item);
			}
		}
		((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
				.realmSet$label(((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$label());
		((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
				.realmSet$tree_id(((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$tree_id());
		((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
				.realmSet$node_id(((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$node_id());
		((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
				.realmSet$edge_path(((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$edge_path());
		((HierarchyAdapterNodeRealmProxyInterface) unmanagedObject)
				.realmSet$edge(((HierarchyAdapterNodeRealmProxyInterface) realmObject)
						.realmGet$edge());
		// Strings were copied by value just above, after both lists were handled.
		return unmanagedObject;
	}

	/**
	 * Lists appear only as their sizes and null strings appear as "null", for example
	 * "HierarchyAdapterNode =
	 * [{vehicleStrings:RealmList<VehicleString>[2]},{adapterNodes:RealmList<HierarchyAdapterNode>[0]},{label:A},...]".
	 * A deleted or closed object gives "Invalid object" instead of failing in the accessors.
	 */
	@Override
	public String toString() {
		// Checked first because each accessor below calls checkIfValid.
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("HierarchyAdapterNode = [");
		stringBuilder.append("{vehicleStrings:");
		// Reading the size loads the list wrapper, which is then cached in
		// vehicleStringsRealmList.
		stringBuilder.append("RealmList<VehicleString>[")
				.append(realmGet$vehicleStrings().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{adapterNodes:");
		stringBuilder.append("RealmList<HierarchyAdapterNode>[")
				.append(realmGet$adapterNodes().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{label:");
		stringBuilder.append(realmGet$label() != null ? realmGet$label()
				: "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{tree_id:");
		stringBuilder
				.append(realmGet$tree_id() != null ? realmGet$tree_id()
						: "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{node_id:");
		stringBuilder
				.append(realmGet$node_id() != null ? realmGet$node_id()
						: "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{edge_path:");
		stringBuilder.append(realmGet$edge_path() != null ? realmGet$edge_path()
				: "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{edge:");
		stringBuilder.append(realmGet$edge() != null ? realmGet$edge() : "null");
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Exposes the row and Realm binding; the list setters in this file use it to compare Realms
	 * and to read linked row indices.
	 */
	@Override
	public ProxyState realmGet$proxyState() {
		return proxyState;
	}

	/**
	 * Hashes the row's identity (Realm path, table name and row index) rather than its field
	 * values, which keeps it consistent with equals. The long row index is folded into an int by
	 * xor-ing its high and low halves; for example, index 5 contributes 5.
	 */
	@Override
	public int hashCode() {
		String realmName = proxyState.getRealm$realm().getPath();
		String tableName = proxyState.getRow$realm().getTable().getName();
		long rowIndex = proxyState.getRow$realm().getIndex();

		// Combined with the usual 17 and 31 multipliers, so that path, table and row each affect
		// the result.
		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		return result;
	}

	/**
	 * Two proxies are equal when they refer to the same row index of the same table in a Realm at
	 * the same path; field values are not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The exact class is required, so a plain unmanaged HierarchyAdapterNode is never equal to
		// a proxy.
		if (o == null || getClass() != o.getClass())
			return false;

		HierarchyAdapterNodeRealmProxy aHierarchyAdapterNode = (HierarchyAdapterNodeRealmProxy) o;

		String path = proxyState.getRealm$realm().getPath();
		String otherPath = aHierarchyAdapterNode.proxyState.getRealm$realm()
				.getPath();
		// Null-safe comparison: two null paths count as equal, and a null against a non-null path
		// does not.
		if (path != null ? !path.equals(otherPath) : otherPath != null)
			return false;

		String tableName = proxyState.getRow$realm().getTable().getName();
		String otherTableName = aHierarchyAdapterNode.proxyState.getRow$realm()
				.getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName)
				: otherTableName != null)
			return false;

		// Checked last, after path and table name, since a row index is meaningful only within one
		// table.
		if (proxyState.getRow$realm().getIndex() != aHierarchyAdapterNode.proxyState
				.getRow$realm().getIndex())
			return false;

		return true;
	}

}
