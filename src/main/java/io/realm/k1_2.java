/*
 * Backs a UserRecognitionCount entity with a table row holding three integer columns: userId,
 * which acts as the primary key and may be null, plus unreadCount and recognitionCount. Column
 * keys are resolved from the schema into an a_2 instance, and each proxy carries a ProxyState
 * tying it to its realm and row. Static helpers copy unmanaged objects in (h, i, q), upsert them
 * by primary key (n, o) and build detached copies (k). Each helper uses an identity cache so a
 * source object is handled once per call. Proxies are built in p and i, which publish realm, row
 * and column info in the thread-local context that g reads.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.UserRecognitionCount;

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
 * Each accessor reads or writes the current row through o, and each setter checks o.i() to tell
 * object construction apart from later edits.
 */
@SuppressWarnings("all")
public class k1_2 extends UserRecognitionCount
    implements RealmObjectProxy, l1_2 {

    /**
     * Holds column keys for the UserRecognitionCount table: e for userId, f for unreadCount and g
     * for recognitionCount, each looked up by name in the schema.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;

        a_2(OsSchemaInfo schemaInfo) {
            // The capacity of three matches the three columns registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UserRecognitionCount");
            this.e = a("userId", "userId", objectSchemaInfo);
            this.f = a("unreadCount", "unreadCount", objectSchemaInfo);
            this.g = a("recognitionCount", "recognitionCount", objectSchemaInfo);
        }

        /**
         * Copies all three keys from src to dst; both must be a_2 instances, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
        }
    }

    /**
     * Built once when the class loads and shared by every proxy; m returns this same instance.
     */
    private static final OsObjectSchemaInfo p = l();

    private a_2 n;
    /**
     * Stays null until g runs; every accessor dereferences it, so a proxy used before g would
     * throw NullPointerException.
     */
    private ProxyState<UserRecognitionCount> o;

    k1_2() {
        // o must already be set when this body runs, or o.p() throws NullPointerException.
        o.p();
    }

    @Override
    public void g() {
        // Returning early when o is set keeps a second call from replacing existing state. The
        // first call copies the column info and the four other values that p and i passed to
        // context.g.
        if (o != null) {
            return;
        }
        final BaseRealm.e_2 context = BaseRealm.x.get();
        n = (a_2) context.c();
        o = new ProxyState<UserRecognitionCount>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$userId() {
        o.f().k();
        // A null cell yields null; otherwise the stored long is boxed, so a stored 7 reads back as
        // Long 7.
        if (o.g().k(n.e)) {
            return null;
        }
        return (long) o.g().B(n.e);
    }

    @Override
    public void realmSet$userId(Long value) {
        // While o.i() is true the setter writes nothing, whatever o.d() says. Once construction is
        // over it throws, so userId stays fixed after the row exists.
        if (o.i()) {
            // Primary Key
            if (!o.d()) {
                return;
            }
        } else {
            o.f().k();
            throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$unreadCount() {
        o.f().k();
        // The column is read as a long and narrowed to int, so a stored value outside the int
        // range would wrap.
        return (int) o.g().B(n.f);
    }

    @Override
    public void realmSet$unreadCount(int value) {
        // During construction the value is written only when o.d() allows it, through the table
        // with the row key. Afterwards it is written through the row itself.
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.f, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.f, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$recognitionCount() {
        o.f().k();
        return (int) o.g().B(n.g);
    }

    @Override
    public void realmSet$recognitionCount(int value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.g, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.g, value);
        }
    }

    /**
     * Registers the table name and its three INTEGER properties. The flags given to userId differ
     * from those of the two counts, which fits the getters: only userId can read back as null.
     */
    private static OsObjectSchemaInfo l() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserRecognitionCount", false, 3, 0);
        builder.b("", "userId", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "unreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "recognitionCount", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * The cache check stops one source object from producing two rows. Otherwise a new row is
     * built from all three values, wrapped by p and recorded in the cache so later references
     * reuse it.
     */
    public static UserRecognitionCount h(N_2 realm, a_2 columnInfo, UserRecognitionCount newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserRecognitionCount) cachedRealmObject;
        }

        final Table table = realm.P0(UserRecognitionCount.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.e, newObject.realmGet$userId());
        builder.D0(columnInfo.f, newObject.realmGet$unreadCount());
        builder.D0(columnInfo.g, newObject.realmGet$recognitionCount());

        k1_2 realmObjectCopy = p(realm, builder.L0());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static UserRecognitionCount i(N_2 realm, a_2 columnInfo, UserRecognitionCount object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by this Realm is returned unchanged
        if (object instanceof RealmObjectProxy
                && !d0_2.isFrozen(object)) {
            // Frozen proxies skip this block and are copied as new data.
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null) {
                final BaseRealm otherRealm = proxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The path must match as well: an object from another file on this same thread
                // falls through and is copied like an unmanaged one.
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.e_2 context = BaseRealm.x.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserRecognitionCount) cachedRealmObject;
        }

        k1_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Look up an existing row by primary key to update it in place
            Table table = realm.P0(UserRecognitionCount.class);
            long pkColumnIndex = columnInfo.e;
            Number primaryKeyValue = object.realmGet$userId();
            long rowIndex;
            // A null userId is looked up as the row whose key cell is null. A result of -1 means
            // no match, and the object is then inserted through h instead of updated.
            if (primaryKeyValue == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, primaryKeyValue.longValue());
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // context.g must be paired with context.a around new k1_2(), because the proxy
                // reads its state from that context; finally keeps the pair even when construction
                // throws.
                try {
                    context.g(realm, table.s(rowIndex), columnInfo, false, Collections.EMPTY_LIST);
                    realmObject = new k1_2();
                    cache.put(object, realmObject);
                } finally {
                    context.a();
                }
            }
        }

        if (canUpdate) {
            return q(realm, columnInfo, realmObject, object, cache, flags);
        }
        return h(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the row key for object and writes nothing when it is already a live proxy of this
     * same realm path. Otherwise it finds the row by userId, creates one with that key if the
     * search gives -1, and overwrites both counts. The cache maps each source object to its row
     * key.
     */
    public static long n(N_2 realm, UserRecognitionCount object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !d0_2.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(UserRecognitionCount.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(UserRecognitionCount.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex;
        Object primaryKeyValue = object.realmGet$userId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$userId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$userId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$unreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$recognitionCount(), false);
        return rowIndex;
    }

    /**
     * Applies the same upsert as n to each element, using one table handle and one column lookup
     * for the whole batch.
     */
    public static void o(N_2 realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(UserRecognitionCount.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(UserRecognitionCount.class);
        long pkColumnIndex = columnInfo.e;
        UserRecognitionCount object = null;
        while (objects.hasNext()) {
            object = (UserRecognitionCount) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is written
            // once. Proxies of this realm are only recorded with their existing row key.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !d0_2.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                        cache.put(object, proxy.e().g().O());
                        continue;
                    }
                }
                long rowIndex;
                Object primaryKeyValue = object.realmGet$userId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$userId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$userId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$unreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$recognitionCount(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. Cache entries record the depth at which a copy
     * was made. A copy made at depth 2 and met again at depth 1 is refilled and its depth set to
     * 1, while one met at the same or a greater depth is returned as is.
     */
    public static UserRecognitionCount k(UserRecognitionCount realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserRecognitionCount unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserRecognitionCount();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (UserRecognitionCount) cachedObject.b;
            }
            unmanagedObject = (UserRecognitionCount) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final BaseRealm baseRealm = ((RealmObjectProxy) realmObject).e().f();
        final N_2 realm = (N_2) baseRealm;
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$unreadCount(realmObject.realmGet$unreadCount());
        unmanagedObject.realmSet$recognitionCount(realmObject.realmGet$recognitionCount());
        return unmanagedObject;
    }

    /**
     * Publishes realm, row and this class's column info in the thread-local context so the new
     * proxy's g can pick them up, then calls objectContext.a() once construction is done.
     */
    static k1_2 p(BaseRealm realm, Row row) {
        final BaseRealm.e_2 objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(UserRecognitionCount.class), false, Collections.EMPTY_LIST);
        k1_2 proxy = new k1_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Writes all three values from newObject onto the existing row behind realmObject through
     * builder.M0, then returns realmObject itself. When called from i, userId equals the key used
     * to find that row.
     */
    static UserRecognitionCount q(N_2 realm, a_2 columnInfo, UserRecognitionCount realmObject, UserRecognitionCount newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(UserRecognitionCount.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.e, newObject.realmGet$userId());
        builder.D0(columnInfo.f, newObject.realmGet$unreadCount());
        builder.D0(columnInfo.g, newObject.realmGet$recognitionCount());
        builder.M0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy prints a fixed marker without touching its row. A valid one prints like
        // UserRecognitionCount = proxy[{userId:7},{unreadCount:2},{recognitionCount:5}], with null
        // shown for a missing userId.
        if (!d0_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserRecognitionCount = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadCount:");
        stringBuilder.append(realmGet$unreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recognitionCount:");
        stringBuilder.append(realmGet$recognitionCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> e() {
        return o;
    }

    /**
     * Two proxies are equal only if they share realm path, o0() value, realm version, table name
     * and row key. Because of the class check, an unmanaged UserRecognitionCount never equals a
     * proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        k1_2 aUserRecognitionCount = (k1_2)o;

        final BaseRealm realm = this.o.f();
        final BaseRealm otherRealm = aUserRecognitionCount.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
            return false;
        }

        String tableName = this.o.g().g().p();
        String otherTableName = aUserRecognitionCount.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.o.g().O() != aUserRecognitionCount.o.g().O()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int, so key 5 contributes 5. The hash uses path, table
        // name and row key, all of which equals also compares, so equal proxies always hash alike.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
