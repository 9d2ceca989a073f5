/*
 * Backs the DepartmentShift model with a proxy whose nine fields, one int and eight strings, are
 * read and written through the Row held by proxyState, using the column indices stored in the
 * nested a_2. l builds the expected schema once, and j builds an a_2 from a live schema. k copies
 * a managed object into a plain DepartmentShift, bounded by a depth limit. i and h copy an
 * unmanaged object into a Realm through an OsObjectBuilder and wrap the new row via p, while n and
 * o write rows directly through native Table setters. Both pairs record each object in the
 * caller's cache.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.DepartmentShift;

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
 * Extends DepartmentShift so a proxy can stand wherever the model is expected; each
 * realmGet$/realmSet$ override goes through proxyState instead of plain fields.
 */
public class o1_2 extends DepartmentShift
    implements RealmObjectProxy, p1_2 {

  /**
   * Stores one long index per DepartmentShift field, each obtained by a(...) from the
   * DepartmentShift entry of the schema; the 9 passed to super matches the nine lookups.
   */
  static final class a_2 extends ColumnInfo {
    long idIndex;
    long codeIndex;
    long nameIndex;
    long descriptionIndex;
    long startTimeIndex;
    long endTimeIndex;
    long productiveTypeIndex;
    long expiresIndex;
    long effectiveIndex;

    a_2(OsSchemaInfo schemaInfo) {
      super(9);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DepartmentShift");
      // Each call passes the field name twice, and both arguments are identical for all nine
      // fields.
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.codeIndex = a("code", "code", objectSchemaInfo);
      this.nameIndex = a("name", "name", objectSchemaInfo);
      this.descriptionIndex = a("description", "description", objectSchemaInfo);
      this.startTimeIndex = a("startTime", "startTime", objectSchemaInfo);
      this.endTimeIndex = a("endTime", "endTime", objectSchemaInfo);
      this.productiveTypeIndex = a("productiveType", "productiveType", objectSchemaInfo);
      this.expiresIndex = a("expires", "expires", objectSchemaInfo);
      this.effectiveIndex = a("effective", "effective", objectSchemaInfo);
    }

    @Override
    protected final  void b(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.codeIndex = srcInfo.codeIndex;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.descriptionIndex = srcInfo.descriptionIndex;
      dstInfo.startTimeIndex = srcInfo.startTimeIndex;
      dstInfo.endTimeIndex = srcInfo.endTimeIndex;
      dstInfo.productiveTypeIndex = srcInfo.productiveTypeIndex;
      dstInfo.expiresIndex = srcInfo.expiresIndex;
      dstInfo.effectiveIndex = srcInfo.effectiveIndex;
    }
  }

  /**
   * Built once when the class loads, by l(), and handed out unchanged by m().
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = l();

  /**
   * Both stay null until g() assigns them, and every getter, setter, equals and hashCode
   * dereferences them, so g() must have run first.
   */
  private a_2 columnInfo;
  private ProxyState<DepartmentShift> proxyState;

  o1_2() {
    proxyState.p();
  }

  @Override
  public void g() {
    // The early return makes the setup run once per instance, so a second call keeps the values
    // from the first context.
    if (proxyState != null) {
      return;
    }
    // Reads the context that p() fills just before constructing the proxy; the cast requires its
    // c() to hold an a_2.
    final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
    columnInfo = (a_2) context.c();
    proxyState = new ProxyState<DepartmentShift>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  public int realmGet$id() {
    proxyState.f().k();
    return (int) proxyState.g().B(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(int value) {
    // Two paths: when i() is true, the write goes through the row's table with O() and a trailing
    // true, and is skipped entirely if d() is false; otherwise k() runs on the realm from f() and
    // the value is set on the row directly.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().D(columnInfo.idIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    proxyState.g().j(columnInfo.idIndex, value);
  }

  @Override
  public String realmGet$code() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.codeIndex);
  }

  @Override
  public void realmSet$code(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
      }
      row.g().F(columnInfo.codeIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    // On the direct path k() is called before the null check, so a rejected null still triggers
    // that call before the exception.
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
    }
    proxyState.g().e(columnInfo.codeIndex, value);
  }

  @Override
  public String realmGet$name() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      row.g().F(columnInfo.nameIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
    }
    proxyState.g().e(columnInfo.nameIndex, value);
  }

  @Override
  public String realmGet$description() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.descriptionIndex);
  }

  @Override
  public void realmSet$description(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
      }
      row.g().F(columnInfo.descriptionIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
    }
    proxyState.g().e(columnInfo.descriptionIndex, value);
  }

  @Override
  public String realmGet$startTime() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.startTimeIndex);
  }

  @Override
  public void realmSet$startTime(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
      }
      row.g().F(columnInfo.startTimeIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
    }
    proxyState.g().e(columnInfo.startTimeIndex, value);
  }

  @Override
  public String realmGet$endTime() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.endTimeIndex);
  }

  @Override
  public void realmSet$endTime(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
      }
      row.g().F(columnInfo.endTimeIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
    }
    proxyState.g().e(columnInfo.endTimeIndex, value);
  }

  @Override
  public String realmGet$productiveType() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.productiveTypeIndex);
  }

  @Override
  public void realmSet$productiveType(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'productiveType' to null.");
      }
      row.g().F(columnInfo.productiveTypeIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'productiveType' to null.");
    }
    proxyState.g().e(columnInfo.productiveTypeIndex, value);
  }

  @Override
  public String realmGet$expires() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.expiresIndex);
  }

  @Override
  public void realmSet$expires(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expires' to null.");
      }
      row.g().F(columnInfo.expiresIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'expires' to null.");
    }
    proxyState.g().e(columnInfo.expiresIndex, value);
  }

  @Override
  public String realmGet$effective() {
    proxyState.f().k();
    return proxyState.g().I(columnInfo.effectiveIndex);
  }

  @Override
  public void realmSet$effective(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'effective' to null.");
      }
      row.g().F(columnInfo.effectiveIndex, row.O(), value, true);
      return ;
    }
    proxyState.f().k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'effective' to null.");
    }
    proxyState.g().e(columnInfo.effectiveIndex, value);
  }

  private static OsObjectSchemaInfo l() {
    // The 9 passed here must equal the number of b(...) calls below, so a field change touches
    // this count, these calls, a_2 and every copy method together.
    OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "DepartmentShift", false, 9, 0);
    // Every property gets the same three flags false, false, true; id is the only INTEGER, and the
    // other eight are STRING.
    builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "code", RealmFieldType.STRING, false, false, true);
    builder.b("", "name", RealmFieldType.STRING, false, false, true);
    builder.b("", "description", RealmFieldType.STRING, false, false, true);
    builder.b("", "startTime", RealmFieldType.STRING, false, false, true);
    builder.b("", "endTime", RealmFieldType.STRING, false, false, true);
    builder.b("", "productiveType", RealmFieldType.STRING, false, false, true);
    builder.b("", "expires", RealmFieldType.STRING, false, false, true);
    builder.b("", "effective", RealmFieldType.STRING, false, false, true);
    return builder.d();
  }

  public static OsObjectSchemaInfo m() {
    return expectedObjectSchemaInfo;
  }

  public static a_2 j(OsSchemaInfo schemaInfo) {
    // Returns a fresh a_2 on each call, resolved against the given schema.
    return new a_2(schemaInfo);
  }

  /**
   * Copies a managed object into a new plain DepartmentShift, or returns null when currentDepth
   * exceeds maxDepth or the input is null. The cache maps each source to its copy and the depth it
   * was made at: a hit at the same or a greater depth returns the earlier copy as is, while a hit
   * from a smaller depth reuses the copy, lowers its recorded depth and refills its fields. For
   * example, a copy cached at depth 3 and met again at depth 1 is refilled and recorded at depth
   * 1.
   */
  public static DepartmentShift k(DepartmentShift realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DepartmentShift unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new DepartmentShift();
      // The copy is cached before its fields are filled, so a lookup of the same source during the
      // fill already finds it.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (DepartmentShift) cachedObject.b;
      } else {
        unmanagedObject = (DepartmentShift) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
    // On a refill every field is copied again, overwriting the values the cached copy held.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$code(realmObject.realmGet$code());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$description(realmObject.realmGet$description());
    unmanagedObject.realmSet$startTime(realmObject.realmGet$startTime());
    unmanagedObject.realmSet$endTime(realmObject.realmGet$endTime());
    unmanagedObject.realmSet$productiveType(realmObject.realmGet$productiveType());
    unmanagedObject.realmSet$expires(realmObject.realmGet$expires());
    unmanagedObject.realmSet$effective(realmObject.realmGet$effective());

    return unmanagedObject;
  }

  /**
   * Puts the realm, the row and the DepartmentShift column info from the realm's schema into the
   * shared context, then constructs the proxy, and only afterwards calls a(), so construction runs
   * while the context holds these values.
   */
  static o1_2 p(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
    context.g(realm, row, realm.g0().e(DepartmentShift.class), false, Collections.<String>emptyList());
    o1_2 obj = new o1_2();
    context.a();
    return obj;
  }

  /**
   * Returns object unchanged when it is a non-frozen proxy whose realm has the same f0() as the
   * target; such a proxy whose realm's o differs from the target's is refused with
   * IllegalArgumentException. Otherwise a proxy already cached for this object is returned, and
   * only then does h create a new row.
   */
  public static DepartmentShift i(Realm realm, a_2 columnInfo,
      DepartmentShift object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).e().f();
      if (otherRealm != null) {
        if (otherRealm.o != realm.o) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.f0().equals(realm.f0())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    // This lookup comes after the same-realm check, so a proxy of this realm is returned even when
    // the cache has no entry for it.
    if (cachedRealmObject != null) {
      return (DepartmentShift) cachedRealmObject;
    } else {
      return h(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Builds a new DepartmentShift row from the object's current values: each value is queued on an
   * OsObjectBuilder under its column index, L0() produces the Row, and p wraps it in a proxy.
   */
  public static DepartmentShift h(Realm realm, a_2 columnInfo,
      DepartmentShift newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DepartmentShift) cachedRealmObject;
    }

    // Values are keyed by the a_2 passed in, not by one looked up from the realm as in n and o, so
    // that a_2 has to describe this realm's table.
    Table table = realm.P0(DepartmentShift.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.D0(columnInfo.idIndex, newObject.realmGet$id());
    builder.J0(columnInfo.codeIndex, newObject.realmGet$code());
    builder.J0(columnInfo.nameIndex, newObject.realmGet$name());
    builder.J0(columnInfo.descriptionIndex, newObject.realmGet$description());
    builder.J0(columnInfo.startTimeIndex, newObject.realmGet$startTime());
    builder.J0(columnInfo.endTimeIndex, newObject.realmGet$endTime());
    builder.J0(columnInfo.productiveTypeIndex, newObject.realmGet$productiveType());
    builder.J0(columnInfo.expiresIndex, newObject.realmGet$expires());
    builder.J0(columnInfo.effectiveIndex, newObject.realmGet$effective());

    // Create the underlying object and cache it
    Row row = builder.L0();
    o1_2 realmObjectCopy = p(realm, row);
    // Caching the new proxy under its source means a later call with the same map returns this
    // proxy instead of creating a second row.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Inserts one object by writing each column straight to the table through its native pointer,
   * and returns the value the cache records for it. A non-frozen proxy already in a realm with the
   * same f0() is not copied, and its own row's O() is returned. Unlike the setters, a null string
   * here is written with nativeSetNull instead of being rejected.
   */
  public static long n(Realm realm, DepartmentShift object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm realmType = ((RealmObjectProxy) object).e().f();
      if (realmType != null && realmType.f0().equals(realm.f0())) {
        return ((RealmObjectProxy) object).e().g().O();
      }
    }
    Table table = realm.P0(DepartmentShift.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(DepartmentShift.class);
    // The row index is cached before the columns are filled, so the cache has an entry for this
    // object even if a later native call throws.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    // The int id is widened to long for nativeSetLong, so every int value is stored exactly.
    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object.realmGet$id(), false);
    String realmGet$code = object.realmGet$code();
    if (realmGet$code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
    }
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
    String realmGet$startTime = object.realmGet$startTime();
    if (realmGet$startTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
    }
    String realmGet$endTime = object.realmGet$endTime();
    if (realmGet$endTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
    }
    String realmGet$productiveType = object.realmGet$productiveType();
    if (realmGet$productiveType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.productiveTypeIndex, rowIndex, realmGet$productiveType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.productiveTypeIndex, rowIndex, false);
    }
    String realmGet$expires = object.realmGet$expires();
    if (realmGet$expires != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.expiresIndex, rowIndex, realmGet$expires, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.expiresIndex, rowIndex, false);
    }
    String realmGet$effective = object.realmGet$effective();
    if (realmGet$effective != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.effectiveIndex, rowIndex, realmGet$effective, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.effectiveIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Does the same per-object insert as n for a whole iterator, resolving the table, its pointer
   * and the column info once, up front.
   */
  public static void o(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.P0(DepartmentShift.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(DepartmentShift.class);
    while (objects.hasNext()) {
      DepartmentShift object = (DepartmentShift) objects.next();
      // Objects already in the cache are skipped, so an object that appears twice in the iterator
      // yields one row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        final BaseRealm realmType = ((RealmObjectProxy) object).e().f();
        if (realmType != null && realmType.f0().equals(realm.f0())) {
          // A proxy already in a realm with the same f0() gets no new row; its existing row's O()
          // is recorded so later lookups still resolve it.
          cache.put(object, ((RealmObjectProxy) object).e().g().O());
          continue;
        }
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object.realmGet$id(), false);
      String realmGet$code = object.realmGet$code();
      if (realmGet$code != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
      }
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
      String realmGet$startTime = object.realmGet$startTime();
      if (realmGet$startTime != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
      }
      String realmGet$endTime = object.realmGet$endTime();
      if (realmGet$endTime != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
      }
      String realmGet$productiveType = object.realmGet$productiveType();
      if (realmGet$productiveType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.productiveTypeIndex, rowIndex, realmGet$productiveType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.productiveTypeIndex, rowIndex, false);
      }
      String realmGet$expires = object.realmGet$expires();
      if (realmGet$expires != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.expiresIndex, rowIndex, realmGet$expires, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.expiresIndex, rowIndex, false);
      }
      String realmGet$effective = object.realmGet$effective();
      if (realmGet$effective != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.effectiveIndex, rowIndex, realmGet$effective, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.effectiveIndex, rowIndex, false);
      }
    }
  }

  @Override
  public ProxyState<?> e() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    // Two proxies are equal only if they share the f0() value, the o0() value, the version IDs,
    // the table name from p() and the row O(); field values are never compared, so two distinct
    // rows with identical data are unequal.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    o1_2 aDepartmentShift = (o1_2)o;

    // Both objects' proxyState is dereferenced here, so comparing a proxy on which g() never ran
    // throws NullPointerException.
    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aDepartmentShift.proxyState.f();
    String path = realm.f0();
    String otherPath = otherRealm.f0();
    if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
    if (realm.o0() != otherRealm.o0()) return false;
    // Matching rows read from realm instances whose r reports different version IDs compare
    // unequal.
    if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

    String tableName = proxyState.g().g().p();
    String otherTableName = aDepartmentShift.proxyState.g().g().p();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    if (proxyState.g().O() != aDepartmentShift.proxyState.g().O()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.f().f0();
    String tableName = proxyState.g().g().p();
    long rowIndex = proxyState.g().O();

    // Combines f0(), the table name and the row O() with the 17/31 scheme, using the values equals
    // compares, so equal proxies hash alike.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long is folded to an int by XOR of its high and low halves; for example 2^32 + 1 gives
    // (2^32 + 1) ^ 1 = 2^32, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // An object that fails RealmObject.isValid prints "Invalid object", and its getters are never
    // called.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    return "DepartmentShift = proxy[" +
        "{id:" + realmGet$id() +
        "},{code:" + realmGet$code() +
        "},{name:" + realmGet$name() +
        "},{description:" + realmGet$description() +
        "},{startTime:" + realmGet$startTime() +
        "},{endTime:" + realmGet$endTime() +
        "},{productiveType:" + realmGet$productiveType() +
        "},{expires:" + realmGet$expires() +
        "},{effective:" + realmGet$effective() +
        "}]";
  }

}
