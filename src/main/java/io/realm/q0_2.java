/*
 * Maps a BlackListedSticker, with a nullable integer id and a nullable string unicode, onto a
 * Realm table and back. The nested column-info type looks up the column keys of both fields by
 * name. Each proxy instance reads and writes its row through those keys and through its
 * ProxyState, which g() fills from the thread-local object context. Static helpers copy an
 * unmanaged object in (copyOrUpdate, then copy or update), write rows directly through native
 * table calls (insertOrUpdate and its batch form), or copy a managed object back out
 * (createDetachedCopy). Each helper takes a caller-supplied map keyed by source object, and most
 * of them use it so a repeated object resolves to an earlier result.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.BlackListedSticker;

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

public class q0_2 extends BlackListedSticker
    implements RealmObjectProxy, r0_2 {

  /**
   * Holds the column keys for id and unicode, found by name in the BlackListedSticker schema; copy
   * overwrites the destination's two keys with the source's, and both arguments must be a_2 or the
   * casts throw ClassCastException.
   */
  static final class a_2 extends ColumnInfo {
    long idIndex;
    long unicodeIndex;

    a_2(OsSchemaInfo schemaInfo) {
      // The two columns registered below match the count passed here.
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("BlackListedSticker");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.unicodeIndex = addColumnDetails("unicode", "unicode", objectSchemaInfo);
    }

    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.unicodeIndex = srcInfo.unicodeIndex;
    }
  }

  /**
   * Built once when the class loads and then shared by every caller of
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until g() fills them from the object context.
   */
  private a_2 columnInfo;
  private ProxyState<BlackListedSticker> proxyState;

  q0_2() {
    proxyState.p();
  }

  @Override
  public void g() {
    // The early return keeps a second call from replacing state that is already bound.
    if (this.proxyState != null) {
      return;
    }
    // Reads whatever the thread-local context holds at this moment, so the result depends on the
    // context having been loaded first, as newProxyInstance and copyOrUpdate do before
    // constructing a proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
    this.columnInfo = (a_2) context.c();
    this.proxyState = new ProxyState<BlackListedSticker>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @SuppressWarnings("cast")
  public Long realmGet$id() {
    proxyState.f().k();
    // When the row's k check on the id column is true, the getter returns null instead of reading
    // the integer.
    if (proxyState.g().k(columnInfo.idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.g().B(columnInfo.idIndex);
  }

  public void realmSet$id(Long value) {
    // id is the column the rest of the class treats as the primary key, so this branch refuses any
    // change with a RealmException; when i() is true the call returns without writing.
    if (!proxyState.i()) {
      proxyState.f().k();
      // Primary Key
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$unicode() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.unicodeIndex);
  }

  public void realmSet$unicode(String value) {
    // When i() is true, the write happens only if d() is also true, and it goes through the row's
    // table with a trailing true argument rather than through the row setters used further down.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      // A null value takes a separate call (E) from a non-null string (F).
      if (value == null) {
        row.g().E(columnInfo.unicodeIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.unicodeIndex, row.O(), value, true);
      }
      return;
    }
    proxyState.f().k();
    if (value == null) {
      proxyState.g().o(columnInfo.unicodeIndex);
    } else {
      proxyState.g().e(columnInfo.unicodeIndex, value);
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // id is the only property with the first boolean flag set, and it is the column used as the
    // primary key by the lookups and row creation below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BlackListedSticker", false, 2, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
    builder.b("", "unicode", RealmFieldType.STRING, false, false, false);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Loads the context with the realm, the row and the realm's column info for BlackListedSticker,
   * constructs the proxy, then calls a() on the context.
   */
  static q0_2 newProxyInstance(BaseRealm otherRealm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    objectContext.g(otherRealm, row, otherRealm.g0().e(BlackListedSticker.class), false, Collections.EMPTY_LIST);
    q0_2 obj = new q0_2();
    objectContext.a();
    return obj;
  }

  public static BlackListedSticker copyOrUpdate(Realm realm, a_2 columnInfo, BlackListedSticker object,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An unfrozen proxy is checked against the target realm: a differing o field is rejected, and
    // a matching f0() means the object already lives in this realm, so it is returned unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.e().f() != null) {
        final BaseRealm otherRealm = proxy.e().f();
        if (otherRealm.o != realm.o) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by this Realm.
        if (otherRealm.f0().equals(realm.f0())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    // A source already handled in this operation returns its earlier proxy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (BlackListedSticker) cachedRealmObject;
    }

    q0_2 realmObject = null;
    boolean canUpdate;
    // With update set, the row is looked up by id, and a null id searches for the row whose key is
    // null. A hit (anything but -1) wraps that row in a proxy for update; a miss, or update false,
    // falls through to copy, which creates a new row.
    if (update) {
      Table table = realm.P0(BlackListedSticker.class);
      long pkColumnIndex = columnInfo.idIndex;
      Number primaryKey = object.realmGet$id();
      long rowIndex;
      if (primaryKey == null) {
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.c(pkColumnIndex, primaryKey.longValue());
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // a() runs in finally so it still happens if building the proxy throws.
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.EMPTY_LIST);
          realmObject = new q0_2();
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
        // update is true on this path, so canUpdate becomes true.
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }

    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    }
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Fills an OsObjectBuilder with both fields, lets L0 produce the row and wraps it with
   * newProxyInstance; the cache entry makes a later copy of the same source return this proxy.
   */
  public static BlackListedSticker copy(Realm realm, a_2 columnInfo, BlackListedSticker newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (BlackListedSticker) cachedRealmObject;
    }

    Table table = realm.P0(BlackListedSticker.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    builder.E0(columnInfo.idIndex, newObject.realmGet$id());
    builder.J0(columnInfo.unicodeIndex, newObject.realmGet$unicode());

    q0_2 managedCopy = newProxyInstance(realm, builder.L0());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * An unfrozen object already managed by this realm returns its row index with no write.
   * Otherwise the row is found by id, or created with that key when the search gives -1. For
   * example, id 5 with no row leads to createRowWithPrimaryKey(table, idIndex, 5) before unicode
   * is set.
   */
  public static long insertOrUpdate(Realm realm, BlackListedSticker object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
        return proxy.e().g().O();
      }
    }
    Table table = realm.P0(BlackListedSticker.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(BlackListedSticker.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex;
    if (object.realmGet$id() == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    cache.put(object, rowIndex);
    String unicodeValue = object.realmGet$unicode();
    // A null unicode is written as an explicit null so a reused row does not keep an earlier
    // string.
    if (unicodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unicodeIndex, rowIndex, unicodeValue, false);
      return rowIndex;
    }
    Table.nativeSetNull(tableNativePtr, columnInfo.unicodeIndex, rowIndex, false);
    return rowIndex;
  }

  /**
   * Runs the same per-object steps as insertOrUpdate, but the table, native pointer and column
   * info are fetched once before the loop.
   */
  public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.P0(BlackListedSticker.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(BlackListedSticker.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      BlackListedSticker object = (BlackListedSticker) objects.next();
      // Objects already in the cache are skipped, so a duplicate in the iterator is written only
      // once.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
          cache.put(object, proxy.e().g().O());
          continue;
        }
      }
      long rowIndex;
      if (object.realmGet$id() == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
      }
      cache.put(object, rowIndex);
      String unicodeValue = object.realmGet$unicode();
      if (unicodeValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.unicodeIndex, rowIndex, unicodeValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.unicodeIndex, rowIndex, false);
      }
    }
  }

  public static BlackListedSticker createDetachedCopy(BlackListedSticker realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null for a null input or once the depth passes maxDepth.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    BlackListedSticker unmanagedObject;
    // Example: an object first cached at depth 2 and met again at depth 1 is refilled and its
    // depth lowered to 1, since 1 < 2; met again at depth 3 it is returned as is.
    if (cachedObject == null) {
      unmanagedObject = new BlackListedSticker();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (BlackListedSticker) cachedObject.b;
      } else {
        unmanagedObject = (BlackListedSticker) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    BlackListedSticker unmanagedCopy = unmanagedObject;
    final BlackListedSticker realmSource = realmObject;
    final Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();

    // Deep value copy on all non-managed fields.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$unicode(realmSource.realmGet$unicode());
    return unmanagedObject;
  }

  @SuppressWarnings("cast")
  static BlackListedSticker update(Realm realm, a_2 columnInfo,
                                   BlackListedSticker realmObject, BlackListedSticker newObject, Map<RealmModel, RealmObjectProxy> cache,
                                   Set<ImportFlag> flags) {
    // Rewrites both columns of the matched row through the builder's M0 and returns the existing
    // proxy; it adds no cache entry because copyOrUpdate already stored this proxy before calling
    // here.
    Table table = realm.P0(BlackListedSticker.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    builder.E0(columnInfo.idIndex, newObject.realmGet$id());
    builder.J0(columnInfo.unicodeIndex, newObject.realmGet$unicode());

    builder.M0();
    return realmObject;
  }

  @Override
  public String toString() {
    // Invalid objects return early, before any getter reads the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // For id 3 and a null unicode this builds BlackListedSticker = proxy[{id:3},{unicode:null}].
    StringBuilder stringBuilder = new StringBuilder("BlackListedSticker = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unicode:");
    stringBuilder.append(realmGet$unicode() != null ? realmGet$unicode() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> e() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    q0_2 otherObject = (q0_2)o;

    String path = proxyState.f().f0();
    String otherPath = otherObject.proxyState.f().f0();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    BaseRealm otherRealm = otherObject.proxyState.f();
    if (this.proxyState.f().o0() != otherRealm.o0()) {
      return false;
    }

    if (!otherRealm.r.getVersionID().equals(this.proxyState.f().r.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().g().p();
    String otherTableName = otherObject.proxyState.g().g().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().O() != otherObject.proxyState.g().O()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String path = proxyState.f().f0();
    String realmName = proxyState.g().g().p();
    long rowIndex = proxyState.g().O();

    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
}
