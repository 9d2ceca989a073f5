/*
 * Binds ProfileSections objects to rows of a Realm table: each proxy reads and writes its two
 * fields through a ProxyState holding the owning Realm and the row, with column indexes from
 * ProfileSectionsColumnInfo. Proxies take their Realm, row and column info from the thread's
 * object context, which newProxyFromRow and copyOrUpdate set before construction and clear
 * afterwards. copyOrUpdate looks up a row by the id primary key and either updates it or copies a
 * new one. insertOrUpdate and insertOrUpdateList write rows through native table calls without
 * building proxies. A cache map keyed by source object makes each object written once and lets
 * cyclic links resolve, while createDetachedCopy builds unmanaged copies down to a depth limit.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.ProfileSections;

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

public class ProfileSectionsRealmProxy extends ProfileSections
    implements RealmObjectProxy, ProfileSectionsRealmProxyInterface {

    /**
     * Holds the column indexes of the two persisted fields, looked up once by name from the schema
     * so the accessors never search for columns by name.
     */
    static final class ProfileSectionsColumnInfo extends ColumnInfo {
        long idIndex;
        long yourCauseResponseIndex;

        ProfileSectionsColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 2 matches the two properties declared in
            // createExpectedObjectSchemaInfo.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProfileSections");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.yourCauseResponseIndex = addColumnDetails("yourCauseResponse", "yourCauseResponse", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProfileSectionsColumnInfo src = (ProfileSectionsColumnInfo) rawSrc;
            final ProfileSectionsColumnInfo dst = (ProfileSectionsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.yourCauseResponseIndex = src.yourCauseResponseIndex;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProfileSectionsColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields; it stays null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<ProfileSections> proxyState;

    ProfileSectionsRealmProxy() {
        // After this, realmSet$id throws instead of being ignored, and realmSet$yourCauseResponse
        // takes its managed path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ProfileSectionsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ProfileSections>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(Long value) {
        // Writes during construction are ignored because the row already carries its key, for
        // example from the OsObjectBuilder in copy. Afterwards every call throws, even with the
        // current value.
        if (proxyState.isUnderConstruction()) {
            // The primary key can only be set while the object is being constructed.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Resolves the stored link to a managed YourCauseResponse of the same Realm; no row key is
     * read when the link is null.
     */
    public com.pritazo.inspire.models.api.response.user.YourCauseResponse realmGet$yourCauseResponse() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.yourCauseResponseIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.pritazo.inspire.models.api.response.user.YourCauseResponse.class, proxyState.getRow$realm().getLink(columnInfo.yourCauseResponseIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, a value is only applied when default values are accepted and the field
     * is not excluded; an unmanaged value is first copied in with copyToRealm, since a link can
     * only point to a row. After construction the value must already belong to this Realm
     * (checkValidObject), and null clears the link.
     */
    public void realmSet$yourCauseResponse(com.pritazo.inspire.models.api.response.user.YourCauseResponse value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("yourCauseResponse")) {
                return;
            }
            com.pritazo.inspire.models.api.response.user.YourCauseResponse managedvalue = value;
            if (value != null && !(RealmObject.isManaged(value))) {
                managedvalue = (com.pritazo.inspire.models.api.response.user.YourCauseResponse) realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (managedvalue == null) {
                row.nullifyLink(columnInfo.yourCauseResponseIndex);
            } else {
                proxyState.checkValidObject(managedvalue);
                row.getTable().setLink(columnInfo.yourCauseResponseIndex, row.getObjectKey(), ((RealmObjectProxy) managedvalue).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.yourCauseResponseIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = proxyState.getRow$realm();
        row.setLink(columnInfo.yourCauseResponseIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public static ProfileSections createDetachedCopy(ProfileSections realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProfileSections unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProfileSections();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProfileSections) cachedObject.object;
            }
            // An object first met deeper is met again higher up: cached at depth 2, now reached at
            // depth 1, so minDepth drops to 1 and its fields are set again, letting links cut off
            // before now be copied.
            unmanagedObject = (ProfileSections) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of yourCauseResponse
        unmanagedObject.realmSet$yourCauseResponse(YourCauseResponseRealmProxy.createDetachedCopy(realmObject.realmGet$yourCauseResponse(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and returns
     * realmObject. A linked object comes from the cache or from copyOrUpdate with update true, so
     * a nested object with a matching key is updated too.
     */
    static ProfileSections update(Realm realm, ProfileSectionsColumnInfo columnInfo, ProfileSections realmObject, ProfileSections newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ProfileSections.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());

        // Add "object reference" fields
        com.pritazo.inspire.models.api.response.user.YourCauseResponse yourCauseResponseObj = newObject.realmGet$yourCauseResponse();
        if (yourCauseResponseObj == null) {
            builder.addNull(columnInfo.yourCauseResponseIndex);
        } else {
            com.pritazo.inspire.models.api.response.user.YourCauseResponse cachedyourCauseResponse = (com.pritazo.inspire.models.api.response.user.YourCauseResponse) cache.get(yourCauseResponseObj);
            if (cachedyourCauseResponse != null) {
                builder.addObject(columnInfo.yourCauseResponseIndex, cachedyourCauseResponse);
            } else {
                builder.addObject(columnInfo.yourCauseResponseIndex, YourCauseResponseRealmProxy.copyOrUpdate(realm, (YourCauseResponseRealmProxy.YourCauseResponseColumnInfo) realm.getSchema().getColumnInfo(com.pritazo.inspire.models.api.response.user.YourCauseResponse.class), yourCauseResponseObj, true, cache, flags));
            }
        }

        // Nothing reaches the row before this call; all collected values are applied in one step.
        builder.updateExistingTopLevelObject();

        return realmObject;
    }

    public static ProfileSectionsColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ProfileSectionsColumnInfo(osSchemaInfo);
    }

    @SuppressWarnings("cast")
    public static ProfileSections copyOrUpdate(Realm realm, ProfileSectionsColumnInfo columnInfo, ProfileSections object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) objectProxy.realmGet$proxyState().getRealm$realm());
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProfileSections) cachedRealmObject;
        }

        ProfileSections realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ProfileSections.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            // A null id searches for the row whose key column holds null; a non-null id is unboxed
            // for an integer search.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, ((Long) primaryKeyValue).longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row with this id, so the object is copied as a new row even though update was
                // requested.
                canUpdate = false;
            } else {
                // The finally clears the thread-local context even if proxy creation throws, so no
                // later proxy picks up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ProfileSectionsRealmProxy();
                    // Cached before update runs so a link cycle back to this object resolves to
                    // this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject and returns its proxy, or the proxy already cached for
     * newObject.
     */
    public static ProfileSections copy(Realm realm, ProfileSectionsColumnInfo columnInfo, ProfileSections newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProfileSections) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ProfileSections.class), flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());

        // Create the underlying object and cache it before setting any object references.
        Row row = builder.createNewObject();
        ProfileSectionsRealmProxy realmObjectCopy = newProxyFromRow(realm, row);
        // A cycle that leads back to newObject finds this proxy here instead of creating a second
        // row.
        cache.put(newObject, realmObjectCopy);

        // Add "object reference" fields
        com.pritazo.inspire.models.api.response.user.YourCauseResponse yourCauseResponseObj = newObject.realmGet$yourCauseResponse();
        if (yourCauseResponseObj == null) {
            // The proxy is fully constructed, so the setter takes its managed path and requires
            // the value to belong to this Realm, which cached proxies and copyOrUpdate results do.
            realmObjectCopy.realmSet$yourCauseResponse(null);
        } else {
            com.pritazo.inspire.models.api.response.user.YourCauseResponse cachedyourCauseResponse = (com.pritazo.inspire.models.api.response.user.YourCauseResponse) cache.get(yourCauseResponseObj);
            if (cachedyourCauseResponse != null) {
                realmObjectCopy.realmSet$yourCauseResponse(cachedyourCauseResponse);
            } else {
                // The caller's update flag is passed through so nested objects are updated or
                // copied the same way.
                realmObjectCopy.realmSet$yourCauseResponse(YourCauseResponseRealmProxy.copyOrUpdate(realm, (YourCauseResponseRealmProxy.YourCauseResponseColumnInfo) realm.getSchema().getColumnInfo(com.pritazo.inspire.models.api.response.user.YourCauseResponse.class), yourCauseResponseObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object straight to the table and returns its row key. A live managed object of a
     * Realm at the same path is not written; its existing key is returned. Otherwise the row is
     * found by id or created, recorded in the cache before the link is followed so cycles stop,
     * and then the link is set or cleared.
     */
    public static long insertOrUpdate(Realm realm, ProfileSections object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectWithoutFields = (RealmObjectProxy) object;
            if (objectWithoutFields.realmGet$proxyState().getRealm$realm() != null && objectWithoutFields.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectWithoutFields.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ProfileSections.class);
        long tableNativePtr = table.getNativePtr();
        ProfileSectionsColumnInfo columnInfo = (ProfileSectionsColumnInfo) realm.getSchema().getColumnInfo(ProfileSections.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // id is non-null on this branch, so the unboxing cannot fail.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        // Insert or Update object reference fields
        com.pritazo.inspire.models.api.response.user.YourCauseResponse yourCauseResponseObj = object.realmGet$yourCauseResponse();
        if (yourCauseResponseObj != null) {
            Long cachedyourCauseResponse = cache.get(yourCauseResponseObj);
            if (cachedyourCauseResponse == null) {
                // Linked objects not yet written are inserted or updated first so their row key is
                // known before linking.
                cachedyourCauseResponse = YourCauseResponseRealmProxy.insertOrUpdate(realm, yourCauseResponseObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.yourCauseResponseIndex, rowIndex, cachedyourCauseResponse, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.yourCauseResponseIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Applies the steps of insertOrUpdate to each object, looking up the table, native pointer and
     * column info once for the whole batch. Objects already in the cache are skipped, so a
     * duplicate in the iterator is written once; row keys are left in the cache rather than
     * returned.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProfileSections.class);
        long tableNativePtr = table.getNativePtr();
        ProfileSectionsColumnInfo columnInfo = (ProfileSectionsColumnInfo) realm.getSchema().getColumnInfo(ProfileSections.class);
        long pkColumnIndex = columnInfo.idIndex;
        ProfileSections object = null;
        while (objects.hasNext()) {
            object = (ProfileSections) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectWithoutFields = (RealmObjectProxy) object;
                    if (objectWithoutFields.realmGet$proxyState().getRealm$realm() != null && objectWithoutFields.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Same-Realm managed objects only have their key recorded, so later links
                        // to them resolve without writing.
                        cache.put(object, objectWithoutFields.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);

                // Update object reference fields
                com.pritazo.inspire.models.api.response.user.YourCauseResponse yourCauseResponseObj = object.realmGet$yourCauseResponse();
                if (yourCauseResponseObj != null) {
                    Long cachedyourCauseResponse = cache.get(yourCauseResponseObj);
                    if (cachedyourCauseResponse == null) {
                        cachedyourCauseResponse = YourCauseResponseRealmProxy.insertOrUpdate(realm, yourCauseResponseObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.yourCauseResponseIndex, rowIndex, cachedyourCauseResponse, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.yourCauseResponseIndex, rowIndex);
                }

            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares two persisted and no computed properties; the count must match the properties
        // added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProfileSections", false, 2, 0);
        // id is an integer primary key that is not required, so it may hold null, matching the
        // null checks in realmGet$id and the key searches.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        // The link targets the YourCauseResponse class, which must exist in the same schema.
        builder.addPersistedLinkProperty("", "yourCauseResponse", RealmFieldType.OBJECT, "YourCauseResponse");
        return builder.build();
    }

    /**
     * acceptDefaultValue is false, so field initializers that call the setters during construction
     * leave the row unchanged.
     */
    static ProfileSectionsRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        // Ignore default values
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProfileSections.class), false, Collections.<String>emptyList());
        ProfileSectionsRealmProxy obj = new ProfileSectionsRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProfileSections = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yourCauseResponse:");
        stringBuilder.append(realmGet$yourCauseResponse() != null ? "YourCauseResponse" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileSectionsRealmProxy aProfileSections = (ProfileSectionsRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aProfileSections.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProfileSections.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aProfileSections.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
