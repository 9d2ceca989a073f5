/*
 * Binds Volunteer objects to rows of the "Volunteer" table, reading and writing the six fields
 * through column keys held in an a_2. Among the static helpers, i either updates a row found by id
 * through q or creates one through h, n and o write rows by id and record their row keys, and k
 * builds detached copies up to a depth limit. A proxy is constructed only after objectContext.g
 * has filled the RealmObjectContext taken from BaseRealm.x, because g() takes its column info and
 * proxy state from it. equals and hashCode identify a proxy by its realm's f0(), its table name
 * and its row's O().
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Volunteer;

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

/**
 * A RealmObject proxy for the volunteer table.
 */



public class m1_2 extends Volunteer
        implements RealmObjectProxy, n1_2 {

    /**
     * Holds one column key per Volunteer field, each looked up by name in the schema. The
     * accessors and the static writers pass these keys to rows, tables and builders.
     */
    static final class a_2 extends ColumnInfo {
        // column keys: id
        long e;
        // organization
        long f;
        // role
        long g;
        // imageUrl
        long h;
        // makePublic
        long i;
        // userId
        long j;

        /**
         * Reads all six keys from the "Volunteer" object schema. The 6 given to super equals the
         * number of addColumnDetails calls below.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Volunteer");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("organization", "organization", objectSchemaInfo);
            this.g = addColumnDetails("role", "role", objectSchemaInfo);
            this.h = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.i = addColumnDetails("makePublic", "makePublic", objectSchemaInfo);
            this.j = addColumnDetails("userId", "userId", objectSchemaInfo);
        }

        /**
         * Copies every key from src to dst. Both arguments must be a_2 instances, or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
        }
    }

    /**
     * Built once by l() when the class loads, and m() returns this same instance.
     */
    private static final OsObjectSchemaInfo p = l();

    /**
     * Column keys used by every accessor, assigned in g() from the object context.
     */
    private a_2 n;
    /**
     * Stays null until g() runs, and g() relies on that null to do its setup only once.
     */
    private ProxyState<Volunteer> o;

    m1_2() {
        o.p();
    }

    /**
     * Runs the setup at most once per proxy: any later call finds o non-null and returns.
     */
    @Override
    public void g() {
        if (o != null) {
            return;
        }
        // The column info and every ProxyState value come from this one context, so it must be
        // filled first, as p and i do with objectContext.g.
        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        n = (a_2) context.c();
        o = new ProxyState<Volunteer>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Like every getter here, this calls o.f().k() before it reads the column with its key
        // from n.
        o.f().k();
        return (long) o.g().B(n.e);
    }

    /**
     * No value is ever stored here. With o.i() true the call does nothing; otherwise it throws
     * RealmException after o.f().k(), because id is the key that i, n and o use to find rows.
     */
    @Override
    public void realmSet$id(long value) {
        if (!o.i()) {
            o.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$organization() {
        o.f().k();
        return o.g().I(n.f);
    }

    @Override
    public void realmSet$organization(String value) {
        // There are two write paths. When o.i() is true, the value goes to the row's table by row
        // key only if o.d() is also true, and is skipped otherwise. When o.i() is false, o.f().k()
        // runs first and the row is written directly. The role, imageUrl, makePublic and userId
        // setters follow the same pattern.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            io.realm.internal.Row row = o.g();
            // A null value is written through E rather than F, and the direct branch likewise uses
            // o instead of e.
            if (value == null) {
                row.g().E(n.f, row.O(), true);
            } else {
                row.g().F(n.f, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.f);
            } else {
                o.g().e(n.f, value);
            }
        }
    }

    @Override
    public String realmGet$role() {
        o.f().k();
        return o.g().I(n.g);
    }

    @Override
    public void realmSet$role(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            io.realm.internal.Row row = o.g();
            if (value == null) {
                row.g().E(n.g, row.O(), true);
            } else {
                row.g().F(n.g, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.g);
            } else {
                o.g().e(n.g, value);
            }
        }
    }

    @Override
    public String realmGet$imageUrl() {
        o.f().k();
        return o.g().I(n.h);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            io.realm.internal.Row row = o.g();
            if (value == null) {
                row.g().E(n.h, row.O(), true);
            } else {
                row.g().F(n.h, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.h);
            } else {
                o.g().e(n.h, value);
            }
        }
    }

    @Override
    public boolean realmGet$makePublic() {
        o.f().k();
        return o.g().z(n.i);
    }

    /**
     * A primitive boolean cannot be null, so each branch needs only a single write call.
     */
    @Override
    public void realmSet$makePublic(boolean value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            io.realm.internal.Row row = o.g();
            row.g().z(n.i, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$userId() {
        o.f().k();
        return (long) o.g().B(n.j);
    }

    @Override
    public void realmSet$userId(long value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            io.realm.internal.Row row = o.g();
            row.g().D(n.j, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.j, value);
        }
    }

    /**
     * Declares the "Volunteer" class with six properties, and the 6 passed to the builder matches
     * the number of b calls. The three boolean arguments are true, false, true only for id. They
     * are false, false, false for the three string columns and false, false, true for makePublic
     * and userId.
     */
    private static OsObjectSchemaInfo l() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Volunteer", false, 6, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "organization", RealmFieldType.STRING, false, false, false);
        builder.b("", "role", RealmFieldType.STRING, false, false, false);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "makePublic", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, true);

        return builder.d();
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    /**
     * Creates new column info on every call, reading the keys from the given schema.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Builds an unmanaged Volunteer holding the same six values, and uses cache so that each
     * source object maps to one copy. It returns null for a null object or when currentDepth
     * exceeds maxDepth. For example, depth 3 with maxDepth 2 gives null, while depth 2 with
     * maxDepth 2 is still copied.
     */
    public static Volunteer k(Volunteer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Volunteer unmanagedObject;
        // On the first visit the new copy is recorded with its depth before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new Volunteer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it only when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For a copy cached at depth 2, a visit at depth 2 or 3 returns it unchanged. A
                // visit at depth 1 falls through, records depth 1 and refills the copy.
                return (Volunteer) cachedObject.b;
            }
            unmanagedObject = (Volunteer) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        // Every field is a plain value, so copying never recurses, and the depth only affects the
        // null cut-off and the caching.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$organization(realmObject.realmGet$organization());
        unmanagedObject.realmSet$role(realmObject.realmGet$role());
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$makePublic(realmObject.realmGet$makePublic());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        return unmanagedObject;
    }

    /**
     * Returns a Volunteer managed by realm for object. An unfrozen proxy whose realm has the same
     * f0() as realm is returned as is, and one whose realm has a different o field throws
     * IllegalArgumentException. A cache hit returns the earlier result. With update set, the id is
     * looked up: a match yields a new proxy on that row, which q then overwrites, while
     * Table.NO_MATCH falls back to h.
     */
    public static Volunteer i(Realm realm, a_2 columnInfo, Volunteer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> privateProxyState = proxy.e();
            if (privateProxyState.f() != null) {
                BaseRealm otherRealm = privateProxyState.f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Volunteer) cachedRealmObject;
        }

        Volunteer realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.P0(Volunteer.class);
            long pkColumnInfo = columnInfo.e;
            long rowIndex = table.c(pkColumnInfo, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // objectContext.g must come before the constructor because g() reads its state
                    // from the context. The finally makes objectContext.a run even if construction
                    // throws.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new m1_2();
                    // The proxy is cached before q writes the fields, so a repeated lookup of
                    // object finds this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is false both when update was off and when no row had the id, so in both cases
        // h creates the row.
        return (canUpdate) ? q(realm, columnInfo, realmObject, object, cache, flags) : h(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies newObject into a new row. All six values are staged in an OsObjectBuilder, L0 yields
     * the row, and p wraps that row in a proxy that is cached against newObject, so a second call
     * with the same object returns the same proxy.
     */
    public static Volunteer h(Realm realm, a_2 columnInfo, Volunteer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Volunteer) cachedRealmObject;
        }

        Table table = realm.P0(Volunteer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$organization());
        builder.J0(columnInfo.g, newObject.realmGet$role());
        builder.J0(columnInfo.h, newObject.realmGet$imageUrl());
        builder.z0(columnInfo.i, newObject.realmGet$makePublic());
        builder.E0(columnInfo.j, newObject.realmGet$userId());

        m1_2 realmObject = p(realm, builder.L0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object into realm without creating a proxy and returns its row key. An unfrozen proxy
     * already in a realm with the same f0() returns its row's O() and writes nothing. Otherwise
     * the row is found by id or created with that id, and then every other column is overwritten.
     */
    public static long n(Realm realm, Volunteer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> privateProxyState = proxy.e();
            if (privateProxyState.f() != null && privateProxyState.f().f0().equals(realm.f0())) {
                return privateProxyState.g().O();
            }
        }
        Table table = realm.P0(Volunteer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Volunteer.class);
        long pkColumnIndex = columnInfo.e;
        object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        // When no row has this id, one is created with the id already set, which is why the id
        // column is not written below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // object's row key goes into the map before any column is written.
        cache.put(object, rowIndex);
        // A null string is written as an explicit null, so it clears a value stored in an existing
        // row instead of leaving that value in place.
        String realmGet$organization = object.realmGet$organization();
        if (realmGet$organization != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$organization, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$role = object.realmGet$role();
        if (realmGet$role != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$role, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$makePublic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$userId(), false);
        return rowIndex;
    }

    /**
     * Applies the same per-object logic as n to each object from the iterator. Nothing is
     * returned, and the row keys end up only in cache.
     */
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(Volunteer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Volunteer.class);
        long pkColumnIndex = columnInfo.e;
        Volunteer object = null;
        while (objects.hasNext()) {
            object = (Volunteer) objects.next();
            // An object already in cache, such as the same instance given twice, is written only
            // once.
            if(cache.containsKey(object)) {
                continue;
            }
            // A proxy already in this realm is recorded with its current row key and its row is
            // left untouched.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                ProxyState<?> privateProxyState = proxy.e();
                if (privateProxyState.f() != null && privateProxyState.f().f0().equals(realm.f0())) {
                    cache.put(object, privateProxyState.g().O());
                    continue;
                }
            }
            object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$organization = object.realmGet$organization();
            if (realmGet$organization != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$organization, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$role = object.realmGet$role();
            if (realmGet$role != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$role, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$imageUrl = object.realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$makePublic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$userId(), false);
        }
    }

    // Creates a proxy bound to the given row through the thread's object context.
    static m1_2 p(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // Takes the column info from the realm's own g0() rather than from an a_2 passed in.
        objectContext.g(realm, row, realm.g0().e(Volunteer.class), false, Collections.<String>emptyList());
        m1_2 proxy = new m1_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Overwrites the row behind realmObject with newObject's six values. The builder stages them
     * as h does but finishes with M0 instead of L0, and the proxy passed in is returned rather
     * than a new one.
     */
    static Volunteer q(Realm realm, a_2 columnInfo, Volunteer realmObject, Volunteer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(Volunteer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$organization());
        builder.J0(columnInfo.g, newObject.realmGet$role());
        builder.J0(columnInfo.h, newObject.realmGet$imageUrl());
        builder.z0(columnInfo.i, newObject.realmGet$makePublic());
        builder.E0(columnInfo.j, newObject.realmGet$userId());

        builder.M0();
        return realmObject;
    }

    @Override
    public String toString() {
        // This check comes first because the getters below read the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 7, no strings set, makePublic true and userId 3, the result is Volunteer =
        // proxy[{id:7},{organization:null},{role:null},{imageUrl:null},{makePublic:true},{userId:3}].
        StringBuilder stringBuilder = new StringBuilder("Volunteer = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organization:");
        stringBuilder.append(realmGet$organization() != null ? realmGet$organization() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role() != null ? realmGet$role() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{makePublic:");
        stringBuilder.append(realmGet$makePublic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    @Override
    @SuppressWarnings("cast")
    public int hashCode() {
        // Uses the realm f0(), table name and row O() values that equals also compares, so equal
        // proxies get equal hashes. A null string contributes 0.
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row key into the low ones: row key 0x100000002 gives (int)
        // 0x100000003 = 3. With both strings null and row key 5, the result is 31*(31*(31*17)) + 5
        // = 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if both are m1_2, their realms match on f0(), o0() and
     * r.getVersionID(), and their rows share a table name and O(). Field values are never
     * compared. The parameter o shadows the field o, so the proxy state is reached as this.o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        m1_2 aVolunteer = (m1_2)o;

        BaseRealm realm = this.o.f();
        BaseRealm otherRealm = aVolunteer.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // A null-safe comparison in which two null values count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = this.o.g().g().p();
        String otherTableName = aVolunteer.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.o.g().O() != aVolunteer.o.g().O()) return false;

        return true;
    }
}
