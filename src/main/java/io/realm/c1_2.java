/*
 * Maps a TaskForce entity onto a Realm table with six columns, and overrides its getters and
 * setters to read and write the Row returned by o.g() on the ProxyState field o. Column keys come
 * from the nested a_2, which looks them up by property name, and are kept in n. g() fills n and o
 * lazily from the BaseRealm.x context, which p(...) and i(...) fill before constructing a proxy
 * and then call a() on. The static methods copy plain TaskForce objects in. i(...) chooses between
 * updating the row found by the id primary key and creating a new one through h(...). n(...) and
 * o(...) write rows directly through native Table calls and return or cache row keys. k(...)
 * copies the other way, into a new plain TaskForce.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.TaskForce;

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

/** Managed Realm proxy for {@link TaskForce}. */
public class c1_2 extends TaskForce
    implements RealmObjectProxy, d1_2 {

  /**
   * Holds one column key per property: e lastName, f currentRole, g firstName, h profileImageUrl,
   * i id, j hospitalId.
   */
  static final class a_2 extends ColumnInfo {
    // Column keys, in schema order.
    long e;
    long f;
    long g;
    long h;
    long i;
    long j;

    a_2(OsSchemaInfo schemaInfo) {
      // The 6 passed to super matches the six keys looked up below.
      super(6);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TaskForce");
      this.e = a("lastName", "lastName", objectSchemaInfo);
      this.f = a("currentRole", "currentRole", objectSchemaInfo);
      this.g = a("firstName", "firstName", objectSchemaInfo);
      this.h = a("profileImageUrl", "profileImageUrl", objectSchemaInfo);
      this.i = a("id", "id", objectSchemaInfo);
      this.j = a("hospitalId", "hospitalId", objectSchemaInfo);
    }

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
    }
  }

  /**
   * Column keys for this proxy, set by g() from the shared context.
   */
  private a_2 n;
  /**
   * Null until g() runs, and g() tests exactly this null to run its setup only once.
   */
  private ProxyState<TaskForce> o;

  c1_2() {
    o.p();
  }

  @Override
  public void g() {
    if (this.o != null) { return; }
    final BaseRealm.ObjectContext context = BaseRealm.x.get();
    this.n = (a_2) context.c();
    this.o = new ProxyState<TaskForce>(this);
    o.r(context.e());
    o.s(context.f());
    o.o(context.b());
    o.q(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$lastName() {
    o.f().k();
    return (java.lang.String) o.g().I(n.e);
  }

  @Override
  public void realmSet$lastName(String value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final Row row = o.g();
      if (value == null) {
        row.g().E(n.e, row.O(), true);
      } else {
        row.g().F(n.e, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.e);
      return;
    }
    o.g().e(n.e, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$currentRole() {
    o.f().k();
    return (java.lang.String) o.g().I(n.f);
  }

  @Override
  public void realmSet$currentRole(String value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final Row row = o.g();
      if (value == null) {
        row.g().E(n.f, row.O(), true);
      } else {
        row.g().F(n.f, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.f);
      return;
    }
    o.g().e(n.f, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$firstName() {
    o.f().k();
    return (java.lang.String) o.g().I(n.g);
  }

  @Override
  public void realmSet$firstName(String value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final Row row = o.g();
      if (value == null) {
        row.g().E(n.g, row.O(), true);
      } else {
        row.g().F(n.g, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.g);
      return;
    }
    o.g().e(n.g, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$profileImageUrl() {
    o.f().k();
    return (java.lang.String) o.g().I(n.h);
  }

  @Override
  public void realmSet$profileImageUrl(String value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final Row row = o.g();
      if (value == null) {
        row.g().E(n.h, row.O(), true);
      } else {
        row.g().F(n.h, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.h);
      return;
    }
    o.g().e(n.h, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$id() {
    o.f().k();
    if (o.g().k(n.i)) {
      return null;
    }
    return (long) o.g().B(n.i);
  }

  @Override
  public void realmSet$id(Long value) {
    if (o.i()) {
      return;
    }
    o.f().k();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$hospitalId() {
    o.f().k();
    if (o.g().k(n.j)) {
      return null;
    }
    return (long) o.g().B(n.j);
  }

  @Override
  public void realmSet$hospitalId(Long value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final Row row = o.g();
      if (value == null) {
        row.g().E(n.j, row.O(), true);
      } else {
        row.g().D(n.j, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.j);
      return;
    }
    o.g().j(n.j, value);
  }

  /**
   * Describes the class with six properties. id is the only one given true as its first flag,
   * matching its role as the lookup column in i(...), n(...) and o(...).
   */
  private static OsObjectSchemaInfo l() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TaskForce", false, 6, 0);
    builder.b("", "lastName", RealmFieldType.STRING, false, false, false);
    builder.b("", "currentRole", RealmFieldType.STRING, false, false, false);
    builder.b("", "firstName", RealmFieldType.STRING, false, false, false);
    builder.b("", "profileImageUrl", RealmFieldType.STRING, false, false, false);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
    builder.b("", "hospitalId", RealmFieldType.INTEGER, false, false, false);
    return builder.d();
  }

  /**
   * Built once by l() at class load and shared by every caller of m().
   */
  private static final OsObjectSchemaInfo p = l();

  public static OsObjectSchemaInfo m() {
    return p;
  }

  /**
   * Creates a fresh a_2, resolving all six column keys against schemaInfo.
   */
  public static a_2 j(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * The context receives realm, row and the TaskForce column info before the constructor runs, and
   * a() is called after it. g() later reads its values from that same context, so this order must
   * be kept.
   */
  static c1_2 p(BaseRealm realm, Row row) {
    final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
    objectContext.g(realm, row, realm.g0().e(TaskForce.class), false, Collections.<String> emptyList());
    c1_2 obj = new c1_2();
    objectContext.a();
    return obj;
  }

  /**
   * Returns a TaskForce bound to realm. A live proxy whose realm has a different o field is
   * rejected with IllegalArgumentException. One whose realm path f0() equals this realm's is
   * returned as is. An object already in cache returns its mapped proxy, so a shared reference is
   * copied only once.
   */
  public static TaskForce i(Realm realm, a_2 columnInfo, TaskForce object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.e().f() != null) {
        BaseRealm otherRealm = proxy.e().f();
        if (otherRealm.o != realm.o) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.f0().equals(realm.f0())) {
          return object;
        }
      }
    }
    final BaseRealm.ObjectContext objectContext = BaseRealm.x.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (TaskForce) cachedRealmObject;
    }

    TaskForce realmObject = null;
    boolean canUpdate = update;
    // With update set, the id looks up an existing row: a null id uses d, any other id uses c with
    // its long value. For example, if id 42 is found at key 7, row 7 is wrapped in a new proxy,
    // cached and overwritten by q(...). A key of -1 means no row, so canUpdate becomes false and
    // h(...) creates one.
    if (canUpdate) {
      Table table = realm.P0(TaskForce.class);
      long pkColumnKey = columnInfo.i;
      long objKey;
      Number value = object.realmGet$id();
      if (value == null) {
          objKey = table.d(pkColumnKey);
      } else {
          objKey = table.c(pkColumnKey, value.longValue());
      }
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.s(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new c1_2();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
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
   * Creates a new row. All six values, id included, are given to the builder, L0() yields the row
   * and p(...) wraps it. The result is cached under newObject so later references reuse it; update
   * is not read here.
   */
  public static TaskForce h(Realm realm, a_2 columnInfo, TaskForce newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (TaskForce) cachedRealmObject;
    }

    Table table = realm.P0(TaskForce.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.J0(columnInfo.e, newObject.realmGet$lastName());
    builder.J0(columnInfo.f, newObject.realmGet$currentRole());
    builder.J0(columnInfo.g, newObject.realmGet$firstName());
    builder.J0(columnInfo.h, newObject.realmGet$profileImageUrl());
    builder.E0(columnInfo.i, newObject.realmGet$id());
    builder.E0(columnInfo.j, newObject.realmGet$hospitalId());

    c1_2 realmObject = p(realm, builder.L0());
    cache.put(newObject, realmObject);
    return realmObject;
  }

  /**
   * Writes object into realm without building a proxy and returns its row key. A live proxy from
   * the same realm path simply returns its own key. Otherwise the row is found by id, with a null
   * id searched through nativeFindFirstNull, or created with that id if the search returns -1.
   * Then every other column is overwritten, and null values are written as nulls.
   */
  public static long n(Realm realm, TaskForce object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
        return proxy.e().g().O();
      }
    }
    Table table = realm.P0(TaskForce.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(TaskForce.class);
    long pkColumnKey = columnInfo.i;
    long rowIndex;
    Object primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
    }
    // The key is cached before the columns are set. id is not written again because the row
    // already holds it from the lookup or creation.
    cache.put(object, rowIndex);
    String realmGet$lastName = object.realmGet$lastName();
    if (realmGet$lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$lastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
    }
    String realmGet$currentRole = object.realmGet$currentRole();
    if (realmGet$currentRole != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$currentRole, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    String realmGet$firstName = object.realmGet$firstName();
    if (realmGet$firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$firstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$profileImageUrl = object.realmGet$profileImageUrl();
    if (realmGet$profileImageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$profileImageUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    Number realmGet$hospitalId = object.realmGet$hospitalId();
    if (realmGet$hospitalId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$hospitalId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of n(...). Objects already in cache are skipped, and a same-realm proxy only
   * records its own key. The rest go through the same find-or-create and column writes. Nothing is
   * returned; the keys are left in cache.
   */
  public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.P0(TaskForce.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(TaskForce.class);
    long pkColumnKey = columnInfo.i;
    TaskForce object = null;
    while (objects.hasNext()) {
      object = (TaskForce) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy)object;
          if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
            cache.put(object, proxy.e().g().O());
            continue;
          }
        }
        long rowIndex;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$lastName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$currentRole = object.realmGet$currentRole();
        if (realmGet$currentRole != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$currentRole, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$firstName = object.realmGet$firstName();
        if (realmGet$firstName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$firstName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$profileImageUrl = object.realmGet$profileImageUrl();
        if (realmGet$profileImageUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$profileImageUrl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Number realmGet$hospitalId = object.realmGet$hospitalId();
        if (realmGet$hospitalId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$hospitalId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
      }
    }
  }

  /**
   * Copies realmObject into a new plain TaskForce, returning null when currentDepth exceeds
   * maxDepth or the input is null. cache records the depth at which each source was copied. A hit
   * at the same or smaller depth is returned as is. A hit reached again at a shallower depth
   * reuses the same copy, lowers its recorded depth and refills it. For example, a copy cached at
   * depth 3 and revisited at depth 1 is refilled and marked 1.
   */
  public static TaskForce k(TaskForce realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    TaskForce standaloneObject;
    if (cachedObject == null) {
      standaloneObject = new TaskForce();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    } else {
      if (currentDepth >= cachedObject.a) {
        return (TaskForce)cachedObject.b;
      }
      standaloneObject = (TaskForce) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
    standaloneObject.realmSet$lastName(realmObject.realmGet$lastName());
    standaloneObject.realmSet$currentRole(realmObject.realmGet$currentRole());
    standaloneObject.realmSet$firstName(realmObject.realmGet$firstName());
    standaloneObject.realmSet$profileImageUrl(realmObject.realmGet$profileImageUrl());
    standaloneObject.realmSet$id(realmObject.realmGet$id());
    standaloneObject.realmSet$hospitalId(realmObject.realmGet$hospitalId());
    return standaloneObject;
  }

  /**
   * Overwrites the row behind realmObject with every value from newObject through M0(), id
   * included, and returns the same realmObject. The id written is the one i(...) used to find that
   * row.
   */
  static TaskForce q(Realm realm, a_2 columnInfo, TaskForce realmObject, TaskForce newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.P0(TaskForce.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.J0(columnInfo.e, newObject.realmGet$lastName());
    builder.J0(columnInfo.f, newObject.realmGet$currentRole());
    builder.J0(columnInfo.g, newObject.realmGet$firstName());
    builder.J0(columnInfo.h, newObject.realmGet$profileImageUrl());
    builder.E0(columnInfo.i, newObject.realmGet$id());
    builder.E0(columnInfo.j, newObject.realmGet$hospitalId());
    builder.M0();
    return realmObject;
  }

  @Override
  public ProxyState<?> e() {
    return o;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("TaskForce = proxy[");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currentRole:");
    stringBuilder.append(realmGet$currentRole() != null ? realmGet$currentRole() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{profileImageUrl:");
    stringBuilder.append(realmGet$profileImageUrl() != null ? realmGet$profileImageUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hospitalId:");
    stringBuilder.append(realmGet$hospitalId() != null ? realmGet$hospitalId() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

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

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    c1_2 aTaskForce = (c1_2)o;

    BaseRealm realm = this.o.f();
    BaseRealm otherRealm = aTaskForce.o.f();
    String path1 = realm.f0();
    String path2 = otherRealm.f0();
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    if (realm.o0() != otherRealm.o0()) {
      return false;
    }
    if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
      return false;
    }

    String tableName = this.o.g().g().p();
    String otherTableName = aTaskForce.o.g().g().p();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    if (this.o.g().O() != aTaskForce.o.g().O()) return false;

    return true;
  }
}
