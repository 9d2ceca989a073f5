/*
 * Makes a Certification act as a live view of one row in a Realm table, and moves plain
 * Certification values into and out of that table. CertificationColumnInfo resolves the six column
 * keys once per schema. Each proxy holds one of these plus a ProxyState, both taken from the
 * current BaseRealm.ObjectContext in g(), and every realmGet$/realmSet$ accessor reads or writes
 * its row through them. The static methods work in the other direction: copyOrUpdate chooses
 * between copy (new row) and updateExisting (row matched by id), insert and insertList write rows
 * through native Table calls, and createDetachedCopy builds an unmanaged Certification. The cache
 * maps passed to the static methods make an object met twice in one call resolve to the same row
 * or copy.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Certification;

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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CertificationRealmProxy extends Certification implements RealmObjectProxy, CertificationRealmProxyInterface {

    /**
     * Holds the column key of each Certification field as looked up in one schema. The accessors
     * and static writers address columns by these keys, not by field names, so the keys must come
     * from the same schema as the table they are used on.
     */
    static final class CertificationColumnInfo extends ColumnInfo {
        long idIndex;
        long imageUrlIndex;
        long descriptionIndex;
        long titleIndex;
        long dateEarnedIndex;
        long userIdIndex;

        CertificationColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the six columns registered below.
            super(6);
            // Every key below is resolved against the object schema named "Certification", the
            // same class name createExpectedObjectSchema declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Certification");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.dateEarnedIndex = addColumnDetails("dateEarned", "dateEarned", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
        }

        // Copies every column key from src into dst.
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final CertificationColumnInfo src1 = (CertificationColumnInfo) src;
            final CertificationColumnInfo dst1 = (CertificationColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.imageUrlIndex = src1.imageUrlIndex;
            dst1.descriptionIndex = src1.descriptionIndex;
            dst1.titleIndex = src1.titleIndex;
            dst1.dateEarnedIndex = src1.dateEarnedIndex;
            dst1.userIdIndex = src1.userIdIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands back this same instance
     * to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * copyOrUpdate, insert and insertList call e() on other proxies to reach the BaseRealm they
     * are attached to (e().f()) and their row key.
     */
    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    /**
     * Both fields stay null until g() fills them, and every accessor dereferences them, so g()
     * must have run before any realmGet$ or realmSet$ call.
     */
    private CertificationColumnInfo columnInfo;
    private ProxyState<Certification> proxyState;

    CertificationRealmProxy() {
        proxyState.p();
    }

    /**
     * Binds the proxy to whatever the BaseRealm.ObjectContext currently holds: the column info,
     * plus the four values handed to the new ProxyState. Because of the null check, later calls do
     * nothing, so a proxy keeps its first binding even if the context later holds another row.
     */
    @Override
    public void g() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.x.get();
        columnInfo = (CertificationColumnInfo) context.c();
        proxyState = new ProxyState<Certification>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Tests k on the id column first and returns null when it is true; otherwise the cast boxes
     * the primitive long that B returns into a Long.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$id() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.idIndex)) {
            return null;
        }
        return (Long) proxyState.g().B(columnInfo.idIndex);
    }

    /**
     * When proxyState.i() is true, the value is ignored and nothing is written. In this file the
     * id column is filled by copy, updateExisting, insert and insertList, which set it as the row
     * is built or matched.
     */
    @Override
    public void realmSet$id(Long value) {
        // The primary key can only be set while the object is being created.
        if (!proxyState.i()) {
            proxyState.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$imageUrl() {
        proxyState.f().k();
        return (String) proxyState.g().I(columnInfo.imageUrlIndex);
    }

    /**
     * There are two write paths. While proxyState.i() is true (the condition under which
     * realmSet$id accepts a call), the value goes through the row's table at the row's key O(),
     * and it is silently dropped when proxyState.d() is false. Otherwise the row itself is
     * written, after the same proxyState.f().k() call the getters make. In both paths a null value
     * goes to a separate null-writing call instead of being passed on.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            if (value == null) {
                proxyState.g().g().E(columnInfo.imageUrlIndex, proxyState.g().O(), true);
                return;
            }
            proxyState.g().g().F(columnInfo.imageUrlIndex, proxyState.g().O(), value, true);
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.imageUrlIndex);
                return;
            }
            proxyState.g().e(columnInfo.imageUrlIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$description() {
        proxyState.f().k();
        return (String) proxyState.g().I(columnInfo.descriptionIndex);
    }

    /**
     * Same two-path pattern as realmSet$imageUrl, applied to the description column.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            if (value == null) {
                proxyState.g().g().E(columnInfo.descriptionIndex, proxyState.g().O(), true);
                return;
            }
            proxyState.g().g().F(columnInfo.descriptionIndex, proxyState.g().O(), value, true);
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.descriptionIndex);
                return;
            }
            proxyState.g().e(columnInfo.descriptionIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.f().k();
        return (String) proxyState.g().I(columnInfo.titleIndex);
    }

    /**
     * Same two-path pattern as realmSet$imageUrl, applied to the title column.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            if (value == null) {
                proxyState.g().g().E(columnInfo.titleIndex, proxyState.g().O(), true);
                return;
            }
            proxyState.g().g().F(columnInfo.titleIndex, proxyState.g().O(), value, true);
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.titleIndex);
                return;
            }
            proxyState.g().e(columnInfo.titleIndex, value);
        }
    }

    /**
     * Like realmGet$id, this returns null when k reports true for the column, before D is ever
     * called.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$dateEarned() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.dateEarnedIndex)) {
            return null;
        }
        return (Date) proxyState.g().D(columnInfo.dateEarnedIndex);
    }

    /**
     * Same pattern as realmSet$imageUrl, except that non-null values use the Date-taking calls A
     * on the table and u on the row.
     */
    @Override
    public void realmSet$dateEarned(Date value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            if (value == null) {
                proxyState.g().g().E(columnInfo.dateEarnedIndex, proxyState.g().O(), true);
                return;
            }
            proxyState.g().g().A(columnInfo.dateEarnedIndex, proxyState.g().O(), value, true);
        } else {
            proxyState.f().k();
            if (value == null) {
                proxyState.g().o(columnInfo.dateEarnedIndex);
                return;
            }
            proxyState.g().u(columnInfo.dateEarnedIndex, value);
        }
    }

    /**
     * There is no null test here: B's long is returned as a plain primitive.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$userId() {
        proxyState.f().k();
        return (long) proxyState.g().B(columnInfo.userIdIndex);
    }

    /**
     * userId is a primitive long, so there is no null branch. The two paths are otherwise those of
     * realmSet$imageUrl, using D on the table and j on the row.
     */
    @Override
    public void realmSet$userId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            proxyState.g().g().D(columnInfo.userIdIndex, proxyState.g().O(), value, true);
        } else {
            proxyState.f().k();
            proxyState.g().j(columnInfo.userIdIndex, value);
        }
    }

    /**
     * Describes the expected "Certification" class with six properties, the count passed to the
     * Builder matching the six b calls. id and userId are INTEGER, three properties are STRING and
     * dateEarned is DATE. id is the only property whose first boolean is true, and userId the only
     * one whose last boolean is true.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Certification", false, 6, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "dateEarned", RealmFieldType.DATE, false, false, false);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a fresh CertificationColumnInfo, resolving the keys anew from schemaInfo.
     */
    public static CertificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CertificationColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Certification for object, checking in this order. An unfrozen proxy
     * attached to a realm with the same f0() is returned unchanged. An object already in cache
     * returns its earlier result. With update true, a row with the same id is overwritten through
     * updateExisting. Anything else becomes a new row via copy. Example: update true, id 5 and no
     * row holding 5, so the lookup gives -1L, canUpdate turns false and copy runs.
     */
    public static Certification copyOrUpdate(Realm realm, CertificationColumnInfo columnInfo, Certification object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are handled like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.e().f();
            if (otherRealm != null) {
                // This test runs before the f0() comparison, so a proxy whose realm differs in o
                // throws IllegalArgumentException even when f0() matches.
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        // An object already handled earlier in the same operation returns that result instead of
        // producing a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Certification) cachedRealmObject;
        }

        Certification realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.P0(Certification.class);
            long pkColumnKey = columnInfo.idIndex;
            long rowIndex = -1L;
            Number value = object.realmGet$id();
            // A null id gets its own lookup, d, because a null Number cannot be unboxed with
            // longValue().
            if (value == null) {
                rowIndex = table.d(pkColumnKey);
            } else {
                rowIndex = table.c(pkColumnKey, value.longValue());
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally makes objectContext.a() run whether or not the proxy constructor
                // throws.
                try {
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new CertificationRealmProxy();
                    // The proxy is cached here, before updateExisting runs, and updateExisting
                    // does not touch the cache.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? updateExisting(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Unless newObject is already in cache, this collects all six fields, id included, into one
     * OsObjectBuilder. It then passes the Row from builder.L0() to newProxyInstance and caches the
     * resulting proxy under newObject. No lookup by id happens here; that choice is made in
     * copyOrUpdate.
     */
    public static Certification copy(Realm realm, CertificationColumnInfo columnInfo, Certification newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Certification) cachedRealmObject;
        }

        Table table = realm.P0(Certification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.idIndex, newObject.realmGet$id());
        builder.J0(columnInfo.imageUrlIndex, newObject.realmGet$imageUrl());
        builder.J0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.J0(columnInfo.titleIndex, newObject.realmGet$title());
        builder.A0(columnInfo.dateEarnedIndex, newObject.realmGet$dateEarned());
        builder.E0(columnInfo.userIdIndex, newObject.realmGet$userId());

        CertificationRealmProxy realmObject = newProxyInstance(realm, builder.L0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object through native Table calls and returns its row key without building a proxy.
     * An unfrozen proxy attached to a realm with the same f0() just returns its own O(). Otherwise
     * the id selects the row: a row found with that id (or a null id) is overwritten in place, and
     * a new row is created with the id only when the search gives -1L. Every other column is then
     * written, nulls included. Example: id 3 with a null title, against a table holding id 3,
     * rewrites that row and sets its title to null.
     */
    public static long insert(Realm realm, Certification object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
                return ((RealmObjectProxy) object).e().g().O();
            }
        }
        Table table = realm.P0(Certification.class);
        long tableNativePtr = table.getNativePtr();
        CertificationColumnInfo columnInfo = (CertificationColumnInfo) realm.g0().e(Certification.class);
        long pkColumnKey = columnInfo.idIndex;
        long colKey = -1L;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            colKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (colKey == -1L) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // insertList skips any object already present in this map.
        cache.put(object, colKey);
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, colKey, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, colKey, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, colKey, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, colKey, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, colKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, colKey, false);
        }
        Date realmGet$dateEarned = object.realmGet$dateEarned();
        if (realmGet$dateEarned != null) {
            // Dates are stored as getTime() milliseconds; a Date one second after the epoch is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateEarnedIndex, colKey, realmGet$dateEarned.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateEarnedIndex, colKey, false);
        }
        // userId is primitive, so it is written unconditionally, with no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, colKey, object.realmGet$userId(), false);
        return colKey;
    }

    /**
     * Applies insert's per-object write to each element, fetching the table pointer and column
     * info once before the loop. Objects already in cache are skipped, so a duplicate in the
     * iterator is written only once. Unfrozen proxies attached to a realm with the same f0() are
     * recorded with their own O() and not rewritten. Nothing is returned; the row keys are left in
     * cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.P0(Certification.class);
        long tableNativePtr = table.getNativePtr();
        CertificationColumnInfo columnInfo = (CertificationColumnInfo) realm.g0().e(Certification.class);
        long pkColumnKey = columnInfo.idIndex;
        Certification object = null;
        while (objects.hasNext()) {
            object = (Certification) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
                    cache.put(object, objectProxy.e().g().O());
                    continue;
                }
            }
            long colKey = -1L;
            Long primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                colKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (colKey == -1L) {
                colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, colKey);
            String realmGet$imageUrl = object.realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, colKey, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, colKey, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, colKey, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, colKey, false);
            }
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, colKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, colKey, false);
            }
            Date realmGet$dateEarned = object.realmGet$dateEarned();
            if (realmGet$dateEarned != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateEarnedIndex, colKey, realmGet$dateEarned.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateEarnedIndex, colKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, colKey, object.realmGet$userId(), false);
        }
    }

    /**
     * Builds an unmanaged Certification holding the values of realmObject, which must be a
     * RealmObjectProxy as the cast below requires. Returns null for null input or when
     * currentDepth exceeds maxDepth. cache records each copy with the shallowest depth it was
     * reached at. A copy met again at the same or a deeper depth is returned as-is; one met at a
     * shallower depth is refilled and its minDepth lowered. Example: first copied at depth 3, then
     * reached at depth 1; since 1 < 3 the fields are copied again and minDepth becomes 1.
     */
    public static Certification createDetachedCopy(Certification realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Certification unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Certification();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                // Reuse cached object.
                return (Certification) cachedObject.object;
            }
            unmanagedObject = (Certification) cachedObject.object;
            // Reset the minDepth of the cached object
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of imageUrl
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        // Deep copy of description
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        // Deep copy of title
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        // Deep copy of dateEarned
        unmanagedObject.realmSet$dateEarned(realmObject.realmGet$dateEarned());
        // Deep copy of userId
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        return unmanagedObject;
    }

    /**
     * Fills the ObjectContext with realm, row and the realm's Certification column info before
     * constructing the proxy, because g() takes its state from that context. It calls
     * objectContext.a() once the constructor has returned.
     */
    static CertificationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(Certification.class), false, Collections.<String>emptyList());
        CertificationRealmProxy proxy = new CertificationRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Sends all six fields of newObject again, id included, through an OsObjectBuilder, and
     * finishes with M0() instead of the L0() that copy uses. It returns realmObject, the proxy
     * that copyOrUpdate bound to the matched row and already cached, and reads nothing back from
     * the builder.
     */
    static Certification updateExisting(Realm realm, CertificationColumnInfo columnInfo, Certification realmObject, Certification newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(Certification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.idIndex, newObject.realmGet$id());
        builder.J0(columnInfo.imageUrlIndex, newObject.realmGet$imageUrl());
        builder.J0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.J0(columnInfo.titleIndex, newObject.realmGet$title());
        builder.A0(columnInfo.dateEarnedIndex, newObject.realmGet$dateEarned());
        builder.E0(columnInfo.userIdIndex, newObject.realmGet$userId());

        builder.M0();
        return realmObject;
    }

    /**
     * An invalid object prints "Invalid object" without reading any column. Otherwise the fields
     * print in schema order, with null shown as the text null, for example Certification =
     * proxy[{id:5},{imageUrl:null},{description:Intro},{title:Basics},{dateEarned:null},{userId:7}].
     * Each nullable getter is called twice: once for the test and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Certification = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEarned:");
        stringBuilder.append(realmGet$dateEarned() != null ? realmGet$dateEarned() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines f0() of the realm, the table's p() string and the row key O() with the 17/31
     * scheme, all values that equals also requires to match, so equal proxies hash alike. The long
     * key is folded to an int by xoring its halves. Example: key 0x100000002 gives 0x100000002 ^
     * 0x1 = 0x100000003, whose int cast is 3.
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

    /**
     * Two proxies are equal only when they share the class, the realm's f0() (two nulls count as
     * equal), o0(), the VersionID of r, the table's p() string and the row key O(). Field values
     * are never compared, so distinct rows with identical contents are unequal, and the same row
     * seen at two VersionIDs is unequal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CertificationRealmProxy aCertification = (CertificationRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aCertification.proxyState.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = proxyState.g().g().p();
        String otherTableName = aCertification.proxyState.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().O() != aCertification.proxyState.g().O()) return false;

        return true;
    }
}
