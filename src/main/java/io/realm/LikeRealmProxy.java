/*
 * Maps the Like entity onto a Realm table with six columns, one of them the integer id that the
 * insert and update paths search by. Detached Like objects reach storage in two ways. copyOrUpdate
 * builds an OsObjectBuilder and hands back a managed LikeRealmProxy, while insertRow and
 * insertAllRows write the columns directly through native Table calls and return only row indexes.
 * A LikeRealmProxy reads and writes its row through proxyState, whose parts g() takes from the
 * thread-local BaseRealm.x context, so that context must be filled before each proxy is
 * constructed and cleared afterwards. createDetachedCopy goes the other way, copying a managed row
 * into a plain Like.
 */
package io.realm;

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

@SuppressWarnings("all")
public class LikeRealmProxy extends com.pritazo.inspire.data.db.entities.Like
        implements RealmObjectProxy, LikeRealmProxyInterface {

    /**
     * Holds the column index of each of the six Like properties, so getters, setters and the
     * insert paths can address columns without looking up names each time.
     */
    static final class LikeColumnInfo extends ColumnInfo {
        long imageUrlIndex;
        long idIndex;
        long userNameIndex;
        long createdOnIndex;
        long userIdIndex;
        long feedIdIndex;

        LikeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed here matches the six indexes assigned below and the six properties
            // added in createExpectedSchemaInfo.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Like");
            this.imageUrlIndex = a("imageUrl", "imageUrl", objectSchemaInfo);
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.userNameIndex = a("userName", "userName", objectSchemaInfo);
            this.createdOnIndex = a("createdOn", "createdOn", objectSchemaInfo);
            this.userIdIndex = a("userId", "userId", objectSchemaInfo);
            this.feedIdIndex = a("feedId", "feedId", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst; both arguments are cast to LikeColumnInfo, so
         * passing any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final LikeColumnInfo srcInfo = (LikeColumnInfo) src;
            final LikeColumnInfo dstInfo = (LikeColumnInfo) dst;
            dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.userNameIndex = srcInfo.userNameIndex;
            dstInfo.createdOnIndex = srcInfo.createdOnIndex;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.feedIdIndex = srcInfo.feedIdIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedSchemaInfo();

    /**
     * Set by g() from the object context; every getter and setter reads its column indexes from
     * here.
     */
    private LikeColumnInfo columnInfo;
    /**
     * Stays null until g() runs, and g() treats a non-null value as a sign that it has already
     * run.
     */
    private ProxyState<com.pritazo.inspire.data.db.entities.Like> proxyState;

    /**
     * proxyState has no field initializer, so this line needs g() to have set it before the body
     * runs; otherwise it throws NullPointerException.
     */
    LikeRealmProxy() {
        proxyState.p();
    }

    /**
     * Creates a new row from object's six values and returns a managed proxy for it. The cache is
     * keyed by the source object, so a second call with the same object returns the proxy made the
     * first time instead of writing another row.
     */
    public static com.pritazo.inspire.data.db.entities.Like insertWithBuilder(Realm realm, LikeColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.Like object, boolean add, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com.pritazo.inspire.data.db.entities.Like cachedobject = (com.pritazo.inspire.data.db.entities.Like) cache.get(object);
        if (cachedobject != null) {
            return cachedobject;
        }
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.Like.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // String columns go through J0 and the numeric ones, id included, through E0; the Row that
        // L0 returns is what the new proxy is bound to.
        builder.J0(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
        builder.E0(columnInfo.idIndex, object.realmGet$id());
        builder.J0(columnInfo.userNameIndex, object.realmGet$userName());
        builder.J0(columnInfo.createdOnIndex, object.realmGet$createdOn());
        builder.E0(columnInfo.userIdIndex, object.realmGet$userId());
        builder.E0(columnInfo.feedIdIndex, object.realmGet$feedId());
        LikeRealmProxy uncDialog = newProxyInstance(realm, builder.L0());

        // Recording the proxy here is what lets copyOrUpdate and later calls in the same operation
        // find it for the same source object.
        cache.put(object, uncDialog);
        return uncDialog;
    }

    /**
     * Returns a managed Like for object. This is the object itself when it already belongs to a
     * Realm at this path, and a cached proxy when one was made earlier with the same cache. When
     * update is true and a row with the same id exists, it is an updated proxy for that row;
     * otherwise it is a freshly inserted row.
     */
    public static com.pritazo.inspire.data.db.entities.Like copyOrUpdate(Realm realm, LikeColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.Like object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            BaseRealm otherRealm = proxy.e().f();
            if (otherRealm != null) {
                // A managed object whose Realm has a different o value is refused with an
                // exception rather than copied.
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same Realm path means the object already lives in this file, so it is returned
                // unchanged and nothing is written.
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pritazo.inspire.data.db.entities.Like) cachedRealmObject;
        } else {
            com.pritazo.inspire.data.db.entities.Like realmObject = null;
            boolean canUpdate = update;
            // Only with update set is the id looked up; without it, control falls straight through
            // to insertWithBuilder.
            if (canUpdate) {
                Table table = realm.P0(com.pritazo.inspire.data.db.entities.Like.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                // A null id is searched for through d and a non-null one through c with its long
                // value; for example, id 42 searches the id column for 42.
                if (primaryKeyValue == null) {
                    rowIndex = table.d(pkColumnIndex);
                } else {
                    rowIndex = table.c(pkColumnIndex, ((Number) primaryKeyValue).longValue());
                }
                // No row with this id means there is nothing to update, so the object is inserted
                // instead.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled with the matched row and column info before the
                        // proxy is constructed, because g() copies them during construction. The
                        // finally block clears it even if construction throws.
                        objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new LikeRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // On a match, the proxy just bound to that row is passed as obj, and updateFromBuilder
            // returns that same instance.
            return (canUpdate) ? updateFromBuilder(realm, columnInfo, realmObject, object, cache, flags) : insertWithBuilder(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static LikeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LikeColumnInfo(schemaInfo);
    }

    /**
     * Copies a managed Like into a new unmanaged Like, reusing copies already made with the same
     * cache. It returns null when realmObject is null or currentDepth exceeds maxDepth; with
     * maxDepth 0, a call at depth 0 copies and one at depth 1 returns null. realmObject must be a
     * RealmObjectProxy, since it is cast to one below.
     */
    public static com.pritazo.inspire.data.db.entities.Like createDetachedCopy(com.pritazo.inspire.data.db.entities.Like realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pritazo.inspire.data.db.entities.Like unmanagedObject;
        // On the first visit, a new Like is recorded with the depth it was reached at, before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new com.pritazo.inspire.data.db.entities.Like();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was seen before at the same or a shallower depth, the earlier copy is
            // returned. If it was seen deeper, for example cached at depth 2 and now reached at
            // depth 1, the same instance is reused, its depth is lowered to 1 and its fields are
            // copied again below.
            if (currentDepth >= cachedObject.a) {
                return (com.pritazo.inspire.data.db.entities.Like) cachedObject.b;
            } else {
                unmanagedObject = (com.pritazo.inspire.data.db.entities.Like) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$userName(realmObject.realmGet$userName());
        unmanagedObject.realmSet$createdOn(realmObject.realmGet$createdOn());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$feedId(realmObject.realmGet$feedId());
        return unmanagedObject;
    }

    /**
     * Describes the schema Like is expected to have: three STRING and three INTEGER properties,
     * listed in the same order as the indexes in LikeColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Like", false, 6, 0);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "userName", RealmFieldType.STRING, false, false, false);
        builder.b("", "createdOn", RealmFieldType.STRING, false, false, false);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "feedId", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes object into the Like table without creating a proxy and returns the row index used.
     * An object already managed by a Realm at the same path is not written again; its current row
     * index is returned. Otherwise the row with the same id is reused, or created with that id,
     * and every other column is overwritten from object.
     */
    public static long insertRow(Realm realm, com.pritazo.inspire.data.db.entities.Like object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
                return ((RealmObjectProxy)object).e().g().O();
            }
        }
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.Like.class);
        long tableNativePtr = table.getNativePtr();
        LikeColumnInfo columnInfo = (LikeColumnInfo) realm.g0().e(com.pritazo.inspire.data.db.entities.Like.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        // A null id searches the id column for a null cell; a non-null id searches for its value.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The id is written only here, when the row is created; an existing row keeps its id
            // and only the other five columns change.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row index is cached under the source object before any column is written.
        cache.put(object, rowIndex);
        String realmGet$imageUrl = object.realmGet$imageUrl();
        // A null field is written as a null cell rather than skipped, so inserting a Like whose
        // imageUrl is null clears the imageUrl of an existing row with the same id.
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        String realmGet$userName = object.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        String realmGet$createdOn = object.realmGet$createdOn();
        if (realmGet$createdOn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdOnIndex, rowIndex, realmGet$createdOn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdOnIndex, rowIndex, false);
        }
        // userId and feedId arrive as boxed Numbers and are written as long values after the null
        // check.
        Number realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        Number realmGet$feedId = object.realmGet$feedId();
        if (realmGet$feedId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.feedIdIndex, rowIndex, realmGet$feedId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertRow over an iterator of Like objects, fetching the table, its native
     * pointer and the column info once for the whole loop. An empty iterator writes no rows.
     */
    public static void insertAllRows(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.Like.class);
        long tableNativePtr = table.getNativePtr();
        LikeColumnInfo columnInfo = (LikeColumnInfo) realm.g0().e(com.pritazo.inspire.data.db.entities.Like.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.pritazo.inspire.data.db.entities.Like object = null;
        while (objects.hasNext()) {
            object = (com.pritazo.inspire.data.db.entities.Like) objects.next();
            // Objects already in the cache, whether added earlier in this loop or by an earlier
            // call sharing the map, are skipped, so a duplicate in the iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    // Managed objects from a Realm at the same path only have their current row
                    // index recorded.
                    if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
                        cache.put(object, objectProxy.e().g().O());
                        continue;
                    }
                }
                // From here, each object follows the same steps as insertRow: find or create the
                // row by id, cache it, then overwrite the five non-id columns, with null fields
                // becoming null cells.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$imageUrl = object.realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
                }
                String realmGet$userName = object.realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
                }
                String realmGet$createdOn = object.realmGet$createdOn();
                if (realmGet$createdOn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdOnIndex, rowIndex, realmGet$createdOn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdOnIndex, rowIndex, false);
                }
                Number realmGet$userId = object.realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                Number realmGet$feedId = object.realmGet$feedId();
                if (realmGet$feedId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.feedIdIndex, rowIndex, realmGet$feedId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a proxy bound to row, using the column info for Like from realm.g0(). The context
     * must be filled before construction, since g() copies it into the new proxy, and it is
     * cleared straight after.
     */
    static LikeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(com.pritazo.inspire.data.db.entities.Like.class), false, Collections.<String> emptyList());
        LikeRealmProxy obj = new LikeRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Writes all six values from updated, id included, into a builder over the Like table and
     * applies them with M0. It then returns obj, the proxy copyOrUpdate bound to the matched row,
     * rather than a new instance.
     */
    static com.pritazo.inspire.data.db.entities.Like updateFromBuilder(Realm realm, LikeColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.Like obj, com.pritazo.inspire.data.db.entities.Like updated, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.Like.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.J0(columnInfo.imageUrlIndex, updated.realmGet$imageUrl());
        builder.E0(columnInfo.idIndex, updated.realmGet$id());
        builder.J0(columnInfo.userNameIndex, updated.realmGet$userName());
        builder.J0(columnInfo.createdOnIndex, updated.realmGet$createdOn());
        builder.E0(columnInfo.userIdIndex, updated.realmGet$userId());
        builder.E0(columnInfo.feedIdIndex, updated.realmGet$feedId());
        builder.M0();
        return obj;
    }

    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they are the same class and share Realm path, o0 value, version
     * ID, table name and row index. Any difference among these, such as the same row read at two
     * versions, makes them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LikeRealmProxy aLike = (LikeRealmProxy) o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aLike.proxyState.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // Path and table name comparisons treat null on both sides as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = proxyState.g().g().p();
        String otherTableName = aLike.proxyState.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().O() != aLike.proxyState.g().O()) return false;
        return true;
    }

    /**
     * Sets up proxyState from the thread-local object context, so whoever constructs a proxy must
     * fill BaseRealm.x beforehand, as newProxyInstance and copyOrUpdate do. It returns at once if
     * proxyState is already set, so repeat calls keep the first state.
     */
    @Override
    public void g() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        columnInfo = (LikeColumnInfo) objectContext.c();
        proxyState = new ProxyState<com.pritazo.inspire.data.db.entities.Like>(this);
        proxyState.r(objectContext.e());
        proxyState.s(objectContext.f());
        proxyState.o(objectContext.b());
        proxyState.q(objectContext.d());
    }

    /**
     * Hashes only Realm path, table name and row index, all of which equals also compares, so
     * equal proxies hash alike. The row index is folded to 32 bits by XOR of its halves: row 5
     * gives 5, and row 4294967296 gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().f0();
        String tableName = proxyState.g().g().p();
        long rowIndex = proxyState.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$createdOn() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.createdOnIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.Long realmGet$feedId() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.feedIdIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.g().B(columnInfo.feedIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.Long realmGet$id() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.idIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.g().B(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$imageUrl() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.imageUrlIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.Long realmGet$userId() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.userIdIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.g().B(columnInfo.userIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$userName() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.userNameIndex);
    }

    /**
     * The path is chosen by proxyState.i(). When i() is true, the write is dropped unless d() also
     * holds; otherwise it goes to the row's table, using E for null and F for a string, with the
     * row index and true. When i() is false, k() is called first, then the row takes o for null or
     * e for a value.
     */
    @Override
    public void realmSet$createdOn(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.createdOnIndex, row.O(), true);
            } else {
                row.g().F(columnInfo.createdOnIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.createdOnIndex);
            } else {
                proxyState.g().e(columnInfo.createdOnIndex, value);
            }
        }
    }

    /**
     * Follows the same pattern as realmSet$createdOn, with D and j writing the long value in place
     * of F and e.
     */
    @Override
    public void realmSet$feedId(java.lang.Long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.feedIdIndex, row.O(), true);
            } else {
                row.g().D(columnInfo.feedIdIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.feedIdIndex);
            } else {
                proxyState.g().j(columnInfo.feedIdIndex, value);
            }
        }
    }

    /**
     * The setter never changes id: one branch ignores the value and the other throws after the k()
     * call. An id is written where a row is created, in insertRow, insertAllRows and the builders.
     */
    @Override
    public void realmSet$id(java.lang.Long value) {
        if (proxyState.i()) {
            // Ignored while under construction; the primary key is set when the row is created
        } else {
            proxyState.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Follows the same pattern as realmSet$createdOn, for the imageUrl column.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.imageUrlIndex, row.O(), true);
            } else {
                row.g().F(columnInfo.imageUrlIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.imageUrlIndex);
            } else {
                proxyState.g().e(columnInfo.imageUrlIndex, value);
            }
        }
    }

    /**
     * Follows the same pattern as realmSet$feedId, for the userId column.
     */
    @Override
    public void realmSet$userId(java.lang.Long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.userIdIndex, row.O(), true);
            } else {
                row.g().D(columnInfo.userIdIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.userIdIndex);
            } else {
                proxyState.g().j(columnInfo.userIdIndex, value);
            }
        }
    }

    /**
     * Follows the same pattern as realmSet$createdOn, for the userName column.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.g().E(columnInfo.userNameIndex, row.O(), true);
            } else {
                row.g().F(columnInfo.userNameIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.userNameIndex);
            } else {
                proxyState.g().e(columnInfo.userNameIndex, value);
            }
        }
    }

    /**
     * An object that RealmObject.isValid rejects prints as "Invalid object". Otherwise each field
     * prints in column order, with null shown as null, for example "Like =
     * proxy[{imageUrl:null},{id:5},{userName:u1},{createdOn:null},{userId:7},{feedId:9}]". Each
     * getter runs twice per field, once for the null test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Like = proxy[");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdOn:");
        stringBuilder.append(realmGet$createdOn() != null ? realmGet$createdOn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedId:");
        stringBuilder.append(realmGet$feedId() != null ? realmGet$feedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
