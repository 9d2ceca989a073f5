/*
 * Maps Favourite objects onto a five-column Realm table through a proxy subclass whose accessors
 * read and write the underlying row instead of Java fields. The column keys live in an a_2
 * instance and the row binding in a ProxyState; g() fills both from the shared context in
 * BaseRealm.x, which p() and i() set before constructing a proxy and clear with a() afterwards.
 * i() picks between updating a row found by id through q() and creating one through h(). n() and
 * o() write rows directly through native Table calls, and k() makes detached copies.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Favourite;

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

public class E0_2 extends Favourite
    implements RealmObjectProxy, F0_2 {

    // Column keys of the Favourite table.
    static final class a_2 extends ColumnInfo {
        long e; // id
        long f; // title
        long g; // subTitle
        long h; // type
        long i; // typeId

        a_2(OsSchemaInfo schemaInfo) {
            // The 5 must match the number of addColumnDetails calls below; adding a column means
            // changing this count, b(), l() and every copy method in this class.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Favourite");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("title", "title", objectSchemaInfo);
            this.g = addColumnDetails("subTitle", "subTitle", objectSchemaInfo);
            this.h = addColumnDetails("type", "type", objectSchemaInfo);
            this.i = addColumnDetails("typeId", "typeId", objectSchemaInfo);
        }

        /**
         * Copies all five column keys from src to dst; both must be a_2 instances or the casts
         * throw ClassCastException, and a column left out here would keep its old key in dst.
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
        }
    }

    // column info
    private a_2 n;
    // proxy state
    private ProxyState<Favourite> o;
    // expected schema of the Favourite table
    private static final OsObjectSchemaInfo p = l();

    E0_2() {
        this.o.p();
    }

    /**
     * Runs at most once per proxy, because the early return on a non-null o keeps later calls from
     * replacing the state. It takes the column info, realm and row from BaseRealm.x as they stand
     * at the time of the call, which p() and i() set just before constructing a proxy.
     */
    @Override
    public void g() {
        if (o != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        n = (a_2) objectContext.c();
        o = new ProxyState<Favourite>(this);
        o.r(objectContext.e());
        o.s(objectContext.f());
        o.o(objectContext.b());
        o.q(objectContext.d());
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    /**
     * Every getter first runs o.f().k(). This one returns null when the row's k() test on the id
     * column holds; otherwise it returns the value from B() as a Long.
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
     * When o.i() is false, the call always throws RealmException after o.f().k(), whatever the
     * value. When it is true, the call returns without writing anything.
     */
    @Override
    public void realmSet$id(Long value) {
        if (!o.i()) {
            o.f().k();
            // Primary key
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns I() of the row directly, with no separate k() test like the numeric getters have.
     */
    @Override
    public String realmGet$title() {
        o.f().k();
        return o.g().I(n.f);
    }

    /**
     * When o.i() is false, the value goes straight to the row, with null sent through o() instead
     * of e(). When it is true, the write happens only if o.d() holds; it then goes through the
     * row's table at row key O(), with E() for null and F() otherwise.
     */
    @Override
    public void realmSet$title(String value) {
        if (!o.i()) {
            o.f().k();
            if (value == null) {
                o.g().o(n.f);
                return;
            }
            o.g().e(n.f, value);
            return;
        }
        if (o.d()) {
            Row row = o.g();
            if (value == null) {
                row.g().E(n.f, row.O(), true);
            } else {
                row.g().F(n.f, row.O(), value, true);
            }
        }
    }

    @Override
    public String realmGet$subTitle() {
        o.f().k();
        return o.g().I(n.g);
    }

    /**
     * Same two-path scheme as realmSet$title, on column n.g.
     */
    @Override
    public void realmSet$subTitle(String value) {
        if (!o.i()) {
            o.f().k();
            if (value == null) {
                o.g().o(n.g);
                return;
            }
            o.g().e(n.g, value);
            return;
        }
        if (o.d()) {
            Row row = o.g();
            if (value == null) {
                row.g().E(n.g, row.O(), true);
            } else {
                row.g().F(n.g, row.O(), value, true);
            }
        }
    }

    /**
     * Narrows the long from B() with an int cast, so stored values outside the int range wrap:
     * 4294967297 (2^32 + 1) comes back as 1.
     */
    @Override
    public Integer realmGet$type() {
        o.f().k();
        if (o.g().k(n.h)) {
            return null;
        }
        return (int) o.g().B(n.h);
    }

    /**
     * Same scheme as realmSet$title, writing value.intValue() through j() or D() for a non-null
     * value.
     */
    @Override
    public void realmSet$type(Integer value) {
        if (!o.i()) {
            o.f().k();
            if (value == null) {
                o.g().o(n.h);
                return;
            }
            o.g().j(n.h, value.intValue());
            return;
        }
        if (o.d()) {
            Row row = o.g();
            if (value == null) {
                row.g().E(n.h, row.O(), true);
            } else {
                row.g().D(n.h, row.O(), value.intValue(), true);
            }
        }
    }

    /**
     * Unlike realmGet$type, this keeps the long from B() whole, so no range is lost.
     */
    @Override
    public Long realmGet$typeId() {
        o.f().k();
        if (o.g().k(n.i)) {
            return null;
        }
        return (long) o.g().B(n.i);
    }

    /**
     * Same scheme as realmSet$type on column n.i, but passes the Long itself rather than an int.
     */
    @Override
    public void realmSet$typeId(Long value) {
        if (!o.i()) {
            o.f().k();
            if (value == null) {
                o.g().o(n.i);
                return;
            }
            o.g().j(n.i, value);
            return;
        }
        if (o.d()) {
            Row row = o.g();
            if (value == null) {
                row.g().E(n.i, row.O(), true);
            } else {
                row.g().D(n.i, row.O(), value, true);
            }
        }
    }

    // Builds the expected schema of the Favourite table.
    private static OsObjectSchemaInfo l() {
        // Column order and the count of 5 match a_2. Only id has its first flag true, in line with
        // its use as the primary-key column in i() and n(), and all five pass false for the last
        // two flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Favourite", false, 5, 0);
        RealmFieldType fieldType = RealmFieldType.INTEGER;
        builder.b("", "id", fieldType, true, false, false);
        fieldType = RealmFieldType.STRING;
        builder.b("", "title", fieldType, false, false, false);
        fieldType = RealmFieldType.STRING;
        builder.b("", "subTitle", fieldType, false, false, false);
        fieldType = RealmFieldType.INTEGER;
        builder.b("", "type", fieldType, false, false, false);
        fieldType = RealmFieldType.INTEGER;
        builder.b("", "typeId", fieldType, false, false, false);
        return builder.d();
    }

    /**
     * Returns the schema that l() builds once when the class initialises, so every call yields the
     * same instance.
     */
    public static OsObjectSchemaInfo m() {
        return p;
    }

    /**
     * Each call builds fresh column keys by resolving the column names against the Favourite entry
     * of the given schema.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Copies the object into the Realm, updating an existing row with the same id when update is set.
    public static Favourite i(Realm realm, a_2 columnInfo, Favourite object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // For an unfrozen proxy bound to a realm, differing o fields on the two realms raise
        // IllegalArgumentException. Equal f0() values mean the object already belongs here, so it
        // is returned as is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null) {
                final BaseRealm otherRealm = proxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // The cache maps source objects to proxies already made in this call tree, so an object
        // reached twice yields one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Favourite) cachedRealmObject;
        }

        E0_2 realmObject = null;
        boolean canUpdate;
        // With update set, the row is looked up by id, using d() for a null id and c() for a
        // number. A result of -1 means no row, so canUpdate stays false and h() creates one; e.g.
        // id 7 with no matching row goes to h().
        if (update) {
            Table table = realm.P0(Favourite.class);
            long pkColumnKey = columnInfo.e;
            Number value = object.realmGet$id();
            long objKey;
            if (value == null) {
                objKey = table.d(pkColumnKey);
            } else {
                objKey = table.c(pkColumnKey, value.longValue());
            }
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The finally block clears the shared context with a() even when constructing the
                // proxy throws, so this row does not stay in the context.
                try {
                    objectContext.g(realm, table.s(objKey), columnInfo, false, Collections.EMPTY_LIST);
                    realmObject = new E0_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // canUpdate is true only when update was requested and a row was found; in that case
        // realmObject is the proxy just built for that row.
        if (canUpdate) {
            return q(realm, columnInfo, realmObject, object, cache, flags);
        }
        return h(realm, columnInfo, object, update, cache, flags);
    }

    // Creates a new managed row from the given object.
    public static Favourite h(Realm realm, a_2 columnInfo, Favourite newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checks the cache first, so an object already copied in this pass is not inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Favourite) cachedRealmObject;
        }

        Table table = realm.P0(Favourite.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The builder gets each value by column key; its L0() result is wrapped by p() and cached
        // under newObject.
        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$title());
        builder.J0(columnInfo.g, newObject.realmGet$subTitle());
        builder.D0(columnInfo.h, newObject.realmGet$type());
        builder.E0(columnInfo.i, newObject.realmGet$typeId());

        E0_2 managedCopy = p(realm, builder.L0());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    // Wraps the given row in a new proxy instance.
    static E0_2 p(BaseRealm realm, Row row) {
        // Points the shared context at this row and the realm's Favourite column info, constructs
        // the proxy, then clears the context with a().
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(Favourite.class), false, Collections.EMPTY_LIST);
        E0_2 obj = new E0_2();
        objectContext.a();
        return obj;
    }

    // Inserts or updates the row of the given object and returns its row key.
    public static long n(Realm realm, Favourite object, Map<RealmModel, Long> cache) {
        // An unfrozen proxy of the same realm already has a row, so its row key from O() is
        // returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(Favourite.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Favourite.class);
        long pkColumnKey = columnInfo.e;
        long objKey;
        // Upsert by id: nativeFindFirstNull or nativeFindFirstInt finds the row, and -1 leads to
        // createRowWithPrimaryKey. E.g. an absent id 42 creates a new row, while a present one
        // reuses its row.
        if (object.realmGet$id() == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // The key is cached before the field writes. Each of the four columns is written even when
        // its value is null, so an existing row is fully overwritten.
        cache.put(object, objKey);
        String titleValue = object.realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        String subTitleValue = object.realmGet$subTitle();
        if (subTitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, subTitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        Number typeValue = object.realmGet$type();
        if (typeValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, typeValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        Number typeIdValue = object.realmGet$typeId();
        if (typeIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, typeIdValue.longValue(), false);
            return objKey;
        }
        Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        return objKey;
    }

    // Inserts or updates the rows of all given objects.
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Looks up the table, native pointer and column info once for the whole iteration rather
        // than once per object.
        Table table = realm.P0(Favourite.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Favourite.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            Favourite object = (Favourite) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written only once and its first write stands.
            if (cache.containsKey(object)) {
                continue;
            }
            // Same-realm proxies are recorded with their existing row key and are not written.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                    cache.put(object, proxy.e().g().O());
                    continue;
                }
            }
            long objKey;
            if (object.realmGet$id() == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, objKey);
            String titleValue = object.realmGet$title();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, titleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String subTitleValue = object.realmGet$subTitle();
            if (subTitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, subTitleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Number typeValue = object.realmGet$type();
            if (typeValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, typeValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number typeIdValue = object.realmGet$typeId();
            if (typeIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, typeIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
        }
    }

    // Creates an unmanaged copy of the object, down to maxDepth.
    public static Favourite k(Favourite realmObject,
                              int currentDepth,
                              int maxDepth,
                              Map<RealmModel,
                              RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input; e.g. with maxDepth 0, a call at depth 1
        // yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Favourite unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Favourite();
            cache.put(
                    realmObject,
                    new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at a shallower or equal depth is returned as is; one cached deeper is
            // refilled and its depth lowered. E.g. with a copy cached at depth 2, a call at depth
            // 3 returns it, while a call at depth 1 recopies it and records 1.
            if (currentDepth >= cachedObject.a) {
                return (Favourite) cachedObject.b;
            } else {
                unmanagedObject = (Favourite) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        // Values are copied through the source's getters, so each one is read from its row at this
        // moment.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$subTitle(realmObject.realmGet$subTitle());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$typeId(realmObject.realmGet$typeId());
        return unmanagedObject;
    }

    // Writes the values of newObject into the existing row of realmObject.
    @SuppressWarnings("cast")
    static Favourite q(Realm realm,
                       a_2 columnInfo,
                       Favourite realmObject,
                       Favourite newObject,
                       Map<RealmModel, RealmObjectProxy> cache,
                       Set<ImportFlag> flags) {
        // Writes every column of newObject, id included, into a builder and applies it with M0().
        // The result is realmObject, the proxy i() built for the found row, not newObject.
        Table table = realm.P0(Favourite.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$title());
        builder.J0(columnInfo.g, newObject.realmGet$subTitle());
        builder.D0(columnInfo.h, newObject.realmGet$type());
        builder.E0(columnInfo.i, newObject.realmGet$typeId());
        builder.M0();
        return realmObject;
    }

    /**
     * Combines the f0() value, table name and row key with the usual 31 multiplier, folding the
     * row key to 32 bits by XOR of its halves, so key 5 adds 5. Equals compares all three inputs,
     * so equal proxies hash alike.
     */
    @Override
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

    /**
     * Two proxies are equal only with the same class, equal f0() values, equal o0(), the same
     * version ID, the same table name and the same row key. The parameter o shadows the field,
     * hence this.o and aFavourite.o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        E0_2 aFavourite = (E0_2) o;

        BaseRealm realm = this.o.f();
        BaseRealm otherRealm = aFavourite.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = this.o.g().g().p();
        String otherTableName = aFavourite.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.o.g().O() != aFavourite.o.g().O()) return false;

        return true;
    }
}
