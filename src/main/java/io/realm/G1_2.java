/*
 * Maps SecondaryDepartmentsEntity onto a Realm table with four columns: the Integer columns
 * facilityId and deptId and the String columns facilityName and deptName. The nested a_2 holds one
 * key per column, looked up by name, and every accessor, insert and copy uses those keys. The
 * realmGet$/realmSet$ accessors read and write the bound row through the ProxyState in o and the
 * keys in n, which g() sets up. The static n() and o() write objects straight into new table rows
 * and record each one in a row-key cache. i() and h() make a managed copy through OsObjectBuilder
 * and bind it with p(), and k() goes the other way, producing a detached plain entity.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.SecondaryDepartmentsEntity;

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

public class G1_2 extends com.pritazo.inspire.data.db.entities.drametec.SecondaryDepartmentsEntity
        implements RealmObjectProxy, H1_2 {

    // Column keys of the SecondaryDepartmentsEntity table.
    static final class a_2 extends ColumnInfo {
        /**
         * Copies all four keys from src to dst, so both arguments must be a_2 instances or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
        final a_2 src = (a_2) rawSrc;
        final a_2 dst = (a_2) rawDst;
        dst.e = src.e;
        dst.f = src.f;
        dst.g = src.g;
        dst.h = src.h;
    }

        long e;
        long f;
        long g;
        long h;

        /**
         * super(4) matches the four lookups below, and all of them are made against the
         * "SecondaryDepartmentsEntity" entry of schemaInfo. Results go to e, f, g and h in the
         * order facilityId, facilityName, deptId, deptName, and every accessor below relies on
         * exactly that mapping.
         */
        a_2(OsSchemaInfo schemaInfo) {
        super(4);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SecondaryDepartmentsEntity");
        this.e = this.a("facilityId", "facilityId", objectSchemaInfo);
        this.f = this.a("facilityName", "facilityName", objectSchemaInfo);
        this.g = this.a("deptId", "deptId", objectSchemaInfo);
        this.h = this.a("deptName", "deptName", objectSchemaInfo);
    }
    }

    /**
     * Built once, when the class is initialised, by l(). m() hands out this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo p = G1_2.l();

    /**
     * Null until g() runs. The accessors, hashCode, equals and toString all dereference it without
     * a null check.
     */
    private ProxyState<SecondaryDepartmentsEntity> o;
    /**
     * Set together with o in g(). It supplies the column key for each accessor.
     */
    private a_2 n;

    G1_2() {
        this.o.p();
    }

    /**
     * Only the first call has any effect, because the early return fires once o is set. It takes n
     * and the four ProxyState settings from the object returned by BaseRealm.x.get(), the same
     * object that p() fills in just before calling new G1_2().
     */
    @Override
    public void g() {
        if (this.o != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        this.n = (a_2) context.c();
        this.o = new ProxyState<SecondaryDepartmentsEntity>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$facilityId() {
        this.o.f().k();
        // A null cell in the facilityId column comes back as null rather than as 0.
        if (this.o.g().k(this.n.e)) {
            return null;
        }
        // The column is declared INTEGER in l(), and the cast narrows the value read from it to
        // int before it is boxed into an Integer.
        return (int) this.o.g().B(this.n.e);
    }

    @Override
    public void realmSet$facilityId(Integer value) {
        // There are two write paths, chosen by o.i(). On this path the write is silently dropped
        // when o.d() is false, with no exception. Otherwise a null value goes through E and a
        // non-null value through D, both keyed by row.O() and both passing true.
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            final Row row = this.o.g();
            if (value == null) {
                row.g().E(this.n.e, row.O(), true);
            } else {
                row.g().D(this.n.e, row.O(), value, true);
            }
        } else {
            // On the other path, o.f().k() runs before the row is touched. A null value clears the
            // cell with o(), and a non-null value is stored with j().
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.e);
            } else {
                this.o.g().j(this.n.e, value);
            }
        }
    }

    @Override
    public String realmGet$facilityName() {
        this.o.f().k();
        return this.o.g().I(this.n.f);
    }

    @Override
    public void realmSet$facilityName(String value) {
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            final Row row = this.o.g();
            if (value == null) {
                row.g().E(this.n.f, row.O(), true);
            } else {
                // Same pattern as realmSet$facilityId, but non-null strings go through F here and
                // through e() on the other path.
                row.g().F(this.n.f, row.O(), value, true);
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.f);
            } else {
                this.o.g().e(this.n.f, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$deptId() {
        this.o.f().k();
        // Same null handling and int narrowing as realmGet$facilityId, applied to the deptId
        // column in g.
        if (this.o.g().k(this.n.g)) {
            return null;
        }
        return (int) this.o.g().B(this.n.g);
    }

    @Override
    public void realmSet$deptId(Integer value) {
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            final Row row = this.o.g();
            if (value == null) {
                row.g().E(this.n.g, row.O(), true);
            } else {
                row.g().D(this.n.g, row.O(), value, true);
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.g);
            } else {
                this.o.g().j(this.n.g, value);
            }
        }
    }

    @Override
    public String realmGet$deptName() {
        this.o.f().k();
        return this.o.g().I(this.n.h);
    }

    @Override
    public void realmSet$deptName(String value) {
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            final Row row = this.o.g();
            if (value == null) {
                row.g().E(this.n.h, row.O(), true);
            } else {
                row.g().F(this.n.h, row.O(), value, true);
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.h);
            } else {
                this.o.g().e(this.n.h, value);
            }
        }
    }

    // Schema expected for the SecondaryDepartmentsEntity table.
    private static OsObjectSchemaInfo l() {
        // The 4 passed here equals the number of properties added below. Each property is added
        // with the same three false flags, and the types INTEGER and STRING match the boxed
        // Integer and String accessors.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SecondaryDepartmentsEntity", false, 4, 0);
        builder.b("", "facilityId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "facilityName", RealmFieldType.STRING, false, false, false);
        builder.b("", "deptId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "deptName", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    /**
     * Returns the shared schema built by l(), without building it again.
     */
    public static OsObjectSchemaInfo m() {
        return G1_2.p;
    }

    /**
     * Creates a new a_2 from schemaInfo on every call; nothing is cached here.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Writes the object into a new row, setting null for absent values, and returns the row key.
    public static long n(Realm realm, SecondaryDepartmentsEntity object, Map<RealmModel, Long> cache) {
        // If a non-frozen proxy's realm has the same f0() string as the target realm, the method
        // returns that proxy's existing row key and writes nothing, so no duplicate row is
        // created. Frozen proxies and plain objects fall through and get a new row.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((proxy.e().f() != null) && (proxy.e().f().f0().equals(realm.f0()))) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(SecondaryDepartmentsEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(SecondaryDepartmentsEntity.class);
        // The object is put in the cache before its fields are written. The returned row key is
        // the same value stored in the cache.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Integer facilityIdValue = object.realmGet$facilityId();
        // Each column is written explicitly, with nativeSetNull for a missing value. Every column
        // of the new row is therefore set, whether or not the object had a value.
        if (facilityIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, facilityIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String facilityNameValue = object.realmGet$facilityName();
        if (facilityNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, facilityNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Integer deptIdValue = object.realmGet$deptId();
        if (deptIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, deptIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String deptNameValue = object.realmGet$deptName();
        if (deptNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, deptNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    // Same as n() for every object of the iterator not yet in the cache.
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are resolved once for the whole
        // iterator rather than once per object.
        Table table = realm.P0(SecondaryDepartmentsEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(SecondaryDepartmentsEntity.class);
        SecondaryDepartmentsEntity object = null;
        while (objects.hasNext()) {
            object = (SecondaryDepartmentsEntity) objects.next();
            // Objects already in the cache are skipped. If the iterator yields the same instance
            // twice, only one row is created, and objects handled by earlier n() or o() calls
            // sharing this cache are skipped too.
            if(cache.containsKey(object)) {
                continue;
            }
            // Follows the same rule as n(): a non-frozen proxy from a realm with a matching f0()
            // is recorded under its existing row key instead of being inserted.
            if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if ((proxy.e().f() != null) && (proxy.e().f().f0().equals(realm.f0()))) {
                    cache.put(object, proxy.e().g().O());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Integer facilityIdValue = object.realmGet$facilityId();
            if (facilityIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, facilityIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String facilityNameValue = object.realmGet$facilityName();
            if (facilityNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, facilityNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Integer deptIdValue = object.realmGet$deptId();
            if (deptIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, deptIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String deptNameValue = object.realmGet$deptName();
            if (deptNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, deptNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
        }
    }

    // Builds an unmanaged copy of the object, down to maxDepth.
    public static SecondaryDepartmentsEntity k(SecondaryDepartmentsEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null once the depth limit is passed or the object is null. For example, with
        // maxDepth 2 a call at currentDepth 3 gets null.
        if ((currentDepth > maxDepth) || (realmObject == null)) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        final SecondaryDepartmentsEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SecondaryDepartmentsEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at the same or a shallower depth, the earlier copy
            // is returned as-is. For example, cached at depth 1 and reached again at depth 2, the
            // cached copy is returned. Cached at depth 2 and reached at depth 1, the copy is
            // reused, its recorded depth is lowered to 1, and its fields are copied again.
            if (currentDepth >= cachedObject.a) {
                return (SecondaryDepartmentsEntity) cachedObject.b;
            } else {
                unmanagedObject = (SecondaryDepartmentsEntity) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        unmanagedObject.realmSet$facilityId(realmObject.realmGet$facilityId());
        unmanagedObject.realmSet$facilityName(realmObject.realmGet$facilityName());
        unmanagedObject.realmSet$deptId(realmObject.realmGet$deptId());
        unmanagedObject.realmSet$deptName(realmObject.realmGet$deptName());
        return unmanagedObject;
    }

    // Creates a proxy bound to the given row.
    static G1_2 p(BaseRealm realm, Row row) {
        // The context is filled in with the realm, the row, the column info for this class, false
        // and an empty list before new G1_2() runs, and objectContext.a() is called only after
        // construction. g() reads its state from this same context object, so changing this order
        // would change what the new proxy is bound to.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(SecondaryDepartmentsEntity.class), false, Collections.<String> emptyList());
        G1_2 obj = new G1_2();
        objectContext.a();
        return obj;
    }

    // Returns the object itself when this Realm already manages it, otherwise a managed copy.
    public static SecondaryDepartmentsEntity i(Realm realm, a_2 columnInfo, SecondaryDepartmentsEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies and plain objects skip this block and go on to the cache lookup and the
        // copy.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((proxy.e().f() != null)) {
                // The realms' o fields are compared with != (reference identity). A mismatch
                // throws IllegalArgumentException before the f0() comparison below is reached.
                if ((proxy.e().f().o != realm.o)) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if ((proxy.e().f().f0().equals(realm.f0()))) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // An object already copied during this operation returns the proxy recorded for it,
        // without creating a second row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (SecondaryDepartmentsEntity) cachedRealmObject;
        } else {
            return h(realm, columnInfo, object, update, cache, flags);
        }
    }

    // Copies an unmanaged object into a new row and returns its proxy.
    public static SecondaryDepartmentsEntity h(Realm realm, a_2 columnInfo, SecondaryDepartmentsEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // h() repeats the cache check, so calling it directly with an object that was already
        // copied also returns the existing proxy.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (SecondaryDepartmentsEntity) realmObjectProxy;
        }
        Table table = realm.P0(SecondaryDepartmentsEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values are added in the column order facilityId, facilityName, deptId, deptName. Null
        // Integer or String values are passed to the builder unchanged.
        builder.D0(columnInfo.e, newObject.realmGet$facilityId());
        builder.J0(columnInfo.f, newObject.realmGet$facilityName());
        builder.D0(columnInfo.g, newObject.realmGet$deptId());
        builder.J0(columnInfo.h, newObject.realmGet$deptName());
        // The result of builder.L0() is bound to a new proxy through p(). That proxy is cached
        // against the source object, so repeated copies of that object share one row.
        G1_2 realmObjectCopy = p(realm, builder.L0());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    @Override
    public ProxyState<?> e() {
        return this.o;
    }

    @Override
    public int hashCode() {
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        // Combines the f0() string, the table name and the row key using the 17/31 scheme, with a
        // null string contributing 0. The row key is folded into 32 bits by XOR-ing its high and
        // low halves: a key of 5 contributes 5, while 4294967297 (2^32 + 1) contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a proxy is never equal to a plain
        // SecondaryDepartmentsEntity holding the same values.
        if (this.getClass() != o.getClass()) return false;

        G1_2 anotherSecondaryDepartmentsEntity = (G1_2)o;

        BaseRealm realm = this.o.f();
        BaseRealm anotherRealm = anotherSecondaryDepartmentsEntity.o.f();
        String path = realm.f0();
        String otherPath = anotherRealm.f0();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // Two proxies on the same row are still unequal if their o0() values or their r version
        // IDs differ. hashCode ignores both, which stays consistent because equal objects still
        // produce equal hashes.
        if (realm.o0() != anotherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(anotherRealm.r.getVersionID())) return false;

        String tableName = this.o.g().g().p();
        String otherTableName = anotherSecondaryDepartmentsEntity.o.g().g().p();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (this.o.g().O() != anotherSecondaryDepartmentsEntity.o.g().O()) return false;

        return true;
    }

    @Override
    public String toString() {
        // Once the object is not valid, no getter is called and the fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SecondaryDepartmentsEntity = proxy[");
        stringBuilder.append("{facilityId:");
        // Each getter is called twice, once for the null test and once for the value. The output
        // looks like SecondaryDepartmentsEntity = proxy[{facilityId:3},{facilityName:null},...],
        // with null shown as the text "null".
        stringBuilder.append(realmGet$facilityId() != null ? realmGet$facilityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityName:");
        stringBuilder.append(realmGet$facilityName() != null ? realmGet$facilityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deptId:");
        stringBuilder.append(realmGet$deptId() != null ? realmGet$deptId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deptName:");
        stringBuilder.append(realmGet$deptName() != null ? realmGet$deptName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
