/*
 * Maps FsProfile objects onto stored rows and back. a_2 holds one column value per property, and
 * l() describes the 23-property schema once. p() and g() wrap a row in a proxy whose getters and
 * setters go through the ProxyState o. h() and i() build a row with OsObjectBuilder and return a
 * live proxy, while n() and o() write cells directly with the native Table setters and only return
 * or record row values. k() goes the other way, making unmanaged copies down to a depth limit;
 * every route passes one identity cache to the o1_2, I1_2 and G1_2 calls for the three lists and
 * checks it before each nested call.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.drametec.DepartmentShift;
import com.pritazo.inspire.data.db.entities.drametec.FsProfile;
import com.pritazo.inspire.data.db.entities.drametec.SecondaryDepartmentsEntity;
import com.pritazo.inspire.data.db.entities.drametec.SkillEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

/**
 * Proxy subclass of FsProfile; within this class instances are constructed only in p(), and each
 * keeps its column values in n and its row binding in o, both set by g().
 */
public class y1_2 extends FsProfile
    implements RealmObjectProxy, z1_2 {

  /**
   * Holds, for each of the 23 FsProfile properties, the long assigned from ColumnInfo's a(...) for
   * that name. e through x are the twenty scalar properties in schema order, and y, z and A are
   * departmentShifts, skills and secondaryDepartments. These longs are the column arguments passed
   * to every row read, row write and OsList below, so the field-to-name pairing here must stay the
   * same as in the setters.
   */
  static final class a_2 extends ColumnInfo {
    long e;
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long m;
    long n;
    long o;
    long p;
    long q;
    long r;
    long s;
    long t;
    long u;
    long v;
    long w;
    long x;
    long y;
    long z;
    long A;

    /**
     * Looks up the FsProfile object schema once and registers the properties in the same order as
     * l(). The 23 passed to super equals that property count, so adding a property means raising
     * it and adding a field, a line here and a line in b().
     */
    a_2(OsSchemaInfo schemaInfo) {
      super(23);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FsProfile");
      this.e = this.a("username", "username", objectSchemaInfo);
      this.f = this.a("firstName", "firstName", objectSchemaInfo);
      this.g = this.a("lastName", "lastName", objectSchemaInfo);
      this.h = this.a("tenantId", "tenantId", objectSchemaInfo);
      this.i = this.a("email", "email", objectSchemaInfo);
      this.j = this.a("facilityId", "facilityId", objectSchemaInfo);
      this.k = this.a("facilityName", "facilityName", objectSchemaInfo);
      this.l = this.a("deptId", "deptId", objectSchemaInfo);
      this.m = this.a("deptCode", "deptCode", objectSchemaInfo);
      this.n = this.a("deptName", "deptName", objectSchemaInfo);
      this.o = this.a("ptoBalance", "ptoBalance", objectSchemaInfo);
      this.p = this.a("isUnavailabilityAllowed", "isUnavailabilityAllowed", objectSchemaInfo);
      this.q = this.a("maxUnavailableDays", "maxUnavailableDays", objectSchemaInfo);
      this.r = this.a("weeksInSchedule", "weeksInSchedule", objectSchemaInfo);
      this.s = this.a("otHours", "otHours", objectSchemaInfo);
      this.t = this.a("guaranteedHours", "guaranteedHours", objectSchemaInfo);
      this.u = this.a("selfSchedule", "selfSchedule", objectSchemaInfo);
      this.v = this.a("selfSchedulePastCommitment", "selfSchedulePastCommitment", objectSchemaInfo);
      this.w = this.a("weekendShiftCommitment", "weekendShiftCommitment", objectSchemaInfo);
      this.x = this.a("selfScheduleToCommitment", "selfScheduleToCommitment", objectSchemaInfo);
      this.y = this.a("departmentShifts", "departmentShifts", objectSchemaInfo);
      this.z = this.a("skills", "skills", objectSchemaInfo);
      this.A = this.a("secondaryDepartments", "secondaryDepartments", objectSchemaInfo);
    }

    /**
     * Copies every column value from one a_2 to another, field by field. Both arguments are cast
     * to a_2, so any other ColumnInfo subtype throws ClassCastException, and a field left out here
     * would keep its old value in the target.
     */
    @Override
    protected final void b(ColumnInfo rawSource, ColumnInfo rawTarget) {
      a_2 source = (a_2)rawSource;
      a_2 target = (a_2)rawTarget;
      target.e = source.e;
      target.f = source.f;
      target.g = source.g;
      target.h = source.h;
      target.i = source.i;
      target.j = source.j;
      target.k = source.k;
      target.l = source.l;
      target.m = source.m;
      target.n = source.n;
      target.o = source.o;
      target.p = source.p;
      target.q = source.q;
      target.r = source.r;
      target.s = source.s;
      target.t = source.t;
      target.u = source.u;
      target.v = source.v;
      target.w = source.w;
      target.x = source.x;
      target.y = source.y;
      target.z = source.z;
      target.A = source.A;
    }
  }

  /**
   * Built once when the class initialises and handed out as is by m(), so l() runs a single time
   * per class load.
   */
  private static final OsObjectSchemaInfo s = l();
  /**
   * Column values for this proxy, taken from the object context in g(); every getter and setter
   * picks its property's column from it.
   */
  private a_2 n;
  /**
   * Lazily created wrappers for the three list properties, filled on the first realmGet$ call for
   * each and returned unchanged afterwards.
   */
  private RealmList<DepartmentShift> p;
  private RealmList<SkillEntity> q;
  private RealmList<SecondaryDepartmentsEntity> r;
  /**
   * Binding of this proxy to its realm and row; null until g() runs, and g() assigns it only while
   * it is still null.
   */
  private ProxyState<FsProfile> o;

  /**
   * Calls p() on o, so o must be non-null by the time this body runs; within this class only g()
   * assigns it, from the context that p(BaseRealm, Row) fills before construction.
   */
  y1_2() {
    this.o.p();
  }

  /**
   * Creates a new stored FsProfile from a plain one and returns its proxy. The twenty scalar
   * properties go into one OsObjectBuilder, with J0 taking the strings, D0 the boxed ints, B0 the
   * boxed doubles and z0 the booleans. The three lists are then copied element by element; update,
   * cache and flags are only forwarded to the nested i() calls.
   */
  public static FsProfile h(Realm realm, a_2 columnInfo, FsProfile profile,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A profile already copied with this cache map returns the earlier proxy, so within one cache
    // the same source object never yields two rows through this method.
    RealmObjectProxy cachedProxy = (RealmObjectProxy)cache.get(profile);
    if(cachedProxy != null) {
      return (FsProfile)cachedProxy;
    } else {
      Table table = realm.P0(FsProfile.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.J0(columnInfo.e, profile.realmGet$username());
      builder.J0(columnInfo.f, profile.realmGet$firstName());
      builder.J0(columnInfo.g, profile.realmGet$lastName());
      builder.J0(columnInfo.h, profile.realmGet$tenantId());
      builder.J0(columnInfo.i, profile.realmGet$email());
      builder.D0(columnInfo.j, Integer.valueOf(profile.realmGet$facilityId()));
      builder.J0(columnInfo.k, profile.realmGet$facilityName());
      builder.D0(columnInfo.l, Integer.valueOf(profile.realmGet$deptId()));
      builder.J0(columnInfo.m, profile.realmGet$deptCode());
      builder.J0(columnInfo.n, profile.realmGet$deptName());
      builder.B0(columnInfo.o, Double.valueOf(profile.realmGet$ptoBalance()));
      builder.z0(columnInfo.p, Boolean.valueOf(profile.realmGet$isUnavailabilityAllowed()));
      builder.D0(columnInfo.q, Integer.valueOf(profile.realmGet$maxUnavailableDays()));
      builder.D0(columnInfo.r, Integer.valueOf(profile.realmGet$weeksInSchedule()));
      builder.B0(columnInfo.s, Double.valueOf(profile.realmGet$otHours()));
      builder.B0(columnInfo.t, Double.valueOf(profile.realmGet$guaranteedHours()));
      builder.z0(columnInfo.u, Boolean.valueOf(profile.realmGet$selfSchedule()));
      builder.z0(columnInfo.v, Boolean.valueOf(profile.realmGet$selfSchedulePastCommitment()));
      builder.D0(columnInfo.w, Integer.valueOf(profile.realmGet$weekendShiftCommitment()));
      builder.z0(columnInfo.x, Boolean.valueOf(profile.realmGet$selfScheduleToCommitment()));
      // L0() produces the row that p() wraps; all scalar values are handed to the builder before
      // this point, so the proxy already holds them when the lists are copied.
      y1_2 proxy = p(realm, builder.L0());
      // The proxy is cached before any list is copied, so a lookup of this profile in the same map
      // during the nested copies finds this proxy instead of starting another copy.
      cache.put(profile, proxy);
      RealmList sourceList = profile.realmGet$departmentShifts();
      RealmList targetList;
      // A null source list leaves the new proxy's list as it came from the builder. A non-null one
      // is cleared and refilled in source order; e.g. three shifts with only the second cached
      // give [o1_2.i result, cached proxy, o1_2.i result].
      if(sourceList != null) {
        targetList = proxy.realmGet$departmentShifts();
        targetList.clear();

        for(int i = 0; i < sourceList.size(); ++i) {
          DepartmentShift shift = (DepartmentShift)sourceList.get(i);
          DepartmentShift cachedShift = (DepartmentShift)cache.get(shift);
          if(cachedShift != null) {
            targetList.add(cachedShift);
          } else {
            // Each uncached shift goes to o1_2.i with the column info cast from
            // realm.g0().e(DepartmentShift.class) and the same update, cache and flags; the skills
            // and secondary department loops below follow the same pattern with I1_2 and G1_2.
            targetList.add(o1_2.i(realm, (o1_2.a_2)realm.g0().e(DepartmentShift.class), shift, update, cache, flags));
          }
        }
      }

      sourceList = profile.realmGet$skills();
      if(sourceList != null) {
        targetList = proxy.realmGet$skills();
        targetList.clear();

        for(int i = 0; i < sourceList.size(); ++i) {
          SkillEntity skill = (SkillEntity)sourceList.get(i);
          SkillEntity cachedSkill = (SkillEntity)cache.get(skill);
          if(cachedSkill != null) {
            targetList.add(cachedSkill);
          } else {
            targetList.add(I1_2.i(realm, (I1_2.a_2)realm.g0().e(SkillEntity.class), skill, update, cache, flags));
          }
        }
      }

      sourceList = profile.realmGet$secondaryDepartments();
      if(sourceList != null) {
        targetList = proxy.realmGet$secondaryDepartments();
        targetList.clear();

        for(int i = 0; i < sourceList.size(); ++i) {
          SecondaryDepartmentsEntity department = (SecondaryDepartmentsEntity)sourceList.get(i);
          SecondaryDepartmentsEntity cachedDepartment = (SecondaryDepartmentsEntity)cache.get(department);
          if(cachedDepartment != null) {
            targetList.add(cachedDepartment);
          } else {
            targetList.add(G1_2.i(realm, (G1_2.a_2)realm.g0().e(SecondaryDepartmentsEntity.class), department, update, cache, flags));
          }
        }
      }

      return proxy;
    }
  }

  /**
   * Returns the input itself when it is an unfrozen proxy attached to a realm whose f0() equals
   * this realm's. Returns the cached proxy when the profile was copied earlier with this map, and
   * otherwise copies it through h(). Frozen proxies skip the first check, so they are always
   * copied or taken from the cache.
   */
  public static FsProfile i(Realm realm, a_2 columnInfo, FsProfile profile, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if(profile instanceof RealmObjectProxy && !RealmObject.isFrozen(profile)) {
      RealmObjectProxy proxy = (RealmObjectProxy)profile;
      if(proxy.e().f() != null) {
        BaseRealm otherRealm = proxy.e().f();
        // Attached objects whose realm has a different o field than the target are rejected with
        // IllegalArgumentException before anything is written; the message ties this case to
        // objects from other threads.
        if(otherRealm.o != realm.o) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }

        // An equal f0() value makes the method hand back the same object untouched, so update has
        // no effect on it.
        if(otherRealm.f0().equals(realm.f0())) {
          return profile;
        }
      }
    }

    BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    RealmObjectProxy cachedProxy = (RealmObjectProxy)cache.get(profile);
    return cachedProxy != null?(FsProfile)cachedProxy:h(realm, columnInfo, profile, update, cache, flags);
  }

  /**
   * Builds fresh column values for FsProfile from the given schema; each call produces a new a_2.
   */
  public static a_2 j(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Produces an unmanaged FsProfile holding the same values, following the three lists until
   * maxDepth, and returns null when profile is null or currentDepth exceeds maxDepth. The cache
   * maps each source object to its copy and the shallowest depth it was filled at. Shared objects
   * therefore yield one copy, and a copy first filled deep is refilled when met again at a
   * shallower depth.
   */
  public static FsProfile k(FsProfile profile, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if(currentDepth <= maxDepth && profile != null) {
      RealmObjectProxy.CacheData cachedEntry = (RealmObjectProxy.CacheData)cache.get(profile);
      FsProfile unmanagedProfile;
      if(cachedEntry == null) {
        unmanagedProfile = new FsProfile();
        cache.put(profile, new RealmObjectProxy.CacheData(currentDepth, unmanagedProfile));
      } else {
        // An existing copy made at the same or a shallower depth is returned as is. E.g. an entry
        // cached at depth 1 and met again at depth 2 returns the depth-1 copy, while meeting it at
        // depth 0 refills it below and lowers its recorded depth to 0 so its lists can go one
        // level further.
        if(currentDepth >= cachedEntry.a) {
          return (FsProfile)cachedEntry.b;
        }

        unmanagedProfile = (FsProfile)cachedEntry.b;
        cachedEntry.a = currentDepth;
      }

      Realm realm = (Realm)((RealmObjectProxy)profile).e().f();
      unmanagedProfile.realmSet$username(profile.realmGet$username());
      unmanagedProfile.realmSet$firstName(profile.realmGet$firstName());
      unmanagedProfile.realmSet$lastName(profile.realmGet$lastName());
      unmanagedProfile.realmSet$tenantId(profile.realmGet$tenantId());
      unmanagedProfile.realmSet$email(profile.realmGet$email());
      unmanagedProfile.realmSet$facilityId(profile.realmGet$facilityId());
      unmanagedProfile.realmSet$facilityName(profile.realmGet$facilityName());
      unmanagedProfile.realmSet$deptId(profile.realmGet$deptId());
      unmanagedProfile.realmSet$deptCode(profile.realmGet$deptCode());
      unmanagedProfile.realmSet$deptName(profile.realmGet$deptName());
      unmanagedProfile.realmSet$ptoBalance(profile.realmGet$ptoBalance());
      unmanagedProfile.realmSet$isUnavailabilityAllowed(profile.realmGet$isUnavailabilityAllowed());
      unmanagedProfile.realmSet$maxUnavailableDays(profile.realmGet$maxUnavailableDays());
      unmanagedProfile.realmSet$weeksInSchedule(profile.realmGet$weeksInSchedule());
      unmanagedProfile.realmSet$otHours(profile.realmGet$otHours());
      unmanagedProfile.realmSet$guaranteedHours(profile.realmGet$guaranteedHours());
      unmanagedProfile.realmSet$selfSchedule(profile.realmGet$selfSchedule());
      unmanagedProfile.realmSet$selfSchedulePastCommitment(profile.realmGet$selfSchedulePastCommitment());
      unmanagedProfile.realmSet$weekendShiftCommitment(profile.realmGet$weekendShiftCommitment());
      unmanagedProfile.realmSet$selfScheduleToCommitment(profile.realmGet$selfScheduleToCommitment());
      // At the depth limit the lists are set to null rather than left empty. With maxDepth 0 the
      // copy keeps all twenty scalar values but has null departmentShifts, skills and
      // secondaryDepartments. With maxDepth 1 each element is copied at depth 1 by o1_2.k, I1_2.k
      // or G1_2.k.
      if(currentDepth == maxDepth) {
        unmanagedProfile.realmSet$departmentShifts((RealmList)null);
      } else {
        // The source list is read without a null check; when profile is a y1_2, its
        // realmGet$departmentShifts() builds and caches a list rather than returning null, and the
        // same holds for the other two lists below.
        RealmList managedShifts = profile.realmGet$departmentShifts();
        RealmList unmanagedShifts = new RealmList();
        unmanagedProfile.realmSet$departmentShifts(unmanagedShifts);
        int nextDepth = currentDepth + 1;
        int size = managedShifts.size();

        for(int i = 0; i < size; ++i) {
          unmanagedShifts.add(o1_2.k((DepartmentShift)managedShifts.get(i), nextDepth, maxDepth, cache));
        }
      }

      if(currentDepth == maxDepth) {
        unmanagedProfile.realmSet$skills((RealmList)null);
      } else {
        RealmList managedSkills = profile.realmGet$skills();
        RealmList unmanagedSkills = new RealmList();
        unmanagedProfile.realmSet$skills(unmanagedSkills);
        int nextDepth = currentDepth + 1;
        int size = managedSkills.size();

        for(int i = 0; i < size; ++i) {
          unmanagedSkills.add(I1_2.k((SkillEntity)managedSkills.get(i), nextDepth, maxDepth, cache));
        }
      }

      if(currentDepth == maxDepth) {
        unmanagedProfile.realmSet$secondaryDepartments((RealmList)null);
      } else {
        RealmList managedDepartments = profile.realmGet$secondaryDepartments();
        RealmList unmanagedDepartments = new RealmList();
        unmanagedProfile.realmSet$secondaryDepartments(unmanagedDepartments);
        int nextDepth = currentDepth + 1;
        int size = managedDepartments.size();

        for(int i = 0; i < size; ++i) {
          unmanagedDepartments.add(G1_2.k((SecondaryDepartmentsEntity)managedDepartments.get(i), nextDepth, maxDepth, cache));
        }
      }

      return unmanagedProfile;
    } else {
      return null;
    }
  }

  /**
   * Describes the FsProfile schema: twenty scalar properties through b(...) with their
   * RealmFieldType, and three list links through a(...) naming the element class. The 23 passed to
   * the builder equals those twenty plus three, and d() returns the finished schema info.
   */
  private static OsObjectSchemaInfo l() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FsProfile", false, 23, 0);
    builder.b("", "username", RealmFieldType.STRING, false, false, true);
    builder.b("", "firstName", RealmFieldType.STRING, false, false, true);
    builder.b("", "lastName", RealmFieldType.STRING, false, false, true);
    builder.b("", "tenantId", RealmFieldType.STRING, false, false, true);
    builder.b("", "email", RealmFieldType.STRING, false, false, true);
    builder.b("", "facilityId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "facilityName", RealmFieldType.STRING, false, false, true);
    builder.b("", "deptId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "deptCode", RealmFieldType.STRING, false, false, true);
    builder.b("", "deptName", RealmFieldType.STRING, false, false, true);
    builder.b("", "ptoBalance", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "isUnavailabilityAllowed", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "maxUnavailableDays", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "weeksInSchedule", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "otHours", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "guaranteedHours", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "selfSchedule", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "selfSchedulePastCommitment", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "weekendShiftCommitment", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "selfScheduleToCommitment", RealmFieldType.BOOLEAN, false, false, true);
    // List properties carry the element class name instead of the three booleans the scalars pass;
    // a_2 stores their column values in y, z and A.
    builder.a("", "departmentShifts", RealmFieldType.LIST, "DepartmentShift");
    builder.a("", "skills", RealmFieldType.LIST, "SkillEntity");
    builder.a("", "secondaryDepartments", RealmFieldType.LIST, "SecondaryDepartmentsEntity");
    return builder.d();
  }

  /**
   * Returns the schema built at class initialisation; every call returns the same object.
   */
  public static OsObjectSchemaInfo m() {
    return s;
  }

  /**
   * Writes one FsProfile into the store without making a proxy and returns its row value. An
   * unfrozen proxy already in a realm with the same f0() is not written; its existing O() value is
   * returned. Otherwise a new row is created and recorded in the cache, and every property is
   * written with the native Table setters. The three lists are then filled from rows produced by
   * o1_2.n, I1_2.n and G1_2.n.
   */
  public static long n(Realm realm, FsProfile profile, Map<RealmModel, Long> cache) {
    if(profile instanceof RealmObjectProxy && !RealmObject.isFrozen(profile)) {
      RealmObjectProxy proxy = (RealmObjectProxy)profile;
      // Only an attached, unfrozen proxy with an equal f0() takes this shortcut; a frozen proxy or
      // one with a different f0() gets a new row holding its values.
      if(proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
        return proxy.e().g().O();
      }
    }

    Table table = realm.P0(FsProfile.class);
    long nativePtr = table.getNativePtr();
    a_2 cols = (a_2)realm.g0().e(FsProfile.class);
    long rowIndex = OsObject.createRow(table);
    // The row value enters the cache before the nested list inserts run, so any of them that looks
    // this profile up in the shared map gets this row back.
    cache.put(profile, Long.valueOf(rowIndex));
    String username = profile.realmGet$username();
    // Null strings go to nativeSetNull rather than being skipped, so every property's cell in the
    // new row is written. Ints are widened to long for nativeSetLong, and doubles and booleans are
    // passed unchanged.
    if(username != null) {
      Table.nativeSetString(nativePtr, cols.e, rowIndex, username, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.e, rowIndex, false);
    }

    String firstName = profile.realmGet$firstName();
    if(firstName != null) {
      Table.nativeSetString(nativePtr, cols.f, rowIndex, firstName, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.f, rowIndex, false);
    }

    String lastName = profile.realmGet$lastName();
    if(lastName != null) {
      Table.nativeSetString(nativePtr, cols.g, rowIndex, lastName, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.g, rowIndex, false);
    }

    String tenantId = profile.realmGet$tenantId();
    if(tenantId != null) {
      Table.nativeSetString(nativePtr, cols.h, rowIndex, tenantId, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.h, rowIndex, false);
    }

    String email = profile.realmGet$email();
    if(email != null) {
      Table.nativeSetString(nativePtr, cols.i, rowIndex, email, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.i, rowIndex, false);
    }

    Table.nativeSetLong(nativePtr, cols.j, rowIndex, (long)profile.realmGet$facilityId(), false);
    String facilityName = profile.realmGet$facilityName();
    if(facilityName != null) {
      Table.nativeSetString(nativePtr, cols.k, rowIndex, facilityName, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.k, rowIndex, false);
    }

    Table.nativeSetLong(nativePtr, cols.l, rowIndex, (long)profile.realmGet$deptId(), false);
    String deptCode = profile.realmGet$deptCode();
    if(deptCode != null) {
      Table.nativeSetString(nativePtr, cols.m, rowIndex, deptCode, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.m, rowIndex, false);
    }

    String deptName = profile.realmGet$deptName();
    if(deptName != null) {
      Table.nativeSetString(nativePtr, cols.n, rowIndex, deptName, false);
    } else {
      Table.nativeSetNull(nativePtr, cols.n, rowIndex, false);
    }

    Table.nativeSetDouble(nativePtr, cols.o, rowIndex, profile.realmGet$ptoBalance(), false);
    Table.nativeSetBoolean(nativePtr, cols.p, rowIndex, profile.realmGet$isUnavailabilityAllowed(), false);
    Table.nativeSetLong(nativePtr, cols.q, rowIndex, (long)profile.realmGet$maxUnavailableDays(), false);
    Table.nativeSetLong(nativePtr, cols.r, rowIndex, (long)profile.realmGet$weeksInSchedule(), false);
    Table.nativeSetDouble(nativePtr, cols.s, rowIndex, profile.realmGet$otHours(), false);
    Table.nativeSetDouble(nativePtr, cols.t, rowIndex, profile.realmGet$guaranteedHours(), false);
    Table.nativeSetBoolean(nativePtr, cols.u, rowIndex, profile.realmGet$selfSchedule(), false);
    Table.nativeSetBoolean(nativePtr, cols.v, rowIndex, profile.realmGet$selfSchedulePastCommitment(), false);
    Table.nativeSetLong(nativePtr, cols.w, rowIndex, (long)profile.realmGet$weekendShiftCommitment(), false);
    Table.nativeSetBoolean(nativePtr, cols.x, rowIndex, profile.realmGet$selfScheduleToCommitment(), false);
    // The list is opened on the row from table.s(rowIndex) at column y, and its contents are
    // written by one of two paths chosen by size.
    OsList osList = new OsList(table.s(rowIndex), cols.y);
    RealmList sourceList = profile.realmGet$departmentShifts();
    Long val;
    // When the source has as many elements as V() reports for the stored list, each index i is
    // written with S; otherwise H is called and the items are passed to k in iteration order. E.g.
    // a source of 3 against a stored count of 3 calls S at 0, 1 and 2. A source of 2 against 0
    // calls H, then k twice, and a null source calls H only.
    if(sourceList != null && sourceList.size() == osList.V()) {
      int listCount = sourceList.size();

      for(int i = 0; i < listCount; ++i) {
        DepartmentShift item = (DepartmentShift)sourceList.get(i);
        val = (Long)cache.get(item);
        // An element already inserted with this map reuses its cached row value, and only
        // otherwise does o1_2.n insert it; the same lookup-or-insert step repeats in every list
        // loop below.
        if(val == null) {
          val = Long.valueOf(o1_2.n(realm, item, cache));
        }

        osList.S((long)i, val.longValue());
      }
    } else {
      osList.H();
      if(sourceList != null) {
        Iterator listIterator = sourceList.iterator();

        while(listIterator.hasNext()) {
          DepartmentShift item = (DepartmentShift)listIterator.next();
          val = (Long)cache.get(item);
          if(val == null) {
            val = Long.valueOf(o1_2.n(realm, item, cache));
          }

          osList.k(val.longValue());
        }
      }
    }

    OsList osList1 = new OsList(table.s(rowIndex), cols.z);
    sourceList = profile.realmGet$skills();
    if(sourceList != null && sourceList.size() == osList1.V()) {
      int listCount = sourceList.size();

      for(int i = 0; i < listCount; ++i) {
        SkillEntity item = (SkillEntity)sourceList.get(i);
        val = (Long)cache.get(item);
        if(val == null) {
          val = Long.valueOf(I1_2.n(realm, item, cache));
        }

        osList1.S((long)i, val.longValue());
      }
    } else {
      osList1.H();
      if(sourceList != null) {
        Iterator listIterator = sourceList.iterator();

        while(listIterator.hasNext()) {
          SkillEntity item = (SkillEntity)listIterator.next();
          val = (Long)cache.get(item);
          if(val == null) {
            val = Long.valueOf(I1_2.n(realm, item, cache));
          }

          osList1.k(val.longValue());
        }
      }
    }

    OsList osList2 = new OsList(table.s(rowIndex), cols.A);
    sourceList = profile.realmGet$secondaryDepartments();
    if(sourceList != null && sourceList.size() == osList2.V()) {
      int listCount = sourceList.size();

      for(int i = 0; i < listCount; ++i) {
        SecondaryDepartmentsEntity item = (SecondaryDepartmentsEntity)sourceList.get(i);
        val = (Long)cache.get(item);
        if(val == null) {
          val = Long.valueOf(G1_2.n(realm, item, cache));
        }

        osList2.S((long)i, val.longValue());
      }
    } else {
      osList2.H();
      if(sourceList != null) {
        Iterator listIterator = sourceList.iterator();

        while(listIterator.hasNext()) {
          SecondaryDepartmentsEntity item = (SecondaryDepartmentsEntity)listIterator.next();
          val = (Long)cache.get(item);
          if(val == null) {
            val = Long.valueOf(G1_2.n(realm, item, cache));
          }

          osList2.k(val.longValue());
        }
      }
    }

    return rowIndex;
  }

  /**
   * Writes many profiles with the same per-object steps as n(), looking up the table, native
   * pointer and columns once for the whole run. Results go only into the cache, so a caller that
   * needs the row values reads them from it. An object already in the cache is skipped entirely,
   * so a profile repeated in the iterator is written once.
   */
  public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.P0(FsProfile.class);
    long nativePtr = table.getNativePtr();
    a_2 cols = (a_2)realm.g0().e(FsProfile.class);

    while(objects.hasNext()) {
      FsProfile profile = (FsProfile)objects.next();
      if(!cache.containsKey(profile)) {
        // An unfrozen proxy with the same f0() is not rewritten; its O() value is cached so later
        // list elements that refer to it resolve to the existing row.
        if(profile instanceof RealmObjectProxy && !RealmObject.isFrozen(profile) && ((RealmObjectProxy)profile).e().f() != null && ((RealmObjectProxy)profile).e().f().f0().equals(realm.f0())) {
          cache.put(profile, Long.valueOf(((RealmObjectProxy)profile).e().g().O()));
        } else {
          long rowIndex = OsObject.createRow(table);
          cache.put(profile, Long.valueOf(rowIndex));
          String username = profile.realmGet$username();
          if(username != null) {
            Table.nativeSetString(nativePtr, cols.e, rowIndex, username, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.e, rowIndex, false);
          }

          String firstName = profile.realmGet$firstName();
          if(firstName != null) {
            Table.nativeSetString(nativePtr, cols.f, rowIndex, firstName, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.f, rowIndex, false);
          }

          String lastName = profile.realmGet$lastName();
          if(lastName != null) {
            Table.nativeSetString(nativePtr, cols.g, rowIndex, lastName, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.g, rowIndex, false);
          }

          String tenantId = profile.realmGet$tenantId();
          if(tenantId != null) {
            Table.nativeSetString(nativePtr, cols.h, rowIndex, tenantId, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.h, rowIndex, false);
          }

          String email = profile.realmGet$email();
          if(email != null) {
            Table.nativeSetString(nativePtr, cols.i, rowIndex, email, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.i, rowIndex, false);
          }

          Table.nativeSetLong(nativePtr, cols.j, rowIndex, (long)profile.realmGet$facilityId(), false);
          String facilityName = profile.realmGet$facilityName();
          if(facilityName != null) {
            Table.nativeSetString(nativePtr, cols.k, rowIndex, facilityName, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.k, rowIndex, false);
          }

          Table.nativeSetLong(nativePtr, cols.l, rowIndex, (long)profile.realmGet$deptId(), false);
          String deptCode = profile.realmGet$deptCode();
          if(deptCode != null) {
            Table.nativeSetString(nativePtr, cols.m, rowIndex, deptCode, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.m, rowIndex, false);
          }

          String deptName = profile.realmGet$deptName();
          if(deptName != null) {
            Table.nativeSetString(nativePtr, cols.n, rowIndex, deptName, false);
          } else {
            Table.nativeSetNull(nativePtr, cols.n, rowIndex, false);
          }

          Table.nativeSetDouble(nativePtr, cols.o, rowIndex, profile.realmGet$ptoBalance(), false);
          Table.nativeSetBoolean(nativePtr, cols.p, rowIndex, profile.realmGet$isUnavailabilityAllowed(), false);
          Table.nativeSetLong(nativePtr, cols.q, rowIndex, (long)profile.realmGet$maxUnavailableDays(), false);
          Table.nativeSetLong(nativePtr, cols.r, rowIndex, (long)profile.realmGet$weeksInSchedule(), false);
          Table.nativeSetDouble(nativePtr, cols.s, rowIndex, profile.realmGet$otHours(), false);
          Table.nativeSetDouble(nativePtr, cols.t, rowIndex, profile.realmGet$guaranteedHours(), false);
          Table.nativeSetBoolean(nativePtr, cols.u, rowIndex, profile.realmGet$selfSchedule(), false);
          Table.nativeSetBoolean(nativePtr, cols.v, rowIndex, profile.realmGet$selfSchedulePastCommitment(), false);
          Table.nativeSetLong(nativePtr, cols.w, rowIndex, (long)profile.realmGet$weekendShiftCommitment(), false);
          Table.nativeSetBoolean(nativePtr, cols.x, rowIndex, profile.realmGet$selfScheduleToCommitment(), false);
          // List handling matches n(), including the cached-row reuse and the choice between the
          // indexed S path and H followed by k.
          OsList shiftsList = new OsList(table.s(rowIndex), cols.y);
          RealmList sourceList = profile.realmGet$departmentShifts();
          Long val;
          if(sourceList != null && sourceList.size() == shiftsList.V()) {
            int listCount = sourceList.size();

            for(int i = 0; i < listCount; ++i) {
              DepartmentShift item = (DepartmentShift)sourceList.get(i);
              val = (Long)cache.get(item);
              if(val == null) {
                val = Long.valueOf(o1_2.n(realm, item, cache));
              }

              shiftsList.S((long)i, val.longValue());
            }
          } else {
            shiftsList.H();
            if(sourceList != null) {
              Iterator listIterator = sourceList.iterator();

              while(listIterator.hasNext()) {
                DepartmentShift item = (DepartmentShift)listIterator.next();
                val = (Long)cache.get(item);
                if(val == null) {
                  val = Long.valueOf(o1_2.n(realm, item, cache));
                }

                shiftsList.k(val.longValue());
              }
            }
          }

          OsList skillsList = new OsList(table.s(rowIndex), cols.z);
          sourceList = profile.realmGet$skills();
          if(sourceList != null && sourceList.size() == skillsList.V()) {
            int listCount = sourceList.size();

            for(int i = 0; i < listCount; ++i) {
              SkillEntity item = (SkillEntity)sourceList.get(i);
              val = (Long)cache.get(item);
              if(val == null) {
                val = Long.valueOf(I1_2.n(realm, item, cache));
              }

              skillsList.S((long)i, val.longValue());
            }
          } else {
            skillsList.H();
            if(sourceList != null) {
              Iterator listIterator = sourceList.iterator();

              while(listIterator.hasNext()) {
                SkillEntity item = (SkillEntity)listIterator.next();
                val = (Long)cache.get(item);
                if(val == null) {
                  val = Long.valueOf(I1_2.n(realm, item, cache));
                }

                skillsList.k(val.longValue());
              }
            }
          }

          OsList departmentsList = new OsList(table.s(rowIndex), cols.A);
          sourceList = profile.realmGet$secondaryDepartments();
          if(sourceList != null && sourceList.size() == departmentsList.V()) {
            int listCount = sourceList.size();

            for(int i = 0; i < listCount; ++i) {
              SecondaryDepartmentsEntity item = (SecondaryDepartmentsEntity)sourceList.get(i);
              val = (Long)cache.get(item);
              if(val == null) {
                val = Long.valueOf(G1_2.n(realm, item, cache));
              }

              departmentsList.S((long)i, val.longValue());
            }
          } else {
            departmentsList.H();
            if(sourceList != null) {
              Iterator listIterator = sourceList.iterator();

              while(listIterator.hasNext()) {
                SecondaryDepartmentsEntity item = (SecondaryDepartmentsEntity)listIterator.next();
                val = (Long)cache.get(item);
                if(val == null) {
                  val = Long.valueOf(G1_2.n(realm, item, cache));
                }

                departmentsList.k(val.longValue());
              }
            }
          }
        }
      }
    }

  }

  /**
   * Wraps an existing row in a new proxy. The thread's object context from BaseRealm.x gets the
   * realm, the row, the FsProfile column info, false and an empty list before the constructor
   * runs, and g() reads them back from that context. a() is called afterwards on the same context.
   */
  static y1_2 p(BaseRealm realm, Row row) {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    objectContext.g(realm, row, realm.g0().e(FsProfile.class), false, Collections.emptyList());
    y1_2 proxy = new y1_2();
    objectContext.a();
    return proxy;
  }

  /**
   * Returns the proxy state set in g(), or null if g() has not run.
   */
  @Override
  public ProxyState<?> e() {
    return this.o;
  }

  /**
   * Two proxies are equal only when both are y1_2 and they share the f0() value, the o0() value,
   * the version from r.getVersionID(), the table name and the row value O(). A plain FsProfile or
   * any other class is never equal to a proxy.
   */
  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(other != null && this.getClass() == other.getClass()) {
      y1_2 otherProxy = (y1_2)other;
      BaseRealm realm = this.o.f();
      BaseRealm otherRealm = otherProxy.o.f();
      String path = realm.f0();
      String otherPath = otherRealm.f0();
      // Null f0() values compare equal to each other and unequal to any string; the table names
      // below follow the same rule.
      if(path != null) {
        if(!path.equals(otherPath)) {
          return false;
        }
      } else if(otherPath != null) {
        return false;
      }

      if(realm.o0() != otherRealm.o0()) {
        return false;
      } else if(!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
        return false;
      } else {
        // The table name comes from the row's g().p(); two proxies of the same table in matching
        // realm states differ only by their O() row value, which is checked last.
        String tableName = this.o.g().g().p();
        String otherTableName = otherProxy.o.g().g().p();
        if(tableName != null) {
          if(!tableName.equals(otherTableName)) {
            return false;
          }
        } else if(otherTableName != null) {
          return false;
        }

        if(this.o.g().O() != otherProxy.o.g().O()) {
          return false;
        } else {
          return true;
        }
      }
    } else {
      return false;
    }
  }

  /**
   * Copies the pending object context into this proxy: the column info into n, and the c, e, f, b
   * and d values into a new ProxyState. It takes effect once per proxy, since later calls find o
   * already set and leave it untouched.
   */
  @Override
  public void g() {
    if(this.o == null) {
      BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
      this.n = (a_2)objectContext.c();
      this.o = new ProxyState(this);
      this.o.r(objectContext.e());
      this.o.s(objectContext.f());
      this.o.o(objectContext.b());
      this.o.q(objectContext.d());
    }
  }

  /**
   * Combines the same f0() value, table name and row value that equals() compares, so equal
   * proxies hash alike; the o0() and version checks in equals() play no part, so a new version
   * does not change the hash.
   */
  @Override
  public int hashCode() {
    String realmPath = this.o.f().f0();
    String tableName = this.o.g().g().p();
    long objectKey = this.o.g().O();
    // Starts from 527 (17 × 31) and skips null strings. With both strings null and row value 5,
    // the result is 527 × 31 = 16337, then × 31 = 506447, then + 5 = 506452.
    int result = 527;
    if(realmPath != null) {
      result += realmPath.hashCode();
    }

    result = result * 31;
    if(tableName != null) {
      result += tableName.hashCode();
    }

    // The 64-bit row value is folded by XOR of its high and low halves; e.g. 0x1_0000_0002 gives 1
    // XOR 0x1_0000_0002 = 0x1_0000_0003, which the int cast turns into 3.
    result = result * 31 + (int)(objectKey >>> 32 ^ objectKey);
    return result;
  }

  /**
   * Builds the list wrapper from o.g().C(n.y) on the first call and keeps it in p, so every later
   * call returns the same RealmList instance.
   */
  @Override
  public RealmList<DepartmentShift> realmGet$departmentShifts() {
    // Every getter calls o.f().k() before reading the row, as do the setters on the branch where
    // o.i() is false.
    this.o.f().k();
    if(this.p != null) {
      return this.p;
    } else {
      Class elementClass = DepartmentShift.class;
      OsList osList = this.o.g().C(this.n.y);
      this.p = new RealmList(elementClass, osList, this.o.f());
      return this.p;
    }
  }

  @Override
  public String realmGet$deptCode() {
    this.o.f().k();
    return this.o.g().I(this.n.m);
  }

  /**
   * The value from B(...) is narrowed with an (int) cast; the setters in this class store ints
   * widened to long, so values written through them read back unchanged. The other int getters
   * below work the same way.
   */
  @Override
  public int realmGet$deptId() {
    this.o.f().k();
    return (int)this.o.g().B(this.n.l);
  }

  @Override
  public String realmGet$deptName() {
    this.o.f().k();
    return this.o.g().I(this.n.n);
  }

  @Override
  public String realmGet$email() {
    this.o.f().k();
    return this.o.g().I(this.n.i);
  }

  @Override
  public int realmGet$facilityId() {
    this.o.f().k();
    return (int)this.o.g().B(this.n.j);
  }

  @Override
  public String realmGet$facilityName() {
    this.o.f().k();
    return this.o.g().I(this.n.k);
  }

  @Override
  public String realmGet$firstName() {
    this.o.f().k();
    return this.o.g().I(this.n.f);
  }

  @Override
  public double realmGet$guaranteedHours() {
    this.o.f().k();
    return this.o.g().q(this.n.t);
  }

  @Override
  public boolean realmGet$isUnavailabilityAllowed() {
    this.o.f().k();
    return this.o.g().z(this.n.p);
  }

  @Override
  public String realmGet$lastName() {
    this.o.f().k();
    return this.o.g().I(this.n.g);
  }

  @Override
  public int realmGet$maxUnavailableDays() {
    this.o.f().k();
    return (int)this.o.g().B(this.n.q);
  }

  @Override
  public double realmGet$otHours() {
    this.o.f().k();
    return this.o.g().q(this.n.s);
  }

  @Override
  public double realmGet$ptoBalance() {
    this.o.f().k();
    return this.o.g().q(this.n.o);
  }

  /**
   * Same lazy build as departmentShifts, here for column A with the wrapper kept in r.
   */
  @Override
  public RealmList<SecondaryDepartmentsEntity> realmGet$secondaryDepartments() {
    this.o.f().k();
    if(this.r != null) {
      return this.r;
    } else {
      Class elementClass = SecondaryDepartmentsEntity.class;
      OsList osList = this.o.g().C(this.n.A);
      this.r = new RealmList(elementClass, osList, this.o.f());
      return this.r;
    }
  }

  @Override
  public boolean realmGet$selfSchedule() {
    this.o.f().k();
    return this.o.g().z(this.n.u);
  }

  @Override
  public boolean realmGet$selfSchedulePastCommitment() {
    this.o.f().k();
    return this.o.g().z(this.n.v);
  }

  @Override
  public boolean realmGet$selfScheduleToCommitment() {
    this.o.f().k();
    return this.o.g().z(this.n.x);
  }

  /**
   * Same lazy build again, for column z with the wrapper kept in q.
   */
  @Override
  public RealmList<SkillEntity> realmGet$skills() {
    this.o.f().k();
    if(this.q != null) {
      return this.q;
    } else {
      Class elementClass = SkillEntity.class;
      OsList osList = this.o.g().C(this.n.z);
      this.q = new RealmList(elementClass, osList, this.o.f());
      return this.q;
    }
  }

  @Override
  public String realmGet$tenantId() {
    this.o.f().k();
    return this.o.g().I(this.n.h);
  }

  @Override
  public String realmGet$username() {
    this.o.f().k();
    return this.o.g().I(this.n.e);
  }

  @Override
  public int realmGet$weekendShiftCommitment() {
    this.o.f().k();
    return (int)this.o.g().B(this.n.w);
  }

  @Override
  public int realmGet$weeksInSchedule() {
    this.o.f().k();
    return (int)this.o.g().B(this.n.r);
  }

  /**
   * Replaces the stored departmentShifts list with the given elements. On the i() branch the call
   * returns without writing unless d() is true and o.e() does not contain "departmentShifts". Both
   * branches then write the elements into the row's list, by position or through H and k.
   */
  @Override
  public void realmSet$departmentShifts(RealmList<DepartmentShift> value) {
    Iterator listIterator;
    if(this.o.i()) {
      if(!this.o.d() || this.o.e().contains("departmentShifts")) {
        return;
      }

      // When t() is false, a new RealmList replaces value. The write below sees the realm.B0
      // results in place of unmanaged shifts, with nulls and managed shifts left in their
      // positions.
      if(value != null && !value.t()) {
        Realm realm = (Realm)this.o.f();
        RealmList managedList = new RealmList();
        listIterator = value.iterator();

        while(listIterator.hasNext()) {
          DepartmentShift shift = (DepartmentShift)listIterator.next();
          if(shift == null || RealmObject.isManaged(shift)) {
            managedList.add(shift);
          } else {
            managedList.add(realm.B0(shift));
          }
        }

        value = managedList;
      }
    }

    this.o.f().k();
    OsList osList = this.o.g().C(this.n.y);
    // A null value never reaches the loops: it takes the H call and nothing is passed to k.
    if(value != null && value.size() == osList.V()) {
      int size = value.size();

      for(int i = 0; i < size; ++i) {
        RealmModel item = (RealmModel)value.get(i);
        // Each element is passed to o.c before its row value is read, and is cast to
        // RealmObjectProxy, so an element that is not a proxy at this point raises
        // ClassCastException.
        this.o.c(item);
        osList.S((long)i, ((RealmObjectProxy)item).e().g().O());
      }
    } else {
      osList.H();
      if(value != null) {
        int size = value.size();

        for(int i = 0; i < size; ++i) {
          RealmModel item = (RealmModel)value.get(i);
          this.o.c(item);
          osList.k(((RealmObjectProxy)item).e().g().O());
        }
      }
    }

  }

  /**
   * Rejects null with IllegalArgumentException on both branches. On the i() branch it writes
   * through the row's table with F, the row value O() and true, and returns quietly when d() is
   * false, where even null is accepted without an error. On the other branch o.f().k() runs first
   * and the value goes through e(...).
   */
  @Override
  public void realmSet$deptCode(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'deptCode\' to null.");
      }

      row.g().F(this.n.m, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'deptCode\' to null.");
      }

      this.o.g().e(this.n.m, value);
    }

  }

  /**
   * The int is widened to long on both branches, through D(...) on the table when o.i() is true
   * and j(...) on the row otherwise; primitives have no null case.
   */
  @Override
  public void realmSet$deptId(int value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().D(this.n.l, row.O(), (long)value, true);
    } else {
      this.o.f().k();
      this.o.g().j(this.n.l, (long)value);
    }

  }

  @Override
  public void realmSet$deptName(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'deptName\' to null.");
      }

      row.g().F(this.n.n, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'deptName\' to null.");
      }

      this.o.g().e(this.n.n, value);
    }

  }

  @Override
  public void realmSet$email(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'email\' to null.");
      }

      row.g().F(this.n.i, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'email\' to null.");
      }

      this.o.g().e(this.n.i, value);
    }

  }

  @Override
  public void realmSet$facilityId(int value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().D(this.n.j, row.O(), (long)value, true);
    } else {
      this.o.f().k();
      this.o.g().j(this.n.j, (long)value);
    }

  }

  @Override
  public void realmSet$facilityName(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'facilityName\' to null.");
      }

      row.g().F(this.n.k, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'facilityName\' to null.");
      }

      this.o.g().e(this.n.k, value);
    }

  }

  @Override
  public void realmSet$firstName(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'firstName\' to null.");
      }

      row.g().F(this.n.f, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'firstName\' to null.");
      }

      this.o.g().e(this.n.f, value);
    }

  }

  /**
   * Doubles follow the same two branches through B(...) and M(...); no range check is made here,
   * so negative or NaN values are passed on as given.
   */
  @Override
  public void realmSet$guaranteedHours(double value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().B(this.n.t, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().M(this.n.t, value);
    }

  }

  /**
   * Booleans use z(...) on the table when o.i() is true and w(...) on the row otherwise, with the
   * same early return when d() is false.
   */
  @Override
  public void realmSet$isUnavailabilityAllowed(boolean value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().z(this.n.p, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().w(this.n.p, value);
    }

  }

  @Override
  public void realmSet$lastName(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'lastName\' to null.");
      }

      row.g().F(this.n.g, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'lastName\' to null.");
      }

      this.o.g().e(this.n.g, value);
    }

  }

  @Override
  public void realmSet$maxUnavailableDays(int value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().D(this.n.q, row.O(), (long)value, true);
    } else {
      this.o.f().k();
      this.o.g().j(this.n.q, (long)value);
    }

  }

  @Override
  public void realmSet$otHours(double value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().B(this.n.s, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().M(this.n.s, value);
    }

  }

  @Override
  public void realmSet$ptoBalance(double value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().B(this.n.o, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().M(this.n.o, value);
    }

  }

  /**
   * Same steps as realmSet$departmentShifts, keyed on "secondaryDepartments" for the skip check
   * and writing column A; unmanaged elements again go through realm.B0 on the i() branch.
   */
  @Override
  public void realmSet$secondaryDepartments(RealmList<SecondaryDepartmentsEntity> value) {
    Iterator listIterator;
    if(this.o.i()) {
      if(!this.o.d() || this.o.e().contains("secondaryDepartments")) {
        return;
      }

      if(value != null && !value.t()) {
        Realm realm = (Realm)this.o.f();
        RealmList managedList = new RealmList();
        listIterator = value.iterator();

        while(listIterator.hasNext()) {
          SecondaryDepartmentsEntity department = (SecondaryDepartmentsEntity)listIterator.next();
          if(department == null || RealmObject.isManaged(department)) {
            managedList.add(department);
          } else {
            managedList.add(realm.B0(department));
          }
        }

        value = managedList;
      }
    }

    this.o.f().k();
    OsList osList = this.o.g().C(this.n.A);
    if(value != null && value.size() == osList.V()) {
      int size = value.size();

      for(int i = 0; i < size; ++i) {
        RealmModel item = (RealmModel)value.get(i);
        this.o.c(item);
        osList.S((long)i, ((RealmObjectProxy)item).e().g().O());
      }
    } else {
      osList.H();
      if(value != null) {
        int size = value.size();

        for(int i = 0; i < size; ++i) {
          RealmModel item = (RealmModel)value.get(i);
          this.o.c(item);
          osList.k(((RealmObjectProxy)item).e().g().O());
        }
      }
    }

  }

  @Override
  public void realmSet$selfSchedule(boolean value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().z(this.n.u, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().w(this.n.u, value);
    }

  }

  @Override
  public void realmSet$selfSchedulePastCommitment(boolean value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().z(this.n.v, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().w(this.n.v, value);
    }

  }

  @Override
  public void realmSet$selfScheduleToCommitment(boolean value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().z(this.n.x, row.O(), value, true);
    } else {
      this.o.f().k();
      this.o.g().w(this.n.x, value);
    }

  }

  /**
   * Mirrors the other list setters for column z; the name checked against o.e() is the same
   * "skills" literal used for the property in l() and a_2.
   */
  @Override
  public void realmSet$skills(RealmList<SkillEntity> value) {
    Iterator listIterator;
    if(this.o.i()) {
      if(!this.o.d() || this.o.e().contains("skills")) {
        return;
      }

      if(value != null && !value.t()) {
        Realm realm = (Realm)this.o.f();
        RealmList managedList = new RealmList();
        listIterator = value.iterator();

        while(listIterator.hasNext()) {
          SkillEntity skill = (SkillEntity)listIterator.next();
          if(skill == null || RealmObject.isManaged(skill)) {
            managedList.add(skill);
          } else {
            managedList.add(realm.B0(skill));
          }
        }

        value = managedList;
      }
    }

    this.o.f().k();
    OsList osList = this.o.g().C(this.n.z);
    if(value != null && value.size() == osList.V()) {
      int size = value.size();

      for(int i = 0; i < size; ++i) {
        RealmModel item = (RealmModel)value.get(i);
        this.o.c(item);
        osList.S((long)i, ((RealmObjectProxy)item).e().g().O());
      }
    } else {
      osList.H();
      if(value != null) {
        int size = value.size();

        for(int i = 0; i < size; ++i) {
          RealmModel item = (RealmModel)value.get(i);
          this.o.c(item);
          osList.k(((RealmObjectProxy)item).e().g().O());
        }
      }
    }

  }

  @Override
  public void realmSet$tenantId(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'tenantId\' to null.");
      }

      row.g().F(this.n.h, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'tenantId\' to null.");
      }

      this.o.g().e(this.n.h, value);
    }

  }

  /**
   * Written like every other string property here: null is rejected, and nothing in this class
   * checks username for uniqueness.
   */
  @Override
  public void realmSet$username(String value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'username\' to null.");
      }

      row.g().F(this.n.e, row.O(), value, true);
    } else {
      this.o.f().k();
      if(value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field \'username\' to null.");
      }

      this.o.g().e(this.n.e, value);
    }

  }

  @Override
  public void realmSet$weekendShiftCommitment(int value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().D(this.n.w, row.O(), (long)value, true);
    } else {
      this.o.f().k();
      this.o.g().j(this.n.w, (long)value);
    }

  }

  /**
   * No range check is made: zero or negative counts are widened to long and passed on unchanged.
   */
  @Override
  public void realmSet$weeksInSchedule(int value) {
    if(this.o.i()) {
      if(!this.o.d()) {
        return;
      }

      Row row = this.o.g();
      row.g().D(this.n.r, row.O(), (long)value, true);
    } else {
      this.o.f().k();
      this.o.g().j(this.n.r, (long)value);
    }

  }

  /**
   * Lists every property in schema order as {name:value}, but shows the three lists only by size,
   * e.g. {skills:RealmList<SkillEntity>[2]}. An object that fails RealmObject.isValid yields
   * "Invalid object" without reading any field.
   */
  @Override
  public String toString() {
    if(!RealmObject.isValid(this)) {
      return "Invalid object";
    } else {
      StringBuilder builder = new StringBuilder("FsProfile = proxy[");
      builder.append("{username:");
      builder.append(this.realmGet$username());
      builder.append("}");
      builder.append(",");
      builder.append("{firstName:");
      builder.append(this.realmGet$firstName());
      builder.append("}");
      builder.append(",");
      builder.append("{lastName:");
      builder.append(this.realmGet$lastName());
      builder.append("}");
      builder.append(",");
      builder.append("{tenantId:");
      builder.append(this.realmGet$tenantId());
      builder.append("}");
      builder.append(",");
      builder.append("{email:");
      builder.append(this.realmGet$email());
      builder.append("}");
      builder.append(",");
      builder.append("{facilityId:");
      builder.append(this.realmGet$facilityId());
      builder.append("}");
      builder.append(",");
      builder.append("{facilityName:");
      builder.append(this.realmGet$facilityName());
      builder.append("}");
      builder.append(",");
      builder.append("{deptId:");
      builder.append(this.realmGet$deptId());
      builder.append("}");
      builder.append(",");
      builder.append("{deptCode:");
      builder.append(this.realmGet$deptCode());
      builder.append("}");
      builder.append(",");
      builder.append("{deptName:");
      builder.append(this.realmGet$deptName());
      builder.append("}");
      builder.append(",");
      builder.append("{ptoBalance:");
      builder.append(this.realmGet$ptoBalance());
      builder.append("}");
      builder.append(",");
      builder.append("{isUnavailabilityAllowed:");
      builder.append(this.realmGet$isUnavailabilityAllowed());
      builder.append("}");
      builder.append(",");
      builder.append("{maxUnavailableDays:");
      builder.append(this.realmGet$maxUnavailableDays());
      builder.append("}");
      builder.append(",");
      builder.append("{weeksInSchedule:");
      builder.append(this.realmGet$weeksInSchedule());
      builder.append("}");
      builder.append(",");
      builder.append("{otHours:");
      builder.append(this.realmGet$otHours());
      builder.append("}");
      builder.append(",");
      builder.append("{guaranteedHours:");
      builder.append(this.realmGet$guaranteedHours());
      builder.append("}");
      builder.append(",");
      builder.append("{selfSchedule:");
      builder.append(this.realmGet$selfSchedule());
      builder.append("}");
      builder.append(",");
      builder.append("{selfSchedulePastCommitment:");
      builder.append(this.realmGet$selfSchedulePastCommitment());
      builder.append("}");
      builder.append(",");
      builder.append("{weekendShiftCommitment:");
      builder.append(this.realmGet$weekendShiftCommitment());
      builder.append("}");
      builder.append(",");
      builder.append("{selfScheduleToCommitment:");
      builder.append(this.realmGet$selfScheduleToCommitment());
      builder.append("}");
      builder.append(",");
      // Calling size() here goes through the getter, which builds and caches the list wrapper in p
      // if it was not built yet.
      builder.append("{departmentShifts:");
      builder.append("RealmList<DepartmentShift>[");
      builder.append(this.realmGet$departmentShifts().size());
      builder.append("]");
      builder.append("}");
      builder.append(",");
      builder.append("{skills:");
      builder.append("RealmList<SkillEntity>[");
      builder.append(this.realmGet$skills().size());
      builder.append("]");
      builder.append("}");
      builder.append(",");
      builder.append("{secondaryDepartments:");
      builder.append("RealmList<SecondaryDepartmentsEntity>[");
      builder.append(this.realmGet$secondaryDepartments().size());
      builder.append("]");
      builder.append("}");
      builder.append("]");
      return builder.toString();
    }
  }
}
