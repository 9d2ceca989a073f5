/*
 * Maps the Division entity onto a database table row. Each realmGet$/realmSet$ override reads or
 * writes a column through the ProxyState field o, using the column keys held in the a_2 instance
 * n. Static helpers do four jobs: building the table schema once (l, cached in r); copying a
 * Division graph into a Realm (i, which picks q to overwrite a row found by id or h to create
 * one); copying managed objects out to plain Division instances down to a depth (k); and writing
 * objects straight into native tables (n for one, o for many). Each of these shares an identity
 * map so that Hospital links and cycles resolve to one row.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Hospital;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Overrides every realmGet$ and realmSet$ method inherited from Division, so a row-bound instance
 * can be used wherever a Division is expected; all of these overrides dereference n and o, which
 * stay null until g() has run.
 */
public class A0_2 extends Division
    implements RealmObjectProxy, B0_2 {

    /**
     * Holds one long column key per Division property, eleven in all, matching the 11 passed to
     * super; each key is looked up by property name in the "Division" object schema, and the
     * setters, getters and static writers index columns only through these fields.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Key for the "id" column; i, n and o search this column when matching an object to an
         * existing row by id.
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

        /**
         * Resolves all eleven keys from the supplied schema at once, so an a_2 built from one
         * schema must not be used against a table from another.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Division");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("description", "description", objectSchemaInfo);
            this.h = a("divisionNumber", "divisionNumber", objectSchemaInfo);
            this.i = a("imageUrl", "imageUrl", objectSchemaInfo);
            this.j = a("region", "region", objectSchemaInfo);
            this.k = a("numberOfRegisteredNurses", "numberOfRegisteredNurses", objectSchemaInfo);
            this.l = a("numberOfRecognizedMoments", "numberOfRecognizedMoments", objectSchemaInfo);
            this.m = a("numberOfBadgesEarned", "numberOfBadgesEarned", objectSchemaInfo);
            this.n = a("isFavourite", "isFavourite", objectSchemaInfo);
            this.o = a("hospital", "hospital", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src; both arguments are cast to a_2, so
         * passing any other ColumnInfo subclass throws ClassCastException.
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
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
        }
    }

    /**
     * Built once when the class loads, by l(), and handed out unchanged by m().
     */
    private static final OsObjectSchemaInfo r = l();
    /**
     * Column keys for this instance, taken from the thread's object context in g(); null before
     * g() runs.
     */
    private a_2 n;
    /**
     * Per-instance binding to realm and row; g() treats a non-null value as already initialised
     * and returns early, so a second call keeps the existing state.
     */
    private ProxyState<Division> o;
    /**
     * Lazily created wrapper over the region column's native list; once built, the same RealmList
     * is returned on every later read.
     */
    private RealmList<String> p;
    /**
     * Lazily created wrapper over the hospital link list, cached the same way as p.
     */
    private RealmList<Hospital> q;

    A0_2() {
        o.p();
    }

    @SuppressWarnings("cast")
    @Override
    public void g() {
        if (this.o != null) {
            return;
        }
        // Pulls realm, row, column info and two further values from the thread-local context; p()
        // and i() fill that context just before constructing an A0_2 and clear it just after, so
        // g() only sees valid data inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        this.n = (a_2) context.c();
        this.o = new ProxyState<>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    /**
     * A null check on column e comes first because the id is a boxed Long; a non-null stored value
     * is read by B and boxed.
     */
    @Override
    public Long realmGet$id() {
        o.f().k();
        if (o.g().k(n.e)) {
            return null;
        }
        return (long) o.g().B(n.e);
    }

    /**
     * Ignores the call when o.i() is true; otherwise it always throws after o.f().k(), even if
     * value equals the stored id, so the id can only be set through the builders in q and h.
     */
    @Override
    public void realmSet$id(Long value) {
        if (!o.i()) {
            o.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        o.f().k();
        return o.g().I(n.f);
    }

    /**
     * When o.i() is true and o.d() is false the write is dropped silently; when both are true it
     * goes through the row's table with the row key O(); otherwise o.f().k() runs first and the
     * row is updated directly, with null clearing the column through o(n.f).
     */
    @Override
    public void realmSet$name(String value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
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
    public String realmGet$description() {
        o.f().k();
        return o.g().I(n.g);
    }

    /**
     * Same two-branch write as realmSet$name, targeting column g.
     */
    @Override
    public void realmSet$description(String value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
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
    public String realmGet$divisionNumber() {
        o.f().k();
        return o.g().I(n.h);
    }

    /**
     * Same two-branch write as realmSet$name, targeting column h.
     */
    @Override
    public void realmSet$divisionNumber(String value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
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
    public String realmGet$imageUrl() {
        o.f().k();
        return o.g().I(n.i);
    }

    /**
     * Same two-branch write as realmSet$name, targeting column i.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
            if (value == null) {
                row.g().E(n.i, row.O(), true);
            } else {
                row.g().F(n.i, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.i);
            } else {
                o.g().e(n.i, value);
            }
        }
    }

    /**
     * Returns a live view over the stored strings, not a snapshot, so edits through the returned
     * list reach the row.
     */
    @Override
    public RealmList<String> realmGet$region() {
        o.f().k();
        // use the cached value if available
        if (p != null) {
            return p;
        } else {
            OsList osList = o.g().t(n.j, RealmFieldType.STRING_LIST);
            p = new RealmList<>(String.class, osList, o.f());
            return p;
        }
    }

    /**
     * Replaces the whole stored list with value: under o.i() it is skipped when o.d() is false or
     * when "region" appears in o.e(); otherwise the native list is emptied and refilled in order,
     * with null elements kept as null entries via h().
     */
    @Override
    public void realmSet$region(RealmList<String> value) {
        if (o.i()) {
            if (!o.d() || o.e().contains("region")) {
                return;
            }
        }
        o.f().k();
        OsList osList = o.g().t(n.j, RealmFieldType.STRING_LIST);
        // Clearing happens before the null check, so realmSet$region(null) leaves an empty list
        // rather than the old contents.
        osList.H();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.h();
            } else {
                osList.l(item);
            }
        }
    }

    /**
     * B returns a long and the cast keeps only its low 32 bits; a stored 4294967297 (2^32 + 1)
     * would read back as 1.
     */
    @Override
    public int realmGet$numberOfRegisteredNurses() {
        o.f().k();
        return (int) o.g().B(n.k);
    }

    /**
     * Same two-branch pattern as the String setters, minus the null case since the value is a
     * primitive int, widened to long by D and j.
     */
    @Override
    public void realmSet$numberOfRegisteredNurses(int value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
            row.g().D(n.k, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.k, value);
        }
    }

    @Override
    public int realmGet$numberOfRecognizedMoments() {
        o.f().k();
        return (int) o.g().B(n.l);
    }

    /**
     * Same int write pattern as realmSet$numberOfRegisteredNurses, on column l.
     */
    @Override
    public void realmSet$numberOfRecognizedMoments(int value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
            row.g().D(n.l, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.l, value);
        }
    }

    @Override
    public int realmGet$numberOfBadgesEarned() {
        o.f().k();
        return (int) o.g().B(n.m);
    }

    /**
     * Same int write pattern as realmSet$numberOfRegisteredNurses, on column m.
     */
    @Override
    public void realmSet$numberOfBadgesEarned(int value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
            row.g().D(n.m, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.m, value);
        }
    }

    @Override
    public boolean realmGet$isFavourite() {
        o.f().k();
        return o.g().z(n.n);
    }

    /**
     * Same two-branch pattern, writing a boolean to column n through z or w.
     */
    @Override
    public void realmSet$isFavourite(boolean value) {
        if (o.i()) {
            if (!o.d()) return;
            Row row = o.g();
            row.g().z(n.n, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.n, value);
        }
    }

    /**
     * Returns a live link list over Hospital rows, cached in q after the first call.
     */
    @Override
    public RealmList<Hospital> realmGet$hospital() {
        o.f().k();
        // use the cached value if available
        if (q != null) {
            return q;
        } else {
            OsList osList = o.g().C(n.o);
            q = new RealmList<>(Hospital.class, osList, o.f());
            return q;
        }
    }

    /**
     * Under o.i(), a list for which value.t() is false is rebuilt: null and managed items are kept
     * as they are and every other item is replaced by realm.C0(item), so every link target has a
     * row before its key is read.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$hospital(RealmList<Hospital> value) {
        if (o.i()) {
            if (!o.d() || o.e().contains("hospital")) {
                return;
            }
            // The rebuilt list is a new RealmList, so the caller's original list is left
            // untouched.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) o.f();
                final RealmList<Hospital> original = value;
                value = new RealmList<>();
                for (Hospital item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((Hospital) realm.C0(item));
                    }
                }
            }
        }

        o.f().k();
        OsList osList = o.g().C(n.o);
        // Equal sizes let each slot be overwritten in place with S; with three stored links and a
        // three-item value, slots 0 to 2 are replaced, while a two-item value takes the else
        // branch, clearing and appending two keys.
        if (value != null && value.size() == osList.V()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // o.c is given each item before its row key is taken, in both branches.
                o.c((Hospital) linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).e().g().O());
            }
        } else {
            // A null value also lands here, so it empties the link list.
            osList.H();
            if (value != null) {
                int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    RealmModel linkedObject = value.get(i);
                    o.c((Hospital) linkedObject);
                    osList.k(((RealmObjectProxy) linkedObject).e().g().O());
                }
            }
        }
    }

    /**
     * Declares the Division table as eleven properties: five scalars and one string list among the
     * first six, then three integers, a boolean and a link list to "Hospital". The three int
     * properties and isFavourite share a final flag value that differs from the one given to id
     * and the String properties.
     */
    private static OsObjectSchemaInfo l() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Division", false, 11, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "divisionNumber", RealmFieldType.STRING, false, false, false);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "region", RealmFieldType.STRING_LIST, false);
        builder.b("", "numberOfRegisteredNurses", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "numberOfRecognizedMoments", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "numberOfBadgesEarned", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isFavourite", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("", "hospital", RealmFieldType.LIST, "Hospital");
        return builder.d();
    }

    /**
     * Returns the schema computed once into r.
     */
    public static OsObjectSchemaInfo m() {
        return r;
    }

    /**
     * Builds a fresh a_2 on every call, resolving the eleven keys against schemaInfo.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Overwrites the row already bound to realmObject with every field of newObject and returns
     * that same proxy. For hospital, an item found in cache reuses its proxy; any other item is
     * copied with K0_2.i, always with update true, since q is only reached on the update path.
     */
    static Division q(Realm realm, a_2 columnInfo, Division realmObject, Division newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(Division.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$name());
        builder.J0(columnInfo.g, newObject.realmGet$description());
        builder.J0(columnInfo.h, newObject.realmGet$divisionNumber());
        builder.J0(columnInfo.i, newObject.realmGet$imageUrl());
        builder.K0(columnInfo.j, newObject.realmGet$region());
        builder.D0(columnInfo.k, newObject.realmGet$numberOfRegisteredNurses());
        builder.D0(columnInfo.l, newObject.realmGet$numberOfRecognizedMoments());
        builder.D0(columnInfo.m, newObject.realmGet$numberOfBadgesEarned());
        builder.z0(columnInfo.n, newObject.realmGet$isFavourite());
        final RealmList<Hospital> hospitalList = newObject.realmGet$hospital();
        // A null hospital list is written as an empty list, so it removes the existing links
        // rather than keeping them.
        if (hospitalList != null) {
            final RealmList<Hospital> hospitalManagedCopy = new RealmList<>();
            for (int i = 0; i < hospitalList.size(); i++) {
                Hospital hospitalItem = hospitalList.get(i);
                Hospital cachehospital = (Hospital) cache.get(hospitalItem);
                if (cachehospital != null) {
                    hospitalManagedCopy.add(cachehospital);
                } else {
                    hospitalManagedCopy.add(K0_2.i(realm, (K0_2.a_2) realm.g0().e(Hospital.class), hospitalItem, true, cache, flags));
                }
            }
            builder.I0(columnInfo.o, hospitalManagedCopy);
        } else {
            builder.I0(columnInfo.o, new RealmList<Hospital>());
        }
        // Nothing is written to the row until M0() runs, after all column values and the link list
        // are staged.
        builder.M0();
        return realmObject;
    }

    /**
     * Returns a plain Division holding the field values of realmObject, following hospital links
     * until currentDepth reaches maxDepth; it returns null for a null input or past maxDepth.
     * cache maps each managed object to the depth it was copied at, together with its copy.
     */
    public static Division k(Division realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Division unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Division();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // With maxDepth 3, an object first copied at depth 2 and met again at depth 1 is
                // refilled in place, so its links gain one more level; met again at depth 2 or
                // deeper, the earlier copy is returned as is.
                return (Division) cachedObject.b;
            } else {
                unmanagedObject = (Division) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$divisionNumber(realmObject.realmGet$divisionNumber());
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        // A new RealmList is set before addAll, so the copy's strings live in an independent list,
        // not in the managed one.
        unmanagedObject.realmSet$region(new RealmList<String>());
        unmanagedObject.realmGet$region().addAll(realmObject.realmGet$region());
        unmanagedObject.realmSet$numberOfRegisteredNurses(realmObject.realmGet$numberOfRegisteredNurses());
        unmanagedObject.realmSet$numberOfRecognizedMoments(realmObject.realmGet$numberOfRecognizedMoments());
        unmanagedObject.realmSet$numberOfBadgesEarned(realmObject.realmGet$numberOfBadgesEarned());
        unmanagedObject.realmSet$isFavourite(realmObject.realmGet$isFavourite());

        // At maxDepth the hospital list is set to null rather than empty, so a cut-off can be told
        // apart from a Division with no hospitals.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$hospital(null);
        } else {
            RealmList<Hospital> managedhospitalList = realmObject.realmGet$hospital();
            RealmList<Hospital> unmanagedhospitalList = new RealmList<>();
            unmanagedObject.realmSet$hospital(unmanagedhospitalList);
            int nextDepth = currentDepth + 1;
            int size = managedhospitalList.size();
            for (int i = 0; i < size; i++) {
                // Each linked Hospital is copied one level deeper with the same cache, so shared
                // or cyclic Hospital objects map to one copy.
                Hospital item = K0_2.k(managedhospitalList.get(i), nextDepth, maxDepth, cache);
                unmanagedhospitalList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy: the thread-local context is filled with realm, row and
     * the Division column info, the proxy is constructed, and then the context is cleared with
     * a().
     */
    static A0_2 p(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(Division.class), false, Collections.<String> emptyList());
        A0_2 obj = new A0_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns object unchanged when it is already bound, non-frozen, to a realm with the same path
     * f0(); it throws when the two realms differ in field o. Otherwise it returns a cached proxy
     * if there is one, or, when update is true and a row with the same id exists, binds a proxy to
     * that row and overwrites it through q; every other case creates a new row through h.
     */
    public static Division i(Realm realm, a_2 columnInfo, Division object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.e().f() != null) {
                final BaseRealm otherRealm = objProxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Division) cachedRealmObject;
        }

        Division realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.P0(Division.class);
            long pkColumnIndex = columnInfo.e;
            Number value = object.realmGet$id();
            long rowIndex;
            // A null id is matched through d, which looks for the row whose id column is null, not
            // skipped.
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value.longValue());
            }
            // No matching row turns off the update, but h still receives the caller's update flag
            // for the nested Hospital copies.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new A0_2();
                    // The new proxy is cached before q runs, so a Hospital that links back to this
                    // object resolves to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block clears the context even if building the proxy throws, so a
                    // later wrap on this thread does not see a stale row.
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            return q(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return h(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's scalar fields and region list, wraps it through p, then
     * fills the hospital links. A cache hit at entry returns the earlier proxy, so an object met
     * twice yields one row.
     */
    public static Division h(Realm realm, a_2 columnInfo, Division newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Division) cachedRealmObject;
        }

        Table table = realm.P0(Division.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$name());
        builder.J0(columnInfo.g, newObject.realmGet$description());
        builder.J0(columnInfo.h, newObject.realmGet$divisionNumber());
        builder.J0(columnInfo.i, newObject.realmGet$imageUrl());
        builder.K0(columnInfo.j, newObject.realmGet$region());
        builder.D0(columnInfo.k, newObject.realmGet$numberOfRegisteredNurses());
        builder.D0(columnInfo.l, newObject.realmGet$numberOfRecognizedMoments());
        builder.D0(columnInfo.m, newObject.realmGet$numberOfBadgesEarned());
        builder.z0(columnInfo.n, newObject.realmGet$isFavourite());

        A0_2 realmObject = p(realm, builder.L0());
        // Caching before the hospital loop means a cycle of Division to Hospital to Division ends
        // at this proxy instead of creating a second row.
        cache.put(newObject, realmObject);

        final RealmList<Hospital> hospitalList = newObject.realmGet$hospital();
        if (hospitalList != null) {
            final RealmList<Hospital> hospitalManagedCopy = realmObject.realmGet$hospital();
            // The new row's link list is cleared before items are appended, so it ends up holding
            // exactly the items of newObject's list, in order.
            hospitalManagedCopy.clear();
            for (int i = 0; i < hospitalList.size(); i++) {
                Hospital hospitalItem = hospitalList.get(i);
                Hospital cachehospital = (Hospital) cache.get(hospitalItem);
                if (cachehospital != null) {
                    hospitalManagedCopy.add(cachehospital);
                } else {
                    hospitalManagedCopy.add(K0_2.i(realm, (K0_2.a_2) realm.g0().e(Hospital.class), hospitalItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes one Division straight into the native table and returns its row key. A non-frozen
     * object already bound to a realm with the same path only returns its own row key; otherwise
     * the row is found by id, created if absent, and every column is overwritten, with String
     * nulls stored as nulls.
     */
    public static long n(Realm realm, Division object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(Division.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Division.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // A row is created only when the id is not found, so an object with an existing id
        // overwrites that row rather than adding a duplicate.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row key is cached before the hospital links are written, so K0_2.n can resolve a
        // link back to this Division without writing it again.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$divisionNumber = object.realmGet$divisionNumber();
        if (realmGet$divisionNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$divisionNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        // The region list is cleared and refilled on every call, so the stored list always mirrors
        // the object's list, and a null list leaves it empty.
        OsList regionOsList = new OsList(table.s(rowIndex), columnInfo.j);
        regionOsList.H();
        RealmList<String> regionList = object.realmGet$region();
        if (regionList != null) {
            for (String regionItem : regionList) {
                if (regionItem == null) {
                    regionOsList.h();
                } else {
                    regionOsList.l((String) regionItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$numberOfRegisteredNurses(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$numberOfRecognizedMoments(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$numberOfBadgesEarned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$isFavourite(), false);
        OsList hospitalOsList = new OsList(table.s(rowIndex), columnInfo.o);
        RealmList<Hospital> hospitalList = object.realmGet$hospital();
        // With equal lengths, each slot is overwritten in place by S; for example, two stored
        // links and two hospitals yield S(0, key0) and S(1, key1). Any other length clears the
        // list and appends keys in order.
        if (hospitalList != null && hospitalList.size() == hospitalOsList.V()) {
            int objectCount = hospitalList.size();
            for (int i = 0; i < objectCount; i++) {
                Hospital hospitalItem = hospitalList.get(i);
                Long cacheItemIndexhospital = cache.get(hospitalItem);
                if (cacheItemIndexhospital == null) {
                    // A hospital missing from the cache is written first through K0_2.n, which
                    // returns the row key that the link needs.
                    cacheItemIndexhospital = K0_2.n(realm, hospitalItem, cache);
                }
                hospitalOsList.S(i, cacheItemIndexhospital);
            }
        } else {
            hospitalOsList.H();
            if (hospitalList != null) {
                for (Hospital hospitalItem : hospitalList) {
                    Long cacheItemIndexhospital = cache.get(hospitalItem);
                    if (cacheItemIndexhospital == null) {
                        cacheItemIndexhospital = K0_2.n(realm, hospitalItem, cache);
                    }
                    hospitalOsList.k(cacheItemIndexhospital);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of n that looks up the table, its native pointer and the column info once for all
     * objects. Objects already in cache are skipped entirely, and same-realm bound objects only
     * have their row key recorded; every other object gets the same per-column writes as n.
     */
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(Division.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Division.class);
        long pkColumnIndex = columnInfo.e;
        Division object = null;
        while (objects.hasNext()) {
            object = (Division) objects.next();
            // Skipping cached objects keeps a Division that appears twice in the iterator, or was
            // reached earlier through a link, from being written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                        // Unlike n, this path records the bound object's row key in cache before
                        // moving on.
                        cache.put(object, proxy.e().g().O());
                        continue;
                    }
                }
                long rowIndex;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                // Recorded before the hospital links, as in n, so back-links from Hospital rows
                // resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$divisionNumber = object.realmGet$divisionNumber();
                if (realmGet$divisionNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$divisionNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$imageUrl = object.realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                OsList regionOsList = new OsList(table.s(rowIndex), columnInfo.j);
                regionOsList.H();
                RealmList<String> regionList = object.realmGet$region();
                if (regionList != null) {
                    for (String regionItem : regionList) {
                        if (regionItem == null) {
                            regionOsList.h();
                        } else {
                            regionOsList.l((String) regionItem);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$numberOfRegisteredNurses(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$numberOfRecognizedMoments(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$numberOfBadgesEarned(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$isFavourite(), false);
                OsList hospitalOsList = new OsList(table.s(rowIndex), columnInfo.o);
                RealmList<Hospital> hospitalList = object.realmGet$hospital();
                // Same in-place overwrite versus clear-and-append choice as in n.
                if (hospitalList != null && hospitalList.size() == hospitalOsList.V()) {
                    int objectCount = hospitalList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Hospital hospitalItem = hospitalList.get(i);
                        Long cacheItemIndexhospital = cache.get(hospitalItem);
                        if (cacheItemIndexhospital == null) {
                            cacheItemIndexhospital = K0_2.n(realm, hospitalItem, cache);
                        }
                        hospitalOsList.S(i, cacheItemIndexhospital);
                    }
                } else {
                    hospitalOsList.H();
                    if (hospitalList != null) {
                        for (Hospital hospitalItem : hospitalList) {
                            Long cacheItemIndexhospital = cache.get(hospitalItem);
                            if (cacheItemIndexhospital == null) {
                                cacheItemIndexhospital = K0_2.n(realm, hospitalItem, cache);
                            }
                            hospitalOsList.k(cacheItemIndexhospital);
                        }
                    }
                }
            }
        }
    }

    /**
     * An invalid object prints as "Invalid object"; otherwise the output looks like "Division =
     * proxy[{id:5},{name:null},...]", with both lists shown only as their element count, for
     * example RealmList<Hospital>[2].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Division = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{divisionNumber:");
        stringBuilder.append(realmGet$divisionNumber() != null ? realmGet$divisionNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{region:");
        stringBuilder.append("RealmList<String>[").append(realmGet$region().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfRegisteredNurses:");
        stringBuilder.append(realmGet$numberOfRegisteredNurses());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfRecognizedMoments:");
        stringBuilder.append(realmGet$numberOfRecognizedMoments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfBadgesEarned:");
        stringBuilder.append(realmGet$numberOfBadgesEarned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavourite:");
        stringBuilder.append(realmGet$isFavourite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hospital:");
        stringBuilder.append("RealmList<Hospital>[").append(realmGet$hospital().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the realm path, the table name and the row key, so two proxies for
     * the same row in the same realm hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low 32: for row key 4294967297 (2^32 + 1), the shift
        // gives 1, the XOR gives 4294967296, and the int cast adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * The parameter o shadows the ProxyState field o, which is why the field is reached as this.o.
     * Two proxies are equal only if their classes, realm paths, o0() values, version IDs, table
     * names and row keys all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        A0_2 aDivision = (A0_2) o;

        BaseRealm realm = this.o.f();
        BaseRealm otherRealm = aDivision.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        // Comparing version IDs means two proxies for the same row but from different snapshots
        // are not equal, even though their hashCode values match.
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = this.o.g().g().p();
        String otherTableName = aDivision.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.o.g().O() != aDivision.o.g().O()) return false;

        return true;
    }
}
