/*
 * Proxy for the Education model that reads and writes each of its twelve fields through a database
 * row instead of Java fields, plus static helpers that copy plain Education objects into a Realm,
 * insert them by primary key, and copy managed ones back out. The nested a_2 holds one column key
 * per field and is kept in n, while the ProxyState in o holds the Realm and row. Both are filled
 * by g() from the context in BaseRealm.x, which p(realm, row) and i() load before constructing a
 * proxy. i() picks between updating the row that matches the id through q() and creating a new row
 * through h().
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Education;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of Education whose realmGet$/realmSet$ overrides address columns through n and rows
 * through o, so every accessor dereferences both and needs g() to have run first.
 */
public class C0_2 extends Education
        implements RealmObjectProxy, D0_2 {

    /**
     * Column keys for the twelve Education columns, looked up by name in the schema entry
     * "Education".
     */
    static final class a_2 extends ColumnInfo {
        /**
         * e through p receive, in order, the keys a(...) returns for id, the five boolean flags,
         * the five strings and userId; every accessor and copy helper reaches a column only
         * through these fields.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;

        a_2(OsSchemaInfo schemaInfo) {
            // 12 matches the number of a(...) calls below and the column count l() registers.
            super(12);
            // Uses the same class name "Education" that l() registers, so both describe one schema
            // entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Education");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("isImageUrlEditable", "isImageUrlEditable", objectSchemaInfo);
            this.g = a("isSchoolEditable", "isSchoolEditable", objectSchemaInfo);
            this.h = a("isDateEditable", "isDateEditable", objectSchemaInfo);
            this.i = a("isFocusEditable", "isFocusEditable", objectSchemaInfo);
            this.j = a("isDegreeEditable", "isDegreeEditable", objectSchemaInfo);
            this.k = a("school", "school", objectSchemaInfo);
            this.l = a("imageUrl", "imageUrl", objectSchemaInfo);
            this.m = a("date", "date", objectSchemaInfo);
            this.n = a("degree", "degree", objectSchemaInfo);
            this.o = a("focus", "focus", objectSchemaInfo);
            this.p = a("userId", "userId", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume the two infos are a_2; any other ColumnInfo subclass fails here
            // with ClassCastException.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            // Copies all twelve keys from src into dst, so dst addresses the same columns
            // afterward; a field added to a_2 also has to be added to this list or it keeps its
            // old value in dst.
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
        }
    }

    /**
     * Column keys read by every getter and setter; null until g() has run.
     */
    private a_2 n;
    /**
     * Realm and row this proxy reads from; g() treats a non-null value as already initialized.
     */
    private ProxyState<Education> o;

    /**
     * Not public, so within this class proxies are created only in p(realm, row) and i().
     */
    C0_2() {
        o.p();
    }

    @SuppressWarnings("cast")
    @Override
    public void g() {
        // Runs at most once per proxy: a second call returns here and keeps the existing state.
        if (o != null) {
            return;
        }
        // Takes the column info and the other values from the context in BaseRealm.x, which
        // p(realm, row) and i() fill just before they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        // The cast relies on the context holding Education column info, which p(realm, row)
        // supplies through realm.g0().e(Education.class) and i() through its columnInfo argument.
        n = (a_2) context.c();
        o = new ProxyState<Education>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    @Override
    public Long realmGet$id() {
        // Each getter calls o.f().k() on the Realm before it touches the row.
        o.f().k();
        // The id is reported as null when k(n.e) is true on the row; otherwise the long from
        // B(n.e) is boxed, so a stored id 7 comes back as Long 7.
        if (o.g().k(n.e)) {
            return null;
        }
        return (long) o.g().B(n.e);
    }

    @Override
    public void realmSet$id(Long value) {
        // The id is never changed through this setter: when o.i() is true the value is ignored,
        // otherwise o.f().k() runs and a RealmException is thrown.
        if (o.i()) {
            // Primary Key
        } else {
            o.f().k();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean realmGet$isImageUrlEditable() {
        o.f().k();
        // Read through z(n.f) with no null check, unlike the id getter.
        return (boolean) o.g().z(n.f);
    }

    @Override
    public void realmSet$isImageUrlEditable(boolean value) {
        // Writes take one of three routes: o.i() true with o.d() true sends the value through the
        // row's table using the row index O(); o.i() true with o.d() false returns without
        // writing; o.i() false runs o.f().k() and writes the row directly.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.f, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.f, value);
        }
    }

    @Override
    public boolean realmGet$isSchoolEditable() {
        o.f().k();
        return (boolean) o.g().z(n.g);
    }

    @Override
    public void realmSet$isSchoolEditable(boolean value) {
        // Same three routes as realmSet$isImageUrlEditable, applied to column n.g.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.g, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.g, value);
        }
    }

    @Override
    public boolean realmGet$isDateEditable() {
        o.f().k();
        return (boolean) o.g().z(n.h);
    }

    @Override
    public void realmSet$isDateEditable(boolean value) {
        // Same three routes as the other flag setters, applied to column n.h.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.h, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.h, value);
        }
    }

    @Override
    public boolean realmGet$isFocusEditable() {
        o.f().k();
        return (boolean) o.g().z(n.i);
    }

    @Override
    public void realmSet$isFocusEditable(boolean value) {
        // Same three routes as the other flag setters, applied to column n.i.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.i, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.i, value);
        }
    }

    @Override
    public boolean realmGet$isDegreeEditable() {
        o.f().k();
        return (boolean) o.g().z(n.j);
    }

    @Override
    public void realmSet$isDegreeEditable(boolean value) {
        // Same three routes as the other flag setters, applied to column n.j.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.j, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.j, value);
        }
    }

    @Override
    public String realmGet$school() {
        o.f().k();
        // Returns whatever I(n.k) holds, null included, cast to String.
        return (java.lang.String) o.g().I(n.k);
    }

    @Override
    public void realmSet$school(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            // A null school goes through E(...) on the table, or o(...) on the row in the other
            // branch, while a non-null one goes through F(...) or e(...), so null is always
            // written as its own case.
            if (value == null) {
                row.g().E(n.k, row.O(), true);
                return;
            }
            row.g().F(n.k, row.O(), value, true);
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.k);
            } else {
                o.g().e(n.k, value);
            }
        }
    }

    @Override
    public String realmGet$imageUrl() {
        o.f().k();
        return (java.lang.String) o.g().I(n.l);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        // Same null and non-null split as realmSet$school, for column n.l.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.l, row.O(), true);
                return;
            }
            row.g().F(n.l, row.O(), value, true);
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.l);
            } else {
                o.g().e(n.l, value);
            }
        }
    }

    @Override
    public String realmGet$date() {
        o.f().k();
        return (java.lang.String) o.g().I(n.m);
    }

    @Override
    public void realmSet$date(String value) {
        // Same null and non-null split as realmSet$school, for column n.m.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.m, row.O(), true);
                return;
            }
            row.g().F(n.m, row.O(), value, true);
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.m);
            } else {
                o.g().e(n.m, value);
            }
        }
    }

    @Override
    public String realmGet$degree() {
        o.f().k();
        return (java.lang.String) o.g().I(n.n);
    }

    @Override
    public void realmSet$degree(String value) {
        // Same null and non-null split as realmSet$school, for column n.n.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.n, row.O(), true);
                return;
            }
            row.g().F(n.n, row.O(), value, true);
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.n);
            } else {
                o.g().e(n.n, value);
            }
        }
    }

    @Override
    public String realmGet$focus() {
        o.f().k();
        return (java.lang.String) o.g().I(n.o);
    }

    @Override
    public void realmSet$focus(String value) {
        // Same null and non-null split as realmSet$school, for column n.o.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.o, row.O(), true);
                return;
            }
            row.g().F(n.o, row.O(), value, true);
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.o);
            } else {
                o.g().e(n.o, value);
            }
        }
    }

    @Override
    public long realmGet$userId() {
        o.f().k();
        // Returns B(n.p) as a primitive long, unlike realmGet$id, which checks k(...) first and
        // can return null.
        return (long) o.g().B(n.p);
    }

    @Override
    public void realmSet$userId(long value) {
        // Same three routes as the flag setters, writing the long through D(...) on the table or
        // j(...) on the row.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.p, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.p, value);
        }
    }

    /**
     * Built once when the class loads, by l(), and handed out unchanged by m().
     */
    private static final OsObjectSchemaInfo p = l();

    private static OsObjectSchemaInfo l() {
        // Registers "Education" with 12 columns, one for each b(...) call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Education", false, 12, 0);
        // id is the only column with true in the first flag, and it is the column i(), n() and o()
        // search when matching an existing row.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        // The last flag is true exactly for the columns whose getters return Java primitives (the
        // five booleans and userId) and false for the nullable Long id and the five strings.
        builder.b("", "isImageUrlEditable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isSchoolEditable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isDateEditable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isFocusEditable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isDegreeEditable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "school", RealmFieldType.STRING, false, false, false);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "date", RealmFieldType.STRING, false, false, false);
        builder.b("", "degree", RealmFieldType.STRING, false, false, false);
        builder.b("", "focus", RealmFieldType.STRING, false, false, false);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    /**
     * Builds fresh column info from the given schema through the a_2 constructor; each call
     * returns a new instance.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    static C0_2 p(BaseRealm realm, Row row) {
        // Loads the Realm, the row and the Education column info into the context, constructs the
        // proxy, then calls a() on the context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(Education.class), false, Collections.<String> emptyList());
        C0_2 obj = new C0_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed Education for object: the object itself when it already lives in this
     * Realm, a cached result, or a proxy from q() or h().
     */
    public static Education i(Realm realm, a_2 columnInfo, Education object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy that is not frozen and already attached to a Realm is checked here; frozen
        // or unattached objects are copied like plain ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.e().f() != null) {
                BaseRealm otherRealm = realmObjectProxy.e().f();
                // Realms whose o fields differ are rejected with IllegalArgumentException; when
                // they are equal and f0() also matches, the object already belongs here and is
                // returned unchanged.
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // The cache maps each source object to its result, so copying the same object twice in one
        // operation returns the first copy instead of adding a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Education) cachedRealmObject;
        }

        Education realmObject = null;
        boolean canUpdate = update;
        // With update true, the row whose id equals object's id is looked up, using d(...) for a
        // null id and c(...) with the long value otherwise; no match clears canUpdate, so the
        // object falls through to h() and a new row is created.
        if (canUpdate) {
            Table table = realm.P0(Education.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = Table.NO_MATCH;
            Number value = object.realmGet$id();
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // a() sits in finally so it runs on the context even when constructing the proxy
                // throws.
                try {
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.C0_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update true and id 4 found gives q(), which overwrites that row; update false,
        // or id 4 not found, gives h().
        return (canUpdate) ? q(realm, columnInfo, realmObject, object, cache, flags) : h(realm, columnInfo, object, update, cache, flags);
    }

    public static Education h(Realm realm, a_2 columnInfo, Education newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeated inputs share one result, so h() also checks the cache even when called from
        // i().
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Education) cachedRealmObject;
        }
        Education $realmObject = newObject;

        // Every column, the id included, is handed to the builder by its key, and L0() produces
        // the row that p(realm, row) wraps.
        Table table = realm.P0(Education.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.E0(columnInfo.e, $realmObject.realmGet$id());
        builder.z0(columnInfo.f, $realmObject.realmGet$isImageUrlEditable());
        builder.z0(columnInfo.g, $realmObject.realmGet$isSchoolEditable());
        builder.z0(columnInfo.h, $realmObject.realmGet$isDateEditable());
        builder.z0(columnInfo.i, $realmObject.realmGet$isFocusEditable());
        builder.z0(columnInfo.j, $realmObject.realmGet$isDegreeEditable());
        builder.J0(columnInfo.k, $realmObject.realmGet$school());
        builder.J0(columnInfo.l, $realmObject.realmGet$imageUrl());
        builder.J0(columnInfo.m, $realmObject.realmGet$date());
        builder.J0(columnInfo.n, $realmObject.realmGet$degree());
        builder.J0(columnInfo.o, $realmObject.realmGet$focus());
        builder.E0(columnInfo.p, $realmObject.realmGet$userId());

        io.realm.C0_2 realmObjectCopy = p(realm, builder.L0());
        // The new proxy is cached under newObject, the same key i() and this method check.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object into its table and returns the row index without building a proxy.
     */
    public static long n(Realm realm, Education object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm (not frozen, same f0()) returns its own row
        // index and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e().f() != null && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
            return ((RealmObjectProxy) object).e().g().O();
        }
        Table table = realm.P0(Education.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Education.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = Table.NO_MATCH;
        // Rows are matched on id: null searches for the first null id, any other value for the
        // first equal one; with no match a new row is created with that id, so an object with id 9
        // either overwrites the row holding 9 or adds it.
        Number primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row index is cached under the source object before any column is written.
        cache.put(object, rowIndex);
        // The five flags are then written directly; the trailing false is the same on every write
        // in this method.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isImageUrlEditable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isSchoolEditable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isDateEditable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$isFocusEditable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$isDegreeEditable(), false);
        // Each string is read once into a local so the null test and the write see the same value;
        // null goes to nativeSetNull, anything else to nativeSetString.
        String realmGet$school = object.realmGet$school();
        if (realmGet$school != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$school, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$degree = object.realmGet$degree();
        if (realmGet$degree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$degree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$focus = object.realmGet$focus();
        if (realmGet$focus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$focus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        // userId is written last as a plain long, since its getter never returns null.
        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$userId(), false);
        return rowIndex;
    }

    /**
     * Batch form of n(): the table, native pointer and column info are fetched once and reused for
     * every object.
     */
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(Education.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Education.class);
        long pkColumnIndex = columnInfo.e;
        Education object = null;
        while (objects.hasNext()) {
            object = (Education) objects.next();
            // Objects already in the cache are skipped, so an element that appears twice is
            // written only once.
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm only get their existing row index cached
                // and are not rewritten.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e().f() != null && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
                    cache.put(object, ((RealmObjectProxy) object).e().g().O());
                    continue;
                }
                // From here each object follows the same id lookup, row creation and column writes
                // as n(), but no index is returned.
                long rowIndex = Table.NO_MATCH;
                Number primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isImageUrlEditable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isSchoolEditable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isDateEditable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$isFocusEditable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$isDegreeEditable(), false);
                String realmGet$school = object.realmGet$school();
                if (realmGet$school != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$school, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$imageUrl = object.realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$degree = object.realmGet$degree();
                if (realmGet$degree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$degree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$focus = object.realmGet$focus();
                if (realmGet$focus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$focus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$userId(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Education copy of a managed one, tracking in the cache the depth at
     * which each copy was made.
     */
    public static Education k(Education realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth or for null input the result is null, e.g. currentDepth 3 with maxDepth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Education unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Education();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as is; one made deeper is
            // refilled and its depth lowered, e.g. cached at depth 2 and asked at depth 1 gives a
            // refill recorded as depth 1, while asked at depth 3 returns it unchanged.
            if (currentDepth >= cachedObject.a) {
                return (Education) cachedObject.b;
            }
            unmanagedObject = (Education) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // realmObject has to be a RealmObjectProxy; any other Education fails this cast with
        // ClassCastException.
        Realm $realm = (Realm) ((RealmObjectProxy) realmObject).e().f();

        // All twelve values are read from realmObject and passed to unmanagedObject's setters in
        // schema order.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$isImageUrlEditable(realmObject.realmGet$isImageUrlEditable());
        unmanagedObject.realmSet$isSchoolEditable(realmObject.realmGet$isSchoolEditable());
        unmanagedObject.realmSet$isDateEditable(realmObject.realmGet$isDateEditable());
        unmanagedObject.realmSet$isFocusEditable(realmObject.realmGet$isFocusEditable());
        unmanagedObject.realmSet$isDegreeEditable(realmObject.realmGet$isDegreeEditable());
        unmanagedObject.realmSet$school(realmObject.realmGet$school());
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        unmanagedObject.realmSet$degree(realmObject.realmGet$degree());
        unmanagedObject.realmSet$focus(realmObject.realmGet$focus());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every column value from newObject and returns
     * realmObject itself rather than a new proxy.
     */
    static Education q(Realm realm, a_2 columnInfo, Education realmObject, Education newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(Education.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.z0(columnInfo.f, newObject.realmGet$isImageUrlEditable());
        builder.z0(columnInfo.g, newObject.realmGet$isSchoolEditable());
        builder.z0(columnInfo.h, newObject.realmGet$isDateEditable());
        builder.z0(columnInfo.i, newObject.realmGet$isFocusEditable());
        builder.z0(columnInfo.j, newObject.realmGet$isDegreeEditable());
        builder.J0(columnInfo.k, newObject.realmGet$school());
        builder.J0(columnInfo.l, newObject.realmGet$imageUrl());
        builder.J0(columnInfo.m, newObject.realmGet$date());
        builder.J0(columnInfo.n, newObject.realmGet$degree());
        builder.J0(columnInfo.o, newObject.realmGet$focus());
        builder.E0(columnInfo.p, newObject.realmGet$userId());

        // M0() is called only after the builder holds all twelve values from newObject.
        builder.M0();
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that fails RealmObject.isValid prints only "Invalid object" and reads none of
        // its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like Education = proxy[{id:5},{isImageUrlEditable:true},...,{userId:42}],
        // with a null id or string printed as null.
        StringBuilder stringBuilder = new StringBuilder("Education = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isImageUrlEditable:");
        stringBuilder.append(realmGet$isImageUrlEditable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSchoolEditable:");
        stringBuilder.append(realmGet$isSchoolEditable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDateEditable:");
        stringBuilder.append(realmGet$isDateEditable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFocusEditable:");
        stringBuilder.append(realmGet$isFocusEditable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDegreeEditable:");
        stringBuilder.append(realmGet$isDegreeEditable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{school:");
        stringBuilder.append(realmGet$school() != null ? realmGet$school() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{degree:");
        stringBuilder.append(realmGet$degree() != null ? realmGet$degree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{focus:");
        stringBuilder.append(realmGet$focus() != null ? realmGet$focus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash depends on the Realm's f0() name, the table's p() name and the row index, not
        // on field values, matching what equals() compares.
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        // Standard 17/31 combination; the row index is folded to 32 bits by XOR with its upper
        // half, so row 5 contributes 5, and a null name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The parameter o shadows the field o, which is why the proxy state is reached as this.o
        // below.
        if (this == o) return true;
        // Only exact C0_2 instances can compare equal, so a plain Education never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        C0_2 aEducation = (C0_2)o;

        // f0() names must match, with both null counting as a match.
        String path = this.o.f().f0();
        String otherPath = aEducation.o.f().f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // o0() on both Realms must also be equal.
        if (this.o.f().o0() != aEducation.o.f().o0()) return false;

        // Two proxies on the same row are unequal when their Realms report different
        // getVersionID() values.
        if (!this.o.f().r.getVersionID().equals(aEducation.o.f().r.getVersionID())) {
            return false;
        }

        String tableName = this.o.g().g().p();
        String otherTableName = aEducation.o.g().g().p();
        // Table names compare the same way as the f0() names, then the row indexes must match
        // exactly.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.o.g().O() != aEducation.o.g().O()) return false;

        return true;
    }

}
