/*
 * Backs a managed RecentSearch object with a database row. It describes the seven-column
 * RecentSearch schema, keeps a key for each column, and implements each field's getter and setter
 * by reading or writing the bound row. Static helpers move unmanaged objects into a Realm and copy
 * managed ones back out: i, h and q work through an object builder, n and o write straight to the
 * native table, and k makes the outbound copy. Lookup maps passed in by callers make each source
 * object get handled once per call. A proxy is bound to its row through the thread's object
 * context, which callers fill before constructing and clear afterwards.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.RecentSearch;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class W0_2 extends RecentSearch implements RealmObjectProxy, X0_2 {

    // Column keys of the RecentSearch table
    static final class a_2 extends ColumnInfo {
        long e; // imageUrl
        long f; // userName
        long g; // id (primary key)
        long h; // location
        long i; // type
        long j; // viewType
        long k; // searchTime

        /**
         * Reads the key of each column by name from the RecentSearch object schema and passes the
         * column count, 7, to ColumnInfo.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RecentSearch");
            this.e = a("imageUrl", "imageUrl", objectSchemaInfo);
            this.f = a("userName", "userName", objectSchemaInfo);
            this.g = a("id", "id", objectSchemaInfo);
            this.h = a("location", "location", objectSchemaInfo);
            this.i = a("type", "type", objectSchemaInfo);
            this.j = a("viewType", "viewType", objectSchemaInfo);
            this.k = a("searchTime", "searchTime", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
        }
    }

    /**
     * Built once when the class loads, and returned unchanged by m(), so every caller shares one
     * schema description.
     */
    private static final OsObjectSchemaInfo p = l();

    /**
     * Column keys used by every accessor; stays null until g() binds this proxy.
     */
    private a_2 n;
    /**
     * Holds what g() copies out of the object context; each accessor reaches the realm through f()
     * and the row through g().
     */
    private ProxyState<RecentSearch> o;

    W0_2() {
        o.p();
    }

    // Binds this proxy to the row and column info of the current object context
    @Override
    public void g() {
        // Returning early keeps the first binding, so a later call cannot rebind this proxy to
        // whatever the context holds at that time.
        if (o != null) {
            return;
        }
        // All four values and the column info come from the same context, so they describe one
        // row.
        final BaseRealm.ObjectContext context = BaseRealm.x.get();
        n = (a_2) context.c();
        o = new ProxyState<RecentSearch>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    @Override
    public String realmGet$imageUrl() {
        // o.f().k() runs before every read and every non-i() write in this class; the string, null
        // included, comes straight from the row.
        o.f().k();
        return o.g().I(n.e);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        // When o.i() is true, the value is written through the row's table at this row's key O()
        // with the final flag true, and it is dropped unless o.d() is also true. Otherwise the row
        // is written directly, and a null is written with o(...) instead of e(...). The other
        // nullable setters below follow this same pattern.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.e, row.O(), true);
            } else {
                row.g().F(n.e, row.O(), value, true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.e);
            return;
        }
        o.g().e(n.e, value);
    }

    @Override
    public String realmGet$userName() {
        o.f().k();
        return o.g().I(n.f);
    }

    @Override
    public void realmSet$userName(String value) {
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
        o.g().e(n.f, value);
    }

    @Override
    public Long realmGet$id() {
        o.f().k();
        // The null check must come first because B(...) returns a primitive long, which cannot
        // carry null.
        if (o.g().k(n.g)) {
            return null;
        }
        return o.g().B(n.g);
    }

    @Override
    public void realmSet$id(Long value) {
        if (o.i()) {
            // default value of the primary key is always ignored.
            return;
        }

        o.f().k();
        // Outside the i() branch this always throws, even when value equals the current id, so the
        // key stays fixed once the row exists.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$location() {
        o.f().k();
        return o.g().I(n.h);
    }

    @Override
    public void realmSet$location(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.h, row.O(), true);
            } else {
                row.g().F(n.h, row.O(), value, true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.h);
            return;
        }
        o.g().e(n.h, value);
    }

    @Override
    public Long realmGet$type() {
        o.f().k();
        // Checks for null before B(...) for the same reason as realmGet$id.
        if (o.g().k(n.i)) {
            return null;
        }
        return o.g().B(n.i);
    }

    @Override
    public void realmSet$type(Long value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.i, row.O(), true);
            } else {
                // Long values go to D(...), the same writer that viewType and searchTime use,
                // because all three columns are INTEGER.
                row.g().D(n.i, row.O(), value, true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.i);
            return;
        }
        o.g().j(n.i, value);
    }

    @Override
    public Integer realmGet$viewType() {
        o.f().k();
        if (o.g().k(n.j)) {
            return null;
        }
        // The stored long is narrowed to int, so a value outside int range wraps; for example,
        // 4294967297 reads back as 1.
        return (int) o.g().B(n.j);
    }

    @Override
    public void realmSet$viewType(Integer value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.j, row.O(), true);
            } else {
                // The Integer is widened to long because the column is stored as INTEGER, like the
                // Long fields.
                row.g().D(n.j, row.O(), value.longValue(), true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.j);
            return;
        }
        o.g().j(n.j, value.longValue());
    }

    @Override
    public Long realmGet$searchTime() {
        o.f().k();
        if (o.g().k(n.k)) {
            return null;
        }
        return o.g().B(n.k);
    }

    @Override
    public void realmSet$searchTime(Long value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            Row row = o.g();
            if (value == null) {
                row.g().E(n.k, row.O(), true);
            } else {
                row.g().D(n.k, row.O(), value, true);
            }
            return;
        }
        o.f().k();
        if (value == null) {
            o.g().o(n.k);
            return;
        }
        o.g().j(n.k, value);
    }

    private static OsObjectSchemaInfo l() {
        // The 7 passed here equals the number of b(...) calls below, and their order matches the
        // order in which the a_2 constructor reads keys.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RecentSearch", false, 7, 0);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "userName", RealmFieldType.STRING, false, false, false);
        // Only id has the first flag set, matching the primary-key column that i, n and o use to
        // find rows.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "location", RealmFieldType.STRING, false, false, false);
        builder.b("", "type", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "viewType", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "searchTime", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    public static a_2 j(OsSchemaInfo schemaInfo) {
        // Builds new column info on each call, reading the keys from the given schema.
        return new a_2(schemaInfo);
    }

    public static RecentSearch i(Realm realm, a_2 columnInfo,
            RecentSearch object, boolean update,
            Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy that is already managed by a realm at the same path is returned
        // unchanged. A proxy whose realm has a different o value is refused, because it belongs to
        // another thread.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null) {
                final BaseRealm otherRealm = proxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        // The cache maps each source object to its managed copy, so an object met twice in one
        // call yields the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RecentSearch) cachedRealmObject;
        }

        W0_2 realmObject = null;
        boolean canUpdate = update;
        // Looks up the row by primary key: a null id finds the first null key with d(...), and any
        // other id finds it with c(...). For example, id 42 searches for 42 in column g.
        if (canUpdate) {
            Table table = realm.P0(RecentSearch.class);
            long pkColumnIndex = columnInfo.g;
            Number value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value.longValue());
            }
            // -1 means no row has that key, so the code falls back to inserting through h, even
            // though update was requested.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled only while the proxy is constructed, and the finally
                    // block clears it with a() even if construction throws.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new W0_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // An existing row is overwritten field by field through q; a missing row is created
            // through h.
            return q(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return h(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static RecentSearch h(Realm realm, a_2 columnInfo,
            RecentSearch newObject, boolean update,
            Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source object, if there is one, instead of
        // creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RecentSearch) cachedRealmObject;
        }

        Table table = realm.P0(RecentSearch.class);
        // Each column is filled from the source object's getters, and L0() then produces the row
        // that p wraps.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.J0(columnInfo.e, newObject.realmGet$imageUrl());
        builder.J0(columnInfo.f, newObject.realmGet$userName());
        builder.E0(columnInfo.g, newObject.realmGet$id());
        builder.J0(columnInfo.h, newObject.realmGet$location());
        builder.E0(columnInfo.i, newObject.realmGet$type());
        builder.D0(columnInfo.j, newObject.realmGet$viewType());
        builder.E0(columnInfo.k, newObject.realmGet$searchTime());

        W0_2 realmObject = p(realm, builder.L0());
        // Caching the result before returning makes repeated references to newObject resolve to
        // this row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static long n(Realm realm, RecentSearch object, Map<RealmModel,Long> cache) {
        // A managed, unfrozen object from a realm with the same path already has a row, so its row
        // key is returned without writing anything.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).e().f() != null
            && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
            return ((RealmObjectProxy) object).e().g().O();
        }
        Table table = realm.P0(RecentSearch.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(RecentSearch.class);
        long pkColumnIndex = columnInfo.g;
        long rowIndex;
        Object value = object.realmGet$id();
        // A null id matches the first row whose key is null; otherwise the first row with that
        // integer key. When nothing matches (-1), a new row is created with that key.
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // Records the row key before the fields are written, so callers can find it in the map
        // once this returns.
        cache.put(object, rowIndex);
        // Every column is written, and a null value is written as null, so values left by an
        // earlier row with the same key are cleared.
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$userName = object.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Long realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Integer realmGet$viewType = object.realmGet$viewType();
        if (realmGet$viewType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$viewType.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Long realmGet$searchTime = object.realmGet$searchTime();
        if (realmGet$searchTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$searchTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        return rowIndex;
    }

    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.P0(RecentSearch.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(RecentSearch.class);
        // Table, native pointer and column info are fetched once and reused for every object in
        // the iterator.
        long pkColumnIndex = columnInfo.g;
        RecentSearch object = null;
        while (objects.hasNext()) {
            object = (RecentSearch) objects.next();
            // Objects already in the map are skipped, so an object that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // Same-realm managed objects only record their existing row key; they are not
                // rewritten.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).e().f() != null
                    && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
                    cache.put(object, ((RealmObjectProxy) object).e().g().O());
                    continue;
                }
                // The key lookup, row creation and column writes below match n, applied to each
                // remaining object.
                long rowIndex;
                Object value = object.realmGet$id();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$imageUrl = object.realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$userName = object.realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$location = object.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                Long realmGet$type = object.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                Integer realmGet$viewType = object.realmGet$viewType();
                if (realmGet$viewType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$viewType.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                Long realmGet$searchTime = object.realmGet$searchTime();
                if (realmGet$searchTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$searchTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
            }
        }
    }

    public static RecentSearch k(RecentSearch realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when the depth limit is passed; for example, with maxDepth 0 a call at
        // depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RecentSearch unmanagedObject;
        // A new copy is cached with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new RecentSearch();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (RecentSearch) cachedObject.b;
        } else {
            // An object reached again at a shallower depth reuses the cached copy but refills it
            // and records the smaller depth; for example, a copy cached at depth 2 and reached at
            // depth 1 is refilled with a set to 1.
            unmanagedObject = (RecentSearch) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$userName(realmObject.realmGet$userName());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$location(realmObject.realmGet$location());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$viewType(realmObject.realmGet$viewType());
        unmanagedObject.realmSet$searchTime(realmObject.realmGet$searchTime());

        return unmanagedObject;
    }

    // Wraps an existing row in a new proxy using the current object context
    static W0_2 p(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        // The context holds the realm, the row and the RecentSearch column info while the proxy is
        // constructed.
        objectContext.g(realm, row, realm.g0().e(RecentSearch.class), false, Collections.<String>emptyList());
        W0_2 obj = new W0_2();
        // Clearing the context right after construction keeps it from leaking to the next object
        // built on this thread.
        objectContext.a();
        return obj;
    }

    /**
     * Writes all seven values of newObject, id included, into the builder and applies them with
     * M0(). It returns realmObject, the proxy that i already bound to the matched row.
     */
    static RecentSearch q(Realm realm, a_2 columnInfo, RecentSearch realmObject, RecentSearch newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(RecentSearch.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.J0(columnInfo.e, newObject.realmGet$imageUrl());
        builder.J0(columnInfo.f, newObject.realmGet$userName());
        builder.E0(columnInfo.g, newObject.realmGet$id());
        builder.J0(columnInfo.h, newObject.realmGet$location());
        builder.E0(columnInfo.i, newObject.realmGet$type());
        builder.D0(columnInfo.j, newObject.realmGet$viewType());
        builder.E0(columnInfo.k, newObject.realmGet$searchTime());
        builder.M0();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints only "Invalid object", without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Gives for example RecentSearch = proxy[{imageUrl:null},{userName:a},{id:3},...], with
        // null spelled out for empty fields.
        StringBuilder stringBuilder = new StringBuilder("RecentSearch = proxy[");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewType:");
        stringBuilder.append(realmGet$viewType() != null ? realmGet$viewType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{searchTime:");
        stringBuilder.append(realmGet$searchTime() != null ? realmGet$searchTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    @Override
    public int hashCode() {
        // Hashes realm path, table name and row key, the same three things equals compares, so
        // equal proxies get equal hashes.
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XORing its high and low halves; a key of 5 adds
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another W0_2 can be equal; unmanaged RecentSearch instances never are.
        if (o == null || getClass() != o.getClass()) return false;

        W0_2 aRecentSearch = (W0_2)o;

        // The parameter o hides the field, so this.o and aRecentSearch.o must be written out to
        // reach the proxy states.
        final BaseRealm realm = this.o.f();
        final BaseRealm otherRealm = aRecentSearch.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Equal proxies must also agree on o0() and on the shared realm's version ID, not just on
        // their path.
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = this.o.g().g().p();
        String otherTableName = aRecentSearch.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal proxies must point at the same row key within the same table.
        if (this.o.g().O() != aRecentSearch.o.g().O()) return false;

        return true;
    }
}
