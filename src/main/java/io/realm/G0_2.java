/*
 * Maps FeedGroup objects onto a six-column table row (groupId, name, parentName, entityId,
 * entityType, isMyGroup) and moves data between plain FeedGroup objects and stored rows.
 * copyOrUpdate hands off to copy, which fills an OsObjectBuilder and wraps the new row with
 * newProxyInstance; insert and insertList instead write each column straight through the table's
 * native pointer; createDetachedCopy reads a row back into a plain FeedGroup. newProxyInstance
 * fills the object context from BaseRealm.x before constructing the proxy, and g() later reads
 * that context into columnInfo and proxyState, so the context must be filled first. Every getter
 * and setter reaches the row through proxyState, using the column keys held in a_2.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.FeedGroup;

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

public class G0_2 extends FeedGroup
    implements RealmObjectProxy, H0_2 {

  // Column keys of the FeedGroup table.
  static final class a_2 extends ColumnInfo {
    /**
     * Each key is looked up by its column name in the constructor and copied over by b; the
     * getters, setters and insert methods use these keys instead of names.
     */
    long groupIdIndex;
    long nameIndex;
    long parentNameIndex;
    long entityIdIndex;
    long entityTypeIndex;
    long isMyGroupIndex;

    a_2(OsSchemaInfo schemaInfo) {
      // Six matches the number of keys registered below.
      super(6);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FeedGroup");
      this.groupIdIndex = this.a("groupId", "groupId", objectSchemaInfo);
      this.nameIndex = this.a("name", "name", objectSchemaInfo);
      this.parentNameIndex = this.a("parentName", "parentName", objectSchemaInfo);
      this.entityIdIndex = this.a("entityId", "entityId", objectSchemaInfo);
      this.entityTypeIndex = this.a("entityType", "entityType", objectSchemaInfo);
      this.isMyGroupIndex = this.a("isMyGroup", "isMyGroup", objectSchemaInfo);
    }

    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.groupIdIndex = srcInfo.groupIdIndex;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.parentNameIndex = srcInfo.parentNameIndex;
      dstInfo.entityIdIndex = srcInfo.entityIdIndex;
      dstInfo.entityTypeIndex = srcInfo.entityTypeIndex;
      dstInfo.isMyGroupIndex = srcInfo.isMyGroupIndex;
    }
  }

  /**
   * Built once, when the class is initialised, and shared by every call to
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

  private a_2 columnInfo;
  private ProxyState<FeedGroup> proxyState;

  G0_2() {
    proxyState.p();
  }

  public static FeedGroup copy(Realm realm, a_2 columnInfo,
                                 FeedGroup newObject, boolean update,
                                 Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Checking the cache first means a source object met twice in one copy pass yields one proxy
    // and one row, not two.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FeedGroup) cachedRealmObject;
    }

    Table table = realm.P0(FeedGroup.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The builder gets all six fields; the integer and boolean columns take primitives, and the
    // two string columns may take null.
    builder.D0(columnInfo.groupIdIndex, newObject.realmGet$groupId());
    builder.J0(columnInfo.nameIndex, newObject.realmGet$name());
    builder.J0(columnInfo.parentNameIndex, newObject.realmGet$parentName());
    builder.D0(columnInfo.entityIdIndex, newObject.realmGet$entityId());
    builder.D0(columnInfo.entityTypeIndex, newObject.realmGet$entityType());
    builder.z0(columnInfo.isMyGroupIndex, newObject.realmGet$isMyGroup());

    Row row = builder.L0();
    G0_2 realmObject = newProxyInstance(realm, row);
    // Caching the result lets later lookups in the same pass return this proxy instead of building
    // another row.
    cache.put(newObject, realmObject);
    return realmObject;
  }

  public static FeedGroup copyOrUpdate(Realm realm, a_2 columnInfo,
                                      FeedGroup object, boolean update,
                                      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A proxy object that is not frozen may already be managed, so its BaseRealm is checked before
    // anything is copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy realmProxy = (RealmObjectProxy) object;
      if (realmProxy.e().f() != null) {
        BaseRealm otherRealm = realmProxy.e().f();
        // Realms whose o values differ are rejected outright with IllegalArgumentException rather
        // than copied.
        if (otherRealm.o != realm.o) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                                                 " threads cannot be copied into this Realm instance.");
        }
        // When both realms return equal f0() strings, the object itself is returned and no new row
        // is written.
        if (otherRealm.f0().equals(realm.f0())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    return (cachedRealmObject != null) ? (FeedGroup) cachedRealmObject : copy(realm, columnInfo, object, update,cache, flags);
  }

  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  public static FeedGroup createDetachedCopy(FeedGroup realmObject,
                                               int currentDepth, int maxDepth,
                                               Map<RealmModel, CacheData<RealmModel>> cache) {
    // A depth past maxDepth ends the copy with null; for example, maxDepth 0 allows currentDepth 0
    // but returns null at currentDepth 1.
    if (maxDepth < currentDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FeedGroup unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new FeedGroup();
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A cached copy made at the same or a shallower depth is reused as is; one cached at depth 2
      // but reached now at depth 1 is refilled and its depth lowered to 1.
      if (currentDepth >= cachedObject.a) {
        return (FeedGroup) cachedObject.b;
      } else {
        unmanagedObject = (FeedGroup) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy)realmObject).e().f();
    // All six fields are copied as values, and FeedGroup has no link fields, so depth matters here
    // only for the cutoff above.
    unmanagedObject.realmSet$groupId(realmObject.realmGet$groupId());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$parentName(realmObject.realmGet$parentName());
    unmanagedObject.realmSet$entityId(realmObject.realmGet$entityId());
    unmanagedObject.realmSet$entityType(realmObject.realmGet$entityType());
    unmanagedObject.realmSet$isMyGroup(realmObject.realmGet$isMyGroup());
    return unmanagedObject;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchema() {
    // Six persisted properties are added below, one per field.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FeedGroup", false, 6, 0);
    // The last flag is true for the four integer and boolean columns and false for name and
    // parentName, the only columns that insert and the setters ever set to null.
    builder.b("", "groupId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "name", RealmFieldType.STRING, false, false, false);
    builder.b("", "parentName", RealmFieldType.STRING, false, false, false);
    builder.b("", "entityId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "entityType", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "isMyGroup", RealmFieldType.BOOLEAN, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static long insert(Realm realm, FeedGroup object,
                                   Map<RealmModel,Long> cache) {
    // A non-frozen proxy whose realm gives the same f0() string as this realm is not written
    // again; its existing row key is returned.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)  && ((RealmObjectProxy) object).e().f() != null && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
      return ((RealmObjectProxy) object).e().g().O();
    }
    Table table = realm.P0(FeedGroup.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(FeedGroup.class);
    long rowIndex = OsObject.createRow(table);
    // The row key is cached before the columns are written, so the cache holds the key even if a
    // later column write throws.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, object.realmGet$groupId(), false);
    String realmGet$name = object.realmGet$name();
    // Name and parentName go through a null check because the table has separate native calls for
    // a string and for null.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$parentName = object.realmGet$parentName();
    if (realmGet$parentName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.parentNameIndex, rowIndex, realmGet$parentName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.parentNameIndex, rowIndex, false);
    }
    // The two int fields are widened to long for nativeSetLong, so any int value is stored
    // exactly.
    Table.nativeSetLong(tableNativePtr, columnInfo.entityIdIndex, rowIndex, object.realmGet$entityId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, object.realmGet$entityType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyGroupIndex, rowIndex, object.realmGet$isMyGroup(), false);
    return rowIndex;
  }

  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
                                Map<RealmModel,Long> cache) {
    Table table = realm.P0(FeedGroup.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(FeedGroup.class);
    FeedGroup object = null;
    while (objects.hasNext()) {
      object = (FeedGroup) objects.next();
      // Objects already in the cache are skipped, so an iterator yielding a, b, a produces two
      // rows and the second a is ignored.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e().f() != null && ((RealmObjectProxy) object).e().f().f0().equals(realm.f0())) {
        // Such objects get their existing row key cached and no new row, the same rule insert
        // applies to a single object.
        cache.put(object, ((RealmObjectProxy)object).e().g().O());
        continue;
      }
      // Every remaining object gets a new row, filled in the same order as in insert.
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, object.realmGet$groupId(), false);
      String realmGet$name = object.realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
      }
      String realmGet$parentName = object.realmGet$parentName();
      if (realmGet$parentName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.parentNameIndex, rowIndex, realmGet$parentName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.parentNameIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.entityIdIndex, rowIndex, object.realmGet$entityId(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, object.realmGet$entityType(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyGroupIndex, rowIndex, object.realmGet$isMyGroup(), false);
    }
  }

  static G0_2 newProxyInstance(BaseRealm realm, Row row) {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    // The context has to hold the realm, row and column info before the proxy is constructed,
    // because g() reads them back from the same context.
    objectContext.g(realm, row, realm.g0().e(FeedGroup.class), false, Collections.<String>emptyList());
    G0_2 obj = new G0_2();
    objectContext.a();
    return obj;
  }

  @Override
  public ProxyState<?> e() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    // Two proxies are equal only if, in turn, their classes match, their realms return equal f0()
    // strings and equal o0() values, their version IDs match, their tables have equal p() names
    // and their row keys are equal.
    if (this == o) return true;
    if (o == null) return false;
    if (getClass() != o.getClass()) return false;

    G0_2 arFeedGroup = (G0_2) o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = arFeedGroup.proxyState.f();
    String path = realm.f0();
    String otherPath = otherRealm.f0();
    // A null f0() string on both sides counts as a match; null on just one side does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.o0() != otherRealm.o0()) return false;
    if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().g().p();
    String otherTableName = arFeedGroup.proxyState.g().g().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().O() != arFeedGroup.proxyState.g().O()) return false;

    return true;
  }

  // Binds this proxy to the realm, row and column info prepared in the thread's object context.
  @Override
  public void g() {
    // The first binding is kept, so later calls leave columnInfo and proxyState unchanged.
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    columnInfo = (a_2) objectContext.c();
    proxyState = new ProxyState<FeedGroup>(this);
    proxyState.r(objectContext.e());
    proxyState.s(objectContext.f());
    proxyState.o(objectContext.b());
    proxyState.q(objectContext.d());
  }

  @Override
  public int hashCode() {
    // Uses three of the values equals compares, so two proxies that are equal also get the same
    // hash.
    String path = proxyState.f().f0();
    String tableName = proxyState.g().g().p();
    long rowIndex = proxyState.g().O();

    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit row key is folded into an int by XOR of its halves; key 5 gives 5, and key 2^32
    // gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public int realmGet$entityId() {
    // k() is called on the realm before every read; the row value is then taken by its column key.
    proxyState.f().k();
    // The column holds a long that is cast to int, so a stored value of 2^32 + 7 would come back
    // as 7.
    return (int) proxyState.g().B(columnInfo.entityIdIndex);
  }

  @Override
  public int realmGet$entityType() {
    proxyState.f().k();
    return (int) proxyState.g().B(columnInfo.entityTypeIndex);
  }

  @Override
  public int realmGet$groupId() {
    proxyState.f().k();
    return (int) proxyState.g().B(columnInfo.groupIdIndex);
  }

  @Override
  public boolean realmGet$isMyGroup() {
    proxyState.f().k();
    // The boolean column is read directly with no cast.
    return proxyState.g().z(columnInfo.isMyGroupIndex);
  }

  @Override
  public String realmGet$name() {
    proxyState.f().k();
    // The string may come back null, since the name column is the only kind, with parentName, that
    // setters and insert can set to null.
    return proxyState.g().I(columnInfo.nameIndex);
  }

  @Override
  public String realmGet$parentName() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.parentNameIndex);
  }

  @Override
  public void realmSet$entityId(int value) {
    // When i() is true, nothing is written unless d() is also true; then the value goes through
    // the row's table with the row key and a true final flag.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.g().D(columnInfo.entityIdIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      // Otherwise the realm's k() runs before the value is written straight to the row.
      proxyState.g().j(columnInfo.entityIdIndex, value);
    }
  }

  @Override
  public void realmSet$entityType(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.g().D(columnInfo.entityTypeIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().j(columnInfo.entityTypeIndex, value);
    }
  }

  @Override
  public void realmSet$groupId(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.g().D(columnInfo.groupIdIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().j(columnInfo.groupIdIndex, value);
    }
  }

  @Override
  public void realmSet$isMyGroup(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      // Same two paths as the int setters, with the boolean writers z and w in place of D and j.
      row.g().z(columnInfo.isMyGroupIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isMyGroupIndex, value);
    }
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      // A null name goes to the null writers (E or o) and a non-null one to the string writers (F
      // or e), on whichever path applies.
      if (value == null) {
        row.g().E(columnInfo.nameIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.nameIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.nameIndex);
      } else {
        proxyState.g().e(columnInfo.nameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$parentName(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      // parentName follows exactly the same null and non-null split as name.
      if (value == null) {
        row.g().E(columnInfo.parentNameIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.parentNameIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.parentNameIndex);
      } else {
        proxyState.g().e(columnInfo.parentNameIndex, value);
      }
    }
  }

  @Override
  public String toString() {
    // A proxy that RealmObject.isValid rejects prints a fixed text and reads no fields.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Builds text such as FeedGroup =
    // proxy[{groupId:3},{name:null},{parentName:x},{entityId:4},{entityType:1},{isMyGroup:true}],
    // with the literal null for an empty string column.
    StringBuilder stringBuilder = new StringBuilder("FeedGroup = proxy[");
    stringBuilder.append("{groupId:");
    stringBuilder.append(realmGet$groupId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    // Each string getter runs twice here, once for the null test and once for the value.
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{parentName:");
    stringBuilder.append(realmGet$parentName() != null ? realmGet$parentName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{entityId:");
    stringBuilder.append(realmGet$entityId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{entityType:");
    stringBuilder.append(realmGet$entityType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isMyGroup:");
    stringBuilder.append(realmGet$isMyGroup());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
