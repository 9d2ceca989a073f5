/*
 * Maps the UserDivision model onto a Realm table row, so that each getter and setter reads or
 * writes a column of the bound row instead of a Java field. UserDivisionColumnInfo resolves the
 * column keys from the live schema, and the proxy reads those keys on every access. The static
 * helpers cover the other ways data moves. copyOrUpdate, copy and update turn a plain object into
 * a managed one and return proxies. insertOrUpdate and insertOrUpdateList write rows directly and
 * return only object keys. createDetachedCopy builds a plain copy with a depth limit. A proxy must
 * be constructed while BaseRealm.objectContext holds its realm, row and column info, so the
 * helpers that create proxies set that context first and clear it afterwards.
 */
package io.realm;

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
 * Managed subclass of UserDivision: it holds no field values of its own, and every
 * realmGet$/realmSet$ call goes to the row held in proxyState, except the hospital list, whose
 * wrapper is cached once built.
 */
@SuppressWarnings("all")
public class UserDivisionRealmProxy extends com.pritazo.inspire.data.db.entities.UserDivision
        implements RealmObjectProxy, UserDivisionRealmInterface {

    /**
     * Holds the column keys for the UserDivision table as they are resolved in the open Realm's
     * schema, so accessors never look columns up by name.
     */
    static final class UserDivisionColumnInfo extends ColumnInfo {
        /**
         * Each field holds a column key from addColumnDetails, not a Java array position; every
         * accessor and static helper reads these keys, so a field added to the model needs its own
         * key here, in copy and in the schema builder.
         */
        long idIndex;
        long nameIndex;
        long descriptionIndex;
        long divisionNumberIndex;
        long imageUrlIndex;
        long regionIndex;
        long numberOfRegisteredNursesIndex;
        long numberOfRecognizedMomentsIndex;
        long numberOfBadgesEarnedIndex;
        long isFavouriteIndex;
        long hospitalIndex;

        /**
         * The 11 passed to super matches the eleven addColumnDetails calls below, which are ten
         * scalar columns plus the hospital link list.
         */
        UserDivisionColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            // Looks up the schema entry by the table name "UserDivision", the same name
            // createExpectedObjectSchemaInfo declares, and each Java field is registered under an
            // identical internal column name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserDivision");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.divisionNumberIndex = addColumnDetails("divisionNumber", "divisionNumber", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.regionIndex = addColumnDetails("region", "region", objectSchemaInfo);
            this.numberOfRegisteredNursesIndex = addColumnDetails("numberOfRegisteredNurses", "numberOfRegisteredNurses", objectSchemaInfo);
            this.numberOfRecognizedMomentsIndex = addColumnDetails("numberOfRecognizedMoments", "numberOfRecognizedMoments", objectSchemaInfo);
            this.numberOfBadgesEarnedIndex = addColumnDetails("numberOfBadgesEarned", "numberOfBadgesEarned", objectSchemaInfo);
            this.isFavouriteIndex = addColumnDetails("isFavourite", "isFavourite", objectSchemaInfo);
            this.hospitalIndex = addColumnDetails("hospital", "hospital", objectSchemaInfo);
        }

        /**
         * Copies every key from src into dst field by field; both arguments must really be
         * UserDivisionColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final UserDivisionColumnInfo srcInfo = (UserDivisionColumnInfo) src;
            final UserDivisionColumnInfo dstInfo = (UserDivisionColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.divisionNumberIndex = srcInfo.divisionNumberIndex;
            dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
            dstInfo.regionIndex = srcInfo.regionIndex;
            dstInfo.numberOfRegisteredNursesIndex = srcInfo.numberOfRegisteredNursesIndex;
            dstInfo.numberOfRecognizedMomentsIndex = srcInfo.numberOfRecognizedMomentsIndex;
            dstInfo.numberOfBadgesEarnedIndex = srcInfo.numberOfBadgesEarnedIndex;
            dstInfo.isFavouriteIndex = srcInfo.isFavouriteIndex;
            dstInfo.hospitalIndex = srcInfo.hospitalIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same schema description object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; every accessor dereferences it, so it must be filled
     * before any getter or setter runs.
     */
    private UserDivisionColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields for this proxy, and tracks
     * whether construction has finished, which the setters test to choose their path.
     */
    private ProxyState<com.pritazo.inspire.data.db.entities.UserDivision> proxyState;
    /**
     * Lazily built wrapper around the native hospital list; once created it is returned on every
     * later realmGet$hospital call.
     */
    private RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalRealmList;

    /**
     * Ends the construction phase; until it runs, setters called on this proxy take their
     * construction branch. Callers set BaseRealm.objectContext before calling new, as
     * newProxyInstance and copyOrUpdate do, so that the context is there for
     * realm$injectObjectContext to copy from.
     */
    UserDivisionRealmProxy() {
        proxyState.finishConstruction();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once on a second call, so state already injected is never replaced by a later
        // context.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that the creating code filled just before construction;
        // realm, row, default-value flag and excluded fields are all copied from it into the new
        // ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserDivisionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.pritazo.inspire.data.db.entities.UserDivision>(this);
        proxyState.setRealm$(context.getRealm());
        proxyState.setRow$(context.getRow());
        proxyState.setAcceptDefaultValue$(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$(context.getExcludeFields());
    }

    /**
     * Id is the primary key and is stored as a nullable integer, so a null cell comes back as null
     * rather than zero.
     */
    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.getRealm$().checkIfValid();
        // Checks the null state before calling getLong; otherwise a null key would come back as a
        // plain number and could not be told apart from a real id.
        if (proxyState.getRow$().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key can be assigned only while the proxy is under construction, and even then
     * the value is dropped, because the row already holds its key from creation.
     */
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once the object is managed.
        proxyState.getRealm$().checkIfValid();
        // Any call on a finished proxy throws once the realm check passes, so updating a stored id
        // means creating a new object rather than calling this setter.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string or null; name is a nullable string column, so no default is
     * substituted.
     */
    public String realmGet$name() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.nameIndex);
    }

    /**
     * Shows the setter pattern shared by all scalar columns: during construction it writes only if
     * defaults are accepted; afterwards it checks the realm and writes through the row.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // While under construction with defaults not accepted, the value set by the model's
            // field initialiser is ignored, so the row keeps whatever was written at creation.
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            // During construction the value is written through the row's table with a trailing
            // true flag, unlike the plain row setters used after construction and the false passed
            // by insertOrUpdate.
            final Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        // Checks the realm before writing, so using a closed Realm or the wrong thread fails
        // before anything changes.
        proxyState.getRealm$().checkIfValid();
        // A null argument is stored as a null cell, which the schema allows because this column is
        // not marked required.
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads the description column the same way realmGet$name reads its column, returning null for
     * a null cell.
     */
    public String realmGet$description() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.descriptionIndex);
    }

    /**
     * Follows the realmSet$name pattern: during construction it writes only when defaults are
     * accepted, and afterwards it checks the realm and then stores a string or a null.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$().setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * Reads the divisionNumber column, which is stored as a nullable string, not a number.
     */
    public String realmGet$divisionNumber() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.divisionNumberIndex);
    }

    /**
     * Same construction and managed branches as realmSet$name, applied to the divisionNumber
     * column.
     */
    public void realmSet$divisionNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.divisionNumberIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.divisionNumberIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.divisionNumberIndex);
        } else {
            proxyState.getRow$().setString(columnInfo.divisionNumberIndex, value);
        }
    }

    /**
     * Returns the imageUrl cell as stored; nothing here checks the string's format.
     */
    public String realmGet$imageUrl() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.imageUrlIndex);
    }

    /**
     * Same two-branch write as the other string setters, applied to the imageUrl column.
     */
    public void realmSet$imageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.imageUrlIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.imageUrlIndex);
        } else {
            proxyState.getRow$().setString(columnInfo.imageUrlIndex, value);
        }
    }

    /**
     * Returns the region string or null from its column.
     */
    public String realmGet$region() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.regionIndex);
    }

    /**
     * Same two-branch write as realmSet$name, applied to the region column.
     */
    public void realmSet$region(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.regionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.regionIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.regionIndex);
        } else {
            proxyState.getRow$().setString(columnInfo.regionIndex, value);
        }
    }

    /**
     * The column holds a long and the getter narrows it to int, so a stored value outside the int
     * range wraps around under Java's narrowing rule; for example, 4294967297 is returned as 1.
     */
    public int realmGet$numberOfRegisteredNurses() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.numberOfRegisteredNursesIndex);
    }

    /**
     * Integer columns are required, so there is no null branch; the int is widened to long before
     * being stored.
     */
    public void realmSet$numberOfRegisteredNurses(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            // Written through the table during construction, and only when defaults are accepted,
            // just as for the string setters.
            row.getTable().setLong(columnInfo.numberOfRegisteredNursesIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$().checkIfValid();
        // The explicit widening cast cannot lose information, so every int written here reads back
        // unchanged.
        proxyState.getRow$().setLong(columnInfo.numberOfRegisteredNursesIndex, (long) value);
    }

    /**
     * Same long-to-int narrowing as realmGet$numberOfRegisteredNurses, applied to the recognized
     * moments column.
     */
    public int realmGet$numberOfRecognizedMoments() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.numberOfRecognizedMomentsIndex);
    }

    /**
     * Same required-integer write as realmSet$numberOfRegisteredNurses, applied to the recognized
     * moments column.
     */
    public void realmSet$numberOfRecognizedMoments(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.numberOfRecognizedMomentsIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.numberOfRecognizedMomentsIndex, (long) value);
    }

    /**
     * Same long-to-int narrowing as the other count getters, applied to the badges column.
     */
    public int realmGet$numberOfBadgesEarned() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.numberOfBadgesEarnedIndex);
    }

    /**
     * Same required-integer write as the other count setters, applied to the badges column.
     */
    public void realmSet$numberOfBadgesEarned(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.numberOfBadgesEarnedIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.numberOfBadgesEarnedIndex, (long) value);
    }

    /**
     * Boolean column marked required, so a primitive is returned and there is no null case.
     */
    public boolean realmGet$isFavourite() {
        proxyState.getRealm$().checkIfValid();
        return (boolean) proxyState.getRow$().getBoolean(columnInfo.isFavouriteIndex);
    }

    /**
     * Same construction and managed branches as the integer setters, using boolean writes.
     */
    public void realmSet$isFavourite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            final Row row = proxyState.getRow$();
            row.getTable().setBoolean(columnInfo.isFavouriteIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setBoolean(columnInfo.isFavouriteIndex, (boolean) value);
    }

    /**
     * Returns a live list tied to this row: adding to or removing from the returned RealmList
     * changes the stored links directly.
     */
    public RealmList<com.pritazo.inspire.data.db.entities.Hospital> realmGet$hospital() {
        proxyState.getRealm$().checkIfValid();
        // use the cached value if available
        if (hospitalRealmList != null) {
            // Once cached, the same wrapper comes back on every call, so all callers share one
            // list instance for this proxy.
            return hospitalRealmList;
        } else {
            // Wraps the row's native link list together with the owning realm so that Hospital
            // elements come back as managed objects.
            OsList osList = proxyState.getRow$().getModelList(columnInfo.hospitalIndex);
            hospitalRealmList = new RealmList<com.pritazo.inspire.data.db.entities.Hospital>(com.pritazo.inspire.data.db.entities.Hospital.class, osList, proxyState.getRealm$());
            return hospitalRealmList;
        }
    }

    /**
     * Replaces the whole hospital link list with the given one; a null value leaves the list empty
     * rather than absent.
     */
    public void realmSet$hospital(RealmList<com.pritazo.inspire.data.db.entities.Hospital> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            // A field named in the excluded set is left alone during construction, so the list
            // keeps what it held at creation.
            if (proxyState.getExcludeFields$().contains("hospital")) {
                return;
            }
            // An unmanaged list passed during construction is rebuilt first: each non-null
            // unmanaged Hospital is copied into the realm with copyToRealm, while managed items
            // and nulls are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$();
                final RealmList<com.pritazo.inspire.data.db.entities.Hospital> original = value;
                value = new RealmList<com.pritazo.inspire.data.db.entities.Hospital>();
                for (com.pritazo.inspire.data.db.entities.Hospital item : original) {
                    // Null items are passed through unchanged at this step; checkValidObject below
                    // then sees them when the links are written.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the managed path reach this point, so the link writes
        // below are shared by both.
        proxyState.getRealm$().checkIfValid();
        OsList osList = proxyState.getRow$().getModelList(columnInfo.hospitalIndex);
        // A null value counts as zero elements, which forces the clear branch below.
        int objects = (value != null) ? value.size() : 0;
        // When the sizes match, existing slots are overwritten in place; for example, three stored
        // links and a three-item list give three setRow calls and no removals.
        if (value != null && objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                com.pritazo.inspire.data.db.entities.Hospital linkedObject = value.get(i);
                // Each element must be a valid managed object; an unmanaged or foreign-realm
                // object is rejected here before its row key is read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$().getObjectKey());
            }
        } else {
            // Otherwise the stored list is emptied and rebuilt; for example, three stored links
            // and a two-item list give one removeAll followed by two addRow calls.
            osList.removeAll();
            // A null value returns right after the clear, which leaves the stored list empty.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.pritazo.inspire.data.db.entities.Hospital linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this class expects to find, and Realm checks the open file's schema
     * against this description.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 matches the number of properties added below and the count passed to
        // UserDivisionColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserDivision", false, 11, 0);
        // flags after the field type: primary key, indexed, required
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        // With the flags read as the comment above explains, id is the only primary key and
        // nothing is indexed; id and all five string columns are nullable.
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "divisionNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "region", RealmFieldType.STRING, false, false, false);
        // The three count columns and isFavourite are required, which is why their accessors use
        // primitives and have no null branch.
        builder.addPersistedProperty("", "numberOfRegisteredNurses", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "numberOfRecognizedMoments", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "numberOfBadgesEarned", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isFavourite", RealmFieldType.BOOLEAN, false, false, true);
        // Declares hospital as a list of links to the Hospital table rather than a stored value
        // column.
        builder.addPersistedLinkProperty("", "hospital", RealmFieldType.LIST, "Hospital");
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info against the given schema; the constructor looks up "UserDivision" in
     * that schema.
     */
    public static UserDivisionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserDivisionColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed UserDivision for object, reusing an existing row when update is true and
     * the primary key matches; otherwise a new row is created through copy.
     */
    public static com.pritazo.inspire.data.db.entities.UserDivision copyOrUpdate(Realm realm, UserDivisionColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.UserDivision object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy already bound to this Realm's path is returned as is; frozen objects skip
        // this check and are copied like plain objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$();
                // An object from a Realm on another thread is rejected with
                // IllegalArgumentException instead of being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here so that the update path below can bind the existing row to a new proxy
        // through the thread-local context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice through links yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pritazo.inspire.data.db.entities.UserDivision) cachedRealmObject;
        } else {
            com.pritazo.inspire.data.db.entities.UserDivision realmObject = null;
            boolean canUpdate = update;
            // Looks for an existing row by primary key; a null id is matched against the first row
            // whose key is null.
            if (canUpdate) {
                Table table = realm.getTable(com.pritazo.inspire.data.db.entities.UserDivision.class);
                long pkColumnIndex = columnInfo.idIndex;
                Number value = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
                }
                // When no row has that key, canUpdate turns false and the object is copied
                // instead, so update mode still inserts new rows.
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The context is set only for the duration of the proxy constructor, and
                        // the finally block clears it even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.UserDivisionRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // Update rewrites the found row; otherwise copy creates one. The original update flag
            // still goes to copy so that linked Hospital objects can be updated.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from newObject's values and returns its proxy; a source object already in
     * the cache returns its earlier proxy without a second row.
     */
    public static com.pritazo.inspire.data.db.entities.UserDivision copy(Realm realm, UserDivisionColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.UserDivision newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.pritazo.inspire.data.db.entities.UserDivision) cachedRealmObject;
        } else {
            Table table = realm.getTable(com.pritazo.inspire.data.db.entities.UserDivision.class);
            // The builder gathers all scalar values so that the row is created with them in a
            // single step, including the primary key.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
            builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
            builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
            builder.addString(columnInfo.divisionNumberIndex, newObject.realmGet$divisionNumber());
            builder.addString(columnInfo.imageUrlIndex, newObject.realmGet$imageUrl());
            builder.addString(columnInfo.regionIndex, newObject.realmGet$region());
            builder.addInteger(columnInfo.numberOfRegisteredNursesIndex, newObject.realmGet$numberOfRegisteredNurses());
            builder.addInteger(columnInfo.numberOfRecognizedMomentsIndex, newObject.realmGet$numberOfRecognizedMoments());
            builder.addInteger(columnInfo.numberOfBadgesEarnedIndex, newObject.realmGet$numberOfBadgesEarned());
            builder.addBoolean(columnInfo.isFavouriteIndex, newObject.realmGet$isFavourite());

            // Creates the row and wraps it in a proxy through newProxyInstance.
            UserDivisionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Caching the new proxy before the hospital list is handled means a link chain that
            // leads back to newObject resolves to this proxy instead of creating another row.
            cache.put(newObject, realmObjectCopy);

            // A null hospital list leaves the new row's list empty; otherwise each item is linked
            // in the same order.
            RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalList = newObject.realmGet$hospital();
            if (hospitalList != null) {
                RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalRealmList = realmObjectCopy.realmGet$hospital();
                // Clears whatever the new row's list held before the items are appended.
                hospitalRealmList.clear();
                for (int i = 0; i < hospitalList.size(); i++) {
                    com.pritazo.inspire.data.db.entities.Hospital hospitalItem = hospitalList.get(i);
                    // Hospitals already handled in this operation are reused from the cache;
                    // others go through HospitalRealmProxy.copyOrUpdate with the same update flag,
                    // cache and flags.
                    com.pritazo.inspire.data.db.entities.Hospital cachehospital = (com.pritazo.inspire.data.db.entities.Hospital) cache.get(hospitalItem);
                    if (cachehospital != null) {
                        hospitalRealmList.add(cachehospital);
                    } else {
                        hospitalRealmList.add(HospitalRealmProxy.copyOrUpdate(realm, (HospitalRealmProxy.HospitalColumnInfo) realm.getSchema().getColumnInfo(com.pritazo.inspire.data.db.entities.Hospital.class), hospitalItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context around the
     * constructor call.
     */
    static UserDivisionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the realm's schema, and the empty list means no fields are
        // excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.pritazo.inspire.data.db.entities.UserDivision.class), false, Collections.<String> emptyList());
        UserDivisionRealmProxy obj = new UserDivisionRealmProxy();
        // The context is cleared right after construction; no finally block protects this step.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes object straight into the table without creating a proxy and returns the row key; an
     * existing row with the same primary key is overwritten, and a missing one is created.
     */
    public static long insertOrUpdate(Realm realm, com.pritazo.inspire.data.db.entities.UserDivision object, Map<RealmModel,Long> cache) {
        // A live proxy already stored in this Realm's path needs no write, and its own object key
        // is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$() != null && objProxy.realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$().getObjectKey();
            }
        }
        Table table = realm.getTable(com.pritazo.inspire.data.db.entities.UserDivision.class);
        long tableNativePtr = table.getNativePtr();
        UserDivisionColumnInfo columnInfo = (UserDivisionColumnInfo) realm.getSchema().getColumnInfo(com.pritazo.inspire.data.db.entities.UserDivision.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        // Primary key lookup: a null id matches the first row with a null key, and any other id is
        // searched as an integer.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // No match means a new row is created carrying this key, so every later write targets a
        // row that exists.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The object is cached before its links are walked, so a link chain leading back to it
        // reuses this row key instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            // String columns take the value or an explicit null, so a null in the source object
            // clears the stored cell.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$divisionNumber = object.realmGet$divisionNumber();
        if (realmGet$divisionNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.divisionNumberIndex, rowIndex, realmGet$divisionNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.divisionNumberIndex, rowIndex, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        String realmGet$region = object.realmGet$region();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, rowIndex, realmGet$region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfRegisteredNursesIndex, rowIndex, object.realmGet$numberOfRegisteredNurses(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfRecognizedMomentsIndex, rowIndex, object.realmGet$numberOfRecognizedMoments(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfBadgesEarnedIndex, rowIndex, object.realmGet$numberOfBadgesEarned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, object.realmGet$isFavourite(), false);

        // The list is opened on the row that has just been written, which may already hold links
        // from an earlier write.
        OsList hospitalOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hospitalIndex);
        RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalList = object.realmGet$hospital();
        // Equal sizes cause in-place overwrites by position; a null list or any size difference
        // instead clears the list and appends every item.
        if (hospitalList != null && hospitalList.size() == hospitalOsList.size()) {
            int objectCount = hospitalList.size();
            for (int i = 0; i < objectCount; i++) {
                com.pritazo.inspire.data.db.entities.Hospital hospitalItem = hospitalList.get(i);
                Long cacheItemIndexhospital = cache.get(hospitalItem);
                if (cacheItemIndexhospital == null) {
                    cacheItemIndexhospital = HospitalRealmProxy.insertOrUpdate(realm, hospitalItem, cache);
                }
                hospitalOsList.setRow(i, cacheItemIndexhospital);
            }
        } else {
            // When hospitalList is null, the stored list is just emptied.
            hospitalOsList.removeAll();
            if (hospitalList != null) {
                for (com.pritazo.inspire.data.db.entities.Hospital hospitalItem : hospitalList) {
                    Long cacheItemIndexhospital = cache.get(hospitalItem);
                    if (cacheItemIndexhospital == null) {
                        cacheItemIndexhospital = HospitalRealmProxy.insertOrUpdate(realm, hospitalItem, cache);
                    }
                    hospitalOsList.addRow(cacheItemIndexhospital);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate logic to each object from the iterator, sharing one table handle,
     * one column info and the cache across the whole run.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pritazo.inspire.data.db.entities.UserDivision.class);
        long tableNativePtr = table.getNativePtr();
        UserDivisionColumnInfo columnInfo = (UserDivisionColumnInfo) realm.getSchema().getColumnInfo(com.pritazo.inspire.data.db.entities.UserDivision.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.pritazo.inspire.data.db.entities.UserDivision object = null;
        // The iterator must yield UserDivision instances, because each element is cast before use.
        while (objects.hasNext()) {
            object = (com.pritazo.inspire.data.db.entities.UserDivision) objects.next();
            // Objects already in the cache, whether listed twice or reached earlier through links,
            // are skipped rather than written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // A live proxy from this Realm's path is only recorded in the cache with its
                    // existing object key, and nothing is written for it.
                    if (objProxy.realmGet$proxyState().getRealm$() != null && objProxy.realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$().getObjectKey());
                        continue;
                    }
                }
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
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$divisionNumber = object.realmGet$divisionNumber();
                if (realmGet$divisionNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.divisionNumberIndex, rowIndex, realmGet$divisionNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.divisionNumberIndex, rowIndex, false);
                }
                String realmGet$imageUrl = object.realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
                }
                String realmGet$region = object.realmGet$region();
                if (realmGet$region != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, rowIndex, realmGet$region, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regionIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfRegisteredNursesIndex, rowIndex, object.realmGet$numberOfRegisteredNurses(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfRecognizedMomentsIndex, rowIndex, object.realmGet$numberOfRecognizedMoments(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfBadgesEarnedIndex, rowIndex, object.realmGet$numberOfBadgesEarned(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, object.realmGet$isFavourite(), false);

                OsList hospitalOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hospitalIndex);
                RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalList = object.realmGet$hospital();
                if (hospitalList != null && hospitalList.size() == hospitalOsList.size()) {
                    int objectCount = hospitalList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.pritazo.inspire.data.db.entities.Hospital hospitalItem = hospitalList.get(i);
                        Long cacheItemIndexhospital = cache.get(hospitalItem);
                        if (cacheItemIndexhospital == null) {
                            cacheItemIndexhospital = HospitalRealmProxy.insertOrUpdate(realm, hospitalItem, cache);
                        }
                        hospitalOsList.setRow(i, cacheItemIndexhospital);
                    }
                } else {
                    hospitalOsList.removeAll();
                    if (hospitalList != null) {
                        for (com.pritazo.inspire.data.db.entities.Hospital hospitalItem : hospitalList) {
                            Long cacheItemIndexhospital = cache.get(hospitalItem);
                            if (cacheItemIndexhospital == null) {
                                cacheItemIndexhospital = HospitalRealmProxy.insertOrUpdate(realm, hospitalItem, cache);
                            }
                            hospitalOsList.addRow(cacheItemIndexhospital);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds a plain, unmanaged UserDivision from a managed one, following hospital links down to
     * maxDepth; it returns null for a null input or when currentDepth is already past maxDepth.
     */
    public static com.pritazo.inspire.data.db.entities.UserDivision createDetachedCopy(com.pritazo.inspire.data.db.entities.UserDivision realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its plain copy and the shallowest depth at which
        // it was reached, which keeps shared or cyclic links from being copied more than once.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pritazo.inspire.data.db.entities.UserDivision unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.pritazo.inspire.data.db.entities.UserDivision();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object first copied at a depth no deeper than now is returned as is; for example,
            // a copy made at depth 0 is reused when the object is met again at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.pritazo.inspire.data.db.entities.UserDivision)cachedObject.object;
            }
            unmanagedObject = (com.pritazo.inspire.data.db.entities.UserDivision)cachedObject.object;
            // When the object is reached at a shallower depth than before, its copy is filled
            // again from this depth, so its links can be followed further; for example, first seen
            // at depth 2 and then at 1, the list is copied again from depth 1.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$();
        // The copy is a plain object, so these setters store plain field values and do not write
        // to any row.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$divisionNumber(realmObject.realmGet$divisionNumber());
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$region(realmObject.realmGet$region());
        unmanagedObject.realmSet$numberOfRegisteredNurses(realmObject.realmGet$numberOfRegisteredNurses());
        unmanagedObject.realmSet$numberOfRecognizedMoments(realmObject.realmGet$numberOfRecognizedMoments());
        unmanagedObject.realmSet$numberOfBadgesEarned(realmObject.realmGet$numberOfBadgesEarned());
        unmanagedObject.realmSet$isFavourite(realmObject.realmGet$isFavourite());

        // Deep copy of hospital
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list, so a caller can
            // tell that the list was not loaded.
            unmanagedObject.realmSet$hospital(null);
        } else {
            RealmList<com.pritazo.inspire.data.db.entities.Hospital> managedhospitalList = realmObject.realmGet$hospital();
            RealmList<com.pritazo.inspire.data.db.entities.Hospital> unmanagedhospitalList = new RealmList<com.pritazo.inspire.data.db.entities.Hospital>();
            unmanagedObject.realmSet$hospital(unmanagedhospitalList);
            // Each hospital is copied one level deeper by HospitalRealmProxy.createDetachedCopy,
            // and entries for which it returns null are still added to the list.
            int nextDepth = currentDepth + 1;
            int size = managedhospitalList.size();
            for (int i = 0; i < size; i++) {
                com.pritazo.inspire.data.db.entities.Hospital item = HospitalRealmProxy.createDetachedCopy(managedhospitalList.get(i), nextDepth, maxDepth, cache);
                unmanagedhospitalList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value from newObject, including
     * the full hospital list, and returns realmObject itself.
     */
    static com.pritazo.inspire.data.db.entities.UserDivision update(Realm realm, UserDivisionColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.UserDivision realmObject, com.pritazo.inspire.data.db.entities.UserDivision newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.pritazo.inspire.data.db.entities.UserDivision.class);
        // The builder collects all scalar columns, so each field is replaced; a null string in
        // newObject clears the stored cell.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addString(columnInfo.divisionNumberIndex, newObject.realmGet$divisionNumber());
        builder.addString(columnInfo.imageUrlIndex, newObject.realmGet$imageUrl());
        builder.addString(columnInfo.regionIndex, newObject.realmGet$region());
        builder.addInteger(columnInfo.numberOfRegisteredNursesIndex, newObject.realmGet$numberOfRegisteredNurses());
        builder.addInteger(columnInfo.numberOfRecognizedMomentsIndex, newObject.realmGet$numberOfRecognizedMoments());
        builder.addInteger(columnInfo.numberOfBadgesEarnedIndex, newObject.realmGet$numberOfBadgesEarned());
        builder.addBoolean(columnInfo.isFavouriteIndex, newObject.realmGet$isFavourite());

        // The replacement list is put together from managed objects: cached proxies are reused,
        // and other Hospitals go through HospitalRealmProxy.copyOrUpdate with update fixed to
        // true.
        RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalList = newObject.realmGet$hospital();
        if (hospitalList != null) {
            RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospitalRealmList = new RealmList<com.pritazo.inspire.data.db.entities.Hospital>();
            for (int i = 0; i < hospitalList.size(); i++) {
                com.pritazo.inspire.data.db.entities.Hospital hospitalItem = hospitalList.get(i);
                com.pritazo.inspire.data.db.entities.Hospital cachehospital = (com.pritazo.inspire.data.db.entities.Hospital) cache.get(hospitalItem);
                if (cachehospital != null) {
                    hospitalRealmList.add(cachehospital);
                } else {
                    hospitalRealmList.add(HospitalRealmProxy.copyOrUpdate(realm, (HospitalRealmProxy.HospitalColumnInfo) realm.getSchema().getColumnInfo(com.pritazo.inspire.data.db.entities.Hospital.class), hospitalItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.hospitalIndex, hospitalRealmList);
        } else {
            // A null list in newObject is written as an empty list, so any existing links are
            // removed.
            builder.addObjectList(columnInfo.hospitalIndex, new RealmList<com.pritazo.inspire.data.db.entities.Hospital>());
        }
        // Applies the collected values to the row that has the same primary key, which
        // copyOrUpdate found earlier.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints a fixed marker instead of reading columns that would
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The result looks like "UserDivision =
        // proxy[{id:7},{name:null},…,{hospital:RealmList<Hospital>[2]}]", with each column wrapped
        // in braces.
        StringBuilder stringBuilder = new StringBuilder("UserDivision = proxy[");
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
        stringBuilder.append(realmGet$region() != null ? realmGet$region() : "null");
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
        // Only the size of the hospital list is printed, so the linked objects are not loaded.
        stringBuilder.append("RealmList<Hospital>[").append(realmGet$hospital().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets other proxies and the static helpers reach this object's realm and row, as copyOrUpdate
     * and realmSet$hospital do.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and object key, so two proxies for the same row give the
     * same hash no matter which field values they hold.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$().getPath();
        String tableName = proxyState.getRow$().getTable().getName();
        long rowIndex = proxyState.getRow$().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its halves; for example, key 0x100000002
        // gives 1 XOR 2, which is 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share the realm path, frozen state, realm version,
     * table name and object key; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A different class, including a plain unmanaged UserDivision, is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        UserDivisionRealmProxy aUserDivision = (UserDivisionRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$();
        BaseRealm otherRealm = aUserDivision.proxyState.getRealm$();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object and a live object for the same row are not equal, even though they share
        // the path and key.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from the same file that are read at different versions are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$().getTable().getName();
        String otherTableName = aUserDivision.proxyState.getRow$().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        long rowIndex = proxyState.getRow$().getObjectKey();
        long otherRowIndex = aUserDivision.proxyState.getRow$().getObjectKey();
        // The object key identifies the row inside its table, and this last check completes the
        // identity match.
        if (rowIndex != otherRowIndex) return false;

        return true;
    }

}
