/*
 * Maps the SettingsNotificationPreference entity onto a Realm table with nine columns: five
 * booleans and four integers, of which id and userId are Long and can read back as null. The
 * nested column-info class resolves each field's column index once from the schema. The instance
 * getters and setters then read and write the row held by proxyState through those indexes. The
 * static helpers move data between plain objects and the table: copyOrUpdate chooses between
 * update and copy by looking up the id, insertOrUpdate writes through native table calls, and
 * createDetachedCopy builds depth-bounded plain copies.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.SettingsNotificationPreference;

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
public class SettingsNotificationPreferenceProxy
	extends SettingsNotificationPreference
	implements RealmObjectProxy, SettingsNotificationPreferenceRealmInterface {

    /**
     * Holds one column index per persisted field. The constructor fills the indexes from the
     * schema and b copies them between instances. Every accessor and static writer in the outer
     * class finds its column through these fields rather than by name.
     */
    static final class SettingsNotificationPreferenceColumnInfo extends ColumnInfo {

        long isJobNotificationEnabledIndex;
        long isAppLockEnabledIndex;
        long isBadgeNotificationEnabledIndex;
        long isSocialNotificationEnabledIndex;
        long isDrameTecNotificationEnabledIndex;
        long idIndex;
        long badgeNotificationFrequencyIndex;
        long userIdIndex;
        long jobNotificationFrequencyIndex;

        /**
         * The 9 passed to super matches the nine fields resolved below and the nine properties
         * declared in createExpectedObjectSchemaInfo.
         */
        SettingsNotificationPreferenceColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // The class is looked up by the same name string that createExpectedObjectSchemaInfo
            // gives the table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SettingsNotificationPreference");

            this.isJobNotificationEnabledIndex = this.a("isJobNotificationEnabled", "isJobNotificationEnabled", objectSchemaInfo);
            this.isAppLockEnabledIndex = this.a("isAppLockEnabled", "isAppLockEnabled", objectSchemaInfo);
            this.isBadgeNotificationEnabledIndex = this.a("isBadgeNotificationEnabled", "isBadgeNotificationEnabled", objectSchemaInfo);
            this.isSocialNotificationEnabledIndex = this.a("isSocialNotificationEnabled", "isSocialNotificationEnabled", objectSchemaInfo);
            this.isDrameTecNotificationEnabledIndex = this.a("isDrameTecNotificationEnabled", "isDrameTecNotificationEnabled", objectSchemaInfo);
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.badgeNotificationFrequencyIndex = this.a("badgeNotificationFrequency", "badgeNotificationFrequency", objectSchemaInfo);
            this.userIdIndex = this.a("userId", "userId", objectSchemaInfo);
            this.jobNotificationFrequencyIndex = this.a("jobNotificationFrequency", "jobNotificationFrequency", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst field by field. Both arguments are cast to this
         * class, so passing any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo columnInfoSrc,  ColumnInfo columnInfoDst) {
            final SettingsNotificationPreferenceColumnInfo src = (SettingsNotificationPreferenceColumnInfo) columnInfoSrc;
            final SettingsNotificationPreferenceColumnInfo dst = (SettingsNotificationPreferenceColumnInfo) columnInfoDst;
            dst.isJobNotificationEnabledIndex = src.isJobNotificationEnabledIndex;
            dst.isAppLockEnabledIndex = src.isAppLockEnabledIndex;
            dst.isBadgeNotificationEnabledIndex = src.isBadgeNotificationEnabledIndex;
            dst.isSocialNotificationEnabledIndex = src.isSocialNotificationEnabledIndex;
            dst.isDrameTecNotificationEnabledIndex = src.isDrameTecNotificationEnabledIndex;
            dst.idIndex = src.idIndex;
            dst.badgeNotificationFrequencyIndex = src.badgeNotificationFrequencyIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.jobNotificationFrequencyIndex = src.jobNotificationFrequencyIndex;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in g(), from the thread's object context. Every accessor takes its column indexes
     * from here, so accessors rely on g() having run first.
     */
    private SettingsNotificationPreferenceColumnInfo columnInfo;
    /**
     * Stays null until g() runs, and g() uses that null as its run-once check. Every accessor, as
     * well as equals and hashCode, dereferences this field.
     */
    private ProxyState<SettingsNotificationPreference> proxyState;

    SettingsNotificationPreferenceProxy() {
        proxyState.p();
    }

    /**
     * Fills columnInfo and proxyState from the per-thread context BaseRealm.x. It returns at once
     * when proxyState is already set, so repeated calls keep the first state. Before constructing
     * a proxy, newProxyInstance and copyOrUpdate load that context with objectContext.g(...), and
     * they call a() afterwards, so the values read here are the ones they supplied.
     */
    @Override
    public void g() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        this.columnInfo = (SettingsNotificationPreferenceColumnInfo) context.c();
        this.proxyState = new ProxyState<SettingsNotificationPreference>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Calls proxyState.f().k() before reading, then reads the boolean at this field's column from
     * the row that proxyState holds. Every other getter follows the same two steps.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isJobNotificationEnabled() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isJobNotificationEnabledIndex);
    }

    /**
     * proxyState.i() chooses between two paths. When i() is true, the write goes through the row's
     * table with row.O() and a trailing true, and happens only if proxyState.d() also holds.
     * Otherwise f().k() runs first and the value is set on the row directly. The other non-key
     * setters repeat this shape with their own column and value type.
     */
    @Override
    public void realmSet$isJobNotificationEnabled(boolean value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.isJobNotificationEnabledIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.isJobNotificationEnabledIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAppLockEnabled() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isAppLockEnabledIndex);
    }

    @Override
    public void realmSet$isAppLockEnabled(boolean value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.isAppLockEnabledIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.isAppLockEnabledIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isBadgeNotificationEnabled() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isBadgeNotificationEnabledIndex);
    }

    @Override
    public void realmSet$isBadgeNotificationEnabled(boolean value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.isBadgeNotificationEnabledIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.isBadgeNotificationEnabledIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSocialNotificationEnabled() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isSocialNotificationEnabledIndex);
    }

    @Override
    public void realmSet$isSocialNotificationEnabled(boolean value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.isSocialNotificationEnabledIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.isSocialNotificationEnabledIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isDrameTecNotificationEnabled() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isDrameTecNotificationEnabledIndex);
    }

    @Override
    public void realmSet$isDrameTecNotificationEnabled(boolean value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.isDrameTecNotificationEnabledIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.isDrameTecNotificationEnabledIndex, value);
        }
    }

    /**
     * Returns null when the row's k check on idIndex is true, so a null id reads back as null
     * rather than 0. Otherwise the stored long is boxed.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.idIndex)) {
            return null;
        }
        return (long) proxyState.g().B(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Long value) {
        // The primary key is only written while the object is under construction
        if (!proxyState.i()) {
            // Outside that case, every call throws RealmException after f().k(), even one that
            // passes the current id.
            proxyState.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * The column is read as a long through B and narrowed by an int cast. For example, a stored
     * 4294967297 would read as 1. Values written by the setter below always fit in an int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$badgeNotificationFrequency() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.badgeNotificationFrequencyIndex);
    }

    /**
     * Follows the boolean setter pattern, but uses the long-valued calls D (table path) and j (row
     * path), with the int widened to long.
     */
    @Override
    public void realmSet$badgeNotificationFrequency(int value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.badgeNotificationFrequencyIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.badgeNotificationFrequencyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$userId() {
        proxyState.f().k();
        if (proxyState.g().k(columnInfo.userIdIndex)) {
            return null;
        }
        return (long) proxyState.g().B(columnInfo.userIdIndex);
    }

    /**
     * The only non-key setter that accepts null. A null value takes a separate call, E on the
     * table path and o on the row path, instead of the numeric write, and realmGet$userId then
     * reports it through its k check.
     */
    @Override
    public void realmSet$userId(Long value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                if (value == null) {
                    row.g().E(this.columnInfo.userIdIndex, row.O(), true);
                } else {
                    row.g().D(this.columnInfo.userIdIndex, row.O(), value, true);
                }
            }
        } else {
            proxyState.f().k();
            if (value == null) {
                this.proxyState.g().o(this.columnInfo.userIdIndex);
            } else {
                this.proxyState.g().j(this.columnInfo.userIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$jobNotificationFrequency() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.jobNotificationFrequencyIndex);
    }

    @Override
    public void realmSet$jobNotificationFrequency(int value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.jobNotificationFrequencyIndex, row.O(), value, true);
            }
        } else {
            proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.jobNotificationFrequencyIndex, value);
        }
    }

    /**
     * Declares the nine properties in the same order as the column-info fields. Only id has true
     * in the first flag, and id is the column that copyOrUpdate and insertOrUpdate use as the
     * primary key. The last flag is false for exactly id and userId, the two Long fields, and true
     * for every boolean and int.
     */
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder =
            new OsObjectSchemaInfo.Builder("", "SettingsNotificationPreference", false, 9, 0);
        builder.b("", "isJobNotificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isAppLockEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isBadgeNotificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isSocialNotificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isDrameTecNotificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "badgeNotificationFrequency", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "jobNotificationFrequency", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    /**
     * Returns the schema built once in createExpectedObjectSchemaInfo, so all callers share a
     * single instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a fresh column-info instance from the given schema.
     */
    @SuppressWarnings("all")
    public static SettingsNotificationPreferenceColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new SettingsNotificationPreferenceColumnInfo(osSchemaInfo);
    }

    /**
     * Returns a managed object for object. A live, non-frozen proxy whose realm has the same f0()
     * is returned as it is, and one whose realm differs in its o field throws. Otherwise the cache
     * is checked first. With update set, the id is then looked up: a match binds a new proxy to
     * that row and update() overwrites it, while a miss falls to copy(). For example, id 7 found
     * means the row is overwritten; id 7 absent gives -1 and copy() makes a new row.
     */
    public static SettingsNotificationPreference copyOrUpdate(Realm realm, SettingsNotificationPreferenceColumnInfo columnInfo, SettingsNotificationPreference object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied the same way as plain objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).e().f() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // A cache hit means this source was already handled earlier in the same call tree. The
        // same proxy is returned, so no second row is made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SettingsNotificationPreference) cachedRealmObject;
        }

        SettingsNotificationPreference realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.P0(SettingsNotificationPreference.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            Number value = object.realmGet$id();
            // A null id is searched with d rather than c, so a row whose key is null can still be
            // matched.
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value.longValue());
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is loaded with the found row before the constructor runs so that
                    // g() binds the new proxy to it. The finally block runs a() even if
                    // construction throws.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.SettingsNotificationPreferenceProxy();
                    // The source is cached before update() runs, so meeting this same source again
                    // later resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's nine values through an OsObjectBuilder on this table with
     * the given flags. It then wraps the row in a proxy and caches that proxy under newObject. A
     * cached source returns its earlier proxy instead.
     */
    public static SettingsNotificationPreference copy(Realm realm, SettingsNotificationPreferenceColumnInfo columnInfo, SettingsNotificationPreference newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SettingsNotificationPreference) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.P0(SettingsNotificationPreference.class), flags);

        // Add all non-"object reference" fields
        builder.z0(columnInfo.isJobNotificationEnabledIndex, newObject.realmGet$isJobNotificationEnabled());
        builder.z0(columnInfo.isAppLockEnabledIndex, newObject.realmGet$isAppLockEnabled());
        builder.z0(columnInfo.isBadgeNotificationEnabledIndex, newObject.realmGet$isBadgeNotificationEnabled());
        builder.z0(columnInfo.isSocialNotificationEnabledIndex, newObject.realmGet$isSocialNotificationEnabled());
        builder.z0(columnInfo.isDrameTecNotificationEnabledIndex, newObject.realmGet$isDrameTecNotificationEnabled());
        // Both Long fields, id and userId, go through E0 so that null values can pass. The ints
        // use D0 and the booleans use z0.
        builder.E0(columnInfo.idIndex, newObject.realmGet$id());
        builder.D0(columnInfo.badgeNotificationFrequencyIndex, newObject.realmGet$badgeNotificationFrequency());
        builder.E0(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.D0(columnInfo.jobNotificationFrequencyIndex, newObject.realmGet$jobNotificationFrequency());

        // Create the underlying object and cache it
        Row row = builder.L0();
        SettingsNotificationPreferenceProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object without creating a proxy and returns its row index. A live proxy whose realm
     * has the same f0() just reports its own row. Otherwise the row with the same id is found,
     * with a null id matched through nativeFindFirstNull; if the search returns -1, a row is
     * created with that id. Then every non-key column is overwritten. The object is cached with
     * its row index before the field writes.
     */
    public static long insertOrUpdate(Realm realm, SettingsNotificationPreference object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e().f() != null && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
            return ((RealmObjectProxy)object).e().g().O();
        }
        Table table = realm.P0(SettingsNotificationPreference.class);
        long tableNativePtr = table.getNativePtr();
        SettingsNotificationPreferenceColumnInfo columnInfo = (SettingsNotificationPreferenceColumnInfo) realm.g0().e(SettingsNotificationPreference.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // realmGet$id() is unboxed here. This branch runs only when the id is non-null.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            // The row is created with its primary key already set, which is why none of the writes
            // below touch the id column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isJobNotificationEnabledIndex, rowIndex, object.realmGet$isJobNotificationEnabled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAppLockEnabledIndex, rowIndex, object.realmGet$isAppLockEnabled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBadgeNotificationEnabledIndex, rowIndex, object.realmGet$isBadgeNotificationEnabled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSocialNotificationEnabledIndex, rowIndex, object.realmGet$isSocialNotificationEnabled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDrameTecNotificationEnabledIndex, rowIndex, object.realmGet$isDrameTecNotificationEnabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.badgeNotificationFrequencyIndex, rowIndex, object.realmGet$badgeNotificationFrequency(), false);
        // userId is read once into a local, so the null test and the write see the same value.
        Number realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.jobNotificationFrequencyIndex, rowIndex, object.realmGet$jobNotificationFrequency(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate steps to each element. One table pointer and one
     * column info are looked up before the loop and shared by all elements. Objects already in the
     * cache are skipped, so a duplicate in the iterator is written only once. Any element that is
     * not a SettingsNotificationPreference makes the cast throw ClassCastException.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.P0(SettingsNotificationPreference.class);
        long tableNativePtr = table.getNativePtr();
        SettingsNotificationPreferenceColumnInfo columnInfo = (SettingsNotificationPreferenceColumnInfo) realm.g0().e(SettingsNotificationPreference.class);
        long pkColumnIndex = columnInfo.idIndex;
        SettingsNotificationPreference object = null;
        while (objects.hasNext()) {
            object = (SettingsNotificationPreference) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy already living in this realm is only recorded with its own row index,
                // and none of its fields are written.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e().f() != null && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
                    cache.put(object, ((RealmObjectProxy) object).e().g().O());
                    continue;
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
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isJobNotificationEnabledIndex, rowIndex, object.realmGet$isJobNotificationEnabled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAppLockEnabledIndex, rowIndex, object.realmGet$isAppLockEnabled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBadgeNotificationEnabledIndex, rowIndex, object.realmGet$isBadgeNotificationEnabled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSocialNotificationEnabledIndex, rowIndex, object.realmGet$isSocialNotificationEnabled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDrameTecNotificationEnabledIndex, rowIndex, object.realmGet$isDrameTecNotificationEnabled(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.badgeNotificationFrequencyIndex, rowIndex, object.realmGet$badgeNotificationFrequency(), false);
                Number realmGet$userId = object.realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.jobNotificationFrequencyIndex, rowIndex, object.realmGet$jobNotificationFrequency(), false);
            }
        }
    }

    /**
     * Builds a plain copy of a managed object. It returns null when realmObject is null or when
     * currentDepth exceeds maxDepth; for example, with maxDepth 0, depth 0 is copied and depth 1
     * gives null. The cache keeps one copy per source, together with the smallest depth at which
     * that source was seen.
     */
    public static SettingsNotificationPreference createDetachedCopy(SettingsNotificationPreference realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SettingsNotificationPreference unmanagedObject;
        if (cachedObject == null) {
            // Detached object doesn't exist yet. Create it.
            unmanagedObject = new SettingsNotificationPreference();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (SettingsNotificationPreference) cachedObject.b;
            } else {
                unmanagedObject = (SettingsNotificationPreference) cachedObject.b;
                cachedObject.a = currentDepth; // Update cache with the lower depth.
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        unmanagedObject.realmSet$isJobNotificationEnabled(realmObject.realmGet$isJobNotificationEnabled());
        unmanagedObject.realmSet$isAppLockEnabled(realmObject.realmGet$isAppLockEnabled());
        unmanagedObject.realmSet$isBadgeNotificationEnabled(realmObject.realmGet$isBadgeNotificationEnabled());
        unmanagedObject.realmSet$isSocialNotificationEnabled(realmObject.realmGet$isSocialNotificationEnabled());
        unmanagedObject.realmSet$isDrameTecNotificationEnabled(realmObject.realmGet$isDrameTecNotificationEnabled());
        // This setter call goes to the plain SettingsNotificationPreference, not to this proxy, so
        // the primary-key check in realmSet$id here does not apply.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$badgeNotificationFrequency(realmObject.realmGet$badgeNotificationFrequency());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$jobNotificationFrequency(realmObject.realmGet$jobNotificationFrequency());
        return unmanagedObject;
    }

    /**
     * Binds a new proxy to row. It loads the thread's object context with the realm, the row and
     * this class's column info taken from g0(), runs the constructor, whose g() reads that
     * context, and then calls a().
     */
    static SettingsNotificationPreferenceProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(SettingsNotificationPreference.class), false, Collections.<String> emptyList());
        SettingsNotificationPreferenceProxy proxy = new SettingsNotificationPreferenceProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Collects all nine values of newObject, id included, in a builder on this table and applies
     * them with M0. It returns the realmObject that was passed in, not a new proxy.
     */
    static SettingsNotificationPreference update(Realm realm, SettingsNotificationPreferenceColumnInfo columnInfo, SettingsNotificationPreference realmObject, SettingsNotificationPreference newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.P0(SettingsNotificationPreference.class), flags);
        builder.z0(columnInfo.isJobNotificationEnabledIndex, newObject.realmGet$isJobNotificationEnabled());
        builder.z0(columnInfo.isAppLockEnabledIndex, newObject.realmGet$isAppLockEnabled());
        builder.z0(columnInfo.isBadgeNotificationEnabledIndex, newObject.realmGet$isBadgeNotificationEnabled());
        builder.z0(columnInfo.isSocialNotificationEnabledIndex, newObject.realmGet$isSocialNotificationEnabled());
        builder.z0(columnInfo.isDrameTecNotificationEnabledIndex, newObject.realmGet$isDrameTecNotificationEnabled());
        builder.E0(columnInfo.idIndex, newObject.realmGet$id());
        builder.D0(columnInfo.badgeNotificationFrequencyIndex, newObject.realmGet$badgeNotificationFrequency());
        builder.E0(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.D0(columnInfo.jobNotificationFrequencyIndex, newObject.realmGet$jobNotificationFrequency());
        builder.M0();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails. Otherwise it lists each field in
     * declaration order as {name:value}, separated by commas, inside the proxy[ ] wrapper, and
     * shows a null Long as the word null, for example {id:7},{userId:null}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SettingsNotificationPreference = proxy[");
        stringBuilder.append("{isJobNotificationEnabled:");
        stringBuilder.append(realmGet$isJobNotificationEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppLockEnabled:");
        stringBuilder.append(realmGet$isAppLockEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBadgeNotificationEnabled:");
        stringBuilder.append(realmGet$isBadgeNotificationEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSocialNotificationEnabled:");
        stringBuilder.append(realmGet$isSocialNotificationEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDrameTecNotificationEnabled:");
        stringBuilder.append(realmGet$isDrameTecNotificationEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        // realmGet$id() is called twice, once for the null test and once for the value appended.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badgeNotificationFrequency:");
        stringBuilder.append(realmGet$badgeNotificationFrequency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobNotificationFrequency:");
        stringBuilder.append(realmGet$jobNotificationFrequency());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state. The static helpers use it to reach the source object's realm and
     * row.
     */
    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    /**
     * Combines the realm's f0(), the table name and the row index, starting from a seed of 17 with
     * multiplier 31. Every input it uses is also compared in equals, so proxies that are equal
     * produce the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().f0();
        String tableName = proxyState.g().g().p();
        long rowIndex = proxyState.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half. For
        // example, row 5 contributes 5, while 4294967297 (high 1, low 1) contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class, their realms match on path, o0()
     * and version ID, and they point to the same table name and row index.
     */
    @Override
    public boolean equals(Object o) {

        //noinspection SimplifiableIfStatement
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsNotificationPreferenceProxy aSettingsNotificationPreference = (SettingsNotificationPreferenceProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aSettingsNotificationPreference.proxyState.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // The comparison is null-safe: two null paths count as equal, but a null path never equals
        // a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        // Proxies taken at different versions are unequal even when they point to the same row.
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().g().p();
        String otherTableName = aSettingsNotificationPreference.proxyState.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the realm and table checks have already passed.
        if (proxyState.g().O() != aSettingsNotificationPreference.proxyState.g().O()) return false;

        return true;
    }
}
