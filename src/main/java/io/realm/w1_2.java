/*
 * Realm-managed proxy for FsPTOType that reads and writes an int key, departmentShiftId, and two
 * nullable strings, code and description, through the Row held in its ProxyState. The static
 * methods move objects between forms. i returns an object that is already managed, rewrites the
 * row with the same key through q, or builds a new row through h. k copies a managed object back
 * into a plain FsPTOType up to a depth limit, while n and o write plain objects straight into the
 * table by key. p wraps a row in a new proxy, using the object context in BaseRealm.x that g
 * reads. Column keys come from a_2, which is built against the schema that l describes.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.FsPTOType;

import io.realm.exceptions.RealmException;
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

public class w1_2 extends FsPTOType
        implements RealmObjectProxy, x1_2 {
    /**
     * Built once by l when the class loads and handed out unchanged by m.
     */
    private static final OsObjectSchemaInfo p = l();
    /**
     * Column keys set by g from the object context; every getter and setter indexes the row
     * through these fields.
     */
    private a_2 n;
    /**
     * Null until g runs; g returns early once it is set, so its state is filled at most once.
     */
    private ProxyState<FsPTOType> o;

    w1_2() {
        o.p();
    }

    /**
     * Creates a new row: the three values of newObject go into an OsObjectBuilder under the a_2
     * column keys, the built row is wrapped by p, and the proxy is cached under newObject so later
     * copies of the same instance in this call return it instead of a second row.
     */
    public static FsPTOType h(Realm realm, a_2 columnInfo,
                              FsPTOType newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FsPTOType) cachedRealmObject;
        } else {
            Table table = realm.P0(FsPTOType.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.D0(columnInfo.e, newObject.realmGet$departmentShiftId());
            builder.J0(columnInfo.f, newObject.realmGet$code());
            builder.J0(columnInfo.g, newObject.realmGet$description());
            w1_2 realmObjectCopy = p(realm, builder.L0());
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Returns the object itself if it is already managed by this Realm; otherwise copies it, or,
     * when updating, overwrites the row that has the same primary key.
     */
    @SuppressWarnings("cast")
    public static FsPTOType i(Realm realm, a_2 columnInfo,
                              FsPTOType object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and always go through the copy path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Only allow mixing instances when both belong to a managed realm.
            if (realmObjectProxy.e().f() != null) {
                BaseRealm otherRealm = realmObjectProxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path as this realm (f0 is compared as the path in equals), so the object
                // already lives here and is returned unchanged.
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FsPTOType) cachedRealmObject;
        }

        FsPTOType realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.P0(FsPTOType.class);
            // Looks up the row whose departmentShiftId matches; for example update=true with id 7
            // absent gives -1, and the object is created by h instead of updated.
            long pkIndex = table.c(columnInfo.e, object.realmGet$departmentShiftId());
            if (pkIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy is constructed so that g, reading it,
                    // binds the proxy to the found row and these column keys.
                    objectContext.g(realm, table.s(pkIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new w1_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs even if construction throws.
                    objectContext.a();
                }
            }
        }

        // canUpdate is true only when an update was asked for and a row with the key exists.
        return (canUpdate) ? q(realm, columnInfo, realmObject, object, cache, flags) : h(realm, columnInfo, object, update, cache, flags);
    }

    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns null beyond maxDepth or for null input. The cache records the depth at which each
     * managed object was copied: meeting it again at the same or a deeper depth returns that copy,
     * while meeting it at a shallower depth refills the same copy and lowers the recorded depth
     * (seen at 2, then at 1: depth becomes 1 and fields are copied again).
     */
    public static FsPTOType k(FsPTOType realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FsPTOType unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FsPTOType();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (FsPTOType) cachedObject.b;
            } else {
                unmanagedObject = (FsPTOType) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm mutableRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        unmanagedObject.realmSet$departmentShiftId(realmObject.realmGet$departmentShiftId());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo l() {
        // Schema for class FsPTOType with its three fields; the order and names must match what
        // a_2 looks up.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "FsPTOType", false, 3, 0);
        // departmentShiftId is the only field declared with non-default flags, and it is the
        // column n and o use as primary key.
        builder.b("", "departmentShiftId", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "code", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    /**
     * A live proxy from a realm with the same path is not rewritten; its existing row's O() is
     * returned. Otherwise the row with the same departmentShiftId is found or created, and both
     * strings are overwritten, so two objects with id 5 end up sharing one row holding the second
     * object's strings.
     */
    public static long n(Realm realm, FsPTOType object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(FsPTOType.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(FsPTOType.class);
        long pkColumnIndex = columnInfo.e;
        Object primaryKeyValue = object.realmGet$departmentShiftId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$departmentShiftId());
        // -1 means no row has this key yet, so one is created with the key already set.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$code, false);
        } else {
            // A null string is written as null so that no earlier value stays on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object steps as n, but the table, pointer and column info are fetched once for the
     * batch. An object already present as a cache key is skipped, and proxies from a realm with
     * the same path are cached with their own row without being written.
     */
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(FsPTOType.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(FsPTOType.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            FsPTOType object = (FsPTOType) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                    cache.put(object, proxy.e().g().O());
                    continue;
                }
            }
            Object primaryKeyValue = object.realmGet$departmentShiftId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$departmentShiftId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$code = object.realmGet$code();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
        }
    }

    /**
     * Fills the context, constructs the proxy (whose g reads the context), then calls a(); unlike
     * i, the a() call here is not in a finally block.
     */
    static w1_2 p(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(FsPTOType.class), false, Collections.<String>emptyList());
        w1_2 obj = new w1_2();
        objectContext.a();
        return obj;
    }

    /**
     * Writes newObject's three values through a builder and M0, then returns realmObject, the
     * proxy i already bound to the row with this key.
     */
    static FsPTOType q(Realm realm, a_2 columnInfo, FsPTOType realmObject, FsPTOType newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(FsPTOType.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.D0(columnInfo.e, newObject.realmGet$departmentShiftId());
        builder.J0(columnInfo.f, newObject.realmGet$code());
        builder.J0(columnInfo.g, newObject.realmGet$description());
        builder.M0();
        return realmObject;
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        w1_2 aFsPTOType = (w1_2) o;
        BaseRealm rRealm = this.o.f();
        BaseRealm osRealm = aFsPTOType.o.f();
        String rPath = rRealm.f0();
        String oPath = osRealm.f0();
        if (rPath != null ? !rPath.equals(oPath) : oPath != null) return false;
        if (rRealm.o0() != osRealm.o0()) {
            return false;
        }
        if (!rRealm.r.getVersionID().equals(osRealm.r.getVersionID())) {
            return false;
        }
        String tableName = this.o.g().g().p();
        String otherTableName = aFsPTOType.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return this.o.g().O() == aFsPTOType.o.g().O();
    }

    @Override
    public void g() {
        if (o != null) {
            return;
        }

        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        this.n = (a_2) objectContext.c();
        this.o = new ProxyState<FsPTOType>(this);

        o.r(objectContext.e());
        o.s(objectContext.f());
        o.o(objectContext.b());
        o.q(objectContext.d());
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        o.f().k();
        return (java.lang.String) o.g().I(n.f);
    }

    @Override
    public int realmGet$departmentShiftId() {
        o.f().k();
        return (int) o.g().B(n.e);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        o.f().k();
        return (java.lang.String) o.g().I(n.g);
    }

    @Override
    public void realmSet$code(String value) {
        // While o.i() is true (the proxy is still being constructed), the write goes through the
        // row's table only when o.d() is true and is otherwise dropped.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.f, row.O(), true);
            } else {
                row.g().F(n.f, row.O(), value, true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.f);
            return;
        }
        o.g().e(n.f, (String) value);
    }

    @Override
    public void realmSet$departmentShiftId(int value) {
        if (o.i()) {
            // Ignored while the proxy is still being constructed.
            return;
        }
        o.f().k();
        // Outside construction any change to the key throws, even to the same value.
        throw new RealmException("Primary key field 'departmentShiftId' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$description(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.g, row.O(), true);
            } else {
                row.g().F(n.g, row.O(), value, true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.g);
            return;
        }
        o.g().e(n.g, (String) value);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints a fixed text instead of reading columns that may not be there.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FsPTOType = proxy[");
        stringBuilder.append("{departmentShiftId:");
        stringBuilder.append(realmGet$departmentShiftId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        // Nulls print as "null", for example FsPTOType =
        // proxy[{departmentShiftId:3},{code:A},{description:null}].
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Column keys for the three fields, looked up by name in the FsPTOType schema; b copies all
     * three from one instance to another.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;

        a_2(OsSchemaInfo schemaInfo) {
            // The 3 matches the three columns assigned below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FsPTOType");
            this.e = a("departmentShiftId", "departmentShiftId", objectSchemaInfo);
            this.f = a("code", "code", objectSchemaInfo);
            this.g = a("description", "description", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
        }
    }
}
