/*
 * Maps the UserProfile model onto a Realm table and serves as its managed proxy. The nested
 * column-info class holds one column key per property, matching the 43-property schema built once
 * in the static initializer. Static methods move data between plain objects and the table: i
 * either updates a row found by id through q or creates one through h, k makes depth-limited plain
 * copies, and n and o write rows directly. The copy and write methods pass an identity map on to
 * the linked classes they call, so an object reached twice is handled once. Instance accessors
 * read and write the row through state set in g().
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Certification;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.data.db.entities.Committee;
import com.pritazo.inspire.data.db.entities.Education;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.ProfessionalExperience;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.data.db.entities.UserDivision;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.data.db.entities.UserRecognitionCount;
import com.pritazo.inspire.data.db.entities.Volunteer;

import io.realm.exceptions.RealmException;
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
 * The proxy subclasses the model, so code holding a UserProfile may hold either a plain instance
 * or one of these. The realmGet$ and realmSet$ overrides below route every property to a table row
 * instead of Java fields. Within this class, instances are created only by p and i, and each of
 * them hands the realm, the row and the column info to the per-thread object context before
 * calling new, so g() can bind the proxy.
 */
public class i1_2 extends UserProfile
        implements RealmObjectProxy, j1_2 {

    /**
     * Holds the column key of each UserProfile property so the accessors can address columns by
     * key rather than by name. The 43 long fields run e through z and then A through U, in the
     * same order as the schema builder below. The 43 passed to the superclass equals the number of
     * fields, and the schema builder gets the same count, so adding or removing a property means
     * changing the fields, this constructor, b and createExpectedObjectSchemaInfo together.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Key of the id column; i, n and o use it as the primary-key column when they look for an
         * existing row.
         */
        long e;
        long f;
        long g;
        /**
         * h through k, together with m, hold the keys of the five boolean flag columns; l, which
         * sits between them, is the key of the userFeatures string list.
         */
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
        /**
         * z and A through G hold the keys of the eight int columns; their getters read a long and
         * narrow it to int.
         */
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;
        long F;
        long G;
        long H;
        long I;
        long J;
        long K;
        long L;
        long M;
        long N;
        long O;
        long P;
        long Q;
        long R;
        long S;
        long T;
        /**
         * U, the key of userType, is the last column; it is read and written like the other int
         * columns.
         */
        long U;

        /**
         * Resolves every key from the UserProfile entry of the given schema. objInfo comes from
         * osSchemaInfo.b, and each field stores what a returns for its property name, which is
         * passed twice. Because each field is bound by name here, a field only ever points at the
         * column whose name appears beside it.
         */
        a_2(OsSchemaInfo osSchemaInfo) {
            // The count given to the superclass is the number of key fields declared above.
            super(43);
            OsObjectSchemaInfo objInfo = osSchemaInfo.b("UserProfile");
            this.e = a("id", "id", objInfo);
            this.f = a("hospitalId", "hospitalId", objInfo);
            this.g = a("unitId", "unitId", objInfo);
            this.h = a("showCommitteeInfoCard", "showCommitteeInfoCard", objInfo);
            this.i = a("showEducationCard", "showEducationCard", objInfo);
            this.j = a("showVolunteerCard", "showVolunteerCard", objInfo);
            this.k = a("isProfileComplete", "isProfileComplete", objInfo);
            this.l = a("userFeatures", "userFeatures", objInfo);
            this.m = a("isActive", "isActive", objInfo);
            this.n = a("emp34", "emp34", objInfo);
            this.o = a("lastName", "lastName", objInfo);
            this.p = a("gender", "gender", objInfo);
            this.q = a("firstName", "firstName", objInfo);
            this.r = a("middleInit", "middleInit", objInfo);
            this.s = a("profileImageUrl", "profileImageUrl", objInfo);
            this.t = a("nursingCareerStartDate", "nursingCareerStartDate", objInfo);
            this.u = a("hcaJoinedDate", "hcaJoinedDate", objInfo);
            this.v = a("hospitalName", "hospitalName", objInfo);
            this.w = a("currentRole", "currentRole", objInfo);
            this.x = a("birthDate", "birthDate", objInfo);
            this.y = a("anniversaryDate", "anniversaryDate", objInfo);
            this.z = a("profileType", "profileType", objInfo);
            this.A = a("hospitalRank", "hospitalRank", objInfo);
            this.B = a("appreciationsReceived", "appreciationsReceived", objInfo);
            this.C = a("appreciationsGiven", "appreciationsGiven", objInfo);
            this.D = a("seasonNumber", "seasonNumber", objInfo);
            this.E = a("totalPts", "totalPts", objInfo);
            this.F = a("unitRank", "unitRank", objInfo);
            this.G = a("seasonYear", "seasonYear", objInfo);
            this.H = a("unit", "unit", objInfo);
            this.I = a("hospital", "hospital", objInfo);
            this.J = a("division", "division", objInfo);
            this.K = a("fsBaseUrl", "fsBaseUrl", objInfo);
            this.L = a("email", "email", objInfo);
            this.M = a("hospitalCOID", "hospitalCOID", objInfo);
            this.N = a("committeeInformation", "committeeInformation", objInfo);
            this.O = a("education", "education", objInfo);
            this.P = a("certifications", "certifications", objInfo);
            this.Q = a("professionalExperience", "professionalExperience", objInfo);
            this.R = a("volunteerWork", "volunteerWork", objInfo);
            this.S = a("claimedBadges", "claimedBadges", objInfo);
            this.T = a("recognitionCount", "recognitionCount", objInfo);
            this.U = a("userType", "userType", objInfo);
        }

        /**
         * Copies all 43 keys from the first column info into the second, field by field, so
         * afterwards the target addresses the same columns as the source. Both arguments are cast
         * to this class, so column info of another model fails with ClassCastException before any
         * field is written.
         */
        @Override
        protected final void b(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            i1_2.a_2 userProfileColumnInfo = (i1_2.a_2) columnInfo;
            i1_2.a_2 userProfileColumnInfo2 = (i1_2.a_2) columnInfo2;
            userProfileColumnInfo2.e = userProfileColumnInfo.e;
            userProfileColumnInfo2.f = userProfileColumnInfo.f;
            userProfileColumnInfo2.g = userProfileColumnInfo.g;
            userProfileColumnInfo2.h = userProfileColumnInfo.h;
            userProfileColumnInfo2.i = userProfileColumnInfo.i;
            userProfileColumnInfo2.j = userProfileColumnInfo.j;
            userProfileColumnInfo2.k = userProfileColumnInfo.k;
            userProfileColumnInfo2.l = userProfileColumnInfo.l;
            userProfileColumnInfo2.m = userProfileColumnInfo.m;
            userProfileColumnInfo2.n = userProfileColumnInfo.n;
            userProfileColumnInfo2.o = userProfileColumnInfo.o;
            userProfileColumnInfo2.p = userProfileColumnInfo.p;
            userProfileColumnInfo2.q = userProfileColumnInfo.q;
            userProfileColumnInfo2.r = userProfileColumnInfo.r;
            userProfileColumnInfo2.s = userProfileColumnInfo.s;
            userProfileColumnInfo2.t = userProfileColumnInfo.t;
            userProfileColumnInfo2.u = userProfileColumnInfo.u;
            userProfileColumnInfo2.v = userProfileColumnInfo.v;
            userProfileColumnInfo2.w = userProfileColumnInfo.w;
            userProfileColumnInfo2.x = userProfileColumnInfo.x;
            userProfileColumnInfo2.y = userProfileColumnInfo.y;
            userProfileColumnInfo2.z = userProfileColumnInfo.z;
            userProfileColumnInfo2.A = userProfileColumnInfo.A;
            userProfileColumnInfo2.B = userProfileColumnInfo.B;
            userProfileColumnInfo2.C = userProfileColumnInfo.C;
            userProfileColumnInfo2.D = userProfileColumnInfo.D;
            userProfileColumnInfo2.E = userProfileColumnInfo.E;
            userProfileColumnInfo2.F = userProfileColumnInfo.F;
            userProfileColumnInfo2.G = userProfileColumnInfo.G;
            userProfileColumnInfo2.H = userProfileColumnInfo.H;
            userProfileColumnInfo2.I = userProfileColumnInfo.I;
            userProfileColumnInfo2.J = userProfileColumnInfo.J;
            userProfileColumnInfo2.K = userProfileColumnInfo.K;
            userProfileColumnInfo2.L = userProfileColumnInfo.L;
            userProfileColumnInfo2.M = userProfileColumnInfo.M;
            userProfileColumnInfo2.N = userProfileColumnInfo.N;
            userProfileColumnInfo2.O = userProfileColumnInfo.O;
            userProfileColumnInfo2.P = userProfileColumnInfo.P;
            userProfileColumnInfo2.Q = userProfileColumnInfo.Q;
            userProfileColumnInfo2.R = userProfileColumnInfo.R;
            userProfileColumnInfo2.S = userProfileColumnInfo.S;
            userProfileColumnInfo2.T = userProfileColumnInfo.T;
            userProfileColumnInfo2.U = userProfileColumnInfo.U;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by m(). It describes the schema
     * this proxy declares. By contrast, a_2 reads its keys from whichever OsSchemaInfo it is
     * given.
     */
    private static final OsObjectSchemaInfo schemaInfo;

    /**
     * Column keys for this proxy, taken from the object context in g(). Every accessor reads its
     * column key from here, so it must be set before any getter or setter runs.
     */
    private i1_2.a_2 columnInfo;
    /**
     * Assigned only in g(), and only while still null, so it is never replaced once set. It
     * carries the realm and row this proxy reads and writes, and e() returns it to other code.
     */
    private ProxyState<UserProfile> proxyState;
    /**
     * Lazy caches for the six object lists. Each getter builds its RealmList on the first call and
     * returns that same instance afterwards, so two calls on one proxy share one list object.
     */
    private RealmList<Certification> certificationsList;
    private RealmList<ClaimedBadge> claimedBadgesList;
    private RealmList<Committee> committeeInformationList;
    private RealmList<Education> educationList;
    private RealmList<ProfessionalExperience> professionalExperienceList;
    /**
     * Same lazy caching for the string list. It is opened through a different row accessor, t with
     * STRING_LIST rather than C, because its column holds strings instead of links.
     */
    private RealmList<String> userFeaturesList;
    private RealmList<Volunteer> volunteerWorkList;

    static {
        // Runs before any static method can return schemaInfo, so m() never yields null.
        schemaInfo = createExpectedObjectSchemaInfo();
    }

    /**
     * proxyState is dereferenced here, so it must already be set when this body runs. g() is the
     * only code in this class that assigns it, and it reads the object context that p and i fill
     * before they call new.
     */
    i1_2() {
        this.proxyState.p();
    }

    /**
     * Declares the expected UserProfile schema property by property, in the same order as the
     * column-info fields. Scalar properties go through builder.b, the string list through
     * builder.c, and links and link lists through builder.a with the name of the target class.
     * builder.d yields the finished description.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 43 here equals both the number of properties added below and the count passed to
        // a_2's superclass.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserProfile", false, 43, 0);
        RealmFieldType realmFieldType = RealmFieldType.INTEGER;
        // id is the only property whose first flag is true. The rest of this class treats column e
        // as the primary key: i, n and o look rows up by it, and realmSet$id throws instead of
        // writing it.
        builder.b("", "id", realmFieldType, true, false, false);
        // hospitalId and unitId share the integer type with id but leave every flag false. Their
        // getters return Long and give null for a null cell.
        builder.b("", "hospitalId", realmFieldType, false, false, false);
        builder.b("", "unitId", realmFieldType, false, false, false);
        RealmFieldType realmFieldType2 = RealmFieldType.BOOLEAN;
        // The last flag is true only for properties whose getters return a primitive boolean or
        // int, such as these four. Properties with object-typed getters (Long, String, Date) pass
        // false.
        builder.b("", "showCommitteeInfoCard", realmFieldType2, false, false, true);
        builder.b("", "showEducationCard", realmFieldType2, false, false, true);
        builder.b("", "showVolunteerCard", realmFieldType2, false, false, true);
        builder.b("", "isProfileComplete", realmFieldType2, false, false, true);
        // userFeatures is declared through builder.c as a string list. It is stored and copied by
        // value, unlike the six link lists, which are declared through builder.a.
        builder.c("", "userFeatures", RealmFieldType.STRING_LIST, false);
        builder.b("", "isActive", realmFieldType2, false, false, true);
        RealmFieldType realmFieldType3 = RealmFieldType.STRING;
        builder.b("", "emp34", realmFieldType3, false, false, false);
        builder.b("", "lastName", realmFieldType3, false, false, false);
        builder.b("", "gender", realmFieldType3, false, false, false);
        builder.b("", "firstName", realmFieldType3, false, false, false);
        builder.b("", "middleInit", realmFieldType3, false, false, false);
        builder.b("", "profileImageUrl", realmFieldType3, false, false, false);
        // Four Date properties follow, mixed in with strings. Their getters check the cell for
        // null before reading it.
        RealmFieldType realmFieldType4 = RealmFieldType.DATE;
        builder.b("", "nursingCareerStartDate", realmFieldType4, false, false, false);
        builder.b("", "hcaJoinedDate", realmFieldType4, false, false, false);
        builder.b("", "hospitalName", realmFieldType3, false, false, false);
        builder.b("", "currentRole", realmFieldType3, false, false, false);
        builder.b("", "birthDate", realmFieldType4, false, false, false);
        builder.b("", "anniversaryDate", realmFieldType4, false, false, false);
        // Eight int properties follow, profileType through seasonYear, and userType comes at the
        // very end; all of them set the last flag to true.
        builder.b("", "profileType", realmFieldType, false, false, true);
        builder.b("", "hospitalRank", realmFieldType, false, false, true);
        builder.b("", "appreciationsReceived", realmFieldType, false, false, true);
        builder.b("", "appreciationsGiven", realmFieldType, false, false, true);
        builder.b("", "seasonNumber", realmFieldType, false, false, true);
        builder.b("", "totalPts", realmFieldType, false, false, true);
        builder.b("", "unitRank", realmFieldType, false, false, true);
        builder.b("", "seasonYear", realmFieldType, false, false, true);
        // unit, hospital and division, and later recognitionCount, each link to a single object of
        // the class named in the last argument.
        RealmFieldType realmFieldType5 = RealmFieldType.OBJECT;
        builder.a("", "unit", realmFieldType5, "Unit");
        builder.a("", "hospital", realmFieldType5, "Hospital");
        builder.a("", "division", realmFieldType5, "UserDivision");
        builder.b("", "fsBaseUrl", realmFieldType3, false, false, false);
        builder.b("", "email", realmFieldType3, false, false, false);
        builder.b("", "hospitalCOID", realmFieldType3, false, false, false);
        // Six one-to-many links follow, each to its own model class. The writing code below keeps
        // the element order of the source list.
        RealmFieldType realmFieldType6 = RealmFieldType.LIST;
        builder.a("", "committeeInformation", realmFieldType6, "Committee");
        builder.a("", "education", realmFieldType6, "Education");
        builder.a("", "certifications", realmFieldType6, "Certification");
        builder.a("", "professionalExperience", realmFieldType6, "ProfessionalExperience");
        builder.a("", "volunteerWork", realmFieldType6, "Volunteer");
        builder.a("", "claimedBadges", realmFieldType6, "ClaimedBadge");
        builder.a("", "recognitionCount", realmFieldType5, "UserRecognitionCount");
        builder.b("", "userType", realmFieldType, false, false, true);
        return builder.d();
    }

    /**
     * Creates a new row for a UserProfile that is not stored in this realm and returns the proxy
     * for it. Scalar values go into an OsObjectBuilder first. The proxy is then made from the
     * builder's result and registered in the map. Only after that are links and lists filled,
     * through the proxy's own setters and list getters. Each linked object is either found in the
     * map or copied through its class's i, with update passed on unchanged.
     */
    public static UserProfile h(Realm concreteRealm, i1_2.a_2 userProfileColumnInfo, UserProfile userProfile, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // A source already copied earlier in this call chain returns its earlier proxy. This is
        // how shared or circular references end up pointing at one row instead of several.
        RealmObjectProxy realmObjectProxy = map.get(userProfile);
        if (realmObjectProxy != null) {
            return (UserProfile) realmObjectProxy;
        }
        UserProfile userProfile2 = userProfile;
        Table table = concreteRealm.P0(UserProfile.class);
        // set is handed to the builder as it is; this method does not inspect the flags itself.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        // The builder call depends on the value type: E0 for Long, z0 for boolean, K0 for the
        // string list, J0 for String, A0 for Date and D0 for int. The link columns H, I, J and T
        // and the list columns N through S are left out here and filled only after the proxy
        // exists.
        osObjectBuilder.E0(userProfileColumnInfo.e, userProfile2.realmGet$id());
        osObjectBuilder.E0(userProfileColumnInfo.f, userProfile2.realmGet$hospitalId());
        osObjectBuilder.E0(userProfileColumnInfo.g, userProfile2.realmGet$unitId());
        osObjectBuilder.z0(userProfileColumnInfo.h, Boolean.valueOf(userProfile2.realmGet$showCommitteeInfoCard()));
        osObjectBuilder.z0(userProfileColumnInfo.i, Boolean.valueOf(userProfile2.realmGet$showEducationCard()));
        osObjectBuilder.z0(userProfileColumnInfo.j, Boolean.valueOf(userProfile2.realmGet$showVolunteerCard()));
        osObjectBuilder.z0(userProfileColumnInfo.k, Boolean.valueOf(userProfile2.realmGet$isProfileComplete()));
        osObjectBuilder.K0(userProfileColumnInfo.l, userProfile2.realmGet$userFeatures());
        osObjectBuilder.z0(userProfileColumnInfo.m, Boolean.valueOf(userProfile2.realmGet$isActive()));
        osObjectBuilder.J0(userProfileColumnInfo.n, userProfile2.realmGet$emp34());
        osObjectBuilder.J0(userProfileColumnInfo.o, userProfile2.realmGet$lastName());
        osObjectBuilder.J0(userProfileColumnInfo.p, userProfile2.realmGet$gender());
        osObjectBuilder.J0(userProfileColumnInfo.q, userProfile2.realmGet$firstName());
        osObjectBuilder.J0(userProfileColumnInfo.r, userProfile2.realmGet$middleInit());
        osObjectBuilder.J0(userProfileColumnInfo.s, userProfile2.realmGet$profileImageUrl());
        osObjectBuilder.A0(userProfileColumnInfo.t, userProfile2.realmGet$nursingCareerStartDate());
        osObjectBuilder.A0(userProfileColumnInfo.u, userProfile2.realmGet$hcaJoinedDate());
        osObjectBuilder.J0(userProfileColumnInfo.v, userProfile2.realmGet$hospitalName());
        osObjectBuilder.J0(userProfileColumnInfo.w, userProfile2.realmGet$currentRole());
        osObjectBuilder.A0(userProfileColumnInfo.x, userProfile2.realmGet$birthDate());
        osObjectBuilder.A0(userProfileColumnInfo.y, userProfile2.realmGet$anniversaryDate());
        osObjectBuilder.D0(userProfileColumnInfo.z, Integer.valueOf(userProfile2.realmGet$profileType()));
        osObjectBuilder.D0(userProfileColumnInfo.A, Integer.valueOf(userProfile2.realmGet$hospitalRank()));
        osObjectBuilder.D0(userProfileColumnInfo.B, Integer.valueOf(userProfile2.realmGet$appreciationsReceived()));
        osObjectBuilder.D0(userProfileColumnInfo.C, Integer.valueOf(userProfile2.realmGet$appreciationsGiven()));
        osObjectBuilder.D0(userProfileColumnInfo.D, Integer.valueOf(userProfile2.realmGet$seasonNumber()));
        osObjectBuilder.D0(userProfileColumnInfo.E, Integer.valueOf(userProfile2.realmGet$totalPts()));
        osObjectBuilder.D0(userProfileColumnInfo.F, Integer.valueOf(userProfile2.realmGet$unitRank()));
        osObjectBuilder.D0(userProfileColumnInfo.G, Integer.valueOf(userProfile2.realmGet$seasonYear()));
        osObjectBuilder.J0(userProfileColumnInfo.K, userProfile2.realmGet$fsBaseUrl());
        osObjectBuilder.J0(userProfileColumnInfo.L, userProfile2.realmGet$email());
        osObjectBuilder.J0(userProfileColumnInfo.M, userProfile2.realmGet$hospitalCOID());
        // userType is the last scalar; from here on, every scalar column has a value in the
        // builder.
        osObjectBuilder.D0(userProfileColumnInfo.U, Integer.valueOf(userProfile2.realmGet$userType()));
        // L0's result is passed to p as a Row, and p wraps it in a new proxy bound to the
        // UserProfile column info of this realm.
        i1_2 proxy = p(concreteRealm, osObjectBuilder.L0());
        // The proxy is registered before any linked object is copied. A nested copy that leads
        // back to this same source therefore finds the proxy in the map instead of starting a
        // second copy.
        map.put(userProfile2, proxy);
        // Each single link takes one of three paths. A null source link clears the proxy's link. A
        // target already in the map is reused. Otherwise the target is copied through its class's
        // i with the same realm, map, update flag and set.
        Unit realmGet$unit = userProfile2.realmGet$unit();
        if (realmGet$unit == null) {
            proxy.realmSet$unit(null);
        } else if (((Unit) map.get(realmGet$unit)) != null) {
            proxy.realmSet$unit((Unit) map.get(realmGet$unit));
        } else {
            proxy.realmSet$unit(e1_2.i(concreteRealm, (e1_2.a_2) concreteRealm.g0().e(Unit.class), realmGet$unit, update, map, set));
        }
        Hospital realmGet$hospital = userProfile2.realmGet$hospital();
        if (realmGet$hospital == null) {
            proxy.realmSet$hospital(null);
        } else if (((Hospital) map.get(realmGet$hospital)) != null) {
            proxy.realmSet$hospital((Hospital) map.get(realmGet$hospital));
        } else {
            proxy.realmSet$hospital(K0_2.i(concreteRealm, (K0_2.a_2) concreteRealm.g0().e(Hospital.class), realmGet$hospital, update, map, set));
        }
        UserDivision realmGet$division = userProfile2.realmGet$division();
        if (realmGet$division == null) {
            proxy.realmSet$division(null);
        } else if (((UserDivision) map.get(realmGet$division)) != null) {
            proxy.realmSet$division((UserDivision) map.get(realmGet$division));
        } else {
            proxy.realmSet$division(g1_2.i(concreteRealm, (g1_2.a_2) concreteRealm.g0().e(UserDivision.class), realmGet$division, update, map, set));
        }
        // A null source list leaves the proxy's list as it is. Otherwise the proxy's list is
        // cleared and refilled in source order, with each element replaced by its mapped proxy or
        // by a fresh copy. Example: for a source list [c1, c2] where c1 was copied earlier in this
        // chain, c1's existing proxy is added, then c2 is copied through y0_2.i and added.
        RealmList<Committee> realmGet$committeeInformation = userProfile2.realmGet$committeeInformation();
        if (realmGet$committeeInformation != null) {
            RealmList<Committee> realmGet$committeeInformation2 = proxy.realmGet$committeeInformation();
            // Because clear runs first, a duplicate in the source stays a duplicate in the result,
            // and no entry that was in the list before this call is kept.
            realmGet$committeeInformation2.clear();
            for (int i4 = 0; i4 < realmGet$committeeInformation.size(); i4++) {
                Committee committee = (Committee) realmGet$committeeInformation.get(i4);
                Committee committee2 = (Committee) map.get(committee);
                if (committee2 != null) {
                    realmGet$committeeInformation2.add(committee2);
                } else {
                    realmGet$committeeInformation2.add(y0_2.i(concreteRealm, (y0_2.a_2) concreteRealm.g0().e(Committee.class), committee, update, map, set));
                }
            }
        }
        // Education, certifications, professional experience, volunteer work and claimed badges
        // follow the same clear-and-refill steps, each handing unmapped elements to its own
        // class's i.
        RealmList<Education> realmGet$education = userProfile2.realmGet$education();
        if (realmGet$education != null) {
            RealmList<Education> realmGet$education2 = proxy.realmGet$education();
            realmGet$education2.clear();
            for (int i5 = 0; i5 < realmGet$education.size(); i5++) {
                Education education = (Education) realmGet$education.get(i5);
                Education education2 = (Education) map.get(education);
                if (education2 != null) {
                    realmGet$education2.add(education2);
                } else {
                    realmGet$education2.add(C0_2.i(concreteRealm, (C0_2.a_2) concreteRealm.g0().e(Education.class), education, update, map, set));
                }
            }
        }
        RealmList<Certification> realmGet$certifications = userProfile2.realmGet$certifications();
        if (realmGet$certifications != null) {
            RealmList<Certification> realmGet$certifications2 = proxy.realmGet$certifications();
            realmGet$certifications2.clear();
            for (int i6 = 0; i6 < realmGet$certifications.size(); i6++) {
                Certification certification = (Certification) realmGet$certifications.get(i6);
                Certification certification2 = (Certification) map.get(certification);
                if (certification2 != null) {
                    realmGet$certifications2.add(certification2);
                } else {
                    realmGet$certifications2.add(s0_2.i(concreteRealm, (s0_2.a_2) concreteRealm.g0().e(Certification.class), certification, update, map, set));
                }
            }
        }
        RealmList<ProfessionalExperience> realmGet$professionalExperience = userProfile2.realmGet$professionalExperience();
        if (realmGet$professionalExperience != null) {
            RealmList<ProfessionalExperience> realmGet$professionalExperience2 = proxy.realmGet$professionalExperience();
            realmGet$professionalExperience2.clear();
            for (int i7 = 0; i7 < realmGet$professionalExperience.size(); i7++) {
                ProfessionalExperience professionalExperience = (ProfessionalExperience) realmGet$professionalExperience.get(i7);
                ProfessionalExperience professionalExperience2 = (ProfessionalExperience) map.get(professionalExperience);
                if (professionalExperience2 != null) {
                    realmGet$professionalExperience2.add(professionalExperience2);
                } else {
                    realmGet$professionalExperience2.add(S0_2.i(concreteRealm, (S0_2.a_2) concreteRealm.g0().e(ProfessionalExperience.class), professionalExperience, update, map, set));
                }
            }
        }
        RealmList<Volunteer> realmGet$volunteerWork = userProfile2.realmGet$volunteerWork();
        if (realmGet$volunteerWork != null) {
            RealmList<Volunteer> realmGet$volunteerWork2 = proxy.realmGet$volunteerWork();
            realmGet$volunteerWork2.clear();
            for (int i8 = 0; i8 < realmGet$volunteerWork.size(); i8++) {
                Volunteer volunteer = (Volunteer) realmGet$volunteerWork.get(i8);
                Volunteer volunteer2 = (Volunteer) map.get(volunteer);
                if (volunteer2 != null) {
                    realmGet$volunteerWork2.add(volunteer2);
                } else {
                    realmGet$volunteerWork2.add(m1_2.i(concreteRealm, (m1_2.a_2) concreteRealm.g0().e(Volunteer.class), volunteer, update, map, set));
                }
            }
        }
        RealmList<ClaimedBadge> realmGet$claimedBadges = userProfile2.realmGet$claimedBadges();
        if (realmGet$claimedBadges != null) {
            RealmList<ClaimedBadge> realmGet$claimedBadges2 = proxy.realmGet$claimedBadges();
            realmGet$claimedBadges2.clear();
            for (int i9 = 0; i9 < realmGet$claimedBadges.size(); i9++) {
                ClaimedBadge claimedBadge = (ClaimedBadge) realmGet$claimedBadges.get(i9);
                ClaimedBadge claimedBadge2 = (ClaimedBadge) map.get(claimedBadge);
                if (claimedBadge2 != null) {
                    realmGet$claimedBadges2.add(claimedBadge2);
                } else {
                    realmGet$claimedBadges2.add(u0_2.i(concreteRealm, (u0_2.a_2) concreteRealm.g0().e(ClaimedBadge.class), claimedBadge, update, map, set));
                }
            }
        }
        // recognitionCount is the last link and uses the same three-way choice as unit.
        UserRecognitionCount realmGet$recognitionCount = userProfile2.realmGet$recognitionCount();
        if (realmGet$recognitionCount == null) {
            proxy.realmSet$recognitionCount(null);
        } else if (((UserRecognitionCount) map.get(realmGet$recognitionCount)) != null) {
            proxy.realmSet$recognitionCount((UserRecognitionCount) map.get(realmGet$recognitionCount));
        } else {
            proxy.realmSet$recognitionCount(k1_2.i(concreteRealm, (k1_2.a_2) concreteRealm.g0().e(UserRecognitionCount.class), realmGet$recognitionCount, update, map, set));
        }
        // The result is the new proxy, not the source. Callers must use the return value to work
        // with the stored data.
        return proxy;
    }

    /**
     * Copies one UserProfile into concreteRealm. A non-frozen object already held by a realm with
     * the same path comes back unchanged, and an object seen earlier in this chain comes back as
     * its mapped proxy. Otherwise, when update is true and a row with the same id exists, q
     * overwrites that row. In every other case h creates a new row.
     */
    public static UserProfile i(Realm concreteRealm, i1_2.a_2 userProfileColumnInfo, UserProfile userProfile, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        i1_2 userProfileRealmProxy = null;
        UserProfile userProfile2 = userProfile;
        // Only a proxy can already belong to a realm, so a plain instance skips straight to the
        // map check.
        if (userProfile2 instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) userProfile2;
            // Frozen proxies and proxies whose realm is null are never returned as they are. They
            // fall through and are copied like plain objects.
            if (!RealmObject.isFrozen(userProfile2) && realmObjectProxy.e().f() != null) {
                BaseRealm otherRealm = realmObjectProxy.e().f();
                // When the two realms' o fields differ, an IllegalArgumentException is thrown
                // instead of copying; its message says this concerns objects from other threads.
                if (otherRealm.o != concreteRealm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.f0().equals(concreteRealm.f0())) {
                    return userProfile2;
                }
            }
        }
        // The per-thread context is fetched here because the update path fills it before it
        // constructs the proxy.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        RealmObjectProxy realmObjectProxy2 = map.get(userProfile2);
        if (realmObjectProxy2 != null) {
            return (UserProfile) realmObjectProxy2;
        }
        // canUpdate starts as update and is switched off when no matching row exists. Asking to
        // update an id that is not stored therefore falls back to creating a row.
        boolean canUpdate = update;
        if (update) {
            Table table = concreteRealm.P0(UserProfile.class);
            long pkColumnKey = userProfileColumnInfo.e;
            Number realmGet$id = userProfile2.realmGet$id();
            // A null id is looked up through table.d, and any other id through table.c with its
            // long value; -1 is treated as no row. Example: id 42 with no stored row for 42 gives
            // -1, so canUpdate becomes false and h runs instead.
            long rowKey = realmGet$id == null ? table.d(pkColumnKey) : table.c(pkColumnKey, realmGet$id.longValue());
            if (rowKey != -1) {
                try {
                    // The found row is handed to the context's g just before new i1_2(), so that
                    // g() can pick it up. The finally block calls a() on the context even if that
                    // step or the construction throws.
                    objectContext.g(concreteRealm, table.s(rowKey), userProfileColumnInfo, false, Collections.EMPTY_LIST);
                    userProfileRealmProxy = new i1_2();
                    // The proxy is mapped before q runs, so any link that leads back to this
                    // source during the update resolves to this proxy.
                    map.put(userProfile2, userProfileRealmProxy);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            // q receives the existing proxy and the source separately: it reads values from the
            // source and returns the proxy.
            return q(concreteRealm, userProfileColumnInfo, userProfileRealmProxy, userProfile, map, set);
        }
        // h gets the caller's update flag, not canUpdate. Linked objects are therefore still
        // copied with update on, even when this object itself turned out to be new.
        return h(concreteRealm, userProfileColumnInfo, userProfile, update, map, set);
    }

    /**
     * Builds fresh column info from the given schema on every call; nothing is cached here.
     */
    public static i1_2.a_2 j(OsSchemaInfo osSchemaInfo) {
        return new i1_2.a_2(osSchemaInfo);
    }

    /**
     * Makes a plain UserProfile copy of a proxy, starting at level i and going no deeper than
     * level i2. The map ties each source to its copy and to the shallowest level it was copied at,
     * so a shared object yields one copy. A later visit at a shallower level refreshes that copy.
     * Returns null when i exceeds i2 or the source is null.
     */
    public static UserProfile k(UserProfile userProfile, int i, int i2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        UserProfile userProfile2;
        UserProfile userProfile3 = null;
        // Example: a call with i 3 and i2 2 returns null without touching the map.
        if (i <= i2 && userProfile != null) {
            RealmObjectProxy.CacheData cacheData = map.get(userProfile);
            // On a first visit, a new plain object is recorded with level i before any field is
            // copied, so a cycle that leads back here picks up this copy.
            if (cacheData == null) {
                userProfile2 = new UserProfile();
                map.put(userProfile, new RealmObjectProxy.CacheData<>(i, userProfile2));
            } else if (i >= cacheData.a) {
                return (UserProfile) cacheData.b;
            } else {
                // Seen before, but at a deeper level: the copy is reused, its level is lowered to
                // i, and every field below is copied again so the extra depth gets filled in.
                // Example: a copy cached at level 2 with i2 2 has null lists; reached again at
                // level 1, its lists are now built.
                userProfile2 = (UserProfile) cacheData.b;
                cacheData.a = i;
            }
            UserProfile userProfile4 = userProfile2;
            // The source is cast to a proxy, so a plain UserProfile passed in here fails with
            // ClassCastException.
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) userProfile;
            Realm concreteRealm = (Realm) realmObjectProxy.e().f();
            userProfile4.realmSet$id(userProfile.realmGet$id());
            userProfile4.realmSet$hospitalId(userProfile.realmGet$hospitalId());
            userProfile4.realmSet$unitId(userProfile.realmGet$unitId());
            userProfile4.realmSet$showCommitteeInfoCard(userProfile.realmGet$showCommitteeInfoCard());
            userProfile4.realmSet$showEducationCard(userProfile.realmGet$showEducationCard());
            userProfile4.realmSet$showVolunteerCard(userProfile.realmGet$showVolunteerCard());
            userProfile4.realmSet$isProfileComplete(userProfile.realmGet$isProfileComplete());
            // userFeatures gets a new RealmList filled with the source's strings. This happens at
            // every level, i2 included, because strings carry no depth.
            userProfile4.realmSet$userFeatures(new RealmList<>());
            userProfile4.realmGet$userFeatures().addAll(userProfile.realmGet$userFeatures());
            userProfile4.realmSet$isActive(userProfile.realmGet$isActive());
            userProfile4.realmSet$emp34(userProfile.realmGet$emp34());
            userProfile4.realmSet$lastName(userProfile.realmGet$lastName());
            userProfile4.realmSet$gender(userProfile.realmGet$gender());
            userProfile4.realmSet$firstName(userProfile.realmGet$firstName());
            userProfile4.realmSet$middleInit(userProfile.realmGet$middleInit());
            userProfile4.realmSet$profileImageUrl(userProfile.realmGet$profileImageUrl());
            userProfile4.realmSet$nursingCareerStartDate(userProfile.realmGet$nursingCareerStartDate());
            userProfile4.realmSet$hcaJoinedDate(userProfile.realmGet$hcaJoinedDate());
            userProfile4.realmSet$hospitalName(userProfile.realmGet$hospitalName());
            userProfile4.realmSet$currentRole(userProfile.realmGet$currentRole());
            userProfile4.realmSet$birthDate(userProfile.realmGet$birthDate());
            userProfile4.realmSet$anniversaryDate(userProfile.realmGet$anniversaryDate());
            userProfile4.realmSet$profileType(userProfile.realmGet$profileType());
            userProfile4.realmSet$hospitalRank(userProfile.realmGet$hospitalRank());
            userProfile4.realmSet$appreciationsReceived(userProfile.realmGet$appreciationsReceived());
            userProfile4.realmSet$appreciationsGiven(userProfile.realmGet$appreciationsGiven());
            userProfile4.realmSet$seasonNumber(userProfile.realmGet$seasonNumber());
            userProfile4.realmSet$totalPts(userProfile.realmGet$totalPts());
            userProfile4.realmSet$unitRank(userProfile.realmGet$unitRank());
            userProfile4.realmSet$seasonYear(userProfile.realmGet$seasonYear());
            int i3 = i;
            // Single links are always passed on with level i + 1, and any level check is left to
            // the linked class's k. The six lists below, by contrast, are cut off right here when
            // i equals i2.
            userProfile4.realmSet$unit(e1_2.k(userProfile.realmGet$unit(), i3 + 1, i2, map));
            userProfile4.realmSet$hospital(K0_2.k(userProfile.realmGet$hospital(), i3 + 1, i2, map));
            userProfile4.realmSet$division(g1_2.k(userProfile.realmGet$division(), i3 + 1, i2, map));
            userProfile4.realmSet$fsBaseUrl(userProfile.realmGet$fsBaseUrl());
            userProfile4.realmSet$email(userProfile.realmGet$email());
            userProfile4.realmSet$hospitalCOID(userProfile.realmGet$hospitalCOID());
            // At the last allowed level the list is set to null rather than to an empty list.
            // Otherwise each element is copied at level i + 1 into a new list in source order. In
            // a copy, a null list therefore shows that the depth limit was reached, while an empty
            // list means the source list was empty.
            if (i == i2) {
                userProfile4.realmSet$committeeInformation(null);
            } else {
                RealmList realmGet$committeeInformation = userProfile.realmGet$committeeInformation();
                RealmList realmList = new RealmList();
                userProfile4.realmSet$committeeInformation(realmList);
                // Example: with i 0 and i2 1, each committee is requested at level 1, which equals
                // i2.
                int i4 = i + 1;
                int size = realmGet$committeeInformation.size();
                for (int i5 = 0; i5 < size; i5++) {
                    realmList.add(y0_2.k((Committee) realmGet$committeeInformation.get(i5), i4, i2, map));
                }
            }
            if (i == i2) {
                userProfile4.realmSet$education(null);
            } else {
                RealmList realmGet$education = userProfile.realmGet$education();
                RealmList realmList2 = new RealmList();
                userProfile4.realmSet$education(realmList2);
                int i6 = i + 1;
                int size2 = realmGet$education.size();
                for (int i7 = 0; i7 < size2; i7++) {
                    realmList2.add(C0_2.k((Education) realmGet$education.get(i7), i6, i2, map));
                }
            }
            if (i == i2) {
                userProfile4.realmSet$certifications(null);
            } else {
                RealmList realmGet$certifications = userProfile.realmGet$certifications();
                RealmList realmList3 = new RealmList();
                userProfile4.realmSet$certifications(realmList3);
                int i8 = i + 1;
                int size3 = realmGet$certifications.size();
                for (int i9 = 0; i9 < size3; i9++) {
                    realmList3.add(s0_2.k((Certification) realmGet$certifications.get(i9), i8, i2, map));
                }
            }
            if (i == i2) {
                userProfile4.realmSet$professionalExperience(null);
            } else {
                RealmList realmGet$professionalExperience = userProfile.realmGet$professionalExperience();
                RealmList realmList4 = new RealmList();
                userProfile4.realmSet$professionalExperience(realmList4);
                int i10 = i + 1;
                int size4 = realmGet$professionalExperience.size();
                for (int i11 = 0; i11 < size4; i11++) {
                    realmList4.add(S0_2.k((ProfessionalExperience) realmGet$professionalExperience.get(i11), i10, i2, map));
                }
            }
            if (i == i2) {
                userProfile4.realmSet$volunteerWork(null);
            } else {
                RealmList realmGet$volunteerWork = userProfile.realmGet$volunteerWork();
                RealmList realmList5 = new RealmList();
                userProfile4.realmSet$volunteerWork(realmList5);
                int i12 = i + 1;
                int size5 = realmGet$volunteerWork.size();
                for (int i13 = 0; i13 < size5; i13++) {
                    realmList5.add(m1_2.k((Volunteer) realmGet$volunteerWork.get(i13), i12, i2, map));
                }
            }
            if (i == i2) {
                userProfile4.realmSet$claimedBadges(null);
            } else {
                RealmList realmGet$claimedBadges = userProfile.realmGet$claimedBadges();
                RealmList realmList6 = new RealmList();
                userProfile4.realmSet$claimedBadges(realmList6);
                int i14 = i + 1;
                int size6 = realmGet$claimedBadges.size();
                for (int i15 = 0; i15 < size6; i15++) {
                    realmList6.add(u0_2.k((ClaimedBadge) realmGet$claimedBadges.get(i15), i14, i2, map));
                }
            }
            // recognitionCount is requested one level down, like the other single links.
            int i16 = i + 1;
            userProfile4.realmSet$recognitionCount(k1_2.k(userProfile.realmGet$recognitionCount(), i16, i2, map));
            userProfile4.realmSet$userType(userProfile.realmGet$userType());
            return userProfile4;
        }
        // Reached only when i exceeds i2 or the source is null.
        return userProfile3;
    }

    /**
     * Returns the schema built in the static initializer; every call returns the same object.
     */
    public static OsObjectSchemaInfo m() {
        return schemaInfo;
    }

    /**
     * Writes one UserProfile straight to the table without creating proxies and returns its row
     * key. A row with the same id is reused if present and created otherwise. Every column except
     * id is then overwritten from the source, so this acts as an insert-or-update. Linked objects
     * are written through their classes' n, and the map records each written object's row key, so
     * a repeated object is written only once.
     */
    public static long n(Realm concreteRealm, UserProfile userProfile, Map<RealmModel, Long> map) {
        UserProfile userProfile2 = userProfile;
        // A non-frozen proxy whose realm has the same path as concreteRealm is already stored
        // there. Its row key is returned, and nothing is written or added to the map.
        if ((userProfile2 instanceof RealmObjectProxy) && !RealmObject.isFrozen(userProfile) && ((RealmObjectProxy) userProfile2).e().f() != null && ((RealmObjectProxy) userProfile2).e().f().f0().equals(concreteRealm.f0())) {
            return ((RealmObjectProxy) userProfile2).e().g().O();
        }
        // The table handle, native pointer and column info are fetched once and reused for every
        // write below.
        Table table = concreteRealm.P0(UserProfile.class);
        long nativePtr = table.getNativePtr();
        i1_2.a_2 userProfileColumnInfo = (i1_2.a_2) concreteRealm.g0().e(UserProfile.class);
        long pkColumnKey = userProfileColumnInfo.e;
        Number realmGet$id = userProfile2.realmGet$id();
        long foundRowKey;
        // Lookup by id: a null id searches for the first null in the id column, and any other id
        // searches for the first matching integer; -1 means not found.
        if (realmGet$id == null) {
            foundRowKey = Table.nativeFindFirstNull(nativePtr, pkColumnKey);
        } else {
            foundRowKey = Table.nativeFindFirstInt(nativePtr, pkColumnKey, realmGet$id.longValue());
        }
        // Example: if id 7 is not present, the result is -1, so a row is created with 7 as its key
        // value. If id 7 is present, that row is reused and the writes below replace its old
        // values.
        long rowKey = foundRowKey == -1 ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, userProfile2.realmGet$id()) : foundRowKey;
        // The row key is recorded before any link is written. A linked object that points back to
        // this profile then resolves through the map instead of calling n again.
        map.put(userProfile2, Long.valueOf(rowKey));
        // Nullable scalars are written with nativeSetNull when the source value is null, so
        // rewriting an existing row clears that value instead of keeping the old one.
        Number realmGet$hospitalId = userProfile2.realmGet$hospitalId();
        if (realmGet$hospitalId != null) {
            Table.nativeSetLong(nativePtr, userProfileColumnInfo.f, rowKey, realmGet$hospitalId.longValue(), false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.f, rowKey, false);
        }
        Number realmGet$unitId = userProfile2.realmGet$unitId();
        if (realmGet$unitId != null) {
            Table.nativeSetLong(nativePtr, userProfileColumnInfo.g, rowKey, realmGet$unitId.longValue(), false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.g, rowKey, false);
        }
        Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.h, rowKey, userProfile2.realmGet$showCommitteeInfoCard(), false);
        Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.i, rowKey, userProfile2.realmGet$showEducationCard(), false);
        Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.j, rowKey, userProfile2.realmGet$showVolunteerCard(), false);
        Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.k, rowKey, userProfile2.realmGet$isProfileComplete(), false);
        // The string list is opened on the row, H() is called on it, and it is refilled in order:
        // a null element goes through h(), any other element through l(str). A null source list
        // gets only the H() call.
        OsList osList = new OsList(table.s(rowKey), userProfileColumnInfo.l);
        osList.H();
        RealmList realmGet$userFeatures = userProfile2.realmGet$userFeatures();
        if (realmGet$userFeatures != null) {
            Iterator it = realmGet$userFeatures.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str == null) {
                    osList.h();
                } else {
                    osList.l(str);
                }
            }
        }
        Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.m, rowKey, userProfile2.realmGet$isActive(), false);
        String realmGet$emp34 = userProfile2.realmGet$emp34();
        if (realmGet$emp34 != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.n, rowKey, realmGet$emp34, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.n, rowKey, false);
        }
        String realmGet$lastName = userProfile2.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.o, rowKey, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.o, rowKey, false);
        }
        String realmGet$gender = userProfile2.realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.p, rowKey, realmGet$gender, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.p, rowKey, false);
        }
        String realmGet$firstName = userProfile2.realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.q, rowKey, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.q, rowKey, false);
        }
        String realmGet$middleInit = userProfile2.realmGet$middleInit();
        if (realmGet$middleInit != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.r, rowKey, realmGet$middleInit, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.r, rowKey, false);
        }
        String realmGet$profileImageUrl = userProfile2.realmGet$profileImageUrl();
        if (realmGet$profileImageUrl != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.s, rowKey, realmGet$profileImageUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.s, rowKey, false);
        }
        java.util.Date realmGet$nursingCareerStartDate = userProfile2.realmGet$nursingCareerStartDate();
        if (realmGet$nursingCareerStartDate != null) {
            Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.t, rowKey, realmGet$nursingCareerStartDate.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.t, rowKey, false);
        }
        java.util.Date realmGet$hcaJoinedDate = userProfile2.realmGet$hcaJoinedDate();
        if (realmGet$hcaJoinedDate != null) {
            Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.u, rowKey, realmGet$hcaJoinedDate.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.u, rowKey, false);
        }
        String realmGet$hospitalName = userProfile2.realmGet$hospitalName();
        if (realmGet$hospitalName != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.v, rowKey, realmGet$hospitalName, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.v, rowKey, false);
        }
        String realmGet$currentRole = userProfile2.realmGet$currentRole();
        if (realmGet$currentRole != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.w, rowKey, realmGet$currentRole, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.w, rowKey, false);
        }
        java.util.Date realmGet$birthDate = userProfile2.realmGet$birthDate();
        if (realmGet$birthDate != null) {
            Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.x, rowKey, realmGet$birthDate.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.x, rowKey, false);
        }
        java.util.Date realmGet$anniversaryDate = userProfile2.realmGet$anniversaryDate();
        if (realmGet$anniversaryDate != null) {
            Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.y, rowKey, realmGet$anniversaryDate.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.y, rowKey, false);
        }
        // int properties are widened to long for storage, and the getters narrow them back.
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.z, rowKey, (long) userProfile2.realmGet$profileType(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.A, rowKey, (long) userProfile2.realmGet$hospitalRank(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.B, rowKey, (long) userProfile2.realmGet$appreciationsReceived(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.C, rowKey, (long) userProfile2.realmGet$appreciationsGiven(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.D, rowKey, (long) userProfile2.realmGet$seasonNumber(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.E, rowKey, (long) userProfile2.realmGet$totalPts(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.F, rowKey, (long) userProfile2.realmGet$unitRank(), false);
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.G, rowKey, (long) userProfile2.realmGet$seasonYear(), false);
        // A link target's row key comes from the map if it was written earlier in this call chain;
        // otherwise it comes from writing the target now through e1_2.n. A null link is removed
        // with nativeNullifyLink.
        Unit realmGet$unit = userProfile2.realmGet$unit();
        if (realmGet$unit != null) {
            Long key = map.get(realmGet$unit);
            if (key == null) {
                key = Long.valueOf(e1_2.n(concreteRealm, realmGet$unit, map));
            }
            Table.nativeSetLink(nativePtr, userProfileColumnInfo.H, rowKey, key.longValue(), false);
        } else {
            Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.H, rowKey);
        }
        Hospital realmGet$hospital = userProfile2.realmGet$hospital();
        if (realmGet$hospital != null) {
            Long key = map.get(realmGet$hospital);
            if (key == null) {
                key = Long.valueOf(K0_2.n(concreteRealm, realmGet$hospital, map));
            }
            Table.nativeSetLink(nativePtr, userProfileColumnInfo.I, rowKey, key.longValue(), false);
        } else {
            Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.I, rowKey);
        }
        UserDivision realmGet$division = userProfile2.realmGet$division();
        if (realmGet$division != null) {
            Long key = map.get(realmGet$division);
            if (key == null) {
                key = Long.valueOf(g1_2.n(concreteRealm, realmGet$division, map));
            }
            Table.nativeSetLink(nativePtr, userProfileColumnInfo.J, rowKey, key.longValue(), false);
        } else {
            Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.J, rowKey);
        }
        String realmGet$fsBaseUrl = userProfile2.realmGet$fsBaseUrl();
        if (realmGet$fsBaseUrl != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.K, rowKey, realmGet$fsBaseUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.K, rowKey, false);
        }
        String realmGet$email = userProfile2.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.L, rowKey, realmGet$email, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.L, rowKey, false);
        }
        String realmGet$hospitalCOID = userProfile2.realmGet$hospitalCOID();
        if (realmGet$hospitalCOID != null) {
            Table.nativeSetString(nativePtr, userProfileColumnInfo.M, rowKey, realmGet$hospitalCOID, false);
        } else {
            Table.nativeSetNull(nativePtr, userProfileColumnInfo.M, rowKey, false);
        }
        // Each object list takes one of two paths. When the source is null or its size differs
        // from the stored list's V(), H() is called and every element key is passed to k() in
        // order. When the sizes match, each key is passed with its index to S(). Example: with 3
        // stored entries and a source of 3, S is called at 0, 1 and 2; a source of 2 takes the H()
        // and k() path.
        OsList osList2 = new OsList(table.s(rowKey), userProfileColumnInfo.N);
        RealmList<Committee> realmGet$committeeInformation = userProfile2.realmGet$committeeInformation();
        if (realmGet$committeeInformation == null || ((long) realmGet$committeeInformation.size()) != osList2.V()) {
            osList2.H();
            // A null source only reaches H(); no elements are added.
            if (realmGet$committeeInformation != null) {
                Iterator it = realmGet$committeeInformation.iterator();
                while (it.hasNext()) {
                    Committee committee = (Committee) it.next();
                    Long key = map.get(committee);
                    if (key == null) {
                        key = Long.valueOf(y0_2.n(concreteRealm, committee, map));
                    }
                    osList2.k(key.longValue());
                }
            }
        } else {
            int size = realmGet$committeeInformation.size();
            for (int i = 0; i < size; i++) {
                Committee committee2 = (Committee) realmGet$committeeInformation.get(i);
                Long key = map.get(committee2);
                if (key == null) {
                    key = Long.valueOf(y0_2.n(concreteRealm, committee2, map));
                }
                osList2.S((long) i, key.longValue());
            }
        }
        // Education, certifications, professional experience, volunteer work and claimed badges
        // below repeat this two-path scheme, each with its own column key and writer class.
        OsList osList3 = new OsList(table.s(rowKey), userProfileColumnInfo.O);
        RealmList<Education> realmGet$education = userProfile2.realmGet$education();
        if (realmGet$education == null || ((long) realmGet$education.size()) != osList3.V()) {
            osList3.H();
            if (realmGet$education != null) {
                Iterator it = realmGet$education.iterator();
                while (it.hasNext()) {
                    Education education = (Education) it.next();
                    Long key = map.get(education);
                    if (key == null) {
                        key = Long.valueOf(C0_2.n(concreteRealm, education, map));
                    }
                    osList3.k(key.longValue());
                }
            }
        } else {
            int size2 = realmGet$education.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Education education2 = (Education) realmGet$education.get(i2);
                Long key = map.get(education2);
                if (key == null) {
                    key = Long.valueOf(C0_2.n(concreteRealm, education2, map));
                }
                osList3.S((long) i2, key.longValue());
            }
        }
        OsList osList4 = new OsList(table.s(rowKey), userProfileColumnInfo.P);
        RealmList<Certification> realmGet$certifications = userProfile2.realmGet$certifications();
        if (realmGet$certifications == null || ((long) realmGet$certifications.size()) != osList4.V()) {
            osList4.H();
            if (realmGet$certifications != null) {
                Iterator it = realmGet$certifications.iterator();
                while (it.hasNext()) {
                    Certification certification = (Certification) it.next();
                    Long key = map.get(certification);
                    if (key == null) {
                        key = Long.valueOf(s0_2.n(concreteRealm, certification, map));
                    }
                    osList4.k(key.longValue());
                }
            }
        } else {
            int size3 = realmGet$certifications.size();
            for (int i3 = 0; i3 < size3; i3++) {
                Certification certification2 = (Certification) realmGet$certifications.get(i3);
                Long key = map.get(certification2);
                if (key == null) {
                    key = Long.valueOf(s0_2.n(concreteRealm, certification2, map));
                }
                osList4.S((long) i3, key.longValue());
            }
        }
        OsList osList5 = new OsList(table.s(rowKey), userProfileColumnInfo.Q);
        RealmList<ProfessionalExperience> realmGet$professionalExperience = userProfile2.realmGet$professionalExperience();
        if (realmGet$professionalExperience == null || ((long) realmGet$professionalExperience.size()) != osList5.V()) {
            osList5.H();
            if (realmGet$professionalExperience != null) {
                Iterator it = realmGet$professionalExperience.iterator();
                while (it.hasNext()) {
                    ProfessionalExperience professionalExperience = (ProfessionalExperience) it.next();
                    Long key = map.get(professionalExperience);
                    if (key == null) {
                        key = Long.valueOf(S0_2.n(concreteRealm, professionalExperience, map));
                    }
                    osList5.k(key.longValue());
                }
            }
        } else {
            int size4 = realmGet$professionalExperience.size();
            for (int i4 = 0; i4 < size4; i4++) {
                ProfessionalExperience professionalExperience2 = (ProfessionalExperience) realmGet$professionalExperience.get(i4);
                Long key = map.get(professionalExperience2);
                if (key == null) {
                    key = Long.valueOf(S0_2.n(concreteRealm, professionalExperience2, map));
                }
                osList5.S((long) i4, key.longValue());
            }
        }
        OsList osList6 = new OsList(table.s(rowKey), userProfileColumnInfo.R);
        RealmList<Volunteer> realmGet$volunteerWork = userProfile2.realmGet$volunteerWork();
        if (realmGet$volunteerWork == null || ((long) realmGet$volunteerWork.size()) != osList6.V()) {
            osList6.H();
            if (realmGet$volunteerWork != null) {
                Iterator it = realmGet$volunteerWork.iterator();
                while (it.hasNext()) {
                    Volunteer volunteer = (Volunteer) it.next();
                    Long key = map.get(volunteer);
                    if (key == null) {
                        key = Long.valueOf(m1_2.n(concreteRealm, volunteer, map));
                    }
                    osList6.k(key.longValue());
                }
            }
        } else {
            int size5 = realmGet$volunteerWork.size();
            for (int i5 = 0; i5 < size5; i5++) {
                Volunteer volunteer2 = (Volunteer) realmGet$volunteerWork.get(i5);
                Long key = map.get(volunteer2);
                if (key == null) {
                    key = Long.valueOf(m1_2.n(concreteRealm, volunteer2, map));
                }
                osList6.S((long) i5, key.longValue());
            }
        }
        OsList osList7 = new OsList(table.s(rowKey), userProfileColumnInfo.S);
        RealmList<ClaimedBadge> realmGet$claimedBadges = userProfile2.realmGet$claimedBadges();
        if (realmGet$claimedBadges == null || ((long) realmGet$claimedBadges.size()) != osList7.V()) {
            osList7.H();
            if (realmGet$claimedBadges != null) {
                Iterator it = realmGet$claimedBadges.iterator();
                while (it.hasNext()) {
                    ClaimedBadge claimedBadge = (ClaimedBadge) it.next();
                    Long key = map.get(claimedBadge);
                    if (key == null) {
                        key = Long.valueOf(u0_2.n(concreteRealm, claimedBadge, map));
                    }
                    osList7.k(key.longValue());
                }
            }
        } else {
            int size6 = realmGet$claimedBadges.size();
            for (int i6 = 0; i6 < size6; i6++) {
                ClaimedBadge claimedBadge2 = (ClaimedBadge) realmGet$claimedBadges.get(i6);
                Long key = map.get(claimedBadge2);
                if (key == null) {
                    key = Long.valueOf(u0_2.n(concreteRealm, claimedBadge2, map));
                }
                osList7.S((long) i6, key.longValue());
            }
        }
        // The last link, recognitionCount, follows the same lookup-or-write rule as unit.
        UserRecognitionCount realmGet$recognitionCount = userProfile2.realmGet$recognitionCount();
        if (realmGet$recognitionCount != null) {
            Long key = map.get(realmGet$recognitionCount);
            if (key == null) {
                key = Long.valueOf(k1_2.n(concreteRealm, realmGet$recognitionCount, map));
            }
            Table.nativeSetLink(nativePtr, userProfileColumnInfo.T, rowKey, key.longValue(), false);
        } else {
            Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.T, rowKey);
        }
        Table.nativeSetLong(nativePtr, userProfileColumnInfo.U, rowKey, (long) userProfile2.realmGet$userType(), false);
        // The key returned is the same one recorded in the map for this source.
        return rowKey;
    }

    /**
     * Batch form of n for many objects of this class. The table and column info are fetched once.
     * Then each object not yet in the map either has the row key of its existing proxy recorded,
     * or goes through the same id lookup and full column write as n. At the end, the map holds a
     * row key for every object handled.
     */
    public static void o(Realm concreteRealm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = concreteRealm.P0(UserProfile.class);
        long nativePtr = table.getNativePtr();
        i1_2.a_2 userProfileColumnInfo = (i1_2.a_2) concreteRealm.g0().e(UserProfile.class);
        long pkColumnKey = userProfileColumnInfo.e;
        while (iterator.hasNext()) {
            UserProfile userProfile = (UserProfile) iterator.next();
            // Objects already in the map are skipped entirely. This covers duplicates earlier in
            // the same iterator as well as objects already written as links of a previous item.
            if (!map.containsKey(userProfile)) {
                // This is the negation of n's shortcut. Plain objects, frozen proxies, proxies
                // without a realm and proxies from a realm with another path are written; all
                // others are only recorded.
                if (!(userProfile instanceof RealmObjectProxy) || RealmObject.isFrozen(userProfile) || ((RealmObjectProxy) userProfile).e().f() == null || !((RealmObjectProxy) userProfile).e().f().f0().equals(concreteRealm.f0())) {
                    Number realmGet$id = userProfile.realmGet$id();
                    long foundRowKey;
                    if (realmGet$id == null) {
                        foundRowKey = Table.nativeFindFirstNull(nativePtr, pkColumnKey);
                    } else {
                        foundRowKey = Table.nativeFindFirstInt(nativePtr, pkColumnKey, realmGet$id.longValue());
                    }
                    // Row lookup and creation match n. The key is mapped at once so later items
                    // and links in this batch reuse it.
                    long rowKey = foundRowKey == -1 ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, userProfile.realmGet$id()) : foundRowKey;
                    map.put(userProfile, Long.valueOf(rowKey));
                    Number realmGet$hospitalId = userProfile.realmGet$hospitalId();
                    if (realmGet$hospitalId != null) {
                        Table.nativeSetLong(nativePtr, userProfileColumnInfo.f, rowKey, realmGet$hospitalId.longValue(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.f, rowKey, false);
                    }
                    Number realmGet$unitId = userProfile.realmGet$unitId();
                    if (realmGet$unitId != null) {
                        Table.nativeSetLong(nativePtr, userProfileColumnInfo.g, rowKey, realmGet$unitId.longValue(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.g, rowKey, false);
                    }
                    Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.h, rowKey, userProfile.realmGet$showCommitteeInfoCard(), false);
                    Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.i, rowKey, userProfile.realmGet$showEducationCard(), false);
                    Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.j, rowKey, userProfile.realmGet$showVolunteerCard(), false);
                    Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.k, rowKey, userProfile.realmGet$isProfileComplete(), false);
                    // From here on the writes match n column for column, so a change to one of the
                    // two methods needs the same change in the other.
                    OsList osList = new OsList(table.s(rowKey), userProfileColumnInfo.l);
                    osList.H();
                    RealmList realmGet$userFeatures = userProfile.realmGet$userFeatures();
                    if (realmGet$userFeatures != null) {
                        Iterator it = realmGet$userFeatures.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            if (str == null) {
                                osList.h();
                            } else {
                                osList.l(str);
                            }
                        }
                    }
                    Table.nativeSetBoolean(nativePtr, userProfileColumnInfo.m, rowKey, userProfile.realmGet$isActive(), false);
                    String realmGet$emp34 = userProfile.realmGet$emp34();
                    if (realmGet$emp34 != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.n, rowKey, realmGet$emp34, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.n, rowKey, false);
                    }
                    String realmGet$lastName = userProfile.realmGet$lastName();
                    if (realmGet$lastName != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.o, rowKey, realmGet$lastName, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.o, rowKey, false);
                    }
                    String realmGet$gender = userProfile.realmGet$gender();
                    if (realmGet$gender != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.p, rowKey, realmGet$gender, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.p, rowKey, false);
                    }
                    String realmGet$firstName = userProfile.realmGet$firstName();
                    if (realmGet$firstName != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.q, rowKey, realmGet$firstName, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.q, rowKey, false);
                    }
                    String realmGet$middleInit = userProfile.realmGet$middleInit();
                    if (realmGet$middleInit != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.r, rowKey, realmGet$middleInit, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.r, rowKey, false);
                    }
                    String realmGet$profileImageUrl = userProfile.realmGet$profileImageUrl();
                    if (realmGet$profileImageUrl != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.s, rowKey, realmGet$profileImageUrl, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.s, rowKey, false);
                    }
                    java.util.Date realmGet$nursingCareerStartDate = userProfile.realmGet$nursingCareerStartDate();
                    if (realmGet$nursingCareerStartDate != null) {
                        Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.t, rowKey, realmGet$nursingCareerStartDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.t, rowKey, false);
                    }
                    java.util.Date realmGet$hcaJoinedDate = userProfile.realmGet$hcaJoinedDate();
                    if (realmGet$hcaJoinedDate != null) {
                        Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.u, rowKey, realmGet$hcaJoinedDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.u, rowKey, false);
                    }
                    String realmGet$hospitalName = userProfile.realmGet$hospitalName();
                    if (realmGet$hospitalName != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.v, rowKey, realmGet$hospitalName, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.v, rowKey, false);
                    }
                    String realmGet$currentRole = userProfile.realmGet$currentRole();
                    if (realmGet$currentRole != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.w, rowKey, realmGet$currentRole, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.w, rowKey, false);
                    }
                    java.util.Date realmGet$birthDate = userProfile.realmGet$birthDate();
                    if (realmGet$birthDate != null) {
                        Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.x, rowKey, realmGet$birthDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.x, rowKey, false);
                    }
                    java.util.Date realmGet$anniversaryDate = userProfile.realmGet$anniversaryDate();
                    if (realmGet$anniversaryDate != null) {
                        Table.nativeSetTimestamp(nativePtr, userProfileColumnInfo.y, rowKey, realmGet$anniversaryDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.y, rowKey, false);
                    }
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.z, rowKey, (long) userProfile.realmGet$profileType(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.A, rowKey, (long) userProfile.realmGet$hospitalRank(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.B, rowKey, (long) userProfile.realmGet$appreciationsReceived(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.C, rowKey, (long) userProfile.realmGet$appreciationsGiven(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.D, rowKey, (long) userProfile.realmGet$seasonNumber(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.E, rowKey, (long) userProfile.realmGet$totalPts(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.F, rowKey, (long) userProfile.realmGet$unitRank(), false);
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.G, rowKey, (long) userProfile.realmGet$seasonYear(), false);
                    Unit realmGet$unit = userProfile.realmGet$unit();
                    if (realmGet$unit != null) {
                        Long key = map.get(realmGet$unit);
                        if (key == null) {
                            key = Long.valueOf(e1_2.n(concreteRealm, realmGet$unit, map));
                        }
                        Table.nativeSetLink(nativePtr, userProfileColumnInfo.H, rowKey, key.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.H, rowKey);
                    }
                    Hospital realmGet$hospital = userProfile.realmGet$hospital();
                    if (realmGet$hospital != null) {
                        Long key = map.get(realmGet$hospital);
                        if (key == null) {
                            key = Long.valueOf(K0_2.n(concreteRealm, realmGet$hospital, map));
                        }
                        Table.nativeSetLink(nativePtr, userProfileColumnInfo.I, rowKey, key.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.I, rowKey);
                    }
                    UserDivision realmGet$division = userProfile.realmGet$division();
                    if (realmGet$division != null) {
                        Long key = map.get(realmGet$division);
                        if (key == null) {
                            key = Long.valueOf(g1_2.n(concreteRealm, realmGet$division, map));
                        }
                        Table.nativeSetLink(nativePtr, userProfileColumnInfo.J, rowKey, key.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.J, rowKey);
                    }
                    String realmGet$fsBaseUrl = userProfile.realmGet$fsBaseUrl();
                    if (realmGet$fsBaseUrl != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.K, rowKey, realmGet$fsBaseUrl, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.K, rowKey, false);
                    }
                    String realmGet$email = userProfile.realmGet$email();
                    if (realmGet$email != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.L, rowKey, realmGet$email, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.L, rowKey, false);
                    }
                    String realmGet$hospitalCOID = userProfile.realmGet$hospitalCOID();
                    if (realmGet$hospitalCOID != null) {
                        Table.nativeSetString(nativePtr, userProfileColumnInfo.M, rowKey, realmGet$hospitalCOID, false);
                    } else {
                        Table.nativeSetNull(nativePtr, userProfileColumnInfo.M, rowKey, false);
                    }
                    // List columns again take the H()-and-k() path when the source is null or the
                    // sizes differ, and indexed S() calls when the sizes match.
                    OsList osList2 = new OsList(table.s(rowKey), userProfileColumnInfo.N);
                    RealmList<Committee> realmGet$committeeInformation = userProfile.realmGet$committeeInformation();
                    if (realmGet$committeeInformation == null || ((long) realmGet$committeeInformation.size()) != osList2.V()) {
                        osList2.H();
                        if (realmGet$committeeInformation != null) {
                            Iterator it = realmGet$committeeInformation.iterator();
                            while (it.hasNext()) {
                                Committee committee = (Committee) it.next();
                                Long key = map.get(committee);
                                if (key == null) {
                                    key = Long.valueOf(y0_2.n(concreteRealm, committee, map));
                                }
                                osList2.k(key.longValue());
                            }
                        }
                    } else {
                        int size = realmGet$committeeInformation.size();
                        for (int i = 0; i < size; i++) {
                            Committee committee2 = (Committee) realmGet$committeeInformation.get(i);
                            Long key = map.get(committee2);
                            if (key == null) {
                                key = Long.valueOf(y0_2.n(concreteRealm, committee2, map));
                            }
                            osList2.S((long) i, key.longValue());
                        }
                    }
                    OsList osList3 = new OsList(table.s(rowKey), userProfileColumnInfo.O);
                    RealmList<Education> realmGet$education = userProfile.realmGet$education();
                    if (realmGet$education == null || ((long) realmGet$education.size()) != osList3.V()) {
                        osList3.H();
                        if (realmGet$education != null) {
                            Iterator it = realmGet$education.iterator();
                            while (it.hasNext()) {
                                Education education = (Education) it.next();
                                Long key = map.get(education);
                                if (key == null) {
                                    key = Long.valueOf(C0_2.n(concreteRealm, education, map));
                                }
                                osList3.k(key.longValue());
                            }
                        }
                    } else {
                        int size2 = realmGet$education.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            Education education2 = (Education) realmGet$education.get(i2);
                            Long key = map.get(education2);
                            if (key == null) {
                                key = Long.valueOf(C0_2.n(concreteRealm, education2, map));
                            }
                            osList3.S((long) i2, key.longValue());
                        }
                    }
                    OsList osList4 = new OsList(table.s(rowKey), userProfileColumnInfo.P);
                    RealmList<Certification> realmGet$certifications = userProfile.realmGet$certifications();
                    if (realmGet$certifications == null || ((long) realmGet$certifications.size()) != osList4.V()) {
                        osList4.H();
                        if (realmGet$certifications != null) {
                            Iterator it = realmGet$certifications.iterator();
                            while (it.hasNext()) {
                                Certification certification = (Certification) it.next();
                                Long key = map.get(certification);
                                if (key == null) {
                                    key = Long.valueOf(s0_2.n(concreteRealm, certification, map));
                                }
                                osList4.k(key.longValue());
                            }
                        }
                    } else {
                        int size3 = realmGet$certifications.size();
                        for (int i3 = 0; i3 < size3; i3++) {
                            Certification certification2 = (Certification) realmGet$certifications.get(i3);
                            Long key = map.get(certification2);
                            if (key == null) {
                                key = Long.valueOf(s0_2.n(concreteRealm, certification2, map));
                            }
                            osList4.S((long) i3, key.longValue());
                        }
                    }
                    OsList osList5 = new OsList(table.s(rowKey), userProfileColumnInfo.Q);
                    RealmList<ProfessionalExperience> realmGet$professionalExperience = userProfile.realmGet$professionalExperience();
                    if (realmGet$professionalExperience == null || ((long) realmGet$professionalExperience.size()) != osList5.V()) {
                        osList5.H();
                        if (realmGet$professionalExperience != null) {
                            Iterator it = realmGet$professionalExperience.iterator();
                            while (it.hasNext()) {
                                ProfessionalExperience professionalExperience = (ProfessionalExperience) it.next();
                                Long key = map.get(professionalExperience);
                                if (key == null) {
                                    key = Long.valueOf(S0_2.n(concreteRealm, professionalExperience, map));
                                }
                                osList5.k(key.longValue());
                            }
                        }
                    } else {
                        int size4 = realmGet$professionalExperience.size();
                        for (int i4 = 0; i4 < size4; i4++) {
                            ProfessionalExperience professionalExperience2 = (ProfessionalExperience) realmGet$professionalExperience.get(i4);
                            Long key = map.get(professionalExperience2);
                            if (key == null) {
                                key = Long.valueOf(S0_2.n(concreteRealm, professionalExperience2, map));
                            }
                            osList5.S((long) i4, key.longValue());
                        }
                    }
                    OsList osList6 = new OsList(table.s(rowKey), userProfileColumnInfo.R);
                    RealmList<Volunteer> realmGet$volunteerWork = userProfile.realmGet$volunteerWork();
                    if (realmGet$volunteerWork == null || ((long) realmGet$volunteerWork.size()) != osList6.V()) {
                        osList6.H();
                        if (realmGet$volunteerWork != null) {
                            Iterator it = realmGet$volunteerWork.iterator();
                            while (it.hasNext()) {
                                Volunteer volunteer = (Volunteer) it.next();
                                Long key = map.get(volunteer);
                                if (key == null) {
                                    key = Long.valueOf(m1_2.n(concreteRealm, volunteer, map));
                                }
                                osList6.k(key.longValue());
                            }
                        }
                    } else {
                        int size5 = realmGet$volunteerWork.size();
                        for (int i5 = 0; i5 < size5; i5++) {
                            Volunteer volunteer2 = (Volunteer) realmGet$volunteerWork.get(i5);
                            Long key = map.get(volunteer2);
                            if (key == null) {
                                key = Long.valueOf(m1_2.n(concreteRealm, volunteer2, map));
                            }
                            osList6.S((long) i5, key.longValue());
                        }
                    }
                    OsList osList7 = new OsList(table.s(rowKey), userProfileColumnInfo.S);
                    RealmList<ClaimedBadge> realmGet$claimedBadges = userProfile.realmGet$claimedBadges();
                    if (realmGet$claimedBadges == null || ((long) realmGet$claimedBadges.size()) != osList7.V()) {
                        osList7.H();
                        if (realmGet$claimedBadges != null) {
                            Iterator it = realmGet$claimedBadges.iterator();
                            while (it.hasNext()) {
                                ClaimedBadge claimedBadge = (ClaimedBadge) it.next();
                                Long key = map.get(claimedBadge);
                                if (key == null) {
                                    key = Long.valueOf(u0_2.n(concreteRealm, claimedBadge, map));
                                }
                                osList7.k(key.longValue());
                            }
                        }
                    } else {
                        int size6 = realmGet$claimedBadges.size();
                        for (int i6 = 0; i6 < size6; i6++) {
                            ClaimedBadge claimedBadge2 = (ClaimedBadge) realmGet$claimedBadges.get(i6);
                            Long key = map.get(claimedBadge2);
                            if (key == null) {
                                key = Long.valueOf(u0_2.n(concreteRealm, claimedBadge2, map));
                            }
                            osList7.S((long) i6, key.longValue());
                        }
                    }
                    UserRecognitionCount realmGet$recognitionCount = userProfile.realmGet$recognitionCount();
                    if (realmGet$recognitionCount != null) {
                        Long key = map.get(realmGet$recognitionCount);
                        if (key == null) {
                            key = Long.valueOf(k1_2.n(concreteRealm, realmGet$recognitionCount, map));
                        }
                        Table.nativeSetLink(nativePtr, userProfileColumnInfo.T, rowKey, key.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(nativePtr, userProfileColumnInfo.T, rowKey);
                    }
                    // userType is written last for each item, as in n.
                    Table.nativeSetLong(nativePtr, userProfileColumnInfo.U, rowKey, (long) userProfile.realmGet$userType(), false);
                } else {
                    // A proxy already stored in this realm just has its row key recorded, with no
                    // writes.
                    map.put(userProfile, Long.valueOf(((RealmObjectProxy) userProfile).e().g().O()));
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. baseRealm, row and the realm's UserProfile column info
     * are handed to the context's g, the constructor runs so that g() can read them, and a() is
     * called afterwards.
     */
    static i1_2 p(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(baseRealm, row, baseRealm.g0().e(UserProfile.class), false, Collections.emptyList());
        i1_2 userProfileRealmProxy = new i1_2();
        objectContext.a();
        return userProfileRealmProxy;
    }

    /**
     * Rewrites every column of an existing row from a source object. userProfile is the proxy
     * already bound to the row, and userProfile2 is the source. All values, links and lists go
     * into a fresh OsObjectBuilder over the table, M0 is called on it at the end, and the proxy is
     * returned.
     */
    static UserProfile q(Realm concreteRealm, i1_2.a_2 userProfileColumnInfo, UserProfile userProfile, UserProfile userProfile2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        UserProfile userProfile3 = userProfile2;
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(concreteRealm.P0(UserProfile.class), set);
        // id is passed along with the other values, so the builder receives the same key that i
        // used to find the row.
        osObjectBuilder.E0(userProfileColumnInfo.e, userProfile3.realmGet$id());
        osObjectBuilder.E0(userProfileColumnInfo.f, userProfile3.realmGet$hospitalId());
        osObjectBuilder.E0(userProfileColumnInfo.g, userProfile3.realmGet$unitId());
        osObjectBuilder.z0(userProfileColumnInfo.h, Boolean.valueOf(userProfile3.realmGet$showCommitteeInfoCard()));
        osObjectBuilder.z0(userProfileColumnInfo.i, Boolean.valueOf(userProfile3.realmGet$showEducationCard()));
        osObjectBuilder.z0(userProfileColumnInfo.j, Boolean.valueOf(userProfile3.realmGet$showVolunteerCard()));
        osObjectBuilder.z0(userProfileColumnInfo.k, Boolean.valueOf(userProfile3.realmGet$isProfileComplete()));
        osObjectBuilder.K0(userProfileColumnInfo.l, userProfile3.realmGet$userFeatures());
        osObjectBuilder.z0(userProfileColumnInfo.m, Boolean.valueOf(userProfile3.realmGet$isActive()));
        osObjectBuilder.J0(userProfileColumnInfo.n, userProfile3.realmGet$emp34());
        osObjectBuilder.J0(userProfileColumnInfo.o, userProfile3.realmGet$lastName());
        osObjectBuilder.J0(userProfileColumnInfo.p, userProfile3.realmGet$gender());
        osObjectBuilder.J0(userProfileColumnInfo.q, userProfile3.realmGet$firstName());
        osObjectBuilder.J0(userProfileColumnInfo.r, userProfile3.realmGet$middleInit());
        osObjectBuilder.J0(userProfileColumnInfo.s, userProfile3.realmGet$profileImageUrl());
        osObjectBuilder.A0(userProfileColumnInfo.t, userProfile3.realmGet$nursingCareerStartDate());
        osObjectBuilder.A0(userProfileColumnInfo.u, userProfile3.realmGet$hcaJoinedDate());
        osObjectBuilder.J0(userProfileColumnInfo.v, userProfile3.realmGet$hospitalName());
        osObjectBuilder.J0(userProfileColumnInfo.w, userProfile3.realmGet$currentRole());
        osObjectBuilder.A0(userProfileColumnInfo.x, userProfile3.realmGet$birthDate());
        osObjectBuilder.A0(userProfileColumnInfo.y, userProfile3.realmGet$anniversaryDate());
        osObjectBuilder.D0(userProfileColumnInfo.z, Integer.valueOf(userProfile3.realmGet$profileType()));
        osObjectBuilder.D0(userProfileColumnInfo.A, Integer.valueOf(userProfile3.realmGet$hospitalRank()));
        osObjectBuilder.D0(userProfileColumnInfo.B, Integer.valueOf(userProfile3.realmGet$appreciationsReceived()));
        osObjectBuilder.D0(userProfileColumnInfo.C, Integer.valueOf(userProfile3.realmGet$appreciationsGiven()));
        osObjectBuilder.D0(userProfileColumnInfo.D, Integer.valueOf(userProfile3.realmGet$seasonNumber()));
        osObjectBuilder.D0(userProfileColumnInfo.E, Integer.valueOf(userProfile3.realmGet$totalPts()));
        osObjectBuilder.D0(userProfileColumnInfo.F, Integer.valueOf(userProfile3.realmGet$unitRank()));
        osObjectBuilder.D0(userProfileColumnInfo.G, Integer.valueOf(userProfile3.realmGet$seasonYear()));
        // Links follow the three cases used in h, but they go to the builder: G0 for null, H0 with
        // the mapped proxy, or H0 with a fresh copy.
        Unit realmGet$unit = userProfile3.realmGet$unit();
        if (realmGet$unit == null) {
            osObjectBuilder.G0(userProfileColumnInfo.H);
        } else if (((Unit) map.get(realmGet$unit)) != null) {
            osObjectBuilder.H0(userProfileColumnInfo.H, (Unit) map.get(realmGet$unit));
        } else {
            // Nested copies always get update true here, whatever was asked of i. Within this
            // class, q is reached only from i when an update was requested and the row exists.
            osObjectBuilder.H0(userProfileColumnInfo.H, e1_2.i(concreteRealm, (e1_2.a_2) concreteRealm.g0().e(Unit.class), realmGet$unit, true, map, set));
        }
        Hospital realmGet$hospital = userProfile3.realmGet$hospital();
        if (realmGet$hospital == null) {
            osObjectBuilder.G0(userProfileColumnInfo.I);
        } else if (((Hospital) map.get(realmGet$hospital)) != null) {
            osObjectBuilder.H0(userProfileColumnInfo.I, (Hospital) map.get(realmGet$hospital));
        } else {
            osObjectBuilder.H0(userProfileColumnInfo.I, K0_2.i(concreteRealm, (K0_2.a_2) concreteRealm.g0().e(Hospital.class), realmGet$hospital, true, map, set));
        }
        UserDivision realmGet$division = userProfile3.realmGet$division();
        if (realmGet$division == null) {
            osObjectBuilder.G0(userProfileColumnInfo.J);
        } else if (((UserDivision) map.get(realmGet$division)) != null) {
            osObjectBuilder.H0(userProfileColumnInfo.J, (UserDivision) map.get(realmGet$division));
        } else {
            osObjectBuilder.H0(userProfileColumnInfo.J, g1_2.i(concreteRealm, (g1_2.a_2) concreteRealm.g0().e(UserDivision.class), realmGet$division, true, map, set));
        }
        osObjectBuilder.J0(userProfileColumnInfo.K, userProfile3.realmGet$fsBaseUrl());
        osObjectBuilder.J0(userProfileColumnInfo.L, userProfile3.realmGet$email());
        osObjectBuilder.J0(userProfileColumnInfo.M, userProfile3.realmGet$hospitalCOID());
        // Each list is rebuilt as a new RealmList of stored objects in source order. Mapped
        // proxies are used where present, and the remaining elements are copied with update on.
        RealmList<Committee> realmGet$committeeInformation = userProfile3.realmGet$committeeInformation();
        if (realmGet$committeeInformation != null) {
            RealmList realmList3 = new RealmList();
            for (int i4 = 0; i4 < realmGet$committeeInformation.size(); i4++) {
                if (((Committee) map.get((Committee) realmGet$committeeInformation.get(i4))) != null) {
                    realmList3.add((Committee) map.get((Committee) realmGet$committeeInformation.get(i4)));
                } else {
                    realmList3.add(y0_2.i(concreteRealm, (y0_2.a_2) concreteRealm.g0().e(Committee.class), (Committee) realmGet$committeeInformation.get(i4), true, map, set));
                }
            }
            osObjectBuilder.I0(userProfileColumnInfo.N, realmList3);
        } else {
            // A null source list becomes an empty RealmList, so I0 receives a list for every one
            // of the six list columns.
            osObjectBuilder.I0(userProfileColumnInfo.N, new RealmList());
        }
        RealmList<Education> realmGet$education = userProfile3.realmGet$education();
        if (realmGet$education != null) {
            RealmList realmList4 = new RealmList();
            for (int i5 = 0; i5 < realmGet$education.size(); i5++) {
                if (((Education) map.get((Education) realmGet$education.get(i5))) != null) {
                    realmList4.add((Education) map.get((Education) realmGet$education.get(i5)));
                } else {
                    realmList4.add(C0_2.i(concreteRealm, (C0_2.a_2) concreteRealm.g0().e(Education.class), (Education) realmGet$education.get(i5), true, map, set));
                }
            }
            osObjectBuilder.I0(userProfileColumnInfo.O, realmList4);
        } else {
            osObjectBuilder.I0(userProfileColumnInfo.O, new RealmList());
        }
        RealmList<Certification> realmGet$certifications = userProfile3.realmGet$certifications();
        if (realmGet$certifications != null) {
            RealmList realmList5 = new RealmList();
            for (int i6 = 0; i6 < realmGet$certifications.size(); i6++) {
                if (((Certification) map.get((Certification) realmGet$certifications.get(i6))) != null) {
                    realmList5.add((Certification) map.get((Certification) realmGet$certifications.get(i6)));
                } else {
                    realmList5.add(s0_2.i(concreteRealm, (s0_2.a_2) concreteRealm.g0().e(Certification.class), (Certification) realmGet$certifications.get(i6), true, map, set));
                }
            }
            osObjectBuilder.I0(userProfileColumnInfo.P, realmList5);
        } else {
            osObjectBuilder.I0(userProfileColumnInfo.P, new RealmList());
        }
        RealmList<ProfessionalExperience> realmGet$professionalExperience = userProfile3.realmGet$professionalExperience();
        if (realmGet$professionalExperience != null) {
            RealmList realmList6 = new RealmList();
            for (int i7 = 0; i7 < realmGet$professionalExperience.size(); i7++) {
                if (((ProfessionalExperience) map.get((ProfessionalExperience) realmGet$professionalExperience.get(i7))) != null) {
                    realmList6.add((ProfessionalExperience) map.get((ProfessionalExperience) realmGet$professionalExperience.get(i7)));
                } else {
                    realmList6.add(S0_2.i(concreteRealm, (S0_2.a_2) concreteRealm.g0().e(ProfessionalExperience.class), (ProfessionalExperience) realmGet$professionalExperience.get(i7), true, map, set));
                }
            }
            osObjectBuilder.I0(userProfileColumnInfo.Q, realmList6);
        } else {
            osObjectBuilder.I0(userProfileColumnInfo.Q, new RealmList());
        }
        RealmList<Volunteer> realmGet$volunteerWork = userProfile3.realmGet$volunteerWork();
        if (realmGet$volunteerWork != null) {
            RealmList realmList7 = new RealmList();
            for (int i8 = 0; i8 < realmGet$volunteerWork.size(); i8++) {
                if (((Volunteer) map.get((Volunteer) realmGet$volunteerWork.get(i8))) != null) {
                    realmList7.add((Volunteer) map.get((Volunteer) realmGet$volunteerWork.get(i8)));
                } else {
                    realmList7.add(m1_2.i(concreteRealm, (m1_2.a_2) concreteRealm.g0().e(Volunteer.class), (Volunteer) realmGet$volunteerWork.get(i8), true, map, set));
                }
            }
            osObjectBuilder.I0(userProfileColumnInfo.R, realmList7);
        } else {
            osObjectBuilder.I0(userProfileColumnInfo.R, new RealmList());
        }
        RealmList<ClaimedBadge> realmGet$claimedBadges = userProfile3.realmGet$claimedBadges();
        if (realmGet$claimedBadges != null) {
            RealmList realmList8 = new RealmList();
            for (int i9 = 0; i9 < realmGet$claimedBadges.size(); i9++) {
                if (((ClaimedBadge) map.get((ClaimedBadge) realmGet$claimedBadges.get(i9))) != null) {
                    realmList8.add((ClaimedBadge) map.get((ClaimedBadge) realmGet$claimedBadges.get(i9)));
                } else {
                    realmList8.add(u0_2.i(concreteRealm, (u0_2.a_2) concreteRealm.g0().e(ClaimedBadge.class), (ClaimedBadge) realmGet$claimedBadges.get(i9), true, map, set));
                }
            }
            osObjectBuilder.I0(userProfileColumnInfo.S, realmList8);
        } else {
            osObjectBuilder.I0(userProfileColumnInfo.S, new RealmList());
        }
        UserRecognitionCount realmGet$recognitionCount = userProfile3.realmGet$recognitionCount();
        if (realmGet$recognitionCount == null) {
            osObjectBuilder.G0(userProfileColumnInfo.T);
        } else if (((UserRecognitionCount) map.get(realmGet$recognitionCount)) != null) {
            osObjectBuilder.H0(userProfileColumnInfo.T, (UserRecognitionCount) map.get(realmGet$recognitionCount));
        } else {
            osObjectBuilder.H0(userProfileColumnInfo.T, k1_2.i(concreteRealm, (k1_2.a_2) concreteRealm.g0().e(UserRecognitionCount.class), realmGet$recognitionCount, true, map, set));
        }
        osObjectBuilder.D0(userProfileColumnInfo.U, Integer.valueOf(userProfile3.realmGet$userType()));
        // M0 is called only after all 43 columns have been handed to the builder.
        osObjectBuilder.M0();
        // Returns the proxy bound to the row, not the source, matching what h returns for a new
        // row.
        return userProfile;
    }

    /**
     * Hashes the realm path, the table name and the row key, all of which equals also compares, so
     * equal proxies get equal hashes. The 64-bit key is folded by XOR-ing its two halves: key
     * 4294967298 (2^32 + 2) gives 2^32 + 3, and the int cast keeps 3.
     */
    public int hashCode() {
        ProxyState<UserProfile> proxyState2 = this.proxyState;
        String realmPath = proxyState2.f().f0();
        String tableName = proxyState2.g().g().p();
        long rowKey = proxyState2.g().O();
        int i = 0;
        // 17 * 31 is 527; a null path or a null table name counts as 0.
        int hashCode = ((17 * 31) + (realmPath != null ? realmPath.hashCode() : 0)) * 31;
        if (tableName != null) {
            i = tableName.hashCode();
        }
        return ((hashCode + i) * 31) + ((int) (rowKey ^ (rowKey >>> 32)));
    }

    /**
     * Date getters test the cell with k(column) first, return null when that is true, and
     * otherwise read the value through D.
     */
    public java.util.Date realmGet$anniversaryDate() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.y)) {
            return null;
        }
        return this.proxyState.g().D(this.columnInfo.y);
    }

    /**
     * int getters read a long with B and cast it to int. A stored value outside int range would
     * lose its high bits, so 4294967297 (2^32 + 1) would read as 1. Within this class, these
     * columns are only ever written with int values widened to long.
     */
    public int realmGet$appreciationsGiven() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.C);
    }

    public int realmGet$appreciationsReceived() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.B);
    }

    public java.util.Date realmGet$birthDate() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.x)) {
            return null;
        }
        return this.proxyState.g().D(this.columnInfo.x);
    }

    /**
     * List getters build the RealmList from the row's list for the column on the first call and
     * reuse it afterwards. The cache lives in the proxy, so each proxy has its own list object.
     */
    public RealmList<Certification> realmGet$certifications() {
        this.proxyState.f().k();
        RealmList<Certification> realmList = this.certificationsList;
        if (realmList != null) {
            return realmList;
        }
        this.certificationsList = new RealmList<>(Certification.class, this.proxyState.g().C(this.columnInfo.P), this.proxyState.f());
        return this.certificationsList;
    }

    public RealmList<ClaimedBadge> realmGet$claimedBadges() {
        this.proxyState.f().k();
        RealmList<ClaimedBadge> realmList = this.claimedBadgesList;
        if (realmList != null) {
            return realmList;
        }
        this.claimedBadgesList = new RealmList<>(ClaimedBadge.class, this.proxyState.g().C(this.columnInfo.S), this.proxyState.f());
        return this.claimedBadgesList;
    }

    public RealmList<Committee> realmGet$committeeInformation() {
        this.proxyState.f().k();
        RealmList<Committee> realmList = this.committeeInformationList;
        if (realmList != null) {
            return realmList;
        }
        this.committeeInformationList = new RealmList<>(Committee.class, this.proxyState.g().C(this.columnInfo.N), this.proxyState.f());
        return this.committeeInformationList;
    }

    /**
     * String getters return I's value directly, with no null check of their own.
     */
    public String realmGet$currentRole() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.w);
    }

    /**
     * Link getters return null when H(column) is true. Otherwise the target row key from r is
     * passed, along with the target class, to the realm's M, and the result is cast. Unlike the
     * list getters, nothing is cached, so every call goes back to the row.
     */
    public UserDivision realmGet$division() {
        this.proxyState.f().k();
        if (this.proxyState.g().H(this.columnInfo.J)) {
            return null;
        }
        return (UserDivision) this.proxyState.f().M(UserDivision.class, this.proxyState.g().r(this.columnInfo.J), false, Collections.emptyList());
    }

    public RealmList<Education> realmGet$education() {
        this.proxyState.f().k();
        RealmList<Education> realmList = this.educationList;
        if (realmList != null) {
            return realmList;
        }
        this.educationList = new RealmList<>(Education.class, this.proxyState.g().C(this.columnInfo.O), this.proxyState.f());
        return this.educationList;
    }

    public String realmGet$email() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.L);
    }

    public String realmGet$emp34() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.n);
    }

    public String realmGet$firstName() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.q);
    }

    public String realmGet$fsBaseUrl() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.K);
    }

    public String realmGet$gender() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.p);
    }

    public java.util.Date realmGet$hcaJoinedDate() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.u)) {
            return null;
        }
        return this.proxyState.g().D(this.columnInfo.u);
    }

    public Hospital realmGet$hospital() {
        this.proxyState.f().k();
        if (this.proxyState.g().H(this.columnInfo.I)) {
            return null;
        }
        return (Hospital) this.proxyState.f().M(Hospital.class, this.proxyState.g().r(this.columnInfo.I), false, Collections.emptyList());
    }

    public String realmGet$hospitalCOID() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.M);
    }

    /**
     * Long getters box the value read by B only after ruling out a null cell, so a stored 0 comes
     * back as 0L and a null comes back as null.
     */
    public Long realmGet$hospitalId() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.f)) {
            return null;
        }
        return Long.valueOf(this.proxyState.g().B(this.columnInfo.f));
    }

    public String realmGet$hospitalName() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.v);
    }

    public int realmGet$hospitalRank() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.A);
    }

    /**
     * id reads the primary-key column and may return null, which matches the null-id lookups in i,
     * n and o.
     */
    public Long realmGet$id() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.e)) {
            return null;
        }
        return Long.valueOf(this.proxyState.g().B(this.columnInfo.e));
    }

    public boolean realmGet$isActive() {
        this.proxyState.f().k();
        return this.proxyState.g().z(this.columnInfo.m);
    }

    public boolean realmGet$isProfileComplete() {
        this.proxyState.f().k();
        return this.proxyState.g().z(this.columnInfo.k);
    }

    public String realmGet$lastName() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.o);
    }

    public String realmGet$middleInit() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.r);
    }

    public java.util.Date realmGet$nursingCareerStartDate() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.t)) {
            return null;
        }
        return this.proxyState.g().D(this.columnInfo.t);
    }

    public RealmList<ProfessionalExperience> realmGet$professionalExperience() {
        this.proxyState.f().k();
        RealmList<ProfessionalExperience> realmList = this.professionalExperienceList;
        if (realmList != null) {
            return realmList;
        }
        this.professionalExperienceList = new RealmList<>(ProfessionalExperience.class, this.proxyState.g().C(this.columnInfo.Q), this.proxyState.f());
        return this.professionalExperienceList;
    }

    public String realmGet$profileImageUrl() {
        this.proxyState.f().k();
        return this.proxyState.g().I(this.columnInfo.s);
    }

    public int realmGet$profileType() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.z);
    }

    public UserRecognitionCount realmGet$recognitionCount() {
        this.proxyState.f().k();
        if (this.proxyState.g().H(this.columnInfo.T)) {
            return null;
        }
        return (UserRecognitionCount) this.proxyState.f().M(UserRecognitionCount.class, this.proxyState.g().r(this.columnInfo.T), false, Collections.emptyList());
    }

    public int realmGet$seasonNumber() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.D);
    }

    public int realmGet$seasonYear() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.G);
    }

    public boolean realmGet$showCommitteeInfoCard() {
        this.proxyState.f().k();
        return this.proxyState.g().z(this.columnInfo.h);
    }

    public boolean realmGet$showEducationCard() {
        this.proxyState.f().k();
        return this.proxyState.g().z(this.columnInfo.i);
    }

    public boolean realmGet$showVolunteerCard() {
        this.proxyState.f().k();
        return this.proxyState.g().z(this.columnInfo.j);
    }

    public int realmGet$totalPts() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.E);
    }

    public Unit realmGet$unit() {
        this.proxyState.f().k();
        if (this.proxyState.g().H(this.columnInfo.H)) {
            return null;
        }
        return (Unit) this.proxyState.f().M(Unit.class, this.proxyState.g().r(this.columnInfo.H), false, Collections.emptyList());
    }

    public Long realmGet$unitId() {
        this.proxyState.f().k();
        if (this.proxyState.g().k(this.columnInfo.g)) {
            return null;
        }
        return Long.valueOf(this.proxyState.g().B(this.columnInfo.g));
    }

    public int realmGet$unitRank() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.F);
    }

    /**
     * The string list is opened with t and STRING_LIST instead of C, and is then cached like the
     * object lists.
     */
    public RealmList<String> realmGet$userFeatures() {
        this.proxyState.f().k();
        RealmList<String> realmList = this.userFeaturesList;
        if (realmList != null) {
            return realmList;
        }
        this.userFeaturesList = new RealmList<>(String.class, this.proxyState.g().t(this.columnInfo.l, RealmFieldType.STRING_LIST), this.proxyState.f());
        return this.userFeaturesList;
    }

    public int realmGet$userType() {
        this.proxyState.f().k();
        return (int) this.proxyState.g().B(this.columnInfo.U);
    }

    public RealmList<Volunteer> realmGet$volunteerWork() {
        this.proxyState.f().k();
        RealmList<Volunteer> realmList = this.volunteerWorkList;
        if (realmList != null) {
            return realmList;
        }
        this.volunteerWorkList = new RealmList<>(Volunteer.class, this.proxyState.g().C(this.columnInfo.R), this.proxyState.f());
        return this.volunteerWorkList;
    }

    /**
     * Setters share two paths. When proxyState.i() is true, a write happens only if d() is also
     * true; it goes to the row's table with the column, the row key O() and a trailing true, and
     * otherwise the call does nothing. When i() is false, the realm's k() runs first and the write
     * goes to the row itself. A null Date uses E on the table path and o on the row path.
     */
    public void realmSet$anniversaryDate(java.util.Date date) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (date == null) {
                    row.g().E(this.columnInfo.y, row.O(), true);
                } else {
                    row.g().A(this.columnInfo.y, row.O(), date, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (date == null) {
                this.proxyState.g().o(this.columnInfo.y);
            } else {
                this.proxyState.g().u(this.columnInfo.y, date);
            }
        }
    }

    /**
     * The int is widened to long on both paths; primitive properties have no null case.
     */
    public void realmSet$appreciationsGiven(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.C, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.C, (long) i);
        }
    }

    public void realmSet$appreciationsReceived(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.B, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.B, (long) i);
        }
    }

    public void realmSet$birthDate(java.util.Date date) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (date == null) {
                    row.g().E(this.columnInfo.x, row.O(), true);
                } else {
                    row.g().A(this.columnInfo.x, row.O(), date, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (date == null) {
                this.proxyState.g().o(this.columnInfo.x);
            } else {
                this.proxyState.g().u(this.columnInfo.x, date);
            }
        }
    }

    /**
     * List setter. On the i() path, the list is used only when d() holds and e() does not contain
     * "certifications"; otherwise the method returns. A list whose t() is false is copied into a
     * new RealmList, with each element that is neither null nor managed replaced by
     * concreteRealm.C0's result. Both paths then fill the row's list using the H()/k() or indexed
     * S() scheme seen in n, taking each key from the element's own proxy after
     * proxyState.c(element).
     */
    public void realmSet$certifications(RealmList<Certification> realmList) {
        if (this.proxyState.i()) {
            if (this.proxyState.d() && !this.proxyState.e().contains("certifications")) {
                if (realmList != null && !realmList.t()) {
                    Realm concreteRealm = (Realm) this.proxyState.f();
                    RealmList<Certification> realmList3 = new RealmList<>();
                    Iterator it = realmList.iterator();
                    while (it.hasNext()) {
                        Certification certification = (Certification) it.next();
                        // Managed elements and nulls are kept as they are; only unmanaged objects
                        // go through C0, and the rebuilt list replaces the argument for the rest
                        // of the method.
                        if (certification == null || RealmObject.isManaged(certification)) {
                            realmList3.add(certification);
                        } else {
                            realmList3.add(concreteRealm.C0(certification));
                        }
                    }
                    realmList = realmList3;
                }
            } else {
                return;
            }
        }
        // Both paths meet here, so the realm's k() also runs on the i() path once the list has
        // been accepted.
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().C(this.columnInfo.P);
        // Example: if the row holds 2 certifications and the new list also has 2, slots 0 and 1
        // receive the new keys through S. A new list of 3 instead takes the H() path and adds all
        // 3 through k.
        if (realmList == null || ((long) realmList.size()) != osList.V()) {
            osList.H();
            if (realmList != null) {
                Iterator it = realmList.iterator();
                while (it.hasNext()) {
                    Certification certification2 = (Certification) it.next();
                    this.proxyState.c(certification2);
                    // Each element is cast to a proxy to read its row key, so by this point every
                    // element must be a proxy.
                    osList.k(((RealmObjectProxy) certification2).e().g().O());
                }
                return;
            }
            return;
        }
        int size = realmList.size();
        for (int i = 0; i < size; i++) {
            Certification certification3 = (Certification) realmList.get(i);
            this.proxyState.c(certification3);
            osList.S((long) i, ((RealmObjectProxy) certification3).e().g().O());
        }
    }

    /**
     * Same steps as the certifications setter, for column S and the name "claimedBadges".
     */
    public void realmSet$claimedBadges(RealmList<ClaimedBadge> realmList) {
        if (this.proxyState.i()) {
            if (this.proxyState.d() && !this.proxyState.e().contains("claimedBadges")) {
                if (realmList != null && !realmList.t()) {
                    Realm concreteRealm = (Realm) this.proxyState.f();
                    RealmList<ClaimedBadge> realmList3 = new RealmList<>();
                    Iterator it = realmList.iterator();
                    while (it.hasNext()) {
                        ClaimedBadge claimedBadge = (ClaimedBadge) it.next();
                        if (claimedBadge == null || RealmObject.isManaged(claimedBadge)) {
                            realmList3.add(claimedBadge);
                        } else {
                            realmList3.add(concreteRealm.C0(claimedBadge));
                        }
                    }
                    realmList = realmList3;
                }
            } else {
                return;
            }
        }
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().C(this.columnInfo.S);
        if (realmList == null || ((long) realmList.size()) != osList.V()) {
            osList.H();
            if (realmList != null) {
                Iterator it = realmList.iterator();
                while (it.hasNext()) {
                    ClaimedBadge claimedBadge2 = (ClaimedBadge) it.next();
                    this.proxyState.c(claimedBadge2);
                    osList.k(((RealmObjectProxy) claimedBadge2).e().g().O());
                }
                return;
            }
            return;
        }
        int size = realmList.size();
        for (int i = 0; i < size; i++) {
            ClaimedBadge claimedBadge3 = (ClaimedBadge) realmList.get(i);
            this.proxyState.c(claimedBadge3);
            osList.S((long) i, ((RealmObjectProxy) claimedBadge3).e().g().O());
        }
    }

    /**
     * Same steps again, for committees in column N; the name checked against e() is
     * "committeeInformation".
     */
    public void realmSet$committeeInformation(RealmList<Committee> realmList) {
        if (this.proxyState.i()) {
            if (this.proxyState.d() && !this.proxyState.e().contains("committeeInformation")) {
                if (realmList != null && !realmList.t()) {
                    Realm concreteRealm = (Realm) this.proxyState.f();
                    RealmList<Committee> realmList3 = new RealmList<>();
                    Iterator it = realmList.iterator();
                    while (it.hasNext()) {
                        Committee committee = (Committee) it.next();
                        if (committee == null || RealmObject.isManaged(committee)) {
                            realmList3.add(committee);
                        } else {
                            realmList3.add(concreteRealm.C0(committee));
                        }
                    }
                    realmList = realmList3;
                }
            } else {
                return;
            }
        }
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().C(this.columnInfo.N);
        if (realmList == null || ((long) realmList.size()) != osList.V()) {
            osList.H();
            if (realmList != null) {
                Iterator it = realmList.iterator();
                while (it.hasNext()) {
                    Committee committee2 = (Committee) it.next();
                    this.proxyState.c(committee2);
                    osList.k(((RealmObjectProxy) committee2).e().g().O());
                }
                return;
            }
            return;
        }
        int size = realmList.size();
        for (int i = 0; i < size; i++) {
            Committee committee3 = (Committee) realmList.get(i);
            this.proxyState.c(committee3);
            osList.S((long) i, ((RealmObjectProxy) committee3).e().g().O());
        }
    }

    /**
     * String setters follow the two paths of the date setters: null goes to E on the table or o on
     * the row, and any other value goes to F on the table or e on the row.
     */
    public void realmSet$currentRole(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.w, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.w, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.w);
            } else {
                this.proxyState.g().e(this.columnInfo.w, str);
            }
        }
    }

    /**
     * Link setter. On the row path, after the realm's k(), null clears the link with E(column);
     * any other value, after proxyState.c, is linked by its proxy's row key through i. On the i()
     * path, with d() true and e() not containing "division", an unmanaged argument is first
     * replaced by concreteRealm.C0's result. Null then goes to row.E, and anything else to the
     * table's C with a trailing true.
     */
    public void realmSet$division(UserDivision userDivision) {
        UserDivision userDivision2 = userDivision;
        Realm concreteRealm = (Realm) this.proxyState.f();
        if (!this.proxyState.i()) {
            this.proxyState.f().k();
            if (userDivision2 == null) {
                this.proxyState.g().E(this.columnInfo.J);
                return;
            }
            this.proxyState.c(userDivision2);
            this.proxyState.g().i(this.columnInfo.J, ((RealmObjectProxy) userDivision2).e().g().O());
        } else if (this.proxyState.d() && !this.proxyState.e().contains("division")) {
            // isManaged is asked about the original argument, which at this point is still the
            // same object as userDivision2.
            if (userDivision2 != null && !RealmObject.isManaged(userDivision)) {
                userDivision2 = (UserDivision) concreteRealm.C0(userDivision2);
            }
            Row row = this.proxyState.g();
            if (userDivision2 == null) {
                row.E(this.columnInfo.J);
                return;
            }
            this.proxyState.c(userDivision2);
            row.g().C(this.columnInfo.J, row.O(), ((RealmObjectProxy) userDivision2).e().g().O(), true);
        }
    }

    /**
     * Education list setter for column O, guarded by the name "education"; otherwise it works like
     * realmSet$certifications.
     */
    public void realmSet$education(RealmList<Education> realmList) {
        if (this.proxyState.i()) {
            if (this.proxyState.d() && !this.proxyState.e().contains("education")) {
                if (realmList != null && !realmList.t()) {
                    Realm concreteRealm = (Realm) this.proxyState.f();
                    RealmList<Education> realmList3 = new RealmList<>();
                    Iterator it = realmList.iterator();
                    while (it.hasNext()) {
                        Education education = (Education) it.next();
                        if (education == null || RealmObject.isManaged(education)) {
                            realmList3.add(education);
                        } else {
                            realmList3.add(concreteRealm.C0(education));
                        }
                    }
                    realmList = realmList3;
                }
            } else {
                return;
            }
        }
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().C(this.columnInfo.O);
        if (realmList == null || ((long) realmList.size()) != osList.V()) {
            osList.H();
            if (realmList != null) {
                Iterator it = realmList.iterator();
                while (it.hasNext()) {
                    Education education2 = (Education) it.next();
                    this.proxyState.c(education2);
                    osList.k(((RealmObjectProxy) education2).e().g().O());
                }
                return;
            }
            return;
        }
        int size = realmList.size();
        for (int i = 0; i < size; i++) {
            Education education3 = (Education) realmList.get(i);
            this.proxyState.c(education3);
            osList.S((long) i, ((RealmObjectProxy) education3).e().g().O());
        }
    }

    /**
     * Writes the email column L; null is stored as null rather than rejected.
     */
    public void realmSet$email(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.L, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.L, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.L);
            } else {
                this.proxyState.g().e(this.columnInfo.L, str);
            }
        }
    }

    public void realmSet$emp34(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.n, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.n, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.n);
            } else {
                this.proxyState.g().e(this.columnInfo.n, str);
            }
        }
    }

    public void realmSet$firstName(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.q, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.q, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.q);
            } else {
                this.proxyState.g().e(this.columnInfo.q, str);
            }
        }
    }

    public void realmSet$fsBaseUrl(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.K, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.K, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.K);
            } else {
                this.proxyState.g().e(this.columnInfo.K, str);
            }
        }
    }

    public void realmSet$gender(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.p, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.p, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.p);
            } else {
                this.proxyState.g().e(this.columnInfo.p, str);
            }
        }
    }

    public void realmSet$hcaJoinedDate(java.util.Date date) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (date == null) {
                    row.g().E(this.columnInfo.u, row.O(), true);
                } else {
                    row.g().A(this.columnInfo.u, row.O(), date, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (date == null) {
                this.proxyState.g().o(this.columnInfo.u);
            } else {
                this.proxyState.g().u(this.columnInfo.u, date);
            }
        }
    }

    /**
     * Hospital link setter for column I; it follows the same flow as realmSet$division, under the
     * name "hospital".
     */
    public void realmSet$hospital(Hospital hospital) {
        Hospital hospital2 = hospital;
        Realm concreteRealm = (Realm) this.proxyState.f();
        if (!this.proxyState.i()) {
            this.proxyState.f().k();
            if (hospital2 == null) {
                this.proxyState.g().E(this.columnInfo.I);
                return;
            }
            this.proxyState.c(hospital2);
            this.proxyState.g().i(this.columnInfo.I, ((RealmObjectProxy) hospital2).e().g().O());
        } else if (this.proxyState.d() && !this.proxyState.e().contains("hospital")) {
            if (hospital2 != null && !RealmObject.isManaged(hospital)) {
                hospital2 = (Hospital) concreteRealm.C0(hospital2);
            }
            Row row = this.proxyState.g();
            if (hospital2 == null) {
                row.E(this.columnInfo.I);
                return;
            }
            this.proxyState.c(hospital2);
            row.g().C(this.columnInfo.I, row.O(), ((RealmObjectProxy) hospital2).e().g().O(), true);
        }
    }

    public void realmSet$hospitalCOID(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.M, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.M, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.M);
            } else {
                this.proxyState.g().e(this.columnInfo.M, str);
            }
        }
    }

    /**
     * Long setters accept null and then clear the cell with E or o. Any other value is unboxed and
     * written as a long through D or j.
     */
    public void realmSet$hospitalId(Long l) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (l == null) {
                    row.g().E(this.columnInfo.f, row.O(), true);
                } else {
                    row.g().D(this.columnInfo.f, row.O(), l.longValue(), true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (l == null) {
                this.proxyState.g().o(this.columnInfo.f);
            } else {
                this.proxyState.g().j(this.columnInfo.f, l.longValue());
            }
        }
    }

    public void realmSet$hospitalName(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.v, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.v, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.v);
            } else {
                this.proxyState.g().e(this.columnInfo.v, str);
            }
        }
    }

    public void realmSet$hospitalRank(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.A, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.A, (long) i);
        }
    }

    /**
     * id cannot be changed through this proxy. On the row path, the realm's k() runs and then a
     * RealmException is thrown. On the i() path the call does nothing. Either way, the value
     * passed in is ignored.
     */
    public void realmSet$id(Long l) {
        if (!this.proxyState.i()) {
            this.proxyState.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Boolean setters write through z on the table path and through w on the row path; there is no
     * null case.
     */
    public void realmSet$isActive(boolean value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.m, row.O(), value, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.m, value);
        }
    }

    public void realmSet$isProfileComplete(boolean value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.k, row.O(), value, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.k, value);
        }
    }

    public void realmSet$lastName(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.o, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.o, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.o);
            } else {
                this.proxyState.g().e(this.columnInfo.o, str);
            }
        }
    }

    public void realmSet$middleInit(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.r, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.r, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.r);
            } else {
                this.proxyState.g().e(this.columnInfo.r, str);
            }
        }
    }

    public void realmSet$nursingCareerStartDate(java.util.Date date) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (date == null) {
                    row.g().E(this.columnInfo.t, row.O(), true);
                } else {
                    row.g().A(this.columnInfo.t, row.O(), date, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (date == null) {
                this.proxyState.g().o(this.columnInfo.t);
            } else {
                this.proxyState.g().u(this.columnInfo.t, date);
            }
        }
    }

    /**
     * Professional experience list setter for column Q, guarded by the name
     * "professionalExperience"; it follows the same flow as the certifications setter.
     */
    public void realmSet$professionalExperience(RealmList<ProfessionalExperience> realmList) {
        if (this.proxyState.i()) {
            if (this.proxyState.d() && !this.proxyState.e().contains("professionalExperience")) {
                if (realmList != null && !realmList.t()) {
                    Realm concreteRealm = (Realm) this.proxyState.f();
                    RealmList<ProfessionalExperience> realmList3 = new RealmList<>();
                    Iterator it = realmList.iterator();
                    while (it.hasNext()) {
                        ProfessionalExperience professionalExperience = (ProfessionalExperience) it.next();
                        if (professionalExperience == null || RealmObject.isManaged(professionalExperience)) {
                            realmList3.add(professionalExperience);
                        } else {
                            realmList3.add(concreteRealm.C0(professionalExperience));
                        }
                    }
                    realmList = realmList3;
                }
            } else {
                return;
            }
        }
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().C(this.columnInfo.Q);
        if (realmList == null || ((long) realmList.size()) != osList.V()) {
            osList.H();
            if (realmList != null) {
                Iterator it = realmList.iterator();
                while (it.hasNext()) {
                    ProfessionalExperience professionalExperience2 = (ProfessionalExperience) it.next();
                    this.proxyState.c(professionalExperience2);
                    osList.k(((RealmObjectProxy) professionalExperience2).e().g().O());
                }
                return;
            }
            return;
        }
        int size = realmList.size();
        for (int i = 0; i < size; i++) {
            ProfessionalExperience professionalExperience3 = (ProfessionalExperience) realmList.get(i);
            this.proxyState.c(professionalExperience3);
            osList.S((long) i, ((RealmObjectProxy) professionalExperience3).e().g().O());
        }
    }

    public void realmSet$profileImageUrl(String str) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (str == null) {
                    row.g().E(this.columnInfo.s, row.O(), true);
                } else {
                    row.g().F(this.columnInfo.s, row.O(), str, true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (str == null) {
                this.proxyState.g().o(this.columnInfo.s);
            } else {
                this.proxyState.g().e(this.columnInfo.s, str);
            }
        }
    }

    /**
     * profileType is written as a widened long, through D on the table path and through j on the
     * row path.
     */
    public void realmSet$profileType(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.z, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.z, (long) i);
        }
    }

    /**
     * recognitionCount link setter for column T; it follows the same flow as realmSet$division,
     * under the name "recognitionCount".
     */
    public void realmSet$recognitionCount(UserRecognitionCount userRecognitionCount) {
        UserRecognitionCount userRecognitionCount2 = userRecognitionCount;
        Realm concreteRealm = (Realm) this.proxyState.f();
        if (!this.proxyState.i()) {
            this.proxyState.f().k();
            if (userRecognitionCount2 == null) {
                this.proxyState.g().E(this.columnInfo.T);
                return;
            }
            this.proxyState.c(userRecognitionCount2);
            this.proxyState.g().i(this.columnInfo.T, ((RealmObjectProxy) userRecognitionCount2).e().g().O());
        } else if (this.proxyState.d() && !this.proxyState.e().contains("recognitionCount")) {
            if (userRecognitionCount2 != null && !RealmObject.isManaged(userRecognitionCount)) {
                userRecognitionCount2 = (UserRecognitionCount) concreteRealm.C0(userRecognitionCount2);
            }
            Row row = this.proxyState.g();
            if (userRecognitionCount2 == null) {
                row.E(this.columnInfo.T);
                return;
            }
            this.proxyState.c(userRecognitionCount2);
            row.g().C(this.columnInfo.T, row.O(), ((RealmObjectProxy) userRecognitionCount2).e().g().O(), true);
        }
    }

    public void realmSet$seasonNumber(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.D, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.D, (long) i);
        }
    }

    public void realmSet$seasonYear(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.G, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.G, (long) i);
        }
    }

    public void realmSet$showCommitteeInfoCard(boolean value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.h, row.O(), value, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.h, value);
        }
    }

    public void realmSet$showEducationCard(boolean value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.i, row.O(), value, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.i, value);
        }
    }

    public void realmSet$showVolunteerCard(boolean value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().z(this.columnInfo.j, row.O(), value, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().w(this.columnInfo.j, value);
        }
    }

    public void realmSet$totalPts(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.E, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.E, (long) i);
        }
    }

    /**
     * unit link setter for column H, guarded by the name "unit"; otherwise it works like
     * realmSet$division.
     */
    public void realmSet$unit(Unit unit) {
        Unit unit2 = unit;
        Realm concreteRealm = (Realm) this.proxyState.f();
        if (!this.proxyState.i()) {
            this.proxyState.f().k();
            if (unit2 == null) {
                this.proxyState.g().E(this.columnInfo.H);
                return;
            }
            this.proxyState.c(unit2);
            this.proxyState.g().i(this.columnInfo.H, ((RealmObjectProxy) unit2).e().g().O());
        } else if (this.proxyState.d() && !this.proxyState.e().contains("unit")) {
            if (unit2 != null && !RealmObject.isManaged(unit)) {
                unit2 = (Unit) concreteRealm.C0(unit2);
            }
            Row row = this.proxyState.g();
            if (unit2 == null) {
                row.E(this.columnInfo.H);
                return;
            }
            this.proxyState.c(unit2);
            row.g().C(this.columnInfo.H, row.O(), ((RealmObjectProxy) unit2).e().g().O(), true);
        }
    }

    public void realmSet$unitId(Long l) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                if (l == null) {
                    row.g().E(this.columnInfo.g, row.O(), true);
                } else {
                    row.g().D(this.columnInfo.g, row.O(), l.longValue(), true);
                }
            }
        } else {
            this.proxyState.f().k();
            if (l == null) {
                this.proxyState.g().o(this.columnInfo.g);
            } else {
                this.proxyState.g().j(this.columnInfo.g, l.longValue());
            }
        }
    }

    public void realmSet$unitRank(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.F, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.F, (long) i);
        }
    }

    /**
     * String list setter. On the i() path it returns early unless d() holds and e() lacks
     * "userFeatures". It then always calls H() and refills the list in order, with no size
     * comparison: null elements go through h() and others through l(str). A null argument leaves
     * the list with only the H() call. Elements need no C0 step because they are plain strings.
     */
    public void realmSet$userFeatures(RealmList<String> realmList) {
        if (this.proxyState.i() && (!this.proxyState.d() || this.proxyState.e().contains("userFeatures"))) {
            return;
        }
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().t(this.columnInfo.l, RealmFieldType.STRING_LIST);
        osList.H();
        if (realmList != null) {
            Iterator it = realmList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str == null) {
                    osList.h();
                } else {
                    osList.l(str);
                }
            }
        }
    }

    public void realmSet$userType(int i) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.g().D(this.columnInfo.U, row.O(), (long) i, true);
            }
        } else {
            this.proxyState.f().k();
            this.proxyState.g().j(this.columnInfo.U, (long) i);
        }
    }

    /**
     * Volunteer work list setter for column R, guarded by the name "volunteerWork"; it follows the
     * same flow as the certifications setter.
     */
    public void realmSet$volunteerWork(RealmList<Volunteer> realmList) {
        if (this.proxyState.i()) {
            if (this.proxyState.d() && !this.proxyState.e().contains("volunteerWork")) {
                if (realmList != null && !realmList.t()) {
                    Realm concreteRealm = (Realm) this.proxyState.f();
                    RealmList<Volunteer> realmList3 = new RealmList<>();
                    Iterator it = realmList.iterator();
                    while (it.hasNext()) {
                        Volunteer volunteer = (Volunteer) it.next();
                        if (volunteer == null || RealmObject.isManaged(volunteer)) {
                            realmList3.add(volunteer);
                        } else {
                            realmList3.add(concreteRealm.C0(volunteer));
                        }
                    }
                    realmList = realmList3;
                }
            } else {
                return;
            }
        }
        this.proxyState.f().k();
        OsList osList = this.proxyState.g().C(this.columnInfo.R);
        if (realmList == null || ((long) realmList.size()) != osList.V()) {
            osList.H();
            if (realmList != null) {
                Iterator it = realmList.iterator();
                while (it.hasNext()) {
                    Volunteer volunteer2 = (Volunteer) it.next();
                    this.proxyState.c(volunteer2);
                    osList.k(((RealmObjectProxy) volunteer2).e().g().O());
                }
                return;
            }
            return;
        }
        int size = realmList.size();
        for (int i = 0; i < size; i++) {
            Volunteer volunteer3 = (Volunteer) realmList.get(i);
            this.proxyState.c(volunteer3);
            osList.S((long) i, ((RealmObjectProxy) volunteer3).e().g().O());
        }
    }

    /**
     * Returns the proxy state set in g(). The copy, write and setter code in this class calls it
     * on other proxies to reach their realm and row.
     */
    @Override
    public ProxyState<?> e() {
        return this.proxyState;
    }

    /**
     * Two proxies are equal only when they are of this exact class and share the realm path, the
     * o0() value, the version ID of their realm's r, the table name and the row key. Example: the
     * same row seen through realms at different versions compares unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        i1_2 otherProxy = (i1_2) obj;
        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = otherProxy.proxyState.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // The path comparison is null-safe, and two null paths count as equal.
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        if (realm.o0() != otherRealm.o0()) {
            return false;
        }
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.g().g().p();
        String otherTableName = otherProxy.proxyState.g().g().p();
        // Table names are also compared null-safely; only when they match does the row key decide
        // the result.
        if (tableName == null ? otherTableName == null : tableName.equals(otherTableName)) {
            return this.proxyState.g().O() == otherProxy.proxyState.g().O();
        }
        return false;
    }

    /**
     * Binds the proxy on its first call: column info comes from the context's c(), and four
     * further values come from its e(), f(), b() and d(). Later calls find proxyState already set
     * and change nothing, so a proxy stays tied to the state it was first given.
     */
    @Override
    public void g() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
            this.columnInfo = (i1_2.a_2) objectContext.c();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.r(objectContext.e());
            this.proxyState.s(objectContext.f());
            this.proxyState.o(objectContext.b());
            this.proxyState.q(objectContext.d());
        }
    }

    /**
     * Builds a one-line summary of every property in schema order. Lists appear only as their
     * size, and links only as the target class name or null, so printing never walks into linked
     * objects.
     */
    public String toString() {
        // An invalid object prints fixed text and never touches its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("UserProfile = proxy[");
        sb.append("{id:");
        // Each getter in these ternaries runs twice, once for the null check and once for the
        // value.
        sb.append(realmGet$id() != null ? realmGet$id() : "null");
        sb.append("}");
        String str = ",";
        sb.append(str);
        sb.append("{hospitalId:");
        sb.append(realmGet$hospitalId() != null ? realmGet$hospitalId() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{unitId:");
        sb.append(realmGet$unitId() != null ? realmGet$unitId() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{showCommitteeInfoCard:");
        sb.append(realmGet$showCommitteeInfoCard());
        sb.append("}");
        sb.append(str);
        sb.append("{showEducationCard:");
        sb.append(realmGet$showEducationCard());
        sb.append("}");
        sb.append(str);
        sb.append("{showVolunteerCard:");
        sb.append(realmGet$showVolunteerCard());
        sb.append("}");
        sb.append(str);
        sb.append("{isProfileComplete:");
        sb.append(realmGet$isProfileComplete());
        sb.append("}");
        sb.append(str);
        sb.append("{userFeatures:");
        sb.append("RealmList<String>[");
        // The size is read through the getter, which also creates and caches the list on first
        // use.
        sb.append(realmGet$userFeatures().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{isActive:");
        sb.append(realmGet$isActive());
        sb.append("}");
        sb.append(str);
        sb.append("{emp34:");
        sb.append(realmGet$emp34() != null ? realmGet$emp34() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{lastName:");
        sb.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{gender:");
        sb.append(realmGet$gender() != null ? realmGet$gender() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{firstName:");
        sb.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{middleInit:");
        sb.append(realmGet$middleInit() != null ? realmGet$middleInit() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{profileImageUrl:");
        sb.append(realmGet$profileImageUrl() != null ? realmGet$profileImageUrl() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{nursingCareerStartDate:");
        sb.append(realmGet$nursingCareerStartDate() != null ? realmGet$nursingCareerStartDate() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{hcaJoinedDate:");
        sb.append(realmGet$hcaJoinedDate() != null ? realmGet$hcaJoinedDate() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{hospitalName:");
        sb.append(realmGet$hospitalName() != null ? realmGet$hospitalName() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{currentRole:");
        sb.append(realmGet$currentRole() != null ? realmGet$currentRole() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{birthDate:");
        sb.append(realmGet$birthDate() != null ? realmGet$birthDate() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{anniversaryDate:");
        sb.append(realmGet$anniversaryDate() != null ? realmGet$anniversaryDate() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{profileType:");
        sb.append(realmGet$profileType());
        sb.append("}");
        sb.append(str);
        sb.append("{hospitalRank:");
        sb.append(realmGet$hospitalRank());
        sb.append("}");
        sb.append(str);
        sb.append("{appreciationsReceived:");
        sb.append(realmGet$appreciationsReceived());
        sb.append("}");
        sb.append(str);
        sb.append("{appreciationsGiven:");
        sb.append(realmGet$appreciationsGiven());
        sb.append("}");
        sb.append(str);
        sb.append("{seasonNumber:");
        sb.append(realmGet$seasonNumber());
        sb.append("}");
        sb.append(str);
        sb.append("{totalPts:");
        sb.append(realmGet$totalPts());
        sb.append("}");
        sb.append(str);
        sb.append("{unitRank:");
        sb.append(realmGet$unitRank());
        sb.append("}");
        sb.append(str);
        sb.append("{seasonYear:");
        sb.append(realmGet$seasonYear());
        sb.append("}");
        sb.append(str);
        sb.append("{unit:");
        // Only whether the link is present is shown, which also avoids recursing through objects
        // that may link back to this profile.
        sb.append(realmGet$unit() != null ? "Unit" : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{hospital:");
        sb.append(realmGet$hospital() != null ? "Hospital" : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{division:");
        sb.append(realmGet$division() != null ? "UserDivision" : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{fsBaseUrl:");
        sb.append(realmGet$fsBaseUrl() != null ? realmGet$fsBaseUrl() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{email:");
        sb.append(realmGet$email() != null ? realmGet$email() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{hospitalCOID:");
        sb.append(realmGet$hospitalCOID() != null ? realmGet$hospitalCOID() : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{committeeInformation:");
        sb.append("RealmList<Committee>[");
        sb.append(realmGet$committeeInformation().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{education:");
        sb.append("RealmList<Education>[");
        sb.append(realmGet$education().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{certifications:");
        sb.append("RealmList<Certification>[");
        sb.append(realmGet$certifications().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{professionalExperience:");
        sb.append("RealmList<ProfessionalExperience>[");
        sb.append(realmGet$professionalExperience().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{volunteerWork:");
        sb.append("RealmList<Volunteer>[");
        sb.append(realmGet$volunteerWork().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{claimedBadges:");
        sb.append("RealmList<ClaimedBadge>[");
        sb.append(realmGet$claimedBadges().size());
        sb.append("]");
        sb.append("}");
        sb.append(str);
        sb.append("{recognitionCount:");
        sb.append(realmGet$recognitionCount() != null ? "UserRecognitionCount" : "null");
        sb.append("}");
        sb.append(str);
        sb.append("{userType:");
        sb.append(realmGet$userType());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }
}
