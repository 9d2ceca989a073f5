/*
 * Maps the FsUserInfo model onto a table with four columns: userId, staffId, departmentId and
 * username. The nested column-info class looks up one value per column by name, and every accessor
 * passes one of those values as its column argument when reading or writing the proxy's row.
 * Static helpers copy an unmanaged object into a realm (i, which falls through to h), insert
 * objects straight into the table (n for one, o for many), or make a detached copy (k). p builds a
 * proxy by filling an object context before constructing it, and g takes its state from such a
 * context. The expected schema is built once and shared.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.FsUserInfo;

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

public class E1_2 extends FsUserInfo
    implements RealmObjectProxy, F1_2 {

    /**
     * Holds one long per column, taken from the FsUserInfo schema: e for userId, f for staffId, g
     * for departmentId and h for username.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;

        a_2(OsSchemaInfo schemaInfo) {
            // The 4 given to the superclass equals the number of columns looked up below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FsUserInfo");
            this.e = a("userId", "userId", objectSchemaInfo);
            this.f = a("staffId", "staffId", objectSchemaInfo);
            this.g = a("departmentId", "departmentId", objectSchemaInfo);
            this.h = a("username", "username", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Built once when the class loads; m() returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = l();

    private a_2 columnInfo;
    /**
     * Both fields stay null until g() runs, and every accessor dereferences them, so an accessor
     * called before g() throws NullPointerException.
     */
    private ProxyState<FsUserInfo> proxyState;

    E1_2() {
        proxyState.p();
    }

    @Override
    public void g() {
        // Returning early keeps the first realm and row, so repeated calls never rebind the proxy.
        if (proxyState != null) {
            return;
        }
        // Column info and the state inputs come from the object BaseRealm.x.get() returns, the
        // same kind of object p fills with realm, row and column info before it constructs a
        // proxy.
        final BaseRealm.e_2 context = BaseRealm.x.get();
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<FsUserInfo>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$userId() {
        // The owning realm's k() runs before the row is touched. If k on column e is true the
        // getter returns null; otherwise the value from B is cast to int.
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.e)) {
            return null;
        }
        return (int) proxyState.g().B(columnInfo.e);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$userId(Integer value) {
        // When i() is true, the write goes through the table that row.g() returns, keyed by
        // row.O(). If d() is false in that case, the value is dropped without any error.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.e, row.O(), true);
            } else {
                row.g().D(columnInfo.e, row.O(), value.intValue(), true);
            }
            return;
        }

        // In the other path the realm's k() runs first; then null goes to o and any other value
        // goes to j as a plain int.
        proxyState.f().k();
        if (value == null) {
            proxyState.g().o(columnInfo.e);
        } else {
            proxyState.g().j(columnInfo.e, value.intValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$staffId() {
        // Same null handling as the userId getter, applied to column f.
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.f)) {
            return null;
        }
        return (int) proxyState.g().B(columnInfo.f);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$staffId(Integer value) {
        // Same two write paths as realmSet$userId, applied to column f.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.f, row.O(), true);
            } else {
                row.g().D(columnInfo.f, row.O(), value.intValue(), true);
            }
            return;
        }

        proxyState.f().k();
        if (value == null) {
            proxyState.g().o(columnInfo.f);
        } else {
            proxyState.g().j(columnInfo.f, value.intValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$departmentId() {
        // Same null handling as the userId getter, applied to column g.
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.g)) {
            return null;
        }
        return (int) proxyState.g().B(columnInfo.g);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$departmentId(Integer value) {
        // Same two write paths as realmSet$userId, applied to column g.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.g, row.O(), true);
            } else {
                row.g().D(columnInfo.g, row.O(), value.intValue(), true);
            }
            return;
        }

        proxyState.f().k();
        if (value == null) {
            proxyState.g().o(columnInfo.g);
        } else {
            proxyState.g().j(columnInfo.g, value.intValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.h);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$username(String value) {
        // Same two paths as the Integer setters, except that non-null text goes through F in the
        // first path and through e in the second.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.h, row.O(), true);
            } else {
                row.g().F(columnInfo.h, row.O(), value, true);
            }
            return;
        }

        proxyState.f().k();
        if (value == null) {
            proxyState.g().o(columnInfo.h);
        } else {
            proxyState.g().e(columnInfo.h, value);
        }
    }

    private static OsObjectSchemaInfo l() {
        // Declares the FsUserInfo schema. The 4 equals the number of b calls that follow, and
        // every property passes the same three false flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FsUserInfo", false, 4, 0);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "staffId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "departmentId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "username", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    /**
     * Callers all share the one object built at class load.
     */
    public static OsObjectSchemaInfo m() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call makes a new column-info object resolved against the schemaInfo given.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static FsUserInfo h(Realm realm, a_2 columnInfo, FsUserInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied through this cache returns its existing proxy, so one
        // object referenced twice in a copy yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FsUserInfo) cachedRealmObject;
        }

        Table table = realm.P0(FsUserInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.D0(columnInfo.e, newObject.realmGet$userId());
        // The four values go into the builder in column order. The row that L0 yields is then
        // wrapped by p.
        builder.D0(columnInfo.f, newObject.realmGet$staffId());
        builder.D0(columnInfo.g, newObject.realmGet$departmentId());
        builder.J0(columnInfo.h, newObject.realmGet$username());

        // Create the underlying object and cache it
        E1_2 realmObject = p(realm, builder.L0());
        // Caching before returning makes later lookups of the same source object resolve to this
        // row instead of creating another.
        cache.put(newObject, realmObject);

        return realmObject;
    }

    public static FsUserInfo i(Realm realm, a_2 columnInfo, FsUserInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy whose realm has the same path is returned as is, with no copy. One whose
        // realm differs in o is refused with IllegalArgumentException. Frozen and unmanaged
        // objects skip these checks and get copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.e().f() != null) {
                BaseRealm otherRealm = realmObjectProxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }

        final BaseRealm.e_2 context = BaseRealm.x.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FsUserInfo) cachedRealmObject;
        }

        // Reached only when no cached proxy exists; h makes the new row.
        return h(realm, columnInfo, object, update, cache, flags);
    }

    public static FsUserInfo k(FsUserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth grows by one per level. For example, with maxDepth 1, depths 0 and 1 are copied
        // and depth 2 yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        final FsUserInfo unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new FsUserInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cache entry records the shallowest depth seen. If an entry was made at depth 2
            // and is reached again at depth 3, the copy is returned untouched. If it is reached at
            // depth 1, the same copy is refilled and its depth lowered to 1.
            if (currentDepth >= cachedObject.a){
                return (FsUserInfo) cachedObject.b;
            }
            unmanagedObject = (FsUserInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();

        // Values are read through the managed getters, so each one goes through the same realm
        // checks as a direct read.
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$staffId(realmObject.realmGet$staffId());
        unmanagedObject.realmSet$departmentId(realmObject.realmGet$departmentId());
        unmanagedObject.realmSet$username(realmObject.realmGet$username());

        return unmanagedObject;
    }

    public static long n(Realm realm, FsUserInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A live proxy already stored in a realm at this path is not inserted again; its
            // existing row key is returned instead.
            if (realmObjectProxy.e().f() != null && realmObjectProxy.e().f().f0().equals(realm.f0())) {
                return realmObjectProxy.e().g().O();
            }
        }
        Table table = realm.P0(FsUserInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(FsUserInfo.class);
        long objKey = OsObject.createRow(table);
        // The new key is cached before the fields are written, so the mapping exists even if a
        // later field write throws.
        cache.put(object, objKey);

        Integer userId = object.realmGet$userId();
        if (userId != null) {
            // Integer values are widened to long for nativeSetLong. A null writes an explicit null
            // rather than leaving the column untouched.
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, userId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        Integer staffId = object.realmGet$staffId();
        if (staffId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, staffId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Integer departmentId = object.realmGet$departmentId();
        if (departmentId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, departmentId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        String username = object.realmGet$username();
        if (username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        // Returns the key of the new row, or the existing key from the early return above.
        return objKey;
    }

    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its pointer and the column info are fetched once and reused for every object
        // in the iterator.
        Table table = realm.P0(FsUserInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(FsUserInfo.class);
        while (objects.hasNext()) {
            // Every element is cast to FsUserInfo, so an element of another model type throws
            // ClassCastException.
            FsUserInfo object = (FsUserInfo) objects.next();
            // Objects already in the cache are skipped, so duplicates in the iterator, or objects
            // handled earlier with the same map, are inserted only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.e().f() != null && realmObjectProxy.e().f().f0().equals(realm.f0())) {
                    // A live proxy from a realm at the same path records its existing key and gets
                    // no new row.
                    cache.put(object, realmObjectProxy.e().g().O());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);

            Integer userId = object.realmGet$userId();
            if (userId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, userId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
            }
            Integer staffId = object.realmGet$staffId();
            if (staffId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, staffId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            Integer departmentId = object.realmGet$departmentId();
            if (departmentId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, departmentId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String username = object.realmGet$username();
            if (username != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, username, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
        }
    }

    // Creates a managed proxy bound to the given row through the thread's object context
    static E1_2 p(BaseRealm realm, Row row) {
        final BaseRealm.e_2 objectContext = BaseRealm.x.get();
        // The context is filled with realm, row and column info before the constructor runs, and
        // a() is called only after it, so construction happens while the context holds this row.
        objectContext.g(realm, row, realm.g0().e(FsUserInfo.class), false, Collections.EMPTY_LIST);
        E1_2 proxy = new E1_2();
        objectContext.a();
        return proxy;
    }

    @Override
    public String toString() {
        // Checked first, because the getters below would otherwise read from a row that is no
        // longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For userId 5, no staffId, departmentId 7 and username ann, the result is FsUserInfo =
        // proxy[{userId:5},{staffId:null},{departmentId:7},{username:ann}]. Each getter is called
        // twice.
        StringBuilder stringBuilder = new StringBuilder("FsUserInfo = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{staffId:");
        stringBuilder.append(realmGet$staffId() != null ? realmGet$staffId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentId:");
        stringBuilder.append(realmGet$departmentId() != null ? realmGet$departmentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another instance of exactly this proxy class can compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        E1_2 other = (E1_2) o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = other.proxyState.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // Two null paths count as equal, and a null path never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.o0() != otherRealm.o0()) {
            return false;
        }
        // Proxies on the same row of realms at different version IDs are unequal.
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().g().p();
        String otherTableName = other.proxyState.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // After path, o0(), version and table name all match, the row keys decide.
        return proxyState.g().O() == other.proxyState.g().O();
    }

    @Override
    public int hashCode() {
        // Uses path, table name and row key, all of which equals also compares, so equal proxies
        // get equal hashes.
        String realmName = proxyState.f().f0();
        String tableName = proxyState.g().g().p();
        long objKey = proxyState.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The key's high and low 32 bits are folded together. For example, key 0x100000002 gives
        // 0x100000003, which casts to int 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }
}
