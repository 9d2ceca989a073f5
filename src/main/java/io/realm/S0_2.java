/*
 * Backs ProfessionalExperience objects with rows of a Realm table of the same name, which has 17
 * columns: an integer id, seven booleans, eight strings and an integer userId. The nested a_2
 * finds each column's key by name. Every accessor reads or writes through proxyState's row using
 * those keys. Static helpers move data both ways: createDetachedCopy copies a row into a plain
 * object, copyOrUpdate and insertNew build managed rows through OsObjectBuilder, and insert and
 * insertAll write values straight into the native table, matched on id. The shown code builds
 * instances only after filling a shared object context, because g() takes the column info and row
 * state from that context.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.ProfessionalExperience;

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

/**
 * Extends the plain model and implements RealmObjectProxy and T0_2, and overrides each
 * realmGet$/realmSet$ pair so that field access goes to the row instead of Java fields.
 */
public class S0_2 extends ProfessionalExperience
    implements RealmObjectProxy, T0_2 {

  /**
   * Holds the 17 column keys of the ProfessionalExperience schema, one per persisted field. The 17
   * passed to super equals the number of a(...) lookups in the constructor and the number of
   * properties declared in createExpectedObjectSchemaInfo, so keep all three in step when a field
   * is added.
   */
  static final class a_2 extends ColumnInfo {
    long idIndex;
    long isImageUrlEditableIndex;
    long isLocationEditableIndex;
    long isEndDateEditableIndex;
    long isStartDateEditableIndex;
    long isRoleEditableIndex;
    long isOrganizationEditableIndex;
    long makePublicIndex;
    long roleIndex;
    long endDateIndex;
    long originalEndDateIndex;
    long organizationIndex;
    long imageUrlIndex;
    long locationIndex;
    long startDateIndex;
    long originalStartDateIndex;
    long userIdIndex;

    /**
     * Each lookup passes the field name as both of its first two arguments and uses the schema
     * info fetched once for ProfessionalExperience. The names are the same strings declared in
     * createExpectedObjectSchemaInfo.
     */
    a_2(OsSchemaInfo schemaInfo) {
      super(17);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProfessionalExperience");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.isImageUrlEditableIndex = a("isImageUrlEditable", "isImageUrlEditable", objectSchemaInfo);
      this.isLocationEditableIndex = a("isLocationEditable", "isLocationEditable", objectSchemaInfo);
      this.isEndDateEditableIndex = a("isEndDateEditable", "isEndDateEditable", objectSchemaInfo);
      this.isStartDateEditableIndex = a("isStartDateEditable", "isStartDateEditable", objectSchemaInfo);
      this.isRoleEditableIndex = a("isRoleEditable", "isRoleEditable", objectSchemaInfo);
      this.isOrganizationEditableIndex = a("isOrganizationEditable", "isOrganizationEditable", objectSchemaInfo);
      this.makePublicIndex = a("makePublic", "makePublic", objectSchemaInfo);
      this.roleIndex = a("role", "role", objectSchemaInfo);
      this.endDateIndex = a("endDate", "endDate", objectSchemaInfo);
      this.originalEndDateIndex = a("originalEndDate", "originalEndDate", objectSchemaInfo);
      this.organizationIndex = a("organization", "organization", objectSchemaInfo);
      this.imageUrlIndex = a("imageUrl", "imageUrl", objectSchemaInfo);
      this.locationIndex = a("location", "location", objectSchemaInfo);
      this.startDateIndex = a("startDate", "startDate", objectSchemaInfo);
      this.originalStartDateIndex = a("originalStartDate", "originalStartDate", objectSchemaInfo);
      this.userIdIndex = a("userId", "userId", objectSchemaInfo);
    }

    /**
     * Copies all 17 keys from src into dst. Both arguments are cast to a_2, so any other
     * ColumnInfo subclass throws ClassCastException. A key field that is added to the class but
     * not copied here keeps its old value in dst.
     */
    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.isImageUrlEditableIndex = srcInfo.isImageUrlEditableIndex;
      dstInfo.isLocationEditableIndex = srcInfo.isLocationEditableIndex;
      dstInfo.isEndDateEditableIndex = srcInfo.isEndDateEditableIndex;
      dstInfo.isStartDateEditableIndex = srcInfo.isStartDateEditableIndex;
      dstInfo.isRoleEditableIndex = srcInfo.isRoleEditableIndex;
      dstInfo.isOrganizationEditableIndex = srcInfo.isOrganizationEditableIndex;
      dstInfo.makePublicIndex = srcInfo.makePublicIndex;
      dstInfo.roleIndex = srcInfo.roleIndex;
      dstInfo.endDateIndex = srcInfo.endDateIndex;
      dstInfo.originalEndDateIndex = srcInfo.originalEndDateIndex;
      dstInfo.organizationIndex = srcInfo.organizationIndex;
      dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
      dstInfo.locationIndex = srcInfo.locationIndex;
      dstInfo.startDateIndex = srcInfo.startDateIndex;
      dstInfo.originalStartDateIndex = srcInfo.originalStartDateIndex;
      dstInfo.userIdIndex = srcInfo.userIdIndex;
    }
  }

  /**
   * Stays null until g() runs. Every accessor reads its keys, so g() must run before any getter or
   * setter is used.
   */
  private a_2 columnInfo;
  /**
   * Links this proxy to its realm and row. f() yields the BaseRealm used in equals and hashCode,
   * and g() yields the Row that holds the values.
   */
  private ProxyState<ProfessionalExperience> proxyState;

  /**
   * The body calls p() on proxyState, so the field must already be set when the constructor runs.
   * If it is still null this throws NullPointerException. g() is the method that sets it.
   */
  S0_2() {
    proxyState.p();
  }

  /**
   * Runs at most once per instance. After proxyState is set, the null check returns at once, so
   * later calls never read the context again.
   */
  @Override
  public void g() {
    if (proxyState != null) {
      return;
    }
    // The context supplies the column info plus four more values. Its c() result is cast to a_2,
    // so the context must have been filled with this class's column info, as newInstance and
    // copyOrUpdate do.
    final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
    columnInfo = (a_2) context.c();
    proxyState = new ProxyState<ProfessionalExperience>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  public ProxyState<?> e() {
    return proxyState;
  }

  /**
   * id is the boxed, nullable column. When k(idIndex) on the row is true the getter returns null
   * without reading B(). The userId getter, which returns a primitive long, has no such branch.
   */
  @Override
  public Long realmGet$id() {
    proxyState.f().k();
    if (proxyState.g().k(columnInfo.idIndex)) {
      return null;
    }
    return (java.lang.Long) proxyState.g().B(columnInfo.idIndex);
  }

  /**
   * A managed object's id is never changed here. On the path where i() is false, the method runs
   * f().k() and throws RealmException. On the path where i() is true, the value is ignored. The
   * shown code sets id only while building or creating a row, as insertNew, update and insert do.
   */
  @Override
  public void realmSet$id(Long value) {
    if (proxyState.i()) {
      // Do nothing.
    } else {
      proxyState.f().k();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  /**
   * Boolean getters cast the row's z(...) result to boolean and have no null branch, unlike id.
   */
  @Override
  public boolean realmGet$isImageUrlEditable() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.isImageUrlEditableIndex);
  }

  /**
   * Each setter except realmSet$id takes one of two paths. When i() is true, the write goes to the
   * row's table through z(...), with the row key O() and a trailing true. When i() is false,
   * f().k() runs first and the value is written on the row itself with w(...). The other boolean
   * setters follow the same pattern with their own column keys.
   */
  @Override
  public void realmSet$isImageUrlEditable(boolean value) {
    if (proxyState.i()) {
      // When d() is false the method returns before touching the row, so the value is dropped
      // without an error.
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.isImageUrlEditableIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isImageUrlEditableIndex, value);
    }
  }

  @Override
  public boolean realmGet$isLocationEditable() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.isLocationEditableIndex);
  }

  @Override
  public void realmSet$isLocationEditable(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.isLocationEditableIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isLocationEditableIndex, value);
    }
  }

  @Override
  public boolean realmGet$isEndDateEditable() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.isEndDateEditableIndex);
  }

  @Override
  public void realmSet$isEndDateEditable(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.isEndDateEditableIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isEndDateEditableIndex, value);
    }
  }

  @Override
  public boolean realmGet$isStartDateEditable() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.isStartDateEditableIndex);
  }

  @Override
  public void realmSet$isStartDateEditable(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.isStartDateEditableIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isStartDateEditableIndex, value);
    }
  }

  @Override
  public boolean realmGet$isRoleEditable() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.isRoleEditableIndex);
  }

  @Override
  public void realmSet$isRoleEditable(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.isRoleEditableIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isRoleEditableIndex, value);
    }
  }

  @Override
  public boolean realmGet$isOrganizationEditable() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.isOrganizationEditableIndex);
  }

  @Override
  public void realmSet$isOrganizationEditable(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.isOrganizationEditableIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.isOrganizationEditableIndex, value);
    }
  }

  @Override
  public boolean realmGet$makePublic() {
    proxyState.f().k();
    return (boolean) proxyState.g().z(columnInfo.makePublicIndex);
  }

  @Override
  public void realmSet$makePublic(boolean value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().z(columnInfo.makePublicIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().w(columnInfo.makePublicIndex, value);
    }
  }

  /**
   * String getters return whatever I(...) yields, cast to String. A null result reaches callers as
   * is, so toString and createDetachedCopy must handle it.
   */
  @Override
  public String realmGet$role() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.roleIndex);
  }

  /**
   * String setters add a null branch to the two-path pattern. On the i() path, null goes to E(...)
   * and other values go to F(...). On the other path, null goes to o(...) and returns before
   * e(...). As a result, F and e never receive null.
   */
  @Override
  public void realmSet$role(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.roleIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.roleIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.roleIndex);
        return;
      }
      proxyState.g().e(columnInfo.roleIndex, value);
    }
  }

  /**
   * endDate and originalEndDate, like startDate and originalStartDate, are separate columns with
   * their own keys. Nothing in this class keeps the two members of a pair in step.
   */
  @Override
  public String realmGet$endDate() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.endDateIndex);
  }

  @Override
  public void realmSet$endDate(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.endDateIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.endDateIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.endDateIndex);
        return;
      }
      proxyState.g().e(columnInfo.endDateIndex, value);
    }
  }

  @Override
  public String realmGet$originalEndDate() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.originalEndDateIndex);
  }

  @Override
  public void realmSet$originalEndDate(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.originalEndDateIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.originalEndDateIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.originalEndDateIndex);
        return;
      }
      proxyState.g().e(columnInfo.originalEndDateIndex, value);
    }
  }

  @Override
  public String realmGet$organization() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.organizationIndex);
  }

  @Override
  public void realmSet$organization(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.organizationIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.organizationIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.organizationIndex);
        return;
      }
      proxyState.g().e(columnInfo.organizationIndex, value);
    }
  }

  @Override
  public String realmGet$imageUrl() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.imageUrlIndex);
  }

  @Override
  public void realmSet$imageUrl(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.imageUrlIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.imageUrlIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.imageUrlIndex);
        return;
      }
      proxyState.g().e(columnInfo.imageUrlIndex, value);
    }
  }

  @Override
  public String realmGet$location() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.locationIndex);
  }

  @Override
  public void realmSet$location(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.locationIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.locationIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.locationIndex);
        return;
      }
      proxyState.g().e(columnInfo.locationIndex, value);
    }
  }

  @Override
  public String realmGet$startDate() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.startDateIndex);
  }

  @Override
  public void realmSet$startDate(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.startDateIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.startDateIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.startDateIndex);
        return;
      }
      proxyState.g().e(columnInfo.startDateIndex, value);
    }
  }

  @Override
  public String realmGet$originalStartDate() {
    proxyState.f().k();
    return (java.lang.String) proxyState.g().I(columnInfo.originalStartDateIndex);
  }

  @Override
  public void realmSet$originalStartDate(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.g().E(columnInfo.originalStartDateIndex, row.O(), true);
      } else {
        row.g().F(columnInfo.originalStartDateIndex, row.O(), value, true);
      }
    } else {
      proxyState.f().k();
      if (value == null) {
        proxyState.g().o(columnInfo.originalStartDateIndex);
        return;
      }
      proxyState.g().e(columnInfo.originalStartDateIndex, value);
    }
  }

  /**
   * userId is read through B(...), the same call id uses, but it is cast straight to a primitive
   * long with no null check.
   */
  @Override
  public long realmGet$userId() {
    proxyState.f().k();
    return (long) proxyState.g().B(columnInfo.userIdIndex);
  }

  /**
   * Follows the same two-path pattern, but uses D(...) on the table and j(...) on the row, the
   * calls that take a long here.
   */
  @Override
  public void realmSet$userId(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.g().D(columnInfo.userIdIndex, row.O(), value, true);
    } else {
      proxyState.f().k();
      proxyState.g().j(columnInfo.userIdIndex, value);
    }
  }

  /**
   * Built once when the class is initialised and shared by every caller of
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Declares the class ProfessionalExperience with 17 properties, in the same order as a_2's keys.
   * The flags differ by kind. Only id sets the first boolean. The seven booleans and userId set
   * the last one. All eight strings leave all three flags false. The count of 17 given to the
   * builder equals the number of b(...) calls below.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProfessionalExperience", false, 17, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
    builder.b("", "isImageUrlEditable", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isLocationEditable", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isEndDateEditable", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isStartDateEditable", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isRoleEditable", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "isOrganizationEditable", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "makePublic", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("", "role", RealmFieldType.STRING, false, false, false);
    builder.b("", "endDate", RealmFieldType.STRING, false, false, false);
    builder.b("", "originalEndDate", RealmFieldType.STRING, false, false, false);
    builder.b("", "organization", RealmFieldType.STRING, false, false, false);
    builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
    builder.b("", "location", RealmFieldType.STRING, false, false, false);
    builder.b("", "startDate", RealmFieldType.STRING, false, false, false);
    builder.b("", "originalStartDate", RealmFieldType.STRING, false, false, false);
    builder.b("", "userId", RealmFieldType.INTEGER, false, false, true);
    return builder.d();
  }

  /**
   * Returns the same shared instance on every call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a fresh a_2 whose keys are looked up in the given schema info.
   */
  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Copies a managed object into a new plain ProfessionalExperience. A null object, or a
   * currentDepth greater than maxDepth, yields null. cache maps each source object to its copy and
   * the depth at which the copy was made, so a source met twice yields a single copy.
   */
  public static ProfessionalExperience createDetachedCopy(ProfessionalExperience realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ProfessionalExperience unmanagedCopy;
    if (cachedObject == null) {
      unmanagedCopy = new ProfessionalExperience();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (ProfessionalExperience) cachedObject.b;
      } else {
        unmanagedCopy = (ProfessionalExperience) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
    // Each of the 17 fields is read from the source and passed to the copy's setter, in schema
    // order. id is included, because the copy is not a managed proxy.
    unmanagedCopy.realmSet$id(realmObject.realmGet$id());
    unmanagedCopy.realmSet$isImageUrlEditable(realmObject.realmGet$isImageUrlEditable());
    unmanagedCopy.realmSet$isLocationEditable(realmObject.realmGet$isLocationEditable());
    unmanagedCopy.realmSet$isEndDateEditable(realmObject.realmGet$isEndDateEditable());
    unmanagedCopy.realmSet$isStartDateEditable(realmObject.realmGet$isStartDateEditable());
    unmanagedCopy.realmSet$isRoleEditable(realmObject.realmGet$isRoleEditable());
    unmanagedCopy.realmSet$isOrganizationEditable(realmObject.realmGet$isOrganizationEditable());
    unmanagedCopy.realmSet$makePublic(realmObject.realmGet$makePublic());
    unmanagedCopy.realmSet$role(realmObject.realmGet$role());
    unmanagedCopy.realmSet$endDate(realmObject.realmGet$endDate());
    unmanagedCopy.realmSet$originalEndDate(realmObject.realmGet$originalEndDate());
    unmanagedCopy.realmSet$organization(realmObject.realmGet$organization());
    unmanagedCopy.realmSet$imageUrl(realmObject.realmGet$imageUrl());
    unmanagedCopy.realmSet$location(realmObject.realmGet$location());
    unmanagedCopy.realmSet$startDate(realmObject.realmGet$startDate());
    unmanagedCopy.realmSet$originalStartDate(realmObject.realmGet$originalStartDate());
    unmanagedCopy.realmSet$userId(realmObject.realmGet$userId());

    return unmanagedCopy;
  }

  /**
   * Collects every field of newObject, id included, into an OsObjectBuilder for the
   * ProfessionalExperience table with the given flags, and finishes with M0(). It returns
   * realmObject, the proxy that copyOrUpdate built for the found row, not newObject.
   */
  static ProfessionalExperience update(Realm realm, a_2 columnInfo,
      ProfessionalExperience realmObject, ProfessionalExperience newObject,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.P0(ProfessionalExperience.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Both integer columns go through E0, the booleans through z0 and the strings through J0. J0
    // receives null string values as they are.
    builder.E0(columnInfo.idIndex, newObject.realmGet$id());
    builder.z0(columnInfo.isImageUrlEditableIndex, newObject.realmGet$isImageUrlEditable());
    builder.z0(columnInfo.isLocationEditableIndex, newObject.realmGet$isLocationEditable());
    builder.z0(columnInfo.isEndDateEditableIndex, newObject.realmGet$isEndDateEditable());
    builder.z0(columnInfo.isStartDateEditableIndex, newObject.realmGet$isStartDateEditable());
    builder.z0(columnInfo.isRoleEditableIndex, newObject.realmGet$isRoleEditable());
    builder.z0(columnInfo.isOrganizationEditableIndex, newObject.realmGet$isOrganizationEditable());
    builder.z0(columnInfo.makePublicIndex, newObject.realmGet$makePublic());
    builder.J0(columnInfo.roleIndex, newObject.realmGet$role());
    builder.J0(columnInfo.endDateIndex, newObject.realmGet$endDate());
    builder.J0(columnInfo.originalEndDateIndex, newObject.realmGet$originalEndDate());
    builder.J0(columnInfo.organizationIndex, newObject.realmGet$organization());
    builder.J0(columnInfo.imageUrlIndex, newObject.realmGet$imageUrl());
    builder.J0(columnInfo.locationIndex, newObject.realmGet$location());
    builder.J0(columnInfo.startDateIndex, newObject.realmGet$startDate());
    builder.J0(columnInfo.originalStartDateIndex, newObject.realmGet$originalStartDate());
    builder.E0(columnInfo.userIdIndex, newObject.realmGet$userId());

    builder.M0();
    return realmObject;
  }

  /**
   * Returns a managed ProfessionalExperience for object. For a non-frozen proxy that has a realm:
   * if that realm's o differs from this one's, IllegalArgumentException is thrown; if its f0()
   * equals this realm's, the proxy is returned unchanged. Frozen objects skip both checks. Next,
   * an entry already in cache wins. Otherwise, when update is set and a row with the same id
   * exists, that row is updated; every other case inserts a new row.
   */
  public static ProfessionalExperience copyOrUpdate(Realm realm,
      a_2 columnInfo, ProfessionalExperience object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.e().f() != null) {
        final BaseRealm otherRealm = cachedRealmObject.e().f();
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
    if (cachedRealmObject != null) {
      return (ProfessionalExperience) cachedRealmObject;
    }

    ProfessionalExperience realmObject = null;
    boolean canUpdate = update;
    // Finds the row for the id. A null id is searched with d(...) and a non-null one with c(...)
    // on its long value. Table.NO_MATCH turns canUpdate off, so insertNew is used instead.
    if (canUpdate) {
      Table table = realm.P0(ProfessionalExperience.class);
      long pkColumnIndex = columnInfo.idIndex;
      Number value = object.realmGet$id();
      long rowIndex;
      if (value == null) {
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.c(pkColumnIndex, value.longValue());
      }
      if (rowIndex != Table.NO_MATCH) {
        // The context is filled with the found row and the column info just before S0_2 is
        // constructed, so the new proxy's g() can read them. The finally block makes a() run even
        // if construction throws.
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new S0_2();
          // The source object is cached with the new proxy before update runs, so a later call
          // with the same cache returns this proxy directly.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      } else {
        canUpdate = false;
      }
    }

    // insertNew receives the caller's original update flag even when no row was found. canUpdate
    // only chooses the branch.
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return insertNew(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a row from object's 17 values through OsObjectBuilder.L0(), wraps it with newInstance
   * and caches the proxy under object. If object is already in cache, the earlier proxy is
   * returned and nothing is written.
   */
  public static ProfessionalExperience insertNew(Realm realm,
      a_2 columnInfo, ProfessionalExperience object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ProfessionalExperience) cachedRealmObject;
    }

    Table table = realm.P0(ProfessionalExperience.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.E0(columnInfo.idIndex, object.realmGet$id());
    builder.z0(columnInfo.isImageUrlEditableIndex, object.realmGet$isImageUrlEditable());
    builder.z0(columnInfo.isLocationEditableIndex, object.realmGet$isLocationEditable());
    builder.z0(columnInfo.isEndDateEditableIndex, object.realmGet$isEndDateEditable());
    builder.z0(columnInfo.isStartDateEditableIndex, object.realmGet$isStartDateEditable());
    builder.z0(columnInfo.isRoleEditableIndex, object.realmGet$isRoleEditable());
    builder.z0(columnInfo.isOrganizationEditableIndex, object.realmGet$isOrganizationEditable());
    builder.z0(columnInfo.makePublicIndex, object.realmGet$makePublic());
    builder.J0(columnInfo.roleIndex, object.realmGet$role());
    builder.J0(columnInfo.endDateIndex, object.realmGet$endDate());
    builder.J0(columnInfo.originalEndDateIndex, object.realmGet$originalEndDate());
    builder.J0(columnInfo.organizationIndex, object.realmGet$organization());
    builder.J0(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
    builder.J0(columnInfo.locationIndex, object.realmGet$location());
    builder.J0(columnInfo.startDateIndex, object.realmGet$startDate());
    builder.J0(columnInfo.originalStartDateIndex, object.realmGet$originalStartDate());
    builder.E0(columnInfo.userIdIndex, object.realmGet$userId());

    // L0() yields the Row handed to newInstance. The proxy is cached under the source object, so
    // later references to that object through the same cache reuse it.
    S0_2 realmObjectCopy = newInstance(realm, builder.L0());
    cache.put(object, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Writes object's values directly into the realm's table and returns the row index. If object is
   * a non-frozen proxy whose realm has the same f0() as this one, nothing is copied and its own
   * row index O() is returned. Otherwise the row with a matching id is reused, or one is created
   * if none matches, and every other column is then overwritten.
   */
  public static long insert(Realm realm, ProfessionalExperience object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
        return objectProxy.e().g().O();
      }
    }
    // From here the object is used only as a source of values. The table pointer and column info
    // come from the realm, and the column info is cast to a_2.
    Table table = realm.P0(ProfessionalExperience.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(ProfessionalExperience.class);
    long pkColumnIndex = columnInfo.idIndex;
    Object primaryKeyValue = object.realmGet$id();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      // The unboxing of realmGet$id() here cannot meet null, because this branch runs only for a
      // non-null id.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      // On NO_MATCH the row is created with the object's id as its primary key value, which is
      // null when the null search found nothing.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    cache.put(object, rowIndex);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isImageUrlEditableIndex, rowIndex, object.realmGet$isImageUrlEditable(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocationEditableIndex, rowIndex, object.realmGet$isLocationEditable(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEndDateEditableIndex, rowIndex, object.realmGet$isEndDateEditable(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isStartDateEditableIndex, rowIndex, object.realmGet$isStartDateEditable(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRoleEditableIndex, rowIndex, object.realmGet$isRoleEditable(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isOrganizationEditableIndex, rowIndex, object.realmGet$isOrganizationEditable(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.makePublicIndex, rowIndex, object.realmGet$makePublic(), false);
    // Null strings are written with nativeSetNull rather than skipped, so a value already held in
    // a reused row is cleared to match the object.
    String realmGet$role = object.realmGet$role();
    if (realmGet$role != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.roleIndex, rowIndex, realmGet$role, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.roleIndex, rowIndex, false);
    }
    String realmGet$endDate = object.realmGet$endDate();
    if (realmGet$endDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
    }
    String realmGet$originalEndDate = object.realmGet$originalEndDate();
    if (realmGet$originalEndDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.originalEndDateIndex, rowIndex, realmGet$originalEndDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.originalEndDateIndex, rowIndex, false);
    }
    String realmGet$organization = object.realmGet$organization();
    if (realmGet$organization != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.organizationIndex, rowIndex, realmGet$organization, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.organizationIndex, rowIndex, false);
    }
    String realmGet$imageUrl = object.realmGet$imageUrl();
    if (realmGet$imageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
    }
    String realmGet$location = object.realmGet$location();
    if (realmGet$location != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
    }
    String realmGet$startDate = object.realmGet$startDate();
    if (realmGet$startDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
    }
    String realmGet$originalStartDate = object.realmGet$originalStartDate();
    if (realmGet$originalStartDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.originalStartDateIndex, rowIndex, realmGet$originalStartDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.originalStartDateIndex, rowIndex, false);
    }
    // userId is written last, as a long. It has no null case because its getter returns a
    // primitive.
    Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, object.realmGet$userId(), false);
    return rowIndex;
  }

  /**
   * Does for each object of the iterator what insert does, but looks up the table, native pointer
   * and column info once for the whole batch. Objects already in cache are skipped, so an object
   * repeated in the iterator is written once. Each element is cast to ProfessionalExperience, so
   * another model type throws ClassCastException.
   */
  public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.P0(ProfessionalExperience.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.g0().e(ProfessionalExperience.class);
    long pkColumnIndex = columnInfo.idIndex;
    ProfessionalExperience object = null;
    while (objects.hasNext()) {
      object = (ProfessionalExperience) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      // A non-frozen proxy that already belongs to this realm is recorded in cache with its own
      // row index, and nothing is written for it.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.e().f() != null && objectProxy.e().f().f0().equals(realm.f0())) {
          cache.put(object, objectProxy.e().g().O());
          continue;
        }
      }
      // From here each object follows the same steps as insert: find or create the row by id, then
      // overwrite every other column.
      Object primaryKeyValue = object.realmGet$id();
      long rowIndex;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
      }
      cache.put(object, rowIndex);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isImageUrlEditableIndex, rowIndex, object.realmGet$isImageUrlEditable(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocationEditableIndex, rowIndex, object.realmGet$isLocationEditable(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isEndDateEditableIndex, rowIndex, object.realmGet$isEndDateEditable(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isStartDateEditableIndex, rowIndex, object.realmGet$isStartDateEditable(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isRoleEditableIndex, rowIndex, object.realmGet$isRoleEditable(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isOrganizationEditableIndex, rowIndex, object.realmGet$isOrganizationEditable(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.makePublicIndex, rowIndex, object.realmGet$makePublic(), false);
      String realmGet$role = object.realmGet$role();
      if (realmGet$role != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.roleIndex, rowIndex, realmGet$role, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.roleIndex, rowIndex, false);
      }
      String realmGet$endDate = object.realmGet$endDate();
      if (realmGet$endDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
      }
      String realmGet$originalEndDate = object.realmGet$originalEndDate();
      if (realmGet$originalEndDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.originalEndDateIndex, rowIndex, realmGet$originalEndDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.originalEndDateIndex, rowIndex, false);
      }
      String realmGet$organization = object.realmGet$organization();
      if (realmGet$organization != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.organizationIndex, rowIndex, realmGet$organization, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.organizationIndex, rowIndex, false);
      }
      String realmGet$imageUrl = object.realmGet$imageUrl();
      if (realmGet$imageUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
      }
      String realmGet$location = object.realmGet$location();
      if (realmGet$location != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
      }
      String realmGet$startDate = object.realmGet$startDate();
      if (realmGet$startDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
      }
      String realmGet$originalStartDate = object.realmGet$originalStartDate();
      if (realmGet$originalStartDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.originalStartDateIndex, rowIndex, realmGet$originalStartDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.originalStartDateIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, object.realmGet$userId(), false);
    }
  }

  /**
   * Fills the shared object context with realm, row and the realm's column info for
   * ProfessionalExperience, constructs the proxy so that its g() can pick them up, then calls a()
   * on the context.
   */
  static S0_2 newInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
    objectContext.g(realm, row, realm.g0().e(ProfessionalExperience.class), false, Collections.<String> emptyList());
    S0_2 obj = new S0_2();
    objectContext.a();
    return obj;
  }

  /**
   * Two proxies are equal only when the realm fields and the row fields checked below all match.
   * Objects of any other class, including plain ProfessionalExperience, are never equal to a proxy
   * because getClass() must match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    S0_2 aProfessionalExperience = (S0_2) o;

    BaseRealm realm = this.proxyState.f();
    BaseRealm otherRealm = aProfessionalExperience.proxyState.f();
    String path = realm.f0();
    String otherPath = otherRealm.f0();
    // Paths are compared so that null is handled: two null paths count as equal, and one null path
    // against a non-null one does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.o0() != otherRealm.o0()) return false;
    // Proxies whose realms report different getVersionID() values are unequal even when they point
    // at the same row index.
    if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

    String tableName = proxyState.g().g().p();
    String otherTableName = aProfessionalExperience.proxyState.g().g().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row identity comes down to comparing the two O() values as longs.
    if (proxyState.g().O() != aProfessionalExperience.proxyState.g().O()) return false;

    return true;
  }

  /**
   * Combines the realm's f0(), the table name and the row index using the factors 17 and 31. These
   * are the values equals compares, apart from o0() and the version, so equal proxies get equal
   * hashes. The long index is folded into an int by XOR with its upper half: 5 stays 5, while
   * 4294967297 (2^32+1) XOR 1 gives 2^32, whose low 32 bits are 0.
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
   * Lists every field in schema order as "{name:value}" pieces joined by commas inside
   * "ProfessionalExperience = proxy[...]", for example "ProfessionalExperience =
   * proxy[{id:7},{isImageUrlEditable:true},...]". An object for which RealmObject.isValid is false
   * prints "Invalid object" and no getter is called.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ProfessionalExperience = proxy[");
    stringBuilder.append("{id:");
    // id and each string field are read twice, once for the null test and once to print, so a null
    // prints as the text "null".
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isImageUrlEditable:");
    stringBuilder.append(realmGet$isImageUrlEditable());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isLocationEditable:");
    stringBuilder.append(realmGet$isLocationEditable());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isEndDateEditable:");
    stringBuilder.append(realmGet$isEndDateEditable());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isStartDateEditable:");
    stringBuilder.append(realmGet$isStartDateEditable());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isRoleEditable:");
    stringBuilder.append(realmGet$isRoleEditable());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isOrganizationEditable:");
    stringBuilder.append(realmGet$isOrganizationEditable());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{makePublic:");
    stringBuilder.append(realmGet$makePublic());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{role:");
    stringBuilder.append(realmGet$role() != null ? realmGet$role() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{endDate:");
    stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{originalEndDate:");
    stringBuilder.append(realmGet$originalEndDate() != null ? realmGet$originalEndDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{organization:");
    stringBuilder.append(realmGet$organization() != null ? realmGet$organization() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageUrl:");
    stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{location:");
    stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startDate:");
    stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{originalStartDate:");
    stringBuilder.append(realmGet$originalStartDate() != null ? realmGet$originalStartDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
