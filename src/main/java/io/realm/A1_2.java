/*
 * Realm proxy for FsScheduleLookUpEntity. Each instance is bound to one table row through the
 * ProxyState in o and reads or writes columns using the keys in n. Static helpers bring plain
 * objects into the Realm. i chooses between returning the object as is, reusing a cached copy,
 * overwriting the row with the same id through q, or creating a row through h. n and o perform the
 * same upsert by id with direct native writes. k goes the other way, building detached copies, and
 * p and the constructor depend on a thread-local object context being set around new A1_2().
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.FsScheduleLookUpEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Managed proxy of FsScheduleLookUpEntity backed by a Realm row
public class A1_2 extends FsScheduleLookUpEntity
	implements RealmObjectProxy, B1_2 
{
	/**
	 * Built once when the class loads; m returns this shared instance.
	 */
	private static final OsObjectSchemaInfo p = l();
	/**
	 * Null until realm$injectObjectContext fills it; every accessor dereferences it.
	 */
	private ProxyState<FsScheduleLookUpEntity> o;
	/**
	 * Column keys taken from the object context when the proxy is injected.
	 */
	private A1_2.a_2 n;
	
	A1_2()
	{
		// Relies on o already being set by realm$injectObjectContext from the thread-local context
		// that p and i prepare. Until this line, the setters treat the object as under
		// construction.
		o.setConstructionFinished();
	}
	
	// Creates a new managed row holding the values of the given object
	public static FsScheduleLookUpEntity h(Realm realm, A1_2.a_2 columnInfo,
		FsScheduleLookUpEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
	{
		// An object met twice within one copy call maps to one row, not two.
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (FsScheduleLookUpEntity) cachedRealmObject;
		}
		Table table = realm.getTable(FsScheduleLookUpEntity.class);
		OsObjectBuilder builder = new OsObjectBuilder(table, flags);
		// All three values go into the builder before createNewObject, so the row is created with
		// its id and dates in a single step.
		builder.addString(columnInfo.e, object.realmGet$id());
		builder.addString(columnInfo.f, object.realmGet$startDate());
		builder.addString(columnInfo.g, object.realmGet$endDate());
		A1_2 realmObjectCopy = p(realm, builder.createNewObject());
		cache.put(object, realmObjectCopy);
		
		return realmObjectCopy;
	}
	
	// Copies the object into the Realm, updating the row with the same id when update is set
	public static FsScheduleLookUpEntity i(Realm realm, A1_2.a_2 columnInfo,
		FsScheduleLookUpEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
	{
		// Unfrozen objects managed by a Realm on another thread are rejected; frozen objects skip
		// this check.
		if (object instanceof RealmObjectProxy
			&& !RealmObject.isFrozen(object)
			&& ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
			&& ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId)
		{
			throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
		}
		
		else {
			// An object already managed by a Realm at the same file path is returned as is,
			// without copying.
			if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
			{
				return object;
			}
			BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
			RealmObjectProxy cachedRealmObject = cache.get(object);
			if (cachedRealmObject != null)
			{
				return (FsScheduleLookUpEntity) cachedRealmObject;
			}
			A1_2 realmObjectCopy = null;
			boolean canUpdate = update;
			if (canUpdate)
			{
				Table table = realm.getTable(FsScheduleLookUpEntity.class);
				// Looks for an existing row by id; -1 means there is none, so the call falls back
				// to creating one through h.
				long pkColumnIndex = table.findFirstString(columnInfo.e, object.realmGet$id());
				if (pkColumnIndex == -1L)
				{
					canUpdate = false;
				}
				else
				{
					// The finally block clears the thread-local context even when construction
					// throws, so a later proxy cannot pick up this row.
					try
					{
						context.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.emptyList());
						realmObjectCopy = new A1_2();
						cache.put(object, realmObjectCopy);
					}
					finally
					{
						context.clear();
					}
				}
			}
			// Example: with update set and a row that has the same id, the new proxy is bound to
			// that row and q overwrites its dates; with no match, h inserts a new row.
			if (canUpdate)
			{
				return q(realm, columnInfo, realmObjectCopy, object, cache, flags);
			}
			else {
				return h(realm,columnInfo, object, update, cache, flags);
			}
		}
	}
	
	public static A1_2.a_2 j(OsSchemaInfo osSchemaInfo) 
	{
		return new A1_2.a_2(osSchemaInfo);
	}
	
	// Creates an unmanaged copy of the object
	public static FsScheduleLookUpEntity k(FsScheduleLookUpEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
	{
		// Beyond maxDepth, or for a null input, the copy stops and returns null.
		if (currentDepth > maxDepth || realmObject == null)
		{
			return null;
		}
		RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
		FsScheduleLookUpEntity unmanagedObject;
		if (cachedObject == null)
		{
			unmanagedObject = new FsScheduleLookUpEntity();
			cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
		}
		else
		{
			// A copy already made at the same or a shallower depth is reused as is. If this visit
			// is shallower, minDepth is lowered and the fields are copied again; for example, an
			// object first reached at depth 3 and now at depth 1 gets minDepth 1.
			if (currentDepth >= cachedObject.minDepth)
			{
				return (FsScheduleLookUpEntity) cachedObject.object;
			}
			unmanagedObject = (FsScheduleLookUpEntity) cachedObject.object;
			cachedObject.minDepth = currentDepth;
		}
		BaseRealm baseRealm = ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
		Realm realm = (Realm)baseRealm;
		unmanagedObject.realmSet$id(realmObject.realmGet$id());
		unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
		unmanagedObject.realmSet$endDate(realmObject.realmGet$endDate());
		return unmanagedObject;
	}
	
	// Schema of the FsScheduleLookUpEntity table
	private static OsObjectSchemaInfo l()
	{
		final io.realm.internal.OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FsScheduleLookUpEntity", false, 3, 0);
		// id is the primary key, and all three columns are required strings, which matches the
		// setters rejecting null.
		builder.addPersistedProperty("", "id", io.realm.RealmFieldType.STRING, true, false, true);
		builder.addPersistedProperty("", "startDate", io.realm.RealmFieldType.STRING, false, false, true);
		builder.addPersistedProperty("", "endDate", io.realm.RealmFieldType.STRING, false, false, true);
		return builder.build();
	}
	
	public static OsObjectSchemaInfo m()
	{
		return p;
	}
	
	// Inserts or overwrites the row of the object by its id and returns the row key
	public static long n(Realm realm, FsScheduleLookUpEntity object, Map<RealmModel,Long> cache)
	{
		// An object already managed in this Realm returns its existing row key, and nothing is
		// written.
		if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
		{
			return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
		}
		long tableNativePtr = realm.getTable(FsScheduleLookUpEntity.class).getNativePtr();
		A1_2.a_2 columnInfo = (A1_2.a_2)realm.getSchema().getColumnInfo(FsScheduleLookUpEntity.class);
		long columnIndex = columnInfo.e;
		String primitiveValue = object.realmGet$id();
		long rowIndex = -1;
		// With a null id no lookup is made, rowIndex stays -1, and the code goes on to create a
		// row.
		if (primitiveValue != null)
		{
			rowIndex = Table.nativeFindFirstString(tableNativePtr, columnIndex, primitiveValue);
		}
		if (rowIndex == -1)
		{
			rowIndex = OsObject.createRowWithPrimaryKey(realm.getTable(FsScheduleLookUpEntity.class), columnIndex, primitiveValue);
		}
		// The row key is recorded before the dates are written.
		cache.put(object, rowIndex);
		String realmGet$startDate = object.realmGet$startDate();
		if (realmGet$startDate != null)
		{
			// Each date is written as a string, or set to null when the getter returns null, so a
			// later insert with the same id overwrites both dates.
			Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$startDate, false);
		}
		else
		{
			Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
		}
		String realmGet$endDate = object.realmGet$endDate();
		if (realmGet$endDate != null)
		{
			Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$endDate, false);
		}
		else
		{
			Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
		}
		return rowIndex;
	}
	
	// Inserts or overwrites the rows of all given objects
	public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
	{
		// The table pointer and column info are fetched once and reused for every object in the
		// loop.
		Table table = realm.getTable(FsScheduleLookUpEntity.class);
		long tableNativePtr = table.getNativePtr();
		A1_2.a_2 columnInfo = (A1_2.a_2)realm.getSchema().getColumnInfo(FsScheduleLookUpEntity.class);
		long columnIndex = columnInfo.e;
		FsScheduleLookUpEntity object = null;
		while (objects.hasNext())
		{
			object = (FsScheduleLookUpEntity) objects.next();
			// Objects already in the cache, including repeats from the iterator, are skipped.
			if(!cache.containsKey(object))
			{
				if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
				{
					// Managed objects of this Realm are recorded by their row key without any
					// write.
					cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
					continue;
				}
				String primitiveValue = object.realmGet$id();
				long rowIndex = -1;
				if (primitiveValue != null)
				{
					rowIndex = Table.nativeFindFirstString(tableNativePtr, columnIndex, primitiveValue);
				}
				if (rowIndex == -1)
				{
					rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primitiveValue);
				}
				cache.put(object, rowIndex);
				String realmGet$startDate = object.realmGet$startDate();
				if (realmGet$startDate != null)
				{
					Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$startDate, false);
				}
				else
				{
					Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
				}
				String realmGet$endDate = object.realmGet$endDate();
				if (realmGet$endDate != null)
				{
					Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$endDate, false);
				}
				else
				{
					Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
				}
			}
		}
	}
	
	// Creates a proxy bound to the given row
	static A1_2 p(BaseRealm baseRealm, Row row)
	{
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		// The context must be set before new A1_2() so that realm$injectObjectContext can read it,
		// and cleared afterwards so it does not carry over to the next proxy created on this
		// thread.
		context.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(FsScheduleLookUpEntity.class), false, Collections.emptyList());
		A1_2 obj = new A1_2();
		context.clear();
		return obj;
	}
	
	// Writes the values of newObject into the existing row of realmObject
	static FsScheduleLookUpEntity q(Realm realm, A1_2.a_2 columnInfo,
		FsScheduleLookUpEntity realmObject, FsScheduleLookUpEntity newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
	{
		Table table = realm.getTable(FsScheduleLookUpEntity.class);
		OsObjectBuilder builder = new OsObjectBuilder(table, flags);
		// id goes into the builder again so updateExistingObject can find the row by its primary
		// key; the proxy passed in as realmObject is what is returned.
		builder.addString(columnInfo.e, newObject.realmGet$id());
		builder.addString(columnInfo.f, newObject.realmGet$startDate());
		builder.addString(columnInfo.g, newObject.realmGet$endDate());
		builder.updateExistingObject();
		return realmObject;
	}
	
	@Override
	public ProxyState<?> realmGet$proxyState()
	{
		return this.o;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		A1_2 aFsScheduleLookUpEntity = (A1_2)obj;
		
		// Two proxies are equal only when they share Realm path, version, version ID, table name
		// and row key. Two proxies of one row read at different versions are not equal.
		BaseRealm otherRealm = aFsScheduleLookUpEntity.o.getRealm$realm();
		BaseRealm thisRealm = this.o.getRealm$realm();
		String path = thisRealm.getPath();
		String otherPath = otherRealm.getPath();
		if ((path != null) ? !path.equals(otherPath) : (otherPath != null)) {
			return false;
		}
		if (thisRealm.getVersion() != otherRealm.getVersion()) {
			return false;
		}
		if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
			return false;
		}
		String tableName = o.getRow$realm().getTable().getName();
		String otherTableName = aFsScheduleLookUpEntity.o.getRow$realm().getTable().getName();
		
		if ((tableName != null) ? !tableName.equals(otherTableName) : (otherTableName != null)) {
			return false;
		}
		
		if (o.getRow$realm().getObjectKey() != aFsScheduleLookUpEntity.o.getRow$realm().getObjectKey()) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public void realm$injectObjectContext()
	{
		// Returns early once bound, so a second call cannot rebind the proxy to another row.
		if (this.o != null) {
			return;
		}
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		this.n = (A1_2.a_2)context.getColumnInfo();
		this.o = new ProxyState<FsScheduleLookUpEntity>(this);
		this.o.setRealm$realm(context.getRealm());
		this.o.setRow$realm(context.getRow());
		this.o.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
		this.o.setExcludeFields$realm(context.getExcludeFields());
	}
	
	@Override
	public int hashCode()
	{
		// Uses path, table name and row key but not the version, so objects that are equal also
		// share a hash code.
		String realmName = o.getRealm$realm().getPath();
		String tableName = o.getRow$realm().getTable().getName();
		long rowIndex = o.getRow$realm().getObjectKey();
		
		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit key into an int by XORing its high half onto its low half; a key of 5
		// contributes 5.
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		
		return result;
	}
	
	@Override
	@SuppressWarnings("cast")
	public String realmGet$endDate()
	{
		// checkIfValid runs before every read, so a closed Realm fails here rather than inside the
		// native row access.
		this.o.getRealm$realm().checkIfValid();
		return (String)this.o.getRow$realm().getString(n.g);
	}
	
	@Override
	@SuppressWarnings("cast")
	public String realmGet$id()
	{
		this.o.getRealm$realm().checkIfValid();
		return (String)this.o.getRow$realm().getString(n.e);
	}
	
	@Override
	@SuppressWarnings("cast")
	public String realmGet$startDate()
	{
		this.o.getRealm$realm().checkIfValid();
		return (String)this.o.getRow$realm().getString(n.f);
	}
	
	@Override
	@SuppressWarnings("cast")
	public void realmSet$endDate(String value)
	{
		if(this.o.isUnderConstruction())
		{
			// During construction a value is written only when the context accepts default values,
			// and it is then flagged as a default (last argument true); otherwise the call is
			// ignored.
			if(!this.o.getAcceptDefaultValue$realm())
			{
				return;
			}
			
			Row row = this.o.getRow$realm();
			if(value==null)
			{
				throw new IllegalArgumentException("Trying to set non-nullable field 'endDate' to null.");
			}row.getTable().setString(this.n.g, row.getObjectKey(), value, true);
			return;
		}
		
		this.o.getRealm$realm().checkIfValid();
		// Null is rejected in both paths because the column is required.
		if(value==null)
		{
			throw new IllegalArgumentException("Trying to set non-nullable field 'endDate' to null.");
		}this.o.getRow$realm().setString(n.g,value);
	}
	
	@Override
	@SuppressWarnings("cast")
	public void realmSet$id(String value)
	{
		// Ignored during construction, since the row already carries its id; any later call throws
		// after the validity check.
		if(this.o.isUnderConstruction()) {
			return;
		}
		this.o.getRealm$realm().checkIfValid();
		throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
	}
	
	@Override
	@SuppressWarnings("cast")
	public void realmSet$startDate(String value)
	{
		if(this.o.isUnderConstruction())
		{
			if(!this.o.getAcceptDefaultValue$realm())
			{
				return;
			}
			
			Row row = this.o.getRow$realm();
			if(value==null)
			{
				throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
			}row.getTable().setString(this.n.f, row.getObjectKey(), value, true);
			return;
		}
		
		this.o.getRealm$realm().checkIfValid();
		if(value==null)
		{
			throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
		}this.o.getRow$realm().setString(n.f,value);
	}
	
	@Override
	public String toString()
	{
		// Example output: FsScheduleLookUpEntity = proxy[{id:a},{startDate:b},{endDate:c}]. An
		// object that is no longer valid prints Invalid object.
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("FsScheduleLookUpEntity = proxy[");
		stringBuilder.append("{id:");
		stringBuilder.append(realmGet$id());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{startDate:");
		stringBuilder.append(realmGet$startDate());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{endDate:");
		stringBuilder.append(realmGet$endDate());
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}
	
	// Column keys: e = id, f = startDate, g = endDate
	static final class a_2 extends io.realm.internal.ColumnInfo 
	{
		long e;
		long f;
		long g;
		
		/**
		 * Keys are looked up by column name in the given schema, so they follow the stored table
		 * rather than fixed positions.
		 */
		a_2(OsSchemaInfo osSchemaInfo) {
			super(3);
			OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("FsScheduleLookUpEntity");
			this.e = addColumnDetails("id", "id", objectSchemaInfo);
			this.f = addColumnDetails("startDate", "startDate", objectSchemaInfo);
			this.g = addColumnDetails("endDate", "endDate", objectSchemaInfo);
		}
		
		@Override
		protected final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
			final A1_2.a_2 srcInfo = (A1_2.a_2) src;
			final A1_2.a_2 dstInfo = (A1_2.a_2) dst;
			dstInfo.e = srcInfo.e;
			dstInfo.f = srcInfo.f;
			dstInfo.g = srcInfo.g;
		}
	}
}
