/*
 * Maps the ClaimedBadge entity onto one row of a Realm table and moves objects into and out of
 * that table. The nested a_2 resolves the nine column keys by name from the schema, and every
 * realmGet$/realmSet$ accessor reads or writes the bound row through those keys via the state held
 * in o. A proxy gets bound in g(), which reads the shared context that p() and i() fill with
 * g(...) just before constructing a proxy and follow with a() right after. The static helpers i, h
 * and q copy objects in through OsObjectBuilder, n and o write rows directly through Table's
 * native setters, and k builds detached copies.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.ClaimedBadge;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class u0_2 extends ClaimedBadge
    implements io.realm.internal.o_2, v0_2 {

  /**
   * Holds the per-realm column keys of the ClaimedBadge table. Every accessor and static helper in
   * u0_2 addresses columns only through these fields, so a new column needs a field here, a lookup
   * in the constructor, a line in b and an entry in l().
   */
  static final class a_2 extends io.realm.internal.c_2 {
    // Column keys, in schema order: id, isRead, categoryId, feedItemId, badgeId,
    // claimDate, userProfileId, claimCount, expiryDate.
    long e;

    long f;

    long g;

    long h;

    long i;

    long j;

    long k;

    long l;

    long m;

    a_2(OsSchemaInfo schemaInfo) {
      // The 9 sizes the info for the nine columns looked up below and must match both the number
      // of a(...) calls and the 9 passed to the builder in l().
      super(9);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClaimedBadge");
      this.e = this.a("id", "id", objectSchemaInfo);
      this.f = this.a("isRead", "isRead", objectSchemaInfo);
      this.g = this.a("categoryId", "categoryId", objectSchemaInfo);
      this.h = this.a("feedItemId", "feedItemId", objectSchemaInfo);
      this.i = this.a("badgeId", "badgeId", objectSchemaInfo);
      this.j = this.a("claimDate", "claimDate", objectSchemaInfo);
      this.k = this.a("userProfileId", "userProfileId", objectSchemaInfo);
      this.l = this.a("claimCount", "claimCount", objectSchemaInfo);
      this.m = this.a("expiryDate", "expiryDate", objectSchemaInfo);
    }

    // Copies all column keys from src into dst.
    @Override
    protected final void b(io.realm.internal.c_2 src,
        io.realm.internal.c_2 dst) {
      // Both casts require the two arguments to be a_2 instances; any other c_2 subclass makes
      // this throw ClassCastException.
      final u0_2.a_2 src1 = (u0_2.a_2)src;
      final u0_2.a_2 dst1 = (u0_2.a_2)dst;
      dst1.e = src1.e;
      dst1.f = src1.f;
      dst1.g = src1.g;
      dst1.h = src1.h;
      dst1.i = src1.i;
      dst1.j = src1.j;
      dst1.k = src1.k;
      dst1.l = src1.l;
      dst1.m = src1.m;
    }
  }

  // Schema this proxy expects for the ClaimedBadge table.
  private static final OsObjectSchemaInfo p = l();

  // Column keys of the bound table.
  private u0_2.a_2 n;

  // Realm and row this proxy is bound to.
  private K_2<ClaimedBadge> o;

  u0_2() {
    o.p();
  }

  // Binds this proxy to the realm, row and column keys of the current object context.
  @Override
  public void g() {
    // Returning early when o is already set means a second call never rebinds the proxy to a
    // different row.
    if (this.o != null) {
      return;
    }
    // The context must already hold the realm, row and column info at this point; p() and i()
    // store them with g(...) just before calling new u0_2().
    final io.realm.a_2.e_2 context = io.realm.a_2.x.get();
    // The cast requires the context's column info to be this class's a_2, which p() supplies
    // through realm.g0().e(ClaimedBadge.class).
    this.n = (u0_2.a_2)context.c();
    this.o = new K_2<ClaimedBadge>(this);
    o.r(context.e());
    o.s(context.f());
    o.o(context.b());
    o.q(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$id() {
    o.f().k();
    // l() leaves id not required, so a row may hold no id; the k check turns that case into null
    // before B's value is boxed.
    if (o.g().k(n.e)) {
      return null;
    }
    return (long) o.g().B(n.e);
  }

  @Override
  public void realmSet$id(Long value) {
    if (o.i()) {
      // default value of the primary key is always ignored.
      return;
    }
    // Any call reaching here throws, even when value equals the stored id, so the key can only be
    // chosen when the row is created, as h() and n() do.
    o.f().k();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isRead() {
    o.f().k();
    return (boolean) o.g().z(n.f);
  }

  @Override
  public void realmSet$isRead(boolean value) {
    // Two write paths: when o.i() is true the value goes straight to the row's table using the row
    // key from O(), and is dropped when o.d() is false; otherwise o.f().k() runs first and the
    // row's own setter is used. Every setter below follows this shape.
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      row.g().z(n.f, row.O(), value, true);
      return;
    }
    o.f().k();
    o.g().w(n.f, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$categoryId() {
    o.f().k();
    // No null check is needed: l() marks categoryId as required, so the column always holds a
    // value, which is narrowed to int here.
    return (int) o.g().B(n.g);
  }

  @Override
  public void realmSet$categoryId(int value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      row.g().D(n.g, row.O(), value, true);
      return;
    }
    o.f().k();
    o.g().j(n.g, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$feedItemId() {
    o.f().k();
    if (o.g().k(n.h)) {
      return null;
    }
    return (long) o.g().B(n.h);
  }

  @Override
  public void realmSet$feedItemId(Long value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      // A null value goes through E rather than being written as a number; l() leaves feedItemId
      // optional, so null is a legal state for this column.
      if (value == null) {
        row.g().E(n.h, row.O(), true);
      } else {
        row.g().D(n.h, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    // Same null split on the row itself: o(...) stores null and j(...) stores the number.
    if (value == null) {
      o.g().o(n.h);
    } else {
      o.g().j(n.h, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$badgeId() {
    o.f().k();
    if (o.g().k(n.i)) {
      return null;
    }
    return (long) o.g().B(n.i);
  }

  @Override
  public void realmSet$badgeId(Long value) {
    // Same null handling as realmSet$feedItemId, applied to the badgeId column key n.i.
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      if (value == null) {
        row.g().E(n.i, row.O(), true);
      } else {
        row.g().D(n.i, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.i);
    } else {
      o.g().j(n.i, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$claimDate() {
    o.f().k();
    return (java.lang.String) o.g().I(n.j);
  }

  @Override
  public void realmSet$claimDate(String value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      // Strings use F for a value and E for null on the table path, and e or o on the row path.
      if (value == null) {
        row.g().E(n.j, row.O(), true);
      } else {
        row.g().F(n.j, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.j);
    } else {
      o.g().e(n.j, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$userProfileId() {
    o.f().k();
    if (o.g().k(n.k)) {
      return null;
    }
    return (long) o.g().B(n.k);
  }

  @Override
  public void realmSet$userProfileId(Long value) {
    // Same null handling as the other optional Long columns, on column key n.k.
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      if (value == null) {
        row.g().E(n.k, row.O(), true);
      } else {
        row.g().D(n.k, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.k);
    } else {
      o.g().j(n.k, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$claimCount() {
    o.f().k();
    // Required in l(), so read without a null check and narrowed to int like categoryId.
    return (int) o.g().B(n.l);
  }

  @Override
  public void realmSet$claimCount(int value) {
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      row.g().D(n.l, row.O(), value, true);
      return;
    }
    o.f().k();
    o.g().j(n.l, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$expiryDate() {
    o.f().k();
    return (java.lang.String) o.g().I(n.m);
  }

  @Override
  public void realmSet$expiryDate(String value) {
    // Same pattern as realmSet$claimDate, on column key n.m.
    if (o.i()) {
      if (!o.d()) {
        return;
      }
      final io.realm.internal.q_2 row = o.g();
      if (value == null) {
        row.g().E(n.m, row.O(), true);
      } else {
        row.g().F(n.m, row.O(), value, true);
      }
      return;
    }
    o.f().k();
    if (value == null) {
      o.g().o(n.m);
    } else {
      o.g().e(n.m, value);
    }
  }

  // Builds the expected schema: name, type, primary key, indexed, required.
  private static OsObjectSchemaInfo l() {
    // The 9 must equal the number of b(...) calls below, and the order of those calls is the
    // column order that a_2 reads.
    OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "ClaimedBadge", false, 9, 0);
    // Only id is flagged as primary key and it is not required, so a null id is allowed. The
    // required flag is true exactly for isRead, categoryId and claimCount, the three accessors
    // with primitive types; every other column accepts null.
    builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
    builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "categoryId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "feedItemId", RealmFieldType.INTEGER, false, false, false);
    builder.b("", "badgeId", RealmFieldType.INTEGER, false, false, false);
    builder.b("", "claimDate", RealmFieldType.STRING, false, false, false);
    builder.b("", "userProfileId", RealmFieldType.INTEGER, false, false, false);
    builder.b("", "claimCount", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "expiryDate", RealmFieldType.STRING, false, false, false);
    return builder.d();
  }

  /**
   * Returns the schema held in p rather than building a new one, so all callers share one
   * instance.
   */
  public static OsObjectSchemaInfo m() {
    return p;
  }

  /**
   * Unlike m(), this builds a new a_2 on each call, resolving column keys against the given
   * schema.
   */
  public static u0_2.a_2 j(OsSchemaInfo schemaInfo) {
    return new u0_2.a_2(schemaInfo);
  }

  // Creates a proxy bound to the given row.
  static u0_2 p(io.realm.a_2 realm, io.realm.internal.q_2 row) {
    final io.realm.a_2.e_2 objectContext = io.realm.a_2.x.get();
    // Stores realm, row and column info in the shared context, builds the proxy whose g() reads
    // them, then calls a() on the context; new u0_2() has to stay between those two calls.
    objectContext.g(realm, row, realm.g0().e(ClaimedBadge.class), false, Collections.EMPTY_LIST);
    u0_2 proxy = new u0_2();
    objectContext.a();
    return proxy;
  }

  // Returns the object itself if it already belongs to this realm; otherwise updates the row
  // with the same primary key when update is set and such a row exists, or copies it in.
  public static ClaimedBadge i(N_2 realm, u0_2.a_2 columnInfo, ClaimedBadge object,
      boolean update, Map<a0_2, io.realm.internal.o_2> cache, Set<v_2> flags) {
    // A proxy that d0_2.isFrozen reports as not frozen and that already has a realm is checked
    // first: a differing o field between the two realms throws, and an equal f0() returns the
    // object unchanged, so nothing is copied.
    if (object instanceof io.realm.internal.o_2 && !d0_2.isFrozen(object)) {
      io.realm.internal.o_2 proxy = (io.realm.internal.o_2) object;
      if (proxy.e().f() != null) {
        final io.realm.a_2 otherRealm = proxy.e().f();
        if (otherRealm.o != realm.o) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.f0().equals(realm.f0())) {
          return object;
        }
      }
    }
    final io.realm.a_2.e_2 objectContext = io.realm.a_2.x.get();
    // A source object already handled in this pass returns its earlier managed copy, so a graph
    // that references one object several times yields one row for it.
    io.realm.internal.o_2 cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ClaimedBadge) cachedRealmObject;
    }
    u0_2 realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.P0(ClaimedBadge.class);
      long pkColumnIndex = columnInfo.e;
      Long primaryKeyValue = object.realmGet$id();
      long rowIndex;
      // A null id is looked up with d(...), a non-null one with c(...); either gives -1 when no
      // row holds that key.
      if (primaryKeyValue == null) {
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.c(pkColumnIndex, primaryKeyValue.longValue());
      }
      // Example: update true and id 42 with no row keyed 42 gives -1, canUpdate turns false, and
      // h() creates the object instead of q() updating it.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The try/finally makes a() follow g(...) on the context even when building the proxy
        // throws, the same pairing p() keeps.
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.EMPTY_LIST);
          realmObject = new u0_2();
          // Caching before q() runs means later references to the same source object resolve to
          // this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }
    if (canUpdate) {
      return q(realm, columnInfo, realmObject, object, cache, flags);
    }
    return h(realm, columnInfo, object, update, cache, flags);
  }

  // Creates a new managed row holding the values of the given object.
  public static ClaimedBadge h(N_2 realm, u0_2.a_2 columnInfo, ClaimedBadge newObject,
      boolean update, Map<a0_2, io.realm.internal.o_2> cache, Set<v_2> flags) {
    // Checking the cache first means the same source object never produces two rows in one pass.
    io.realm.internal.o_2 cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ClaimedBadge) cachedRealmObject;
    }
    Table table = realm.P0(ClaimedBadge.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Values go in schema order; E0 receives the nullable Long columns as they are, J0 the
    // strings, and D0 and z0 the primitive columns.
    builder.E0(columnInfo.e, newObject.realmGet$id());
    builder.z0(columnInfo.f, newObject.realmGet$isRead());
    builder.D0(columnInfo.g, newObject.realmGet$categoryId());
    builder.E0(columnInfo.h, newObject.realmGet$feedItemId());
    builder.E0(columnInfo.i, newObject.realmGet$badgeId());
    builder.J0(columnInfo.j, newObject.realmGet$claimDate());
    builder.E0(columnInfo.k, newObject.realmGet$userProfileId());
    builder.D0(columnInfo.l, newObject.realmGet$claimCount());
    builder.J0(columnInfo.m, newObject.realmGet$expiryDate());
    // L0 yields the new row and p() wraps it in a proxy bound to that row; caching it lets repeat
    // references return this copy.
    u0_2 managedCopy = p(realm, builder.L0());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  // Writes the object into the row with its primary key, creating that row if needed;
  // returns the row key.
  public static long n(N_2 realm, ClaimedBadge object, Map<a0_2, Long> cache) {
    // An unfrozen proxy already in a realm with the same f0() is not rewritten; only its row key
    // from O() is returned.
    if (object instanceof io.realm.internal.o_2 && !d0_2.isFrozen(object) && ((io.realm.internal.o_2) object).e().f() != null && ((io.realm.internal.o_2) object).e().f().f0().equals(realm.f0())) {
      return ((io.realm.internal.o_2) object).e().g().O();
    }
    Table table = realm.P0(ClaimedBadge.class);
    long tableNativePtr = table.getNativePtr();
    u0_2.a_2 columnInfo = (u0_2.a_2) realm.g0().e(ClaimedBadge.class);
    long pkColumnIndex = columnInfo.e;
    long rowIndex;
    Object primaryKeyValue = object.realmGet$id();
    // Finds the row by primary key, null ids through nativeFindFirstNull; -1 means none exists and
    // a row is created with that key, so calling n twice with one id writes the same row both
    // times.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    cache.put(object, rowIndex);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isRead(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$categoryId(), false);
    Long realmGet$feedItemId = object.realmGet$feedItemId();
    // Nullable columns are written either way, so an existing row keeps no earlier value. Example:
    // a row with badgeId 7 written from an object whose badgeId is null ends with badgeId null.
    if (realmGet$feedItemId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmGet$feedItemId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    Long realmGet$badgeId = object.realmGet$badgeId();
    if (realmGet$badgeId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$badgeId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    String realmGet$claimDate = object.realmGet$claimDate();
    if (realmGet$claimDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$claimDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    Long realmGet$userProfileId = object.realmGet$userProfileId();
    if (realmGet$userProfileId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$userProfileId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$claimCount(), false);
    String realmGet$expiryDate = object.realmGet$expiryDate();
    if (realmGet$expiryDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$expiryDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    return rowIndex;
  }

  // Same as n for every object not yet in the cache.
  public static void o(N_2 realm, Iterator<? extends a0_2> objects, Map<a0_2, Long> cache) {
    // The table pointer and column info are fetched once for the whole batch rather than once per
    // object.
    Table table = realm.P0(ClaimedBadge.class);
    long tableNativePtr = table.getNativePtr();
    u0_2.a_2 columnInfo = (u0_2.a_2) realm.g0().e(ClaimedBadge.class);
    long pkColumnIndex = columnInfo.e;
    ClaimedBadge object = null;
    while (objects.hasNext()) {
      object = (ClaimedBadge) objects.next();
      // Objects already in the cache, including duplicates later in the same iterator, are
      // skipped, so each is written at most once per cache.
      if(!cache.containsKey(object)) {
        // A managed object of this same realm only has its current row key recorded and is not
        // rewritten.
        if (object instanceof io.realm.internal.o_2 && !d0_2.isFrozen(object) && ((io.realm.internal.o_2) object).e().f() != null && ((io.realm.internal.o_2) object).e().f().f0().equals(realm.f0())) {
          cache.put(object, ((io.realm.internal.o_2) object).e().g().O());
          continue;
        }
        long rowIndex;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // From here the body matches n(): look up or create the row by id, then write the eight
        // other columns, with null clearing a nullable column.
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$categoryId(), false);
        Long realmGet$feedItemId = object.realmGet$feedItemId();
        if (realmGet$feedItemId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmGet$feedItemId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Long realmGet$badgeId = object.realmGet$badgeId();
        if (realmGet$badgeId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$badgeId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$claimDate = object.realmGet$claimDate();
        if (realmGet$claimDate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$claimDate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Long realmGet$userProfileId = object.realmGet$userProfileId();
        if (realmGet$userProfileId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$userProfileId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$claimCount(), false);
        String realmGet$expiryDate = object.realmGet$expiryDate();
        if (realmGet$expiryDate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$expiryDate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
      }
    }
  }

  // Creates an unmanaged copy of the object, or null when maxDepth is exceeded.
  public static ClaimedBadge k(ClaimedBadge realmObject, int currentDepth,
      int maxDepth, Map<a0_2, io.realm.internal.o_2.a_2<a0_2>> cache) {
    // Returns null past maxDepth or for a null source. Example: with maxDepth 0 only the top-level
    // call at depth 0 copies; a call at currentDepth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    io.realm.internal.o_2.a_2<a0_2> cachedObject = cache.get(realmObject);
    ClaimedBadge unmanagedObject;
    // The cache records the depth at which each object was first copied, which the else branch
    // compares against.
    if (cachedObject == null) {
      unmanagedObject = new ClaimedBadge();
      cache.put(realmObject, new io.realm.internal.o_2.a_2<a0_2>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (ClaimedBadge)cachedObject.b;
      }
      // Example: an object cached at depth 2 and met again at depth 1 refills the same copy and
      // lowers its recorded depth to 1; met again at depth 3, the cached copy is returned
      // untouched.
      unmanagedObject = (ClaimedBadge)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    N_2 objectRealm = (N_2)((io.realm.internal.o_2) realmObject).e().f();
    // Copies all nine fields through the source's getters into the setters of the new object.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
    unmanagedObject.realmSet$categoryId(realmObject.realmGet$categoryId());
    unmanagedObject.realmSet$feedItemId(realmObject.realmGet$feedItemId());
    unmanagedObject.realmSet$badgeId(realmObject.realmGet$badgeId());
    unmanagedObject.realmSet$claimDate(realmObject.realmGet$claimDate());
    unmanagedObject.realmSet$userProfileId(realmObject.realmGet$userProfileId());
    unmanagedObject.realmSet$claimCount(realmObject.realmGet$claimCount());
    unmanagedObject.realmSet$expiryDate(realmObject.realmGet$expiryDate());
    return unmanagedObject;
  }

  // Overwrites the row of realmObject with the values of newObject.
  static ClaimedBadge q(N_2 realm, u0_2.a_2 columnInfo,
      ClaimedBadge realmObject, ClaimedBadge newObject, Map<a0_2, io.realm.internal.o_2> cache,
      Set<v_2> flags) {
    // Sets all nine columns, id included, on a builder and then calls M0 instead of L0; the result
    // is realmObject, the proxy i() bound to the row found by primary key, not a new one.
    Table table = realm.P0(ClaimedBadge.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.E0(columnInfo.e, newObject.realmGet$id());
    builder.z0(columnInfo.f, newObject.realmGet$isRead());
    builder.D0(columnInfo.g, newObject.realmGet$categoryId());
    builder.E0(columnInfo.h, newObject.realmGet$feedItemId());
    builder.E0(columnInfo.i, newObject.realmGet$badgeId());
    builder.J0(columnInfo.j, newObject.realmGet$claimDate());
    builder.E0(columnInfo.k, newObject.realmGet$userProfileId());
    builder.D0(columnInfo.l, newObject.realmGet$claimCount());
    builder.J0(columnInfo.m, newObject.realmGet$expiryDate());
    builder.M0();
    return realmObject;
  }

  @Override
  public String toString() {
    // An invalid object prints the fixed text without reading any column.
    if (!d0_2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ClaimedBadge = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("id:");
    // Nullable fields print the word null, giving output like ClaimedBadge =
    // proxy[{id:5},{isRead:false},...,{expiryDate:null}].
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("isRead:");
    stringBuilder.append(realmGet$isRead());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("categoryId:");
    stringBuilder.append(realmGet$categoryId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("feedItemId:");
    stringBuilder.append(realmGet$feedItemId() != null ? realmGet$feedItemId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("badgeId:");
    stringBuilder.append(realmGet$badgeId() != null ? realmGet$badgeId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("claimDate:");
    stringBuilder.append(realmGet$claimDate() != null ? realmGet$claimDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("userProfileId:");
    stringBuilder.append(realmGet$userProfileId() != null ? realmGet$userProfileId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("claimCount:");
    stringBuilder.append(realmGet$claimCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("expiryDate:");
    stringBuilder.append(realmGet$expiryDate() != null ? realmGet$expiryDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public K_2<?> e() {
    // Returns o, the state that i(), n() and o() inspect through e().f() and e().g().
    return o;
  }

  @Override
  public int hashCode() {
    // Combines the realm's f0(), the table name and the row key with the usual 17/31 scheme;
    // equals() compares all three of these, so equal proxies hash alike.
    String realmName = o.f().f0();
    String tableName = o.g().g().p();
    long rowIndex = o.g().O();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row key into an int by XOR of its halves: row key 3 contributes 3, and row
    // key 4294967296 (2^32) contributes 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Proxies are equal only with the same class, realm f0(), o0() result, version id, table name
    // and row key; two views of one row at different versions are not equal.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    u0_2 aClaimedBadge = (u0_2)o;

    io.realm.a_2 realm = this.o.f();
    io.realm.a_2 otherRealm = aClaimedBadge.o.f();
    String path1 = realm.f0();
    String path2 = otherRealm.f0();
    // Two null f0() values count as equal here.
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    if (realm.o0() != otherRealm.o0()) {
      return false;
    }
    if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
      return false;
    }

    String tableName = this.o.g().g().p();
    String otherTableName = aClaimedBadge.o.g().g().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (this.o.g().O() != aClaimedBadge.o.g().O()) return false;

    return true;
  }
}
