/*
 * Maps DrameTecEventEntity objects onto rows of a Realm table with 25 columns (14 strings, 4 ints,
 * 7 booleans) and back again. The nested column-info class resolves each column key once, and a
 * bound proxy's getters and setters read and write its row through those keys. copyOrUpdate and
 * copy feed every getter value to an OsObjectBuilder and wrap the resulting Row with
 * newProxyInstance. insert and insertAll instead write straight to the native table and hand back
 * row keys. createDetachedCopy goes the other way, copying every column into a plain entity.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity;

import io.realm.internal.ColumnInfo;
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

/**
 * Managed proxy for DrameTecEventEntity. Every field getter and setter is overridden to
 * go through proxyState and the row it holds rather than the inherited Java fields, so the same 25
 * columns must be kept in step across the column info, the schema builder, copy, insert,
 * insertAll, createDetachedCopy and toString.
 */
public class DrameTecEventEntityRealmProxy extends DrameTecEventEntity
        implements RealmObjectProxy, ShiftProxyInterface {

    /**
     * Holds the 25 column keys that every read and write in the proxy goes through. Adding a field
     * to the entity needs a key field here, a lookup in the constructor and a line in b, or that
     * column is never reached.
     */
    static final class DrameTecEventEntityColumnInfo extends ColumnInfo {
        /**
         * Each key is set once in the constructor and afterwards changes only when b copies keys
         * in from another instance.
         */
        long idColKey;
        long typeColKey;
        long statusColKey;
        long shiftCodeColKey;
        long descriptionColKey;
        long dateColKey;
        long hoursColKey;
        long minutesColKey;
        long isWeekendColKey;
        long dailyEventsColKey;
        long changedColKey;
        long departmentIdColKey;
        long departmentCodeColKey;
        long facilityCoIdColKey;
        long facilityNameColKey;
        long departmentNameColKey;
        long isPlaceholderShiftColKey;
        long requestIdColKey;
        long isCommitmentColKey;
        long isSelfScheduledColKey;
        long hasEventSelfScheduleNeedsInPrimaryDeptColKey;
        long isOvertimeColKey;
        long actualStartTimeColKey;
        long actualEndTimeColKey;
        long productiveTypeColKey;

        /**
         * Looks up the object schema for the class by its name, then resolves each key by passing
         * the field name twice together with that schema. The count given to super matches the 25
         * keys assigned below, so the two must change together.
         */
        DrameTecEventEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DrameTecEventEntity");
            // Keys are resolved in the same order as the columns declared in
            // createExpectedObjectSchemaInfo, which keeps the three lists easy to compare when a
            // column is added.
            this.idColKey = a("id", "id", objectSchemaInfo);
            this.typeColKey = a("type", "type", objectSchemaInfo);
            this.statusColKey = a("status", "status", objectSchemaInfo);
            this.shiftCodeColKey = a("shiftCode", "shiftCode", objectSchemaInfo);
            this.descriptionColKey = a("description", "description", objectSchemaInfo);
            this.dateColKey = a("date", "date", objectSchemaInfo);
            this.hoursColKey = a("hours", "hours", objectSchemaInfo);
            this.minutesColKey = a("minutes", "minutes", objectSchemaInfo);
            this.isWeekendColKey = a("isWeekend", "isWeekend", objectSchemaInfo);
            this.dailyEventsColKey = a("dailyEvents", "dailyEvents", objectSchemaInfo);
            this.changedColKey = a("changed", "changed", objectSchemaInfo);
            this.departmentIdColKey = a("departmentId", "departmentId", objectSchemaInfo);
            this.departmentCodeColKey = a("departmentCode", "departmentCode", objectSchemaInfo);
            this.facilityCoIdColKey = a("facilityCoId", "facilityCoId", objectSchemaInfo);
            this.facilityNameColKey = a("facilityName", "facilityName", objectSchemaInfo);
            this.departmentNameColKey = a("departmentName", "departmentName", objectSchemaInfo);
            this.isPlaceholderShiftColKey = a("isPlaceholderShift", "isPlaceholderShift", objectSchemaInfo);
            this.requestIdColKey = a("requestId", "requestId", objectSchemaInfo);
            this.isCommitmentColKey = a("isCommitment", "isCommitment", objectSchemaInfo);
            this.isSelfScheduledColKey = a("isSelfScheduled", "isSelfScheduled", objectSchemaInfo);
            this.hasEventSelfScheduleNeedsInPrimaryDeptColKey = a("hasEventSelfScheduleNeedsInPrimaryDept", "hasEventSelfScheduleNeedsInPrimaryDept", objectSchemaInfo);
            this.isOvertimeColKey = a("isOvertime", "isOvertime", objectSchemaInfo);
            this.actualStartTimeColKey = a("actualStartTime", "actualStartTime", objectSchemaInfo);
            this.actualEndTimeColKey = a("actualEndTime", "actualEndTime", objectSchemaInfo);
            this.productiveTypeColKey = a("productiveType", "productiveType", objectSchemaInfo);
        }

        /**
         * Copies every key from src into dst. Both arguments must be DrameTecEventEntityColumnInfo
         * instances, or the casts throw ClassCastException. A key left out here would keep dst's
         * previous value for that column.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            DrameTecEventEntityColumnInfo src = (DrameTecEventEntityColumnInfo) rawSrc;
            DrameTecEventEntityColumnInfo dst = (DrameTecEventEntityColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.typeColKey = src.typeColKey;
            dst.statusColKey = src.statusColKey;
            dst.shiftCodeColKey = src.shiftCodeColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.dateColKey = src.dateColKey;
            dst.hoursColKey = src.hoursColKey;
            dst.minutesColKey = src.minutesColKey;
            dst.isWeekendColKey = src.isWeekendColKey;
            dst.dailyEventsColKey = src.dailyEventsColKey;
            dst.changedColKey = src.changedColKey;
            dst.departmentIdColKey = src.departmentIdColKey;
            dst.departmentCodeColKey = src.departmentCodeColKey;
            dst.facilityCoIdColKey = src.facilityCoIdColKey;
            dst.facilityNameColKey = src.facilityNameColKey;
            dst.departmentNameColKey = src.departmentNameColKey;
            dst.isPlaceholderShiftColKey = src.isPlaceholderShiftColKey;
            dst.requestIdColKey = src.requestIdColKey;
            dst.isCommitmentColKey = src.isCommitmentColKey;
            dst.isSelfScheduledColKey = src.isSelfScheduledColKey;
            dst.hasEventSelfScheduleNeedsInPrimaryDeptColKey = src.hasEventSelfScheduleNeedsInPrimaryDeptColKey;
            dst.isOvertimeColKey = src.isOvertimeColKey;
            dst.actualStartTimeColKey = src.actualStartTimeColKey;
            dst.actualEndTimeColKey = src.actualEndTimeColKey;
            dst.productiveTypeColKey = src.productiveTypeColKey;
        }
    }

	/**
	 * Built once when the class loads, so getExpectedObjectSchemaInfo returns this same instance
	 * on every call.
	 */
	private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields are assigned only in g(), and only on its first call. Every getter and setter
     * dereferences them.
     */
    private DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo columnInfo;
    private ProxyState<DrameTecEventEntity> proxyState;

    DrameTecEventEntityRealmProxy() {
        proxyState.p();
    }

    /**
     * Creates a new managed row from an object that is not yet in this realm. The cache is checked
     * first, so a source object reached twice in one copy pass maps to the single proxy made the
     * first time.
     */
    public static DrameTecEventEntity copy(Realm realm, DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo columnInfo, DrameTecEventEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DrameTecEventEntity) cachedRealmObject;
        }

        // The Table for the entity class comes from the target realm, and the builder gets the
        // import flags along with it.
        Table table = realm.P0(DrameTecEventEntity.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Values go to the builder in schema order, one call per column. J0 is used for the 14
            // string columns, D0 for the 4 int columns and z0 for the 7 boolean columns, so a new
            // column needs a call with the method that matches its type.
            builder.J0(columnInfo.idColKey, newObject.realmGet$id());
            builder.J0(columnInfo.typeColKey, newObject.realmGet$type());
            builder.J0(columnInfo.statusColKey, newObject.realmGet$status());
            builder.J0(columnInfo.shiftCodeColKey, newObject.realmGet$shiftCode());
            builder.J0(columnInfo.descriptionColKey, newObject.realmGet$description());
            builder.J0(columnInfo.dateColKey, newObject.realmGet$date());
            builder.D0(columnInfo.hoursColKey, newObject.realmGet$hours());
            builder.D0(columnInfo.minutesColKey, newObject.realmGet$minutes());
            builder.z0(columnInfo.isWeekendColKey, newObject.realmGet$isWeekend());
            builder.D0(columnInfo.dailyEventsColKey, newObject.realmGet$dailyEvents());
            builder.z0(columnInfo.changedColKey, newObject.realmGet$changed());
            builder.D0(columnInfo.departmentIdColKey, newObject.realmGet$departmentId());
            builder.J0(columnInfo.departmentCodeColKey, newObject.realmGet$departmentCode());
            builder.J0(columnInfo.facilityCoIdColKey, newObject.realmGet$facilityCoId());
            builder.J0(columnInfo.facilityNameColKey, newObject.realmGet$facilityName());
            builder.J0(columnInfo.departmentNameColKey, newObject.realmGet$departmentName());
            builder.z0(columnInfo.isPlaceholderShiftColKey, newObject.realmGet$isPlaceholderShift());
            builder.J0(columnInfo.requestIdColKey, newObject.realmGet$requestId());
            builder.z0(columnInfo.isCommitmentColKey, newObject.realmGet$isCommitment());
            builder.z0(columnInfo.isSelfScheduledColKey, newObject.realmGet$isSelfScheduled());
            builder.z0(columnInfo.hasEventSelfScheduleNeedsInPrimaryDeptColKey, newObject.realmGet$hasEventSelfScheduleNeedsInPrimaryDept());
            builder.z0(columnInfo.isOvertimeColKey, newObject.realmGet$isOvertime());
            builder.J0(columnInfo.actualStartTimeColKey, newObject.realmGet$actualStartTime());
            builder.J0(columnInfo.actualEndTimeColKey, newObject.realmGet$actualEndTime());
            builder.J0(columnInfo.productiveTypeColKey, newObject.realmGet$productiveType());

            // builder.L0() yields the Row passed to newProxyInstance. The proxy is put in the
            // cache under the source object only after it exists, so a later lookup for the same
            // source returns this proxy instead of building another row.
            DrameTecEventEntityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.L0());
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
    }

    /**
     * Returns the object itself when it is a proxy that is not frozen and whose BaseRealm gives
     * the same f0() string as the target realm. Any other object, including frozen proxies and
     * plain entities, goes through the cache check and then copy.
     */
    public static DrameTecEventEntity copyOrUpdate(Realm realm, DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo columnInfo, DrameTecEventEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.e().f() != null) {
                final BaseRealm otherRealm = objectProxy.e().f();
                // A proxy whose BaseRealm differs from the target on this compared field is
                // rejected with IllegalArgumentException before anything is copied.
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Matching f0() strings mean the object already lives in the target, so it is
                // returned without a copy and without touching the cache.
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // An object already in the cache gets its earlier copy back, so repeated references within
        // one call share a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DrameTecEventEntity) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Each call creates a fresh column-info instance, with keys resolved against the given schema
     * during construction.
     */
    public static DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo(schemaInfo);
    }

    /**
     * Copies a managed object into a new plain DrameTecEventEntity, down to maxDepth. It returns
     * null when realmObject is null or when currentDepth is greater than maxDepth; for example,
     * currentDepth 1 with maxDepth 0 gives null. A non-null argument must implement
     * RealmObjectProxy, because it is cast to one below.
     */
    public static DrameTecEventEntity createDetachedCopy(DrameTecEventEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one plain copy for each managed object, together with the depth at which
        // that copy was made. With no entry yet, a new copy is registered before its fields are
        // filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DrameTecEventEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DrameTecEventEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An entry made at the same depth or a shallower one is returned unchanged: cached at
            // 1 and reached again at 2, 2 >= 1 returns it. If the object is reached at a shallower
            // depth, say cached at 2 and now at 1, the same plain object is filled again and the
            // entry records depth 1.
            if (currentDepth >= cachedObject.a) {
                return (DrameTecEventEntity) cachedObject.b;
            }
            unmanagedObject = (DrameTecEventEntity) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        // All 25 columns are read through the proxy's getters and written through the plain
        // entity's setters. A column left out here would not be carried into the detached copy.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$shiftCode(realmObject.realmGet$shiftCode());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        unmanagedObject.realmSet$hours(realmObject.realmGet$hours());
        unmanagedObject.realmSet$minutes(realmObject.realmGet$minutes());
        unmanagedObject.realmSet$isWeekend(realmObject.realmGet$isWeekend());
        unmanagedObject.realmSet$dailyEvents(realmObject.realmGet$dailyEvents());
        unmanagedObject.realmSet$changed(realmObject.realmGet$changed());
        unmanagedObject.realmSet$departmentId(realmObject.realmGet$departmentId());
        unmanagedObject.realmSet$departmentCode(realmObject.realmGet$departmentCode());
        unmanagedObject.realmSet$facilityCoId(realmObject.realmGet$facilityCoId());
        unmanagedObject.realmSet$facilityName(realmObject.realmGet$facilityName());
        unmanagedObject.realmSet$departmentName(realmObject.realmGet$departmentName());
        unmanagedObject.realmSet$isPlaceholderShift(realmObject.realmGet$isPlaceholderShift());
        unmanagedObject.realmSet$requestId(realmObject.realmGet$requestId());
        unmanagedObject.realmSet$isCommitment(realmObject.realmGet$isCommitment());
        unmanagedObject.realmSet$isSelfScheduled(realmObject.realmGet$isSelfScheduled());
        unmanagedObject.realmSet$hasEventSelfScheduleNeedsInPrimaryDept(realmObject.realmGet$hasEventSelfScheduleNeedsInPrimaryDept());
        unmanagedObject.realmSet$isOvertime(realmObject.realmGet$isOvertime());
        unmanagedObject.realmSet$actualStartTime(realmObject.realmGet$actualStartTime());
        unmanagedObject.realmSet$actualEndTime(realmObject.realmGet$actualEndTime());
        unmanagedObject.realmSet$productiveType(realmObject.realmGet$productiveType());

        return unmanagedObject;
    }

    /**
     * Declares the table name and the 25 columns in the same order as the column-info keys: 14
     * STRING, 4 INTEGER and 7 BOOLEAN. The 25 passed to the builder matches the number of b calls
     * below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DrameTecEventEntity", false, 25, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        // Every column is declared with the same three boolean flags. The RealmFieldType locals
        // are set just before their first use and reused after that.
        builder.b("", "id", stringType, false, false, true);
        builder.b("", "type", stringType, false, false, true);
        builder.b("", "status", stringType, false, false, true);
        builder.b("", "shiftCode", stringType, false, false, true);
        builder.b("", "description", stringType, false, false, true);
        builder.b("", "date", stringType, false, false, true);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // hours, minutes, dailyEvents and departmentId are INTEGER, matching the int getters and
        // the nativeSetLong writes in insert and insertAll.
        builder.b("", "hours", integerType, false, false, true);
        builder.b("", "minutes", integerType, false, false, true);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        builder.b("", "isWeekend", booleanType, false, false, true);
        builder.b("", "dailyEvents", integerType, false, false, true);
        builder.b("", "changed", booleanType, false, false, true);
        builder.b("", "departmentId", integerType, false, false, true);
        builder.b("", "departmentCode", stringType, false, false, true);
        builder.b("", "facilityCoId", stringType, false, false, true);
        builder.b("", "facilityName", stringType, false, false, true);
        builder.b("", "departmentName", stringType, false, false, true);
        builder.b("", "isPlaceholderShift", booleanType, false, false, true);
        builder.b("", "requestId", stringType, false, false, true);
        builder.b("", "isCommitment", booleanType, false, false, true);
        builder.b("", "isSelfScheduled", booleanType, false, false, true);
        builder.b("", "hasEventSelfScheduleNeedsInPrimaryDept", booleanType, false, false, true);
        builder.b("", "isOvertime", booleanType, false, false, true);
        builder.b("", "actualStartTime", stringType, false, false, true);
        builder.b("", "actualEndTime", stringType, false, false, true);
        builder.b("", "productiveType", stringType, false, false, true);
        return builder.d();
    }

    /**
     * Hands out the shared instance built at class load instead of building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
		return expectedObjectSchemaInfo;
	}

    /**
     * Writes the object as a new row directly into the native table and returns that row's key. A
     * proxy that is not frozen and already belongs to a realm with the same f0() string is not
     * written again; its existing row key is returned instead. The Table and column info both come
     * from the target realm.
     */
    public static long insert(Realm realm, DrameTecEventEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
                return objectProxy.e().g().O();
            }
        }
        Table table = realm.P0(DrameTecEventEntity.class);
        long tableNativePtr = table.getNativePtr();
        DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo columnInfo = (DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo) realm.g0().e(DrameTecEventEntity.class);
        // The row key is cached before any field is written, so the cache maps this object to its
        // row while its columns are still being filled.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Each string column gets nativeSetString when the getter returns a value and
        // nativeSetNull when it returns null, so a null field on a plain entity becomes a null
        // cell rather than an exception at this point.
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        String realmGet$status = object.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        String realmGet$shiftCode = object.realmGet$shiftCode();
        if (realmGet$shiftCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shiftCodeColKey, rowIndex, realmGet$shiftCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shiftCodeColKey, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
        }
        String realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
        }
        // int values are widened to long for nativeSetLong, so an hours value of 8 is stored as
        // 8L. Booleans are written directly, since primitives need no null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.hoursColKey, rowIndex, object.realmGet$hours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minutesColKey, rowIndex, object.realmGet$minutes(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWeekendColKey, rowIndex, object.realmGet$isWeekend(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dailyEventsColKey, rowIndex, object.realmGet$dailyEvents(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.changedColKey, rowIndex, object.realmGet$changed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.departmentIdColKey, rowIndex, object.realmGet$departmentId(), false);
        // The four department and facility strings follow the same null branching as the leading
        // string columns.
        String realmGet$departmentCode = object.realmGet$departmentCode();
        if (realmGet$departmentCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentCodeColKey, rowIndex, realmGet$departmentCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentCodeColKey, rowIndex, false);
        }
        String realmGet$facilityCoId = object.realmGet$facilityCoId();
        if (realmGet$facilityCoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityCoIdColKey, rowIndex, realmGet$facilityCoId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facilityCoIdColKey, rowIndex, false);
        }
        String realmGet$facilityName = object.realmGet$facilityName();
        if (realmGet$facilityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityNameColKey, rowIndex, realmGet$facilityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facilityNameColKey, rowIndex, false);
        }
        String realmGet$departmentName = object.realmGet$departmentName();
        if (realmGet$departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentNameColKey, rowIndex, realmGet$departmentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameColKey, rowIndex, false);
        }
        // isPlaceholderShift sits between the string columns in schema order, so it is written
        // here rather than with the other booleans further down.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlaceholderShiftColKey, rowIndex, object.realmGet$isPlaceholderShift(), false);
        String realmGet$requestId = object.realmGet$requestId();
        if (realmGet$requestId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestIdColKey, rowIndex, realmGet$requestId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestIdColKey, rowIndex, false);
        }
        // These four booleans are written back to back, in the order the schema declares them.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommitmentColKey, rowIndex, object.realmGet$isCommitment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfScheduledColKey, rowIndex, object.realmGet$isSelfScheduled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEventSelfScheduleNeedsInPrimaryDeptColKey, rowIndex, object.realmGet$hasEventSelfScheduleNeedsInPrimaryDept(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOvertimeColKey, rowIndex, object.realmGet$isOvertime(), false);
        // The last three columns are strings and again branch on null.
        String realmGet$actualStartTime = object.realmGet$actualStartTime();
        if (realmGet$actualStartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actualStartTimeColKey, rowIndex, realmGet$actualStartTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actualStartTimeColKey, rowIndex, false);
        }
        String realmGet$actualEndTime = object.realmGet$actualEndTime();
        if (realmGet$actualEndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actualEndTimeColKey, rowIndex, realmGet$actualEndTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actualEndTimeColKey, rowIndex, false);
        }
        String realmGet$productiveType = object.realmGet$productiveType();
        if (realmGet$productiveType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productiveTypeColKey, rowIndex, realmGet$productiveType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productiveTypeColKey, rowIndex, false);
        }
        // The key returned here is the same one placed in the cache before the fields were
        // written.
        return rowIndex;
    }

    /**
     * Performs the same writes as insert over an iterator, looking up the Table, its native
     * pointer and the column info once for the whole run. Each element must be a
     * DrameTecEventEntity, or the cast throws ClassCastException. Nothing is returned; callers
     * read row keys from the cache.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(DrameTecEventEntity.class);
        long tableNativePtr = table.getNativePtr();
        DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo columnInfo = (DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo) realm.g0().e(DrameTecEventEntity.class);
        DrameTecEventEntity object = null;
        while (objects.hasNext()) {
            object = (DrameTecEventEntity) objects.next();
            // An object already in the cache, such as one that appears twice in the iterator, is
            // skipped, so it gets only one row. A proxy that is not frozen and belongs to a realm
            // with the same f0() string only has its existing row key cached, and continue skips
            // the writes.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
                        cache.put(object, objectProxy.e().g().O());
                        continue;
                    }
                }
                // From here the body matches insert column by column, so a column change must be
                // made in both places.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }
                String realmGet$type = object.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
                }
                String realmGet$status = object.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
                }
                String realmGet$shiftCode = object.realmGet$shiftCode();
                if (realmGet$shiftCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shiftCodeColKey, rowIndex, realmGet$shiftCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shiftCodeColKey, rowIndex, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
                }
                String realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
                }
                // As in insert, int values are widened for nativeSetLong and booleans need no null
                // check.
                Table.nativeSetLong(tableNativePtr, columnInfo.hoursColKey, rowIndex, object.realmGet$hours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minutesColKey, rowIndex, object.realmGet$minutes(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWeekendColKey, rowIndex, object.realmGet$isWeekend(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dailyEventsColKey, rowIndex, object.realmGet$dailyEvents(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.changedColKey, rowIndex, object.realmGet$changed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.departmentIdColKey, rowIndex, object.realmGet$departmentId(), false);
                String realmGet$departmentCode = object.realmGet$departmentCode();
                if (realmGet$departmentCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentCodeColKey, rowIndex, realmGet$departmentCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentCodeColKey, rowIndex, false);
                }
                String realmGet$facilityCoId = object.realmGet$facilityCoId();
                if (realmGet$facilityCoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityCoIdColKey, rowIndex, realmGet$facilityCoId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facilityCoIdColKey, rowIndex, false);
                }
                String realmGet$facilityName = object.realmGet$facilityName();
                if (realmGet$facilityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityNameColKey, rowIndex, realmGet$facilityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facilityNameColKey, rowIndex, false);
                }
                String realmGet$departmentName = object.realmGet$departmentName();
                if (realmGet$departmentName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentNameColKey, rowIndex, realmGet$departmentName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameColKey, rowIndex, false);
                }
                // isPlaceholderShift is written between departmentName and requestId, in schema
                // order.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlaceholderShiftColKey, rowIndex, object.realmGet$isPlaceholderShift(), false);
                String realmGet$requestId = object.realmGet$requestId();
                if (realmGet$requestId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.requestIdColKey, rowIndex, realmGet$requestId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.requestIdColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCommitmentColKey, rowIndex, object.realmGet$isCommitment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfScheduledColKey, rowIndex, object.realmGet$isSelfScheduled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEventSelfScheduleNeedsInPrimaryDeptColKey, rowIndex, object.realmGet$hasEventSelfScheduleNeedsInPrimaryDept(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOvertimeColKey, rowIndex, object.realmGet$isOvertime(), false);
                String realmGet$actualStartTime = object.realmGet$actualStartTime();
                if (realmGet$actualStartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actualStartTimeColKey, rowIndex, realmGet$actualStartTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actualStartTimeColKey, rowIndex, false);
                }
                String realmGet$actualEndTime = object.realmGet$actualEndTime();
                if (realmGet$actualEndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actualEndTimeColKey, rowIndex, realmGet$actualEndTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actualEndTimeColKey, rowIndex, false);
                }
                // productiveType is the last of the 25 columns written for each new row.
                String realmGet$productiveType = object.realmGet$productiveType();
                if (realmGet$productiveType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productiveTypeColKey, rowIndex, realmGet$productiveType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productiveTypeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Fills the object context from BaseRealm.x with the realm, the row, the column info
     * registered for this class, false and an empty list, and only then constructs the proxy. g()
     * reads its values from that same context, so this order is required. objectContext.a() runs
     * once the proxy exists.
     */
    static DrameTecEventEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(DrameTecEventEntity.class), false, Collections.<String>emptyList());
        DrameTecEventEntityRealmProxy obj = new DrameTecEventEntityRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Exposes proxyState through RealmObjectProxy. copyOrUpdate, insert, insertAll and
     * createDetachedCopy reach another proxy's realm and row through this method.
     */
    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    /**
     * Two proxies are equal when their realms give the same f0() string, agree on o0() and share a
     * version ID, and when both point to the same table name and row key. Because of the getClass
     * check, a plain DrameTecEventEntity never equals a proxy, even when every field value
     * matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DrameTecEventEntityRealmProxy aDrameTecEventEntity = (DrameTecEventEntityRealmProxy)o;

        final BaseRealm realm = this.proxyState.f();
        final BaseRealm otherRealm = aDrameTecEventEntity.proxyState.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // Null-aware comparison: two null paths count as equal, while one null path and one
        // non-null path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) {
            return false;
        }
        // Two proxies on the same row are still unequal if their realms report different version
        // IDs.
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
          return false;
        }
        // Table name and row key are compared last, after the cheaper realm checks have passed.
        String tableName = this.proxyState.g().g().p();
        String otherTableName = aDrameTecEventEntity.proxyState.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (this.proxyState.g().O() != aDrameTecEventEntity.proxyState.g().O()) return false;

        return true;
    }

    /**
     * Binds the proxy once. A second call finds proxyState already set and returns without
     * touching columnInfo or the context.
     */
    @Override
    public void g() {
        if (this.proxyState != null) {
            return;
        }
        // Binds this proxy to the realm, row and column keys held by the current thread's object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // This cast needs the context's column info to be a DrameTecEventEntityColumnInfo, which
        // newProxyInstance provides by passing the info registered for this class.
        this.columnInfo = (DrameTecEventEntityRealmProxy.DrameTecEventEntityColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<DrameTecEventEntity>(this);
        proxyState.r(objectContext.e());
        proxyState.s(objectContext.f());
        proxyState.o(objectContext.b());
        proxyState.q(objectContext.d());
    }

    /**
     * Combines the realm's f0() string, the table name and the row key using the 17/31 scheme.
     * equals checks these same three values, so equal proxies get equal hashes. With both strings
     * null and row key 5: 17*31 = 527, 527*31 = 16337, and 16337*31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().f0();
        String tableName = proxyState.g().g().p();
        long rowIndex = proxyState.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 4294967297 (2^32 + 1), the shift gives 1, the
        // xor gives 4294967296, and the int cast keeps the low 32 bits, which are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String realmGet$actualEndTime() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.actualEndTimeColKey);
    }

    @Override
    public String realmGet$actualStartTime() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.actualStartTimeColKey);
    }

    /**
     * Boolean columns are read through z, and each result is cast to the field's Java type.
     */
    @Override
    public boolean realmGet$changed() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.changedColKey);
    }

    /**
     * Int columns are read through B and cast to int, matching the int values written by the
     * setters and by insert.
     */
    @Override
    public int realmGet$dailyEvents() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.dailyEventsColKey);
    }

    @Override
    public String realmGet$date() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.dateColKey);
    }

    @Override
    public String realmGet$departmentCode() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.departmentCodeColKey);
    }

    @Override
    public int realmGet$departmentId() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.departmentIdColKey);
    }

    @Override
    public String realmGet$departmentName() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.departmentNameColKey);
    }

    @Override
    public String realmGet$description() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.descriptionColKey);
    }

    @Override
    public String realmGet$facilityCoId() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.facilityCoIdColKey);
    }

    @Override
    public String realmGet$facilityName() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.facilityNameColKey);
    }

    @Override
    public boolean realmGet$hasEventSelfScheduleNeedsInPrimaryDept() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.hasEventSelfScheduleNeedsInPrimaryDeptColKey);
    }

    /**
     * hours uses the same B read and int cast as the other three int columns.
     */
    @Override
    public int realmGet$hours() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.hoursColKey);
    }

    /**
     * id is read like any other string column; nothing in this class treats it as a key.
     */
    @Override
    public String realmGet$id() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.idColKey);
    }

    @Override
    public boolean realmGet$isCommitment() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isCommitmentColKey);
    }

    @Override
    public boolean realmGet$isOvertime() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isOvertimeColKey);
    }

    @Override
    public boolean realmGet$isPlaceholderShift() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isPlaceholderShiftColKey);
    }

    @Override
    public boolean realmGet$isSelfScheduled() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isSelfScheduledColKey);
    }

    @Override
    public boolean realmGet$isWeekend() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isWeekendColKey);
    }

    @Override
    public int realmGet$minutes() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.minutesColKey);
    }

    @Override
    public String realmGet$productiveType() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.productiveTypeColKey);
    }

    @Override
    public String realmGet$requestId() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.requestIdColKey);
    }

    @Override
    public String realmGet$shiftCode() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.shiftCodeColKey);
    }

    @Override
    public String realmGet$status() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.statusColKey);
    }

    @Override
    public String realmGet$type() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.typeColKey);
    }

    /**
     * Setters take one of two paths. When proxyState.i() is true, nothing is written unless
     * proxyState.d() is also true, and the write goes through the row's table with the row key and
     * a final true. Otherwise k() is called on the BaseRealm first and the value is set on the row
     * itself.
     */
    @Override
    public void realmSet$actualEndTime(String value) {
        if (proxyState.i()) {
            // This return comes before the null check, so a null passed while d() is false is
            // dropped silently instead of raising IllegalArgumentException.
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actualEndTime' to null.");
            }

            row.g().F(columnInfo.actualEndTimeColKey, row.O(), value, true);
            return;
        }

        // On this path k() runs before the null check, so a null value fails only after k() has
        // already been called.
        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'actualEndTime' to null.");
        }
        proxyState.g().e(columnInfo.actualEndTimeColKey, value);
    }

    /**
     * actualStartTime follows the same two paths, and null is rejected on both of them.
     */
    @Override
    public void realmSet$actualStartTime(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actualStartTime' to null.");
            }

            row.g().F(columnInfo.actualStartTimeColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'actualStartTime' to null.");
        }
        proxyState.g().e(columnInfo.actualStartTimeColKey, value);
    }

    /**
     * Boolean and int setters follow the same two paths with no null check, since a primitive
     * cannot be null.
     */
    @Override
    public void realmSet$changed(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            // Boolean columns are written through z on the table path and w on the row path.
            row.g().z(columnInfo.changedColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.changedColKey, value);
    }

    /**
     * dailyEvents is written through D on the table path and j on the row path, the same pair
     * every int setter uses.
     */
    @Override
    public void realmSet$dailyEvents(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().D(columnInfo.dailyEventsColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.dailyEventsColKey, value);
    }

    /**
     * date is stored as a plain string column, and null throws an IllegalArgumentException naming
     * 'date'.
     */
    @Override
    public void realmSet$date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }

            row.g().F(columnInfo.dateColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
        }
        proxyState.g().e(columnInfo.dateColKey, value);
    }

    /**
     * departmentCode is separate from the int departmentId, and each has its own setter and column
     * key.
     */
    @Override
    public void realmSet$departmentCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departmentCode' to null.");
            }

            row.g().F(columnInfo.departmentCodeColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'departmentCode' to null.");
        }
        proxyState.g().e(columnInfo.departmentCodeColKey, value);
    }

    /**
     * departmentId takes an int that is stored in an INTEGER column.
     */
    @Override
    public void realmSet$departmentId(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().D(columnInfo.departmentIdColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.departmentIdColKey, value);
    }

    /**
     * departmentName rejects null in the same way as departmentCode, on both paths.
     */
    @Override
    public void realmSet$departmentName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departmentName' to null.");
            }

            row.g().F(columnInfo.departmentNameColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'departmentName' to null.");
        }
        proxyState.g().e(columnInfo.departmentNameColKey, value);
    }

    /**
     * description follows the shared string-setter pattern: skip on d() false, otherwise reject
     * null, then write.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }

            row.g().F(columnInfo.descriptionColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.g().e(columnInfo.descriptionColKey, value);
    }

    /**
     * facilityCoId is a string column and goes through F or e like the other strings.
     */
    @Override
    public void realmSet$facilityCoId(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityCoId' to null.");
            }

            row.g().F(columnInfo.facilityCoIdColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityCoId' to null.");
        }
        proxyState.g().e(columnInfo.facilityCoIdColKey, value);
    }

    /**
     * facilityName rejects null with a message that names the field.
     */
    @Override
    public void realmSet$facilityName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityName' to null.");
            }

            row.g().F(columnInfo.facilityNameColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityName' to null.");
        }
        proxyState.g().e(columnInfo.facilityNameColKey, value);
    }

    /**
     * This boolean setter writes through z or w like the rest, without a null check.
     */
    @Override
    public void realmSet$hasEventSelfScheduleNeedsInPrimaryDept(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().z(columnInfo.hasEventSelfScheduleNeedsInPrimaryDeptColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.hasEventSelfScheduleNeedsInPrimaryDeptColKey, value);
    }

    /**
     * hours is written through D on the table path and j on the row path.
     */
    @Override
    public void realmSet$hours(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().D(columnInfo.hoursColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.hoursColKey, value);
    }

    /**
     * id is written like any other string column; no uniqueness check happens here.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }

            row.g().F(columnInfo.idColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        proxyState.g().e(columnInfo.idColKey, value);
    }

    /**
     * isCommitment follows the boolean pattern.
     */
    @Override
    public void realmSet$isCommitment(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().z(columnInfo.isCommitmentColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.isCommitmentColKey, value);
    }

    /**
     * isOvertime follows the boolean pattern.
     */
    @Override
    public void realmSet$isOvertime(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().z(columnInfo.isOvertimeColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.isOvertimeColKey, value);
    }

    /**
     * isPlaceholderShift follows the boolean pattern.
     */
    @Override
    public void realmSet$isPlaceholderShift(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().z(columnInfo.isPlaceholderShiftColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.isPlaceholderShiftColKey, value);
    }

    /**
     * isSelfScheduled follows the boolean pattern.
     */
    @Override
    public void realmSet$isSelfScheduled(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().z(columnInfo.isSelfScheduledColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.isSelfScheduledColKey, value);
    }

    /**
     * isWeekend follows the boolean pattern.
     */
    @Override
    public void realmSet$isWeekend(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().z(columnInfo.isWeekendColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.isWeekendColKey, value);
    }

    /**
     * minutes uses the same int pair, D then j, as hours.
     */
    @Override
    public void realmSet$minutes(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();

            row.g().D(columnInfo.minutesColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.minutesColKey, value);
    }

    /**
     * productiveType rejects null on both paths before any write.
     */
    @Override
    public void realmSet$productiveType(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productiveType' to null.");
            }

            row.g().F(columnInfo.productiveTypeColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productiveType' to null.");
        }
        proxyState.g().e(columnInfo.productiveTypeColKey, value);
    }

    /**
     * requestId is a string column and throws IllegalArgumentException naming 'requestId' on null.
     */
    @Override
    public void realmSet$requestId(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'requestId' to null.");
            }

            row.g().F(columnInfo.requestIdColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'requestId' to null.");
        }
        proxyState.g().e(columnInfo.requestIdColKey, value);
    }

    /**
     * shiftCode follows the same string pattern.
     */
    @Override
    public void realmSet$shiftCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shiftCode' to null.");
            }

            row.g().F(columnInfo.shiftCodeColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shiftCode' to null.");
        }
        proxyState.g().e(columnInfo.shiftCodeColKey, value);
    }

    /**
     * status follows the same string pattern.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }

            row.g().F(columnInfo.statusColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        proxyState.g().e(columnInfo.statusColKey, value);
    }

    /**
     * type, the second column in schema order, follows the same string pattern.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }

            row.g().F(columnInfo.typeColKey, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        proxyState.g().e(columnInfo.typeColKey, value);
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, without reading any column.
     * Otherwise it lists all 25 fields as {name:value} pairs joined by commas inside proxy[...],
     * for example {hours:8},{minutes:30}, reading each value through its getter so every read
     * calls k().
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DrameTecEventEntity = proxy[");
        stringBuilder.append("{id:");
        // StringBuilder appends a null string as the text null, so a null cell never throws here.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shiftCode:");
        stringBuilder.append(realmGet$shiftCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hours:");
        stringBuilder.append(realmGet$hours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minutes:");
        stringBuilder.append(realmGet$minutes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWeekend:");
        stringBuilder.append(realmGet$isWeekend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dailyEvents:");
        stringBuilder.append(realmGet$dailyEvents());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{changed:");
        stringBuilder.append(realmGet$changed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentId:");
        stringBuilder.append(realmGet$departmentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentCode:");
        stringBuilder.append(realmGet$departmentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityCoId:");
        stringBuilder.append(realmGet$facilityCoId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityName:");
        stringBuilder.append(realmGet$facilityName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentName:");
        stringBuilder.append(realmGet$departmentName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPlaceholderShift:");
        stringBuilder.append(realmGet$isPlaceholderShift());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCommitment:");
        stringBuilder.append(realmGet$isCommitment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelfScheduled:");
        stringBuilder.append(realmGet$isSelfScheduled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasEventSelfScheduleNeedsInPrimaryDept:");
        stringBuilder.append(realmGet$hasEventSelfScheduleNeedsInPrimaryDept());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOvertime:");
        stringBuilder.append(realmGet$isOvertime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualStartTime:");
        stringBuilder.append(realmGet$actualStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualEndTime:");
        stringBuilder.append(realmGet$actualEndTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productiveType:");
        stringBuilder.append(realmGet$productiveType());
        stringBuilder.append("}");
        // No comma follows the last pair; only the closing bracket is added.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
