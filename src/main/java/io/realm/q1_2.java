/*
 * Binds FSShiftCode objects to rows of a Realm table with four columns: integer primary key
 * shiftId, strings shiftCode and shiftDescription, and integer productiveTypeId. Instance
 * accessors read and write the bound Row through the column keys in a_2, once g() has taken realm,
 * row and column info from the thread-local object context. Static helpers copy plain objects in:
 * n() and o() write values with native table calls, finding or creating the row by shiftId, while
 * i(), h() and q() use OsObjectBuilder and p() wraps a row in a new proxy. k() copies back out to
 * an unmanaged FSShiftCode.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.FSShiftCode;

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

public class q1_2 extends FSShiftCode
    implements RealmObjectProxy, r1_2 {

    // Column keys of the FSShiftCode table.
    static final class a_2 extends ColumnInfo {
        /**
         * e, f, g and h are the column keys of shiftId, shiftCode, shiftDescription and
         * productiveTypeId, in that order; every accessor and static writer addresses the row's
         * cells through them.
         */
        long e;
        long f;
        long g;
        long h;

        a_2(OsSchemaInfo schemaInfo) {
            // The 4 matches the four keys looked up below and the four properties declared in l();
            // each lookup passes the same name for both arguments.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FSShiftCode");
            this.e = this.a("shiftId", "shiftId", objectSchemaInfo);
            this.f = this.a("shiftCode", "shiftCode", objectSchemaInfo);
            this.g = this.a("shiftDescription", "shiftDescription", objectSchemaInfo);
            this.h = this.a("productiveTypeId", "productiveTypeId", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts fail with ClassCastException if either argument is a different ColumnInfo
            // subclass; all four keys are copied, so dst ends up addressing the same columns as
            // src.
            a_2 src_ = (a_2) src;
            a_2 dst_ = (a_2) dst;
            dst_.e = src_.e;
            dst_.f = src_.f;
            dst_.g = src_.g;
            dst_.h = src_.h;
        }
    }

    /**
     * n is the column-key set and o the proxy state; both stay null until g() fills them, so the
     * accessors rely on g() having run first.
     */
    private a_2 n;
    private ProxyState<FSShiftCode> o;
    /**
     * Built once when the class loads; m() hands out this same instance every time.
     */
    private static final OsObjectSchemaInfo p = l();

    q1_2() {
        this.o.p();
    }

    // Sets up the proxy state from the current thread's object context.
    @Override
    public void g() {
        // Returns early once state exists, so a second call keeps the first realm and row.
        if (this.o != null) {
            return;
        }
        // The context is per thread, so this only sees values that p() or i() set on the same
        // thread before building the proxy.
        BaseRealm.RealmObjectContext context_ = BaseRealm.x.get();
        this.n = (a_2) context_.c();
        this.o = new ProxyState<>(this);
        this.o.r(context_.e());
        this.o.s(context_.f());
        this.o.o(context_.b());
        this.o.q(context_.d());
    }

    @Override
    public int realmGet$shiftId() {
        // k() on the realm runs before each read; B() returns a long that is narrowed to int,
        // keeping only its low 32 bits.
        this.o.f().k();
        return (int) this.o.g().B(this.n.e);
    }

    @Override
    public void realmSet$shiftId(int value) {
        // Throws only when i() is false; when i() is true the call returns without writing, so
        // shiftId is never changed through this setter.
        if (!this.o.i()) {
            this.o.f().k();
            throw new RealmException("Primary key field 'shiftId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$shiftCode() {
        this.o.f().k();
        return this.o.g().I(this.n.f);
    }

    @Override
    public void realmSet$shiftCode(String value) {
        // When i() is true the write goes through the row's table with the row key O() and a
        // trailing true, and is dropped entirely if d() is false; otherwise it goes straight to
        // the Row after k().
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            Row row = this.o.g();
            // A null value takes a separate call from a non-null string, in this path and the one
            // below.
            if (value == null) {
                row.g().E(this.n.f, row.O(), true);
                return;
            } else {
                row.g().F(this.n.f, row.O(), value, true);
                return;
            }
        }

        this.o.f().k();
        if (value == null) {
            this.o.g().o(this.n.f);
            return;
        } else {
            this.o.g().e(this.n.f, value);
            return;
        }
    }

    @Override
    public String realmGet$shiftDescription() {
        this.o.f().k();
        return this.o.g().I(this.n.g);
    }

    @Override
    public void realmSet$shiftDescription(String value) {
        // Same two paths as realmSet$shiftCode, addressing column key g instead of f.
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            Row row = this.o.g();
            if (value == null) {
                row.g().E(this.n.g, row.O(), true);
                return;
            } else {
                row.g().F(this.n.g, row.O(), value, true);
                return;
            }
        }

        this.o.f().k();
        if (value == null) {
            this.o.g().o(this.n.g);
            return;
        } else {
            this.o.g().e(this.n.g, value);
            return;
        }
    }

    @Override
    public int realmGet$productiveTypeId() {
        this.o.f().k();
        return (int) this.o.g().B(this.n.h);
    }

    @Override
    public void realmSet$productiveTypeId(int value) {
        // An int has no null case, so each path needs one write: D() on the table with the row
        // key, or j() on the Row.
        if (this.o.i()) {
            if (!this.o.d()) {
                return;
            }
            Row row = this.o.g();
            row.g().D(this.n.h, row.O(), value, true);
            return;
        }

        this.o.f().k();
        this.o.g().j(this.n.h, value);
    }

    @Override
    public ProxyState<?> e() {
        return this.o;
    }

    // Builds the schema this proxy expects for the FSShiftCode table.
    private static OsObjectSchemaInfo l() {
        // The 4 matches the four properties added below and the super(4) in a_2.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "FSShiftCode", false, 4, 0);
        builder.b("", "shiftId", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "shiftCode", RealmFieldType.STRING, false, false, false);
        builder.b("", "shiftDescription", RealmFieldType.STRING, false, false, false);
        builder.b("", "productiveTypeId", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    /**
     * Each call builds a fresh a_2 from the given schema, resolving all four column keys anew.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Writes one object straight into the table and returns its row key.
    public static long n(Realm realm, FSShiftCode object, Map<RealmModel, Long> cache) {
        // An unfrozen proxy already bound to a realm with the same f0() is not rewritten; its
        // existing row key is returned.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(FSShiftCode.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(FSShiftCode.class);
        long pkColumnIndex_ = columnInfo.e;
        object.realmGet$shiftId();
        // -1 means no row has this shiftId yet, so one is created with it; otherwise the found row
        // is overwritten, e.g. shiftId 7 found at row key 3 sends every write below to row 3 and
        // returns 3.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex_, object.realmGet$shiftId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex_, object.realmGet$shiftId());
        }
        // The cache entry is made before the values are written, mapping the object to its row key
        // for later lookups.
        cache.put(object, rowIndex);
        String realmGet$shiftCode = object.realmGet$shiftCode();
        // A null string is written with nativeSetNull; every write here passes false as its last
        // argument, unlike the true the proxy setters pass.
        if (realmGet$shiftCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$shiftCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$shiftDescription = object.realmGet$shiftDescription();
        if (realmGet$shiftDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$shiftDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$productiveTypeId(), false);
        return rowIndex;
    }

    // Writes several objects straight into the table.
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(FSShiftCode.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(FSShiftCode.class);
        long pkColumnIndex_ = columnInfo.e;
        while (objects.hasNext()) {
            FSShiftCode object = (FSShiftCode) objects.next();
            // Objects already in the cache are skipped, so an object seen twice in the iterator is
            // written once, as are any n() handled with the same cache.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A proxy from a realm with the same f0() is only recorded in the cache, with
                    // no field writes.
                    if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                        cache.put(object, proxy.e().g().O());
                        continue;
                    }
                }
                object.realmGet$shiftId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex_, object.realmGet$shiftId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex_, object.realmGet$shiftId());
                }
                cache.put(object, rowIndex);
                String realmGet$shiftCode = object.realmGet$shiftCode();
                if (realmGet$shiftCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$shiftCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$shiftDescription = object.realmGet$shiftDescription();
                if (realmGet$shiftDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$shiftDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$productiveTypeId(), false);
            }
        }
    }

    // Makes an unmanaged copy of a managed object.
    public static FSShiftCode k(FSShiftCode realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when the object is null or currentDepth exceeds maxDepth, e.g. depth 3 with
        // maxDepth 2.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
            FSShiftCode unmanagedObject;
            if (cached == null) {
                unmanagedObject = new FSShiftCode();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // A copy made at the same or a shallower depth is reused as is; a deeper earlier
                // copy, say minDepth 2 seen now at depth 1, is refilled below and its minDepth
                // lowered to 1.
                if (currentDepth >= cached.minDepth) {
                    return (FSShiftCode) cached.object;
                }

                unmanagedObject = (FSShiftCode) cached.object;
                cached.minDepth = currentDepth;
            }

            Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();

            // The target is a plain FSShiftCode, not this proxy, so these setters are
            // FSShiftCode's own; all four values are plain fields, so the copy is complete at any
            // depth.
            unmanagedObject.realmSet$shiftId(realmObject.realmGet$shiftId());

            unmanagedObject.realmSet$shiftCode(realmObject.realmGet$shiftCode());

            unmanagedObject.realmSet$shiftDescription(realmObject.realmGet$shiftDescription());

            unmanagedObject.realmSet$productiveTypeId(realmObject.realmGet$productiveTypeId());

            return unmanagedObject;
        }
        return null;
    }

    // Overwrites the existing row with the values of newObject.
    static FSShiftCode q(Realm realm, a_2 columnInfo, FSShiftCode realmObject, FSShiftCode newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(FSShiftCode.class);
        // Values come from newObject, while realmObject, the proxy bound to the matched row, is
        // returned as the result; cache is not used here.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.D0(columnInfo.e, newObject.realmGet$shiftId());
        builder.J0(columnInfo.f, newObject.realmGet$shiftCode());
        builder.J0(columnInfo.g, newObject.realmGet$shiftDescription());
        builder.D0(columnInfo.h, newObject.realmGet$productiveTypeId());
        builder.M0();
        return realmObject;
    }

    // Copies the object into the Realm, updating the row with the same shiftId when asked to.
    public static FSShiftCode i(Realm realm, a_2 columnInfo, FSShiftCode object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null) {
                BaseRealm realm_ = proxy.e().f();
                // Realms whose o differs are refused; objects from a realm with the same f0() are
                // returned as they are, with nothing copied.
                if (realm_.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm_.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // An object already copied in this pass returns the proxy made for it.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (FSShiftCode) realmObject;
        } else {
            q1_2 managedObject = null;
            if (update) {
                Table table = realm.P0(FSShiftCode.class);
                // Looks up the row by shiftId; e.g. shiftId 5 at row key 12 binds a new proxy to
                // row 12 and hands it to q(), while -1 turns update off so h() creates a row
                // instead.
                long rowIndex = table.c(columnInfo.e, object.realmGet$shiftId());
                if (rowIndex != -1L) {
                    // The finally clears the thread-local context even if building the proxy
                    // throws, so the context never keeps this row after the call.
                    try {
                        objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                        managedObject = new q1_2();
                        cache.put(object, managedObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    update = false;
                }
            }
            return update ? q(realm, columnInfo, managedObject, object, cache, flags) : h(realm, columnInfo, object, update, cache, flags);
        }
    }

    // Creates a new row from the object's values and returns its proxy.
    public static FSShiftCode h(Realm realm, a_2 columnInfo, FSShiftCode realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this object was already written in the same pass, so no second row is
        // made.
        Object cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (FSShiftCode) cachedRealmObject;
        } else {
            Table table = realm.P0(FSShiftCode.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.D0(columnInfo.e, realmObject.realmGet$shiftId());
            builder.J0(columnInfo.f, realmObject.realmGet$shiftCode());
            builder.J0(columnInfo.g, realmObject.realmGet$shiftDescription());
            builder.D0(columnInfo.h, realmObject.realmGet$productiveTypeId());
            // L0() yields the row passed to p(); the cache entry lets later references to the same
            // object reuse this proxy.
            q1_2 proxyObject = p(realm, builder.L0());
            cache.put(realmObject, proxyObject);
            return proxyObject;
        }
    }

    // Creates a proxy bound to the given row.
    static q1_2 p(BaseRealm realm, Row row) {
        // The context is set before the proxy is built and cleared by a() after, so g() reads this
        // realm and row only between the two calls; column info comes from the realm, not from a
        // caller.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(FSShiftCode.class), false, Collections.emptyList());
        q1_2 obj = new q1_2();
        objectContext.a();
        return obj;
    }

    @Override
    public String toString() {
        // An invalid object gives "Invalid object" without touching any field; otherwise, e.g.
        // shiftId 3 with a null shiftCode yields FSShiftCode =
        // proxy[{shiftId:3},{shiftCode:null},...].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FSShiftCode = proxy[");
        stringBuilder.append("{shiftId:");
        stringBuilder.append(realmGet$shiftId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shiftCode:");
        // A null string is shown as the text null; the getter runs twice when the value is
        // non-null.
        stringBuilder.append(realmGet$shiftCode() != null ? realmGet$shiftCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shiftDescription:");
        stringBuilder.append(realmGet$shiftDescription() != null ? realmGet$shiftDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productiveTypeId:");
        stringBuilder.append(realmGet$productiveTypeId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same f0() string, table name and row key that equals() compares, so equal
        // proxies share a hash.
        String realmName = this.o.f().f0();
        String tableName = this.o.g().g().p();
        long rowIndex = this.o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits by XORing its halves; row key 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, never a plain FSShiftCode.
        if (o == null || getClass() != o.getClass()) return false;

        q1_2 aFSShiftCode = (q1_2) o;

        BaseRealm realm = this.o.f();
        BaseRealm otherRealm = aFSShiftCode.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond the same f0(), the realms must agree on o0() and on the version ID, so the same
        // row key read at different version IDs is not equal.
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = this.o.g().g().p();
        String otherTableName = aFSShiftCode.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, both proxies must point at the same row key.
        if (this.o.g().O() != aFSShiftCode.o.g().O()) return false;

        return true;
    }
}
